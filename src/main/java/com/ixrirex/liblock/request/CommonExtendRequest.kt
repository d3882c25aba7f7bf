/*
 * Base for requests sharing command 0x3030, distinguished by subCmdId.
 */
package com.ixrirex.liblock.request

abstract class CommonExtendRequest : AbsRequest() {
    var subCmdId: Byte = 0
    var length: Short = 0
    var reqData: ByteArray? = null

    init {
        cmdID = 0x3030
    }

}
