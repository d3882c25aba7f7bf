/*
 * Robolectric tests of the smart-lock screens: binding, the dashboard, temporary passwords, the
 * alarm list, user management, editing and deleting. They run against NofireServer and LockArea,
 * with a SimulatedLock installed behind BleManager. The setup installs the lock, switches
 * Bluetooth on, clears ICINLock's stored key for LOCK, and creates an account with one address.
 * bindLock replays the binding through HtApiService and ICINLock, so most tests start with a
 * registered lock, while fillBindForm drives the BindDeviceActivity form. Failures are produced
 * through SimulatedLock fields (refuse, refuseOnly, imei), BleManager.setSimulatedLock and
 * LockArea.setOnline. Results arrive asynchronously, so checks poll with waitFor.
 */
package com.taldedor.nofire.activity.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrirex.fastble.BleManager;
import com.ixrirex.fastble.SimulatedLock;
import com.ixrirex.liblock.ICINLock;
import com.ixrirex.liblock.request.AddUserRequest;
import com.ixrirex.liblock.response.AddUserResponse;
import com.taldedor.nofire.AppTest;
import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.BindDeviceActivity;
import com.taldedor.nofire.activity.DeviceDetailActivity;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.lock.LockDetailBean;
import com.taldedor.nofire.bean.lock.LockUserBean;
import com.taldedor.nofire.bean.lock.RegistLockParamsBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.http.api.HtApiService;
import com.taldedor.nofire.base.LoadingView;
import com.taldedor.server.LockArea;
import com.taldedor.server.NofireServer;
import com.tmc.libprotocol.utils.CryptoUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The smart-lock screens as the app starts them, against the server stand-in and the simulated BLE lock. */
public class LockScreensTest extends AppTest {
    /**
     * The bind form takes LOCK without its first five characters (substring(5)); the server and
     * ICINLock use the full id.
     */
    static final String LOCK = "ICIN_a5dc6e8df573", PHONE = "13800138000", PWD = "secret1";
    /**
     * Reinstalled before every test, so counters such as resets and the stored users, cards and
     * fingerprints start fresh.
     */
    SimulatedLock lock;
    /**
     * Assigned in setup after login, as the Ht service used by the helpers and some tests.
     */
    HtApiService ht;

    @Before
    public void setUpLockAndUser() {
        lock = SimulatedLock.install();
        BleManager.getInstance().enableBluetooth();
        // Clearing any private key ICINLock holds for LOCK means each test starts without a key
        // from an earlier one.
        ICINLock.Companion.getInstance().clearPrivateKey(LOCK);
        NofireServer.addUser(PHONE, PWD);
        login(PHONE, PWD);
        // This is the only address in setup, so fillBindForm's item 0 and bindLock's first LitePal
        // row both refer to it.
        HttpUtil.request().addOrAlterAddress(t(), s(), "幸福路1号", "幸福小区", "3", "", "浙江", "杭州", "西湖", "1", "2", "街道", "3", "家").blockingFirst();
        // Logging in again after adding the address lets the app's local address list, which
        // bindLock reads from LitePal, include it.
        login(PHONE, PWD);
        ht = HttpUtil.requestForHt();
    }

