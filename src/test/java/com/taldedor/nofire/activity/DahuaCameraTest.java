/*
 * Tests the Dahua camera path: live view, platform session, device tree, record playback and
 * settings. They run against VideoPlatformServer, whose address is handed to the app through a
 * system property. Each test binds a camera to a fresh user and most start with openLiveView,
 * which walks from the device list to the live view and waits until the platform login, including
 * its background work, has ended. Only then are calls made directly on the sdk adapter, and their
 * results are checked both through the adapter's answers and through what VideoPlatformServer
 * recorded. Screens are followed from one to the next with AppTest's next helper, and on-screen
 * text is read through visibleTexts.
 */
package com.taldedor.nofire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.adapter.DeviceWithChannelList;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.UserInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;
import com.taldedor.nofire.AppTest;
import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.deviceConfigWifi.WifiTwoCodeActivity;
import com.taldedor.nofire.activity.dh_camera.PlayBackActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.LoginBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.MD5Util;
import com.taldedor.server.NofireServer;
import com.taldedor.server.VideoPlatformServer;
import com.talberel.retrofitlib.api.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Dahua cameras: live view, the platform session, device tree, record playback and settings, through the platform stand-in. */
public class DahuaCameraTest extends AppTest {
    /**
     * CHANNEL is the channel code the live view must receive in chnSncode for the camera bound
     * with SN.
     */
    static final String SN = "0504000001", CHANNEL = "0504000001$1$0$0";
    /**
     * Requests are recorded by VideoPlatformServer as the method and path joined by a space, so
     * this string matches one entry of requests().
     */
    static final String LOGIN = "POST /evo-apigw/evo-oauth/1.0.1/oauth/extend/token";
    final DataAdapterInterface sdk = DataAdapterImpl.getInstance();
    String deviceId;

    /**
     * The property is set before any screen starts, so the live view finds the platform's address.
     * reset then clears records, sessions and locks left by an earlier test.
     */
    @Before
    public void camera() {
        System.setProperty(PlayOnlineActivity.PLATFORM_PROPERTY, VideoPlatformServer.start());
        VideoPlatformServer.reset();
        deviceId = bindCamera(SN);
    }

    /** A logged-in user (as LoginActivity stores it) with one address and the camera bound to it. */
    static String bindCamera(String sn) {
        NofireServer.addUser("13900000001", "secret1");
        BaseHttpResult<LoginBean> login = HttpUtil.request().login2("13900000001", MD5Util.get16("secret1"), "", null, null).blockingFirst();
        // Token and sid go into UserHelper as LoginActivity would store them, so the screens' own
        // requests use this session.
        UserHelper.setToken(login.data.token);
        UserHelper.setSid(login.data.sid);
        String t = login.data.token, s = login.data.sid;
        HttpUtil.request().addOrAlterAddress(t, s, "幸福路1号", "幸福小区", "3", "", "江苏", "南京", "鼓楼", "1", "1", "街道", "1", "家").blockingFirst();
        // The add call's result is not used; the address id is read back as the first entry of the
        // user's address list.
        String addressId = HttpUtil.request().getMyAddress(t, s).blockingFirst().data.get(0).getAddress_id();
        return HttpUtil.requestForHt().bindDevice(t, s, sn, addressId, "", "客厅摄像头", null, null, "", "客厅", "").blockingFirst().data.getDevid();
    }

    static String platformToken() {
        // Drops everything up to the first space, so an authorization value of "X abc" gives
        // "abc". A value without a space is returned unchanged.
        return ApiClient.getInstance().getAuthorization().replaceFirst("^\\S+ ", "");
    }

    /** The device list's camera row, tapped: the live view it opens, once its platform session is up. */
    static PlayOnlineActivity openLiveView() {
        return openLiveViewController().get();
    }

