/*
 * Single callback that delivers a status byte and an optional parsed response.
 */
package com.ixrirex.liblock.listener

import com.ixrirex.liblock.response.AbsResponse

/**
 * Final answer of ICINLock.send: status 0 with the response, or an error status (lock's or 0x60/0x61/0x68/0xFF).
 */
interface BleSendCallback {
    fun onResponse(status: Byte, response: AbsResponse?)
}
