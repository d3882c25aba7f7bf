/*
 * Builds the card-control sub-command: a 4-byte header, then the acting user, key ID, user ID,
 * card index, hex-decoded card number and a flag. Text fields are zero-padded to fixed widths, and
 * no token or auth code is appended.
 */
package com.ixrirex.liblock.request

import com.tmc.libprotocol.utils.CryptoUtils
import java.nio.ByteBuffer

internal class ControlCardRequest : CommonExtendRequest() {

    var cardNo: String? = null
    var cardIndex = 0.toByte()
    var cardFlag = 0.toByte()
    var authUserId: String? = null

    init {
        subCmdId = 0x12
        length = 102.toShort()
    }

    override val optionUserId: String?
        get() = authUserId

    override fun toBytes(): ByteArray {
        // 106 bytes in total; length 102 counts everything after the 4-byte header.
        val bb = ByteBuffer.allocate(4 + 20 + 40 + 20 + 1 + 20 + 1)
        bb.putShort(cmdID)
        bb.put(subCmdId)
        // Only the low byte of length is written; 102 fits.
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
        bb.put(cardIndex)
        bb.put(ByteArray(20).also {
            // cardNo is hex text, so 20 bytes hold up to 40 digits; shorter numbers leave trailing
            // zeros.
            if (null != cardNo) CryptoUtils.hexStr2Byte(cardNo).copyInto(it, 0, 0)
        })
        bb.put(cardFlag)
        return bb.array()
    }

}
