/*
 * Callback interface that receives an AbsResponse through onResult.
 */
package com.ixrirex.liblock.listener

import com.ixrirex.liblock.response.AbsResponse

interface Observer {
    fun onResult(response: AbsResponse)
}
