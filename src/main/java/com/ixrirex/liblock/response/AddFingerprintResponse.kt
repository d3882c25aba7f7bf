/*
 * Decodes add-fingerprint progress: after the 5-byte header come a token, total and current record
 * counts, a completion flag and a big-endian fingerprint number, 14 bytes in all.
 */
package com.ixrirex.liblock.response

import java.nio.ByteBuffer

class AddFingerprintResponse : CommonExtendResponse() {
    var token = 0
    var totalRecord: Byte = 0
    var currRecord: Byte = 0
    var completeFlag: Byte = 0
    var fingerprintNo: Short = 0

    override fun fromBytes(payload: ByteArray): AbsResponse {
        val buffer = ByteBuffer.wrap(payload)
        cmdID = buffer.short
        status = buffer.get()
        subCmdId = buffer.get()
        length = (buffer.get().toInt() and 0xFF).toShort()
        token = buffer.int
        totalRecord = buffer.get()
        currRecord = buffer.get()
        completeFlag = buffer.get()
        // A payload shorter than 14 bytes makes this read throw BufferUnderflowException.
        fingerprintNo = buffer.short
        return this
    }
}
