/*
 * Exercises the alarm screens against the test server. Each test binds a device, raises an alarm
 * with DeviceArea.raiseAlarm and starts DangerDetailActivity or DangerDetailMenciActivity with the
 * message id and a device type code. It then checks which buttons are visible and, after a click,
 * the message and device state the server stores. onServer reads the message back through the
 * app's own HttpUtil request with the logged-in token and sid. home, bind, start, text, toast,
 * device and waitFor are inherited from DeviceTestBase.
 */
package com.taldedor.nofire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.WarnMsgBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.server.DeviceArea;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AlarmTest extends DeviceTestBase {

    /**
     * The message id travels in extra "id". The type code (0201 smoke, 0202 gas, 0A03 door, 0303
     * electrical in these tests) decides which buttons the tests expect.
     */
    private static Intent alarm(String msgId, String type) {
        return new Intent().putExtra("id", msgId).putExtra("deviceTypeID", type);
    }

    private static WarnMsgBean onServer(String msgId) {
        // blockingFirst waits for the first response; data.get(0) is the one message asked for.
        return HttpUtil.request().getNewsDetail(UserHelper.getToken(), UserHelper.getSid(), msgId).blockingFirst().data.get(0);
    }

    private static int visibility(DangerDetailActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void aSmokeAlarmIsShownWithItsHandlingAndMarkedFalse() {
        home();
        String dev = bind("YG7001", "客厅烟感");
        String msg = DeviceArea.raiseAlarm(dev, "烟雾报警", "检测到烟雾");
        DangerDetailActivity d = start(DangerDetailActivity.class, alarm(msg, "0201"));
        assertTrue(waitFor(() -> "客厅烟感".equals(text(d, R.id.tv_device_name))));
        assertEquals("幸福路1号", text(d, R.id.tv_address));
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.ry_handle)).getAdapter().getItemCount());
        for (int id : new int[]{R.id.bt_contact_wuye, R.id.bt_contact_119, R.id.bt_contact_helper, R.id.bt_close_alarm, R.id.bt_error_alarm, R.id.bt_long_distance_close})
            assertEquals(View.VISIBLE, visibility(d, id));
        assertEquals(View.GONE, visibility(d, R.id.btnFuWei));
        // Marking the alarm false finishes the screen, sets the message state to "2" and sets the
        // device state back to "0".
        d.findViewById(R.id.bt_error_alarm).performClick();
        assertTrue(waitFor(d::isFinishing));
        assertEquals("2", onServer(msg).getMsg_state());
        assertEquals("0", device(dev).state);

        // a handled alarm offers nothing more; a new one can be closed remotely
        DangerDetailActivity closed = start(DangerDetailActivity.class, alarm(msg, "0201"));
        // Waits until the list shows as many handling steps as the server holds, so the page has
        // loaded before its buttons are checked.
        assertTrue(waitFor(() -> onServer(msg).getProcess().size() == ((RecyclerView) closed.findViewById(R.id.ry_handle)).getAdapter().getItemCount()));
        assertEquals(View.GONE, visibility(closed, R.id.bt_close_alarm));
        assertEquals(View.GONE, visibility(closed, R.id.bt_contact_119));
        // A second alarm on the same device gets a new id. Closing it remotely adds a second
        // process step.
        String msg2 = DeviceArea.raiseAlarm(dev, "烟雾报警", "检测到烟雾");
        DangerDetailActivity remote = start(DangerDetailActivity.class, alarm(msg2, "0201"));
        assertTrue(waitFor(() -> remote.findViewById(R.id.bt_long_distance_close).getVisibility() == View.VISIBLE));
        remote.findViewById(R.id.bt_long_distance_close).performClick();
        assertTrue(waitFor(remote::isFinishing));
        assertEquals("远程关警", onServer(msg2).getProcess().get(1).getProcess_title());
    }

    @Test
    public void aWifiGasAlarmIsSilencedResetAndClosed() {
        home();
        String dev = bind("RQ7002", "厨房燃气");
        String msg = DeviceArea.raiseAlarm(dev, "燃气泄漏", "浓度超标");
        DangerDetailActivity d = start(DangerDetailActivity.class, alarm(msg, "0202"));
        // For the gas type the silence button appears and the remote-close button stays hidden.
        assertTrue(waitFor(() -> d.findViewById(R.id.btnXiaoYin).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, visibility(d, R.id.bt_long_distance_close));
        d.findViewById(R.id.btnXiaoYin).performClick();
        assertTrue(waitFor(() -> toast("操作成功")));
        assertEquals("1", onServer(msg).getMsg_state());
        // Clears earlier toasts so that the next wait cannot pass on the silence toast.
        ShadowToast.reset();
        d.findViewById(R.id.btnFuWei).performClick();
        assertTrue(waitFor(() -> toast("操作成功")));         // the reset's own answer, before the next request
        assertEquals("0", device(dev).state);
        d.findViewById(R.id.btnXiaoYin).performClick();
        assertTrue(waitFor(() -> toast("设备未报警")));        // nothing left to silence
        // Closing after the reset still finishes the screen and sets the message state to "2".
        d.findViewById(R.id.bt_close_alarm).performClick();
        assertTrue(waitFor(d::isFinishing));
        assertEquals("2", onServer(msg).getMsg_state());
    }

    @Test
    public void callButtonsDialTheRightPeople() {
        home();
        String msg = DeviceArea.raiseAlarm(bind("YG7003", "烟感"), "烟雾报警", "检测到烟雾");
        DangerDetailActivity d = start(DangerDetailActivity.class, alarm(msg, "0201"));
        assertTrue(waitFor(() -> d.findViewById(R.id.bt_contact_119).getVisibility() == View.VISIBLE));
        d.findViewById(R.id.bt_contact_119).performClick();   // the call permission is asked for, and the dialer opens all the same
        assertEquals("tel:119", shadowOf(d).getNextStartedActivity().getDataString());
        // getNextStartedActivity hands out started intents in order and removes each one: the dial
        // intent first, then the permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(d).getNextStartedActivity().getAction());
        // Granted before the next button, so that call goes out without a permission request in
        // front of it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        d.findViewById(R.id.bt_contact_wuye).performClick();
        assertEquals("tel:057100000000", shadowOf(d).getNextStartedActivity().getDataString());
        d.findViewById(R.id.bt_contact_helper).performClick();
        // The helper button has no contact to call and shows only a toast.
        assertTrue(toast("暂无联系人"));
    }

    @Test
    public void doorAndElectricalAlarmsTakeTheirOwnPaths() {
        home();
        String door = bind("MC7004", "大门");
        String msg = DeviceArea.raiseAlarm(door, "门被打开", "布防中门被打开");
        DangerDetailMenciActivity m = start(DangerDetailMenciActivity.class, alarm(msg, "0A03"));
        assertTrue(waitFor(() -> m.findViewById(R.id.bt_close_alarm).getVisibility() == View.VISIBLE));
        // The door screen has no false-alarm button; closing there resets the device state to "0".
        assertEquals(View.GONE, m.findViewById(R.id.bt_error_alarm).getVisibility());
        m.findViewById(R.id.bt_close_alarm).performClick();
        assertTrue(waitFor(m::isFinishing));
        assertEquals("0", device(door).state);

        String ele = DeviceArea.raiseAlarm(bind("KD7005", "配电箱"), "温度过高", "线路温度85℃");
        DangerDetailActivity e = start(DangerDetailActivity.class, alarm(ele, "0303"));
        assertTrue(waitFor(() -> e.findViewById(R.id.ll_ele).getVisibility() == View.VISIBLE));
        // The screen shows the reading 85 from the raised alarm against a limit of 70, with the
        // electrician button shown and no false-alarm button.
        assertEquals("当前温度:85℃", text(e, R.id.tv_abnormal_para));
        assertEquals("温度上限:70℃", text(e, R.id.tv_abnormal_para_limit));
        assertEquals(View.VISIBLE, e.findViewById(R.id.bt_contact_diangong).getVisibility());
        assertEquals(View.GONE, e.findViewById(R.id.bt_error_alarm).getVisibility());
    }

    @Test
    public void aDevicesAlarmListIsPagedAndOpensEachAlarm() {
        home();
        String dev = bind("YG7006", "卧室烟感");
        String other = bind("YG7007", "书房烟感");
        // An alarm on another device, which must not appear in dev's list.
        DeviceArea.raiseAlarm(other, "别的设备", "x");
        // Twelve alarms, more than the first page of 10 can hold.
        for (int i = 1; i <= 12; i++) DeviceArea.raiseAlarm(dev, "烟雾报警" + i, "检测到烟雾");
        WarnMsgListActivity list = start(WarnMsgListActivity.class, new Intent().putExtra("deviceId", dev));
        RecyclerView rv = list.findViewById(R.id.rv_msg);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 10));
        // Measured and laid out by hand so that the RecyclerView has child views to click and a
        // range to scroll.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 200);
        rv.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(DangerDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("烟雾报警12", onServer(open.getStringExtra("id")).getMsg_title());   // newest first
        // Scrolling past the end loads the next page, which brings the count to this device's 12
        // alarms.
        rv.scrollBy(0, 4000);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 12));

        // A newly bound device with no alarms shows the empty view.
        WarnMsgListActivity empty = start(WarnMsgListActivity.class, new Intent().putExtra("deviceId", bind("YG7008", "新烟感")));
        assertTrue(waitFor(() -> empty.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE));
    }
}
