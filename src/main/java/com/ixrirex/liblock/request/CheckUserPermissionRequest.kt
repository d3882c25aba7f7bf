/*
 * Serializes a permission check sent to the lock. Unlike the add requests, there is no sub-command
 * or length byte: just the command ID, the lockId, superAdminId, keyId and userId slots, the
 * current time, the auth-code length and the auth code. The fixed auth-code length keeps the
 * output at one size.
 */
package com.ixrirex.liblock.request

import com.tmc.libprotocol.utils.CryptoUtils

import java.nio.ByteBuffer

/**
 * 检查用户权限请求类，继承自AbsRequest基类
 * 用于向锁发送用户权限验证请求
 */
class CheckUserPermissionRequest: AbsRequest() {

    /**
     * 当前时间戳，用于权限验证
     */
    var nowTime: Int = 0

    /**
     * Sets tag to 0x02 instead of the base 0x13, and packet() copies it into cipherMode.
     * authCodeLen is fixed at 16, so the buffer is 16 + 127 = 143 bytes.
     */
    init {
        // 设置加密标识
        tag = 0x02
        // 表示这是一个检查用户权限的操作
        cmdID = 12436.toShort()
        // 授权码长度
        authCodeLen = 16
    }

    /**
     * 将请求对象转换为字节数组
     * 按照特定协议格式组装数据包
     * @return 字节数组，代表完整的请求数据包
     */
    override fun toBytes(): ByteArray {
        // 计算缓冲区大小，包括固定字段和授权码
        val byteBuffer = ByteBuffer.allocate(authCodeLen + 127)

        // 添加命令ID
        byteBuffer.putShort(cmdID)

        // 处理并添加锁ID，固定长度为40字节
        val lockIdByte = byteArrayOf(*ByteArray(40))
        // A null lockId leaves the 40-byte slot all zeros. A value over 40 UTF-8 bytes makes
        // arraycopy throw.
        lockId?.toByteArray()?.let {
            System.arraycopy(it, 0, lockIdByte, 0, it.size)
        }
        byteBuffer.put(lockIdByte)

        // 处理并添加超级管理员ID，固定长度为20字节
        val superAdminIdBuf = byteArrayOf(*ByteArray(20))
        superAdminId?.toByteArray()?.let {
            System.arraycopy(it, 0, superAdminIdBuf, 0, it.size)
        }
        byteBuffer.put(superAdminIdBuf)

        // 处理并添加密钥ID，固定长度为40字节
        val keyIdByte = byteArrayOf(*ByteArray(40))
        keyId?.toByteArray()?.let {
            System.arraycopy(it, 0, keyIdByte, 0, it.size)
        }
        byteBuffer.put(keyIdByte)

        // 处理并添加用户ID，固定长度为20字节
        val userIdBuf = byteArrayOf(*ByteArray(20))
        userId?.toByteArray()?.let {
            System.arraycopy(it, 0, userIdBuf, 0, it.size)
        }
        byteBuffer.put(userIdBuf)

        // 添加当前时间戳
        byteBuffer.putInt(nowTime)

        // 添加授权码长度
        byteBuffer.put(authCodeLen)

        // 如果有授权码，则转换为字节并添加
        authCode?.let {
            // Fixed part: 2 + 40 + 20 + 40 + 20 + 4 + 1 = 127. The decoded code must fit the 16
            // reserved bytes, and a null authCode leaves them zero.
            byteBuffer.put(CryptoUtils.hexStr2Byte(authCode!!))
        }

        // 返回组装好的字节数组
        return byteBuffer.array()
    }


}
