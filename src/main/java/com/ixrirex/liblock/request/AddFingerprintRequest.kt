/*
 * Builds the payload for adding a fingerprint. After the command, sub-command and length header
 * come authUserId (via optionUserId), keyId and userId in 20-, 40- and 20-byte zero-padded slots.
 * The validity window, alarm flag, token, auth-code length and hex-decoded auth code follow, all
 * big-endian.
 */
package com.ixrirex.liblock.request

import com.tmc.libprotocol.utils.CryptoUtils

import java.nio.ByteBuffer

/**
 * 添加指纹请求类，继承自常用扩展请求类
 * 该类封装了添加指纹信息时所需的所有字段
 */
class AddFingerprintRequest: CommonExtendRequest(){

    init {
        subCmdId =  9  // 设置子命令ID为添加指纹
        // 94 equals the 98-byte fixed size in toBytes minus the 4 header bytes.
        length = 94        // 设置数据长度
    }

    var authUserId: String? = null    // 授权用户ID
    var startTime: Int = 0            // 指纹有效期开始时间
    var endTime: Int = (4294967295).toInt() // 指纹有效期结束时间
    var alarmFinger: Byte = 0         // 报警指纹标识

    /**
     * 重写获取用户ID方法
     * @return 返回授权用户ID
     */
    override val optionUserId: String?
        get() = authUserId

    /**
     * 将请求对象转换为字节数组
     * @return 请求对象的字节表示
     */
    override fun toBytes(): ByteArray {
        // Fixed part: 4 header + 80 ID bytes + 8 time bytes + 1 alarm flag + 4 token + 1 length
        // byte = 98. Only authCodeLen adds to it.
        val buffer = ByteBuffer.allocate(authCodeLen + 98)
        buffer.putShort(cmdID)                          // 添加命令ID
        buffer.put(subCmdId)                             // 添加子命令ID
        buffer.put(length.toByte())                     // 添加数据长度

        // 处理授权用户ID，填充到固定20字节长度
        val authUserBuf = ByteArray(20).apply {
            optionUserId?.toByteArray()?.let {
                System.arraycopy(it, 0, this, 0, it.size)
            }
        }
        buffer.put(authUserBuf)

        // 处理密钥ID，填充到固定40字节长度
        val keyIdBuf = ByteArray(40).apply {
            keyId?.toByteArray()?.let {
                System.arraycopy(it, 0, this, 0, it.size)
            }
        }
        buffer.put(keyIdBuf)

        // 处理用户ID，填充到固定20字节长度
        val userIdBuf = ByteArray(20).apply {
            userId?.toByteArray()?.let {
                System.arraycopy(it, 0, this, 0, it.size)
            }
        }
        buffer.put(userIdBuf)

        // Here the times come before the alarm flag and token, while the card request writes its
        // token after its times and index.
        buffer.putInt(startTime)                       // 添加开始时间
        buffer.putInt(endTime)                         // 添加结束时间
        buffer.put(alarmFinger)                       // 添加报警指纹标识
        buffer.putInt(token)                           // 添加令牌
        buffer.put(authCodeLen)                       // 添加授权码长度
        // If authCode is null, the trailing authCodeLen bytes stay zero. A decoded code longer
        // than authCodeLen overflows the buffer and throws.
        authCode?.let {
            buffer.put(CryptoUtils.hexStr2Byte(it))    // 如果授权码存在，转换为字节并添加
        }
        return buffer.array()                          // 返回最终的字节数组
    }

}
