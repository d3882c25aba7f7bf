package com.ixrirex.liblock.response

import com.tmc.libprotocol.utils.CryptoUtils
import utils.VersionUtils
import java.nio.ByteBuffer

class PrivateKeyResponse : AbsResponse() {

    var signKey: String? = null
    var commKey: String? = null
    var softVersion = 0
    override fun fromBytes(payload: ByteArray): AbsResponse {
        val reader = ByteBuffer.wrap(payload)
        cmdID = reader.short
        status = reader.get()
        // Any non-zero status leaves commKey, signKey and softVersion at their defaults, and the
        // rest of the payload is not read.
        if (status.toInt() == 0) {
            val key1 = ByteArray(16)
            reader.get(key1)
            commKey = CryptoUtils.byte2HexStr(key1)
            val key2 = ByteArray(16)
            reader.get(key2)
            // The version comes from VersionUtils applied to a slice of the second block, and the
            // whole block is also hex-encoded as signKey.
            softVersion = VersionUtils.bytesToInt(VersionUtils.slice(key2, 1, 5))
            signKey = CryptoUtils.byte2HexStr(key2)
        }
        return this
    }


}
