/*
 * Serializes a password-addition request: a 4-byte header, the authUserId, keyId and userId slots,
 * the password index and a 20-byte zero-padded password. These are followed by the use-count
 * limit, token, validity window, auth-code length and hex-decoded auth code. Unlike the card and
 * fingerprint layouts, the token is written before the times.
 */
package com.ixrirex.liblock.request

import com.tmc.libprotocol.utils.CryptoUtils

import java.nio.ByteBuffer

/**
 * 添加密码请求类，继承自通用扩展请求
 */
class AddPasswordRequest: CommonExtendRequest() {

    init {
        subCmdId = 3  // 设置子命令ID,表示这是一个添加密码的请求
        // 115 is the body after the header: 119 fixed bytes in toBytes minus 4.
        length = 115  // 设置请求数据的总长度
    }

    /**
     * 授权用户ID，默认为null
     */
    var authUserId: String? = null

    /**
     * 密码索引号
     */
    var pwdNo: Byte = 0

    /**
     * 实际的密码内容，默认为null
     */
    var pwd: String? = null

    /**
     * 密码使用次数限制
     */
    var useCountLimit: Byte = 0

    /**
     * 密码有效期开始时间
     */
    var startTime: Int = 0

    /**
     * 密码有效期结束时间
     */
    var endTime: Int = 0

    /**
     * 重写父类的optionUserId属性
     * 返回与当前请求相关的用户ID，这里是授权用户ID
     */
    override val optionUserId: String?
        get() = authUserId

    /**
     * 将请求对象转换为字节数组
     * 将请求的所有字段按照特定协议转换为字节
     */
    override fun toBytes(): ByteArray {
        // Fixed part: 4 header + 80 ID bytes + 1 index + 20 password + 1 limit + 4 token + 8 time
        // bytes + 1 length byte = 119, plus authCodeLen for the code.
        val buffer = ByteBuffer.allocate(authCodeLen + 119)  // 创建字节缓冲区

        buffer.putShort(cmdID)  // 添加命令ID
        buffer.put(subCmdId)    // 添加子命令ID
        buffer.put(length.toByte())  // 添加数据长度

        // 处理授权用户ID部分，确保固定长度为20字节
        val optionIdBytes = ByteArray(20).apply {
            optionUserId?.toByteArray()?.let {
                System.arraycopy(it, 0, this, 0, it.size)
            }
        }
        buffer.put(optionIdBytes)

        // 处理密钥ID部分，确保固定长度为40字节
        val keyIdBytes = ByteArray(40).apply {
            keyId?.toByteArray()?.let {
                System.arraycopy(it, 0, this, 0, it.size)
            }
        }
        buffer.put(keyIdBytes)

        // 处理用户ID部分，确保固定长度为20字节
        val userIdBytes = ByteArray(20).apply {
            userId?.toByteArray()?.let {
                System.arraycopy(it, 0, this, 0, it.size)
            }
        }
        buffer.put(userIdBytes)

        // 添加密码索引
        buffer.put(pwdNo)

        // 处理密码部分，确保固定长度为20字节
        val pwdBytes = ByteArray(20).apply {
            // The password is UTF-8 encoded into 20 zeroed bytes. A null pwd sends 20 zeros, and
            // anything over 20 bytes makes arraycopy throw.
            pwd?.toByteArray()?.let {
                System.arraycopy(it, 0, this, 0, it.size)
            }
        }
        buffer.put(pwdBytes)

        // 添加使用次数限制
        buffer.put(useCountLimit)

        // 添加令牌
        buffer.putInt(token)

        // 添加开始时间和结束时间
        buffer.putInt(startTime)
        // endTime defaults to 0 in this class, unlike the all-ones default in the card and
        // fingerprint requests.
        buffer.putInt(endTime)

        // 添加授权码长度
        buffer.put(authCodeLen)

        // 如果有授权码，将其转换为字节并添加到缓冲区
        authCode?.let {
            // A null authCode leaves the reserved authCodeLen bytes zero. A decoded code longer
            // than that overflows the buffer and throws.
            buffer.put(CryptoUtils.hexStr2Byte(it))
        }

        return buffer.array()  // 返回包含所有请求字段的字节数组
    }
}
