package com.ixrirex.liblock.response

import java.nio.ByteBuffer

/**
 * @description: 指纹查询
 */
class QueryFingerprintResponse : CommonExtendResponse() {

    var totalCnt: Byte = 0
    var currCnt: Byte = 0
    var fingerprints: MutableList<FingerprintInfo>? = null


    class FingerprintInfo {
        var fingerprintNo: Short = 0
        var userId: String? = null
        var alarmFinger: Byte = 0
        var startTime = 0
        var endTime = 0
    }

    override fun fromBytes(payload: ByteArray): AbsResponse {
        val reader = ByteBuffer.wrap(payload)
        cmdID = reader.short
        status = reader.get()
        subCmdId = reader.get()
        length = (reader.get().toInt() and 0xFF).toShort()
        totalCnt = reader.get()
        currCnt = reader.get()
        // Only currCnt drives the loop, totalCnt is stored as read, and a zero currCnt leaves
        // fingerprints null.
        if (currCnt > 0) {
            fingerprints = ArrayList()
            for (i in 0 until currCnt) {
                val info = FingerprintInfo()
                info.fingerprintNo = reader.short
                val userId = ByteArray(20)
                reader.get(userId)
                // The 20 bytes are decoded with the platform default charset, and any padding
                // bytes stay in the string.
                info.userId = String(userId)
                info.alarmFinger = reader.get()
                info.startTime = reader.int
                info.endTime = reader.int
                fingerprints?.add(info)
            }
        }
        return this
    }

}
