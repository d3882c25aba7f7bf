/*
 * Covers the device screens against the test server: the list grouped by address, binding by typed
 * or scanned number, placing or deleting a delivered device, the detail and settings screens,
 * linkage, and the screens chosen by a tag extra. State is built with home(), bind() and
 * DeviceArea, views are driven with performClick, and each result is checked on screen and by
 * reading the server through HttpUtil. The helpers find views that have no id within reach: list
 * children by packed position, dialog fragments by tag or class, the last clickable image in the
 * title bar, and the first view of a class anywhere in the window.
 */
package com.taldedor.nofire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.electric.ElectricDevicesAddWifiActivity;
import com.taldedor.nofire.activity.electric.ElectricDevicesDetailActivity;
import com.taldedor.nofire.activity.menci_wenshidu.MenciDetailActivity;
import com.taldedor.nofire.activity.menci_wenshidu.WenshiduDetailActivity;
import com.taldedor.nofire.activity.wisdomopen.WisdomOpenActivity;
import com.taldedor.nofire.base.AllScreenActivity;
import com.taldedor.nofire.base.CommonTitleActivity;
import com.taldedor.nofire.bean.DeviceDetailBean;
import com.taldedor.nofire.bean.LinkageRelationBean;
import com.taldedor.nofire.eventbean.MyDeviceEvent;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.server.DeviceArea;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class DeviceTest extends DeviceTestBase {

    private static void clickChild(DeviceListActivity list, int group, int child) {
        ExpandableListView lv = list.findViewById(R.id.listview);
        // Converts (group, child) to the flat position the ExpandableListView clicks by, because
        // the rows of all expanded groups share one index range.
        lv.performItemClick(null, lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
    }

    private static DialogFragment dialog(FragmentActivity a, String tag) {
        // The wait's result is not checked here, so a tag that never shows yields null to the
        // caller.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void pickAddress(BindDeviceActivity bind) {
        bind.findViewById(R.id.tv_selete_address).performClick();
        DialogFragment[] f = new DialogFragment[1];
        // The assignment inside the condition stores the matching fragment in f[0] while the
        // condition is being tested.
        waitFor(() -> (f[0] = (DialogFragment) bind.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof com.taldedor.nofire.fragment.AddressDialogFragment).findFirst().orElse(null)) != null);
        ListView lv = f[0].getDialog().findViewById(R.id.lv_address);
        // Picks the first address row.
        lv.performItemClick(null, 0, 0);
    }

    @Test
    public void myDevicesAreGroupedByAddressAndEachOpensItsScreen() {
        home();
        DeviceListActivity list = start(DeviceListActivity.class, new Intent());
        waitFor(() -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);   // none yet

        // Seven kinds bound with an address plus one delivered device without one give two groups;
        // the assigned group's children follow bind order.
        String[][] devices = {{"C1001", "烟感"}, {"MC1002", "门磁"}, {"0A021003", "温湿度"}, {"KD1004", "电气"}, {"03071005", "空开"},
                {"0A011006", "门锁"}, {"SX1007", "摄像头"}};
        for (String[] d : devices) bind(d[0], d[1]);
        DeviceArea.deliver("13900000001", "YG2001", "新烟感");
        // The account gets a device with no address, and the posted event makes the open list
        // reload.
        EventBus.getDefault().post(new MyDeviceEvent());
        ExpandableListView lv = list.findViewById(R.id.listview);
        assertTrue(waitFor(() -> lv.getExpandableListAdapter() != null && lv.getExpandableListAdapter().getGroupCount() == 2));
        assertEquals(View.GONE, list.findViewById(R.id.ll_empty).getVisibility());
        android.widget.ExpandableListAdapter ad = lv.getExpandableListAdapter();
        assertEquals("未分配地址的设备", ((TextView) ad.getGroupView(1, true, null, lv).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("新烟感", ((TextView) ad.getChildView(1, 0, true, null, lv).findViewById(R.id.tv_name)).getText().toString());
        // Days from now until the start of the same date next year. toDays truncates, so at 10:00
        // the 365 days less 10 hours read as 364.
        String left = "剩余服务时间: " + java.time.Duration.between(java.time.LocalDateTime.now(), java.time.LocalDate.now().plusYears(1).atStartOfDay()).toDays() + "天";
        // An assigned device's description starts with its position; an unassigned one shows only
        // the time left.
        assertEquals("客厅  |  " + left, ((TextView) ad.getChildView(0, 0, true, null, lv).findViewById(R.id.tv_description)).getText().toString());
        assertEquals(left, ((TextView) ad.getChildView(1, 0, true, null, lv).findViewById(R.id.tv_description)).getText().toString());

        // Each class is the screen expected for the device at the same index in devices.
        Class<?>[] opens = {DeviceDetailActivity.class, MenciDetailActivity.class, WenshiduDetailActivity.class,
                ElectricDevicesDetailActivity.class, WisdomOpenActivity.class, com.taldedor.nofire.activity.lock.LockDetailActivity.class,
                EZRealPlayActivity.class};
        for (int i = 0; i < opens.length; i++) {
            clickChild(list, 0, i);
            assertEquals(opens[i].getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        }
        // The unassigned device reopens the bind screen with its DeviceListBean as the extra
        // "bean".
        clickChild(list, 1, 0);
        Intent reassign = shadowOf(list).getNextStartedActivity();
        assertEquals(BindDeviceActivity.class.getName(), reassign.getComponent().getClassName());
        assertEquals("YG2001", ((com.taldedor.nofire.bean.DeviceListBean) reassign.getSerializableExtra("bean")).device_sn);
    }

    @Test
    public void bindingANewDeviceChecksTheFormAndTheNumber() {
        home();
        BindDeviceActivity bind = start(BindDeviceActivity.class, new Intent());
        EditText no = bind.findViewById(R.id.et_deviceId);
        no.setText("C1001");
        assertEquals("烟感设备", text(bind, R.id.et_deviceName));       // named by prefix
        pickAddress(bind);
        assertEquals("幸福路1号", text(bind, R.id.tv_selete_address));
        // The position is still empty, so this first submit must be refused with a toast.
        bind.findViewById(R.id.bt_submit).performClick();
        assertTrue(toast("安装位置为空"));
        ((EditText) bind.findViewById(R.id.et_position)).setText("卧室");
        bind.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(bind::isFinishing));
        assertTrue(toast("绑定成功"));
        // The new device is first in the first group and is stored with type 0201.
        assertEquals("0201", HttpUtil.request().myEquipmentList(UserHelper.getToken(), UserHelper.getSid())
                .blockingFirst().data.get(0).getListmodel().get(0).type);

        // an unknown number is refused; a breaker asks for its password; a Wi-Fi gas detector goes to Wi-Fi set-up
        BindDeviceActivity other = start(BindDeviceActivity.class, new Intent());
        pickAddress(other);
        ((EditText) other.findViewById(R.id.et_position)).setText("厨房");
        EditText no2 = other.findViewById(R.id.et_deviceId);
        // Typing a number with this prefix fills in the breaker name and shows the password field.
        no2.setText("03079");
        assertEquals("智慧断路器", text(other, R.id.et_deviceName));
        assertEquals(View.VISIBLE, other.findViewById(R.id.layout_input_pass).getVisibility());
        // An unrecognised number with a typed name is refused with a toast, and the screen stays
        // open.
        no2.setText("ZZ0001");
        ((EditText) other.findViewById(R.id.et_deviceName)).setText("未知");
        other.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(() -> toast("无法识别的设备编号")));
        assertFalse(other.isFinishing());
        no2.setText("33001");
        assertEquals("未知", text(other, R.id.et_deviceName));     // a typed name is kept
        // After the typed name is kept, submitting starts the Wi-Fi set-up activity instead of
        // finishing.
        other.findViewById(R.id.bt_submit).performClick();
        Intent[] started = new Intent[1];
        // The intent is stored inside the wait, because getNextStartedActivity removes it from the
        // queue.
        assertTrue(waitFor(() -> (started[0] = shadowOf(other).getNextStartedActivity()) != null));
        assertEquals(ElectricDevicesAddWifiActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void scannedCodesFillTheNumberByTheirFormat() {
        home();
        // Granted first so that the scan button opens the capture screen directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BindDeviceActivity bind = start(BindDeviceActivity.class, new Intent());
        // Each pair is the scanned text and the number it must become. In the JSON form CUP, CLOW
        // and ID join as C9123, the ID=…, form gives its ID, and carriage-return lines give the
        // second line. Spaces are trimmed, and the ID:… form with spaces is kept whole.
        String[][] codes = {{"{\"ID\":\"123\",\"IMEI\":\"8600\",\"CCID\":\"x\",\"CONN\":\"nb\",\"CUP\":\"C\",\"CLOW\":\"9\"}", "C9123"},
                {"ID:YG7789 IMEI:8600 CCID:x CONN:nb", "ID:YG7789 IMEI:8600 CCID:x CONN:nb"}, {"ID=YG7788,IMEI=8600", "YG7788"}, {"a\rRQ5566\rb\rc", "RQ5566"}, {" DQ42 ", "DQ42"}};
        for (String[] c : codes) {
            View scan = titleAction(bind);
            scan.performClick();
            Intent forResult = shadowOf(bind).getNextStartedActivityForResult().intent;
            // Built from the intent the bind screen started for a result; its text is filled in,
            // confirmed, and the result is handed back with receiveResult.
            CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, forResult).setup().get();
            ((EditText) find(capture, EditText.class)).setText(c[0]);
            click(capture, "确定");
            shadowOf(bind).receiveResult(forResult, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
            assertEquals(c[1], text(bind, R.id.et_deviceId));
        }
    }

    private static View titleAction(Activity a) {
        // Returns the last clickable ImageView in the title bar, or null if there is none.
        ViewGroup bar = a.findViewById(R.id.titlebar);
        View last = null;
        for (View v : all(bar)) if (v instanceof android.widget.ImageView && v.isClickable()) last = v;
        return last;
    }

    private static View find(Activity a, Class<?> type) {
        // Searches the whole window and returns the first view of the type, or null.
        for (View v : all((ViewGroup) a.getWindow().getDecorView())) if (type.isInstance(v)) return v;
        return null;
    }

    private static List<View> all(ViewGroup g) {
        // Collects every descendant in pre-order: each child comes before its own children.
        List<View> out = new java.util.ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            out.add(v);
            if (v instanceof ViewGroup) out.addAll(all((ViewGroup) v));
        }
        return out;
    }

    @Test
    public void anUnassignedDeviceIsPlacedAtAnAddressOrDeleted() {
        home();
        String id = DeviceArea.deliver("13900000001", "YG2001", "新烟感");
        BindDeviceActivity bind = start(BindDeviceActivity.class, new Intent().putExtra("bean", device(id)));
        // A delivered device's number cannot be edited.
        assertFalse(bind.findViewById(R.id.et_deviceId).isEnabled());
        pickAddress(bind);
        ((EditText) bind.findViewById(R.id.et_position)).setText("书房");
        bind.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(bind::isFinishing));
        List<com.taldedor.nofire.bean.AddressBean> groups = HttpUtil.request().myEquipmentList(UserHelper.getToken(), UserHelper.getSid()).blockingFirst().data;
        assertEquals(1, groups.size());      // no unassigned group left
        // The placed device now sits in the only remaining group.
        assertEquals(id, groups.get(0).getListmodel().get(0).device_id);

        String id2 = DeviceArea.deliver("13900000001", "YG2002", "旧烟感");
        BindDeviceActivity del = start(BindDeviceActivity.class, new Intent().putExtra("bean", device(id2)));
        // The delete button is found by its label; the device is then gone from the server.
        click(del, "删除");
        assertTrue(waitFor(del::isFinishing));
        assertNull(device(id2));
    }

    @Test
    public void deviceDetailShowsTheDeviceAndControlsIt() {
        home();
        String id = bind("RQ3001", "厨房燃气");
        DeviceDetailActivity detail = start(DeviceDetailActivity.class, new Intent().putExtra("bean", device(id)));
        // Waits for the serial number to show, meaning the detail has loaded.
        assertTrue(waitFor(() -> "RQ3001".equals(text(detail, R.id.tv_sn))));
        assertTrue(text(detail, R.id.tv_advice).contains("通风"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnClose).getVisibility());   // Wi-Fi gas: valve
        // Silencing with no alarm gives the no-alarm toast. After raiseAlarm the restart button
        // resets the device state to "0".
        detail.findViewById(R.id.btnNoSound).performClick();
        assertTrue(waitFor(() -> toast("设备未报警")));
        DeviceArea.raiseAlarm(id, "燃气泄漏", "浓度超标");
        detail.findViewById(R.id.btnReStart).performClick();
        assertTrue(waitFor(() -> toast("操作成功")));
        assertEquals("0", device(id).state);

        click(detail, "设置");
        assertEquals(GASDevicesSettingActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.bt_renew).performClick();
        // The renewal screen receives the device as the extra "bean".
        assertNotNull(shadowOf(detail).getNextStartedActivity().getSerializableExtra("bean"));
        // Unbinding asks for confirmation; the delete click finishes the screen and removes the
        // device from the server.
        detail.findViewById(R.id.bt_unband).performClick();
        click(detail, "删除");
        assertTrue(waitFor(detail::isFinishing));
        assertNull(device(id));

        String smoke = bind("YG3002", "客厅烟感");
        DeviceDetailActivity d2 = start(DeviceDetailActivity.class, new Intent().putExtra("bean", device(smoke)));
        waitFor(() -> "YG3002".equals(text(d2, R.id.tv_sn)));
        // A smoke detector has no valve button, and its settings open SmokeDevicesSettingActivity.
        assertEquals(View.GONE, d2.findViewById(R.id.btnClose).getVisibility());
        click(d2, "设置");
        assertEquals(SmokeDevicesSettingActivity.class.getName(), shadowOf(d2).getNextStartedActivity().getComponent().getClassName());

        // an electrical monitor shows its readings against their limits, and its open alarm
        String ele = bind("KD3003", "配电箱");
        String msg = DeviceArea.raiseAlarm(ele, "温度过高", "线路温度85℃");
        DeviceDetailActivity d3 = start(DeviceDetailActivity.class, new Intent().putExtra("bean", device(ele)));
        // Waits until the layout containing tv_voltage has been inflated.
        assertTrue(waitFor(() -> d3.findViewById(R.id.tv_voltage) != null));
        assertEquals("当前电压  236.0V", text(d3, R.id.tv_voltage));
        // The electrical monitor shows no battery row.
        assertEquals(View.GONE, d3.findViewById(R.id.ll_battery).getVisibility());
        d3.findViewById(R.id.rl_see_detail).performClick();
        // The detail row opens the alarm raised above, passing its message id.
        assertEquals(msg, shadowOf(d3).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void settingsChangeNoticesPushTimeNumberAndName() {
        home();
        String id = bind("RQ4001", "厨房燃气");
        DeviceDetailActivity detail = start(DeviceDetailActivity.class, new Intent().putExtra("bean", device(id)));
        // Started on top of an open detail screen, so the deletion at the end can be seen to
        // finish both.
        GASDevicesSettingActivity set = start(GASDevicesSettingActivity.class, new Intent().putExtra("DeviceId", id));
        assertTrue(waitFor(() -> "厨房燃气".equals(text(set, R.id.tvName))));
        assertTrue(text(set, R.id.tvEndDate).matches("\\d{4}-\\d\\d-\\d\\d"));
        CheckBox note = set.findViewById(R.id.checkboxNote);
        assertFalse(note.isChecked());
        // Marked pressed before the click, as a real tap would be.
        note.setPressed(true);
        note.performClick();
        // The checkbox change is stored on the server as msgNote "1".
        assertTrue(waitFor(() -> "1".equals(detail(id).msgNote)));

        later();
        set.findViewById(R.id.rlPushTime).performClick();
        DialogFragment time = dialog(set, "AlterPushTimeDialog");
        time.getDialog().findViewById(R.id.tvStartTime).performClick();
        // The time picker is its own dialog on top. Its submit writes 07:05 into the push-time
        // dialog, and that dialog's submit saves the time.
        DialogFragment picker = dialog(set, "TimeDialog");
        TimePicker tp = picker.getDialog().findViewById(R.id.timePicker);
        tp.setHour(7);
        tp.setMinute(5);
        picker.getDialog().findViewById(R.id.tvSubmit).performClick();
        assertEquals("07:05", ((TextView) time.getDialog().findViewById(R.id.tvStartTime)).getText().toString());
        time.getDialog().findViewById(R.id.tvSubmit).performClick();
        assertTrue(waitFor(() -> "07:05".equals(text(set, R.id.tvStartTime))));
        assertEquals("07:05", detail(id).pushstartTime);

        later();
        set.findViewById(R.id.rlPushTelNum).performClick();
        DialogFragment num = dialog(set, "AlterPhoneCallNumDialog");
        ((EditText) num.getDialog().findViewById(R.id.etName)).setText("13911112222");
        EditText freq = num.getDialog().findViewById(R.id.etPinLv);
        // Text above 1440 is replaced by 1440 as soon as it is set, and that value is what the
        // server stores.
        freq.setText("2000");
        assertEquals("1440", freq.getText().toString());
        num.getDialog().findViewById(R.id.tvSubmit).performClick();
        assertTrue(waitFor(() -> "13911112222".equals(text(set, R.id.tvPushPhoneNum))));
        assertEquals("1440", detail(id).pushfrequency);

        later();
        set.findViewById(R.id.rlName).performClick();
        DialogFragment name = dialog(set, "AlterNameDialog");
        ((EditText) name.getDialog().findViewById(R.id.etName)).setText("新名字");
        name.getDialog().findViewById(R.id.tvSubmit).performClick();
        assertTrue(waitFor(() -> "新名字".equals(text(set, R.id.tvName))));

        String cam = bind("05040001", "门口摄像头");   // the Dahua camera settings open the same rename dialog
        // Opened by device id, like the gas settings screen.
        DhDevicesSettingActivity dh = start(DhDevicesSettingActivity.class, new Intent().putExtra("DeviceId", cam));
        assertTrue(waitFor(() -> "门口摄像头".equals(text(dh, R.id.tvName))));
        dh.findViewById(R.id.rlName).performClick();
        assertNotNull(dialog(dh, "AlterNameDialog"));

        later();
        // Deleting from the settings screen finishes both that screen and the detail screen under
        // it, and removes the device.
        set.findViewById(R.id.btnDelete).performClick();
        assertTrue(waitFor(set::isFinishing));
        assertTrue(detail.isFinishing());
        assertNull(device(id));
    }

    /** A second passes (the settings rows ignore a second tap within one second). */
    private static void later() {
        try {
            Thread.sleep(1000);   // the listener reads the wall clock
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of passing silently.
            throw new AssertionError(e);
        }
    }

    private static DeviceDetailBean detail(String id) {
        // Reads the device's detail from the server, where the settings changes are checked.
        return HttpUtil.request().getYGDeviceDetail(UserHelper.getToken(), UserHelper.getSid(), id).blockingFirst().data;
    }

    @Test
    public void linkageBindsATriggerToAnotherDevicesFunction() {
        home();
        // The gas detector is the trigger; the breaker and the smoke detector are the possible
        // targets, and the list shows all three.
        String gas = bind("RQ5001", "燃气");
        bind("03075002", "总闸");
        bind("YG5003", "烟感");
        DeviceDetailActivity detail = start(DeviceDetailActivity.class, new Intent().putExtra("bean", device(gas)));
        waitFor(() -> "RQ5001".equals(text(detail, R.id.tv_sn)));
        click(detail, "设置");
        GASDevicesSettingActivity set = (GASDevicesSettingActivity) next(detail);
        waitFor(() -> "燃气".equals(text(set, R.id.tvName)));
        later();
        set.findViewById(R.id.tv_device_linkage).performClick();
        Intent toLinkage = shadowOf(set).getNextStartedActivity();
        DeviceLinkageActivity link = start(DeviceLinkageActivity.class, toLinkage);
        ListView devices = link.findViewById(R.id.lv_linkage);
        GridView conditions = link.findViewById(R.id.gv_condition);
        // Waits for all three rows and for the latest dialog to be closed.
        assertTrue(waitFor(() -> devices.getAdapter().getCount() == 3 && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("燃气泄漏", ((com.taldedor.nofire.bean.LinkageConditionBean) conditions.getAdapter().getItem(0)).getDatatypeName());
        // Binding without a condition, and then without a target function, is each refused with
        // its own toast.
        click(link, "绑定");
        assertTrue(toast("请选择触发条件"));
        conditions.performItemClick(null, 0, 0);
        click(link, "绑定");
        assertTrue(toast("请选择要联动设备的功能"));   // the smoke detector has no functions: no crash
        int breaker = -1;
        // The breaker's row is found by name, so the test does not depend on list order.
        for (int i = 0; i < devices.getAdapter().getCount(); i++)
            if ("总闸".equals(((com.taldedor.nofire.bean.DeviceListBean) devices.getAdapter().getItem(i)).name)) breaker = i;
        // Its select area opens a list dialog of the breaker's functions, and the first function
        // is chosen.
        devices.getAdapter().getView(breaker, null, devices).findViewById(R.id.layout_select).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        click(link, "绑定");
        assertTrue(waitFor(link::isFinishing));
        // The relation stored for the trigger names the breaker and function id 11.
        List<LinkageRelationBean> rel = HttpUtil.request().getLinkageRelationList(UserHelper.getToken(), UserHelper.getSid(), "RQ5001").blockingFirst().data;
        assertEquals("03075002", rel.get(0).getDeviceId());
        assertEquals(11, rel.get(0).getDeviceDictFunctionId());

        // Reopening with the same intent shows the saved function's name on the breaker's row.
        DeviceLinkageActivity again = start(DeviceLinkageActivity.class, toLinkage);
        ListView lv2 = again.findViewById(R.id.lv_linkage);
        // Copied to an effectively final local so the lambda can read it.
        int b = breaker;
        assertTrue(waitFor(() -> lv2.getAdapter().getCount() == 3
                && "分闸断电".equals(((TextView) lv2.getAdapter().getView(b, null, lv2).findViewById(R.id.tv_linkage_func)).getText().toString())));
    }

    @Test
    public void waterSensorDetailAndTheTagStartedScreens() {
        home();
        String id = bind("YG6001", "卫生间");
        DeviceArea.raiseAlarm(id, "浸水", "检测到浸水");
        ShuijinDetailActivity water = start(ShuijinDetailActivity.class, new Intent().putExtra("bean", device(id)));
        // A water alarm shows its status text in color_ec5763.
        assertTrue(waitFor(() -> "监测到浸水".equals(text(water, R.id.tv_status1))));
        assertEquals(water.getResources().getColor(R.color.color_ec5763), ((TextView) water.findViewById(R.id.tv_status1)).getCurrentTextColor());
        // The title action opens the settings with the device's id as "DeviceId".
        titleAction(water).performClick();
        assertEquals(id, shadowOf(water).getNextStartedActivity().getStringExtra("DeviceId"));
        water.findViewById(R.id.btn_unband).performClick();
        click(water, "删除");
        assertTrue(waitFor(water::isFinishing));
        assertNull(device(id));

        // CommonTitleActivity picks its content by the "tag" extra; the title for each tag must be
        // among the visible texts.
        CommonTitleActivity danger = start(CommonTitleActivity.class, new Intent().putExtra("tag", "danger_detail"));
        assertTrue(visibleTexts(danger).contains("隐患详情"));
        assertTrue(visibleTexts(start(CommonTitleActivity.class, new Intent().putExtra("tag", CommonTitleActivity.TAG_WARN_MSG))).contains("警情消息"));

        AllScreenActivity add = start(AllScreenActivity.class, new Intent().putExtra("tag", "add_advice"));
        ((EditText) add.findViewById(R.id.et_deviceId)).setText("YG6002");
        // A number with no name is refused; with both filled in, the device is bound and appears
        // first in the list.
        add.findViewById(R.id.bt_submit).performClick();
        assertTrue(toast("输入不能为空"));
        ((EditText) add.findViewById(R.id.et_deviceName)).setText("阳台烟感");
        add.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(() -> toast("绑定成功")));
        assertEquals("阳台烟感", HttpUtil.request().myEquipmentList(UserHelper.getToken(), UserHelper.getSid()).blockingFirst().data.get(0).getListmodel().get(0).name);
    }
}
