/*
 * Serializes a firmware-update command into one big-endian byte frame. The frame holds the command
 * id, a zero-padded 40-byte lock id, a 20-byte user id taken from superAdminId, then file version,
 * size, check value and token, then a length-prefixed auth code. The firmware bytes themselves are
 * not written here. data only supplies the size and check value, which toBytes also stores back
 * into fileSize and fileCRC.
 */
package com.ixrirex.liblock.request

import com.ixrirex.liblock.response.FirmwareUpdateResponse
import com.tmc.libprotocol.utils.CryptoUtils

import e.a_2 as CRC32

import java.nio.ByteBuffer

class FirmwareUpdateRequest: AbsRequest() {

    var dataOffset: Int = 0
    var dataLen: Int = 0
    var data: ByteArray? = null
    var fileSize: Int = 0
    var fileVersion: Int = 0
    var fileCRC: Int = 0
    var firmwareResponse: FirmwareUpdateResponse? = null

    init {
        cmdID = 0x300B.toShort()
        tag = 0x10.toByte()
    }

    override val optionUserId: String? get() {
        return superAdminId
    }

    override fun toBytes(): ByteArray {
        // With authCodeLen 16 the frame is 2+40+20+4+4+4+4+1+16 = 95 bytes.
        val totalLen = 2 + 40 + 20 + 4 + 4+4 + 4 + 1+authCodeLen
        val buffer = ByteBuffer.allocate(totalLen)

        buffer.putShort(cmdID)

        val lockIdByte = ByteArray(40)
        if (lockId != null) {
            // lockId must encode to at most 40 bytes, or System.arraycopy throws; shorter ids
            // leave trailing zeros.
            val lockIdBytes = lockId!!.toByteArray()
            System.arraycopy(lockIdBytes, 0, lockIdByte, 0, lockIdBytes.size)
        }
        buffer.put(lockIdByte)

        val superAdminByte = ByteArray(20)
        val optionUserId = this.optionUserId
        if (optionUserId != null) {
            val bytes = optionUserId.toByteArray()
            System.arraycopy(bytes, 0, superAdminByte, 0, bytes.size)
        }
        buffer.put(superAdminByte)

        buffer.putInt(fileVersion)
        // fileSize is overwritten from data on every call, so a value set beforehand is discarded;
        // null data gives 0.
        fileSize = if (data?.size != null) data!!.size else 0
        buffer.putInt(fileSize)
        // The length passed is 0 when data is null or empty, otherwise data.size.
        fileCRC = CRC32.a(data, if (data != null && data!!.isNotEmpty()) data!!.size else 0)
        buffer.putInt(fileCRC)
        buffer.putInt(token)
        buffer.put(authCodeLen)
        if (authCode != null) {
            // The decoded auth code must fit in the authCodeLen bytes reserved for it; fewer bytes
            // leave zeros at the end.
            buffer.put(CryptoUtils.hexStr2Byte(authCode!!))
        }

        return buffer.array()
    }
}
