/*
 * Builds the delete-password sub-command. After the header and padded acting user, key ID and user
 * ID, it writes the password slot, password text, use-count limit, token, time window and the
 * preset auth code. Here the token precedes the time window, the reverse of the card and
 * fingerprint requests.
 */
package com.ixrirex.liblock.request

import com.tmc.libprotocol.utils.CryptoUtils
import java.nio.ByteBuffer

internal class DeletePasswordRequest : CommonExtendRequest() {

    var pwdNo: Byte = 0
    var pwd: String? = null
    var useCountLimit = 0.toByte()
    var startTime = 0
    var endTime = 0
    var authUserId: String? = null

    init {
        subCmdId = 0x03
        length = 115.toShort()
    }

    override val optionUserId: String?
        get() = authUserId

    override fun toBytes(): ByteArray {
        // 119 bytes before the auth code; length 115 excludes the 4-byte header.
        val bb = ByteBuffer.allocate(4 + 20 + 40 + 20 + 1 + 20 + 1 + 4 + 4 + 4 + 1 + authCodeLen.toInt())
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
        bb.put(pwdNo)
        bb.put(ByteArray(20).also {
            // pwd is copied as raw text bytes, not hex-decoded, into 20 zero-padded bytes.
            if (null != pwd) pwd!!.toByteArray().copyInto(it, 0, 0)
        })
        bb.put(useCountLimit)
        bb.putInt(token)
        bb.putInt(startTime)
        bb.putInt(endTime)
        bb.put(authCodeLen)
        if (null != authCode) bb.put(CryptoUtils.hexStr2Byte(authCode))
        return bb.array()
    }

}
