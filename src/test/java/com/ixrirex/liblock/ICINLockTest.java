/*
 * Drives ICINLock end to end against SimulatedLock under Robolectric: each test connects by MAC,
 * sends request objects and checks both what the callback collected and the state the lock then
 * holds. The singleton icin and the lists statuses and answers are shared across tests. setUp
 * therefore installs a fresh lock, turns Bluetooth on and drops the key cached for LOCK, and
 * tearDown restores the retry and timeout settings and disconnects. Most tests start with
 * register(), which binds SA as super admin and returns the authKey that fill and user put into
 * later requests. send and ok wait for n callbacks, because card reads, fingerprints and firmware
 * updates answer more than once.
 */
package com.ixrirex.liblock;

import static com.taldedor.nofire.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothGatt;

import com.ixrirex.fastble.BleManager;
import com.ixrirex.fastble.SimulatedLock;
import com.ixrirex.fastble.data.BleDevice;
import com.ixrirex.fastble.exception.BleException;
import com.ixrirex.liblock.listener.BleConnectCallback;
import com.ixrirex.liblock.request.*;
import com.ixrirex.liblock.response.*;
import com.taldedor.server.NofireServer;
import com.tmc.libprotocol.utils.CryptoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import auth.AuthConstants;
import auth.HttpUtil2;
import auth.LockNameFilter;
import auth.SignatureUtils;

