/*
 * Extended replies keep their sub-command id and unsigned payload length here, read right after
 * status.
 */
package com.ixrirex.liblock.response

abstract class CommonExtendResponse : AbsResponse() {
    internal var subCmdId: Byte = 0
    internal var length: Short = 0
    internal var respData: ByteArray? = null
}
