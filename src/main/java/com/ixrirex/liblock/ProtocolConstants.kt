/*
 * Holds the command protocol's 16-bit word codes and one-byte codes as compile-time constants in a
 * companion object, grouped by blank lines. The values 0x3093 and 0x3094 also appear in
 * LockCommandHandler's log text for the comm key and permission check requests. Every word code is
 * below 0x8000, so toShort keeps its value unchanged.
 */
package com.ixrirex.liblock

/**
 *@describe cmd协议
 */
class ProtocolConstants {

    companion object {
        const val wordCodeA: Short = 0x3008
        const val wordCodeB: Short = 0x3009
        const val wordCodeC: Short = 0x300B
        const val wordCodeD: Short = 0x300C
        const val wordCodeE: Short = 0x3005
        const val wordCodeF: Short = 0x300A
        const val byteCodeA: Byte = 0x11
        const val byteCodeB: Byte = 0x12
        const val byteCodeC: Byte = 0x09
        const val byteCodeD: Byte = 0x0A
        const val byteCodeE: Byte = 0x0B
        const val byteCodeF: Byte = 0x0C

        const val wordCodeG: Short = 0x3090.toShort()
        const val wordCodeH: Short = 0x3091.toShort()
        const val wordCodeI: Short = 0x3092.toShort()
        const val wordCodeJ: Short = 0x3093.toShort()
        const val wordCodeK: Short = 0x3094.toShort()
        const val byteCodeG: Byte = 0x0F
        /**
         * byteCodeH repeats byteCodeB's 0x12, and byteCodeJ repeats byteCodeA's 0x11, so a byte
         * value alone cannot be mapped back to one constant.
         */
        const val byteCodeH: Byte = 0x12
        const val byteCodeI: Byte = 0x10
        const val byteCodeJ: Byte = 0x11
        const val byteCodeK: Byte = 0x13

        const val wordCodeL: Short = 0x3001.toShort()
        const val wordCodeM: Short = 0x3002.toShort()
        const val wordCodeN: Short = 0x3012.toShort()
        const val byteCodeL: Byte = 0x14.toByte()
        const val byteCodeM: Byte = 0x15.toByte()

        const val wordCodeO: Short = 0x3004.toShort()
        const val wordCodeP: Short = 0x3021.toShort()
        const val wordCodeQ: Short = 0x3010.toShort()
        const val wordCodeR: Short = 0x3011.toShort()
        const val wordCodeS: Short = 0x3007.toShort()
        const val wordCodeT: Short = 0x3020.toShort()
        const val wordCodeU: Short = 0x3030.toShort()
        const val byteCodeV: Byte = 0x01
        const val byteCodeW: Byte = 0x03
        const val byteCodeX: Byte = 0x05
        /**
         * byteCodeY and byteCodeZ repeat the values of byteCodeG and byteCodeI.
         */
        const val byteCodeY: Byte = 0x0F
        const val byteCodeZ: Byte = 0x10

        /**
         * 0x30ff fits in Short directly, so no conversion is needed.
         */
        const val shortCodeN: Short = 0x30ff
    }

}
