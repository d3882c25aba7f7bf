/*
 * Stands for a timeout with no payload: fromBytes returns null, and obtain copies the request
 * command id (0 if null) and sets status 0x60.
 */
package com.ixrirex.liblock.response

/**
 * 通讯超时返回
 */
class TimeOutResponse : AbsResponse() {
    override fun fromBytes(payload: ByteArray): AbsResponse? {
        return null
    }
    companion object {
        fun obtain(requestCmd: Short?): TimeOutResponse {
            val ret = TimeOutResponse()
            ret.cmdID = requestCmd ?: 0
            ret.status = 0x60.toByte()
            return ret
        }
    }
}
