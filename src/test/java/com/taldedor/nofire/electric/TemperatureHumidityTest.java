/*
 * Checks the temperature and humidity monitor. Its detail screen shows the current readings and
 * per-hour charts for today or for a chosen past day, and its settings screen saves a new position
 * or deletes the device. The pick helper opens the screen's date dialog, sets the picker,
 * confirms, and returns the picker so its maximum date can be checked. The settings test fills the
 * local address store before opening the screens, because the address chooser lists from there.
 */
package com.taldedor.nofire.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.menci_wenshidu.WenshiduDetailActivity;
import com.taldedor.nofire.activity.menci_wenshidu.WenshiduSetActivity;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.menci_wenshidu.WenshiduBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Collections;

public class TemperatureHumidityTest extends DeviceTest {

    private static int points(WenshiduDetailActivity a, int chart) {
        LineChart c = a.findViewById(chart);
        // Returns 0 when the chart has no data yet.
        return c.getData() == null ? 0 : c.getData().getDataSetByIndex(0).getEntryCount();
    }

    /** Picks a day in the screen's date dialog and confirms it. */
    private static DatePicker pick(WenshiduDetailActivity a, LocalDate day) {
        a.findViewById(R.id.tv_date).performClick();
        DatePicker picker = DoorContactTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class);
        // DatePicker months run from 0, hence the minus one.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return picker;
    }

    @Test
    public void currentValuesAndTheChartsOfTodayThenOfAPickedDay_noneAfterToday() {
        DeviceListBean d = bind("0A020001");
        WenshiduBean now = HttpUtil.request().getWenshidu(UserHelper.getToken(), UserHelper.getSid(), d.device_id).blockingFirst().data;
        WenshiduDetailActivity a = start(WenshiduDetailActivity.class, "bean", d);
        TextView temperature = a.findViewById(R.id.tv_wendu_value);
        // The labels join the server's readings with °C and %.
        assertTrue(waitFor(() -> temperature.getText().toString().equals(now.getTemperature() + "°C")));
        assertEquals(now.getHumidity() + "%", ((TextView) a.findViewById(R.id.tv_shidu_value)).getText().toString());
        // Today needs at least one point per hour so far, for example 10 by 09:xx, and both charts
        // share the count.
        int hours = LocalTime.now().getHour() + 1;
        assertTrue(waitFor(() -> points(a, R.id.chart_wendu) >= hours));
        assertEquals(points(a, R.id.chart_wendu), points(a, R.id.chart_shidu));

        DatePicker picker = pick(a, LocalDate.now().minusDays(1));
        // The picker's maximum is the last second of today in the default zone, in milliseconds,
        // so no later day can be chosen.
        assertEquals("no day after today", LocalDate.now().atTime(23, 59, 59).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), picker.getMaxDate());
        assertTrue(waitFor(() -> ((TextView) a.findViewById(R.id.tv_date)).getText().toString().equals(LocalDate.now().minusDays(1).toString())));
        // A past day has the full 24 points in each chart.
        assertTrue(waitFor(() -> points(a, R.id.chart_wendu) == 24 && points(a, R.id.chart_shidu) == 24));

    }

    @Test
    public void settingsSaveTheNewPositionAndDeleteClosesTheMonitor() {
        DeviceListBean d = bind("0A020002");
        // LitePal is initialized before use, and the stored addresses are replaced by the server's
        // first address.
        LitePal.initialize(RuntimeEnvironment.getApplication());
        AddressBean home = HttpUtil.request().myEquipmentList(UserHelper.getToken(), UserHelper.getSid()).blockingFirst().data.get(0);
        LitePal.deleteAll(AddressBean.class);
        LitePal.saveAll(Collections.singletonList(home));   // the addresses LoginActivity keeps
        WenshiduDetailActivity detail = start(WenshiduDetailActivity.class, "bean", d);
        WenshiduSetActivity a = start(WenshiduSetActivity.class, "bean", d);
        a.findViewById(R.id.tv_selete_address).performClick();
        // The chooser is a fragment, and its list exists once some fragment has a view.
        assertTrue(waitFor(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null)));
        ListView addresses = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lv_address);
        addresses.performItemClick(null, 0, 0);
        ((EditText) a.findViewById(R.id.et_position)).setText("卧室");
        // Submitting finishes the screen, and the new position shows on the server's first device
        // at that address.
        a.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(a::isFinishing));
        assertEquals("卧室", HttpUtil.request().myEquipmentList(UserHelper.getToken(), UserHelper.getSid()).blockingFirst().data.get(0).getListmodel().get(0).position);

        WenshiduSetActivity again = start(WenshiduSetActivity.class, "bean", d);
        // Deleting from a second settings screen also finishes the detail screen opened first.
        again.findViewById(R.id.bt_del).performClick();
        assertTrue(waitFor(detail::isFinishing));
    }
}
