/*
 * Builds the delete-user command: lock ID, super admin ID, key ID and the user to remove, then
 * token and preset auth code. superAdminId also serves as optionUserId, so the acting identity
 * always matches the admin field.
 */
package com.ixrirex.liblock.request

import com.tmc.libprotocol.utils.CryptoUtils
import java.nio.ByteBuffer

internal class DeleteUserRequest : AbsRequest() {

    var delUserId: String? = null

    init {
        cmdID = 0x3002
    }

    override val optionUserId: String?
        get() = superAdminId

    override fun toBytes(): ByteArray {
        // 127 = 2 + 40 + 20 + 40 + 20 + 4 + 1, before the auth code.
        val bb = ByteBuffer.allocate(127 + authCodeLen.toInt())
        bb.putShort(cmdID)
        bb.put(ByteArray(40).also {
            if (null != lockId) lockId!!.toByteArray().copyInto(it, 0, 0)
        })
        bb.put(ByteArray(20).also {
            if (null != superAdminId) superAdminId!!.toByteArray().copyInto(it, 0, 0)
        })
        bb.put(ByteArray(40).also {
            if (null != keyId) keyId!!.toByteArray().copyInto(it, 0, 0)
        })
        bb.put(ByteArray(20).also {
            if (null != delUserId) delUserId!!.toByteArray().copyInto(it, 0, 0)
        })
        bb.putInt(token)
        bb.put(authCodeLen)
        if (null != authCode) bb.put(CryptoUtils.hexStr2Byte(authCode))
        return bb.array()
    }

}
