/*
 * Serializes a key request into a fixed-layout big-endian frame. It writes the command ID, then
 * zero-padded lock ID, key ID and user ID fields, a seconds timestamp, the auth code length and
 * the hex-decoded auth code. The auth code is generated inside toBytes, so each call produces a
 * fresh one.
 */
package com.ixrirex.liblock.request

import auth.SignatureUtils
import com.tmc.libprotocol.utils.CryptoUtils
import log.Logger
import java.nio.ByteBuffer

internal class CommKeyRequest : AbsRequest() {

    private var nowTime = 0

    public override var optionUserId: String? = null

    init {
        tag = 0x02
        cmdID = 0x3093.toShort()
        authCodeLen = 16.toByte()
    }

    override fun toBytes(): ByteArray {
        // Size is 2 + 80 + 20 + 4 + 1 + authCodeLen, 123 bytes with the 16 set in init; an ID
        // whose bytes exceed its field makes copyInto throw.
        val bb = ByteBuffer.allocate(2 + 40 * 2 + 20 + 4 + 1 + authCodeLen.toInt())
        bb.putShort(cmdID)
        bb.put(ByteArray(40).also {
            if (null != lockId) lockId!!.toByteArray().copyInto(it, 0, 0)
        })
        bb.put(ByteArray(40).also {
            if (null != keyId) keyId!!.toByteArray().copyInto(it, 0, 0)
        })
        bb.put(ByteArray(20).also {
            if (null != optionUserId) {
                Logger.log("optionUserId -> $optionUserId")
                optionUserId!!.toByteArray().copyInto(it, 0, 0)
            }
        })
        // Taken before generateAuthCode so the signed time equals the one sent.
        nowTime = (System.currentTimeMillis() / 1000).toInt()
        bb.putInt(nowTime)
        bb.put(authCodeLen)

        authCode = SignatureUtils.generateAuthCode(authKey, keyId, optionUserId, nowTime)
        if (null != authCode) {
            bb.put(CryptoUtils.hexStr2Byte(authCode))
        }
        return bb.array()
    }

}
