/*
 * Checks the electrical monitor screen. Alarms and a leakage reading are raised on the server,
 * then the test checks the readings and the last three alarm rows. It silences and resets the
 * device, and checks where each button leads. Silence and reset are confirmed by reading
 * getElectricDetail back. The buttons go through click, so the screen's one-second guard never
 * drops a press.
 */
package com.taldedor.nofire.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.DangerDetailActivity;
import com.taldedor.nofire.activity.WarnMsgListActivity;
import com.taldedor.nofire.activity.electric.ElectricDevicesDetailActivity;
import com.taldedor.nofire.activity.electric.ElectricDevicesOpenCloseSettingActivity;
import com.taldedor.nofire.activity.electric.ElectricDevicesSettingActivity;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.ElectricDetailBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.server.ElectricArea;

import org.junit.Test;

public class ElectricMonitorTest extends DeviceTest {

    /**
     * Reads the device detail, which holds the silencing flag and device state checked below.
     */
    private static ElectricDetailBean detail(String id) {
        return HttpUtil.request().getElectricDetail(UserHelper.getToken(), UserHelper.getSid(), id).blockingFirst().data;
    }

    @Test
    public void monitorShowsReadingsAndLastThreeAlarms_silenceResetAndOpenScreens() {
        DeviceListBean d = bind("DQ0001");
        // Four alarms are raised, but the screen lists only three.
        for (int i = 1; i <= 4; i++) {
            ElectricArea.raiseAlarm(d.device_id, "漏电报警" + i, "漏电流超限");
        }
        // A leakage reading of 45 shows as "电流：45;漏电超限". The temperature 41 is reported as normal.
        ElectricArea.report(d.device_id, "Leakage", "45");
        ElectricDevicesDetailActivity a = start(ElectricDevicesDetailActivity.class, "DeviceId", d.device_id);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3 && visibleTexts(a).contains("221V")));   // alarms and readings: two requests
        assertEquals("温度：41;温度正常", ((TextView) a.findViewById(R.id.tvTemp)).getText().toString());
        assertEquals("电流：45;漏电超限", ((TextView) a.findViewById(R.id.tvAcurrent)).getText().toString());

        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The first row opens DangerDetailActivity with device type "0303", and "漏电报警4" is among
        // the visible texts.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent alarm = shadowOf(a).getNextStartedActivity();
        assertEquals(DangerDetailActivity.class.getName(), alarm.getComponent().getClassName());
        assertTrue(visibleTexts(a).contains("漏电报警4"));
        assertEquals("0303", alarm.getStringExtra("deviceTypeID"));

        click(a.findViewById(R.id.btnXiaoYin));
        assertTrue(toast("操作成功"));
        // Silencing sets the server's flag to "1". Reset then brings the device state to "0".
        assertEquals("1", detail(d.device_id).getIsSilencing());
        click(a.findViewById(R.id.btnFuWei));
        assertTrue(waitFor(() -> "0".equals(detail(d.device_id).getDeviceState())));

        click(a.findViewById(R.id.btnMore));
        assertEquals(WarnMsgListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The power-off button opens the switch screen for the same device id.
        click(a.findViewById(R.id.btnDuanDian));
        Intent off = shadowOf(a).getNextStartedActivity();
        assertEquals(ElectricDevicesOpenCloseSettingActivity.class.getName(), off.getComponent().getClassName());
        assertEquals(d.device_id, off.getStringExtra("DeviceId"));
        action(a).performClick();
        assertEquals(ElectricDevicesSettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
