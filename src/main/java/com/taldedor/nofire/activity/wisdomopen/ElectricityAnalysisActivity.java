/*
 * Shows a line chart of electricity use (kWh) for one device, or for one circuit when opened from
 * a circuit list, over 24 hours, 7 days or a chosen month. onCreate reads the intent extras and
 * calls getData. Each tab click restyles the tabs, sets the shared fields type, unit and
 * dayOrMonth, and calls getData again. A successful response runs setStyle and then setData, which
 * turns the rows into chart entries. The month tab also opens a year-month picker, and choosing a
 * month sends one more request.
 */
package com.taldedor.nofire.activity.wisdomopen;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.EleAnalysisBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.DateUtils;
import com.taldedor.nofire.util.T;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ElectricityAnalysisActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv24, tv7, tvYearMonth;//用电分析-24时,用电分析-7天,用电分析-月
    private View viewLine24, viewLine7, viewLineYearMonth;
    private LineChart chart;
    private DeviceListBean listBean;
    /**
     * Replaced in initView by the "type" intent extra. Only the value "road" changes behaviour, by
     * also reading roadId.
     */
    private String from = "device";//road回路列表过来的
    /**
     * Stays empty unless the screen was opened with type "road". It is sent with the request as it
     * is.
     */
    private String roadId = "";
    /**
     * Sent to the server, and also chooses in setData which row field gives the x-value.
     */
    private int type = 1;//   1 24时   2 月份 3 7天
    /**
     * Added to every x-axis label, so hour 13 shows as "13:00" and day 5 as "5号".
     */
    private String unit = ":00";
    /**
     * Empty for the 24-hour and 7-day tabs. For the month tab it holds the "yyyy-MM" text shown in
     * tvYearMonth.
     */
    private String dayOrMonth = "";
    /**
     * Subscription of the newest request, kept so the next getData can cancel it.
     */
    private Disposable dataDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_electricity_analysis);
        initTitleBar("用电分析", R.id.titlebar);
        initView();
        getData();
    }

    private void initView() {
        tv24 = findViewById(R.id.tv_24);
        tv7 = findViewById(R.id.tv_7);
        tvYearMonth = findViewById(R.id.tv_year_month);

        viewLine24 = findViewById(R.id.view_line_24hours);
        viewLine7 = findViewById(R.id.view_line_7day);
        viewLineYearMonth = findViewById(R.id.view_line_year_month);
        chart = findViewById(R.id.chart);
        listBean = (DeviceListBean) getIntent().getSerializableExtra("bean");
        from = getIntent().getStringExtra("type");
        // The caller must pass a "type" extra, because equals is called on it directly.
        if (from.equals("road")) {
            roadId = getIntent().getStringExtra("roadId");
        }
        // The month tab label starts in "yyyy-MM" form, and this text later becomes dayOrMonth, so
        // the picker writes back the same shape.
        tvYearMonth.setText(DateUtils.getTime(0, "yyyy-MM"));
        tv24.setOnClickListener(this);
        tv7.setOnClickListener(this);
        tvYearMonth.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each case highlights one tab, dims the other two, resets the request state for that
        // range and fetches again.
        switch (v.getId()) {
            case R.id.tv_24:
                tv24.setTextColor(getResources().getColor(R.color.color_5edfb6));
                viewLine24.setVisibility(View.VISIBLE);
                tv7.setTextColor(getResources().getColor(R.color.txt_666));
                viewLine7.setVisibility(View.INVISIBLE);
                tvYearMonth.setTextColor(getResources().getColor(R.color.txt_666));
                viewLineYearMonth.setVisibility(View.INVISIBLE);
                type = 1;
                unit = ":00";
                dayOrMonth = "";
                getData();
                break;
            case R.id.tv_7:
                tv24.setTextColor(getResources().getColor(R.color.txt_666));
                viewLine24.setVisibility(View.INVISIBLE);
                tv7.setTextColor(getResources().getColor(R.color.color_5edfb6));
                viewLine7.setVisibility(View.VISIBLE);
                tvYearMonth.setTextColor(getResources().getColor(R.color.txt_666));
                viewLineYearMonth.setVisibility(View.INVISIBLE);
                type = 3;
                unit = "号";
                dayOrMonth = "";
                getData();
                break;
            case R.id.tv_year_month:
                tv24.setTextColor(getResources().getColor(R.color.txt_666));
                viewLine24.setVisibility(View.INVISIBLE);
                tv7.setTextColor(getResources().getColor(R.color.txt_666));
                viewLine7.setVisibility(View.INVISIBLE);
                tvYearMonth.setTextColor(getResources().getColor(R.color.color_5edfb6));
                viewLineYearMonth.setVisibility(View.VISIBLE);
                type = 2;
                unit = "号";
                // Takes the month now on the label, so the chart loads at once, before the picker
                // is used.
                dayOrMonth = tvYearMonth.getText().toString();
                getData();
                // The picker opens after the first request has started. Picking a month sends a
                // second request for that month.
                onYearMonthDayPicker(tvYearMonth);
                break;
        }
    }

    private void getData() {
        showLoading();
        // Each tab change runs a new request, and the earlier request is disposed first, so it
        // cannot redraw the chart when it finishes late.
        if (dataDisposable != null && !dataDisposable.isDisposed()) {
            dataDisposable.dispose();
        }
        // Sends the device serial, roadId, type and dayOrMonth. The work runs on an IO thread and
        // the result comes back on the main thread, so the chart is touched only there.
        HttpUtil.requestForHt().eleAnalysis(UserHelper.getToken(), UserHelper.getSid(),
                listBean.device_sn, roadId, type, dayOrMonth)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中更新UI
                .subscribe(new Observer<BaseHttpResult<List<EleAnalysisBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the next getData call can dispose this request.
                        dataDisposable = d;
                    }

                    @Override
                    public void onNext(BaseHttpResult<List<EleAnalysisBean>> htResponse) {
                        cancelLoading();
                        // Code 0 means success. The style is applied again on each response before
                        // the new values go in.
                        if (htResponse.code == 0) {
                            setStyle();
                            setData(htResponse.getData());
                        } else {
                            // Any other code shows the server's message, and the chart keeps its
                            // last data.
                            T.showShort(context, htResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        cancelLoading();
                        ErrorHelper.handle(context, throwable);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    /**
     * Sets touch, zoom and axis options. It only changes settings on the chart, so running it on
     * every response is harmless.
     */
    private void setStyle() {
        chart.setBackgroundColor(Color.WHITE);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);

        XAxis xAxis = chart.getXAxis();

        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A step of 1 keeps labels at whole numbers, so the int cast in the formatter never gives
        // two identical labels.
        xAxis.setGranularity(1f);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Cuts the value to an int and adds unit, so 6.0 with ":00" becomes "6:00". unit
                // is read when the chart draws, so labels follow the current tab.
                return String.valueOf((int) value).concat(unit);
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // Fixes the bottom of the axis at 0. The fill formatter in setData fills down to this
        // minimum.
        leftAxis.setAxisMinimum(0);

    }

    private void setData(List<EleAnalysisBean> datas) {

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            float val = 0;
            // A zero kWh keeps val at 0, and any other value is cast to float, so val always
            // equals the row's kWh.
            if (datas.get(i).getKwh() != 0) {
                val = (float) datas.get(i).getKwh();
            }
            // Chooses the x-value: type 1 uses the hour, type 2 the day field, and anything else
            // (the 7-day tab) the day of the month parsed from the date string. A row dated the
            // 5th of its month gets x = 5.
            if (type == 1) {
                values.add(new Entry(datas.get(i).getHour(), val));
            } else if (type == 2) {
                values.add(new Entry(datas.get(i).getDay(), val));
            } else {
                values.add(new Entry(getDay(datas.get(i).getDate()), val));
            }
        }

        LineDataSet set1;

        // If the chart already has a data set, only its values are replaced and every layer is
        // notified before redrawing. The styling below therefore runs only on the first load.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();
        } else {
            set1 = new LineDataSet(values, "");
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Zero prints as "0" and not "0.0". Other values use the float's string form,
                    // so 1.5 shows as "1.5".
                    if (value == 0) {
                        return "0";
                    } else {
                        return value + "";
                    }
                }
            });
            set1.setDrawIcons(false);

            set1.setColor(getResources().getColor(R.color.green));
            set1.setCircleColor(getResources().getColor(R.color.green));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.setValueTextSize(9f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setDrawFilled(true);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // Fills the area under the line down to the left axis minimum, which setStyle
                    // sets to 0.
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });
            // Uses the gradient drawable on SDK 18 and above. Older versions get a solid black
            // fill.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            Legend l = chart.getLegend();
            // Shows no legend marker, and the text is white on the white background set in
            // setStyle.
            l.setForm(Legend.LegendForm.NONE);
            l.setTextColor(Color.WHITE);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            chart.setData(data);
        }
    }


    /**
     * 年月选择器
     */
    public void onYearMonthDayPicker(View view) {
        // Holds the current date as an array; elements 0 and 1 become the picker's first selected
        // year and month.
        final Integer[] currentDay = DateUtils.getCurrentDayByArray();
        DatePicker picker = new DatePicker(this, DateTimePicker.YEAR_MONTH);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(2111, 1);
        picker.setRangeStart(2000, 10);
        picker.setSelectedItem(currentDay[0], currentDay[1]);
        picker.setResetWhileWheel(false);
        picker.setSubmitTextColor(getResources().getColor(R.color.green));
        picker.setCancelTextColor(getResources().getColor(R.color.green));
        picker.setTextColor(getResources().getColor(R.color.green));
        picker.setLabelTextColor(getResources().getColor(R.color.green));
        picker.setLineColor(getResources().getColor(R.color.green));
        picker.setTopLineColor(getResources().getColor(R.color.green));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // Joins the picked year and month with "-" to match the label's "yyyy-MM" form.
                // That text is then sent as dayOrMonth with type 2.
                tvYearMonth.setText(String.format("%s-%s", year, month));
                type = 2;
                unit = "号";
                dayOrMonth = tvYearMonth.getText().toString();
                getData();
            }
        });
        picker.show();
    }


    /**
     * yyyy年MM月dd日转日
     */
    private int getDay(String source) {

        // Parses a string in the "yyyy年MM月dd日" pattern and returns its day of the month. If
        // parsing fails, the stack trace is printed and 0 is returned, which then becomes that
        // entry's x-value.
        int result = 0;
        Date date;
        try {
            date = new SimpleDateFormat("yyyy年MM月dd日").parse(source);
            Calendar activeDay = Calendar.getInstance();
            activeDay.setTime(date);
            result = activeDay.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
