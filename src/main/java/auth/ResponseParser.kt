/*
 * Reassembles byte chunks into complete frames, decodes each frame with Packet, maps its command
 * code to a response object and hands that object to every registered Observer. receiveData keeps
 * buffer, expectedLength and receivedLength across calls, so the chunks of one frame must arrive
 * in order, starting with a chunk that carries the header marker. When a reply matches the pending
 * command, dispatchPayload also clears its timeout by zeroing the packet timestamp and removing
 * what=0 messages from handler. Parse failures and unknown commands reach observers as
 * ParseException or UnknowCmdException objects rather than as thrown exceptions.
 */
package auth

import android.os.Handler
import com.ixrirex.liblock.Packet
import com.ixrirex.liblock.listener.Observer
import com.ixrirex.liblock.listener.Observerable
import com.ixrirex.liblock.request.AbsRequest
import com.ixrirex.liblock.request.AddPasswordRequest
import com.ixrirex.liblock.request.DeletePasswordRequest
import com.ixrirex.liblock.response.AbsResponse
import com.ixrirex.liblock.response.AddCardResponse
import com.ixrirex.liblock.response.AddFingerprintResponse
import com.ixrirex.liblock.response.AddPasswordResponse
import com.ixrirex.liblock.response.AddUserResponse
import com.ixrirex.liblock.response.ControlCardResponse
import com.ixrirex.liblock.response.DeleteCardResponse
import com.ixrirex.liblock.response.DeleteFingerprintResponse
import com.ixrirex.liblock.response.DeletePasswordResponse
import com.ixrirex.liblock.response.DeleteUserResponse
import com.ixrirex.liblock.response.FirmwareTransferResponse
import com.ixrirex.liblock.response.FirmwareUpdateResponse
import com.ixrirex.liblock.response.GetCardKeyResponse
import com.ixrirex.liblock.response.NbGatewayResponse
import com.ixrirex.liblock.response.OpenLockResponse
import com.ixrirex.liblock.response.ParseException
import com.ixrirex.liblock.response.PrivateKeyResponse
import com.ixrirex.liblock.response.QueryCardResponse
import com.ixrirex.liblock.response.QueryFingerprintResponse
import com.ixrirex.liblock.response.QueryPasswordResponse
import com.ixrirex.liblock.response.ReadLockInfoResponse
import com.ixrirex.liblock.response.ReadLockRecordResponse
import com.ixrirex.liblock.response.ResetLockResponse
import com.ixrirex.liblock.response.SetCardKeyResponse
import com.ixrirex.liblock.response.SetVolumeResponse
import com.ixrirex.liblock.response.SetWifiResponse
import com.ixrirex.liblock.response.SynchronizeTimeResponse
import com.ixrirex.liblock.response.UnknowCmdException
import com.tmc.libprotocol.utils.CryptoUtils
import log.Logger
import java.nio.ByteBuffer

class ResponseParser(val handler: Handler?) : Observerable {
    /**
     * Holds the frame being assembled and is allocated at exactly expectedLength bytes; putting
     * more bytes than remain throws BufferOverflowException out of receiveData.
     */
    private var buffer: ByteBuffer? = null
    private var expectedLength = 0
    private var receivedLength = 0
    /**
     * Created on first registration; a LinkedHashSet notifies in registration order and ignores a
     * second registration of the same observer.
     */
    private var observers: MutableSet<Observer>? = null

    /**
     * Calls each observer synchronously on the caller's thread; with no observers registered the
     * response is dropped.
     */
    override fun notifyObserver(response: AbsResponse) {
        if (observers != null) {
            for (observer in observers!!) {
                observer.onResult(response)
            }
        }
    }

    override fun registerObserver(o: Observer) {
        if (observers == null) {
            observers = LinkedHashSet()
        }
        if (observers != null) {
            observers!!.add(o)
        }
    }

    override fun removeObserver(o: Observer) {
        if (observers != null) {
            observers!!.remove(o)
        }
    }

