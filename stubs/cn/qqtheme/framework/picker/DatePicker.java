// Stand-in for AndroidPicker (not served): a bottom dialog with year/month(/day) wheels inside a range; submit calls back with the zero-padded picked date.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePicker {

	public interface OnDatePickListener {
	}

	public interface OnYearMonthDayPickListener extends OnDatePickListener {
		void onDatePicked(String year, String month, String day);
	}

	public interface OnYearMonthPickListener extends OnDatePickListener {
		void onDatePicked(String year, String month);
	}

	public interface OnWheelListener {
		void onYearWheeled(int index, String year);

		void onMonthWheeled(int index, String month);

		void onDayWheeled(int index, String day);
	}

	private final Activity activity;
	private final int mode;
	private final Dialog dialog;
	private final TextView titleView, cancelView, submitView;
	private final LinearLayout topBar;
	private final android.view.View topLine;
	private final LinearLayout wheels;
	private final NumberPicker year, month, day;
	private final TextView[] labels = new TextView[3];
	private int[] start = {2010, 1, 1}, end = {2030, 12, 31};
	private boolean resetWhileWheel = true;
	private OnDatePickListener pickListener;
	private OnWheelListener wheelListener;

	public DatePicker(Activity activity) {
		this(activity, DateTimePicker.YEAR_MONTH_DAY);
	}

	public DatePicker(Activity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		topBar = new LinearLayout(activity);
		cancelView = text("取消");
		titleView = text("");
		submitView = text("确定");
		titleView.setGravity(Gravity.CENTER);
		topBar.addView(cancelView);
		topBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		topBar.addView(submitView);
		topLine = new android.view.View(activity);
		topLine.setBackgroundColor(Color.LTGRAY);
		wheels = new LinearLayout(activity);
		wheels.setGravity(Gravity.CENTER_VERTICAL);
		year = wheel(0, "年");
		month = wheel(1, "月");
		day = wheel(2, "日");
		if (mode == DateTimePicker.YEAR_MONTH) {
			day.setVisibility(android.view.View.GONE);
			labels[2].setVisibility(android.view.View.GONE);
		}
		root.addView(topBar);
		root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
		root.addView(wheels);
		dialog.setContentView(root);
		cancelView.setOnClickListener(v -> dialog.dismiss());
		submitView.setOnClickListener(v -> {
			dialog.dismiss();
			if (pickListener instanceof OnYearMonthDayPickListener)
				((OnYearMonthDayPickListener) pickListener).onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
			else if (pickListener instanceof OnYearMonthPickListener)
				((OnYearMonthPickListener) pickListener).onDatePicked(getSelectedYear(), getSelectedMonth());
		});
		year.setOnValueChangedListener((p, o, n) -> {
			if (resetWhileWheel) month.setValue(1);
			updateRanges();
			if (wheelListener != null) wheelListener.onYearWheeled(n - p.getMinValue(), getSelectedYear());
		});
		month.setOnValueChangedListener((p, o, n) -> {
			if (resetWhileWheel) day.setValue(1);
			updateRanges();
			if (wheelListener != null) wheelListener.onMonthWheeled(n - p.getMinValue(), getSelectedMonth());
		});
		day.setOnValueChangedListener((p, o, n) -> {
			if (wheelListener != null) wheelListener.onDayWheeled(n - p.getMinValue(), getSelectedDay());
		});
		updateRanges();
	}

	private TextView text(String s) {
		TextView view = new TextView(activity);
		int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
		view.setPadding(pad, pad, pad, pad);
		view.setText(s);
		return view;
	}

	private NumberPicker wheel(int index, String label) {
		NumberPicker picker = new NumberPicker(activity);
		// Built on NumberPicker, unlike AndroidPicker, which draws its own wheel views.
		picker.setFormatter(v -> index == 0 ? String.valueOf(v) : String.format("%02d", v));
		picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		labels[index] = new TextView(activity);
		labels[index].setText(label);
		wheels.addView(labels[index]);
		return picker;
	}

	/** Limits month and day to the range and the month's length, keeping the values inside. */
	private void updateRanges() {
		year.setMinValue(start[0]);
		year.setMaxValue(end[0]);
		int y = year.getValue();
		month.setMinValue(1);
		month.setMaxValue(y == end[0] ? end[1] : 12);
		month.setMinValue(y == start[0] ? start[1] : 1);
		int m = month.getValue();
		int days = new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
		day.setMinValue(1);
		day.setMaxValue(y == end[0] && m == end[1] ? Math.min(days, end[2]) : days);
		day.setMinValue(y == start[0] && m == start[1] ? start[2] : 1);
	}

	public void setRangeStart(int y, int m, int d) {
		start = new int[]{y, m, d};
		updateRanges();
	}

	public void setRangeStart(int y, int m) {
		setRangeStart(y, m, 1);
	}

	public void setRangeEnd(int y, int m, int d) {
		end = new int[]{y, m, d};
		updateRanges();
	}

	public void setRangeEnd(int y, int m) {
		setRangeEnd(y, m, 31);
	}

	public void setSelectedItem(int y, int m, int d) {
		updateRanges();
		year.setValue(y);
		updateRanges();
		month.setValue(m);
		updateRanges();
		day.setValue(d);
	}

	public void setSelectedItem(int y, int m) {
		setSelectedItem(y, m, 1);
	}

	public String getSelectedYear() {
		return String.valueOf(year.getValue());
	}

	public String getSelectedMonth() {
		return String.format("%02d", month.getValue());
	}

	public String getSelectedDay() {
		return String.format("%02d", day.getValue());
	}

	public void setOnDatePickListener(OnDatePickListener listener) {
		pickListener = listener;
	}

	public void setOnWheelListener(OnWheelListener listener) {
		wheelListener = listener;
	}

	public void setResetWhileWheel(boolean reset) {
		resetWhileWheel = reset;
	}

	public void setTitleText(CharSequence title) {
		titleView.setText(title);
	}

	public void setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
	}

	/** The wheels always share the width equally here. */
	public void setUseWeight(boolean useWeight) {
	}

	public void setTopPadding(int padding) {
		wheels.setPadding(0, padding, 0, 0);
	}

	public void setSubmitTextColor(int color) {
		submitView.setTextColor(color);
	}

	public void setCancelTextColor(int color) {
		cancelView.setTextColor(color);
	}

	public void setTextColor(int color) {
		titleView.setTextColor(color);
		// NumberPicker.setTextColor exists only from API 29. Below that, the wheels keep their
		// default colour, unlike AndroidPicker, which colours its wheel items on every version.
		if (Build.VERSION.SDK_INT >= 29) {
			year.setTextColor(color);
			month.setTextColor(color);
			day.setTextColor(color);
		}
	}

	public void setLabelTextColor(int color) {
		for (TextView label : labels) label.setTextColor(color);
	}

	public void setLineColor(int color) {
		// Tints the wheel area with a faint background instead of drawing divider lines in the
		// colour, as AndroidPicker does.
		wheels.setBackgroundColor(Color.argb(24, Color.red(color), Color.green(color), Color.blue(color)));
	}

	public void setTopLineColor(int color) {
		topLine.setBackgroundColor(color);
	}

	public void show() {
		dialog.show();
		Window window = dialog.getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}
}
