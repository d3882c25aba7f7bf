/*
 * Encodes a Wi-Fi setup extended command (sub-command 19) as a fixed 56-byte big-endian frame
 * carrying the network name and password in zero-padded fields after the 4-byte header.
 */
package com.ixrirex.liblock.request

import java.nio.ByteBuffer

class SetWifiRequest : CommonExtendRequest() {
    var wifiSSID: String? = null
    var wifiPWD: String? = null

    init {
        subCmdId = 19
        // 52 = 32-byte SSID field + 20-byte password field, so 52 + 4 header bytes = 56.
        length = 52
    }

    override fun toBytes(): ByteArray {
        val buffer = ByteBuffer.allocate(56)
        buffer.putShort(cmdID)
        buffer.put(subCmdId)
        buffer.put(length.toByte())
        val wifiSSIDArr = ByteArray(32)
        if (wifiSSID != null) System.arraycopy(
            wifiSSID!!.toByteArray(), 0,
            wifiSSIDArr, 0, wifiSSID!!.toByteArray().size
        )
        buffer.put(wifiSSIDArr)
        val wifiPWDArr = ByteArray(20)
        // A password over 20 UTF-8 bytes makes arraycopy throw rather than truncate.
        if (wifiPWD != null) System.arraycopy(
            wifiPWD!!.toByteArray(), 0,
            wifiPWDArr, 0, wifiPWD!!.toByteArray().size
        )
        buffer.put(wifiPWDArr)
        return buffer.array()
    }
}
