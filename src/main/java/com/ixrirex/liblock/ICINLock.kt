/*
 * Drives a Bluetooth LE lock through one shared instance. It scans and connects through
 * BleManager, binds the lock's GATT service, writes encoded request packets and sends each parsed
 * reply to a single caller callback. A request enters through send, which builds a Packet and
 * hands it to LockCommandHandler. Notifications subscribed in initGatt pass incoming bytes to
 * ResponseParser, whose results reach onResult. onResult either ends the exchange through
 * callbackInvoke or continues it: it signs a lock-issued token and rewrites the same packet,
 * chains key fetches, or pushes the next firmware chunk. mCurrInPacket, mCurrOutPacket and
 * mSendCallback hold one exchange at a time, so a new send replaces whatever was in flight.
 */
package com.ixrirex.liblock

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.keystore.PrivateKey
import app.lockcommand.LockCommandHandler
import log.Logger
import auth.AuthManager
import auth.LockNameFilter
import auth.ResponseParser
import auth.SignatureUtils
import com.ixrirex.fastble.BleManager
import com.ixrirex.fastble.callback.BleGattCallback
import com.ixrirex.fastble.callback.BleMtuChangedCallback
import com.ixrirex.fastble.callback.BleNotifyCallback
import com.ixrirex.fastble.callback.BleScanCallback
import com.ixrirex.fastble.callback.BleWriteCallback
import com.ixrirex.fastble.data.BleDevice
import com.ixrirex.fastble.exception.BleException
import com.ixrirex.fastble.exception.TimeoutException
import com.ixrirex.fastble.scan.BleScanRuleConfig
import com.ixrirex.liblock.listener.BleConnectCallback
import com.ixrirex.liblock.listener.BleSendCallback
import com.ixrirex.liblock.listener.Observer
import com.ixrirex.liblock.request.AbsRequest
import com.ixrirex.liblock.request.AddUserRequest
import com.ixrirex.liblock.request.FirmwareUpdateRequest
import com.ixrirex.liblock.request.ReadLockInfoRequest
import com.ixrirex.liblock.request.SynchronizeTimeRequest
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
import com.ixrirex.liblock.response.TimeOutResponse
import com.ixrirex.liblock.response.UnknowCmdException
import com.ixrirex.liblock.util.LockUtils
import com.tmc.libprotocol.utils.CryptoUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements Observer so ResponseParser can hand each decoded reply to onResult. The private
 * constructor means the class is only reached through the companion's instance.
 */
class ICINLock private constructor() : Observer {

    /**
     * Caches key pairs under the string concatenation lockId + userId, and a null part becomes the
     * text "null". For example, lockId "L1" with a null userId gives the key "L1null". Entries
     * live only in memory until one of the clearPrivateKey overloads, or a delete or reset reply,
     * removes them.
     */
    private val mPrivateKeyMap: MutableMap<String, PrivateKey> = mutableMapOf()

    /**
     * Device bound by initGatt. write and watchNotify both address it, so only one lock at a time
     * is the target of sends.
     */
    private var mBleDevice: BleDevice? = null

    /**
     * Set by initGatt to the first matching service. If no service matches on a later connect, it
     * keeps its earlier value (null at first), because initGatt does not reset it.
     */
    private var mGattServiceUUID: String? = null

    /**
     * Characteristic subscribed for notifications; reply bytes from the lock arrive on it.
     */
    private var mCharacteristicRecvUUID: String? = null

    /**
     * Characteristic that write sends encoded packets to.
     */
    private var mCharacteristicSendUUID: String? = null

    /**
     * Packet built from the caller's request in send. The onResult branches read its request to
     * pick keys and sign tokens, change that same request in place, and write it again.
     */
    private var mCurrInPacket: Packet? = null

    /**
     * Last packet passed to write. The parser receives it with each notification, and the timeout
     * handler reads its timestamp, version and subCommand.
     */
    private var mCurrOutPacket: Packet? = null

    /**
     * Sole receiver of results. Each send overwrites it and releaseCallback clears it, so results
     * after a clear go nowhere.
     */
    private var mSendCallback: BleSendCallback? = null

