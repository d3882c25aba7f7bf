// Stand-in for Android-PickerView (not served): collects the time picker's settings and builds it.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
	private final Context context;
	private final OnTimeSelectListener listener;
	private String title = "";
	private boolean[] type = {true, true, true, false, false, false};
	private Calendar date = Calendar.getInstance();
	private int submitColor = Color.BLUE, cancelColor = Color.BLUE, titleColor = Color.BLACK;
	private String[] labels = {"年", "月", "日", "时", "分", "秒"};

	public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public TimePickerBuilder setTitleText(String title) {
		this.title = title;
		return this;
	}

	/** Which of year, month, day, hour, minute, second are shown. */
	public TimePickerBuilder setType(boolean[] type) {
		this.type = type;
		return this;
	}

	/** Every wheel keeps its label here. */
	public TimePickerBuilder isCenterLabel(boolean centerLabel) {
		// The argument is dropped; in the library, true shows the unit label only beside the
		// selected item of each wheel.
		return this;
	}

	public TimePickerBuilder setDate(Calendar date) {
		this.date = date;
		return this;
	}

	public TimePickerBuilder setSubmitColor(int color) {
		submitColor = color;
		return this;
	}

	public TimePickerBuilder setCancelColor(int color) {
		cancelColor = color;
		return this;
	}

	public TimePickerBuilder setTitleColor(int color) {
		titleColor = color;
		return this;
	}

	public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
		labels = new String[]{year, month, day, hours, mins, seconds};
		return this;
	}

	/** The picker always shows in a dialog here. */
	public TimePickerBuilder isDialog(boolean isDialog) {
		return this;
	}

	public TimePickerView build() {
		return new TimePickerView(context, listener, title, type, date, submitColor, cancelColor, titleColor, labels);
	}
}