    @Test
    public void bindNewLock_registersSuperAdminOverBleThenOnServer() {
        BindDeviceActivity a = fillBindForm();
        // the lock id scanned from its QR code instead of typed
        ((EditText) a.findViewById(R.id.et_lockId)).setText("");
        a.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入门锁id", ShadowToast.getTextOfLatestToast());
        // The camera permission is granted first, so tapping the scan icon starts the scanner
        // activity that receiveResult answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        a.findViewById(R.id.image_lock_scan).performClick();
        Intent scan = shadowOf(a).getNextStartedActivity();
        // The scan result carries a trailing space, and the field must hold the trimmed id.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", LOCK.substring(5) + " "));
        assertEquals(LOCK.substring(5), text(a, R.id.et_lockId));
        // With Bluetooth off, submitting must stop at a toast before any scan.
        BleManager.getInstance().disableBluetooth();
        a.findViewById(R.id.bt_submit).performClick();
        assertEquals("请打开蓝牙", ShadowToast.getTextOfLatestToast());
        BleManager.getInstance().enableBluetooth();

        a.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(a::isFinishing));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        LockDetailBean d = detail(device());
        // The server must record the same super-admin id the lock was given over BLE.
        assertEquals(d.getLockerSuperAdminId(), lock.superAdminId);
        // The server stores the lock's sign key as hex text, compared through
        // CryptoUtils.byte2HexStr.
        assertEquals(CryptoUtils.byte2HexStr(lock.users.get(lock.superAdminId).signKey), d.getAuthKey());
        assertEquals("1", d.getStatus());
        // the lock's clock was set from the server time (24-hour)
        assertTrue(Math.abs(lock.now() - System.currentTimeMillis() / 1000) < 120);
        // Binding must end with the BLE connection to the lock closed.
        assertFalse(ICINLock.Companion.getInstance().isConnected(lock.device().getMac()));
    }

    @Test
    public void bindFailures_serverRefusalResetsTheLock_noLockUnbinds() {
        // The counters are checked through resets: each reset the app sends to the lock increments
        // it.
        lock.refuse = 3;
        lock.refuseOnly = 0x300A;   // the lock won't tell its IMEI after registering the admin: reset, loading closed
        fillBindForm().findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(() -> lock.resets == 1));
        assertEquals("门锁获取imei失败", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingView && !ShadowDialog.getLatestDialog().isShowing());
        // The failed bind leaves the device on the server, so it is unbound there before the next
        // form is filled.
        HttpUtil.requestForHt().equipmentUnty(t(), s(), device().device_id).blockingFirst();
        // A chained assignment clears both fields, so the next bind is not refused by the lock.
        lock.refuseOnly = lock.refuse = 0;

        lock.imei = "";   // a lock without its NB module: the server refuses to register it
        BindDeviceActivity a = fillBindForm();
        a.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(() -> lock.resets == 2));
        // The refused registration must leave the lock reset, unregistered and with the form still
        // open.
        assertFalse(lock.isRegistered());
        assertFalse(a.isFinishing());

        // With no simulated lock, scans find nothing.
        BleManager.getInstance().setSimulatedLock(null, null);
        HttpUtil.requestForHt().equipmentUnty(t(), s(), device().device_id).blockingFirst();
        a = fillBindForm();
        a.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(() -> dialogShows("扫描不到设备，请确定在设备附近以及手机蓝牙打开并允许应用获取蓝牙权限")));
        // When no lock is found, the app removes the server binding it had made, so the device
        // list empties.
        assertTrue(waitFor(() -> devices().isEmpty()));
    }

    @Test
    public void bindAgainAfterARefusedRegistration() {
        lock.imei = "";
        fillBindForm().findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(() -> lock.resets == 1));
        // The device left by the refused attempt is unbound, so the same serial can be bound
        // again.
        HttpUtil.requestForHt().equipmentUnty(t(), s(), device().device_id).blockingFirst();
        lock.imei = "861234567890123";   // the lock's NB module now reports
        BindDeviceActivity a = fillBindForm();
        a.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(a::isFinishing));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dashboardShowsPowerStateRecordsAndOpensRows() {
        DeviceListBean device = bindLock();
        // The open record carries a battery level of 76, which the dashboard shows as its power
        // text.
        LockArea.reportOpen(LOCK, lock.superAdminId, "指纹", 76);
        LockArea.reportAlarm(LOCK, "撬锁报警", "门锁被撬", "2026-12-01 10:00:00");
        LockDetailActivity a = Robolectric.buildActivity(LockDetailActivity.class, new Intent().putExtra("bean", device)).setup().get();
        assertTrue(waitFor(() -> visibleTexts(a).contains("电量76%")));
        List<String> texts = visibleTexts(a);
        assertTrue(texts.contains("安全守护中"));
        assertTrue(waitFor(() -> ((ListView) a.findViewById(R.id.lv_open_lock_list)).getAdapter().getCount() == 1));
        // The reported alarm is unread, so the badge shows until the alarm list is opened below.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_warn_unread).getVisibility());
        // Rows become clickable only after the detail loads; the unknown-lock test checks the
        // opposite.
        assertTrue(a.findViewById(R.id.rl_temporary_pass).isClickable());

        a.findViewById(R.id.rl_temporary_pass).performClick();
        // Each row starts its screen with the extras asserted: the lock id, the loaded detail
        // bean, or the device bean.
        assertEquals(LOCK, shadowOf(a).getNextStartedActivity().getStringExtra("lockId"));
        a.findViewById(R.id.rl_user_manage).performClick();
        assertEquals(LOCK, ((LockDetailBean) shadowOf(a).getNextStartedActivity().getSerializableExtra("bean")).getLockerID());
        a.findViewById(R.id.rl_warn_list).performClick();
        assertEquals(device.device_id, ((DeviceListBean) shadowOf(a).getNextStartedActivity().getSerializableExtra("device")).device_id);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_warn_unread).getVisibility());
    }

    @Test
    public void dashboardOfflineGreysRows_unknownLockWarnsAndCloses() {
        DeviceListBean device = bindLock();
        LockArea.setOnline(LOCK, false);
        LockDetailActivity a = Robolectric.buildActivity(LockDetailActivity.class, new Intent().putExtra("bean", device)).setup().get();
        assertTrue(waitFor(() -> visibleTexts(a).contains("离线")));
        // An offline lock leaves the user-management row unclickable.
        assertFalse(a.findViewById(R.id.rl_user_manage).isClickable());

        // An id the server does not know yields no detail, so the warning dialog shows and
        // confirming it closes the screen.
        device.lockerID = "ICIN_000000000000";
        LockDetailActivity b = Robolectric.buildActivity(LockDetailActivity.class, new Intent().putExtra("bean", device)).setup().get();
        assertTrue(waitFor(() -> dialogShows("四小时后可操作或在锁端按*1#手动联网后操作")));
        assertFalse(b.findViewById(R.id.rl_temporary_pass).isClickable());   // rows wait for a loaded detail
        positive();
        assertTrue(b.isFinishing());
    }

    @Test
    public void temporaryPasswordShownAndCopied_offlineGivesNone() {
        bindLock();
        TemporaryPassActivity a = Robolectric.buildActivity(TemporaryPassActivity.class, new Intent().putExtra("lockId", LOCK)).setup().get();
        // The password is loaded asynchronously and is expected to be exactly six digits.
        assertTrue(waitFor(() -> text(a, R.id.tv_pass).matches("\\d{6}")));
        a.findViewById(R.id.tv_copy).performClick();
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(a, R.id.tv_pass), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        LockArea.setOnline(LOCK, false);
        TemporaryPassActivity b = Robolectric.buildActivity(TemporaryPassActivity.class, new Intent().putExtra("lockId", LOCK)).setup().get();
        // waitFor's result is ignored here; it only waits until no loading dialog is showing,
        // whether or not one was ever shown.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingView) || !ShadowDialog.getLatestDialog().isShowing());
        b.findViewById(R.id.tv_copy).performClick();
        // Offline, no password is generated, so copying gives a toast instead of a clip.
        assertEquals("当前没有生成临时密码，请返回重新尝试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alarmListGroupsByDate_refreshes_emptyToast() {
        DeviceListBean device = bindLock();
        LockWarnListActivity empty = Robolectric.buildActivity(LockWarnListActivity.class, new Intent().putExtra("device", device)).setup().get();
        // With no alarms yet, the list reports an empty toast.
        assertTrue(waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast())));

        LockArea.reportAlarm(LOCK, "撬锁报警", "门锁被撬", "2026-12-01 10:00:00");
        LockArea.reportAlarm(LOCK, "低电量", "电量低于20%", "2026-12-02 08:00:00");
        LockWarnListActivity a = Robolectric.buildActivity(LockWarnListActivity.class, new Intent().putExtra("device", device)).setup().get();
        ListView list = a.findViewById(R.id.lv_warn_list);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));
        // Loading the list marks both alarms read on the server, so the unread count becomes "0".
        assertEquals("0", detail(device).getUnReadAlarmNum());

        LockArea.reportAlarm(LOCK, "试错报警", "密码连续错误", "2026-12-02 09:00:00");
        SwipeRefreshLayout sw = a.findViewById(R.id.sw);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(sw, "mListener")).onRefresh();
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 3));
    }

    @Test
    public void usersAddAndManage_cardFingerprintPasswordFreezeDelete() {
        DeviceListBean device = bindLock();
        LockUserListActivity a = Robolectric.buildActivity(LockUserListActivity.class, new Intent().putExtra("bean", detail(device))).setup().get();
        ListView list = a.findViewById(R.id.lv_lock_user);
        // The title bar's action opens the add-user dialog.
        clickTitleAction(a);
        Dialog add = ShadowDialog.getLatestDialog();
        // Submitting an empty name is rejected with a toast before any request.
        add.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_input)).setText("张三");
        add.findViewById(R.id.tv_submit).performClick();
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 1));
        assertEquals("张三", ((LockUserBean.ListBean) list.getAdapter().getItem(0)).getUserName());

        // Resetting the toasts lets waitFor see only the new "added" toast, since the card and
        // fingerprint steps both show the same text.
        ShadowToast.reset();
        manage(list).findViewById(R.id.rl_card).performClick();
        assertTrue(waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, lock.cards.size());
        // KaPian "1" marks on the server row that the user has a card.
        assertTrue(waitFor(() -> "1".equals(((LockUserBean.ListBean) list.getAdapter().getItem(0)).getKaPian())));

        ShadowToast.reset();
        manage(list).findViewById(R.id.rl_fingerprint).performClick();
        assertTrue(waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, lock.fingerprints.size());

        Dialog m = manage(list);
        m.findViewById(R.id.rl_pass).performClick();
        Dialog pass = ShadowDialog.getLatestDialog();
        ((EditText) pass.findViewById(R.id.et_input)).setText("13579");
        pass.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入6-10位数字密码", ShadowToast.getTextOfLatestToast());
        ((EditText) pass.findViewById(R.id.et_input)).setText("135790");
        pass.findViewById(R.id.tv_submit).performClick();
        assertTrue(waitFor(() -> dialogShows("四小时后可操作或在锁端按*1#手动联网后操作")));
        // MiMa "1" marks on the server row that the user has a password.
        assertTrue(waitFor(() -> "1".equals(((LockUserBean.ListBean) list.getAdapter().getItem(0)).getMiMa())));

        manage(list).findViewById(R.id.rl_frozen_user).performClick();
        Dialog frozen = ShadowDialog.getLatestDialog();
        ((CheckBox) frozen.findViewById(R.id.cb_forever)).setChecked(true);
        frozen.findViewById(R.id.tv_frozen).performClick();
        assertTrue(waitFor(() -> ((LockUserBean.ListBean) list.getAdapter().getItem(0)).getUserStatus() == 2));
        assertEquals("2099-12-31 23:59:59", ((LockUserBean.ListBean) list.getAdapter().getItem(0)).getFrozenEndTime());
        Dialog thawing = manage(list);
        // For a frozen user the manage dialog offers thawing; confirming it sets status back to 1.
        assertTrue(visibleTexts(a).contains("解冻用户"));
        thawing.findViewById(R.id.rl_frozen_user).performClick();
        positive();
        assertTrue(waitFor(() -> ((LockUserBean.ListBean) list.getAdapter().getItem(0)).getUserStatus() == 1));

        manage(list).findViewById(R.id.tv_delete).performClick();
        positive();
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 0));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void manageUser_noAuthCodeWarns_lockRefusalClosesLoading() {
        DeviceListBean device = bindLock();
        // Added while the lock is offline, the user has no auth code, so a card tap only shows the
        // warning dialog.
        LockArea.setOnline(LOCK, false);
        ht.addLockUser(t(), s(), LOCK, "李四").blockingFirst();
        LockUserListActivity a = Robolectric.buildActivity(LockUserListActivity.class, new Intent().putExtra("bean", detail(device))).setup().get();
        ListView list = a.findViewById(R.id.lv_lock_user);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 1));
        manage(list).findViewById(R.id.rl_card).performClick();
        assertTrue(dialogShows("四小时后可操作或在锁端按*1#手动联网后操作"));

        LockArea.setOnline(LOCK, true);
        // The refresh event makes the list reload; back online, the user now has an auth code.
        org.greenrobot.eventbus.EventBus.getDefault().post(refresh());
        assertTrue(waitFor(() -> !((LockUserBean.ListBean) list.getAdapter().getItem(0)).getAuthCode().isEmpty()));
        // When the lock refuses the card request, the loading dialog must close and no card is
        // stored.
        lock.refuse = 3;
        manage(list).findViewById(R.id.rl_card).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoadingView && !ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(lock.cards.isEmpty());
    }

    @Test
    public void editLock_showsSettings_savesNamePositionAndNotices() {
        DeviceListBean device = bindLock();
        EditLockActivity a = Robolectric.buildActivity(EditLockActivity.class,
                new Intent().putExtra("bean", detail(device)).putExtra("device", device)).setup().get();
        // The form fills asynchronously from the detail bean and the device bean passed as extras.
        assertTrue(waitFor(() -> "前门".equals(text(a, R.id.etName))));
        assertEquals("门口", text(a, R.id.et_install_position));
        assertEquals("幸福路1号", text(a, R.id.tv_address));
        assertEquals("0A01000123", text(a, R.id.tv_device_num));
        assertTrue(((CheckBox) a.findViewById(R.id.checkboxPush)).isChecked());
        assertFalse(((CheckBox) a.findViewById(R.id.checkboxNote)).isChecked());

        ((EditText) a.findViewById(R.id.etName)).setText("后门");
        ((EditText) a.findViewById(R.id.et_install_position)).setText("后院");
        a.findViewById(R.id.btnSave).performClick();
        assertTrue(waitFor(() -> "后门".equals(device().name)));
        assertEquals("后院", device().position);

        CheckBox note = a.findViewById(R.id.checkboxNote);
        // The checkbox is set pressed first, so the click looks like a touch rather than a
        // programmatic change.
        note.setPressed(true);
        note.performClick();
        assertTrue(waitFor(() -> "1".equals(HttpUtil.request().getElectricDetail(t(), s(), device.device_id).blockingFirst().data.getMsgNote())));
    }

    @Test
    public void editLock_choosesAddress_switchesPushAndCall_setsPushTimeAndNumber_opensLinkage() {
        // A second address is added and the session reloaded, so the address dialog offers two
        // entries.
        HttpUtil.request().addOrAlterAddress(t(), s(), "光明路2号", "光明小区", "3", "", "浙江", "杭州", "西湖", "1", "2", "街道", "3", "家").blockingFirst();
        login(PHONE, PWD);
        DeviceListBean device = bindLock();
        EditLockActivity a = Robolectric.buildActivity(EditLockActivity.class,
                new Intent().putExtra("bean", detail(device)).putExtra("device", device)).setup().get();
        assertTrue(waitFor(() -> "前门".equals(text(a, R.id.etName))));
        ListView addresses = tap(a, R.id.rl_address).getView().findViewById(R.id.lv_address);
        int i = 0;
        while (!"光明路2号".equals(addresses.getAdapter().getItem(i))) i++;
        addresses.performItemClick(null, i, i);
        assertEquals("光明路2号", text(a, R.id.tv_address));
        tap(a, R.id.btnSave);
        assertTrue(waitFor(() -> "光明路2号".equals(electric(device).getAddress())));

        // Push starts on and phone starts off (as the first edit test saw push), so one click each
        // gives msgPush "0" and msgPhone "1".
        for (int id : new int[]{R.id.checkboxPush, R.id.checkboxPhone}) {
            CheckBox c = a.findViewById(id);
            c.setPressed(true);
            c.performClick();
        }
        assertTrue(waitFor(() -> "0".equals(electric(device).getMsgPush()) && "1".equals(electric(device).getMsgPhone())));

        DialogFragment time = tap(a, R.id.rlPushTime);
        int[][] hm = {{8, 5}, {22, 30}};
        int[] fields = {R.id.tvStartTime, R.id.tvEndTime};
        for (int k = 0; k < 2; k++) {
            time.getView().findViewById(fields[k]).performClick();
            // Clicking the start or end field adds the TimeDialog fragment in a posted
            // transaction; idling lets findFragmentByTag find it.
            shadowOf(a.getMainLooper()).idle();
            View picker = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("TimeDialog")).getView();
            ((android.widget.TimePicker) picker.findViewById(R.id.timePicker)).setHour(hm[k][0]);
            ((android.widget.TimePicker) picker.findViewById(R.id.timePicker)).setMinute(hm[k][1]);
            picker.findViewById(R.id.tvSubmit).performClick();
        }
        // Submitting the outer dialog sends both times; the fields are checked as "HH:mm", for
        // example 8 and 5 give "08:05".
        time.getView().findViewById(R.id.tvSubmit).performClick();
        assertTrue(waitFor(() -> "08:05".equals(text(a, R.id.tvStartTime)) && "22:30".equals(text(a, R.id.tvEndTime))));
        assertEquals("22:30", electric(device).getPushEndTime());

        // This dialog reuses etName as its phone field and etPinLv for the frequency.
        View num = tap(a, R.id.rlPushTelNum).getView();
        ((EditText) num.findViewById(R.id.etName)).setText("13900139000");
        ((EditText) num.findViewById(R.id.etPinLv)).setText("30");
        num.findViewById(R.id.tvSubmit).performClick();
        assertTrue(waitFor(() -> "13900139000".equals(electric(device).getCallPhoneNum()) && "13900139000".equals(text(a, R.id.tvPushPhoneNum))));
        assertEquals("30", electric(device).getPushfrequency());

        tap(a, R.id.tv_device_linkage);
        Intent linkage = shadowOf(a).getNextStartedActivity();
        assertEquals(com.taldedor.nofire.activity.DeviceLinkageActivity.class.getName(), linkage.getComponent().getClassName());
        assertEquals(device.device_id, linkage.getStringExtra("deviceId"));
        assertEquals("0A01000123", linkage.getStringExtra("device_sn"));
    }

    /** Clicks a view of the edit screen past its double-tap guard (wall-clock); the last dialog fragment then shown, if any. */
    private static DialogFragment tap(androidx.fragment.app.FragmentActivity a, int id) {
        // Setting lastClickTime to 0 makes the wall-clock guard see the previous click as long
        // ago, so repeated taps within one test are not dropped.
        ReflectionHelpers.setField(ReflectionHelpers.getField(a, "onSingleClickListener"), "lastClickTime", 0L);
        a.findViewById(id).performClick();
        shadowOf(a.getMainLooper()).idle();
        DialogFragment f = null;
        // Returns the last DialogFragment in the manager's list, or null when none is added.
        for (androidx.fragment.app.Fragment x : a.getSupportFragmentManager().getFragments()) if (x instanceof DialogFragment) f = (DialogFragment) x;
        return f;
    }

    private com.taldedor.nofire.bean.ElectricDetailBean electric(DeviceListBean d) {
        return HttpUtil.request().getElectricDetail(t(), s(), d.device_id).blockingFirst().data;
    }

    @Test
    public void deleteLockFromEditScreen_resetsUnregistersAndUnbinds() {
        DeviceListBean device = bindLock();
        LockDetailActivity detail = Robolectric.buildActivity(LockDetailActivity.class, new Intent().putExtra("bean", device)).setup().get();
        assertTrue(waitFor(() -> visibleTexts(detail).contains("安全守护中")));
        clickTitleAction(detail);
        Activity edit = next(detail);
        assertEquals(EditLockActivity.class, edit.getClass());
        // With the lock refusing, the hardware reset fails, so the lock stays registered and the
        // toast reports it.
        lock.refuse = 3;
        confirmDelete(edit.findViewById(R.id.btnDelete));
        assertTrue(waitFor(() -> "门锁硬件解绑失败".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(lock.isRegistered());

        lock.refuse = 0;
        clickTitleAction(detail);
        edit = next(detail);   // a new screen: the button's double-tap guard would drop a second tap within a second
        confirmDelete(edit.findViewById(R.id.btnDelete));
        // A final copy of edit is needed because the lambda cannot capture a variable that is
        // reassigned.
        Activity done = edit;
        assertTrue(waitFor(done::isFinishing));
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        // A successful delete closes the dashboard too.
        assertTrue(detail.isFinishing());
        assertFalse(lock.isRegistered());
        assertTrue(devices().isEmpty());
    }

    @Test
    public void deleteLockFromDeviceDetail_resetsAndUnbinds() {
        DeviceListBean device = bindLock();
        // A second device with a lock-like name also appears in scans; the delete still resets the
        // bound lock once.
        BleManager.getInstance().setSimulatedLock(lock.device(), lock, new com.ixrirex.fastble.data.BleDevice("ICIN_0123456789ab_R", "AB:89:67:45:23:01"));
        DeviceDetailActivity a = Robolectric.buildActivity(DeviceDetailActivity.class, new Intent().putExtra("bean", device)).setup().get();
        // The delete is only tried after the screen has loaded its lock detail.
        assertTrue(waitFor(() -> ReflectionHelpers.getField(a, "lockDetailBean") != null));
        confirmDelete(a.findViewById(R.id.bt_unband));
        assertTrue(waitFor(() -> devices().isEmpty()));
        assertEquals(1, lock.resets);
        assertTrue(waitFor(a::isFinishing));
    }

    // --- helpers

    private static String t() {
        return UserHelper.getToken();
    }

    private static String s() {
        return UserHelper.getSid();
    }

    private BindDeviceActivity fillBindForm() {
        BindDeviceActivity a = Robolectric.buildActivity(BindDeviceActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_deviceId)).setText("0A01000123");
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_lockId).getVisibility());
        ((EditText) a.findViewById(R.id.et_lockId)).setText(LOCK.substring(5));
        ((EditText) a.findViewById(R.id.et_deviceName)).setText("前门");
        ((EditText) a.findViewById(R.id.et_position)).setText("门口");
        // Opening the address dialog adds a fragment in a posted transaction; the looper is idled
        // before the fragments are searched.
        a.findViewById(R.id.tv_selete_address).performClick();
        shadowOf(a.getMainLooper()).idle();
        DialogFragment f = null;
        for (androidx.fragment.app.Fragment x : a.getSupportFragmentManager().getFragments()) if (x instanceof DialogFragment) f = (DialogFragment) x;
        ListView addresses = f.getView().findViewById(R.id.lv_address);
        // Item 0 is the address from setup.
        addresses.performItemClick(null, 0, 0);
        return a;
    }

    /** Binds and registers the lock as BindDeviceActivity does (server, then the lock over BLE, then the server). */
    private DeviceListBean bindLock() {
        // The cast is unchecked; the first stored address is the one from setup.
        String addressId = ((List<AddressBean>) org.litepal.LitePal.findAll(AddressBean.class)).get(0).getAddress_id();
        // The server bind runs first and returns the devid, which the registration parameters are
        // fetched for.
        String devid = ht.bindDevice(t(), s(), "0A01000123", addressId, "", "前门", null, null, "", "门口", LOCK).blockingFirst().data.getDevid();
        RegistLockParamsBean p = ht.getRegistParams(t(), s(), devid).blockingFirst().data;
        // One-element arrays let the callbacks write results the polling lambdas can read.
        boolean[] connected = {false};
        ICINLock icin = ICINLock.Companion.getInstance();
        icin.connect(lock.device().getMac(), new com.ixrirex.liblock.listener.BleConnectCallback() {
            public void onConnectFail(com.ixrirex.fastble.data.BleDevice d, com.ixrirex.fastble.exception.BleException e) {
            }

            public void onConnectSuccess(com.ixrirex.fastble.data.BleDevice d, android.bluetooth.BluetoothGatt g, int st) {
                connected[0] = true;
            }

            public void onDisConnected(boolean x, com.ixrirex.fastble.data.BleDevice d, android.bluetooth.BluetoothGatt g, int st) {
            }
        });
        assertTrue(waitFor(() -> connected[0]));
        String[] authKey = {null};
        // A status other than 0 stores an empty key, so waitFor ends on failure as well as on
        // success.
        icin.send(AddUserRequest.Companion.registerSuperAdminRequest(LOCK, p.getKeyId(), p.getSuperAdminId(), 0, "203.0.113.10", "5683"),
                (status, r) -> authKey[0] = status == 0 ? ((AddUserResponse) r).getAuthKey() : "");
        assertTrue(waitFor(() -> authKey[0] != null));
        // The BLE link is closed before the server registration, as the bind screen leaves it.
        icin.disconnectAll();
        ht.registLock(t(), s(), LOCK, p.getSuperAdminId(), authKey[0], lock.imei, p.getKeyId()).blockingFirst();
        return device();
    }

    private List<DeviceListBean> devices() {
        // Reads the first group's device list; throws if the account has no groups.
        return HttpUtil.request().myEquipmentList(t(), s()).blockingFirst().data.get(0).getListmodel();
    }

    private DeviceListBean device() {
        // Throws if no device is bound.
        return devices().get(0);
    }

    private LockDetailBean detail(DeviceListBean d) {
        // Takes the lock id and the device id from the given device bean.
        return ht.getLockDetail(t(), s(), d.getLockerID(), d.device_id).blockingFirst().data;
    }

    /** Taps the first user row: the ManageUserDialog that opens. */
    private static Dialog manage(ListView list) {
        // getView with a null convertView builds a row, and clicking it runs the row's listener;
        // the rl_card check confirms the manage dialog opened.
        list.getAdapter().getView(0, null, list).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d.findViewById(R.id.rl_card));
        return d;
    }

    private static com.taldedor.nofire.eventbean.AddUserEvent refresh() {
        com.taldedor.nofire.eventbean.AddUserEvent e = new com.taldedor.nofire.eventbean.AddUserEvent();
        // The list screen's subscriber is expected to act on the name "refresh".
        e.setName("refresh");
        return e;
    }

    /**
     * Clicks the first child of the first title-bar child that is a non-empty ViewGroup; does
     * nothing if there is none.
     */
    private static void clickTitleAction(Activity a) {
        ViewGroup bar = a.findViewById(R.id.titlebar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) {
                ((ViewGroup) v).getChildAt(0).performClick();
                return;
            }
        }
    }

    private static void confirmDelete(View button) {
        button.performClick();
        positive();
    }

    private static void positive() {
        // Idling first lets the confirmation dialog appear; idling afterwards runs the work posted
        // by the button.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // Handles both the androidx and the platform AlertDialog; any other latest dialog makes
        // the cast throw.
        if (d instanceof androidx.appcompat.app.AlertDialog) ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static boolean dialogShows(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns false when no dialog has been shown or the latest one has been dismissed.
        if (d == null || !d.isShowing()) return false;
        // Only dialogs that show their text in android.R.id.message, as AlertDialog does, can
        // match.
        View v = d.findViewById(android.R.id.message);
        return v instanceof android.widget.TextView && message.contentEquals(((android.widget.TextView) v).getText());
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }
}
