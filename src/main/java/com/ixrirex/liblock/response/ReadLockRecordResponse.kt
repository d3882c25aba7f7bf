/*
 * Parses a lock-record reply. The reply is a 2-byte command id, a 40-byte lock id and a status
 * byte. On status 0, four shorts follow, then fixed 27-byte records. Each record becomes a
 * LockRecordInfo, which can render itself as JSON.
 */
package com.ixrirex.liblock.response

import format.ByteTextUtils
import format.TimeFormatUtils
import org.json.JSONException
import org.json.JSONObject
import java.nio.ByteBuffer

/**
 * 读取门锁记录返回
 * @property lockId String?
 * @property total Short
 * @property from Short
 * @property to Short
 * @property recordLen Short
 * @property recordInfos MutableList<ReadLockRecordResponse.LockRecordInfo>?
 */
class ReadLockRecordResponse : AbsResponse() {
    var lockId: String? = null // 门锁设备id
    var total: Short = 0
    var from: Short = 0
    var to: Short = 0
    /**
     * Byte length of the record section, not a record count; fromBytes divides it by 27.
     */
    var recordLen: Short = 0
    var recordInfos: MutableList<LockRecordInfo>? = null


    class LockRecordInfo {
        var userId: String? = null
        var openMode: Byte = 0
        var openTime: Int = 0
        var uploadFlag: Byte = 0 //保留减作为上传标记
        var power: Byte = 0 // 门锁当前电量

        @Throws(JSONException::class)
        fun toJson(): JSONObject {
            val recordObj = JSONObject()
            // JSON keys differ from the field names, and uploadFlag is left out.
            recordObj.put("lockerUserId", userId)
            recordObj.put("openMode", openMode)
            recordObj.put("electricity", power)
            // openTime is in seconds; widening to Long before multiplying avoids Int overflow,
            // since 1,700,000,000 times 1000 exceeds the Int range.
            recordObj.put("openTime", TimeFormatUtils.formatTime(openTime.toLong() * 1000))
            return recordObj
        }

        override fun toString(): String {
            return "LockRecordInfo(userId=$userId, openMode=$openMode, openTime=$openTime, uploadFlag=$uploadFlag, power=$power)"
        }

    }

    override fun toString(): String {
        return "ReadLockRecordResponse(lockId=$lockId, total=$total, from=$from, to=$to, recordLen=$recordLen, recordInfos=$recordInfos)"
    }

    override fun fromBytes(payload: ByteArray): AbsResponse {
        // A payload shorter than this layout makes a get throw BufferUnderflowException.
        val bb = ByteBuffer.wrap(payload)
        cmdID = bb.getShort()
        val bsLockId = ByteArray(40)
        bb.get(bsLockId)
        lockId = ByteTextUtils.bytesToString(bsLockId)
        status = bb.get()
        // On any non-zero status, parsing stops here and total through recordInfos keep their
        // defaults.
        if (status.toInt() == 0) {
            total = bb.getShort()
            from = bb.getShort()
            to = bb.getShort()
            recordLen = bb.getShort()
            if (recordLen > 0) {
                recordInfos = mutableListOf<LockRecordInfo>()
                // Each record is 20+1+4+1+1 = 27 bytes. A recordLen of 54 gives 2 records, and 60
                // also gives 2, with the extra 6 bytes never read.
                val count = recordLen / 27
                for (i in 0 until count) {
                    val item = LockRecordInfo()
                    val bsLockerid = ByteArray(20)
                    bb.get(bsLockerid)
                    item.userId = ByteTextUtils.bytesToString(bsLockerid)
                    item.openMode = bb.get()
                    item.openTime = bb.getInt()
                    item.uploadFlag = bb.get()
                    item.power = bb.get()
                    recordInfos?.add(item)
                }
            }
        }

        return this
    }
}
