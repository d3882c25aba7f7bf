package com.ixrirex.liblock.request

import com.tmc.libprotocol.utils.CryptoUtils

import java.nio.ByteBuffer

/**
 * 添加用户请求类，继承自抽象请求类
 * 用于处理向锁添加新用户的请求
 */
class AddUserRequest private constructor(): AbsRequest() {

    /**
     * 标识设备联网IP地址
     */
    var nbIp: String? = null

    /**
     * 标识设备联网端口号
     */
    var nbPort: String? = null

    /**
     * 开锁模式标识
     */
    var openMode: Byte = 3

    /**
     * 密钥类型标识
     */
    var keyType: Byte = 0

    /**
     * 角色标识
     * 0x00:普通用户
     * 0x01:管理员
     * 0xFF:超级管理员
     */
    var role: Byte = 0

    /**
     * 开始日期时间戳
     * 标识用户权限开始生效的时间
     */
    var startDate: Int = 0

    /**
     * 过期日期时间戳
     * 标识用户权限过期的时间
     */
    var expireDate: Int = (4294967295).toInt()

    /**
     * 密码字段
     * 用于存储用户密码信息
     */
    var password: String? = null

    /**
     * 当前日期时间戳
     */
    var nowTime: Int = 0

    /**
     * 初始化代码块
     * 设置该请求的命令ID为添加用户命令
     */
    init {
        // 12289 is 0x3001. This request writes no sub-command or length byte after cmdID.
        cmdID = 12289
    }

    /**
     * 当前用户ID的getter
     * 返回该请求的超级管理员用户ID
     * @return 当前用户ID字符串
     */
    override val optionUserId: String?
        get() = superAdminId

    /**
     * 将请求对象转换为字节数组
     * 按照协议规定的格式组织数据包
     * @return 包含完整请求信息的字节数组
     */
    override fun toBytes(): ByteArray {
        // 创建字节缓冲区，并根据认证码长度预留空间
        val buffer = ByteBuffer.allocate(authCodeLen + 158)
        buffer.putShort(cmdID)

        // 核心字段（按协议顺序）
        val lockIdByte = ByteArray(40).apply {
            // Each id is UTF-8, right-padded with zeros to its width: lockId and keyId 40 bytes,
            // the others 20. An oversized value makes arraycopy throw.
            lockId?.toByteArray()?.let { System.arraycopy(it, 0, this, 0, it.size) }
        }
        buffer.put(lockIdByte)

        val superAdminBuf = ByteArray(20).apply {
            superAdminId?.toByteArray()?.let { System.arraycopy(it, 0, this, 0, it.size) }
        }
        buffer.put(superAdminBuf)

        val keyIdByte = ByteArray(40).apply {
            keyId?.toByteArray()?.let { System.arraycopy(it, 0, this, 0, it.size) }
        }
        buffer.put(keyIdByte)

        val userIdByte = ByteArray(20).apply {
            userId?.toByteArray()?.let { System.arraycopy(it, 0, this, 0, it.size) }
        }
        buffer.put(userIdByte)

        // 其他字段
        buffer.put(openMode)              // 开锁模式
        buffer.put(keyType)               // 密钥类型

        buffer.putInt(startDate)          // 开始日期
        // The default is 4294967295, which is -1 as an Int, so the bytes written are FF FF FF FF.
        buffer.putInt(expireDate)         // 过期日期

        buffer.put(role)                  // 角色

        // The password is padded to 20 bytes. A null password gives all zeros.
        val passwordBuf = ByteArray(20).apply {
            password?.toByteArray()?.let { System.arraycopy(it, 0, this, 0, it.size) }
        }
        buffer.put(passwordBuf)

        buffer.putInt(token)              // 令牌
        buffer.put(authCodeLen)           // 认证码长度
        authCode?.let {
            // The decoded auth code must fit in authCodeLen bytes or the buffer overflows.
            buffer.put(CryptoUtils.hexStr2Byte(it))  // 认证码
        }

        return buffer.array()
    }

    companion object {
        /**
         * 注册管理员请求的创建方法
         * @param lockId 锁ID
         * @param superAdminId 超级管理员ID
         * @param keyId 密钥ID
         * @param userId 用户ID
         * @param authKey 认证密钥
         * @return 配置好的AddUserRequest对象
         */
        fun registerAdminRequest(lockId: String,superAdminId: String,
                                 keyId: String, userId: String,
                                 authKey: String): AddUserRequest {
            // The constructor is private, so instances come only from these factories.
            val req = AddUserRequest()
            req.lockId = lockId
            req.keyId = keyId
            req.superAdminId = superAdminId
            req.userId = userId
            req.authKey = authKey
            // 0x01 marks an admin in the role byte.
            req.role = 0x01
            return req
        }

        /**
         * 注册超级管理员请求的创建方法
         * @param lockId 锁ID
         * @param keyId 密钥ID
         * @param superAdminId 超级管理员ID
         * @param time 时间戳
         * @param nbIp 网络IP
         * @param nbPort 网络端口（默认值：9090）
         * @return 配置好的AddUserRequest对象
         */
        fun registerSuperAdminRequest(lockId: String,keyId: String,superAdminId: String,
                                      time: Int,nbIp: String = "203.0.113.10",
                                      nbPort: String = "9090"): AddUserRequest {
            val req = AddUserRequest()
            req.lockId = lockId
            req.keyId = keyId
            req.superAdminId = superAdminId
            // A super admin registers itself, so userId repeats superAdminId in both 20-byte
            // fields.
            req.userId = superAdminId
            req.nowTime = time
            req.nbIp = nbIp
            req.nbPort = nbPort
            // 0xFF does not fit a signed Byte literal, so it is converted; this gives -1.
            req.role = 0xFF.toByte()
            return req
        }

        /**
         * 注册普通用户请求的创建方法
         * @param lockId 锁ID
         * @param superAdminId 超级管理员ID
         * @param keyId 密钥ID
         * @param userId 用户ID
         * @param authKey 认证密钥
         * @return 配置好的AddUserRequest对象
         */
        fun registerUserRequest(lockId: String,superAdminId: String,keyId: String,
                                userId: String,authKey: String): AddUserRequest {
            val req = AddUserRequest()
            req.lockId = lockId
            req.keyId = keyId
            req.superAdminId = superAdminId
            req.userId = userId
            req.authKey = authKey
            // 0x00 marks an ordinary user.
            req.role = 0x00
            return req
        }
    }
}
