// Stand-in for Android-PickerView (not served): a dialog with wheels for the chosen date/time fields; submit calls back with the picked time.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
	private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
			Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
	private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
	private final Dialog dialog;
	private final LinearLayout container;
	private final NumberPicker[] wheels = new NumberPicker[6];

	public TimePickerView(Context context, final OnTimeSelectListener listener, String title, boolean[] type,
			Calendar date, int submitColor, int cancelColor, int titleColor, String[] labels) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setBackgroundColor(Color.WHITE);
		LinearLayout bar = new LinearLayout(context);
		final TextView cancel = text(context, "取消", cancelColor), titleView = text(context, title, titleColor),
				submit = text(context, "确定", submitColor);
		titleView.setGravity(Gravity.CENTER);
		bar.addView(cancel);
		bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		bar.addView(submit);
		container.addView(bar);
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER);
		for (int i = 0; i < 6; i++) {
			NumberPicker wheel = new NumberPicker(context);
			wheel.setMinValue(RANGES[i][0]);
			wheel.setMaxValue(RANGES[i][1]);
			wheel.setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
			wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			wheels[i] = wheel;
			if (type[i]) {
				row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
				row.addView(text(context, labels[i], titleColor));
			}
		}
		container.addView(row);
		FrameLayout root = new FrameLayout(context);
		root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		dialog.setContentView(root);
		cancel.setOnClickListener(v -> dialog.dismiss());
		submit.setOnClickListener(v -> {
			Calendar picked = Calendar.getInstance();
			picked.clear();
			picked.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1, wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
			// The day wheel always runs from 1 to 31, while the library shortens it to the month's
			// length; here the day is clamped on submit instead, so 31 picked with February 2023
			// gives 28 February.
			picked.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
			dialog.dismiss();
			if (listener != null) listener.onTimeSelect(picked.getTime(), v);
		});
	}

	private static TextView text(Context context, String s, int color) {
		TextView view = new TextView(context);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		view.setPadding(pad, pad, pad, pad);
		view.setText(s);
		view.setTextColor(color);
		return view;
	}

	public Dialog getDialog() {
		return dialog;
	}

	public ViewGroup getDialogContainerLayout() {
		return container;
	}

	public void show() {
		dialog.show();
	}
}
