/*
 * Covers the door-contact screens: arming, the arming timer with its repeat days and time window,
 * alarm rows, closing all alarms, and the settings screen. Each screen action is followed by
 * reading the device through getMenci, so checks run against the server. Confirmation dialogs and
 * time pickers are reached through ShadowDialog's latest dialog, so each press has to come right
 * after the click that opened it.
 */
package com.taldedor.nofire.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.DangerDetailMenciActivity;
import com.taldedor.nofire.activity.menci_wenshidu.MenciDetailActivity;
import com.taldedor.nofire.activity.menci_wenshidu.MenciSetActivity;
import com.taldedor.nofire.activity.menci_wenshidu.SetRepeatActivity;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.menci_wenshidu.MenciDetailBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.TimeUtils;
import com.taldedor.server.ElectricArea;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DoorContactTest extends DeviceTest {

    /**
     * Reads the door contact's server state: arming, timer flag, days and time window.
     */
    private static MenciDetailBean menci(String id) {
        return HttpUtil.request().getMenci(UserHelper.getToken(), UserHelper.getSid(), id).blockingFirst().data;
    }

    /** Presses the positive button of the screen's confirmation dialog (androidx AlertDialog). */
    private static void confirm() {
        // The wait's result is ignored. If no dialog appears, the latest dialog is null and the
        // next line throws.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The first view of a type in a view tree (the picker of a TimeSelector dialog). */
    static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search that returns the view itself when it matches, or null when the tree
        // has no such view.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(MenciDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void armTimerRepeatDaysStartTimeAlarmsAndCloseAll() {
        DeviceListBean d = bind("MC0001");
        // The alarm is raised before the screen opens, so the list loads exactly this one row.
        String alarm = ElectricArea.raiseAlarm(d.device_id, "门磁报警", "门被打开");
        MenciDetailActivity a = start(MenciDetailActivity.class, "bean", d);
        // A newly bound contact starts disarmed and closed, with the close-all button visible.
        assertTrue(waitFor(() -> text(a, R.id.tv_status).equals("设备已撤防")));
        assertEquals("闭合", text(a, R.id.tv_open_status));
        RecyclerView list = a.findViewById(R.id.rv);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_close_all).getVisibility());

        // Arming needs the dialog confirmation. The server then reads arming state 1.
        a.findViewById(R.id.image_handle).performClick();
        confirm();
        assertTrue(waitFor(() -> text(a, R.id.tv_status).equals("安全防护中")));
        assertEquals(1, menci(d.device_id).getArmingState());

        // Turning the timer on stores all seven days, "1,2,3,4,5,6,0".
        a.findViewById(R.id.image_timing).performClick();
        confirm();
        assertTrue(waitFor(() -> menci(d.device_id).getAotoArming() == 1));
        assertEquals("1,2,3,4,5,6,0", menci(d.device_id).getArmingDateFrame());

        a.findViewById(R.id.tv_date).performClick();
        Intent repeat = shadowOf(a).getNextStartedActivity();
        // The started intent is built into SetRepeatActivity by hand, because nothing launches it
        // on its own.
        SetRepeatActivity r = Robolectric.buildActivity(SetRepeatActivity.class, repeat).setup().get();
        ListView days = r.findViewById(R.id.lv_week);
        days.performItemClick(null, 0, 0);   // 周日 off
        action(r).performClick();
        // The repeat screen returns result code 12. Feeding that result back to the detail screen
        // stores the days without "0".
        assertEquals(12, shadowOf(r).getResultCode());
        shadowOf(a).receiveResult(repeat, 12, shadowOf(r).getResultIntent());
        assertTrue(waitFor(() -> "1,2,3,4,5,6".equals(menci(d.device_id).getArmingDateFrame())));

        a.findViewById(R.id.tv_start_time).performClick();
        // The picker opens at the stored start hour 8. Setting it to 9 changes only the start:
        // "09:00:00-17:30:00".
        TimePicker time = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TimePicker.class);
        assertEquals(8, (int) time.getHour());
        time.setHour(9);
        confirm();
        assertTrue(waitFor(() -> "09:00:00-17:30:00".equals(menci(d.device_id).getArmingTimeFrame())));

        // A manual measure and layout give the list view holders, so position 0 can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DangerDetailMenciActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(alarm, detail.getStringExtra("id"));

        // Closing all alarms empties the list and shows the empty layout.
        a.findViewById(R.id.btn_close_all).performClick();
        assertTrue(waitFor(() -> a.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE));
        assertEquals(0, list.getAdapter().getItemCount());

        // The title bar action opens the settings screen.
        action(a).performClick();
        assertEquals(MenciSetActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reopenedScreenShowsTheTimerAndKeepsItsDays_armingTwiceWithinAMinuteIsRefused() {
        DeviceListBean d = bind("MC0002");
        // The timer is preset on the server with days "1,3" and "07:00:00-09:00:00" before the
        // screen opens.
        HttpUtil.request().setMenciTiming(UserHelper.getToken(), UserHelper.getSid(), d.device_id, 1, "1,3", "07:00:00-09:00:00").blockingFirst();
        // Marks the last operation as 30 before the current time. Arming is then refused with the
        // one-minute toast, and the arming state stays 0.
        UserHelper.setMencitime(TimeUtils.getCurrentTime() - 30);
        MenciDetailActivity a = start(MenciDetailActivity.class, "bean", d);
        assertTrue(waitFor(() -> text(a, R.id.tv_start_time).equals("07:00:00")));
        a.findViewById(R.id.image_handle).performClick();
        assertTrue(toast("与上次操作间隔需大于1分钟，请耐心等待设备处理"));
        assertEquals(0, menci(d.device_id).getArmingState());

        a.findViewById(R.id.tv_end_time).performClick();
        // Only the end hour changes, to 10. The days "1,3" are kept.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TimePicker.class).setHour(10);
        confirm();
        assertTrue(waitFor(() -> "07:00:00-10:00:00".equals(menci(d.device_id).getArmingTimeFrame())));
        assertEquals("1,3", menci(d.device_id).getArmingDateFrame());
    }

    @Test
    public void settingsSaveAddressAndPositionOnlyOnceAnAddressIsPicked_deleteClosesTheMonitor() {
        DeviceListBean d = bind("MC0003");
        LitePal.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        AddressBean home = HttpUtil.request().myEquipmentList(UserHelper.getToken(), UserHelper.getSid()).blockingFirst().data.get(0);
        // Clearing the table first leaves the bound address as the only local entry, at picker
        // position 0.
        LitePal.deleteAll(AddressBean.class);
        LitePal.saveAll(java.util.Collections.singletonList(home));   // the addresses LoginActivity keeps
        // The detail screen is kept open so the test can check that deleting from settings
        // finishes it.
        MenciDetailActivity detail = start(MenciDetailActivity.class, "bean", d);
        MenciSetActivity a = start(MenciSetActivity.class, "bean", d);
        // The device-id field is filled with the serial.
        assertEquals("MC0003", ((EditText) a.findViewById(R.id.et_deviceId)).getText().toString());
        ((EditText) a.findViewById(R.id.et_position)).setText("大门");
        a.findViewById(R.id.bt_submit).performClick();
        // A position alone is refused until an address is picked.
        assertTrue(toast("请选择地址"));

        a.findViewById(R.id.tv_selete_address).performClick();
        // The address picker is found as a fragment whose view holds lv_address.
        assertTrue(waitFor(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null && f.getView().findViewById(R.id.lv_address) != null)));
        ListView addresses = a.getSupportFragmentManager().getFragments().stream().filter(f -> f.getView() != null && f.getView().findViewById(R.id.lv_address) != null)
                .findFirst().get().getView().findViewById(R.id.lv_address);
        addresses.performItemClick(null, 0, 0);
        assertEquals("幸福路1号", ((TextView) a.findViewById(R.id.tv_selete_address)).getText().toString());
        // bt_submit was pressed before, so click waits out the double-click guard.
        click(a.findViewById(R.id.bt_submit));
        assertTrue(waitFor(a::isFinishing));
        assertEquals("大门", HttpUtil.request().myEquipmentList(UserHelper.getToken(), UserHelper.getSid()).blockingFirst().data.get(0).getListmodel().get(0).position);

        MenciSetActivity again = start(MenciSetActivity.class, "bean", d);
        // Deleting finishes both the settings screen and the detail screen.
        again.findViewById(R.id.bt_del).performClick();
        assertTrue(waitFor(detail::isFinishing));
        assertTrue(again.isFinishing());
    }
}
