package com.ixrirex.liblock.response

import java.nio.ByteBuffer

class QueryPasswordResponse : CommonExtendResponse() {

    var pwdCount: Byte = 0
    var passwords: MutableList<PasswordInfo>? = null

    class PasswordInfo {
        var pwdNo: Byte = 0
        var useCountLimit: Byte = 0
    }

    override fun fromBytes(payload: ByteArray): AbsResponse {
        val reader = ByteBuffer.wrap(payload)
        cmdID = reader.short
        status = reader.get()
        subCmdId = reader.get()
        length = (reader.get().toInt() and 0xFF).toShort()
        pwdCount = reader.get()
        // A zero count leaves passwords null, and a count of 3 reads six more bytes after the
        // count.
        if (pwdCount > 0) {
            passwords = ArrayList()
            for (i in 0 until pwdCount) {
                val info = PasswordInfo()
                info.pwdNo = reader.get()
                info.useCountLimit = reader.get()
                passwords?.add(info)
            }
        }
        return this
    }

}
