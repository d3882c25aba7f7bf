/*
 * Shows one temperature and humidity device's current reading and a day of its history in two line
 * charts. onCreate reads the DeviceListBean from the "bean" extra and sets startTime and endTime
 * to span the current day. It then calls getTimeData for the history and getDetail for the live
 * values. Tapping the date opens a day picker; the chosen day rewrites the time window and reloads
 * the history. The title-bar action opens WenshiduSetActivity with the same bean, and a
 * MyDeviceEvent arriving on the EventBus closes this screen.
 */
package com.taldedor.nofire.activity.menci_wenshidu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.menci_wenshidu.WenshiduBean;
import com.taldedor.nofire.bean.menci_wenshidu.WenshiduTimeDataBean;
import com.taldedor.nofire.eventbean.MyDeviceEvent;
import com.taldedor.nofire.helper.MPchartHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.DateUtils;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.widget.TitleBar;
import com.taldedor.nofire.widget.timeselector.TimeSelector;
import com.github.mikephil.charting.charts.LineChart;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WenshiduDetailActivity extends BaseActivity {

    /**
     * Holds this instance so the anonymous listeners below can pass it as a Context.
     */
    private WenshiduDetailActivity activity;
    /**
     * Device from the "bean" extra; its device_id keys both requests.
     */
    DeviceListBean bean;
    private LineChart chartShidudu;
    private LineChart chartWendu;
    /**
     * The query window is held as "day HH:mm:ss" strings; both fields stay empty until onCreate
     * fills them.
     */
    private String endTime="";
    private String startTime="";
    private TextView tvDate;
    private TextView tvShiduValue;
    private TextView tvWenduValue;


    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = this;
        setContentView(R.layout.activity_wenshidu_detail);
        EventBus.getDefault().register(this);
        initTitleBar("温湿度设备", R.id.titlebar);
        this.titlebar.addAction(new TitleBar.ImageAction(R.drawable.wisdom_open_more) {
            public void performAction(View view) {
                WenshiduDetailActivity.this.startActivity(
                        new Intent(WenshiduDetailActivity.this.activity, WenshiduSetActivity.class).putExtra("bean", WenshiduDetailActivity.this.bean));
            }
        });
        // The bean must be read before getTimeData and getDetail run a few lines below, since both
        // dereference bean.device_id; the title-bar action reads it only when tapped.
        this.bean = (DeviceListBean) getIntent().getSerializableExtra("bean");
        this.tvWenduValue = (TextView) findViewById(R.id.tv_wendu_value);
        this.tvShiduValue = (TextView) findViewById(R.id.tv_shidu_value);
        this.tvDate = (TextView) findViewById(R.id.tv_date);
        this.chartWendu = (LineChart) findViewById(R.id.chart_wendu);
        this.chartShidudu = (LineChart) findViewById(R.id.chart_shidu);
        final String currentDay= DateUtils.getCurrentDay();
        this.tvDate.setText(currentDay);
        // For a day string D the window runs from "D 00:00:00" to "D 23:59:59", covering the whole
        // day.
        startTime=currentDay+" 00:00:00";
        endTime=currentDay+" 23:59:59";
        getTimeData();
        getDetail();
        this.tvDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // This local shadows the field and caps the picker's latest selectable value at
                // the end of the day the screen was opened, not the day currently shown.
                String endTime=currentDay+ " 23:59:59";
                // The handler receives the picked day, shows it, rebuilds both window ends from it
                // and reloads only the history; the live values from getDetail are left as they
                // are.
                TimeSelector timeSelector = new TimeSelector(WenshiduDetailActivity.this.activity, new TimeSelector.ResultHandler() {
                    public void handle(String day) {
                        WenshiduDetailActivity.this.tvDate.setText(day);
                        startTime=day + " 00:00:00";
                        WenshiduDetailActivity.this.endTime=day + " 23:59:59";
                        getTimeData();
                    }
                }, "2000-01-01 00:00:00", endTime);
                // YMD mode picks only year, month and day, so the handler gets a bare day to which
                // the two fixed times are appended.
                timeSelector.setMode(TimeSelector.MODE.YMD);
                if (TextUtils.isEmpty(startTime)) {
                    timeSelector.setShowDate(startTime.substring(0, 10));
                } else {
                    timeSelector.setShowDate(startTime);
                }
                timeSelector.setIsLoop(false);
                timeSelector.show();
            }
        });
    }


    /**
     * Splits the rows into parallel lists of time, temperature and humidity and draws one series
     * per chart. A null list clears both charts and shows a "no data" toast. Callers pass null
     * instead of an empty list, so a non-null list has at least one row, which Collections.max
     * needs because it throws on an empty collection.
     */
    private void setWenduData(List<WenshiduTimeDataBean> list) {
        ArrayList times = new ArrayList();
        ArrayList temperatures = new ArrayList();
        ArrayList humidities = new ArrayList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                times.add(list.get(i).getTime());
                temperatures.add(Float.valueOf(list.get(i).getTemperature()));
                humidities.add(Float.valueOf(list.get(i).getHumidity()));
            }
            // The peak of each series is passed to the chart call; for example, temperatures 20.5,
            // 23.0 and 21.2 give 23.0.
            Float maxTemperature = (Float) Collections.max(temperatures);
            Float maxHumidity = (Float) Collections.max(humidities);
            // LINE_COLORS2 is a shared static, reassigned just before each chart call so that the
            // two charts get different colours; swapping the order would swap the colours.
            MPchartHelper.LINE_COLORS2 = new int[]{Color.rgb(94, 223, 182)};
            ArrayList temperatureSeries = new ArrayList();
            // The chart call takes a list of series with a matching list of labels; here each
            // chart gets one series and one label.
            temperatureSeries.add(temperatures);
            ArrayList humiditySeries = new ArrayList();
            humiditySeries.add(humidities);
            ArrayList temperatureLabels = new ArrayList();
            temperatureLabels.add("温度");
            ArrayList humidityLabels = new ArrayList();
            humidityLabels.add("湿度");
            MPchartHelper.setLinesChart2(this.chartWendu, times, temperatureSeries, temperatureLabels, false, null, null, maxTemperature, true);
            MPchartHelper.LINE_COLORS2 = new int[]{Color.rgb(238, 171, 116)};
            MPchartHelper.setLinesChart2(this.chartShidudu, times, humiditySeries, humidityLabels, false, null, null, maxHumidity, true);
            return;
        }
        this.chartWendu.clear();
        this.chartShidudu.clear();
        T.showShort(this.activity, "暂无数据");
    }

    /**
     * Shows the loading indicator, then requests the readings for this device between startTime
     * and endTime on the io scheduler. The result is delivered on the main thread, where it is
     * either plotted or the charts are cleared.
     */
    private void getTimeData() {
        showLoading();
        HttpUtil.request().getWenshiduDatas(UserHelper.getToken(), UserHelper.getSid(), this.bean.device_id, this.startTime, this.endTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult<List<WenshiduTimeDataBean>>>() {

            @Override
            public void onNext(BaseHttpResult<List<WenshiduTimeDataBean>> baseHttpResult) {
                WenshiduDetailActivity.this.cancelLoading();
                if (baseHttpResult.code == 0) {
                    // A success code with null or empty data is treated as no data, so
                    // setWenduData never receives an empty list.
                    if (baseHttpResult.getData() == null || baseHttpResult.getData().size() <= 0) {
                        WenshiduDetailActivity.this.setWenduData(null);
                    } else {
                        WenshiduDetailActivity.this.setWenduData(baseHttpResult.getData());
                    }
                } else {
                    WenshiduDetailActivity.this.setWenduData(null);
                    // Prefixing "" turns a null message into the text "null" rather than passing
                    // null to the toast.
                    T.showShort(WenshiduDetailActivity.this.activity, "" + baseHttpResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a network or parse failure the charts are cleared without a message;
                // cancelLoading also runs here because onComplete does not follow an error.
                WenshiduDetailActivity.this.cancelLoading();
                WenshiduDetailActivity.this.setWenduData(null);
            }

            @Override
            public void onComplete() {
                WenshiduDetailActivity.this.cancelLoading();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    /**
     * Fetches the device's current reading and shows it with °C and % units. No loading indicator
     * is shown, and errors leave the two values as they were.
     */
    private void getDetail() {
        HttpUtil.request().getWenshidu(UserHelper.getToken(), UserHelper.getSid(), this.bean.device_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult<WenshiduBean>>() {
            @Override
            public void onComplete() {
            }

            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(BaseHttpResult<WenshiduBean> baseHttpResult) {
                if (baseHttpResult.code == 0) {
                    // With code 0 the data object is dereferenced directly, so a success response
                    // is expected to carry data.
                    WenshiduDetailActivity.this.tvWenduValue.setText(baseHttpResult.getData().getTemperature() + "°C");
                    WenshiduDetailActivity.this.tvShiduValue.setText(baseHttpResult.getData().getHumidity() + "%");
                    return;
                }
                T.showShort(WenshiduDetailActivity.this.activity, "" + baseHttpResult.getMsg());
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * MyDeviceEvent is posted by WenshiduSetActivity after a successful unbind, so this detail
     * screen closes instead of showing a removed device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyDeviceEvent myDeviceEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
