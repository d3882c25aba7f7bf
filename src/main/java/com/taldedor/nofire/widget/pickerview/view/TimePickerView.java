/*
 * Builds a dialog with a cancel and confirm bar, a divider and one NumberPicker per column enabled
 * in the builder's type flags, each starting at the current time. Confirm copies the visible
 * columns into a single Calendar, passes its Date and the button to the listener, then closes;
 * cancel only closes. The Calendar lasts as long as this object, so hidden columns keep the value
 * from creation or from the last confirm.
 */
package com.taldedor.nofire.widget.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.taldedor.nofire.widget.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * 时间选择器: 每个显示的字段一列滚轮, 取消/确定按钮, 初值为当前时间
 */
public class TimePickerView {
    /**
     * FIELDS and RANGES share indexes with each other, with the builder's type flags and with
     * pickers, so index 1 is always the month column.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * The day column allows 1 to 31 for every month; readPickers reduces an impossible day to the
     * month's last day.
     */
    private static final int[][] RANGES = {{1970, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};

    private final TimePickerBuilder builder;
    private final Dialog dialog;
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(TimePickerBuilder b) {
        builder = b;
        dialog = new Dialog(b.context);
        // Requesting the no-title feature has to happen before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(b.context);
        Button cancel = button("取消", b.cancelColor);
        Button submit = button("确定", b.submitColor);
        View space = new View(b.context);
        bar.addView(cancel);
        // A zero-width view with weight 1 takes the spare width, pushing cancel to the left edge
        // and confirm to the right.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);
        View line = new View(b.context);
        line.setBackgroundColor(b.dividerColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout wheels = new LinearLayout(b.context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (b.type == null || i >= b.type.length || !b.type[i]) continue;
            NumberPicker p = new NumberPicker(b.context);
            p.setMinValue(RANGES[i][0]);
            p.setMaxValue(RANGES[i][1]);
            // Calendar months run 0 to 11, so the month column adds 1 on the way in and
            // readPickers subtracts it on the way out.
            p.setValue(calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            pickers[i] = p;
            // Zero width with weight 1 splits the row equally among the shown columns.
            wheels.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        dialog.setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readPickers();
                if (builder.listener != null) builder.listener.onTimeSelect(calendar.getTime(), v);
                dismiss();
            }
        });
    }

    private Button button(String text, int color) {
        Button btn = new Button(builder.context);
        btn.setText(text);
        btn.setTextColor(color);
        btn.setBackgroundColor(0);
        return btn;
    }

    /**
     * 把各列的值写入 calendar(未显示的列保持当前时间)
     */
    private void readPickers() {
        calendar.set(Calendar.MILLISECOND, 0);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Setting the day to 1 before changing month or year stops the month from rolling over.
        // With day 31 and April chosen, the calendar would otherwise resolve to the next month
        // before getActualMaximum is read.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                if (i == 2) day = pickers[i].getValue();
                else calendar.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        // The day, taken from its column or kept from the calendar, is capped at the chosen
        // month's length, so day 31 in a 30-day month becomes 30.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            // Only shown columns change; the stored calendar stays as it was until the next
            // confirm.
            if (pickers[i] != null) pickers[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    public void show() {
        dialog.show();
        if (!builder.isDialog && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
