package com.ixrirex.liblock.response

/**
 * @description: 解析错误
 */
class ParseException : AbsResponse() {

    /**
     * Always null; instances come from obtain(), not from parsing.
     */
    override fun fromBytes(payload: ByteArray): AbsResponse? {
        return null
    }

    companion object {
        fun obtain(): ParseException {
            val exception = ParseException()
            // Parse failures are reported as a response carrying this fixed status instead of a
            // thrown exception.
            exception.status = 0x61
            return exception
        }
    }

}
