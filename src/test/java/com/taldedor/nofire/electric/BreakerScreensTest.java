/*
 * Checks the smart-breaker screens against the app's own HTTP client. Each test binds a device
 * with its own serial through bind, opens activities with intent extras, works their views, and
 * then reads the server back through HttpUtil. Assertions therefore check what was persisted, not
 * only what the screen shows. The tests cover three flows: line configuration followed by the
 * real-time list, alarm paging with the alarm detail, and the analysis chart, alarm switches and
 * box edit-then-delete. The layout, points and text helpers come from SmartBreakerTest.
 */
package com.taldedor.nofire.electric;

import static com.taldedor.nofire.electric.SmartBreakerTest.layout;
import static com.taldedor.nofire.electric.SmartBreakerTest.points;
import static com.taldedor.nofire.electric.SmartBreakerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.DangerDetailActivity;
import com.taldedor.nofire.activity.EditDeviceActivity;
import com.taldedor.nofire.activity.wisdomopen.AlarmActivity;
import com.taldedor.nofire.activity.wisdomopen.AlarmSettingActivity;
import com.taldedor.nofire.activity.wisdomopen.ElectricityAnalysisActivity;
import com.taldedor.nofire.activity.wisdomopen.RealTimeDataActivity;
import com.taldedor.nofire.activity.wisdomopen.SwitchConfigurationActivity;
import com.taldedor.nofire.activity.wisdomopen.WisdomOpenActivity;
import com.taldedor.nofire.bean.AlarmConfig;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.LineBean;
import com.taldedor.nofire.bean.LineSetBean;
import com.taldedor.nofire.bean.OpenDeviceListBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.server.ElectricArea;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalTime;

public class BreakerScreensTest extends DeviceTest {

    /**
     * Reads the line's limit settings straight from the server, so the save test can confirm the
     * stored name, connect type and limits.
     */
    private static LineSetBean limits(String lineId) {
        return HttpUtil.request().SelectLineUpLowerByLine(UserHelper.getToken(), UserHelper.getSid(), lineId).blockingFirst().data;
    }

