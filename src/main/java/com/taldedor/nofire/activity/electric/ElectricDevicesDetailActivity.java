/*
 * Shows the live readings and alarm messages of one electrical monitoring device, and sends
 * control commands to it. The device id comes in as an intent extra. onCreate reads it, binds the
 * views, then starts two independent requests. The detail response goes through setLayout, whose
 * parse helpers turn string fields into ints and status codes for the gauges, labels and buttons.
 * The alarm response fills the RecyclerView or shows the empty view. Buttons either open other
 * screens with the same id or call controlDQ with a command code; onRestart repeats the detail
 * request, and the activity registers with App on create and unregisters on destroy.
 */
package com.taldedor.nofire.activity.electric;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.DangerDetailActivity;
import com.taldedor.nofire.activity.WarnMsgListActivity;
import com.taldedor.nofire.adapter.EletricDeviceDetailMsgListAdapter;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.ElectricDetailBean;
import com.taldedor.nofire.bean.ElectricTempBean;
import com.taldedor.nofire.bean.WarnMsgBean;
import com.taldedor.nofire.bean.WarnMsgPageBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.RecycleViewDivider;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.widget.ProgressView;
import com.taldedor.nofire.widget.TitleBar;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 电气详情界面
 */
public class ElectricDevicesDetailActivity extends BaseActivity {

    /**
     * Extra key written by the two-argument starter and read back in initIntentData; both sides
     * must use this same constant.
     */
    private static final String INTENT_TAG_DEVICE_ID = "DeviceId";

    /**
     * Starts the screen without a device id, so mDeviceId stays null: getData and controlDQ then
     * only show a toast, while getWarnMsgList still sends its request with a null id.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ElectricDevicesDetailActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_TAG_DEVICE_ID, deviceId);
        intent.setClass(context, ElectricDevicesDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Null when no extra was given; every request and every screen opened from here reads it.
     */
    private String mDeviceId;

    // 进度条区域控件
    private ProgressView progressTemp; // 温度
    private ProgressView progressEle; // 漏电

    // 温度-电压-电流-功率
    private TextView tvTemp; // 温度
    private TextView tvAcurrent; // 电流

    private TextView tvAVol; // 电压
    private ImageView ivAVol; // 电压标记
    private TextView tvA; // 电流
    private TextView tvW; // 耗电功率
    // 更多
    private Button btnMore;
    // 控制按钮区域
    private Button btnDuanDian;
    private Button btnFuWei;
    private Button btnXiaoYin;

    // 报警消息区域
    private RecyclerView recyclerView;
    /**
     * Created empty in initRecycle and refilled by each alarm-list response.
     */
    private EletricDeviceDetailMsgListAdapter adapter;
    private LinearLayout ll_empty;     //没有数据时

    // 分页
    private int pageIndex = 1;
    /**
     * Sent with pageIndex to getNewsList; neither value changes in this class, so each call asks
     * for the same page.
     */
    private int pageCount = 3;