    /**
     * Feeds one received chunk. Dispatch happens only when the byte count reaches expectedLength
     * exactly; an overshoot dispatches nothing until the next header chunk.
     */
    fun receiveData(currPacket: Packet?, data: ByteArray) {
        if (data.size >= 4) {
            val byteBuffer = ByteBuffer.wrap(data)
            // ByteBuffer reads big-endian, so a chunk starts a new frame only when its first four
            // bytes are EF 01 EE 02.
            val assumedFlag = byteBuffer.int
            val nieFlag = 0xEF01EE02.toInt()

            if (assumedFlag == nieFlag) {
                // Payload length is the unsigned 16-bit big-endian value at bytes 8 and 9, so the
                // header chunk must be at least 12 bytes or getInt(8) throws. For example, bytes
                // 8-9 = 00 20 give 32 and an expectedLength of 46; a 20-byte first chunk is
                // buffered, and later chunks of 20 and 6 complete the frame.
                val payloadLength = byteBuffer.getInt(8).ushr(16) and 0xFFFF
                expectedLength = 14 + payloadLength
                // A header chunk restarts the count, abandoning progress on any earlier incomplete
                // frame.
                receivedLength = 0
                receivedLength += data.size
                // A header chunk longer than expectedLength matches neither branch, so it is
                // neither dispatched nor buffered.
                if (receivedLength == expectedLength) {
                    dispatchPayload(currPacket, data)
                } else if (receivedLength < expectedLength) {
                    buffer = ByteBuffer.allocate(expectedLength)
                    // Keep the first chunk (with the header) so the assembled packet is complete
                    buffer?.put(data)
                }
            } else {
                // Without a buffer the count still grows but nothing is stored. The buffer is not
                // released after dispatch, so each new frame has to begin with a header chunk.
                if (buffer != null) {
                    buffer!!.put(data)
                }
                receivedLength += data.size
                if (receivedLength == expectedLength) {
                    dispatchPayload(currPacket, buffer?.array())
                }
            }
        } else {
            // Chunks under 4 bytes cannot hold the marker, so they only ever extend a frame
            // already in progress.
            if (buffer != null) {
                buffer!!.put(data)
                receivedLength += data.size
                if (receivedLength == expectedLength) {
                    dispatchPayload(currPacket, buffer!!.array())
                }
            }
        }
    }

