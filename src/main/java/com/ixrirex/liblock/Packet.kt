/*
 * Frames one request for the lock and reads frames back. encode turns request.toBytes() into a
 * 12-byte header of magic, version, sequence, cipherMode and packed lengths, then the payload
 * encrypted as the low nibble of cipherMode selects, then a 2-byte checksum, so a frame is 14
 * bytes plus payload. decode walks the same layout and decrypts. Both directions key SM4 from
 * request.commKey, so request and its commKey must be set before either call.
 */
package com.ixrirex.liblock

import android.text.TextUtils
import android.util.Log
import com.ixrirex.liblock.request.AbsRequest
import com.tmc.libprotocol.utils.CryptoUtils
import util.Checksum
import util.Logger
import java.nio.ByteBuffer

class Packet {
    /**
     * 0xEF01EE02 exceeds Int.MAX_VALUE, so toInt keeps the bit pattern as a negative Int and
     * putInt still writes the same four bytes.
     */
    var magic = 0xEF01EE02.toInt()
    var version: Byte = 1
    var sequence: Short = (1).toShort()
    /**
     * Low nibble 3 selects SM4 keyed by commKey parsed as hex; the high nibble is written
     * unchanged and ignored by the cipher switch.
     */
    var cipherMode: Byte = 0x13
    /**
     * Packs the encrypted payload length in the high 16 bits and the plaintext length in the low
     * 16.
     */
    var headerLength = 0
    var request: AbsRequest? = null
    var checksum: Short = 0
    var buffer: ByteBuffer? = null
    var totalLength = 0
    var status = 0
    val timeoutMillis = 8000L
    var retryCount = 0
    var timestamp: Long = 0
    var subCommand: Short = 0
    val maxPacketSize = 10000

    /**
     * Sized from totalLength, which decode sets to payload length plus 14, so it is 0 until a
     * frame is decoded or the field is set.
     */
    fun allocateBuffer() {
        buffer = ByteBuffer.allocate(totalLength)
    }

    fun reset() {
        version = 0
        totalLength = 0
        request = null
        retryCount = 0
        status = 0
    }

    fun encode(): ByteArray {
        // With no request the payload is empty and the frame is the bare 14 bytes.
        val temPayload = request?.toBytes()
        Logger.debug("明文 " + CryptoUtils.byte2HexStr(temPayload))
        val payloadLength = temPayload?.size ?: 0
        var currentPayloadLength = payloadLength
        var actualPayload: ByteArray? = temPayload

        val cipher = cipherMode.toInt() and 0x0F

        Logger.debug("cipher is -> $cipher")

        // Mode 1 uses the fixed AES_KEY, mode 2 the raw bytes of the commKey string, mode 3
        // commKey parsed as hex; encryption can change the length, so currentPayloadLength is
        // reset from the result.
        when (cipher) {
            0 -> {

            }
            1 -> {
                actualPayload = CryptoUtils.aesEnc(
                    actualPayload,
                    actualPayload?.size ?: currentPayloadLength,
                    CryptoUtils.AES_KEY
                )
                currentPayloadLength = actualPayload.size
            }
            2 -> {
                actualPayload = CryptoUtils.sm4Enc(
                    actualPayload,
                    actualPayload?.size ?: currentPayloadLength,
                    request?.commKey?.toByteArray()
                )
                currentPayloadLength = actualPayload.size

            }
            3 -> {
                actualPayload =
                    CryptoUtils.sm4Enc(actualPayload, actualPayload?.size ?: currentPayloadLength, CryptoUtils.hexStr2Byte(request?.commKey))
                currentPayloadLength = actualPayload.size
            }
        }

        // shl and or are infix functions of equal precedence evaluated left to right, so this is
        // (encrypted shl 16) or plain: 20 plain bytes encrypted to 32 give 0x00200014.
        headerLength = currentPayloadLength shl 16 or payloadLength


        // 12 header bytes, the payload, then 2 checksum bytes; this local buffer shadows the
        // buffer field, which encode leaves untouched.
        val buffer = ByteBuffer.allocate(14 + currentPayloadLength)
        buffer.putInt(magic)
        buffer.put(version)
        buffer.putShort(sequence)
        buffer.put(cipherMode)
        buffer.putInt(headerLength)
        actualPayload?.run {
            buffer.put(this)
        }

        val array = buffer.array()
        // The checksum covers the header and payload, the first 12 plus payload bytes, keeps only
        // its low 16 bits and is appended last.
        checksum = (Checksum.calculate(array, 12 + currentPayloadLength) and 0xffff).toShort()
        buffer.putShort(checksum)

        val sourceBytes = buffer.array()


        if (Log.isLoggable(Logger.TAG, Log.DEBUG)) {
            Log.d(Logger.TAG, "packet:" + CryptoUtils.byte2HexStr(sourceBytes))
        }

        return sourceBytes
    }



    fun decode(data: ByteArray?): ByteArray {
        val wrapper = ByteBuffer.wrap(data)
        wrapper.position(0)
        // Fields are read in the same order encode writes them.
        magic = wrapper.int
        version = wrapper.get()
        sequence = wrapper.getShort()
        cipherMode = wrapper.get()
        headerLength = wrapper.int

        // Only the high half, the on-wire payload length, sizes the read, and the mask clears any
        // sign bits shr carries in; 0x00200014 reads 32 bytes.
        var length = headerLength shr 16 and 0xffff
        // totalLength adds the 14 frame bytes around the payload.
        totalLength = length + 14
        var payload = ByteArray(length)

        wrapper.get(payload)


        when (cipherMode.toInt() and 0x0F) {
            0 -> {

            }
            1 -> {
                payload = CryptoUtils.aesDec(payload, length, CryptoUtils.AES_KEY)
            }
            2 -> {
                payload = CryptoUtils.sm4Dec(payload, length, request?.run { commKey.let { it?.toByteArray() } })
            }
            3 -> {
                // Mode 3 leaves the payload encrypted when the request or its commKey is missing
                // or empty.
                if (!TextUtils.isEmpty(request?.commKey)) {
                    payload = CryptoUtils.sm4Dec(payload, length, CryptoUtils.hexStr2Byte(request?.commKey))
                }
            }
        }
        // The trailing checksum is stored in the field; decode returns only the payload.
        checksum = wrapper.short
        return payload
    }

}
