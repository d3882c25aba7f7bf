/*
 * Drives the breaker dashboard against the test server: line status, consumption and alarm totals,
 * and the hour, week and month charts. It also covers switching a line off by a slide or the close
 * button, moving between two bound breakers, and the menu that leads to the detail and edit
 * screens. Helpers read line state from the server, count chart points, force list layouts and
 * send a raw down/up touch pair. collect and click walk the date dialog's view tree to find its
 * wheels and its confirm button. The second test checks that the minute refresh still runs after
 * the screen passes through pause, stop and resume.
 */
package com.taldedor.nofire.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.DeviceDetailActivity;
import com.taldedor.nofire.activity.EditDeviceActivity;
import com.taldedor.nofire.activity.wisdomopen.AlarmActivity;
import com.taldedor.nofire.activity.wisdomopen.ElectricityAnalysisActivity;
import com.taldedor.nofire.activity.wisdomopen.RealTimeDataActivity;
import com.taldedor.nofire.activity.wisdomopen.SwitchConfigurationActivity;
import com.taldedor.nofire.activity.wisdomopen.WisdomOpenActivity;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.LineBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.server.ElectricArea;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

public class SmartBreakerTest extends DeviceTest {

    /**
     * Returns the server's lines for the device. Index 0 is the line the slide switch changes, and
     * index 1 the line chosen by its card.
     */
    static List<LineBean> lines(String id) {
        return HttpUtil.request().getSelectLineDetail(UserHelper.getToken(), UserHelper.getSid(), id).blockingFirst().data;
    }

    /**
     * Returns -1 when the chart has no data yet, so a wait for any count, even 0, cannot pass
     * before data arrives.
     */
    static int points(View chart) {
        LineChart c = (LineChart) chart;
        return c.getData() == null ? -1 : c.getData().getDataSetByIndex(0).getEntryCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Exact 4000-pixel specs give the list room to bind its first rows, so the holders at
     * positions 0 and 1 exist.
     */
    static void layout(RecyclerView list) {
        int size = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 4000, 4000);
    }

