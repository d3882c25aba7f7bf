/*
 * Drives the EZVIZ camera screens end to end under Robolectric: adding a camera over wifi, live
 * playback, pan-tilt, talk, switching cameras, split screen, settings and SDK set-up. Each test
 * logs in with an address, binds cameras through the server and registers them with the EZVIZ SDK
 * by serial and validate code. It then opens pages from a host activity and follows the activities
 * they start. Assertions read back server records, the SDK's stream count and PTZ command, the
 * latest toast and the latest popup. Live-view controls are pressed through tap, which waits past
 * a one-second window, so these tests take real time.
 */
package com.taldedor.nofire.activity;

import static com.taldedor.nofire.activity.CameraWifiSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.AppTest;
import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.EZSdkInitParams;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.GsonUtils;
import com.taldedor.server.CameraArea;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.EzvizAPI;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** EZVIZ cameras: add, live view, PTZ, talk, switch, split screen, settings, SDK set-up. */
public class EZCameraTest extends AppTest {

    @After
    public void cameraBack() {
        // Resets the flag that the never-joining-camera test sets, so later tests see cameras join
        // again, then calls closeAll.
        EZOpenSDK.cameraAbsent = false;
        closeAll();
    }

    /** The live view's controls share one listener that drops a second tap within a second, as a person's taps are apart. */
    private static void tap(View v) {
        try {
            // The extra 50 ms over one second keeps a tap from landing on the edge of the
            // listener's drop window.
            Thread.sleep(1050);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure instead of a skipped tap that would make later
            // assertions fail for an unrelated reason.
            throw new AssertionError(e);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        // Idles first so a toast posted by the action just taken is shown before the latest one is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static PopupWindow popup() {
        // Returns the most recent popup shown anywhere in the application, even after it is
        // dismissed; the voice test relies on this to check isShowing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A bound camera that the EZVIZ cloud knows, opened from the device list. */
    private static Activity liveView(String deviceId, String name) {
        // Registers the camera with the SDK under the serial read from the device record and the
        // validate code the server reports, so that playback can connect.
        EZOpenSDK.addCamera(CameraArea.deviceField(deviceId, "device_sn"), HttpUtil.request().getEZDeviceDetailInfo(UserHelper.getToken(),
                UserHelper.getSid(), deviceId).blockingFirst().data.getValidateCode());
        Activity host = host();
        EZRealPlayActivity.startActivity(host, deviceId);
        Activity live = open(host);
        // The landscape title is filled once the page has loaded the device, so waiting for the
        // expected name confirms that the right camera opened.
        assertTrue(waitFor(() -> name.equals(text(live, R.id.tvTitleLand))));
        return live;
    }

    private Activity addFlow(String address) {
        // The validate code comes from the server's device-type lookup for this serial and is
        // handed on to the add flow.
        String code = HttpUtil.request().getDeviceType(UserHelper.getToken(), UserHelper.getSid(), "SX20260001").blockingFirst().data.validateCode;
        Activity host = host();
        EZDevicesAddWifiActivity.startActivity(host, "SX20260001", "SX20260001", code, address, "客厅摄像头", true, "客厅");
        return open(host);
    }

    @Test
    public void addCamera_configuresItsWifiThenBinds() {
        String address = loginWithAddress();
        // The last argument decides whether location permission is granted; here it is, so the
        // page can show the current network name at once.
        joinWifi("Home", "aa:bb:cc:dd:ee:01", true);
        Activity wifi = addFlow(address);
        assertEquals("Home", text(wifi, R.id.tvWifi));
        ((EditText) wifi.findViewById(R.id.etWifiPsw)).setText("pw123456");
        wifi.findViewById(R.id.btnNext).performClick();
        Activity light = open(wifi);
        // The tip starts the reset page; the check reads the next started activity instead of
        // opening it, so the flow stays on the light page.
        light.findViewById(R.id.tvTip).performClick();
        assertEquals(EZDevicesAddResetActivity.class.getName(), shadowOf(light).getNextStartedActivity().getComponent().getClassName());
        tap(light.findViewById(R.id.btnNext));
        Activity connecting = open(light);

        // Success shows as the dialog tagged ezConnectSucceed; by then the camera must already be
        // bound, which the account's device list confirms.
        assertTrue(waitFor(() -> dialog(connecting, "ezConnectSucceed") != null));
        String id = HttpUtil.request().getEZDeviceList(UserHelper.getToken(), UserHelper.getSid()).blockingFirst().data.get(0).getDevice_num();
        assertEquals("SX20260001", id);
        // Cancelling the success dialog must close the whole add chain, so the wifi, light and
        // connecting pages all finish.
        clickText(dialog(connecting, "ezConnectSucceed").getDialog().getWindow().getDecorView(), "取消");
        assertTrue(waitFor(() -> wifi.isFinishing() && light.isFinishing() && connecting.isFinishing()));
    }

    @Test
    public void addCamera_wifiPermissionLateAndACameraThatNeverJoins() {
        String address = loginWithAddress();
        joinWifi("Home", "aa:bb:cc:dd:ee:01", false);
        Activity wifi = addFlow(address);
        // Without location permission the network name stays empty; granting it and delivering the
        // result for request code 1 makes the page read the name.
        assertEquals("", text(wifi, R.id.tvWifi));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        wifi.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Home", text(wifi, R.id.tvWifi));
        // Next with an empty password is refused with a toast and no further page opens.
        wifi.findViewById(R.id.btnNext).performClick();
        assertEquals("密码不能为空", toast());

        // With this flag set the camera never joins, so connecting ends in the ezConnectFail
        // dialog and nothing is bound to the account.
        EZOpenSDK.cameraAbsent = true;
        Activity host = host();
        // The connecting page is started directly with the wifi name, password and code, skipping
        // the earlier pages.
        EZDevicesAddConnectingActivity.startActivity(host, "SX20260001", "SX20260001", "Home", "pw123456", "ABCDEF", address, "客厅摄像头", true, "客厅");
        Activity connecting = open(host);
        assertTrue(waitFor(() -> dialog(connecting, "ezConnectFail") != null));
        assertTrue(HttpUtil.request().getEZDeviceList(UserHelper.getToken(), UserHelper.getSid()).blockingFirst().data.isEmpty());
    }

    @Test
    public void liveView_playsPausesSoundAndFullScreen() {
        String id = bind(loginWithAddress(), "SX20260001", "客厅摄像头");
        Activity live = liveView(id, "客厅摄像头");
        // The count is taken before play so the test can check that this view adds exactly one
        // stream and releases it on pause.
        int before = EZPlayer.streamingCount();
        tap(live.findViewById(R.id.realplay_play_btn));
        assertTrue(waitFor(() -> "播放成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.INVISIBLE, live.findViewById(R.id.realplay_loading_rl).getVisibility());
        assertEquals(before + 1, EZPlayer.streamingCount());

        tap(live.findViewById(R.id.llSound));
        assertEquals("已打开声音", toast());
        tap(live.findViewById(R.id.realplay_play_btn));
        assertEquals("已点击暂停按钮", toast());
        assertEquals(before, EZPlayer.streamingCount());
        tap(live.findViewById(R.id.fullscreen_button));
        // Full screen turns the page to landscape and shows the landscape title bar.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());
        assertEquals(View.VISIBLE, live.findViewById(R.id.llLandTitle).getVisibility());
    }

    @Test
    public void liveView_wrongVerifyCodeFailsToPlay() {
        String id = bind(loginWithAddress(), "SX20260001", "客厅摄像头");
        Activity live = liveView(id, "客厅摄像头");
        // Registering the serial again with another code makes the SDK's code differ from the
        // server's, so play fails and the play icon stays visible.
        EZOpenSDK.addCamera("SX20260001", "ZZZZZZ");   // the code was changed on the camera
        tap(live.findViewById(R.id.realplay_play_btn));
        assertTrue(waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("播放失败")));
        assertEquals(View.VISIBLE, live.findViewById(R.id.realplay_play_iv).getVisibility());
    }

    @Test
    public void liveView_ptzTalkSwitchAndBindPopups() {
        String address = loginWithAddress();
        String id = bind(address, "SX20260001", "客厅摄像头");
        bind(address, "SX20260002", "门口摄像头");
        // The second camera is registered with the SDK too, so switching to it can play.
        EZOpenSDK.addCamera("SX20260002", "");
        Activity live = liveView(id, "客厅摄像头");
        tap(live.findViewById(R.id.realplay_play_btn));

        tap(live.findViewById(R.id.ibControl));
        View top = popup().getContentView().findViewById(R.id.ptz_top_btn);
        // Pressing the up button starts turning and releasing it stops; the SDK reports the
        // current command per serial, and null once stopped.
        top.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(waitFor(() -> EZOpenSDK.turning("SX20260001") == EZConstants.EZPTZCommand.EZPTZCommandUp));
        top.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(waitFor(() -> EZOpenSDK.turning("SX20260001") == null));
        popup().dismiss();

        tap(live.findViewById(R.id.llVoice));
        assertNotNull(popup().getContentView().findViewById(R.id.btnTalking));
        // A second voice tap closes the talk popup; popup() still returns it, now not showing.
        tap(live.findViewById(R.id.llVoice));
        assertFalse(popup().isShowing());

        tap(live.findViewById(R.id.ibSwitch));
        RecyclerView list = popup().getContentView().findViewById(R.id.recyclerview);
        // The popup's list is measured and laid out by hand; without a layout pass no view holder
        // exists for position 1.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(waitFor(() -> "播放成功".equals(ShadowToast.getTextOfLatestToast())));

        // The bind popup offers two paths: a dialog tagged ezbinddevicedialog, and the
        // bound-devices list page.
        tap(live.findViewById(R.id.bt_bind));
        View bindPopup = popup().getContentView();
        assertEquals(View.VISIBLE, bindPopup.findViewById(R.id.llBind).getVisibility());
        tap(bindPopup.findViewById(R.id.tvBind));
        assertNotNull(dialog(live, "ezbinddevicedialog"));
        tap(bindPopup.findViewById(R.id.tvBindDeviceList));
        assertEquals(EZBindDevicesListActivity.class, open(live).getClass());
    }

    @Test
    public void switchedCamera_titleSettingsAndDeleteConcernTheCameraThatPlays() {
        String address = loginWithAddress();
        String id = bind(address, "SX20260001", "客厅摄像头");
        String other = bind(address, "SX20260002", "门口摄像头");
        EZOpenSDK.addCamera("SX20260002", "");
        Activity live = liveView(id, "客厅摄像头");
        tap(live.findViewById(R.id.realplay_play_btn));
        tap(live.findViewById(R.id.ibSwitch));
        RecyclerView list = popup().getContentView().findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("门口摄像头", text(live, R.id.tvTitleLand));
        clickText(live.getWindow().getDecorView(), "设置");
        Activity settings = open(live);
        assertEquals("门口摄像头", text(settings, R.id.tvName));
        tap(settings.findViewById(R.id.btnDelete));
        // A null serial shows the second camera's record is gone, while the first keeps its
        // serial.
        assertTrue(waitFor(() -> CameraArea.deviceField(other, "device_sn") == null));
        assertEquals("SX20260001", CameraArea.deviceField(id, "device_sn"));
    }

    @Test
    public void splitScreen_playsTheCamerasAndHandsBackThePickedOne() {
        String address = loginWithAddress();
        String id = bind(address, "SX20260001", "客厅摄像头");
        String other = bind(address, "SX20260002", "门口摄像头");
        EZOpenSDK.addCamera("SX20260002", "");
        Activity live = liveView(id, "客厅摄像头");
        int before = EZPlayer.streamingCount();
        // The split-screen page is started for a result; its intent is captured and the page is
        // built by hand so its result can be delivered back.
        tap(live.findViewById(R.id.ibFenPingLand));
        Intent asked = shadowOf(live).getNextStartedActivityForResult().intent;
        ActivityController<EZFenPingRealPlayActivity> split = Robolectric.buildActivity(EZFenPingRealPlayActivity.class, asked).setup();
        track(split);
        // Two bound cameras, so the split page starts two more streams.
        assertTrue(waitFor(() -> EZPlayer.streamingCount() == before + 2));
        assertEquals("客厅摄像头", text(split.get(), R.id.tvDeviceName1));
        assertEquals("门口摄像头", text(split.get(), R.id.tvDeviceName2));

        // Clicking the second tile finishes the page with that camera as its result; receiveResult
        // hands it to the live view before the split page is destroyed.
        split.get().findViewById(R.id.surfaceView2).performClick();
        assertTrue(split.get().isFinishing());
        shadowOf(live).receiveResult(asked, shadowOf(split.get()).getResultCode(), shadowOf(split.get()).getResultIntent());
        split.destroy();
        assertEquals(before + 1, EZPlayer.streamingCount());   // all four tiles released, the live view plays the picked camera
        assertEquals("门口摄像头", text(live, R.id.tvTitleLand));
        clickText(live.getWindow().getDecorView(), "设置");   // settings and delete concern the picked camera
        Activity settings = open(live);
        assertEquals("门口摄像头", text(settings, R.id.tvName));
        assertEquals("SX20260002", text(settings, R.id.tvXuLieHao));
        tap(settings.findViewById(R.id.btnDelete));
        assertTrue(waitFor(() -> CameraArea.deviceField(other, "device_sn") == null));
    }

    @Test
    public void settings_showRenameAndUnbind() {
        String id = bind(loginWithAddress(), "SX20260001", "客厅摄像头");
        Activity live = liveView(id, "客厅摄像头");
        clickText(live.getWindow().getDecorView(), "设置");
        Activity settings = open(live);
        // Model and serial come from the camera's server details.
        assertEquals("CS-C6CN-3H2WF", text(settings, R.id.tvXingHao));
        assertEquals("SX20260001", text(settings, R.id.tvXuLieHao));

        settings.findViewById(R.id.rlName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View rename = dialog(settings, "AlterNameDialog").getDialog().getWindow().getDecorView();
        ((EditText) rename.findViewById(R.id.etName)).setText(" ");
        rename.findViewById(R.id.tvSubmit).performClick();
        assertEquals("设备名称为空", toast());
        ((EditText) rename.findViewById(R.id.etName)).setText("门口摄像头");
        rename.findViewById(R.id.tvSubmit).performClick();
        assertTrue(waitFor(() -> "门口摄像头".equals(text(settings, R.id.tvName))));
        // The rename is checked both on screen and in the stored device record.
        assertEquals("门口摄像头", CameraArea.deviceField(id, "name"));

        tap(settings.findViewById(R.id.btnDelete));
        // Unbinding finishes the settings page and the live view under it, and the device record
        // loses its serial.
        assertTrue(waitFor(() -> settings.isFinishing() && live.isFinishing()));
        assertNull(CameraArea.deviceField(id, "device_sn"));
    }

    @Test
    public void renameThroughTheEzvizApi_usesTheSavedAccountToken() {
        String id = bind(loginWithAddress(), "SX20260001", "客厅摄像头");
        Activity host = host();
        EZDevicesSettingAlterNameActivity.startActivity(host, "SX20260001");
        Activity unsaved = open(host);   // no EZVIZ token saved yet: the open API refuses
        ((EditText) unsaved.findViewById(R.id.etName)).setText("门口摄像头");
        unsaved.findViewById(R.id.btnSubmit).performClick();
        assertTrue(waitFor(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast())));

        String token = HttpUtil.request().getEZUserInfo(UserHelper.getToken(), UserHelper.getSid()).blockingFirst().data.accessToken;
        // Opening the device list saves the SDK init parameters; the test waits until they contain
        // the account token before trying the rename again.
        track(Robolectric.buildActivity(DeviceListActivity.class).setup());
        assertTrue(waitFor(() -> UserHelper.getEzSdkInitParams().contains(token)));
        EZDevicesSettingAlterNameActivity.startActivity(host, "SX20260001");
        Activity rename = open(host);
        ((EditText) rename.findViewById(R.id.etName)).setText("门口摄像头");
        rename.findViewById(R.id.btnSubmit).performClick();
        assertTrue(waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("门口摄像头", CameraArea.deviceField(id, "name"));
    }

    @Test
    public void addSerialAndNamePages_refuseEmptyFields() {
        Activity host = host();
        // A null second argument leaves the serial field empty, as the toast that follows shows.
        EZDevicesAddSerialActivity.startActivity(host, null);
        Activity serial = open(host);
        serial.findViewById(R.id.btnNext).performClick();
        assertEquals("序列号不能为空", toast());
        EZDevicesAddSucessActivity.startActivity(host);
        Activity named = open(host);
        named.findViewById(R.id.btnSubmit).performClick();
        assertEquals("名称不能为空", toast());
    }

    @Test
    public void deviceList_setsTheEzvizSdkUpWithTheAccountsToken() throws Exception {
        loginWithAddress();
        String token = HttpUtil.request().getEZUserInfo(UserHelper.getToken(), UserHelper.getSid()).blockingFirst().data.accessToken;
        track(Robolectric.buildActivity(DeviceListActivity.class).setup());
        assertTrue(waitFor(() -> UserHelper.getEzSdkInitParams().contains(token)));
        // The saved parameters are JSON; parsing them confirms the token sits in the accessToken
        // field and not just anywhere in the string.
        assertEquals(token, GsonUtils.fromJson(UserHelper.getEzSdkInitParams(), EZSdkInitParams.class).accessToken);
        // The SDK instance is also given the user name ezviz.
        assertEquals("ezviz", EzvizAPI.getInstance().getUserName());
    }
}
