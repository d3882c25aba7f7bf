/*
 * Decodes a permission-check reply. Only when status is 0 does it read two 16-byte keys and
 * hex-encode each one to 32 characters.
 */
package com.ixrirex.liblock.response

import com.tmc.libprotocol.utils.CryptoUtils

import java.nio.ByteBuffer

class CheckUserPermissionResponse : AbsResponse() {
    var commKey: String? = null
    var signKey: String? = null

    override fun fromBytes(payload: ByteArray): AbsResponse {
        val buffer = ByteBuffer.wrap(payload)
        cmdID = buffer.short
        status = buffer.get()
        // On a non-zero status the key fields are left untouched, so no key bytes need to follow.
        if (status.toInt() == 0) {
            val commKeyArray = ByteArray(16)
            buffer[commKeyArray]
            commKey = CryptoUtils.byte2HexStr(commKeyArray)

            val signKeyArray = ByteArray(16)
            buffer[signKeyArray]
            signKey = CryptoUtils.byte2HexStr(signKeyArray)
        }
        return this
    }
}