    /**
     * Sends a down event and an up event 10 ms apart at (5,5), sharing one down time, for a view
     * that acts on touch rather than on performClick.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void dashboardShowsLinesReadingsKwhAlarmsAndCharts_switchesLinesAndBreakers() throws Exception {
        DeviceListBean first = bind("03070001");
        DeviceListBean second = bind("03070002");
        // Twelve alarms mean the shown total must count all of them, not only the first page.
        for (int i = 0; i < 12; i++) ElectricArea.raiseAlarm(first.device_id, "过流报警", "总线电流超限");   // more than a page
        WisdomOpenActivity a = start(WisdomOpenActivity.class, "bean", first);
        View root = a.getWindow().getDecorView();
        assertTrue(waitFor(() -> text(root, R.id.tv_road_status).equals("总线:已通")));
        // The totals arrive apart from the status line, so they get their own wait.
        assertTrue(waitFor(() -> text(root, R.id.tv_total_analysis).equals("200.4kw.h") && text(root, R.id.tv_total_warn).equals("12")));
        assertEquals("设备03070001", text(root, R.id.tv_title));
        assertTrue(visibleTexts(a).contains("1144瓦"));   // the line card
        // Today's chart has one point per hour from hour 0 through the current hour, so at 14:xx
        // it has 15.
        int hours = LocalTime.now().getHour() + 1;
        assertTrue(waitFor(() -> points(a.findViewById(R.id.chart)) == hours));
        a.findViewById(R.id.tv_7).performClick();
        assertTrue(waitFor(() -> points(a.findViewById(R.id.chart)) == 7));
        a.findViewById(R.id.tv_year_month).performClick();
        // The month view has one point per day so far, for example 9 on the 9th.
        assertTrue(waitFor(() -> points(a.findViewById(R.id.chart)) == LocalDate.now().getDayOfMonth()));
        // The picker's wheels are collected in tree order, year at 0 and month at 1.
        List<NumberPicker> wheels = new java.util.ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        wheels.get(1).setValue(LocalDate.now().minusMonths(1).getMonthValue());
        wheels.get(0).setValue(LocalDate.now().minusMonths(1).getYear());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // After confirming, the chart shows every day of last month, for example 31 for a 31-day
        // month.
        assertTrue(waitFor(() -> points(a.findViewById(R.id.chart)) == LocalDate.now().minusMonths(1).lengthOfMonth()));

        tap(a.findViewById(R.id.my_switch_button));   // slide: the line goes off
        assertTrue(waitFor(() -> text(root, R.id.tv_road_status).equals("总线:已断")));
        assertEquals(0, lines(first.device_id).get(0).getLineState());
        RecyclerView lineCards = a.findViewById(R.id.rv_data1);
        layout(lineCards);
        lineCards.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("厨房:已通", text(root, R.id.tv_road_status));
        click(a.findViewById(R.id.img_close));
        assertTrue(waitFor(() -> lines(first.device_id).get(1).getLineState() == 0));

        RecyclerView readings = a.findViewById(R.id.rv_data2);
        layout(readings);
        readings.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent realTime = shadowOf(a).getNextStartedActivity();
        assertEquals(RealTimeDataActivity.class.getName(), realTime.getComponent().getClassName());
        // The live-data screen gets the chosen LineBean, serialized under bean.
        assertEquals("厨房", ((LineBean) realTime.getSerializableExtra("bean")).getLineName());
        click(a.findViewById(R.id.rl_warn));
        assertEquals(AlarmActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        click(a.findViewById(R.id.tv_title));   // the breaker switcher
        assertTrue(waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("callphonefragment") != null));
        RecyclerView breakers = a.getSupportFragmentManager().findFragmentByTag("callphonefragment").getView().findViewById(R.id.recycle);
        layout(breakers);
        // Choosing breaker row 1 reloads the title, the alarm total (no alarms were raised for it)
        // and the status.
        breakers.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(waitFor(() -> text(root, R.id.tv_title).equals("设备03070002") && text(root, R.id.tv_total_warn).equals("0")));
        assertTrue(waitFor(() -> text(root, R.id.tv_road_status).equals("总线:已通")));
        click(a.findViewById(R.id.tv_edit));
        Intent config = shadowOf(a).getNextStartedActivity();
        assertEquals(SwitchConfigurationActivity.class.getName(), config.getComponent().getClassName());
        // The config screen gets the serial under code, while the analysis screen gets the whole
        // DeviceListBean under bean.
        assertEquals("03070002", config.getStringExtra("code"));
        click(a.findViewById(R.id.rl_analysis));
        assertEquals("03070002", ((DeviceListBean) shadowOf(a).getNextStartedActivity().getSerializableExtra("bean")).device_sn);

        click(a.findViewById(R.id.img_right));
        // The popup has no view id, so menuPopWindow is read by reflection. It is opened again
        // before each pick: item 1 opens the current device's detail, item 0 the edit screen.
        Field menu = WisdomOpenActivity.class.getDeclaredField("menuPopWindow");
        menu.setAccessible(true);
        ListView items = (ListView) ((PopupWindow) menu.get(a)).getContentView();
        items.performItemClick(null, 1, 1);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(second.device_id, ((DeviceListBean) detail.getSerializableExtra("bean")).device_id);
        click(a.findViewById(R.id.img_right));
        ((ListView) ((PopupWindow) menu.get(a)).getContentView()).performItemClick(null, 0, 0);
        assertEquals(EditDeviceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMinuteRefreshGoesOnAfterTheScreenComesBackFromTheBackground() {
        DeviceListBean d = bind("03070006");
        // Built through a controller rather than start, so the test can drive each lifecycle step
        // itself.
        ActivityController<WisdomOpenActivity> c = Robolectric.buildActivity(WisdomOpenActivity.class, new Intent().putExtra("bean", d)).setup();
        View root = c.get().getWindow().getDecorView();
        assertTrue(waitFor(() -> text(root, R.id.tv_road_status).equals("总线:已通")));
        // A full trip to the background and back; the refresh timer has to survive it.
        c.pause().stop().restart().start().resume();
        shadowOf(getMainLooper()).idle();
        HttpUtil.request().Instructions(UserHelper.getToken(), UserHelper.getSid(), "a2", "1", "", d.device_id).blockingFirst();   // switched off elsewhere
        // Just over a minute of looper time lets the refresh fire once after resume and show the
        // new off state.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(waitFor(() -> text(root, R.id.tv_road_status).equals("总线:已断")));
    }

    /**
     * Depth-first walk that gathers NumberPickers in child order; a picker's own children are not
     * searched.
     */
    static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Clicks every TextView in the tree whose text exactly equals the label, so all matches are
     * clicked, not just the first.
     */
    static void click(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                click(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
