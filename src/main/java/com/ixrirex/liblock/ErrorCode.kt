/*
 * Holds one-byte result codes as constants in a companion object, so they read as
 * ErrorCode.SUCCESS without an instance. The commented codes from 96 to 105 mark failures on the
 * app side, per their own comments, and sit apart from the lower codes. Hex literals above 0x7f
 * need toByte and become negative in Kotlin's signed Byte.
 */
package com.ixrirex.liblock

class ErrorCode {

    companion object {
        const val SUCCESS: Byte = 0x00.toByte()

        /**
         * 0xff.toByte() is -1, so a status byte read from a ByteBuffer matches it directly, but an
         * unsigned int 255 does not.
         */
        const val UNKNOWN:Byte = 0xff.toByte()

        const val NEED_AUTH: Byte = 0x06

        const val USER_NOT_REGISTER: Byte = 0x04.toByte()

        const val AUTH_FAIL: Byte = 0x09.toByte()

        const val KEY_NOT_EXIST: Byte = 0x0a.toByte()

        const val KEY_HAS_EXIST: Byte = 0x0e.toByte()

        const val TIMEOUT: Byte = 0x08.toByte()

        const val PASSWORD_HAS_EXIST: Byte = 0x31.toByte()

        const val FORBIDDEN_DELETE_SUPER_ADMIN: Byte = 0x32.toByte()

        /** 固件升级中 */
        const val FIRMWARE_UPDATEING: Byte = 0x20.toByte()

        /** 发送失败 */
        const val WRITE_FAIL: Byte = 99.toByte()

        /** 连接失败 */
        const val CONNECT_FAIL:Byte = 100.toByte()

        /** 连接超时 */
        const val CONNECT_TIMEOUT:Byte = 101.toByte()

        /** 蓝牙没开 */
        const val BLUETOOTH_NOT_OPEN:Byte = 102.toByte()

        /** 蓝牙没连上 */
        const val BLE_NOT_CONNECT:Byte = 104.toByte()

        /** 锁Id不匹配 */
        const val LOCK_ID_ERROR:Byte = 103.toByte()

        /** app请求超时 */
        const val APP_TIMEOUT:Byte = 96.toByte()

        /** 内部异常 */
        const val INNER_EXCEPTION:Byte = 98.toByte()

        /** 解析异常 */
        const val PARSE_EXCEPTION:Byte = 97.toByte()

        /** 开闭锁记录上报服务器失败 */
        const val UPLOAD_LOCK_RECORD_ERROR:Byte = 105.toByte()
    }
}
