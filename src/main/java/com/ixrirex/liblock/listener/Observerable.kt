/*
 * Registers and removes Observer callbacks and pushes an AbsResponse to them.
 */
package com.ixrirex.liblock.listener

import com.ixrirex.liblock.response.AbsResponse

interface Observerable {
    fun registerObserver(observer: Observer)
    fun removeObserver(observer: Observer)
    fun notifyObserver(response: AbsResponse)
}
