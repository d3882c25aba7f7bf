/*
 * Shows one smart switch device: its lines, the selected line's state and six live readings, an
 * electricity chart, totals for power use and alarms, and open/close commands. onCreate binds
 * views and runs initView, which builds the two lists and fetches the kWh total and the alarm
 * count. onResume fetches the device list and then getDetail, which loads the lines, selects the
 * one at currentPosition, fills the status and readings through setData and, while reloadChart is
 * set, opens the 24-hour tab to load the chart. The fields id, code, currentBean, currentPosition,
 * type, unit and dayOrMonth are shared by the request methods, the click handlers and the chart
 * formatters. A handler runnable refreshes the lines every 60 s while the screen is visible, and
 * after a command a CountDownTimer polls them for a short time.
 */
package com.taldedor.nofire.activity.wisdomopen;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.bumptech.glide.Glide;
import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.DeviceDetailActivity;
import com.taldedor.nofire.activity.EditDeviceActivity;
import com.taldedor.nofire.adapter.wisdomopen.RealTimeDateAdapter;
import com.taldedor.nofire.adapter.wisdomopen.RealTimeDateAdapter2;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.EleAnalysisBean;
import com.taldedor.nofire.bean.LineBean;
import com.taldedor.nofire.bean.OpenDeviceListBean;
import com.taldedor.nofire.bean.WisdomOpenNewsGroupBean;
import com.taldedor.nofire.bean.wisdomopen.RealTimeDataBean;
import com.taldedor.nofire.fragment.SelectOpenFragment;
import com.taldedor.nofire.helper.DeviceWarningTypeHelper;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.CommonUtils;
import com.taldedor.nofire.util.DateUtils;
import com.taldedor.nofire.util.LogUtils;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.util.newstatusbar.StatusBarUtils;
import com.taldedor.nofire.widget.MenuPopWindow;
import com.taldedor.nofire.widget.slideview.MySwitchButton;
import com.taldedor.nofire.widget.slideview.OnSwitchListener;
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
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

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

/**
 * @Class: WisdomOpenActivity
 * @Description: 智慧开关详情页面
 */

public class WisdomOpenActivity extends BaseActivity {

    private TextView tvTotalAnalysis, tvTotalWarn, tvRoadStatus, tv24, tv7, tvYearMonth, tvEdit;
    private ImageView imageWarn, imgBack, imgRight, img_close, imageYearmonthDown;
    private SwipeRefreshLayout refresh;
    private RealTimeDateAdapter dateAdapter;
    private RealTimeDateAdapter2 dateAdapter2;
    private RecyclerView rv_data1, rv_data2;
    private RelativeLayout rl_analysis, rlWarn, rlBack, rl;
    private TextView tvTitle;
    private View viewLine24, viewLine7, viewLineYearMonth;
    private DeviceListBean deviceListBean;
    CountDownTimer timer;
    /**
     * Device serial number, used only by getDeviceKwh; it is replaced when another device is
     * picked in switchOpen.
     */
    private String code;
    private MenuPopWindow menuPopWindow;
    /**
     * Raw list of the two popup labels added in initView; MenuPopWindow positions 0 and 1 map to
     * the edit and detail actions in initPopindow.
     */
    private List menuList = new ArrayList<>();
    /**
     * Entry of listOpen whose device id matches the shown device; it stays null until deviceList
     * or a picker selection finds one, and the edit menu waits for it.
     */
    private OpenDeviceListBean openDeviceListBean;
    /**
     * Device id sent with the alarm, line-detail and command requests, and passed to the alarm
     * screen and the picker.
     */
    private String id;
    /**
     * Lines of the current device, as last returned by getDetail; each refresh replaces the whole
     * list with new objects.
     */
    private List<LineBean> lineBeans = new ArrayList<>();
    /**
     * Selected line; it is null until getDetail returns at least one line, and most actions check
     * it before they run.
     */
    private LineBean currentBean;
    /**
     * Switch devices from deviceList; switchOpen offers the picker only when this holds more than
     * one entry.
     */
    private List<OpenDeviceListBean> listOpen;
    /**
     * Index into lineBeans of the selected line; getDetail reads it on every refresh, so a tapped
     * line stays selected, and switchOpen resets it to 0 for a new device.
     */
    private int currentPosition = 0;
    private MySwitchButton mySwitchButton;
    private LineChart chart;
    /**
     * Chart period code sent to eleAnalysis and read when entries and labels are built: 1 is the
     * last 24 hours, 3 is 7 days and 2 is the month held in dayOrMonth.
     */
    private int type = 1;
    /**
     * Suffix appended to every x-axis label, for example ":00" after an hour.
     */
    private String unit = ":00";
    /**
     * Month text in yyyy-MM form for type 2; it is empty for the other two periods.
     */
    private String dayOrMonth = "";
    /**
     * Lets the next successful getDetail load the chart once; it starts true and is set again on a
     * device switch, so periodic refreshes do not reset the tab the user chose.
     */
    private boolean reloadChart = true;
    /**
     * Day-of-month labels for the 7-day view, indexed by the entry's x value; setFenxiData
     * rebuilds the list on every chart load.
     */
    private List<Integer> weekDays = new ArrayList<>();
    /**
     * Pending chart request, kept so that a newer request can dispose of it.
     */
    private Disposable fenxiDisposable;

