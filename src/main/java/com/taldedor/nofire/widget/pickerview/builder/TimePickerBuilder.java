/*
 * Collects the settings for a time picker in public fields, with each setter returning the builder
 * for chaining. build() hands the builder itself to a new TimePickerView, which reads the fields
 * when it constructs its dialog.
 */
package com.taldedor.nofire.widget.pickerview.builder;

import android.content.Context;

import com.taldedor.nofire.widget.pickerview.listener.OnTimeSelectListener;
import com.taldedor.nofire.widget.pickerview.view.TimePickerView;

/**
 * 时间选择器的配置
 */
public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener listener;
    /**
     * One flag per column, in the order year, month, day, hour, minute, second; the default shows
     * only the date columns.
     */
    public boolean[] type = {true, true, true, false, false, false};
    /**
     * False places the picker at the bottom of the screen when shown; true leaves the dialog in
     * its default position.
     */
    public boolean isDialog;
    public int cancelColor = 0xFF666666;
    public int submitColor = 0xFF333333;
    public int textColorCenter = 0xFF333333;
    public int dividerColor = 0xFFCCCCCC;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 年月日时分秒各列是否显示
     */
    public TimePickerBuilder setType(boolean[] type) {
        // The array is kept as given; a null or shorter array hides every column it does not
        // cover.
        this.type = type;
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
