/*
 * Base for decoded lock replies: each subclass reads cmdID, status and its own fields from a
 * payload.
 */
package com.ixrirex.liblock.response

abstract class AbsResponse {
    var cmdID: Short = 0
    var status: Byte = 0


    abstract fun fromBytes(payload: ByteArray): AbsResponse?
}
