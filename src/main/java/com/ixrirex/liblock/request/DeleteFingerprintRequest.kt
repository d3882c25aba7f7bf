/*
 * Builds the delete-fingerprint sub-command: header, acting user, key ID and user ID padded to
 * fixed widths, then the time window, fingerprint number, alarm flag, action, token and auth code.
 * The auth code must already be set, since toBytes only decodes and copies it.
 */
package com.ixrirex.liblock.request

import com.tmc.libprotocol.utils.CryptoUtils
import java.nio.ByteBuffer

internal class DeleteFingerprintRequest : CommonExtendRequest() {

    var startTime = 0
    /**
     * 0xffffffff truncated to Int is -1, so the default end time goes out as four 0xFF bytes.
     */
    var endTime = 0xffffffffL.toInt()
    var fingerprintNo = 0.toShort()
    var alarmFinger = 0.toByte()
    var action = 0x01.toByte()
    var authUserId: String? = null

    init {
        subCmdId = 0x0B
        length = 97.toShort()
    }

    override val optionUserId: String?
        get() = authUserId

    override fun toBytes(): ByteArray {
        // 17 = two ints, the short fingerprint number, two flag bytes, the token and the auth
        // length byte; length 97 is 20 + 40 + 20 + 17.
        val bb = ByteBuffer.allocate(4 + 20 + 40 + 20 + 17 + authCodeLen.toInt())
        bb.putShort(cmdID)
        bb.put(subCmdId)
        bb.put(length.toByte())
        bb.put(ByteArray(20).also {
            if (null != optionUserId) optionUserId!!.toByteArray().copyInto(it, 0, 0)
        })
        bb.put(ByteArray(40).also {
            if (null != keyId) keyId!!.toByteArray().copyInto(it, 0, 0)
        })
        bb.put(ByteArray(20).also {
            if (null != userId) userId!!.toByteArray().copyInto(it, 0, 0)
        })
        bb.putInt(startTime)
        bb.putInt(endTime)
        bb.putShort(fingerprintNo)
        bb.put(alarmFinger)
        bb.put(action)
        bb.putInt(token)
        bb.put(authCodeLen)
        if (null != authCode) bb.put(CryptoUtils.hexStr2Byte(authCode))
        return bb.array()
    }

}
