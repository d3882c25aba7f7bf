/*
 * Builds MD5 signatures in hex for tokens, user identities and auth codes. Each function writes
 * its ids as UTF-8, a token or timestamp as a 4-byte big-endian int, and a hex-decoded sign key or
 * a lock id into one ByteBuffer, then hashes it. The functions keep no state; generateAuthCode
 * only picks between authSign and lockAuthSign. The order of puts is part of each signature, so
 * reordering them changes every result.
 */
package auth

import com.tmc.libprotocol.utils.CryptoUtils
import java.nio.ByteBuffer
import kotlin.text.Charsets

// Buffer sizes count string characters, so the ids are expected to be ASCII.
class SignatureUtils {

    companion object {

        // md5(keyId + userId + token + signKey)
        fun userTokenSign(keyId: String?, userId: String?, token: Int, signKey:String?): String {
            val buff = if (keyId != null && userId != null) {
                // The buffer has room for 16 bytes of decoded sign key; for example, keyId "k1"
                // and userId "u123" give 2+4+4+16 = 26 bytes.
                val bb = keyId.length + userId.length + 4 + 16
                ByteBuffer.allocate(bb).apply {
                    put(keyId.toByteArray(Charsets.UTF_8))
                    put(userId.toByteArray(Charsets.UTF_8))
                    // ByteBuffer writes the int big-endian by default, so token 1 adds the bytes
                    // 00 00 00 01.
                    putInt(token)
                    put(CryptoUtils.hexStr2Byte(signKey))
                }
            } else null
            // If either id is null, buff is null and md5 receives null instead of a byte array.
            return CryptoUtils.byte2HexStr(CryptoUtils.md5(buff?.array()))
        }

        // md5(authUserId + keyId + token + signKey)
        fun tokenSign(authUserId: String?, keyId: String?, token: Int, signKey:String?): String {
            val buff = if (authUserId != null && keyId != null) {
                val bb = authUserId.length + keyId.length + 4 + 16
                ByteBuffer.allocate(bb).apply {
                    put(authUserId.toByteArray(Charsets.UTF_8))
                    put(keyId.toByteArray(Charsets.UTF_8))
                    putInt(token)
                    put(CryptoUtils.hexStr2Byte(signKey))
                }
            } else null
            return CryptoUtils.byte2HexStr(CryptoUtils.md5(buff?.array()))
        }

        // md5(lockId + token + signKey)
        fun lockTokenSign(lockId: String?, token: Int, signKey:String?): String {
            val buff = if (lockId != null) {
                // The sum is lockId length plus 4 int bytes plus a 16-byte key, with no user or
                // key id.
                val bb = lockId.length + 4 + 16
                ByteBuffer.allocate(bb).apply {
                    put(lockId.toByteArray(Charsets.UTF_8))
                    putInt(token)
                    put(CryptoUtils.hexStr2Byte(signKey))
                }
            } else null
            return CryptoUtils.byte2HexStr(CryptoUtils.md5(buff?.array()))
        }

        // md5(authUserId + keyId + userId + token + signKey)
        fun fullTokenSign(authUserId: String?, keyId: String?, userId: String?, token: Int, signKey:String?): String {
            // All three ids must be present; if any one is null, the hash input is null.
            val buff = if (userId != null && keyId != null && authUserId != null) {
                val bb = authUserId.length + userId.length + keyId.length + 4 + 16
                ByteBuffer.allocate(bb).apply {
                    put(authUserId.toByteArray(Charsets.UTF_8))
                    put(keyId.toByteArray(Charsets.UTF_8))
                    put(userId.toByteArray(Charsets.UTF_8))
                    putInt(token)
                    put(CryptoUtils.hexStr2Byte(signKey))
                }
            } else null
            return CryptoUtils.byte2HexStr(CryptoUtils.md5(buff?.array()))
        }

        // md5(authUserId + keyId + userId + signKey)
        fun userSign(authUserId: String?, keyId: String?, userId: String?, signKey:String?): String {
            val buff = if (authUserId != null && keyId != null && userId != null) {
                // There is no token here, so no 4 int bytes are counted, only the ids and the
                // 16-byte key.
                val bb = authUserId.length + keyId.length + userId.length + 16
                ByteBuffer.allocate(bb).apply {
                    put(authUserId.toByteArray(Charsets.UTF_8))
                    put(keyId.toByteArray(Charsets.UTF_8))
                    put(userId.toByteArray(Charsets.UTF_8))
                    put(CryptoUtils.hexStr2Byte(signKey))
                }
            } else null
            // md52HexStr hashes and hex-encodes in one call, where the other functions call md5
            // and byte2HexStr.
            return CryptoUtils.md52HexStr(buff?.array())
        }

        // md5(authUserId + keyId + now + signKey)
        fun authSign(signKey:String?, keyId: String?, authUserId: String?, now:Int): String? {
            // The key is decoded before the null checks, and a null result sends null bytes to
            // md5.
            val signKeyByte = CryptoUtils.hexStr2Byte(signKey)
            val bytes = if (authUserId != null && keyId != null && signKeyByte != null) {
                // The buffer uses the decoded key's real size, so it is not tied to a 16-byte key.
                val bb = authUserId.length + keyId.length + signKeyByte.size + 4
                // run returns array(), so bytes holds the raw array, not the ByteBuffer.
                ByteBuffer.allocate(bb).run {
                    put(authUserId.toByteArray(Charsets.UTF_8))
                    put(keyId.toByteArray(Charsets.UTF_8))
                    putInt(now)
                    put(signKeyByte)
                    array()
                }
            } else null
            return CryptoUtils.byte2HexStr(CryptoUtils.md5(bytes))
        }

        // md5(authUserId + keyId + now + key): key is the hex sign key (0x3093); a key that is
        // not hex is signed as its text, as lockAuthSign signs the lock id (0x3092)
        fun generateAuthCode(key: String?, keyId: String?, authUserId: String?, now: Int): String? {
            // The key must be an even number of hex digits: "a1B2" goes to authSign, while "abc"
            // or null goes to lockAuthSign.
            return if (key != null && key.matches(Regex("([0-9a-fA-F]{2})+"))) {
                authSign(key, keyId, authUserId, now)
            } else {
                lockAuthSign(key, keyId, authUserId, now)
            }
        }

        // md5(authUserId + keyId + now + lockId)
        fun lockAuthSign(lockId: String?, keyId: String?, authUserId: String?, now: Int): String? {
            val bytes = if (authUserId != null && keyId != null && lockId != null) {
                val bb = authUserId.length + keyId.length + lockId.length + 4
                ByteBuffer.allocate(bb).run {
                    put(authUserId.toByteArray(Charsets.UTF_8))
                    put(keyId.toByteArray(Charsets.UTF_8))
                    // Here the timestamp comes before the lock id, while the token functions put
                    // the key last.
                    putInt(now)
                    put(lockId.toByteArray(Charsets.UTF_8))
                    array()
                }
            } else null
            return CryptoUtils.byte2HexStr(CryptoUtils.md5(bytes))
        }
    }
}