    /**
     * Created while the activity is constructed on the main thread, so the runnable and getDetail
     * run there.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getDetail();
            Log.e("刷新页面", "刷新页面");
            // Re-posts itself so the detail refreshes every 60 s; onStop removes it and onResume
            // schedules it again.
            handler.postDelayed(this, 60000);
        }
    };

    /**
     * Static reference set to the latest created activity in onCreate.
     */
    public static WisdomOpenActivity instance;


    /**
     * Requires a DeviceListBean under the "bean" extra, because device_id and device_sn are read
     * from it right after the views are bound. Lines are not requested here; the first getDetail
     * comes from onResume, which runs right after.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wisdom_open);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setTextDark(this, false);
        instance = this;

        tvTotalAnalysis = findViewById(R.id.tv_total_analysis);//总电量
        tvTotalWarn = findViewById(R.id.tv_total_warn);//总报警次数
        imageWarn = findViewById(R.id.image_warn);//报警icon
        refresh = findViewById(R.id.refresh);

        rlBack = findViewById(R.id.rl_back);
        imgBack = findViewById(R.id.img_back);
        imgRight = findViewById(R.id.img_right);
        tvTitle = findViewById(R.id.tv_title);//设备名称
        rl = findViewById(R.id.rl);
        img_close = findViewById(R.id.img_close);//开关电闸按钮

        tvRoadStatus = findViewById(R.id.tv_road_status);//线路状态

        tv24 = findViewById(R.id.tv_24);
        tv7 = findViewById(R.id.tv_7);
        tvYearMonth = findViewById(R.id.tv_year_month);
        // Seeds the month tab with a yyyy-MM text from DateUtils; the tv_year_month click sends
        // this text as dayOrMonth.
        tvYearMonth.setText(DateUtils.getTime(0, "yyyy-MM"));
        viewLine24 = findViewById(R.id.view_line_24hours);
        viewLine7 = findViewById(R.id.view_line_7day);
        viewLineYearMonth = findViewById(R.id.view_line_year_month);
        imageYearmonthDown = findViewById(R.id.image_yearmonth_down);
        chart = findViewById(R.id.chart);
        mySwitchButton = findViewById(R.id.my_switch_button);


        rv_data2 = findViewById(R.id.rv_data2);
        deviceListBean = (DeviceListBean) getIntent().getSerializableExtra("bean");

        tv24.setOnClickListener(this);
        tv7.setOnClickListener(this);
        tvYearMonth.setOnClickListener(this);
        imgRight.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        // id and code must be set before initView, which uses them at once for the alarm and kWh
        // requests.
        id = deviceListBean.device_id;
        code = deviceListBean.device_sn;


        rl_analysis = findViewById(R.id.rl_analysis);//查看分析按钮
        rlWarn = findViewById(R.id.rl_warn);//查看预警按钮
        tvEdit = findViewById(R.id.tv_edit);
        rl_analysis.setOnClickListener(this);
        rlWarn.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        img_close.setOnClickListener(this);

        rv_data1 = findViewById(R.id.rv_data1);

        initView();
        deviceList();

        // Removing first leaves at most one pending refresh; onResume repeats the same pair, so
        // after a launch only one 60 s cycle is queued.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 60000);

        // A pull reloads only the lines; getDetail stops the spinner in onError or onComplete.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDetail();
            }
        });
    }



    /**
     * Runs on first launch and on every return from the screens opened here, so the device list,
     * title and line states are refetched, and the 60 s cycle that onStop removed is scheduled
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        deviceList();
        getDetail();
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 60000);
    }

    /**
     * Builds the popup labels, the horizontal line list and the three-column readings grid, the
     * warning icon and the switch button. It also makes the first kWh and alarm requests; these
     * are repeated only after a device switch, not on the periodic refresh.
     */
    private void initView() {
        menuList.add("编辑设备");
        menuList.add("设备详情");

        getDeviceKwh();

        getAlarm();

        //横向列表
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_data1.setLayoutManager(manager);
        // Starts empty; getDetail fills it with the device's lines.
        dateAdapter = new RealTimeDateAdapter(this, deviceListBean, new ArrayList(), R.layout.act_real_time_data1);
        rv_data1.setAdapter(dateAdapter);

        dateAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<LineBean>() {
            @Override
            public void onItemClick(View view, int i, LineBean lineBean) {
                // Storing the index keeps this line selected across later refreshes, which take
                // lineBeans.get(currentPosition).
                currentPosition = i;
                currentBean = lineBean;
                // Selecting a line always resets the chart to the 24-hour view, because the tv_24
                // click handler sets type 1 and ":00" and then reloads the chart for currentBean.
                tv24.callOnClick();
                // Updates the status text, buttons and readings at once from the tapped bean,
                // without waiting for a refresh.
                setData(lineBean);

                // Clears every flag before marking the tapped line, so exactly one line in the
                // list is highlighted.
                for (LineBean bean : lineBeans) {
                    bean.setChecked(false);
                }

                currentBean.setChecked(true);
                dateAdapter.notifyDataSetChanged();

            }
        });