    /**
     * Decodes the frame into its payload and clears the pending timeout when appropriate. It then
     * selects a response type from the 16-bit command in the first two payload bytes; for command
     * 0x3030, the fourth byte picks the type.
     */
    fun dispatchPayload(currPacket: Packet?, data: ByteArray?) {
        try {
            val packet = Packet()
            var request: AbsRequest? = null
            // The pending request is copied onto the new Packet before decode runs.
            packet.request = currPacket?.request
            val payload = packet.decode(data)
            // For example, payload bytes 30 05 give cmd 0x3005, an OpenLockResponse. A first byte
            // of 0x80 or more sign-extends into a negative Int, but every comparison goes through
            // toShort(), which keeps only the low 16 bits.
            val cmd =
                (payload[0].toInt() shl 8) or (payload[1].toInt() and 0xFF)
            Logger.log("start parse payload cmd " + Integer.toHexString(cmd))
            Logger.log("receive packet payload is " + CryptoUtils.byte2HexStr(payload))

            // A response to the pending command (or a 0x30ff packet) clears its timeout
            if (currPacket != null && currPacket.subCommand == cmd.toShort() || cmd.toShort() == 0x30ff.toShort()) {
                currPacket?.timestamp = 0
                handler?.removeMessages(0)
            }
            when (cmd.toShort()) {
                0x3001.toShort() -> {
                    val addUserResponse = AddUserResponse()
                    addUserResponse.fromBytes(payload)
                    notifyObserver(addUserResponse)
                }

                0x3002.toShort() -> {
                    val deleteResponse = DeleteUserResponse()
                    deleteResponse.fromBytes(payload)
                    notifyObserver(deleteResponse)
                }

                0x3004.toShort() -> {
                    val resetLockResponse = ResetLockResponse()
                    resetLockResponse.fromBytes(payload)
                    notifyObserver(resetLockResponse)
                }

                0x3005.toShort() -> {
                    val openLockResponse = OpenLockResponse()
                    openLockResponse.fromBytes(payload)
                    notifyObserver(openLockResponse)
                }

                0x3030.toShort() -> {
                    // The sub-command is payload[3], so a 0x3030 payload shorter than 4 bytes
                    // throws and is reported as ParseException; sub-commands not listed here
                    // notify no observer.
                    when (payload[3].toInt()) {
                        // Add-password and delete-password replies share sub-command 3, so the
                        // type of the pending request decides which response is built. With no
                        // pending packet, or with another request type, UnknowCmdException is sent
                        // instead.
                        0x0003 -> {
                            if (currPacket != null) {
                                request = currPacket.request
                            }
                            if (request is AddPasswordRequest) {
                                val addPwdRes = AddPasswordResponse()
                                addPwdRes.fromBytes(payload)
                                notifyObserver(addPwdRes)
                            } else if (request is DeletePasswordRequest) {
                                val deletePwdRes = DeletePasswordResponse()
                                deletePwdRes.fromBytes(payload)
                                notifyObserver(deletePwdRes)
                            } else {
                                notifyObserver(UnknowCmdException.obtain())
                            }
                        }

                        0x0005 -> {
                            val queryPwdRes = QueryPasswordResponse()
                            queryPwdRes.fromBytes(payload)
                            notifyObserver(queryPwdRes)
                        }

                        0x0009 -> {
                            val addfingerprintRes = AddFingerprintResponse()
                            addfingerprintRes.fromBytes(payload)
                            notifyObserver(addfingerprintRes)
                        }

                        0x000a -> {
                            val queryfingerprintRes = QueryFingerprintResponse()
                            queryfingerprintRes.fromBytes(payload)
                            notifyObserver(queryfingerprintRes)
                        }

                        0x000b -> {
                            val deleteFingerprintRes = DeleteFingerprintResponse()
                            deleteFingerprintRes.fromBytes(payload)
                            notifyObserver(deleteFingerprintRes)
                        }

                        0x000C -> {
                            val setVolume = SetVolumeResponse()
                            setVolume.fromBytes(payload)
                            notifyObserver(setVolume)
                        }

                        0x000f -> {
                            val addCardRes = AddCardResponse()
                            addCardRes.fromBytes(payload)
                            notifyObserver(addCardRes)
                        }

                        0x0010 -> {
                            val queryCardRes = QueryCardResponse()
                            queryCardRes.fromBytes(payload)
                            notifyObserver(queryCardRes)
                        }

                        0x0011 -> {
                            val deleteCardRes = DeleteCardResponse()
                            deleteCardRes.fromBytes(payload)
                            notifyObserver(deleteCardRes)
                        }

                        0x0012 -> {
                            val controlCardRes = ControlCardResponse()
                            controlCardRes.fromBytes(payload)
                            notifyObserver(controlCardRes)
                        }

                        0x0013 -> {
                            val setWifi = SetWifiResponse()
                            setWifi.fromBytes(payload)
                            notifyObserver(setWifi)
                        }

                        0x0014 -> {
                            val setCardKeyResponse = SetCardKeyResponse()
                            setCardKeyResponse.fromBytes(payload)
                            notifyObserver(setCardKeyResponse)
                        }

                        0x0015 -> {
                            val getCardKeyResponse = GetCardKeyResponse()
                            getCardKeyResponse.fromBytes(payload)
                            notifyObserver(getCardKeyResponse)
                        }

                        0x0001 -> {
                            val nbGateway = NbGatewayResponse()
                            nbGateway.fromBytes(payload)
                            notifyObserver(nbGateway)
                        }

                        else -> {}
                    }
                }

                0x3008.toShort() -> {
                    val readLockRecordResponse = ReadLockRecordResponse()
                    readLockRecordResponse.fromBytes(payload)
                    notifyObserver(readLockRecordResponse)
                }

                0x3009.toShort() -> {
                    val synchronizeTimeResponse = SynchronizeTimeResponse()
                    synchronizeTimeResponse.fromBytes(payload)
                    notifyObserver(synchronizeTimeResponse)
                }

                0x300a.toShort() -> {
                    val readLockInfoResponse = ReadLockInfoResponse()
                    // remainingLength is taken from the decoded packet's headerLength and set
                    // before fromBytes is called.
                    readLockInfoResponse.remainingLength = packet.headerLength
                    readLockInfoResponse.fromBytes(payload)
                    notifyObserver(readLockInfoResponse)
                }

                0x300b.toShort() -> {
                    val transferResponse = FirmwareUpdateResponse()
                    transferResponse.fromBytes(payload)
                    notifyObserver(transferResponse)
                }

                0x300c.toShort() -> {
                    val firmwareTransferResponse = FirmwareTransferResponse()
                    firmwareTransferResponse.fromBytes(payload)
                    notifyObserver(firmwareTransferResponse)
                }

                // Three command codes share one response type.
                0x3092.toShort(), 0x3093.toShort(), 0x3094.toShort() -> {
                    val privateKeyResponse = PrivateKeyResponse()
                    privateKeyResponse.fromBytes(payload)
                    notifyObserver(privateKeyResponse)
                }

                else -> {
                    notifyObserver(UnknowCmdException.obtain())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            notifyObserver(ParseException.obtain())
        }
    }
}
