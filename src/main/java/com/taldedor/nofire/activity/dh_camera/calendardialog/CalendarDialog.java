/*
 * Builds a month calendar dialog in code and tells a listener when the month changes or a day is
 * picked. onCreateView only builds the header (previous arrow, month label, next arrow) and an
 * empty grid. The grid fills only when refreshMonthInfo runs: it rebuilds dateBeans for the
 * current month, redraws, and hands the same list to onMonthChanged. The listener can then call
 * setHadRecord on beans in that live list and call notifyDataChanged to redraw them with dots.
 */
package com.taldedor.nofire.activity.dh_camera.calendardialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择日期的月历: 上月/下月翻页, 每换一个月告诉 listener (onMonthChanged, 月份从1起) 让它标出有录像的日子
 * (setHadRecord 后 notifyDataChanged, 有录像的日子下面有一个点), 点某一天 onDateSelect.
 */
public class CalendarDialog extends DialogFragment {

    /**
     * onMonthChanged receives the dialog's own dateBeans list, not a copy, so changing its beans
     * and calling notifyDataChanged updates the grid. Month here is 1-based.
     */
    public interface OnClickListener {
        void onMonthChanged(int year, int month, List<DateBean> dateBeans);

        void onDateSelect(DateBean dateBean);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private OnClickListener listener;
    /**
     * Only the year and month of this Calendar are read. Day-of-month changes are made on clones
     * in refreshMonthInfo.
     */
    private Calendar month = Calendar.getInstance();
    private final List<DateBean> dateBeans = new ArrayList<>();
    private TextView tvMonth;
    private LinearLayout grid;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setCalendar(Calendar calendar) {
        // Cloned so that changeMonth's add() moves this dialog's copy and not the caller's
        // Calendar.
        month = (Calendar) calendar.clone();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(24, 24, 24, 24);
        LinearLayout head = new LinearLayout(getContext());
        head.addView(cell("<", v -> changeMonth(-1)));
        // Left empty here; notifyDataChanged fills it with the year and month.
        tvMonth = cell("", null);
        // The label takes weight 5 of the header width; the two arrows keep their natural width.
        head.addView(tvMonth, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 5));
        head.addView(cell(">", v -> changeMonth(1)));
        root.addView(head);
        grid = new LinearLayout(getContext());
        grid.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid);
        return root;
    }

    private TextView cell(String text, View.OnClickListener click) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(8, 12, 8, 12);
        tv.setTextColor(Color.BLACK);
        if (click != null) tv.setOnClickListener(click);
        return tv;
    }

    private void changeMonth(int delta) {
        // Calendar.add carries into the year, so December plus 1 becomes January of the next year.
        month.add(Calendar.MONTH, delta);
        refreshMonthInfo();
    }

    /**
     * 按当前月份重建日历格子, 再告诉 listener 换了月
     */
    public void refreshMonthInfo() {
        dateBeans.clear();
        Calendar c = (Calendar) month.clone();
        // Works on a clone set to the 1st, so DAY_OF_WEEK gives the weekday the month starts on.
        c.set(Calendar.DAY_OF_MONTH, 1);
        int year = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH);
        // Adds leading blanks with day 0 and an empty shownDay. DAY_OF_WEEK is 1 for Sunday, so a
        // month starting on Wednesday (4) gets 3 blanks, which puts day 1 under the fourth header,
        // "三".
        for (int i = 1; i < c.get(Calendar.DAY_OF_WEEK); i++) dateBeans.add(new DateBean(year, m, 0, ""));
        // getActualMaximum gives the real month length, for example 29 for February of a leap
        // year.
        for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) dateBeans.add(new DateBean(year, m, d, String.valueOf(d)));
        notifyDataChanged();
        // The listener gets a 1-based month (m + 1), while each DateBean keeps the 0-based value.
        if (listener != null) listener.onMonthChanged(year, m + 1, dateBeans);
    }

    public void notifyDataChanged() {
        // Before onCreateView the views do not exist, so nothing is drawn. refreshMonthInfo still
        // rebuilds the list in that case.
        if (grid == null) return;
        tvMonth.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        grid.removeAllViews();
        LinearLayout row = null;
        // Indexes 0 to 6 are the weekday header row, and bean i - 7 follows them. A new row starts
        // every seven cells.
        for (int i = 0; i < 7 + dateBeans.size(); i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row);
            }
            TextView tv;
            if (i < 7) {
                tv = cell(WEEK[i], null);
            } else {
                final DateBean bean = dateBeans.get(i - 7);
                // Blank leading cells have an empty shownDay, so they get no click handler.
                boolean isDay = !bean.getShownDay().isEmpty();
                tv = cell(bean.getShownDay() + (bean.isHadRecord() ? "\n●" : ""), isDay ? v -> {
                    if (listener != null) listener.onDateSelect(bean);
                } : null);
                if (bean.isHadRecord()) tv.setTextColor(Color.rgb(0x1E, 0x88, 0xE5));
            }
            row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