        //表格
        rv_data2.setLayoutManager(new GridLayoutManager(context, 3));
        // The grid scrolls with the page rather than on its own; it is filled only by setData.
        rv_data2.setNestedScrollingEnabled(false);
        dateAdapter2 = new RealTimeDateAdapter2(this, new ArrayList(), R.layout.act_real_time_data2);
        rv_data2.setAdapter(dateAdapter2);

        dateAdapter2.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<RealTimeDataBean>() {
            @Override
            public void onItemClick(View view, int i, RealTimeDataBean realTimeDataBean) {
                // The tapped cell is ignored: the screen always opens for the selected line, which
                // is set whenever the grid has cells because setData runs only for a chosen line.
                startActivity(new Intent(WisdomOpenActivity.this, RealTimeDataActivity.class).putExtra("bean", currentBean));
            }
        });

        Glide.with(context).load("android.resource://com.taldedor.nofire/drawable/2131231221").into(imageWarn);
        // The warning icon is visible only when the helper maps the device's state and type to the
        // red text colour.
        if (DeviceWarningTypeHelper.getTextColorByWaringType(deviceListBean.state, deviceListBean.type + "") == R.color.red) {
            imageWarn.setVisibility(View.VISIBLE);
        } else {
            imageWarn.setVisibility(View.INVISIBLE);
        }


        // The button starts in the off state with the hezha images; setData later sets it from the
        // selected line's state.
        mySwitchButton.setImageResource(R.mipmap.bg_hezha, R.mipmap.btn_hezha);
        mySwitchButton.setSwitchState(false);
        // Turning the button on sends "a2" and turning it off sends "a1"; these are the same codes
        // img_close sends for a connected line (state 1) and a disconnected line (state 0), so on
        // requests a break and off requests a close.
        mySwitchButton.setOnSwitchStateListener(new OnSwitchListener() {
            @Override
            public void onSwitched(boolean isSwitchOn) {
                if (isSwitchOn) {
                    LogUtils.e("kaiguan", "true");
                    mySwitchButton.setImageResource(R.mipmap.bg_kaizha, R.mipmap.btn_kaizha);
                    mySwitchButton.setSwitchState(true);
                    if (null != currentBean) {
                        close("a2", currentBean.getNno());
                    } else {
                        T.showShort(context, "当前没有线路");
                    }

                } else {
                    LogUtils.e("kaiguan", "false");
                    mySwitchButton.setImageResource(R.mipmap.bg_hezha, R.mipmap.btn_hezha);
                    mySwitchButton.setSwitchState(false);
                    if (null != currentBean) {
                        close("a1", currentBean.getNno());
                    } else {
                        T.showShort(context, "当前没有线路");
                    }

                }
            }
        });

    }

    /**
     * Runs when the title is tapped and lets the user move this screen to another switch device
     * without leaving it.
     */
    private void switchOpen() {
        // The picker opens only when more than one switch device exists; listOpen stays null until
        // deviceList returns, so an earlier tap does nothing.
        if (listOpen != null && listOpen.size() > 1) {
            SelectOpenFragment.newInstance(id, listOpen, new SelectOpenFragment.SelectOpen() {
                @Override
                public void select(String devId, String devNum) {
                    // After a switch, code, id and deviceListBean (device_sn for the chart and the
                    // edit screen) point at the chosen device; its first line is shown.
                    code = devNum;
                    id = devId;
                    deviceListBean.device_id = devId;
                    deviceListBean.device_sn = devNum;
                    currentPosition = 0;
                    reloadChart = true;

                    // Finds the picked device to update the title and the name used by the edit
                    // screen; if no entry matches, the old title stays.
                    for (int i = 0; i < listOpen.size(); i++) {
                        if (listOpen.get(i).getDevID().equals(id)) {
                            openDeviceListBean = listOpen.get(i);
                            tvTitle.setText(openDeviceListBean.getDeviceName());
                            deviceListBean.name = openDeviceListBean.getDeviceName();
                        }
                    }

                    // Reloads the totals and the lines for the new device; reloadChart makes the
                    // coming getDetail reload the chart for that device's first line.
                    getDeviceKwh();
                    getAlarm();
                    getDetail();
                }
            }).show(getSupportFragmentManager(), "callphonefragment");
        }
    }

    /**
     * Routes taps by view id. The three period tabs follow one pattern: recolour the tabs, set
     * type, unit and dayOrMonth, then call getFenxiData, which reads those fields.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_analysis:

                //电量分析
                startActivity(new Intent(this, ElectricityAnalysisActivity.class).putExtra("bean", deviceListBean).putExtra("type", "device"));
                break;
            case R.id.rl_warn:
                //设备预警
                if (currentBean != null) {
                    // A loaded line is required, but only the device id is passed on.
                    startActivity(new Intent(this, AlarmActivity.class).putExtra("id", id));
                } else {
                    CommonUtils.showToastShort(this, "当前没有线路");
                }
                break;
            case R.id.img_right:
                initPopindow();
                break;

            case R.id.img_close:
                if (currentBean != null) {
                    // State 0 sends "a1" and state 1 sends "a2"; state 2 and any other value only
                    // show a toast, because a change is then in progress.
                    int ln = currentBean.getLineState();
                    if (ln == 0) {//断开
                        close("a1", currentBean.getNno());
                    } else if (ln == 1) {//合闸
                        close("a2", currentBean.getNno());
                    } else if (ln == 2) {//断开中
                        T.showShort(this,"断开中");
                    } else {//合闸中
                        T.showShort(this,"合闸中");
                    }

                } else {
                    CommonUtils.showToastShort(this, "当前没有线路");
                }

                break;
            case R.id.tv_title:
                switchOpen();
                break;

            case R.id.tv_edit:
                if (currentBean != null) {
                    // The configuration screen gets the device name, its serial number and the
                    // selected line.
                    startActivity(new Intent(this, SwitchConfigurationActivity.class).putExtra("name", deviceListBean.name).putExtra("code", deviceListBean.device_sn).putExtra("bean", currentBean));
                } else {
                    CommonUtils.showToastShort(this, "当前没有线路");
                }
                break;

            case R.id.tv_24:
                tv24.setTextColor(getResources().getColor(R.color.color_5edfb6));
                viewLine24.setVisibility(View.VISIBLE);
                tv7.setTextColor(getResources().getColor(R.color.txt_666));
                viewLine7.setVisibility(View.INVISIBLE);
                tvYearMonth.setTextColor(getResources().getColor(R.color.txt_666));
                viewLineYearMonth.setVisibility(View.INVISIBLE);
                imageYearmonthDown.setBackgroundResource(R.drawable.ic_down_date_666);


                // Hourly view: x values are hours, so 13 is labelled "13:00", and no month is
                // sent.
                type = 1;
                unit = ":00";
                dayOrMonth = "";
                getFenxiData();
                break;
            case R.id.tv_7:
                tv24.setTextColor(getResources().getColor(R.color.txt_666));
                viewLine24.setVisibility(View.INVISIBLE);
                tv7.setTextColor(getResources().getColor(R.color.color_5edfb6));
                viewLine7.setVisibility(View.VISIBLE);
                tvYearMonth.setTextColor(getResources().getColor(R.color.txt_666));
                viewLineYearMonth.setVisibility(View.INVISIBLE);
                imageYearmonthDown.setBackgroundResource(R.drawable.ic_down_date_666);

                // Seven-day view: labels come from weekDays with the "号" suffix.
                type = 3;
                unit = "号";
                dayOrMonth = "";
                getFenxiData();
                break;
            case R.id.tv_year_month:
                tv24.setTextColor(getResources().getColor(R.color.txt_666));
                viewLine24.setVisibility(View.INVISIBLE);
                tv7.setTextColor(getResources().getColor(R.color.txt_666));
                viewLine7.setVisibility(View.INVISIBLE);
                tvYearMonth.setTextColor(getResources().getColor(R.color.color_5edfb6));
                viewLineYearMonth.setVisibility(View.VISIBLE);
                imageYearmonthDown.setBackgroundResource(R.drawable.ic_down_date_31c88a);
                // Month view: the month already shown on the tab is requested at once, then the
                // picker opens, and picking another month requests again.
                type = 2;
                unit = "号";
                dayOrMonth = tvYearMonth.getText().toString();
                getFenxiData();
                onYearMonthDayPicker(tvYearMonth);
                break;
        }
    }

    //开关
    private void close(String type, String nno) {
        LogUtils.e("kaihehza", type + "---" + nno);
        showLoading();
        HttpUtil.request().Instructions(UserHelper.getToken(), UserHelper.getSid(), type, nno, "", id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult result) {
                        cancelLoading();
                        T.showShort(context, result.msg);
                        update();

                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    //开关操作后刷新状态
    private void update() {
        timer = new CountDownTimer(1000 * 15, 1000 * 2 + 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                getDetail();
            }

            @Override
            public void onFinish() {
                timer.cancel();
            }
        };
        timer.start();
    }

    //电量分析数据
    private void getDeviceKwh() {

        showLoading();
        HttpUtil.requestForHt().getDeviceKwh(UserHelper.getToken(), UserHelper.getSid(), code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult result) {
                        cancelLoading();
                        Log.e("电量", result.data.toString());
                        if (result.code == 0) {
                            List<String> list = (List<String>) result.getData();
                            if (!list.isEmpty()) {//是数组
                                String num = "";
                                for (String s : list) {
                                    num += s;
                                }
                                float f = Float.parseFloat(num);
                                tvTotalAnalysis.setText(f + "kw.h");
                            }


                        } else {
                            T.showShort(context, result.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    //报警统计
    private void getAlarm() {
        showLoading();
        HttpUtil.request().NewsListByDay(UserHelper.getToken(), UserHelper.getSid(), id, 1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<WisdomOpenNewsGroupBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<WisdomOpenNewsGroupBean> result) {
                        cancelLoading();
                        if (result.code == 0) {
                            if (result.getData().getList() != null && result.getData().getList().size() > 0) {
                                tvTotalWarn.setText(result.getData().getList().get(0).getCount() + "");
                            } else {
                                // Without this reset, a device switched to with no alarms would
                                // keep showing the previous device's count.
                                tvTotalWarn.setText("0"); // 切换到无报警的设备
                            }
                        } else {
                            T.showShort(context, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    //刷新页面信息
    private void getDetail() {
        HttpUtil.request().getSelectLineDetail(UserHelper.getToken(), UserHelper.getSid(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<LineBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<LineBean>> result) {
                        cancelLoading();
                        if (result.code == 0) {

                            if (null != result.data && result.data.size() > 0) {

                                // The adapter is emptied before the new objects are added, so
                                // lines are never listed twice.
                                dateAdapter.clear();
                                lineBeans = result.data;

                                currentBean = lineBeans.get(currentPosition);
                                // The refreshed list holds new objects, so the selection flag is
                                // applied again here for the highlight to remain.
                                currentBean.setChecked(true);
                                dateAdapter.addAll(result.data);
                                dateAdapter.notifyDataSetChanged();
                                setData(result.data.get(currentPosition));
                                // Loads the chart only on the first successful load for a device;
                                // clicking tv24 sets type 1 and calls getFenxiData.
                                if (reloadChart) {
                                    reloadChart = false;
                                    tv24.callOnClick();
                                }
                            }

                        } else {
                            T.showShort(context, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                        if (refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                        if (refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                        }
                    }
                });
    }

    //设置实时数据、线路状态、开关按钮状态
    private void setData(LineBean bean) {

        int ln = bean.getLineState();
        if (ln == 0 || ln == 3) {//断开
            tvRoadStatus.setText(bean.getLineName() + ":已断");
            img_close.setImageResource(R.drawable.btn_switch_close);
            mySwitchButton.setImageResource(R.mipmap.bg_kaizha, R.mipmap.btn_kaizha);
            mySwitchButton.setSwitchState(true);
        } else {//合闸
            tvRoadStatus.setText(bean.getLineName() + ":已通");
            img_close.setImageResource(R.drawable.btn_switch_open);
            mySwitchButton.setImageResource(R.mipmap.bg_hezha, R.mipmap.btn_hezha);
            mySwitchButton.setSwitchState(false);
        }

        List<RealTimeDataBean> list = new ArrayList<>();
        RealTimeDataBean dataBean;
        for (int i = 0; i < 6; i++) {
            dataBean = new RealTimeDataBean();
            dataBean.setId(i);
            if (i == 0) {
                dataBean.setName("漏电流");
                dataBean.setNum(bean.getCurrentLoseNum());
                dataBean.setUnit("mA");
            } else if (i == 1) {
                dataBean.setName("温度");
                dataBean.setNum(bean.getTemperNum());
                dataBean.setUnit("℃");
            } else if (i == 2) {
                dataBean.setName("电流");
                dataBean.setNum(bean.getCurrentNum());
                dataBean.setUnit("A");
            } else if (i == 3) {
                dataBean.setName("电压");
                dataBean.setNum(bean.getVoltageNum());
                dataBean.setUnit("V");
            } else if (i == 4) {
                dataBean.setName("功率");
                dataBean.setNum(bean.getKwhNum());
                dataBean.setUnit("W");
            } else if (i == 5) {
                // Accumulated energy is divided by 1000 and shown with one decimal, for example
                // 12345 becomes "12.3" kW·h.
                String text = String.format("%.1f", bean.getAccumulatedElectricity() / 1000f);
                dataBean.setName("总电量");
                dataBean.setNum(text);
                dataBean.setUnit("kW·h");
            }
            list.add(dataBean);
        }
        dateAdapter2.clear();
        dateAdapter2.addAll(list);
        dateAdapter2.notifyDataSetChanged();
    }

    //获取开关列表，判断当前是否开关
    private void deviceList() {
        showLoading();
        HttpUtil.request().SelectDeviceList(UserHelper.getToken(), UserHelper.getSid(), "0307")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<OpenDeviceListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<List<OpenDeviceListBean>> result) {
                        cancelLoading();
                        if (result.code == 0) {
                            listOpen = result.getData();

                            for (int i = 0; i < result.getData().size(); i++) {
                                if (result.getData().get(i).getDevID().equals(deviceListBean.device_id)) {
                                    openDeviceListBean = result.getData().get(i);
                                    tvTitle.setText(openDeviceListBean.getDeviceName());
                                }
                            }


                        } else {
                            T.showShort(context, result.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    //电量分析接口（charts）
    private void getFenxiData() {
        // no line loaded yet, nothing to analyse
        if (currentBean == null) {
            return;
        }
        showLoading();
        // The earlier chart request is disposed first, so it cannot redraw the chart when it
        // finishes late.
        if (fenxiDisposable != null && !fenxiDisposable.isDisposed()) {
            fenxiDisposable.dispose();
        }
        HttpUtil.requestForHt().eleAnalysis(UserHelper.getToken(), UserHelper.getSid(), deviceListBean.device_sn, currentBean.getLineID(), type, dayOrMonth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<EleAnalysisBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored here so that the next call can dispose of this request before it
                        // starts.
                        fenxiDisposable = d;
                    }

                    @Override
                    public void onNext(BaseHttpResult<List<EleAnalysisBean>> result) {
                        cancelLoading();
                        if (result.code == 0) {
                            // Styling is applied again on each response, so the axis formatter
                            // sees the current type and unit.
                            setStyle();
                            setFenxiData(result.getData());
                        } else {
                            T.showShort(context, result.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }


    /**
     * Configures the chart. The x-axis formatter reads type, unit and weekDays when labels are
     * drawn, so these must match the data last set.
     */
    private void setStyle() {
        // no description text
        chart.setBackgroundColor(Color.WHITE);
        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // only intervals of 1
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels are the integer x value followed by the period unit, for example 13
                // becomes "13:00" and 5 becomes "5号"; the 7-day view maps the x index to its day.
                int x = (int) value;
                if (type == 3 && x >= 0 && x < weekDays.size()) {
                    return String.valueOf(weekDays.get(x)).concat(unit);
                }
                return String.valueOf(x).concat(unit);
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // The y-axis starts at 0, which is also where the fill formatter below closes the filled
        // area.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Turns the response into entries. For example, in type 1 an item for hour 13 with 2.5 kWh
     * becomes Entry(13, 2.5), labelled "13:00". For type 3, seven days whose dates end on 30, 31
     * and 1 and onward give x values 0 to 6 and labels "30号", "31号", "1号" and so on. Zero kWh
     * stays 0.
     */
    private void setFenxiData(List<EleAnalysisBean> list) {

        ArrayList<Entry> values = new ArrayList<>();
        weekDays.clear();

        float num;
        for (int i = 0; i < list.size(); i++) {
            num = 0f;
            if (list.get(i).getKwh() != 0) {
                num = (float) list.get(i).getKwh();
            }
            // Type 1 uses the hour and type 2 the day of the month as the x value. Type 3 (7 days)
            // uses the list index as x and keeps the day parsed from the date string as its label,
            // so a week spanning a month boundary stays in x order.
            if (type == 1) {
                values.add(new Entry(list.get(i).getHour(), num));
            } else if (type == 2) {
                values.add(new Entry(list.get(i).getDay(), num));
            } else {
                weekDays.add(getDay(list.get(i).getDate()));
                values.add(new Entry(i, num));
            }

        }

        LineDataSet set1;

        // When a dataset already exists only its values are replaced; the styling set up on the
        // first load is kept.
        if (chart.getData() != null &&
                ((LineData) chart.getData()).getDataSetCount() > 0) {
            set1 = (LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            ((LineData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");

            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Point labels print zero as "0" and other values as Java renders the float,
                    // for example 2.5 gives "2.5".
                    if (value == 0) {
                        return "0";
                    }
                    return value + "";
                }
            });

            set1.setDrawIcons(false);

            // green lines and points
            set1.setColor(getResources().getColor(R.color.green));
            set1.setCircleColor(getResources().getColor(R.color.green));

            // line thickness and point size
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);

            // draw points as solid circles
            set1.setDrawCircleHole(false);

            // customize legend entry
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);

            // text size of values
            set1.setValueTextSize(9f);

            // draw selection line as dashed
            set1.enableDashedHighlightLine(10f, 5f, 0f);

            // set the filled area
            set1.setDrawFilled(true);
            // The area under the line is filled down to the left axis minimum, which setStyle
            // fixes at 0.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    YAxis leftAxis = chart.getAxisLeft();

                    return leftAxis.getAxisMinimum();
                }
            });

            // set color of filled area
            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            // With no form, an empty label and white text, no legend is visible on the white
            // chart.
            Legend l = chart.getLegend();
            // 设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
            l.setForm(Legend.LegendForm.NONE);
            l.setTextColor(Color.WHITE);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            chart.setData(data);
        }
    }

    /**
     * A new popup is built on every menu tap. Position 0 needs openDeviceListBean and otherwise
     * asks the user to wait; position 1 opens the device details with type 1. The popup is
     * dismissed after either choice.
     */
    private void initPopindow() {
        menuPopWindow = new MenuPopWindow(this, menuList, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (position == 0) {
                    if (null == openDeviceListBean) {
                        T.showShort(WisdomOpenActivity.this, "请稍后");
                    } else {
                        startActivity(new Intent(WisdomOpenActivity.this, EditDeviceActivity.class).putExtra("bean", openDeviceListBean));
                    }

                } else if (position == 1) {
                    startActivity(new Intent(WisdomOpenActivity.this, DeviceDetailActivity.class).putExtra("bean", deviceListBean).putExtra("type", 1));
                }

                menuPopWindow.dismiss();
            }
        });
        menuPopWindow.showAsDropDown(rl, -25, -10, 5);
    }

    /**
     * Year-month picker limited to 2000-01 through 2111-12 and preselected from the first two
     * values of DateUtils.getCurrentDayByArray. A pick writes year and month joined by a hyphen to
     * the tab, sets type 2 and sends that text as dayOrMonth.
     */
    public void onYearMonthDayPicker(View view) {
        Integer[] currentDayByArray = DateUtils.getCurrentDayByArray();

        DatePicker picker = new DatePicker(this, 1);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(2111, 12);
        picker.setRangeStart(2000, 1);
        picker.setSelectedItem(currentDayByArray[0], currentDayByArray[1]);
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
                tvYearMonth.setText(String.format("%s-%s", year, month));
                type = 2;
                unit = "号";
                dayOrMonth = tvYearMonth.getText().toString();
                getFenxiData();
            }
        });
        picker.show();
    }

    /**
     * Stops the 60 s refresh while the screen is not visible; onResume schedules it again.
     */
    @Override
    protected void onStop() {
        handler.removeCallbacks(runnable);
        super.onStop();
    }

    /**
     * Parses a date in the yyyy年MM月dd日 pattern and returns its day of month, for example a date
     * ending in 05日 gives 5. A string that does not match gives 0, which then appears as the label
     * "0号".
     */
    private int getDay(String date) {
        int day = 0;


        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            Date date1 = simpleDateFormat.parse(date);
            Calendar ca = Calendar.getInstance();
            ca.setTime(date1);
            day = ca.get(Calendar.DATE);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return day;
    }
}
