/*
 * Turns an incoming lock request into the first frame written to the lock, and offers helpers that
 * each build one follow-up request from an earlier one and write it through icinLock. handle
 * routes by request type: key-changing requests either open with a sign key request or record a
 * PrivateKey and go on to the comm key request, lock info reads go out unchanged, and all others
 * reuse a PrivateKey held by ICINLock or ask the lock to check the user's permission. Several
 * helpers set the caller's request.commKey to its lockId, and Packet encrypts with that commKey.
 */
package app.lockcommand

import com.ixrirex.liblock.ICINLock
import com.ixrirex.liblock.Packet
import com.ixrirex.liblock.request.AbsRequest
import com.ixrirex.liblock.request.AddUserRequest
import com.ixrirex.liblock.request.CheckUserPermissionRequest
import com.ixrirex.liblock.request.CommKeyRequest
import com.ixrirex.liblock.request.DeleteUserRequest
import com.ixrirex.liblock.request.FirmwareTransferRequest
import com.ixrirex.liblock.request.FirmwareUpdateRequest
import com.ixrirex.liblock.request.GetCardKeyRequest
import com.ixrirex.liblock.request.NbGatewayRequest
import com.ixrirex.liblock.request.ReadLockInfoRequest
import com.ixrirex.liblock.request.ReadLockRecordRequest
import com.ixrirex.liblock.request.ResetLockRequest
import com.ixrirex.liblock.request.SetCardKeyRequest
import com.ixrirex.liblock.request.SignKeyRequest
import com.ixrirex.liblock.request.SynchronizeTimeRequest
import app.keystore.PrivateKey
import util.Logger

class LockCommandHandler:PacketHandler {
    override fun handle(packet: Packet?, icinLock: ICINLock) {
        // A null packet or a null request matches no type and falls to the else branch, which then
        // looks up a key with null ids.
        when (packet?.request) {
            is AddUserRequest, is DeleteUserRequest, is ResetLockRequest, is FirmwareUpdateRequest,
            is GetCardKeyRequest, is SetCardKeyRequest, is NbGatewayRequest -> {

                //添加role为0xff的用户或固件升级时，先发送SignKey请求
                val request = packet.request
                // && binds tighter than ||, so this means an AddUserRequest whose role is 0xff,
                // which toByte turns into -1, or any FirmwareUpdateRequest; an AddUserRequest with
                // role 0x01, or a DeleteUserRequest, takes the else branch.
                if (request is AddUserRequest && request.role == 0xff.toByte() || request is FirmwareUpdateRequest) {
                    sendSignKey(request, icinLock)
                } else {
                    // let yields null for a null authKey, so the line shows "***" when a key is
                    // present and "null" when it is missing, never the key itself.
                    Logger.debug("signKey is " + request?.authKey?.let { "***" })

                    // The record is built from the request: superAdminId becomes userId, authKey
                    // becomes signKey, and commKey stays null.
                    val userPrivateKey = PrivateKey()
                    userPrivateKey.lockId = request?.lockId
                    userPrivateKey.userId = request?.superAdminId
                    userPrivateKey.signKey = request?.authKey
                    // Stored by lock id and superAdminId, whereas the else branch below queries
                    // getPrivateKey with lock id and optionUserId.
                    icinLock.setPrivateKey(userPrivateKey.lockId, userPrivateKey.userId, userPrivateKey)

                    // request.authKey is already set here, so sendCommKey forwards it in the
                    // CommKeyRequest.
                    sendCommKey(request, icinLock)
                }
            }

            is ReadLockInfoRequest -> {
                // Lock info reads skip the key exchange; the packet is written as received.
                icinLock.write(packet)
            }
            else -> {
                //从app本地查询是否有权限，有则生成AuthKey，走0x3093流程
                val userId = packet?.request?.optionUserId
                val lockId = packet?.request?.lockId
                // With a held record, its signKey is written into the request's authKey and the
                // comm key request follows; without one, the lock gets a permission check carrying
                // the request's authCode.
                val userPrivateKey = icinLock.getPrivateKey(lockId, userId)
                if (userPrivateKey == null) {
                    sendCheckUserPermission(packet?.request, icinLock)
                } else {
                    packet?.request?.authKey = userPrivateKey.signKey
                    sendCommKey(packet?.request, icinLock)
                }
            }
        }
    }


    /**
     * 发送SignKey请求
     */
    fun sendSignKey(request: AbsRequest?, icinLock: ICINLock) {
        // Overwrites the caller's commKey with lockId, so frames later built from this request,
        // and Packet's encryption of it, use the lock id as key; under Packet's default cipherMode
        // 0x13 that string is parsed as hex.
        request?.commKey = request?.lockId
        val signKeyRequest = SignKeyRequest()
        signKeyRequest.lockId = request?.lockId
        signKeyRequest.superAdminId = request?.superAdminId
        signKeyRequest.keyId = request?.keyId
        // The new request also carries lockId as commKey, which Packet uses when encrypting this
        // frame.
        signKeyRequest.commKey = request?.lockId
        icinLock.write(signKeyRequest.packet())
    }