    @Test
    public void lineConfigurationSavesNameAddressTypeAndLimits_realTimeDataListsTheLine() {
        DeviceListBean d = bind("03070003");
        // Index 1 picks the device's second line. The real-time part later fetches lines again and
        // takes index 1, so both halves address the same line.
        LineBean line = SmartBreakerTest.lines(d.device_id).get(1);
        SwitchConfigurationActivity a = Robolectric.buildActivity(SwitchConfigurationActivity.class, new Intent()
                .putExtra("name", d.name).putExtra("code", d.device_sn).putExtra("bean", line)).setup().get();
        // A current limit of "16" in the field means the screen's loaded values have arrived. Only
        // then is the power limit of 3500 compared.
        assertTrue(waitFor(() -> ((EditText) a.findViewById(R.id.et_dlsx)).getText().toString().equals("16")));
        assertEquals("3500", ((EditText) a.findViewById(R.id.et_glsx)).getText().toString());
        ((EditText) a.findViewById(R.id.et_name)).setText("");
        // Saving with an empty name must be refused with the toast below. The activity stays open,
        // so the same screen is reused for the valid save.
        a.findViewById(R.id.bt_save).performClick();
        assertTrue(toast("请输入线路名称"));

        ((EditText) a.findViewById(R.id.et_name)).setText("插座线");
        ((EditText) a.findViewById(R.id.et_address)).setText("客厅墙面");
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(0);
        ((EditText) a.findViewById(R.id.et_dlsx)).setText("20");
        // Each limit field is edited and then its tv_dl or tv_gl view is clicked before saving.
        // After this sequence the server reads back 20 and 4000.
        a.findViewById(R.id.tv_dl).performClick();
        ((EditText) a.findViewById(R.id.et_glsx)).setText("4000");
        a.findViewById(R.id.tv_gl).performClick();
        a.findViewById(R.id.bt_save).performClick();
        // The activity finishing is the sign that the save went through. The limits are read only
        // after that.
        assertTrue(waitFor(a::isFinishing));
        LineSetBean saved = limits(line.getLineID());
        assertEquals("插座线", saved.getLineName());
        // Spinner position 0 is stored as connect type "1".
        assertEquals("1", saved.getConnectType());
        assertEquals("20", saved.getCurh());
        assertEquals("4000", saved.getPwrh());

        // Lines are fetched again rather than reusing line, so the bean passed in carries the
        // renamed "插座线".
        RealTimeDataActivity r = start(RealTimeDataActivity.class, "bean", SmartBreakerTest.lines(d.device_id).get(1));
        RecyclerView rows = r.findViewById(R.id.rv);
        // The real-time list for this line holds 3 rows. The header shows the new name and the
        // closed-switch state.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 3));
        assertEquals("插座线", text(r.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("已合闸", text(r.getWindow().getDecorView(), R.id.tv_state));
    }

    @Test
    public void alarmListPagesByTwentyAndOpensTheAlarm() {
        DeviceListBean d = bind("03070004");
        // The first alarm's id is kept. Twenty-four more follow, 25 in all, so the list needs a
        // second page.
        String first = ElectricArea.raiseAlarm(d.device_id, "过压报警", "电压 260V");
        for (int i = 0; i < 24; i++) {
            ElectricArea.raiseAlarm(d.device_id, "过流报警", "电流超限");
        }
        AlarmActivity a = start(AlarmActivity.class, "id", d.device_id);
        ListView list = a.findViewById(R.id.listview);
        // The adapter is null until the first response, hence the null check. The first page holds
        // 20 alarms.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20));
        // Clicking the refresh layout's footer loads the next page: 20 + 5 = 25 rows.
        footer(a.findViewById(R.id.swipeRefreshLayout)).performClick();
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 25));
        // Position 24 is the last row. It opens the alarm raised first, so the oldest alarm sits
        // at the end of the list.
        list.performItemClick(null, 24, 24);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DangerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first, detail.getStringExtra("id"));
    }

    /**
     * Depth-first search for the first ClassicsFooter in the view tree. It returns null when there
     * is none, and the caller's performClick would then throw.
     */
    private static View footer(View v) {
        if (v instanceof ClassicsFooter) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = footer(((ViewGroup) v).getChildAt(i));
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void analysisChartsAlarmSwitchesAndTheBoxEditedThenDeleted() {
        DeviceListBean d = bind("03070005");
        ElectricityAnalysisActivity e = Robolectric.buildActivity(ElectricityAnalysisActivity.class,
                new Intent().putExtra("bean", d).putExtra("type", "device")).setup().get();
        // The day chart has one point per hour from 0 up to the current hour. At 14:xx that is 15
        // points. The hour is read again on each check.
        assertTrue(waitFor(() -> points(e.findViewById(R.id.chart)) == LocalTime.now().getHour() + 1));
        // tv_7 switches the chart to seven points.
        e.findViewById(R.id.tv_7).performClick();
        assertTrue(waitFor(() -> points(e.findViewById(R.id.chart)) == 7));

        AlarmSettingActivity s = start(AlarmSettingActivity.class, "deviceID", d.device_id);
        RecyclerView alarms = s.findViewById(R.id.rv_bj);
        // The switch screen lists 4 alarm items in rv_bj and 3 warning items in rv_yj.
        assertTrue(waitFor(() -> alarms.getAdapter().getItemCount() == 4));
        assertEquals(3, ((RecyclerView) s.findViewById(R.id.rv_yj)).getAdapter().getItemCount());
        // Without a layout pass, findViewHolderForAdapterPosition returns null.
        layout(alarms);
        // Toggling the third alarm item turns the server's alarm at index 2 to state 0.
        alarms.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.state).performClick();
        assertTrue(waitFor(() -> {
            AlarmConfig c = HttpUtil.request().SelectAlarmConfig(UserHelper.getToken(), UserHelper.getSid(), d.device_id).blockingFirst().data;
            return c.getAlarm().get(2).getState() == 0;
        }));

        // The dashboard is kept so the test can check that deleting the box also finishes it.
        WisdomOpenActivity dashboard = start(WisdomOpenActivity.class, "bean", d);
        // Takes the first device listed for type "0307", and this test expects it to be the box
        // just bound. Its address comes from bind.
        OpenDeviceListBean box = HttpUtil.request().SelectDeviceList(UserHelper.getToken(), UserHelper.getSid(), "0307").blockingFirst().data.get(0);
        EditDeviceActivity edit = start(EditDeviceActivity.class, "bean", box);
        assertEquals("幸福路1号", ((android.widget.TextView) edit.findViewById(R.id.tv_selete_address)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_deviceName)).setText("一楼配电箱");
        ((EditText) edit.findViewById(R.id.et_position)).setText("楼梯间");
        edit.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(edit::isFinishing));
        OpenDeviceListBean saved = HttpUtil.request().SelectDeviceList(UserHelper.getToken(), UserHelper.getSid(), "0307").blockingFirst().data.get(0);
        assertEquals("一楼配电箱", saved.getDeviceName());
        assertEquals("楼梯间", saved.getPosition());

        EditDeviceActivity again = start(EditDeviceActivity.class, "bean", saved);
        again.findViewById(R.id.bt_del).performClick();
        // Deleting from the edit screen finishes the dashboard opened earlier. After that, the
        // server's "0307" list is empty.
        assertTrue(waitFor(dashboard::isFinishing));
        assertTrue(HttpUtil.request().SelectDeviceList(UserHelper.getToken(), UserHelper.getSid(), "0307").blockingFirst().data.isEmpty());
    }
}
