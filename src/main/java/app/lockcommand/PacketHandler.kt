/*
 * Single-method contract: act on a packet by writing frames through ICINLock.
 */
package app.lockcommand

import com.ixrirex.liblock.ICINLock
import com.ixrirex.liblock.Packet

interface PacketHandler {
    /**
     * 处理具体请求
     */
    fun handle(packet: Packet?, icinLock: ICINLock)
}
