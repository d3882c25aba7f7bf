/*
 * Builds the extended command for sub-command 0x14 that writes card keys. After the four header
 * bytes come lockId padded to 40 bytes and a four-byte writeTime. Then five entries follow, each a
 * flag byte plus a 16-byte key decoded from hex, in the order com, park, tower, floor and area.
 * Each flag defaults to 1 and each key to null.
 */
package com.ixrirex.liblock.request

import android.text.TextUtils

import com.tmc.libprotocol.utils.CryptoUtils

import java.nio.ByteBuffer

class SetCardKeyRequest: CommonExtendRequest() {

    init {
        subCmdId = 0x14
        // 40+4+5+80 = 129: the id, the time, five flag bytes and five 16-byte keys.
        length = (40 + 4 + 5 + 80).toShort()
    }

    override val optionUserId: String? get() {
        return superAdminId
    }
    var writeTime: Int = 0
    var isComKey: Byte = 1
    var comKey: String? = null
    var isParkKey: Byte = 1
    var parkKey: String? = null
    var isTowerKey: Byte = 1
    var towerKey: String? = null
    var isFloorKey: Byte = 1
    var floorKey: String? = null
    var isAreaKey: Byte = 1
    var areaKey: String? = null
    override fun toBytes(): ByteArray {
        // 4 header bytes + 129 payload = 133. The length byte carries 129 as 0x81, which reads as
        // -127 if taken as signed.
        val totalLen = 2+1+1+40+4+1+16+1+16+1+16+1+16+1+16
        val buffer = ByteBuffer.allocate(totalLen)

        buffer.putShort(cmdID)
        buffer.put(subCmdId)
        buffer.put(length.toByte())

        val lockIdByte = ByteArray(40)
        if (lockId != null) {
            val lockIdBytes = lockId!!.toByteArray()
            System.arraycopy(lockIdBytes, 0, lockIdByte, 0, lockIdBytes.size)
        }
        buffer.put(lockIdByte)

        // writeTime is written as a raw big-endian int, with no conversion.
        buffer.putInt(writeTime)
        // 公用卡秘钥
        buffer.put(isComKey)
        val comKeyByte = ByteArray(16)
        // A null or empty key leaves 16 zero bytes. A key decoding to more than 16 bytes makes
        // arraycopy throw, while 32 hex digits fill the field exactly.
        if (!TextUtils.isEmpty(comKey)) {
            val keyByte = CryptoUtils.hexStr2Byte(comKey)
            System.arraycopy(keyByte, 0, comKeyByte, 0, keyByte.size)
        }
        buffer.put(comKeyByte)
        // The park entry has no label of its own and sits second, between the com and tower
        // entries.
        buffer.put(isParkKey)
        val parkKeyByte = ByteArray(16)
        if (!TextUtils.isEmpty(parkKey)) {
            val keyByte = CryptoUtils.hexStr2Byte(parkKey)
            System.arraycopy(keyByte, 0, parkKeyByte, 0, keyByte.size)
        }
        buffer.put(parkKeyByte)
        // 楼栋卡秘钥
        buffer.put(isTowerKey)
        val towerKeyByte = ByteArray(16)
        if (!TextUtils.isEmpty(towerKey)) {
            val keyByte = CryptoUtils.hexStr2Byte(towerKey)
            System.arraycopy(keyByte, 0, towerKeyByte, 0, keyByte.size)
        }
        buffer.put(towerKeyByte)
        // 楼层卡秘钥
        buffer.put(isFloorKey)
        val floorKeyByte = ByteArray(16)
        // The same pattern repeats for each entry, so adding one means extending both length and
        // totalLen by 17 bytes.
        if (!TextUtils.isEmpty(floorKey)) {
            val keyByte = CryptoUtils.hexStr2Byte(floorKey)
            System.arraycopy(keyByte, 0, floorKeyByte, 0, keyByte.size)
        }
        buffer.put(floorKeyByte)
        // 区域卡秘钥
        buffer.put(isAreaKey)
        val areaKeyByte = ByteArray(16)
        if (!TextUtils.isEmpty(areaKey)) {
            val keyByte = CryptoUtils.hexStr2Byte(areaKey)
            System.arraycopy(keyByte, 0, areaKeyByte, 0, keyByte.size)
        }
        buffer.put(areaKeyByte)
        return buffer.array()
    }
}
