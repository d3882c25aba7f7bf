/*
 * Built through obtain with status 0xFF, leaving the command id at its default; fromBytes always
 * returns null.
 */
package com.ixrirex.liblock.response

/**
 * 未知异常返回
 */
class UnknowCmdException : AbsResponse() {
    override fun fromBytes(payload: ByteArray): AbsResponse? {
        return null
    }
    companion object {
        fun obtain(): UnknowCmdException {
            val ret = UnknowCmdException()
            ret.status = 0xFF.toByte()
            return ret
        }
    }
}