    /** As openLiveView, keeping the live view's controller (to close it). */
    static ActivityController<PlayOnlineActivity> openLiveViewController() {
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        ExpandableListView lv = list.findViewById(R.id.listview);
        // The device list loads asynchronously, so the group is only expanded once the adapter has
        // at least one group.
        assertTrue(waitFor(() -> lv.getExpandableListAdapter() != null && lv.getExpandableListAdapter().getGroupCount() > 0));
        lv.expandGroup(0);
        // In an expanded list flat position 0 is the group header and position 1 its first child,
        // the camera row.
        lv.performItemClick(null, 1, 0);
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> (started[0] = shadowOf(list).getNextStartedActivity()) != null));
        ActivityController<PlayOnlineActivity> live = Robolectric.buildActivity(PlayOnlineActivity.class, started[0]).setup();
        assertTrue(waitFor(() -> VideoPlatformServer.loggedIn(platformToken())));
        // the rest of the platform login (alarm subscription over MQ) ends before the test goes on
        assertTrue(waitFor(() -> ((java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0));
        return live;
    }

    static boolean shows(android.app.Activity a, String prefix) {
        // Polls until some visible text starts with the prefix. It returns false on timeout
        // instead of failing, so callers wrap it in assertTrue.
        return waitFor(() -> visibleTexts(a).stream().anyMatch(t -> t.startsWith(prefix)));
    }

    @Test
    public void liveViewFromDeviceListPlaysTheChannelAndLogsInToThePlatform() {
        PlayOnlineActivity live = openLiveView();
        assertEquals(CHANNEL, live.getIntent().getStringExtra("chnSncode"));
        assertEquals(deviceId, live.getIntent().getStringExtra("DeviceId"));
        // The rendered text is matched only up to its line break, so whatever follows on the next
        // line does not matter.
        assertTrue(shows(live, "实时 " + CHANNEL + "\n"));
        assertTrue(VideoPlatformServer.loggedIn(PlayOnlineActivity.access_token));
        assertTrue(VideoPlatformServer.requests().contains(LOGIN));
        // Any visible text containing 失败 fails the test, which catches an error shown in a place
        // not checked above.
        assertFalse(visibleTexts(live).toString().contains("失败"));
    }

    @Test
    public void aLiveViewOpenedRightAfterAnotherClosedKeepsItsSessionAndAlarmPush() throws Exception {
        // Pausing, stopping and destroying the controller goes through the same lifecycle as
        // leaving the screen, which starts that live view's logout.
        openLiveViewController().pause().stop().destroy();
        openLiveView();
        Thread.sleep(1500);   // the closed live view's logout has ended
        assertTrue(VideoPlatformServer.loggedIn(platformToken()));
        // A copy-on-write list is used because the message callback may run on another thread than
        // the test.
        List<String> messages = new java.util.concurrent.CopyOnWriteArrayList<>();
        sdk.registerMessageCallback(messages::add);
        VideoPlatformServer.raiseAlarm(CHANNEL, 15, 2, "客厅");
        // Exactly one message must arrive, so the second live view's session both survived the
        // first one's logout and kept a single subscription.
        assertTrue(waitFor(() -> messages.size() == 1));
    }

    @Test
    public void liveViewSaysSoWhenThePlatformRefusesTheLogin() throws Exception {
        openLiveView();
        // The password changes on the platform, so a new live view's login is refused. The screen
        // then shows the refusal with code 2011.
        assertTrue(sdk.modifyPWD("nofire", "Nofire@2024", "Changed#1", "Changed#1"));
        PlayOnlineActivity again = Robolectric.buildActivity(PlayOnlineActivity.class,
                new android.content.Intent().putExtra("chnSncode", CHANNEL).putExtra("DeviceId", deviceId)).setup().get();
        assertTrue(shows(again, "视频平台登录失败(2011)"));
    }

    @Test
    public void platformSessionKeepsAliveRefreshesItsTokenChangesPasswordAndLogsOut() throws Exception {
        openLiveView();
        // The keepalive request appears only after the session's heartbeat has run at least once.
        assertTrue(waitFor(() -> VideoPlatformServer.requests().contains("POST /evo-apigw/evo-brm/1.2.0/user/keepalive")));
        UserInfo user = new UserInfo();
        sdk.getPlatform(user);
        assertEquals("EVO", user.getExtandAttributeValue("platform"));
        assertTrue(sdk.getUserGetMenuRights().getMenuRights().contains("playback"));

        // an expired token fails the next request and wakes the heartbeat, which refreshes the session
        VideoPlatformServer.expireTokens();
        // With the token expired the request fails, and the rights come back as null instead of
        // throwing.
        assertNull(sdk.getUserGetMenuRights().getMenuRights());
        assertTrue(waitFor(() -> VideoPlatformServer.requests().contains("POST /evo-apigw/evo-oauth/1.0.1/oauth/extend/refresh/token")));
        assertTrue(waitFor(() -> VideoPlatformServer.loggedIn(platformToken())));
        // The same call succeeds again once the refreshed token is in place.
        assertTrue(sdk.getUserGetMenuRights().getMenuRights().contains("playback"));

        try {
            // A wrong old password is refused with error 2219 and must not change the stored
            // password.
            sdk.modifyPWD("nofire", "wrong", "New@2025", "New@2025");
            fail();
        } catch (BusinessException e) {
            assertEquals(2219, e.errorCode);
        }
        assertTrue(sdk.modifyPWD("nofire", "Nofire@2024", "New@2025", "New@2025"));
        assertEquals("New@2025", VideoPlatformServer.password("nofire"));

        // The token is read before logout, so the check below looks at the session that logout
        // ended.
        String token = platformToken();
        assertTrue(sdk.logout());
        assertFalse(VideoPlatformServer.loggedIn(token));
    }

    @Test
    public void loginChecksUserAndPasswordAndTellsAnInitialPassword() throws Exception {
        openLiveView();
        // Each row holds a user, a password and the error code expected: an unknown user gets 2003
        // and a wrong password 2011.
        for (String[] c : new String[][]{{"nobody", "x", "2003"}, {"nofire", "wrong", "2011"}}) {
            try {
                sdk.login(c[0], c[1], "", "", 0, 0);
                fail();
            } catch (BusinessException e) {
                assertEquals(Integer.parseInt(c[2]), e.errorCode);
            }
        }
        for (int i = 0; i < 6; i++) { // five wrong passwords in a row lock the account
            try {
                // Runs i = 0 to 4 with the wrong password, each answered 2011. At i = 5 the right
                // password is sent and is still refused with 2008.
                sdk.login("installer", i < 5 ? "wrong" : "Install#01", "", "", 0, 0);
                fail();
            } catch (BusinessException e) {
                assertEquals(i < 5 ? 2011 : 2008, e.errorCode);
            }
        }
        // Reset clears the lock, so the same user and password now log in.
        VideoPlatformServer.reset();
        UserInfo installer = sdk.login("installer", "Install#01", "", "", 0, 0);
        assertTrue(sdk.isInitialPassword(installer.getUserId()));
        // A user id the platform does not know as holding an initial password answers false.
        assertFalse(sdk.isInitialPassword("1"));
    }

    @Test
    public void deviceTreeDevicesAndVideoKeys() throws Exception {
        openLiveView();
        List<GroupInfo> groups = sdk.queryGroup(null);
        assertEquals(2, groups.size());
        assertEquals("住户", groups.get(1).getGroupName());
        // The second group lists both device codes in this order, the bound camera first.
        assertEquals(Arrays.asList("0504000001", "0504000002"), groups.get(1).getDevList());

        DeviceWithChannelList list = sdk.getDeviceList(Arrays.asList("0504000002"));
        assertEquals(1, list.getDevWithChannelList().size());
        // Asking for a single code returns one device, and that device is reported offline.
        assertEquals(DeviceInfo.DeviceState.Offline, list.getDevWithChannelList().get(0).getDeviceInfo().getState());
        assertEquals("楼道", list.getDevWithChannelList().get(0).getChannelList().get(1).getName());

        // The range runs from the start of day 100 to the last second of day 101 in seconds, so it
        // covers two days and yields two keys. The second key's id is the code joined to 86400 ×
        // 101 = 8726400.
        List<VictoryKey> keys = sdk.getMediaVKs("0504000001", 86400L * 100, 86400L * 102 - 1);
        assertEquals(2, keys.size());
        assertEquals("0504000001-" + 86400L * 101, keys.get(1).getVkId());
        // An unknown device code gives null, not an exception.
        assertNull(sdk.getCurrentMediaVK("0504999999"));
    }

    @Test
    public void playbackPlaysTheDaysRecordsAndMarksTheMonth() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 8);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        // Dividing by 1000 drops the milliseconds the Calendar still holds, so eight is 08:00:00
        // today in whole seconds.
        long eight = today.getTimeInMillis() / 1000;
        // Records are added out of order: 09:00 to 09:05 first, then 08:00 to 08:10. Playback must
        // still begin at the earliest one.
        VideoPlatformServer.addRecord(CHANNEL, eight + 3600, eight + 3900, 2);
        VideoPlatformServer.addRecord(CHANNEL, eight, eight + 600, 0);
        PlayOnlineActivity live = openLiveView();
        live.findViewById(R.id.btn_playback).performClick();
        PlayBackActivity back = (PlayBackActivity) next(live);
        String day = String.format("%tF", today);
        // The expected text ends at 08:00:0, so a last seconds digit between 0 and 9 still matches
        // once play has started.
        assertTrue(shows(back, "回放 " + CHANNEL + "\n" + day + " 08:00:0"));
        SeekBar seekBar = back.findViewById(R.id.seekBar);
        // The bar counts seconds from 08:00, and the last record ends at eight + 3900 (09:05), so
        // the maximum is 3900.
        assertEquals(3900, seekBar.getMax());

        // a drag of the seek bar plays from there, and the bar follows the play time
        seekBar.setProgress(300);
        // setProgress does not call onStopTrackingTouch, so the listener is called directly as the
        // end of a drag would.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // A progress of 300 seconds after 08:00 plays from 08:05:00.
        assertTrue(shows(back, "回放 " + CHANNEL + "\n" + day + " 08:05:0"));
        // The progress moving past 300 shows the bar following the play time instead of staying
        // where it was set.
        assertTrue(waitFor(() -> seekBar.getProgress() > 300));

        // the calendar marks the days with records; a day without any says so
        back.findViewById(R.id.tv_date).performClick();
        // other is a day in the same month that is not today: 1, or 2 when today is the 1st.
        int d = today.get(Calendar.DAY_OF_MONTH), other = d == 1 ? 2 : 1;
        // The calendar is found as the fragment tagged with PlayBackActivity's class name.
        View calendar = back.getSupportFragmentManager().findFragmentByTag(PlayBackActivity.class.getName()).getView();
        assertTrue(waitFor(() -> findText(calendar, d + "\n●") != null));
        // Only days with records get the mark, and other has none.
        assertNull(findText(calendar, other + "\n●"));
        TextView otherCell = findText(calendar, String.valueOf(other));
        ShadowToast.reset();
        otherCell.performClick();
        // The toast is cleared before the tap, so only this tap's answer can satisfy the wait.
        assertTrue(waitFor(() -> "没有记录".equals(ShadowToast.getTextOfLatestToast())));
        // Choosing an empty day still sets the date shown on screen to that day.
        assertTrue(visibleTexts(back).contains(String.format("%d年%d月%d日", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, other)));
    }

    /**
     * Matches the whole text exactly, depth-first, and returns the first TextView found in child
     * order, or null.
     */
    static TextView findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void settingsShowTheCameraSwitchNoticesAndDeleteClosesTheLiveView() throws Exception {
        PlayOnlineActivity live = openLiveView();
        live.findViewById(R.id.btn_setting).performClick();
        DhDevicesSettingActivity settings = (DhDevicesSettingActivity) next(live);
        // The name appears only after the settings screen has loaded the device, so the serial
        // check below reads a loaded screen.
        assertTrue(waitFor(() -> "客厅摄像头".equals(((TextView) settings.findViewById(R.id.tvName)).getText().toString())));
        assertEquals(SN, ((TextView) settings.findViewById(R.id.tvNo)).getText().toString());

        CheckBox push = settings.findViewById(R.id.checkboxPush);
        assertTrue(push.isChecked());                        // a bound device pushes its notices by default
        // The box is set pressed before the click, as a touch would leave it.
        push.setPressed(true);
        push.performClick();
        // Unchecking turns the device's notice push off on the server, where msgPush becomes "0".
        assertTrue(waitFor(() -> "0".equals(HttpUtil.request().getYGDeviceDetail(UserHelper.getToken(), UserHelper.getSid(), deviceId).blockingFirst().data.msgPush)));

        settings.findViewById(R.id.rlBindWifi).performClick();
        // The Wi-Fi binding row opens WifiTwoCodeActivity.
        assertEquals(WifiTwoCodeActivity.class, next(settings).getClass());

        Thread.sleep(1100);
        settings.findViewById(R.id.btnDelete).performClick();
        // Deleting finishes the settings screen and also the live view it was opened from.
        assertTrue(waitFor(() -> settings.isFinishing() && live.isFinishing()));
        try {
            HttpUtil.request().getYGDeviceDetail(UserHelper.getToken(), UserHelper.getSid(), deviceId).blockingFirst();
            fail();
        } catch (RuntimeException e) {
            // A request for the deleted device fails with the server's message instead of
            // returning data.
            assertEquals("设备不存在", e.getMessage());
        }
    }
}