    /**
     * Bound to the main looper, so the delayed timeout message scheduled by write is handled on
     * the main thread. The same handler is given to ResponseParser.
     */
    private val mainHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_TIME_OUT_DELAY) {
                Logger.log("msg time out, request time is ${mCurrOutPacket?.timestamp}")
                // A packet stamped by write has a non-zero timestamp and passes this check. When
                // no packet is current, null differs from 0L and also passes, but the version
                // check below then fails, so nothing is reported.
                if (mCurrOutPacket?.timestamp != 0L) {
                    // Only packets whose version byte is 0x01 produce a timeout result; packets of
                    // other versions only log here.
                    if (mCurrOutPacket?.version == 0x01.toByte()) {
                        // 0x60: request timed out
                        mSendCallback?.onResponse(
                            0x60.toByte(),
                            TimeOutResponse.obtain(mCurrOutPacket?.subCommand)
                        )
                    }
                }

            }
        }
    }

    /**
     * Built with mainHandler during construction, with this instance registered as its observer,
     * so that parsed replies reach onResult.
     */
    private var mParseResponse: ResponseParser? = ResponseParser(mainHandler).apply {
        registerObserver(this@ICINLock)
    }

    /**
     * Receives each new packet from send and each follow-up step chosen in onResult (comm key,
     * time sync, gateway, firmware chunk, record read), with this instance passed in.
     */
    private val sendIntercept: LockCommandHandler = LockCommandHandler()

    /**
     * Coroutine scope on the main dispatcher. connect uses it to delay the MTU request after a
     * successful connection.
     */
    val mainScope = MainScope()

    /**
     * Common exit that reports a status and an optional response to the current callback. Every
     * call in this class passes false for isNeedDisconnect, so the disconnect branch is not taken
     * by them.
     */
    private fun callbackInvoke(
        status: Byte,
        response: AbsResponse?,
        isNeedDisconnect: Boolean
    ) {
        // Disconnecting comes before the callback, so a caller would get the result after the
        // links are closed.
        if (isNeedDisconnect) {
            disconnectAll()
        }
        // With a null callback, for example after releaseCallback, the result is dropped.
        mSendCallback?.onResponse(status, response)
    }

    companion object {
        /**
         * The only message what value mainHandler acts on. write removes any pending one before it
         * schedules a new one.
         */
        const val MSG_TIME_OUT_DELAY = 0

        @Volatile
        private var instanceRef: ICINLock? = null
        val instance: ICINLock
            get() = instanceRef ?: synchronized(this) {
                instanceRef ?: ICINLock().also { instanceRef = it }
            }
    }

    /**
     * Meant to run before scanning, connecting or sending. It initializes logging, the BLE manager
     * with the application context, and the auth manager.
     */
    fun init(app: Application) {
        Logger.init(app)
        BleManager.getInstance().init(app)
        AuthManager.instance.init()
    }

    fun enableBluetooth() {
        BleManager.getInstance().enableBluetooth()
    }

    /**
     * Passes the count and interval straight to BleManager and returns this, so it can be chained
     * with setConnectOverTime.
     */
    fun setReConnectCount(reconnectCount: Int, interval: Long): ICINLock {
        BleManager.getInstance().setReConnectCount(reconnectCount, interval)
        return this
    }

    /**
     * Forwards the connect timeout to BleManager and returns this for chaining.
     */
    fun setConnectOverTime(connectOverTime: Long): ICINLock {
        BleManager.getInstance().setConnectOverTime(connectOverTime)
        return this
    }

    fun initScanRule(config: BleScanRuleConfig) {
        BleManager.getInstance().initScanRule(config)
    }

    fun scanDevices(callback: BleScanCallback) {
        BleManager.getInstance().scan(callback)
    }

    fun cancelScan() {
        BleManager.getInstance().cancelScan()
    }

    /**
     * Scans until the first device whose name LockNameFilter accepts, stops the scan and reports
     * that name's first 17 characters as the lock id. If the scan finishes with no match, it
     * reports null. found stops the finish callback from also reporting null after a match.
     */
    fun getLockIdByScanDevice(callback: (String?) -> Unit) {
        var found = false
        scanDevices(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {

            }

            override fun onScanning(result: BleDevice?) {
                if (!LockNameFilter.isValid(result?.name)) {
                    return
                }
                found = true
                cancelScan()
                // substring throws if the name is shorter than 17 characters, so this relies on
                // LockNameFilter passing only names of at least that length.
                callback.invoke(result?.name?.substring(0, 17))
            }

            override fun onScanFinished(scanResultList: MutableList<BleDevice>?) {
                if (!found) {
                    callback.invoke(null)
                }
            }
        })
    }

    /**
     * Connects by MAC and tells the caller of success only after the GATT service is bound and the
     * MTU step has settled, whether that step succeeded or failed. Connect failures and
     * disconnects pass straight through to the caller.
     */
    fun connect(mac: String?, callback: BleConnectCallback?) {
        Logger.log("start connect $mac")
        BleManager.getInstance().connect(mac, object : BleGattCallback() {
            override fun onStartConnect() {
            }

            override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                callback?.onConnectFail(bleDevice, exception)
            }

            override fun onConnectSuccess(
                bleDevice: BleDevice?,
                gatt: BluetoothGatt?,
                status: Int
            ) {
                Logger.log("connect success ${bleDevice?.name}")
                // Binds the service and starts notifications before the MTU change, so replies can
                // be received by the time the caller hears that the link is up.
                initGatt(bleDevice)
                mainScope.launch {
                    // Waits 100 ms on the main scope before asking for an MTU of 512 bytes.
                    delay(100)
                    BleManager.getInstance().setMtu(
                        bleDevice,
                        512,
                        object : BleMtuChangedCallback() {
                            override fun onSetMTUFailure(exception: BleException?) {
                                Logger.log("onSetMTUFailure $exception")
                                // When the MTU request fails, writes are split into 20-byte
                                // pieces. That size fits the default ATT MTU of 23 bytes less its
                                // 3-byte header.
                                BleManager.getInstance().setSplitWriteNum(20)
                                callback?.onConnectSuccess(bleDevice, gatt, status)
                            }

                            override fun onMtuChanged(mtu: Int) {
                                Logger.log("onMtuChanged mtu:$mtu")
                                // ATT spends 3 bytes of each packet on its header, so the payload
                                // per write is mtu - 3. For example, an MTU of 512 gives 509-byte
                                // pieces, and 185 gives 182.
                                BleManager.getInstance().setSplitWriteNum(mtu - 3)
                                callback?.onConnectSuccess(bleDevice, gatt, status)
                            }
                        })
                }
            }

            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                device: BleDevice?,
                gatt: BluetoothGatt?,
                status: Int
            ) {
                callback?.onDisConnected(isActiveDisConnected, device, gatt, status)
            }
        })
    }

    fun isConnected(mac: String?): Boolean {
        return BleManager.getInstance().isConnected(mac)
    }

    /**
     * Drops every connection BleManager holds, not only the lock's. onResult does not clear the
     * current packet or callback here.
     */
    fun disconnectAll() {
        BleManager.getInstance().disconnectAllDevice()
    }

    fun isSupportBle(): Boolean {
        return BleManager.getInstance().isSupportBle
    }

    fun isBluetoothEnable(): Boolean {
        return BleManager.getInstance().isBlueEnable
    }

    /**
     * Uses the same concatenated key as the lookups in onResult, so a pair stored here is found
     * when a token is later signed for that lock and user.
     */
    internal fun setPrivateKey(lockId: String?, userId: String?, privateKey: PrivateKey) {
        mPrivateKeyMap[lockId + userId] = privateKey
    }

    internal fun getPrivateKey(lockId: String?, userId: String?): PrivateKey? {
        return mPrivateKeyMap[lockId + userId]
    }

    /**
     * Removes one exact entry; if no entry has that key, the map is left unchanged.
     */
    fun clearPrivateKey(lockId: String?, userId: String?) {
        mPrivateKeyMap.remove(lockId + userId)
    }

    /**
     * Removes every entry whose key contains lockId anywhere, not only as a prefix. For example,
     * clearing "AB" also removes an entry keyed "XABY". A null lockId returns at once.
     */
    fun clearPrivateKey(lockId: String?) {
        lockId ?: return
        // Uses the iterator's remove so entries can be deleted while the loop walks the map
        // without a concurrent-modification error.
        val iterator = mPrivateKeyMap.iterator()
        while (iterator.hasNext()) {
            val (key, _) = iterator.next()
            if (key.indexOf(lockId) != -1) {
                iterator.remove()
            }
        }
    }

    /**
     * Stores the device, then takes the first service whose UUID string starts with "0000fff0". It
     * records that service's receive and send characteristics by their prefixes. Notifications
     * start as soon as the receive characteristic is found.
     */
    internal fun initGatt(device: BleDevice?) {
        mBleDevice = device
        for (item in BleManager.getInstance().getBluetoothGattServices(device)) {
            val serviceUuid = item.uuid.toString()
            if (!serviceUuid.startsWith("0000fff0")) {
                continue
            }
            Logger.log("service uuid -> $serviceUuid")
            mGattServiceUUID = serviceUuid
            for (characteristic in item.characteristics) {
                val characteristicUuid = characteristic.uuid.toString()
                if (characteristicUuid.startsWith("0000fff1")) {
                    mCharacteristicRecvUUID = characteristicUuid
                    // watchNotify reads mBleDevice, mGattServiceUUID and mCharacteristicRecvUUID,
                    // and all three are set before this call.
                    watchNotify()
                } else if (characteristicUuid.startsWith("0000fff2")) {
                    mCharacteristicSendUUID = characteristicUuid
                }
            }
            // Only the first matching service is used; later services are not inspected.
            break
        }
    }

    /**
     * Subscribes to the receive characteristic. Each notification goes to ResponseParser together
     * with the packet last written, and the parser's results come back through onResult because
     * this instance is its registered observer.
     */
    private fun watchNotify() {
        BleManager.getInstance().notify(
            mBleDevice,
            mGattServiceUUID,
            mCharacteristicRecvUUID,
            object : BleNotifyCallback() {
                override fun onNotifySuccess() {
                    Logger.log("onNotifySuccess")
                }

                override fun onNotifyFailure(exception: BleException?) {
                    Logger.log("onNotifyFailure")
                }

                override fun onCharacteristicChanged(data: ByteArray?) {
                    // Null notifications are ignored.
                    data?.let {
                        Logger.log("receive message data length ${CryptoUtils.byte2HexStr(data)}")
                        mParseResponse?.receiveData(mCurrOutPacket, data)

                    }
                }
            })
    }

    /**
     * Records the packet as the current outgoing one, writes its encoded bytes and starts a fresh
     * timeout. Write success and failure are only logged, so this method tells the caller nothing
     * about a failed write.
     */
    internal fun write(packet: Packet?) {
        mCurrOutPacket = packet
        BleManager.getInstance().write(
            mBleDevice,
            mGattServiceUUID,
            mCharacteristicSendUUID,
            packet?.encode(),
            object : BleWriteCallback() {
                override fun onWriteSuccess(
                    current: Int,
                    total: Int,
                    justWrite: ByteArray?
                ) {
                    Logger.log("onWriteSuccess current:$current, total:$total")
                }

                override fun onWriteFailure(exception: BleException?) {
                    Logger.log("onWriteFailure $exception")
                }
            })
        // Stamps the send time after the write call, so the timeout handler sees a non-zero
        // timestamp for this packet.
        mCurrOutPacket?.timestamp = System.currentTimeMillis()
        // Cancels any earlier timeout so only the latest write can time out. Each resend from
        // onResult therefore restarts the countdown.
        mainHandler.removeMessages(MSG_TIME_OUT_DELAY)
        // If the packet is null, or its timeout is null, the message is scheduled with a 0 ms
        // delay.
        mainHandler.sendEmptyMessageDelayed(
            MSG_TIME_OUT_DELAY,
            mCurrOutPacket?.timeoutMillis ?: 0L
        )
    }

    /**
     * Entry point for a request. It stores the callback, derives the MAC from the request's
     * lockId, and hands the built packet to LockCommandHandler only if that MAC is connected. The
     * packet stays in mCurrInPacket so onResult can use its request in later steps.
     */
    fun send(request: AbsRequest?, callback: BleSendCallback?) {
        Logger.log("send request cmd ${request?.cmdID?.toString(16)}")
        // Set before the connection check, so the not-connected status reaches this same callback.
        mSendCallback = callback
        val mac = LockUtils.getMacFromLockId(request?.lockId)
        if (isConnected(mac)) {
            // Replaces the packet of any earlier exchange. From here on, onResult handles replies
            // against this new request.
            mCurrInPacket = request?.packet()
            sendIntercept.handle(mCurrInPacket, this)
        } else {
            // 0x68: lock not connected
            callbackInvoke(0x68.toByte(), null, false)
        }
    }

    /**
     * Dispatches each reply by its type. Status 0 mostly ends the exchange with the response
     * attached. Status 6 carries a token that is signed with a cached signKey and written again in
     * the same packet. PrivateKeyResponse steps chain key fetches, and firmware replies drive the
     * chunked transfer. Most other statuses end with a null response. Response types not listed
     * here produce no callback.
     */
    override fun onResult(response: AbsResponse) {
        Logger.log("response status is 0x${response?.status?.toString(16)}")
        when (response) {
            is AddUserResponse -> when (response.status.toInt()) {
                // Success: attaches the super admin's cached signKey as authKey. For any role
                // other than 0xFF it also signs an authCode for the new user, then reports.
                0 -> {
                    val request = mCurrInPacket?.request
                    val privateKey = mPrivateKeyMap[mCurrInPacket?.request?.lockId +
                            mCurrInPacket?.request?.superAdminId]
                    response.authKey = privateKey?.signKey
                    if (request is AddUserRequest &&
                        request.role != 0xFF.toByte()
                    ) {
                        response.authCode = SignatureUtils.userSign(
                            mCurrInPacket?.request?.superAdminId,
                            mCurrInPacket?.request?.keyId,
                            mCurrInPacket?.request?.userId,
                            response.authKey
                        )
                    }
                    callbackInvoke(response.status, response, false)
                    // For role 0xFF with a non-zero nowTime, a time sync follows the reply to the
                    // caller. Its own reply is reported only if the current request is then a
                    // SynchronizeTimeRequest.
                    if (request is AddUserRequest &&
                        request.role == 0xFF.toByte()
                    ) {
                        request.nowTime.apply {
                            if (this != 0) {
                                sendIntercept.sendSynchronizeTime(
                                    request,
                                    this@ICINLock
                                )
                            }
                        }
                    }
                }
                // the lock answered with a token: sign it and send the request again
                6 -> {
                    // Looks up the key under lockId + superAdminId, the same key the 0x3092 branch
                    // stores. If no entry exists, tokenSign receives a null signKey.
                    val privateKey =
                        mPrivateKeyMap[mCurrInPacket?.request?.lockId +
                                mCurrInPacket?.request?.superAdminId]
                    mCurrInPacket?.request?.authCode =
                        SignatureUtils.tokenSign(
                            mCurrInPacket?.request?.superAdminId,
                            mCurrInPacket?.request?.keyId,
                            response.token,
                            privateKey?.signKey
                        )
                    mCurrInPacket?.request?.token = response.token
                    // authCodeLen is set to 16 next to the token and the signed authCode before
                    // the same packet is written again.
                    mCurrInPacket?.request?.authCodeLen = 16
                    // key material is masked in the log
                    Logger.log("signKey is ${if (privateKey?.signKey == null) null else "***"}")
                    Logger.log("authCode is ${if (mCurrInPacket?.request?.authCode == null) null else "***"}")
                    // Resends the same packet, now carrying token and authCode. write restarts the
                    // timeout.
                    write(mCurrInPacket)
                }
                else -> callbackInvoke(response.status, null, false)
            }
            is NbGatewayResponse -> {
                // In an add-user flow the gateway reply is an intermediate step, and the stored
                // add-user packet is written next whatever the gateway status is.
                if (mCurrInPacket?.request is AddUserRequest) {
                    write(mCurrInPacket)
                } else {
                    if (response.status.toInt() == 0) {
                        callbackInvoke(response.status, response, false)
                    } else {
                        callbackInvoke(response.status, null, false)
                    }
                }
            }
            is PrivateKeyResponse -> when (response.status.toInt()) {
                // A successful key reply continues the setup chain according to its cmdID. A
                // status-0 reply with any other cmdID gives no callback.
                0 -> when (response.cmdID) {
                    // private key of the super admin
                    0x3092.toShort() -> {
                        // Caches the returned pair under lockId + superAdminId, sets signKey as
                        // the request's authKey, then asks for the comm key. The 0x3093 reply
                        // continues the chain.
                        val privateKey = PrivateKey().apply {
                            lockId = mCurrInPacket?.request?.lockId
                            userId = mCurrInPacket?.request?.superAdminId
                            commKey = response.commKey
                            signKey = response.signKey
                        }
                        mPrivateKeyMap[privateKey.lockId + privateKey.userId] = privateKey
                        mCurrInPacket?.request?.authKey = response.signKey
                        sendIntercept.sendCommKey(mCurrInPacket?.request, this)
                    }
                    // communication key
                    0x3093.toShort() -> {
                        // With the comm key set, an add-user request for role 0xFF with both nbIp
                        // and nbPort goes to the gateway step first, and that reply then writes
                        // the packet. Any other add-user request is written now. Other request
                        // types have authCode cleared before the write.
                        val registerRequest = mCurrInPacket?.request
                        registerRequest?.commKey = response.commKey
                        if (registerRequest is AddUserRequest) {
                            if (registerRequest.role == 0xFF.toByte()) {
                                if (!TextUtils.isEmpty(registerRequest.nbIp) &&
                                    !TextUtils.isEmpty(registerRequest.nbPort)
                                ) {
                                    sendIntercept.sendNbGateway(registerRequest, this)
                                    // Returns so the packet is written only once, by the
                                    // NbGatewayResponse branch.
                                    return
                                }
                            }
                            write(mCurrInPacket)
                        } else {
                            registerRequest?.authCode = null
                            write(mCurrInPacket)
                        }
                    }
                    // private key of the operating user
                    0x3094.toShort() -> {
                        // Same as 0x3092, but stored under the operating user's id (optionUserId).
                        // The password, card, fingerprint and firmware branches look up that key.
                        val privateKey = PrivateKey().apply {
                            lockId = mCurrInPacket?.request?.lockId
                            userId = mCurrInPacket?.request?.optionUserId
                            commKey = response.commKey
                            signKey = response.signKey
                        }
                        mPrivateKeyMap[privateKey.lockId + privateKey.userId] = privateKey
                        mCurrInPacket?.request?.authKey = response.signKey
                        sendIntercept.sendCommKey(mCurrInPacket?.request, this)
                    }
                    else -> {
                    }
                }
                else -> {
                    // A failed comm-key fetch drops the pair cached for lockId + optionUserId. For
                    // example, lockId "L1" with optionUserId "U2" removes the key "L1U2", while an
                    // entry under superAdminId stays.
                    if (response.cmdID == 0x3093.toShort()) {
                        clearPrivateKey(
                            mCurrInPacket?.request?.lockId,
                            mCurrInPacket?.request?.optionUserId
                        )
                    }
                    callbackInvoke(response.status, null, false)
                }
            }
            is SynchronizeTimeResponse -> {
                // Reported only when the current request is a time sync. A time-sync reply to any
                // other request produces no callback.
                if (mCurrInPacket?.request is SynchronizeTimeRequest) {
                    callbackInvoke(response.status, response, false)
                }
            }
            is ReadLockInfoResponse -> {
                if (response.status.toInt() == 0) {
                    // A successful lock-info reply reaches the caller only if a
                    // ReadLockInfoRequest is current. Failures are reported whatever the request
                    // is.
                    if (mCurrInPacket?.request is ReadLockInfoRequest) {
                        callbackInvoke(response.status, response, false)
                    }
                } else {
                    callbackInvoke(response.status, null, false)
                }
            }
            is DeleteUserResponse -> when (response.status.toInt()) {
                0 -> {
                    val request = mCurrInPacket?.request
                    // On success the deleted user's cached pair (lockId + userId) is removed.
                    clearPrivateKey(request?.lockId, request?.userId)
                    callbackInvoke(response.status, response, false)
                }
                // Token retry signed by tokenSign with the super admin's key, the same way as the
                // add-user retry.
                6 -> {
                    val privateKey =
                        mPrivateKeyMap[mCurrInPacket?.request?.lockId +
                                mCurrInPacket?.request?.superAdminId]
                    mCurrInPacket?.request?.token = response.token
                    mCurrInPacket?.request?.authCodeLen = 16
                    mCurrInPacket?.request?.authCode =
                        SignatureUtils.tokenSign(
                            mCurrInPacket?.request?.superAdminId,
                            mCurrInPacket?.request?.keyId,
                            response.token,
                            privateKey?.signKey
                        )
                    write(mCurrInPacket)
                }
                else -> {
                    callbackInvoke(response.status, null, false)
                }
            }
            is ResetLockResponse -> when (response.status.toInt()) {
                0 -> {
                    // A reset removes every cached pair whose map key contains this lockId.
                    clearPrivateKey(mCurrInPacket?.request?.lockId)
                    callbackInvoke(response.status, response, false)
                }
                6 -> {
                    val privateKey =
                        mPrivateKeyMap[mCurrInPacket?.request?.lockId +
                                mCurrInPacket?.request?.superAdminId]
                    mCurrInPacket?.request?.token = response.token
                    mCurrInPacket?.request?.authCodeLen = 16
                    // Reset signs with lockTokenSign, which takes the lockId instead of user ids.
                    mCurrInPacket?.request?.authCode =
                        SignatureUtils.lockTokenSign(
                            mCurrInPacket?.request?.lockId,
                            response.token,
                            privateKey?.signKey
                        )
                    write(mCurrInPacket)
                }
                else -> {
                    callbackInvoke(response.status, null, false)
                }
            }
            is OpenLockResponse -> when (response.status.toInt()) {
                0 -> {
                    callbackInvoke(response.status, response, false)
                }
                6 -> {
                    // Opening signs with the requesting user's own key (lockId + userId) through
                    // userTokenSign.
                    val privateKey =
                        mPrivateKeyMap[mCurrInPacket?.request?.lockId +
                                mCurrInPacket?.request?.userId]
                    mCurrInPacket?.request?.token = response.token
                    mCurrInPacket?.request?.authCodeLen = 16
                    mCurrInPacket?.request?.authCode =
                        SignatureUtils.userTokenSign(
                            mCurrInPacket?.request?.keyId,
                            mCurrInPacket?.request?.userId,
                            response.token,
                            privateKey?.signKey
                        )
                    write(mCurrInPacket)
                }
                else -> {
                    callbackInvoke(response.status, null, false)
                }
            }
            is AddPasswordResponse -> {
                when (response.status.toInt()) {
                    0 -> {
                        callbackInvoke(response.status, response, false)
                    }
                    6 -> {
                        // Password changes sign with the operating user's key (lockId +
                        // optionUserId) through fullTokenSign, which takes both optionUserId and
                        // userId. The card and fingerprint branches below follow the same pattern.
                        val privateKey =
                            mPrivateKeyMap[mCurrInPacket?.request?.lockId +
                                    mCurrInPacket?.request?.optionUserId]
                        mCurrInPacket?.request?.token = response.token
                        mCurrInPacket?.request?.authCodeLen = 16
                        mCurrInPacket?.request?.authCode =
                            SignatureUtils.fullTokenSign(
                                mCurrInPacket?.request?.optionUserId,
                                mCurrInPacket?.request?.keyId,
                                mCurrInPacket?.request?.userId,
                                response.token,
                                privateKey?.signKey
                            )
                        write(mCurrInPacket)
                    }
                    else -> {
                        callbackInvoke(response.status, null, false)
                    }
                }
            }
            is QueryPasswordResponse -> {
                // Query replies carry no token step: status 0 returns the response, and anything
                // else returns null.
                if (response.status.toInt() == 0) {
                    callbackInvoke(response.status, response, false)
                } else {
                    callbackInvoke(response.status, null, false)
                }
            }
            is DeletePasswordResponse -> {
                when (response.status.toInt()) {
                    0 -> {
                        callbackInvoke(response.status, response, false)
                    }
                    6 -> {
                        val privateKey =
                            mPrivateKeyMap[mCurrInPacket?.request?.lockId +
                                    mCurrInPacket?.request?.optionUserId]
                        mCurrInPacket?.request?.token = response.token
                        mCurrInPacket?.request?.authCodeLen = 16
                        mCurrInPacket?.request?.authCode =
                            SignatureUtils.fullTokenSign(
                                mCurrInPacket?.request?.optionUserId,
                                mCurrInPacket?.request?.keyId,
                                mCurrInPacket?.request?.userId,
                                response.token,
                                privateKey?.signKey
                            )
                        write(mCurrInPacket)
                    }
                    else -> {
                        callbackInvoke(response.status, null, false)
                    }
                }
            }
            is AddCardResponse -> when (response.status.toInt()) {
                0 -> {
                    callbackInvoke(response.status, response, false)
                }
                6 -> {
                    val privateKey =
                        mPrivateKeyMap[mCurrInPacket?.request?.lockId +
                                mCurrInPacket?.request?.optionUserId]
                    mCurrInPacket?.request?.token = response.token
                    mCurrInPacket?.request?.authCodeLen = 16
                    mCurrInPacket?.request?.authCode =
                        SignatureUtils.fullTokenSign(
                            mCurrInPacket?.request?.optionUserId,
                            mCurrInPacket?.request?.keyId,
                            mCurrInPacket?.request?.userId,
                            response.token,
                            privateKey?.signKey
                        )
                    write(mCurrInPacket)
                }
                else -> {
                    callbackInvoke(response.status, null, false)
                }
            }
            is ControlCardResponse -> {
                if (response.status.toInt() == 0) {
                    callbackInvoke(response.status, response, false)
                } else {
                    callbackInvoke(response.status, null, false)
                }
            }
            is QueryCardResponse -> {
                if (response.status.toInt() == 0) {
                    callbackInvoke(response.status, response, false)
                } else {
                    callbackInvoke(response.status, null, false)
                }
            }
            is DeleteCardResponse -> {
                when (response.status.toInt()) {
                    0 -> {
                        callbackInvoke(response.status, response, false)
                    }
                    6 -> {
                        val privateKey =
                            mPrivateKeyMap[mCurrInPacket?.request?.lockId +
                                    mCurrInPacket?.request?.optionUserId]
                        mCurrInPacket?.request?.token = response.token
                        mCurrInPacket?.request?.authCodeLen = 16
                        mCurrInPacket?.request?.authCode =
                            SignatureUtils.fullTokenSign(
                                mCurrInPacket?.request?.optionUserId,
                                mCurrInPacket?.request?.keyId,
                                mCurrInPacket?.request?.userId,
                                response.token,
                                privateKey?.signKey
                            )
                        write(mCurrInPacket)
                    }
                    else -> {
                        callbackInvoke(response.status, null, false)
                    }
                }
            }
            is AddFingerprintResponse -> {
                when (response.status.toInt()) {
                    0 -> {
                        callbackInvoke(response.status, response, false)
                    }
                    6 -> {
                        val privateKey =
                            mPrivateKeyMap[mCurrInPacket?.request?.lockId +
                                    mCurrInPacket?.request?.optionUserId]
                        mCurrInPacket?.request?.token = response.token
                        mCurrInPacket?.request?.authCodeLen = 16
                        mCurrInPacket?.request?.authCode =
                            SignatureUtils.fullTokenSign(
                                mCurrInPacket?.request?.optionUserId,
                                mCurrInPacket?.request?.keyId,
                                mCurrInPacket?.request?.userId,
                                response.token,
                                privateKey?.signKey
                            )
                        write(mCurrInPacket)
                    }
                    else -> {
                        callbackInvoke(response.status, null, false)
                    }
                }
            }
            is QueryFingerprintResponse -> {
                if (response.status.toInt() == 0) {
                    callbackInvoke(response.status, response, false)
                } else {
                    callbackInvoke(response.status, null, false)
                }
            }
            is DeleteFingerprintResponse -> {
                when (response.status.toInt()) {
                    0 -> {
                        callbackInvoke(response.status, response, false)
                    }
                    6 -> {
                        val privateKey =
                            mPrivateKeyMap[mCurrInPacket?.request?.lockId +
                                    mCurrInPacket?.request?.optionUserId]
                        mCurrInPacket?.request?.token = response.token
                        mCurrInPacket?.request?.authCodeLen = 16
                        mCurrInPacket?.request?.authCode =
                            SignatureUtils.fullTokenSign(
                                mCurrInPacket?.request?.optionUserId,
                                mCurrInPacket?.request?.keyId,
                                mCurrInPacket?.request?.userId,
                                response.token,
                                privateKey?.signKey
                            )
                        write(mCurrInPacket)
                    }
                    else -> {
                        callbackInvoke(response.status, null, false)
                    }
                }
            }
            is ReadLockRecordResponse -> {
                if (response.status.toInt() == 0) {
                    callbackInvoke(response.status, response, false)
                } else {
                    callbackInvoke(response.status, null, false)
                }
            }
            is SetVolumeResponse -> {
                if (response.status.toInt() == 0) {
                    callbackInvoke(response.status, response, false)
                } else {
                    callbackInvoke(response.status, null, false)
                }
            }
            is FirmwareUpdateResponse -> {
                when (response.status.toInt()) {
                    0 -> {
                        // Firmware transfer starts at offset 0 with a first chunk of up to 1024
                        // bytes; for example, a 700-byte file sends bytes 0 until 700. The cast
                        // throws if the current request is not a FirmwareUpdateRequest.
                        val request = mCurrInPacket?.request as FirmwareUpdateRequest
                        request.token = response.token
                        request.firmwareResponse = response
                        val endPos = 1024.coerceAtMost(request.fileSize ?: 0)
                        request.dataOffset = 0
                        // dataLen stays 1024 even when the slice is shorter. The transfer reply
                        // clamps the next offset to fileSize.
                        request.dataLen = 1024
                        val data = request.data?.sliceArray(0 until endPos)
                        sendIntercept.sendFirmwareTransfer(request, data, this)
                    }
                    // the token carries the offset to continue the transfer from
                    32 -> {
                        // Resumes from the offset the lock reports, and an offset outside
                        // 0..fileSize ends with a null response. For example, offset 2048 of a
                        // 2500-byte file sends bytes 2048 until 2500.
                        val offset = response.token
                        val request = mCurrInPacket?.request as FirmwareUpdateRequest
                        val fileSize = request.fileSize ?: 0
                        if (offset < 0 || offset > fileSize) {
                            callbackInvoke(response.status, null, false)
                        } else {
                            request.token = response.token
                            request.firmwareResponse = response
                            val endPos = (offset + 1024)
                                .coerceAtMost(fileSize)
                            request.dataOffset = offset
                            request.dataLen = 1024
                            val data = request.data?.sliceArray(offset until endPos)
                            sendIntercept.sendFirmwareTransfer(request, data, this)
                        }
                    }
                    // Firmware token retry signs with lockTokenSign, using the key cached under
                    // lockId + optionUserId.
                    6 -> {
                        val privateKey =
                            mPrivateKeyMap[mCurrInPacket?.request?.lockId +
                                    mCurrInPacket?.request?.optionUserId]
                        mCurrInPacket?.request?.token = response.token
                        mCurrInPacket?.request?.authCodeLen = 16
                        mCurrInPacket?.request?.authCode =
                            SignatureUtils.lockTokenSign(
                                mCurrInPacket?.request?.lockId,
                                response.token,
                                privateKey?.signKey
                            )
                        write(mCurrInPacket)
                    }
                    else -> {
                        callbackInvoke(response.status, null, false)
                    }
                }
            }
            is FirmwareTransferResponse -> {
                if (response.status.toInt() == 0) {
                    val request = mCurrInPacket?.request as FirmwareUpdateRequest
                    // The offset moves by the bytes sent: 1024, or what is left of the file after
                    // the last chunk. For example, with a 2500-byte file it goes 2048 to 2500, the
                    // file size, so the transfer ends.
                    request.dataOffset = (request.dataOffset + request.dataLen)
                        .coerceAtMost(request.fileSize ?: 0)
                    // Progress is an integer percent of the clamped offset. For example, 2048 of
                    // 2500 gives 204800 / 2500 = 81.
                    request.firmwareResponse?.progress =
                        (request.dataOffset * 100 / (request.fileSize ?: 0))
                    // Once the offset reaches fileSize, the transfer is done and the stored
                    // firmware response goes to the caller.
                    if (request.dataOffset >= (request.fileSize ?: 0)) {
                        callbackInvoke(response.status, request.firmwareResponse, false)
                    } else {
                        val endPos = (request.dataOffset + 1024)
                            .coerceAtMost(request.fileSize ?: 0)
                        val data = request.data?.sliceArray(request.dataOffset until endPos)
                        // The next chunk is requested before progress is reported, so the caller
                        // gets one status-0 callback for each acknowledged chunk until the end.
                        sendIntercept.sendFirmwareTransfer(request, data, this)
                        callbackInvoke(response.status, request.firmwareResponse, false)
                    }
                } else {
                    callbackInvoke(response.status, null, false)
                }
            }
            is GetCardKeyResponse -> {
                if (response.status.toInt() == 0) {
                    callbackInvoke(response.status, response, false)
                } else {
                    callbackInvoke(response.status, null, false)
                }
            }
            is SetCardKeyResponse -> {
                if (response.status.toInt() == 0) {
                    callbackInvoke(response.status, response, false)
                } else {
                    callbackInvoke(response.status, null, false)
                }
            }
            is SetWifiResponse -> {
                if (response.status.toInt() == 0) {
                    callbackInvoke(response.status, response, false)
                } else {
                    callbackInvoke(response.status, null, false)
                }
            }
            is ParseException -> {
                // Parse errors, timeouts and unknown commands also arrive as responses. Each is
                // reported with its own status and no response object.
                callbackInvoke(response.status, null, false)
            }
            is TimeOutResponse -> {
                callbackInvoke(response.status, null, false)
            }
            is UnknowCmdException -> {
                callbackInvoke(response.status, null, false)
            }
        }
    }

    /**
     * Takes the request from mCurrInPacket, the packet built by the last send, and passes 0x01
     * with it to the handler.
     */
    fun readNextLockRecord() {
        sendIntercept.sendReadLockRecord(mCurrInPacket?.request, 0x01, this)
    }

    /**
     * Clears the callback so later results, including a pending timeout, are dropped. The next
     * send sets a new callback.
     */
    fun releaseCallback() {
        mSendCallback = null
    }
}
