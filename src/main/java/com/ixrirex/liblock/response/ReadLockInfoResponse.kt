package com.ixrirex.liblock.response

import android.text.TextUtils
import utils.ByteTextUtils
import utils.Logger
import utils.TimeFormatUtils
import org.json.JSONObject
import java.nio.ByteBuffer
import java.util.Arrays

class ReadLockInfoResponse : AbsResponse() {
    /**
     * Four version bytes packed with the most significant first, split apart by toJson.
     */
    var softVersion = 0
    var power: Byte = 0
    var nbStat: Byte = 0
    var nbSignal: Byte = 0
    var nbIMEI: String? = null
    var nbIMSI: String? = null
    var appUserCount: Short = 0
    var blackListCount: Byte = 0
    var bleKeyCount: Byte = 0
    var remainCount: Short = 0
    var notUploadCount: Short = 0
    var pwdCount: Byte = 0
    var fingerPrintCount: Byte = 0
    var rfCount: Byte = 0
    var lockTime =0
    var lockMode: Byte = 0
    var lockTestRes: ByteArray? = null
    var reserve: String? = null
    var lockModel: String? = null
    var lockSN: String? = null
    var wifiSSID: String? = null
    var serverIp: String? = null
    var serverPort: String? = null
    // Decides which optional trailing fields are present in the payload
    var remainingLength = 0
    override fun fromBytes(payload: ByteArray): AbsResponse {
        // The 80 fixed bytes, including the command id, are 10 bytes of id, status, version and
        // radio bytes, two 20-byte text fields, 11 bytes of counters, lockTime, lockMode, 6 test
        // bytes and 8 reserved bytes.
        val reader = ByteBuffer.wrap(payload)
        cmdID = reader.short
        status = reader.get()
        softVersion = reader.int
        power = reader.get()
        nbStat = reader.get()
        nbSignal = reader.get()
        val imei = ByteArray(20)
        reader.get(imei)
        nbIMEI = ByteTextUtils.decode(imei)
        val imsi = ByteArray(20)
        reader.get(imsi)
        nbIMSI = ByteTextUtils.decode(imsi)
        appUserCount = reader.short
        blackListCount = reader.get()
        bleKeyCount = reader.get()
        remainCount = reader.short
        notUploadCount = reader.short
        pwdCount = reader.get()
        fingerPrintCount = reader.get()
        rfCount = reader.get()
        lockTime = reader.int
        lockMode = reader.get()
        val testRes = ByteArray(6)
        reader.get(testRes)
        lockTestRes = testRes
        val rev = ByteArray(8)
        reader.get(rev)
        // Unlike the other text fields, the reserved bytes are decoded directly as UTF-8 and not
        // through ByteTextUtils.
        reserve = String(rev, Charsets.UTF_8)
        // Only the low eight bits count, so 300 becomes 44, and then every optional field is
        // skipped.
        val plainLen = remainingLength and 0xFF
        Logger.log("plainLen:$plainLen")
        // Each threshold is the payload offset at which a field ends: 80 plus 8 model bytes is 88,
        // then +20 gives 108, +32 gives 140, +20 gives 160 and +6 gives 166. Because the
        // thresholds rise, passing one check means every earlier field was read.
        if (plainLen >= 88) {
            val model = ByteArray(8)
            reader.get(model)
            lockModel = ByteTextUtils.decode(model)
        }
        if (plainLen >= 108) {
            val lockSN = ByteArray(20)
            reader.get(lockSN)
            this.lockSN = ByteTextUtils.decode(lockSN)
        }
        if (plainLen >= 140) {
            val ssid = ByteArray(32)
            reader.get(ssid)
            wifiSSID = ByteTextUtils.decode(ssid)
        }
        if (plainLen >= 160) {
            val serverIp = ByteArray(20)
            reader.get(serverIp)
            this.serverIp = ByteTextUtils.decode(serverIp)
        }
        if (plainLen >= 166) {
            val port = ByteArray(6)
            reader.get(port)
            serverPort = ByteTextUtils.decode(port)
        }
        return this
    }

    fun toJson(): JSONObject {
        val json = JSONObject()
        val third = String.format("%02d", (softVersion shr 8) and 0xFF)
        val fourth = String.format("%02d", softVersion and 0xFF)
        json.put("softVersion", ((softVersion shr 24) and 0xFF).toString() + "."
                    + ((softVersion shr 16) and 0xFF) + "."
                        + third + "." + fourth)
        // Leaves out the radio, network id, blacklist, key-count, test, reserved, Wi-Fi and server
        // fields.
        json.put("power", power)
        json.put("appUserCount", appUserCount)
        json.put("remainCount", remainCount)
        json.put("notUploadCount", notUploadCount)
        json.put("pwdCount", pwdCount)
        json.put("fingerprintCount", fingerPrintCount)
        json.put("rfCount", rfCount)
        json.put("lockTime", lockTime)
        // A null lockModel leaves this key out, since JSONObject.put with a null value removes the
        // name.
        json.put("lockModel", lockModel)
        json.put("lockMode", lockMode)
        // When the serial is null or empty, for example because the reply was too short to carry
        // it, lockSn falls back to lockModel.
        json.put("lockSn", if (TextUtils.isEmpty(lockSN)) lockModel else lockSN)
        return json
    }

    override fun toString(): String {
        // lockTime is printed as seconds times a Long 1000, so the product is computed as a Long,
        // and a null lockTestRes prints as null.
        return "ReadLockInfoResponse(" +
                "softVersion=" + softVersion +
                ", power=" + power +
                ", nbStat=" + nbStat +
                ", nbSignal=" + nbSignal +
                ", nbIMEI=" + nbIMEI +
                ", nbIMSI=" + nbIMSI +
                ", appUserCount=" + appUserCount +
                ", blackListCount=" + blackListCount +
                ", bleKeyCount=" + bleKeyCount +
                ", remainCount=" + remainCount +
                ", notUploadCount=" + notUploadCount +
                ", pwdCount=" + pwdCount +
                ", fingerPrintCount=" + fingerPrintCount +
                ", lockTime=" + TimeFormatUtils.format(lockTime * 1000.toLong()) +
                ", rfCount=" + rfCount +
                ", lockMode=" + lockMode +
                ", lockTestRes=" + (if (lockTestRes != null) Arrays.toString(lockTestRes) else null) +
                ", reserve=" + reserve +
                ", lockModel=" + lockModel +
                ", lockSN=" + lockSN +
                ", wifiSSID=" + wifiSSID +
                ", serverIp=" + serverIp +
                ", serverPort=" + serverPort +
                ')'
    }

}
