/*
 * Serializes a card-addition request into a fixed big-endian layout. It starts with a 4-byte
 * header (command, sub-command, length), then three zero-padded ID slots, the card index, the
 * validity window, the token and the auth-code length. The auth code bytes follow at the end, and
 * the first slot takes authUserId through optionUserId.
 */
package com.ixrirex.liblock.request

import com.tmc.libprotocol.utils.CryptoUtils

import java.nio.ByteBuffer

/**
 * 添加卡请求类，继承自常用扩展请求类
 */
class AddCardRequest: CommonExtendRequest() {
    init {
        subCmdId =  15  // 设置子命令ID为添加卡
        // 94 is the body size after the 4-byte header, that is, the 98 fixed bytes in toBytes
        // minus 4.
        length = 94     // 设置数据长度
    }

    var authUserId: String? = null  // 授权用户ID
    var cardIndex: Byte = 0         // 卡片索引
    var startTime: Int = 0          // 开始时间
    /**
     * 4294967295 does not fit in an Int. toInt() keeps the low 32 bits, giving -1, so all four
     * bytes written are 0xFF.
     */
    var endTime: Int = (4294967295).toInt()       // 结束时间

    override val optionUserId: String?
        get() = authUserId  // 重写获取用户ID方法，返回授权用户ID

    /**
     * 将请求转换为字节数组
     * 按照特定协议格式组装字节数据
     * @return 字节数组
     */
    override fun toBytes(): ByteArray {
        val buffer =ByteBuffer.allocate(authCodeLen + 98)
        buffer.putShort(cmdID)        // 添加命令ID
        buffer.put(subCmdId)          // 添加子命令ID
        buffer.put(length.toByte())   // 添加数据长度

        // 添加授权用户ID，固定长度为20字节
        val authUserIdBytes = ByteArray(20).apply {
            // Each ID is encoded as UTF-8 into a zeroed slot. Shorter values stay zero-padded, and
            // longer ones make arraycopy throw.
            optionUserId?.toByteArray()?.let { System.arraycopy(it, 0, this, 0, it.size) }
        }
        buffer.put(authUserIdBytes)

        // 添加密钥ID，固定长度为40字节
        val keyIdBytes = ByteArray(40).apply {
            keyId?.toByteArray()?.let { System.arraycopy(it, 0, this, 0, it.size) }
        }
        buffer.put(keyIdBytes)

        // 添加用户ID，固定长度为20字节
        val userIdBytes = ByteArray(20).apply {
            userId?.toByteArray()?.let { System.arraycopy(it, 0, this, 0, it.size) }
        }
        buffer.put(userIdBytes)

        buffer.put(cardIndex)
        buffer.putInt(startTime)
        buffer.putInt(endTime)
        buffer.putInt(token)
        buffer.put(authCodeLen)
        authCode?.let {
            buffer.put(CryptoUtils.hexStr2Byte(it))
        }
        return buffer.array()
    }

}