    // 温度、漏电进度的最大值
    private final static float TEMP_MAX = 100.0f;
    /**
     * Divisors that turn a reading into a gauge fraction, e.g. temperature 45 gives 45 / 100 =
     * 0.45 and leakage 250 gives 250 / 1000 = 0.25; readings above the maximum give a fraction
     * above 1.
     */
    private final static float ELECTRIC_MAX = 1000.0f;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_detail_layout);
        // Order matters: mDeviceId must be read before setData starts the requests, and initView
        // must bind the views and create the adapter before any response callback writes to them.
        addClass();
        initIntentData();
        initView();
        setData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceId = intent.getStringExtra(INTENT_TAG_DEVICE_ID);
        }
    }

    private void initView() {

        initTitleBar("电气监控器", R.id.titlebar);
        // The action reads mDeviceId when it is clicked, not when it is added, so it uses the id
        // taken from the intent.
        titlebar.addAction(new TitleBar.TextAction("设置") {
            @Override
            public void performAction(View view) {
                ElectricDevicesSettingActivity.startActivity(context, mDeviceId);
            }
        });


        recyclerView = findViewById(R.id.recyclerView);

        tvTemp = findViewById(R.id.tvTemp);
        tvAcurrent = findViewById(R.id.tvAcurrent);

        tvAVol = findViewById(R.id.tvAVol);
        tvA = findViewById(R.id.tvA);
        tvW = findViewById(R.id.tvW);
        ivAVol = findViewById(R.id.ivAVol);

        btnMore = findViewById(R.id.btnMore);
        btnDuanDian = findViewById(R.id.btnDuanDian);
        btnFuWei = findViewById(R.id.btnFuWei);
        btnXiaoYin = findViewById(R.id.btnXiaoYin);
        ll_empty = findViewById(R.id.ll_empty);


        // 进度展示
        progressTemp = findViewById(R.id.progressTemp);
        progressEle = findViewById(R.id.progressEle);


        // All four buttons share one listener, which tells them apart by view id.
        btnMore.setOnClickListener(onSingleClickListener);
        btnDuanDian.setOnClickListener(onSingleClickListener);
        btnFuWei.setOnClickListener(onSingleClickListener);
        btnXiaoYin.setOnClickListener(onSingleClickListener);

        // Needs recyclerView, which is bound above.
        initRecycle();

    }

    /**
     * The two requests run independently and may finish in either order; each one updates its own
     * views.
     */
    private void setData() {
        getData();
        getWarnMsgList();
    }


    private void initRecycle() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EletricDeviceDetailMsgListAdapter(context, new ArrayList<>(), R.layout.item_electric_detail_msg_list_content);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL));

        // Passes the message id and device type as extras under the keys "id" and "deviceTypeID".
        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<WarnMsgBean>() {
            @Override
            public void onItemClick(View view, int position, WarnMsgBean item) {
                Intent intent = new Intent(context, DangerDetailActivity.class);
                intent.putExtra("id", item.getMsg_id());
                intent.putExtra("deviceTypeID", item.getDevice_Type());
                startActivity(intent);
            }
        });

    }

    private void addClass() {
        // Clears App.EZBindActivitysSucceed and then calls addSucceedClass only when that field is
        // not null; onDestroy calls removeSucceedClass in every case.
        if (App.EZBindActivitysSucceed != null) {
            App.EZBindActivitysSucceed.clear();
            App.addSucceedClass(this);
        }
    }

    /**
     * 获取设备详情
     */
    private void getData() {
        // Returns before showLoading, so no loading indicator is left waiting for a cancel when
        // the id is missing.
        if (TextUtils.isEmpty(mDeviceId)) {
            showToast("该设备异常，请重新加载此页");
            return;
        }
        showLoading();
        HttpUtil.request().getElectricDetail(UserHelper.getToken(), UserHelper.getSid(), mDeviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<ElectricDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<ElectricDetailBean> baseHttpResult) {
                        // cancelLoading runs in onNext, onError and onComplete, so the indicator
                        // is dismissed whatever the outcome.
                        cancelLoading();

                        // Code 0 means success; any other code toasts the server message and
                        // leaves the views showing their previous values.
                        if (baseHttpResult.code == 0) {
                            ElectricDetailBean bean = baseHttpResult.getData();
                            setLayout(bean);
                        } else {
                            T.showShort(context, baseHttpResult.msg);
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
     * Turns the detail bean into widget state through the parse helpers; a null bean leaves every
     * view as it was.
     */
    private void setLayout(ElectricDetailBean bean) {
        if (bean == null) return;
        String temperature1 = bean.getTemperature1(); // 温度1
        String temperature2 = bean.getTemperature2(); // 温度2
        String temper1Upper = bean.getTemper1Upper(); // 温度1上限
        String temper2Upper = bean.getTemper2Upper(); // 温度2上限

        String leakage = bean.getLeakage(); // 漏电流
        String leakageUp = bean.getLeakageUpper(); // 漏电流上限

        String aVoltage = bean.getAVoltage(); // A相电压
        String voltageUpper = bean.getAVoltageUpper(); // 电压上限
        String voltageLowerLimit = bean.getVoltageLowerLimit(); // 最小电压

        String aCurrent = bean.getACurrent(); // A相电流
        String aCurrentUper = bean.getACurrentUpper(); // 电流上限

        String power = bean.getPower(); // 耗电功率
        // Power is the only value shown as received, without parsing; when it is empty, the label
        // reads "--W".
        if (TextUtils.isEmpty(power)) {
            power = "--";
        }
        String open1Close0 = bean.getIsClose();
        String xiaoYinStr = bean.getDeviceState();


        // 温度处理
        ElectricTempBean tempBean = parseTempData(temperature1, temperature2, temper1Upper, temper2Upper);
        // 漏电流
        ElectricTempBean dl_tempBean = parseACurrentData(leakage, leakageUp);

        // 电压
        ElectricTempBean aVoltageBean = parseAVoltageData(aVoltage, voltageUpper, voltageLowerLimit);

        // 电流
        ElectricTempBean aCurrentBean = parseAData(aCurrent, aCurrentUper);


        // Matches the text that parseTempData sets. That method always sets one of these two
        // messages, so exactly one branch runs; changing the text there requires the same change
        // here. Example: reading 45 over limit 40 gives the red branch with fraction 0.45.
        if (!TextUtils.isEmpty(tempBean.warnMsg) && tempBean.warnMsg.contains("温度正常")) {
            progressTemp.setCurrentPercent(tempBean.temp / TEMP_MAX);
            progressTemp.setValue("" + (tempBean.temp));
            progressTemp.setTitle(tempBean.warnMsg);
            progressTemp.setOuterCircleColor(getResources().getColor(R.color.green));
            progressTemp.setNumTextColor(getResources().getColor(R.color.green));
            progressTemp.setUnitTextColor(getResources().getColor(R.color.green));

        } else if (!TextUtils.isEmpty(tempBean.warnMsg) && tempBean.warnMsg.contains("温度超限")) {
            progressTemp.setCurrentPercent(tempBean.temp / TEMP_MAX);
            progressTemp.setValue("" + (tempBean.temp));
            progressTemp.setTitle(tempBean.warnMsg);
            progressTemp.setOuterCircleColor(getResources().getColor(R.color.red));
            progressTemp.setNumTextColor(getResources().getColor(R.color.red));
            progressTemp.setUnitTextColor(getResources().getColor(R.color.red));
        }

        // Same pattern for leakage, matched on the text from parseACurrentData. Example: leakage
        // 250 with limit 200 is red at 0.25; an empty limit becomes Integer.MAX_VALUE, so it is
        // green.
        if (!TextUtils.isEmpty(dl_tempBean.warnMsg) && dl_tempBean.warnMsg.contains("漏电正常")) {
            progressEle.setCurrentPercent(dl_tempBean.temp / ELECTRIC_MAX);
            progressEle.setValue("" + (dl_tempBean.temp));
            progressEle.setTitle(dl_tempBean.warnMsg);
            progressEle.setOuterCircleColor(getResources().getColor(R.color.green));
            progressEle.setNumTextColor(getResources().getColor(R.color.green));
            progressEle.setUnitTextColor(getResources().getColor(R.color.green));

        } else if (!TextUtils.isEmpty(dl_tempBean.warnMsg) && dl_tempBean.warnMsg.contains("漏电超限")) {
            progressEle.setCurrentPercent(dl_tempBean.temp / ELECTRIC_MAX);
            progressEle.setValue("" + (dl_tempBean.temp));
            progressEle.setTitle(dl_tempBean.warnMsg);
            progressEle.setOuterCircleColor(getResources().getColor(R.color.red));
            progressEle.setNumTextColor(getResources().getColor(R.color.red));
            progressEle.setUnitTextColor(getResources().getColor(R.color.red));
        }
        tvTemp.setText("温度：" + tempBean.temp + ";" + tempBean.warnMsg);
        // This label shows the leakage result, not the phase current, which goes to tvA below.
        tvAcurrent.setText("电流：" + dl_tempBean.temp + ";" + dl_tempBean.warnMsg);


        // The values are truncated ints, so a voltage of "229.6" is shown as "229V".
        tvAVol.setText(aVoltageBean.temp + "V");
        tvA.setText(aCurrentBean.temp + "A");
        tvW.setText(power + "W");

        // 是否越限
        if (aVoltageBean.warnMsg.equals("1")) {
            // parseAVoltageData produces only "1" (above the upper limit, red with a rising
            // arrow), "-1" (below the lower limit, orange with a falling arrow) or "0" (black,
            // arrow hidden).
            tvAVol.setTextColor(getResources().getColor(R.color.red));
            ivAVol.setImageResource(R.drawable.icon_electric_device_detail_shangsheng);
            ivAVol.setVisibility(View.VISIBLE);
        } else if (aVoltageBean.warnMsg.equals("-1")) {
            tvAVol.setTextColor(Color.parseColor("#F68328"));
            ivAVol.setImageResource(R.drawable.icon_electric_device_detail_xiajiang);
            ivAVol.setVisibility(View.VISIBLE);
        } else if (aVoltageBean.warnMsg.equals("0")) {
            tvAVol.setTextColor(getResources().getColor(R.color.black));
            ivAVol.setVisibility(View.GONE);
        } else {
            tvAVol.setTextColor(getResources().getColor(R.color.black));
            ivAVol.setVisibility(View.GONE);
        }


        // Compared by equality with the two texts from parseAData. Example: current 12 with limit
        // 10 gives "电流超限" and red text.
        if (aCurrentBean.warnMsg.equals("电流正常")) {
            tvA.setTextColor(getResources().getColor(R.color.black));
        } else if (aCurrentBean.warnMsg.equals("电流超限")) {
            tvA.setTextColor(getResources().getColor(R.color.red));
        }
        // 控制按钮显示
        if (!TextUtils.isEmpty(open1Close0) && open1Close0.equals("1")) {
            // Enabled only when isClose is exactly "1"; null, empty or any other value gives the
            // pressed background and a disabled button.
            btnDuanDian.setBackgroundResource(R.drawable.bg_button_round_corner_light);
            btnDuanDian.setEnabled(true);
        } else {
            btnDuanDian.setBackgroundResource(R.drawable.bg_button_round_corner_light_press);
            btnDuanDian.setEnabled(false);
        }
        if (!TextUtils.isEmpty(xiaoYinStr) && xiaoYinStr.equals("1")) {
            // Only the value "1" enables the button; anything else sets the pressed background and
            // disables it.
            btnXiaoYin.setEnabled(true);
        } else {
            btnXiaoYin.setBackgroundResource(R.drawable.bg_button_round_corner_light_press);
            btnXiaoYin.setEnabled(false);
        }
    }

    /**
     * 根据设备获取报警数据
     */
    private void getWarnMsgList() {
        // Unlike getData and controlDQ, this method has no id check, so it sends the request even
        // when mDeviceId is null.
        showLoading();
        HttpUtil.request().getNewsList(UserHelper.getToken(), UserHelper.getSid(),
                pageIndex, pageCount, mDeviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<WarnMsgPageBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<WarnMsgPageBean> warnMsgPageBeanBaseHttpResult) {
                        cancelLoading();

                        // pageIndex stays 1 in this class, so every response clears the adapter
                        // before anything is added.
                        if (pageIndex != 2 && adapter != null) {
                            adapter.clear();
                        }

                        if (warnMsgPageBeanBaseHttpResult.code == 0) {
                            // An empty or null list, or a non-zero code below, hides the list and
                            // shows the empty view instead.
                            if (warnMsgPageBeanBaseHttpResult.data.NoticeList == null || warnMsgPageBeanBaseHttpResult.data.NoticeList.size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                ll_empty.setVisibility(View.VISIBLE);
                            } else {
                                adapter.addAll(warnMsgPageBeanBaseHttpResult.data.NoticeList);
                                adapter.notifyDataSetChanged();
                                recyclerView.setVisibility(View.VISIBLE);
                                ll_empty.setVisibility(View.GONE);
                            }

                        } else {
                            recyclerView.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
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
     * 设备控制
     *
     * @param state 控制指令
     */
    private void controlDQ(String state) {
        // Same guard as getData: without an id, no command is sent and no loading indicator is
        // shown.
        if (TextUtils.isEmpty(mDeviceId)) {
            showToast("设备异常，请重新加载此页");
            return;
        }
        showLoading();
        HttpUtil.request().controlDQByDevId(UserHelper.getToken(), UserHelper.getSid(), mDeviceId, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        cancelLoading();
                        // Only a toast is shown; the readings on screen are reloaded only when
                        // onRestart calls getData.
                        if (baseHttpResult.code == 0) {
                            ElectricDevicesDetailActivity.this.showToast("操作成功");
                        } else {
                            ElectricDevicesDetailActivity.this.showToast("操作失败");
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


    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.btnMore:
                    // Opens the full alarm list for this device.
                    WarnMsgListActivity.startActivity(context, mDeviceId);
                    break;
                case R.id.btnDuanDian:
                    // Opens the open/close settings screen instead of sending a command; setLayout
                    // enables this button only when isClose is "1".
                    ElectricDevicesOpenCloseSettingActivity.startActivity(context, mDeviceId);
                    break;
                case R.id.btnFuWei:
                    // The reset and silence buttons differ only in the command string passed to
                    // controlDQ, "1" and "2".
                    controlDQ("1");
                    break;
                case R.id.btnXiaoYin:
                    controlDQ("2");
                    break;
                case R.id.tvTip:
                    showToast("点击了提示按钮");
                    break;
                default:
                    break;
            }
        }
    };

    private OnDoubleClickListener onDoubleClickListener = new OnDoubleClickListener() {
        @Override
        public void onMultiClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.tvTip:
                    break;
                default:

                    break;
            }
        }
    };

    // 处理温度数据
    private ElectricTempBean parseTempData(String temperature1, String temperature2,
                                           String temperatureUpper1,
                                           String temperatureUpper2) {
        // When both sensors are over their limits, the result keeps the larger reading and the
        // larger limit. When only one is over, it keeps that sensor's pair. When neither is over,
        // it again keeps the larger of each.
        ElectricTempBean bean = new ElectricTempBean();

        int temp1 = stringToInt(temperature1);
        int temp2 = stringToInt(temperature2);
        int temp_up_1 = limitToInt(temperatureUpper1);
        int temp_up_2 = limitToInt(temperatureUpper2);

        if (temp1 > temp_up_1 && temp2 > temp_up_2) {  // 都越限
            // Both values are maxima taken separately, so they can come from different sensors:
            // readings 50 and 48 with limits 40 and 45 give temp 50 and tempUp 45.
            bean.temp = Math.max(temp1, temp2);
            bean.tempUp = Math.max(temp_up_1, temp_up_2);
            bean.warnMsg = "温度超限";

        } else if (temp1 > temp_up_1 || temp2 > temp_up_2) { // 有一个越限
            // Only one sensor is over at this point, so checking sensor 1 is enough to pick the
            // right pair.
            if (temp1 > temp_up_1) {
                bean.temp = temp1;
                bean.tempUp = temp_up_1;
                bean.warnMsg = "温度超限";
            } else {
                bean.temp = temp2;
                bean.tempUp = temp_up_2;
                bean.warnMsg = "温度超限";
            }

        } else { // 没有越限
            bean.temp = Math.max(temp1, temp2);
            // An empty limit becomes Integer.MAX_VALUE through limitToInt, so tempUp is
            // Integer.MAX_VALUE whenever either limit is empty.
            bean.tempUp = Math.max(temp_up_1, temp_up_2);

            bean.warnMsg = "温度正常";
        }

        return bean;
    }

    // 处理漏电流数据
    private ElectricTempBean parseACurrentData(String acurrent,
                                               String acurrentUp) {
        ElectricTempBean bean = new ElectricTempBean();
        int current = stringToInt(acurrent);
        int currentUp = limitToInt(acurrentUp);
        bean.temp = current;
        bean.tempUp = currentUp;
        // Uses a strict comparison, so a reading equal to its limit counts as normal: 200 against
        // 200 gives "漏电正常".
        if (current > currentUp) {
            bean.warnMsg = "漏电超限";
        } else {
            bean.warnMsg = "漏电正常";
        }

        return bean;
    }


    // 电流数据
    private ElectricTempBean parseAData(String acurrent,
                                        String acurrentUp) {
        ElectricTempBean bean = new ElectricTempBean();
        int current = stringToInt(acurrent);
        int currentUp = limitToInt(acurrentUp);
        bean.temp = current; // 电流
        bean.tempUp = currentUp; //电流 上限
        // Also strict: 10 against a limit of 10 is "电流正常", and 11 is "电流超限".
        if (current > currentUp) {
            bean.warnMsg = "电流超限";
        } else {
            bean.warnMsg = "电流正常";
        }

        return bean;
    }

    // 电压数据
    private ElectricTempBean parseAVoltageData(String current,
                                               String currentUp,
                                               String currentLow) {
        ElectricTempBean bean = new ElectricTempBean();
        int voltage = stringToInt(current);
        int voltageUp = limitToInt(currentUp);
        // The lower limit goes through stringToInt, not limitToInt, so an empty lower limit
        // becomes 0 and only a negative voltage can fall below it. tempUp is never set in this
        // method.
        int voltageLow = stringToInt(currentLow);

        bean.temp = voltage; // 当前电压
        // The upper limit is checked first, so it wins if both limits are crossed. Example: 250
        // with upper 240 gives "1"; 180 with upper 240 and lower 198 gives "-1"; 220 gives "0".
        if (voltage > voltageUp) {
            bean.warnMsg = "1"; // 电压高于上限
        } else {
            if (voltage < voltageLow) {
                bean.warnMsg = "-1"; // 电压低于下限
            } else {
                bean.warnMsg = "0"; // 电压正常
            }
        }

        return bean;
    }

    /**
     * Decimal text such as "23.5" is truncated to its whole part. Any unparsable input, including
     * null or empty text, becomes 0 here. Upper limits are read through limitToInt instead.
     */
    private int stringToInt(String str) {
        int num = 0;
        try {
            // The double-to-int cast truncates toward zero, so "99.99" becomes 99 and "-0.8"
            // becomes 0. Values outside the int range clamp to Integer.MAX_VALUE or
            // Integer.MIN_VALUE.
            num = (int) Double.parseDouble(str);
        } catch (NumberFormatException | NullPointerException e) {
            // Double.parseDouble throws NullPointerException for null and NumberFormatException
            // for empty or non-numeric text; both are caught here and num stays 0.
            e.printStackTrace();
        }
        return num;
    }

    // A missing upper limit means no limit, so no reading compares as over it.
    private int limitToInt(String str) {
        // Only empty text means no limit. Non-numeric text such as "abc" falls through to
        // stringToInt and becomes 0, so any positive reading counts as over that limit.
        if (TextUtils.isEmpty(str)) {
            return Integer.MAX_VALUE;
        }
        return stringToInt(str);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the device readings when the user comes back to this screen, for example from
        // settings. The alarm list is not requested again.
        getData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from App before the base class finishes destroying the activity; this is the
        // counterpart of addClass in onCreate.
        App.removeSucceedClass(this);
        super.onDestroy();
    }
}