    /**
     * 发送检查权限请求
     */
    fun sendCheckUserPermission(request: AbsRequest?, icinLock: ICINLock) {
        // Same commKey overwrite as sendSignKey; the permission check names optionUserId as the
        // user and passes the request's authCode through.
        request?.commKey = request?.lockId
        val checkUserPermissionRequest = CheckUserPermissionRequest()
        checkUserPermissionRequest.lockId = request?.lockId
        checkUserPermissionRequest.superAdminId = request?.superAdminId
        checkUserPermissionRequest.keyId = request?.keyId
        checkUserPermissionRequest.userId = request?.optionUserId
        checkUserPermissionRequest.commKey = request?.lockId
        checkUserPermissionRequest.authCode = request?.authCode
        Logger.debug("0x3094 userId -> " + checkUserPermissionRequest.userId + ", authCode -> " + checkUserPermissionRequest.authCode)
        icinLock.write(checkUserPermissionRequest.packet())
    }

    /**
     * 发送读锁基本信息
     */
    fun sendReadLockInfo(request: AbsRequest?, icinLock: ICINLock) {
        // Only lockId is copied from the source request; unlike the key-exchange helpers, no
        // commKey is set here.
        val readLockInfoRequest = ReadLockInfoRequest()
        readLockInfoRequest.lockId = request?.lockId
        icinLock.write(readLockInfoRequest.packet())
    }


    /**
     * 发送同步时间请求
     */
    fun sendSynchronizeTime(request: AddUserRequest?, icinLock: ICINLock) {
        val synchronizeTimeRequest = SynchronizeTimeRequest()
        synchronizeTimeRequest.lockId = request?.lockId
        synchronizeTimeRequest.userId = request?.userId
        // A null request or a null nowTime sends 0 as the time.
        synchronizeTimeRequest.nowTime = request?.nowTime ?: 0
        synchronizeTimeRequest.nbDomainIP = request?.nbIp
        // commKey is taken as the request already holds it, for example the lockId that
        // sendSignKey or sendCommKey wrote into it.
        synchronizeTimeRequest.commKey = request?.commKey
        icinLock.write(synchronizeTimeRequest.packet())
    }

    /**
     * 发送授权后请求
     */
    fun sendCommKey(request: AbsRequest?, icinLock: ICINLock) {
        // Replaces any earlier commKey with lockId, so the commKey copied below is the lock id
        // whenever request is non-null.
        request?.commKey = request?.lockId
        val commKeyRequest = CommKeyRequest()
        commKeyRequest.lockId = request?.lockId
        commKeyRequest.superAdminId = request?.superAdminId
        commKeyRequest.keyId = request?.keyId
        commKeyRequest.optionUserId = request?.optionUserId
        commKeyRequest.userId = request?.userId
        commKeyRequest.commKey = request?.commKey
        // authKey is whatever handle placed in the request: the caller's own authKey or a stored
        // signKey.
        commKeyRequest.authKey = request?.authKey
        Logger.debug("0x3093 optionUserId -> " + commKeyRequest.optionUserId + ", userId -> " + commKeyRequest.userId + ", authCode -> " + commKeyRequest.authCode)
        icinLock.write(commKeyRequest.packet())
    }

    /**
     * 发送NB网关请求
     */
    fun sendNbGateway(request: AddUserRequest?, icinLock: ICINLock) {
        val nbGatewayRequest = NbGatewayRequest()
        // No lock id is set; the frame carries only the gateway address, port and the request's
        // existing commKey.
        nbGatewayRequest.nbGwIp = request?.nbIp
        nbGatewayRequest.nbGwPort = request?.nbPort
        nbGatewayRequest.commKey = request?.commKey
        icinLock.write(nbGatewayRequest.packet())
    }

    /**
     * 发送升级请求
     */
    fun sendFirmwareTransfer(request: FirmwareUpdateRequest?, file: ByteArray?, icinLock: ICINLock) {
        val firmwareTransferRequest = FirmwareTransferRequest()
        // Missing request fields fall back to 0, and dataOffset and dataLen are copied from the
        // request, not derived from file.
        firmwareTransferRequest.token = request?.token ?: 0
        firmwareTransferRequest.fileSize = request?.fileSize ?: 0
        firmwareTransferRequest.dataOffset = request?.dataOffset ?: 0
        firmwareTransferRequest.dataLen = request?.dataLen ?: 0
        firmwareTransferRequest.data = file
        icinLock.write(firmwareTransferRequest.packet())
    }


    /**
     * 读取开锁记录
     */
    fun sendReadLockRecord(request: AbsRequest?, operStatus: Short, icinLock: ICINLock) {
        val readLockRecordRequest = ReadLockRecordRequest()
        readLockRecordRequest.lockId = request?.lockId
        readLockRecordRequest.superAdminId = request?.superAdminId
        readLockRecordRequest.keyId = request?.keyId
        readLockRecordRequest.userId = request?.userId
        readLockRecordRequest.commKey = request?.commKey
        readLockRecordRequest.authCode = request?.authCode
        // operStatus goes into the from field, while commKey and authCode are copied unchanged
        // from the source request.
        readLockRecordRequest.from = operStatus
        icinLock.write(readLockRecordRequest.packet())
    }
}
