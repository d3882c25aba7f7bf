/*
 * Wraps the system date and time pickers in an alert dialog. In date mode the picker is bounded by
 * the start and end strings given to the constructor and starts at the preselected day. In time
 * mode it shows a 24-hour picker at the preselected hour and minute. Confirm formats the picker's
 * value and passes the string to the handler; cancel closes without a call.
 */
package com.taldedor.nofire.widget.timeselector;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间选择：YMD 模式选日期（限定在起止时间内）回调 "yyyy-MM-dd"，HM 模式选时分回调 "HH:mm"
 */
public class TimeSelector {

    public enum MODE {
        YMD, HM
    }

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * Pattern for the constructor's bounds; a bound that is null or fails to parse leaves that
     * side of the date picker open.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    private Context context;
    private ResultHandler handler;
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Starts at the current time, so show() without setShowDate opens on today or the present hour
     * and minute.
     */
    private Calendar selectedCalendar = Calendar.getInstance();
    private MODE mode = MODE.YMD;

    /**
     * @param startDate 最早可选时间 "yyyy-MM-dd HH:mm:ss"
     * @param endDate   最晚可选时间 "yyyy-MM-dd HH:mm:ss"
     */
    public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        startCalendar = parse(startDate, FORMAT);
        endCalendar = parse(endDate, FORMAT);
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    /**
     * 预选的时间：YMD 模式取前10位 "yyyy-MM-dd"，HM 模式为 "HH:mm"
     */
    public void setShowDate(String date) {
        // The mode is read at this point, so setMode has to come first. A string of at least 10
        // characters is cut to its date part, and one that fails to parse leaves the previous
        // selection in place.
        Calendar calendar = mode == MODE.HM ? parse(date, "HH:mm")
                : parse(date == null || date.length() < 10 ? date : date.substring(0, 10), "yyyy-MM-dd");
        if (calendar != null) {
            selectedCalendar = calendar;
        }
    }

    /**
     * 系统选择器的滚轮总是循环，此设置不改变其行为
     */
    public void setIsLoop(boolean isLoop) {
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (mode == MODE.HM) {
            final TimePicker timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(selectedCalendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(selectedCalendar.get(Calendar.MINUTE));
            builder.setView(timePicker).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Two-digit padding gives, for example, "09:05" for hour 9 and minute 5.
                    handler.handle(String.format(Locale.CHINA, "%02d:%02d", timePicker.getHour(), timePicker.getMinute()));
                }
            });
        } else {
            final DatePicker datePicker = new DatePicker(context);
            if (startCalendar != null) {
                datePicker.setMinDate(startCalendar.getTimeInMillis());
            }
            if (endCalendar != null) {
                datePicker.setMaxDate(endCalendar.getTimeInMillis());
            }
            datePicker.updateDate(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DAY_OF_MONTH));
            builder.setView(datePicker).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // DatePicker months start at 0, so month index 2 is written as "03".
                    handler.handle(String.format(Locale.CHINA, "%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                }
            });
        }
        builder.setNegativeButton("取消", null).show();
    }

    private static Calendar parse(String date, String pattern) {
        if (date == null) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            // Parsing "HH:mm" yields only hour and minute, which is all that time mode reads; a
            // ParseException turns into null rather than an error.
            calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(date));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }
}