/** The lock library as a caller uses it (ICINLock), against the simulated lock behind the FastBle stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ICINLockTest {
    /**
     * The hex part of LOCK is MAC's six bytes in reverse order, and the scan test expects LOCK
     * back from the device at MAC. TIME_SET is in seconds, as the 60-unit tolerance on lock.now()
     * shows, and is parsed with Integer.parseInt wherever a request needs a number.
     */
    static final String LOCK = "ICIN_a5dc6e8df573", MAC = "73:F5:8D:6E:DC:A5", SA = "900001", KEY = "key-100", TIME_SET = "1700000000";
    /**
     * A singleton, so its settings and open connections outlive a single test; tearDown resets
     * them.
     */
    final ICINLock icin = ICINLock.Companion.getInstance();
    /**
     * Filled in arrival order by the callback that send registers; send clears both lists first,
     * so index 0 holds the first answer to the latest request.
     */
    final List<Byte> statuses = new ArrayList<>();
    final List<AbsResponse> answers = new ArrayList<>();
    SimulatedLock lock;

    @Before
    public void setUp() {
        // A new lock for each test, so the users, records and registration of one test do not
        // carry over to the next.
        lock = SimulatedLock.install();
        BleManager.getInstance().enableBluetooth();
        // Without this, a key the library cached during an earlier test's registration would be
        // used against the new, unbound lock.
        icin.clearPrivateKey(LOCK);
    }

    @After
    public void tearDown() {
        // Puts back the retry settings (2, 3000 ms) and a 5000 ms connect timeout, because
        // bluetoothSettingsScanAndConnect lowers them on the shared singleton.
        icin.setReConnectCount(2, 3000L).setConnectOverTime(5000L);
        icin.disconnectAll();
    }

    @Test
    public void bluetoothSettingsScanAndConnect() {
        // Both setters return the same ICINLock, which lets tearDown chain them. The short values
        // make the failed connect further down end quickly.
        assertSame(icin, icin.setReConnectCount(1, 100L).setConnectOverTime(200L));
        assertTrue(icin.isSupportBle() && icin.isBluetoothEnable());
        icin.initScanRule(new com.ixrirex.fastble.scan.BleScanRuleConfig());
        String[] id = {"none"};
        // The lambda must return a value and returns null. It writes into a one-element array so
        // that it can change state the test reads afterwards.
        icin.getLockIdByScanDevice(s -> { id[0] = s; return null; });
        assertTrue(waitFor(() -> LOCK.equals(id[0])));

        connect();
        assertTrue(icin.isConnected(MAC));
        icin.disconnectAll();
        assertFalse(icin.isConnected(MAC));

        BleManager.getInstance().disableBluetooth();
        assertFalse(icin.isBluetoothEnable());
        boolean[] failed = {false};
        // callback gets null for ok, so only onConnectFail may fire here; a success would throw
        // inside onConnectSuccess.
        icin.connect(MAC, callback(null, failed));
        assertTrue(waitFor(() -> failed[0]));
        icin.enableBluetooth();
        assertTrue(icin.isBluetoothEnable());

        // an advert that is no lock gives no lock id
        BleManager.getInstance().setSimulatedLock(new BleDevice("Mi Band 4", "11:22:33:44:55:66"), null);
        // id[0] still holds LOCK from the first scan, so waiting for null proves that this second
        // scan ran and rejected the name.
        icin.getLockIdByScanDevice(s -> { id[0] = s; return null; });
        assertTrue(waitFor(() -> id[0] == null));
    }

    @Test
    public void registerSuperAdminThenAddAndDeleteUsers() {
        // as the bind screen does: the lock info is asked for right from the registration's answer
        connect();
        // got[0] receives the authKey and got[1] receives "status:IMEI" from the nested info
        // request.
        String[] got = {null, null};
        // The ReadLockInfoRequest is sent from within the registration's callback, and the wait
        // below watches only got[1], so it covers both round trips.
        icin.send(AddUserRequest.Companion.registerSuperAdminRequest(LOCK, KEY, SA, Integer.parseInt(TIME_SET), "203.0.113.10", "5683"), (st, r) -> {
            got[0] = ((AddUserResponse) r).getAuthKey();
            ReadLockInfoRequest info = new ReadLockInfoRequest();
            info.setLockId(LOCK);
            // Only the first callback is kept; a repeated callback cannot overwrite got[1].
            icin.send(info, (st2, r2) -> got[1] = got[1] != null ? got[1] : st2 + ":" + (r2 == null ? "" : ((ReadLockInfoResponse) r2).getNbIMEI()));
        });
        assertTrue(waitFor(() -> got[1] != null));
        assertEquals("0:861234567890123", got[1]);
        String authKey = got[0];
        // The authKey the library returns must equal the hex form of the sign key the lock stored
        // for SA.
        assertEquals(CryptoUtils.byte2HexStr(lock.users.get(SA).signKey), authKey);
        assertEquals(SA, lock.superAdminId);
        assertEquals("203.0.113.10", lock.nbIp);
        // the time sync that follows the registration reaches the lock
        assertTrue(waitFor(() -> Math.abs(lock.now() - Integer.parseInt(TIME_SET)) < 60));

        // Signed with SA's authKey; the returned authCode must match userSign computed locally
        // from the same four values.
        AddUserResponse user = (AddUserResponse) ok(AddUserRequest.Companion.registerUserRequest(LOCK, SA, KEY, "u2", authKey), 1);
        assertEquals(SignatureUtils.Companion.userSign(SA, KEY, "u2", authKey), user.getAuthCode());
        assertTrue(lock.users.containsKey("u2"));

        DeleteUserRequest delete = new DeleteUserRequest();
        fill(delete, SA, authKey);
        delete.setDelUserId("u2");
        ok(delete, 1);
        assertFalse(lock.users.containsKey("u2"));

        // a bound lock takes no other super admin
        send(AddUserRequest.Companion.registerSuperAdminRequest(LOCK, KEY, "900002", 0, "203.0.113.10", "5683"), 1);
        // A second super admin id was sent. Status 5 and an unchanged superAdminId show that the
        // lock refused it.
        assertEquals(5, (int) statuses.get(0));
        assertEquals(SA, lock.superAdminId);

        // a lock id of hex digits alone is signed as text too
        icin.disconnectAll();
        // disconnectAll runs first so that the next connect() opens a new link to the lock
        // installed here.
        SimulatedLock hexId = new SimulatedLock("a5dc6e8df573");
        BleManager.getInstance().setSimulatedLock(hexId.device(), hexId);
        connect();
        ok(AddUserRequest.Companion.registerSuperAdminRequest(hexId.lockId, KEY, SA, 0, "203.0.113.10", "5683"), 1);
        assertEquals(SA, hexId.superAdminId);
    }

    @Test
    public void readInfoOpenAndReset() {
        String authKey = register();
        ReadLockInfoRequest info = new ReadLockInfoRequest();
        info.setLockId(LOCK);
        ReadLockInfoResponse r = (ReadLockInfoResponse) ok(info, 1);
        assertEquals("861234567890123", r.getNbIMEI());
        // With only SA registered the lock reports one app user.
        assertEquals(87, r.getPower());
        assertEquals(1, r.getAppUserCount());

        OpenLockRequest open = new OpenLockRequest();
        fill(open, SA, authKey);
        open.setUserId(SA);
        // Opening needs the user's own authCode; for the super admin, userSign has SA as both
        // signer and user.
        open.setAuthCode(SignatureUtils.Companion.userSign(SA, KEY, SA, authKey));
        open.setOpenMode((byte) 1);
        assertEquals(87, ((OpenLockResponse) ok(open, 1)).getPower());
        // One successful open leaves exactly one record on the lock.
        assertEquals(1, lock.records.size());

        ResetLockRequest reset = new ResetLockRequest();
        fill(reset, SA, authKey);
        ok(reset, 1);
        assertFalse(lock.isRegistered());
    }

    @Test
    public void passwordsCardsAndFingerprintsOfAUser() {
        String authKey = register();
        // u2's authCode, which user() puts into every later request made as u2.
        String code = ((AddUserResponse) ok(AddUserRequest.Companion.registerUserRequest(LOCK, SA, KEY, "u2", authKey), 1)).getAuthCode();
        icin.clearPrivateKey(LOCK, "u2");   // the user works from another phone: its key comes from 0x3094

        AddPasswordRequest pwd = user(new AddPasswordRequest(), code);
        pwd.setAuthUserId("u2");
        pwd.setPwdNo((byte) 1);
        pwd.setPwd("135790");
        ok(pwd, 1);
        QueryPasswordRequest qp = user(new QueryPasswordRequest(), code);
        qp.setAuthUserId("u2");
        assertEquals(1, ((QueryPasswordResponse) ok(qp, 1)).getPwdCount());
        DeletePasswordRequest dp = user(new DeletePasswordRequest(), code);
        dp.setAuthUserId("u2");
        dp.setPwdNo((byte) 1);
        ok(dp, 1);
        assertTrue(lock.passwords.isEmpty());
        DeletePasswordRequest gone = user(new DeletePasswordRequest(), code);   // the lock no longer holds it: refused
        gone.setAuthUserId("u2");
        gone.setPwdNo((byte) 1);
        // A fresh request for the slot that was just deleted; status 4 is the lock's refusal.
        send(gone, 1);
        assertEquals(4, (int) statuses.get(0));

        AddCardRequest card = user(new AddCardRequest(), code);
        card.setAuthUserId("u2");
        card.setCardIndex((byte) 1);
        // Adding a card answers twice. ok returns the second answer, which carries the card number
        // and completeFlag 1.
        AddCardResponse read = (AddCardResponse) ok(card, 2);
        assertEquals(1, read.getCompleteFlag());
        assertEquals(1, read.isSecurity());
        ControlCardRequest confirm = user(new ControlCardRequest(), code);
        confirm.setAuthUserId("u2");
        confirm.setCardIndex((byte) 1);
        confirm.setCardNo(read.getCardNo());
        // The card is stored only after this confirmation, which sends back the number from the
        // read. Slot 1 then holds that number as its secret.
        ok(confirm, 1);
        assertEquals(read.getCardNo(), lock.cards.get(1).secret);
        QueryCardRequest qc = user(new QueryCardRequest(), code);
        qc.setAuthUserId("u2");
        assertEquals(1, ((QueryCardResponse) ok(qc, 1)).getCardCount());
        DeleteCardRequest dc = user(new DeleteCardRequest(), code);
        dc.setAuthUserId("u2");
        dc.setCardIndex((byte) 1);
        ok(dc, 1);
        assertTrue(lock.cards.isEmpty());

        AddFingerprintRequest fp = user(new AddFingerprintRequest(), code);
        fp.setAuthUserId("u2");
        // Fingerprint enrolment answers three times; the last answer reports completion and slot
        // 1.
        AddFingerprintResponse done = (AddFingerprintResponse) ok(fp, 3);
        assertEquals(1, done.getCompleteFlag());
        assertEquals(1, done.getFingerprintNo());
        QueryFingerprintRequest qf = user(new QueryFingerprintRequest(), code);
        qf.setAuthUserId("u2");
        assertEquals(1, ((QueryFingerprintResponse) ok(qf, 1)).getCurrCnt());
        DeleteFingerprintRequest df = user(new DeleteFingerprintRequest(), code);
        df.setAuthUserId("u2");
        // Fingerprint numbers are short, while password numbers and card indexes are byte.
        df.setFingerprintNo((short) 1);
        ok(df, 1);
        assertTrue(lock.fingerprints.isEmpty());
    }

    @Test
    public void recordsTimeFirmwareAndSettings() {
        String authKey = register();
        // Twelve openings at the door. The first page returns 10 records out of a total of 12, and
        // readNextLockRecord returns the remaining 2.
        for (int i = 0; i < 12; i++) lock.openAtDoor("u" + i, 2);
        ReadLockRecordRequest records = new ReadLockRecordRequest();
        fill(records, SA, authKey);
        records.setUserId(SA);
        ReadLockRecordResponse page = (ReadLockRecordResponse) ok(records, 1);
        assertEquals(12, page.getTotal());
        assertEquals(10, page.getRecordInfos().size());
        // Cleared by hand because the next page arrives through the callback of the earlier
        // request, not through a new send.
        statuses.clear();
        answers.clear();
        icin.readNextLockRecord();
        assertTrue(waitFor(() -> answers.size() == 1));
        assertEquals(2, ((ReadLockRecordResponse) answers.get(0)).getRecordInfos().size());

        SynchronizeTimeRequest time = new SynchronizeTimeRequest();
        fill(time, SA, authKey);
        time.setUserId(SA);
        time.setNowTime(1500000000);
        ok(time, 1);
        assertTrue(Math.abs(lock.now() - 1500000000) < 60);

        FirmwareUpdateRequest update = new FirmwareUpdateRequest();
        fill(update, SA, authKey);
        // 2500 bytes, and the byte cast wraps i every 256. The update answers three times, all
        // with status 0, and the last answer reports progress 100.
        byte[] image = new byte[2500];
        for (int i = 0; i < image.length; i++) image[i] = (byte) i;
        update.setData(image);
        update.setFileVersion(0x01000200);
        send(update, 3);
        assertEquals(Collections.nCopies(3, (byte) 0), statuses);
        // The file version sent becomes the lock's version once the image is through.
        assertEquals(0x01000200, lock.version);
        assertEquals(100, ((FirmwareUpdateResponse) answers.get(2)).getProgress());

        SetVolumeRequest volume = new SetVolumeRequest();
        fill(volume, SA, authKey);
        volume.setUserId(SA);
        volume.setVolumeFlag((byte) 0);
        ok(volume, 1);
        assertEquals(0, lock.volume);
        SetWifiRequest wifi = new SetWifiRequest();
        fill(wifi, SA, authKey);
        wifi.setUserId(SA);
        wifi.setWifiSSID("home");
        wifi.setWifiPWD("pw123456");
        ok(wifi, 1);
        assertEquals("home", lock.ssid);
        SetCardKeyRequest setKeys = new SetCardKeyRequest();
        fill(setKeys, SA, authKey);
        // The 32 hex digits set here must come back unchanged as the privateKey of
        // GetCardKeyResponse.
        setKeys.setComKey("00112233445566778899aabbccddeeff");
        ok(setKeys, 1);
        GetCardKeyRequest getKeys = new GetCardKeyRequest();
        fill(getKeys, SA, authKey);
        assertEquals("00112233445566778899aabbccddeeff", ((GetCardKeyResponse) ok(getKeys, 1)).getPrivateKey());
        NbGatewayRequest nb = new NbGatewayRequest();
        fill(nb, SA, authKey);
        nb.setNbGwIp("198.51.100.7");
        nb.setNbGwPort("5684");
        ok(nb, 1);
        assertEquals("198.51.100.7", lock.nbIp);
    }

    @Test
    public void errorsNotConnectedBadSignatureTimeout() {
        ReadLockInfoRequest info = new ReadLockInfoRequest();
        info.setLockId(LOCK);
        // No connect has happened yet, so the expected 0x68 is the status for a lock that is not
        // connected.
        send(info, 1);
        assertEquals(0x68, (int) statuses.get(0));

        register();
        ResetLockRequest reset = new ResetLockRequest();
        // A wrong authKey: the lock answers with status 2 and stays registered.
        fill(reset, SA, "0123456789abcdef0123456789abcdef");
        send(reset, 1);
        assertEquals(2, (int) statuses.get(0));
        assertTrue(lock.isRegistered());

        // With off set, the lock no longer answers; the library ends with status 0x60 and a
        // TimeOutResponse.
        lock.off = true;
        send(info, 1);
        assertEquals(0x60, (int) statuses.get(0));
        assertTrue(answers.get(0) instanceof TimeOutResponse);
    }

    @Test
    public void authHelpers() {
        assertTrue(LockNameFilter.Companion.isValid("ICIN_a5dc6e8df573_R"));
        // The same id in upper case is rejected, so names need lowercase hex.
        assertFalse(LockNameFilter.Companion.isValid("ICIN_A5DC6E8DF573"));
        assertTrue(LockNameFilter.Companion.isLockId("ICIN_a5dc6e8df573_R"));
        assertTrue(LockNameFilter.Companion.isValidPassword("135790"));
        assertFalse(LockNameFilter.Companion.isValidPassword("123456"));
        assertFalse(LockNameFilter.Companion.isComplexPassword("abcdefgh"));
        assertTrue(LockNameFilter.Companion.isMacAddress("a5dc6e8df573"));
        assertEquals("138****5678", LockNameFilter.Companion.maskPhone("13812345678"));
        assertEquals(16, AuthConstants.KEY_LENGTH);
        // The paths are appended to the returned base URL. httpPostForm and httpGet return the
        // HTTP status, or -1 when no connection can be made, as on port 1 here.
        String base = NofireServer.start();
        NofireServer.addUser("13800138000", "secret1");
        assertEquals(200, HttpUtil2.Companion.httpPostForm(base + "login2", Collections.singletonMap("phone", "13800138000")));
        assertEquals(404, HttpUtil2.Companion.httpGet(base + "noSuchPath"));
        assertEquals(-1, HttpUtil2.Companion.httpGet("http://127.0.0.1:1/"));
        // maskPhone(null) gives null instead of throwing.
        assertNull(LockNameFilter.Companion.maskPhone(null));
    }

    // --- helpers: a caller's steps

    private String register() {
        // Registers SA with TIME_SET and returns the authKey that fill passes to every later admin
        // request.
        connect();
        AddUserResponse r = (AddUserResponse) ok(AddUserRequest.Companion.registerSuperAdminRequest(LOCK, KEY, SA, Integer.parseInt(TIME_SET), "203.0.113.10", "5683"), 1);
        return r.getAuthKey();
    }

    private void connect() {
        boolean[] ok = {false};
        // Blocks until onConnectSuccess sets ok[0]. failed is null here, so a connect failure
        // would throw a NullPointerException inside the callback.
        icin.connect(MAC, callback(ok, null));
        assertTrue(waitFor(() -> ok[0]));
    }

    /**
     * Either array may be null; a caller passes an array only for the outcome it expects.
     */
    private static BleConnectCallback callback(boolean[] ok, boolean[] failed) {
        return new BleConnectCallback() {
            @Override
            public void onConnectFail(BleDevice d, BleException e) {
                failed[0] = true;
            }

            @Override
            public void onConnectSuccess(BleDevice d, BluetoothGatt g, int status) {
                ok[0] = true;
            }

            @Override
            public void onDisConnected(boolean active, BleDevice d, BluetoothGatt g, int status) {
            }
        };
    }

    /**
     * Sets the fields every signed request carries. user() passes a null authKey, because u2's
     * requests authenticate with authCode.
     */
    private static void fill(AbsRequest r, String sa, String authKey) {
        r.setLockId(LOCK);
        r.setSuperAdminId(sa);
        r.setKeyId(KEY);
        r.setAuthKey(authKey);
    }

    /** A request made by user u2 with the authCode the server holds for it. */
    private static <T extends AbsRequest> T user(T r, String authCode) {
        // SA stays as the super admin id, while userId and authCode name u2.
        fill(r, SA, null);
        r.setUserId("u2");
        r.setAuthCode(authCode);
        return r;
    }

    /**
     * Waits for at least n callbacks. Further answers can still arrive after the return and land
     * in the lists; on a timeout the message shows the statuses collected so far.
     */
    private void send(AbsRequest r, int n) {
        statuses.clear();
        answers.clear();
        icin.send(r, (status, response) -> {
            statuses.add(status);
            answers.add(response);
        });
        assertTrue("answers " + statuses, waitFor(() -> statuses.size() >= n));
    }

    /**
     * Needs exactly n zero statuses, so a longer list also fails; returns the last answer.
     */
    private AbsResponse ok(AbsRequest r, int n) {
        send(r, n);
        assertEquals("statuses", Collections.nCopies(n, (byte) 0), statuses);
        return answers.get(n - 1);
    }
}
