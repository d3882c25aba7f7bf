// Stand-in for AndroidPicker (not served): the date modes that a DatePicker is made with.
package cn.qqtheme.framework.picker;

public class DateTimePicker {
	public static final int YEAR_MONTH_DAY = 0;
	public static final int YEAR_MONTH = 1;
}
