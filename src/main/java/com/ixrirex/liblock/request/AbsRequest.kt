/*
 * Base class for lock requests. Subclasses set the shared fields and serialize them in toBytes,
 * while packet() wraps the request with cmdID as subCommand and tag as cipherMode.
 */
package com.ixrirex.liblock.request

import com.ixrirex.liblock.Packet

abstract class AbsRequest(){


    internal var cmdID: Short = 0
    internal var tag: Byte = 0x13
    internal var token: Int = 0
    internal var commKey: String? = null
    internal var authCodeLen: Byte = 0

    var lockId: String? = null
    var userId: String? = null
    var superAdminId: String? = null
    var keyId: String? = null
    var authKey: String? = null
    var authCode: String? = null


    fun packet(): Packet {
        val p = Packet()
        p.request = this
        p.subCommand = cmdID
        p.cipherMode = tag
        return p
    }


    abstract fun toBytes(): ByteArray

   /**
    * Defaults to userId. Subclasses override it to choose which ID goes into the first ID slot of
    * their layout.
    */
   internal open val optionUserId: String?
        get() = userId
}
