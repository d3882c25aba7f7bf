/*
 * Shows the details of one alarm message and lets the user act on it. onCreate reads the message
 * id and device type from the Intent and starts one of two detail requests. A successful response
 * fills msgBean and mDeviceId, then displayUi sets button visibility, the common text fields and,
 * for electrical devices, an extra panel. For electrical devices a second request loads
 * ElectricDetailBean, which enables or disables two buttons. Click handlers either open the dialer
 * or send a request; the close and false-positive requests post MyDeviceEvent and finish the
 * screen on success. Handlers that read msgBean or mDeviceId only work after a detail request has
 * succeeded.
 */
package com.taldedor.nofire.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.electric.ElectricDevicesOpenCloseSettingActivity;
import com.taldedor.nofire.adapter.DangerHandleAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.ContactorBean;
import com.taldedor.nofire.bean.ElectricDetailBean;
import com.taldedor.nofire.bean.WarnMsgBean;
import com.taldedor.nofire.constants.DeviceEnum;
import com.taldedor.nofire.constants.MsgStateEnum;
import com.taldedor.nofire.eventbean.MyDeviceEvent;
import com.taldedor.nofire.fragment.CallPhoneFragment;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Every network call follows the same pattern: showLoading, request on the io scheduler, result
 * handled on the main thread, and cancelLoading in onNext, onError and onComplete. On success
 * cancelLoading therefore runs twice, once in onNext and again in onComplete.
 */
public class DangerDetailActivity extends BaseActivity {

    /**
     * Both lists are rebuilt from msgBean's people list each time a contact button is clicked.
     * wuYeList is also read by the item handler in showWarnDialog.
     */
    List<ContactorBean> wuYeList, helperList;
    TextView bt_contact_wuye;
    TextView bt_contact_119;
    TextView bt_contact_helper;
    Button bt_close_alarm;
    Button bt_error_alarm;
    Button bt_long_distance_close;
    Button btnDuanDian;
    Button btnFuWei;
    Button btnXiaoYin;
    RecyclerView ry_handle;
    TextView tv_device_name;
    TextView tv_type;
    TextView tv_address;
    TextView tv_time;
    LinearLayout ll_ele;
    TextView tv_abnormal_para;
    TextView tv_abnormal_para_limit;
    TextView tv_abnormal_des;
    TextView tv_reason;
    TextView tv_solve;
    TextView bt_contact_diangong;

    /**
     * Intent extra keys. Callers put the message id under KEY_MSG_ID and the device type id under
     * KEY_DEVICE_TYPE. Both are read once in onCreate.
     */
    public static final String KEY_MSG_ID = "id";
    public static final String KEY_DEVICE_TYPE = "deviceTypeID";

    private String msgId;
    /**
     * Null until a detail request succeeds. It is replaced by the response on every successful
     * fetch.
     */
    WarnMsgBean msgBean;
    private DangerHandleAdapter dangerHandleAdapter;
    private String deviceType;
    /**
     * Copied from msgBean.getDevID() after a fetch. controlDQ, controlRQ, getData and
     * closeMenciNew each stop with a toast when it is empty.
     */
    private String mDeviceId;//设备ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger_detail);
        // msgId is sent by the detail, close and false-positive requests. deviceType selects the
        // detail endpoint here and gates the electrical panel in displayEleUi.
        msgId = getIntent().getStringExtra(KEY_MSG_ID);
        deviceType = getIntent().getStringExtra(KEY_DEVICE_TYPE);
        initTitleBar("警情详情", R.id.titlebar);
        initView();
        // The electrical path returns a single WarnMsgBean and then chains getData. Every other
        // type uses getNewsDetail, which returns a list.
        if (DeviceEnum.isElectricalDevice(deviceType)){
            getDQWarninDetail();
        }else{
            getNewsDetail();
        }
    }

    /**
     * Binds the views and registers this activity as the click listener for nine buttons.
     * bt_contact_diangong is not registered here; it only gets a listener in the electrical branch
     * of handleButtonVisiable.
     */
    private void initView() {
        bt_contact_wuye = findViewById(R.id.bt_contact_wuye);
        bt_contact_119 = findViewById(R.id.bt_contact_119);
        bt_contact_helper = findViewById(R.id.bt_contact_helper);
        bt_close_alarm = findViewById(R.id.bt_close_alarm);
        bt_error_alarm = findViewById(R.id.bt_error_alarm);
        bt_long_distance_close = findViewById(R.id.bt_long_distance_close);
        btnDuanDian = findViewById(R.id.btnDuanDian);
        btnFuWei = findViewById(R.id.btnFuWei);
        btnXiaoYin = findViewById(R.id.btnXiaoYin);
        ry_handle = findViewById(R.id.ry_handle);
        tv_device_name = findViewById(R.id.tv_device_name);
        tv_type = findViewById(R.id.tv_type);
        tv_address = findViewById(R.id.tv_address);
        tv_time = findViewById(R.id.tv_time);
        ll_ele = findViewById(R.id.ll_ele);
        tv_abnormal_para = findViewById(R.id.tv_abnormal_para);
        tv_abnormal_para_limit = findViewById(R.id.tv_abnormal_para_limit);
        tv_abnormal_des = findViewById(R.id.tv_abnormal_des);
        tv_reason = findViewById(R.id.tv_reason);
        tv_solve = findViewById(R.id.tv_solve);
        bt_contact_diangong = findViewById(R.id.bt_contact_diangong);
        bt_contact_wuye.setOnClickListener(this);
        bt_contact_119.setOnClickListener(this);
        bt_contact_helper.setOnClickListener(this);
        bt_close_alarm.setOnClickListener(this);
        bt_error_alarm.setOnClickListener(this);
        bt_long_distance_close.setOnClickListener(this);
        btnDuanDian.setOnClickListener(this);
        btnFuWei.setOnClickListener(this);
        btnXiaoYin.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        ry_handle.setLayoutManager(manager);
        // Nested scrolling is turned off, so the list does not scroll on its own and moves with
        // its enclosing scroll container.
        ry_handle.setNestedScrollingEnabled(false);
        // The adapter starts with an empty list. displayCommomUi later appends the process steps
        // through addAll.
        dangerHandleAdapter = new DangerHandleAdapter(this, new ArrayList<>(), R.layout.item_progress);
        ry_handle.setAdapter(dangerHandleAdapter);
    }

    @Override
    public void onClick(View view) {
        // The close, FuWei and XiaoYin cases call msgBean methods directly. They rely on a detail
        // fetch having set msgBean before these buttons are clicked.
        switch (view.getId()) {
            case R.id.bt_contact_wuye://联系物业
                callPhone(wuYeList = getWuYeList());
                break;
            case R.id.bt_contact_119://联系119
                callPhone("119");
                break;
            case R.id.bt_contact_helper://联系管家
                callPhone(helperList = getHelperList());
                break;
            case R.id.bt_close_alarm:
                // A device type containing "0A03" is closed through closeMenciNew, which sends
                // both the device id and the message id. Any other type goes to closeNew, which
                // sends the message id only.
                if (msgBean.getDevice_Type().contains("0A03")){
                    closeMenciNew();
                }else{
                    closeNew();
                }
                break;
            case R.id.bt_error_alarm:
                falsePositives();
                break;
            case R.id.bt_long_distance_close:
                closePolice();
                break;
            case R.id.btnDuanDian:
                ElectricDevicesOpenCloseSettingActivity.startActivity(context, mDeviceId);
                break;
            case R.id.btnFuWei:
                // FuWei sends state "1" and XiaoYin sends state "2". Electrical types are routed
                // to controlDQ and all others to controlRQ.
                if ( DeviceEnum.isElectricalDevice(msgBean.getDevice_Type())){
                    controlDQ("1");  //电器设备
                }else{
                    controlRQ("1");
                }
                break;
            case R.id.btnXiaoYin:
                if ( DeviceEnum.isElectricalDevice(msgBean.getDevice_Type())){
                    controlDQ("2");  //电器设备
                }else{
                    controlRQ("2");
                }
                break;
            case R.id.bt_contact_diangong://电工
                // The user helper's phone number is dialled only when it is non-empty. Otherwise
                // the click does nothing and shows no toast.
                if(!TextUtils.isEmpty(UserHelper.getTel())) {
                    callPhone(UserHelper.getTel());
                }
                break;
        }
    }

    /**
     * Sends state for mDeviceId to the DQ control endpoint. A result code of 0 shows a success
     * toast and any other code a failure toast, while transport errors go to ErrorHelper. The
     * screen stays open in every case.
     */
    private void controlDQ(String state){
        if (TextUtils.isEmpty(mDeviceId)) {
            showToast("设备异常，请重新加载此页");
            return;
        }
        showLoading();
        HttpUtil.request().controlDQByDevId(UserHelper.getToken(), UserHelper.getSid(), mDeviceId, state).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        cancelLoading();
                        if (baseHttpResult.code == 0) {
                            showToast("操作成功");
                        } else {
                            showToast("操作失败");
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
     * Mirrors controlDQ but calls the RQ control endpoint, with the same guard, toasts and error
     * handling.
     */
    private void controlRQ(String state) {
        if (TextUtils.isEmpty(mDeviceId)) {
            showToast( "设备异常，请重新加载此页");
            return;
        }
        showLoading();
        HttpUtil.request().controlRQByDevId(UserHelper.getToken(), UserHelper.getSid(),mDeviceId,state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        cancelLoading();
                        if (baseHttpResult.code == 0) {
                            showToast("操作成功");
                        } else {
                            showToast("操作失败");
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
     * An empty or null list shows a toast. A single contact is dialled at once. Two or more open
     * CallPhoneFragment, whose callback passes the chosen number to callPhone(String).
     */
    private void callPhone(List<ContactorBean> list) {
        if (list == null || list.size() == 0) {
            T.showShort(context, "暂无联系人");
            return;
        } else if (list.size() == 1) {
            callPhone(list.get(0).user_Phone);
        } else {
            CallPhoneFragment.newInstance(list, new CallPhoneFragment.CallPhone() {
                @Override
                public void call(String num) {
                    callPhone(num);
                }
            }).show(getSupportFragmentManager(), "callphonefragment");

        }
    }

    /**
     * The index of the tapped item is used to look up wuYeList. The item array must therefore
     * match wuYeList in order and length, and wuYeList must already be filled.
     */
    private void showWarnDialog(final String[] item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择通话人员");
        builder.setItems(item, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callPhone(wuYeList.get(which).user_Phone);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();

    }

    /**
     * Returns null when msgBean or its people list is null. Otherwise it returns a new list of
     * contacts whose userType equals any given type, keeping the people-list order. Example:
     * userTypes [2,1,3,2] with types (1,3) gives the second and third contacts. A type repeated in
     * the arguments adds each match once per repeat.
     */
    private List<ContactorBean> getPhoneNumByUserType(int... type) {
        List<ContactorBean> list = new ArrayList<>();
        if (msgBean == null) {
            return null;
        }
        List<ContactorBean> mlist = msgBean.getPeopleList();
        if (mlist == null) {
            return null;
        }
        for (ContactorBean contactorBean : mlist) {
            for (int i = 0; i < type.length; i++) {
                if (type[i] == contactorBean.userType) {
                    list.add(contactorBean);
                }
            }
        }
        return list;
    }

    private List<ContactorBean> getWuYeList() {
        // Property contacts are those with userType 2; getHelperList collects userTypes 1 and 3.
        return getPhoneNumByUserType(2);
    }

    private List<ContactorBean> getHelperList(){
        return getPhoneNumByUserType(1, 3);
    }

    /**
     * 拨打电话
     *
     * @param callNum
     */
    private void callPhone(String callNum) {
        // Null or empty numbers stop here with a toast, so every dial path shares this single
        // check.
        if (TextUtils.isEmpty(callNum)) {
            T.showShort(context, "电话号码错误");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + callNum);
        intent.setData(data);
        // ACTION_DIAL only opens the dialer with the number filled in, so it needs no permission
        // and is started either way.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) { //若无电话拨打权限，申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0); //动态申请电话拨打权限
        }
        context.startActivity(intent); //调用系统拨号

    }

    /**
     * Does nothing while msgBean is null. Otherwise it runs visibility, common text and the
     * electrical panel in turn, and is called after each successful detail fetch.
     */
    private void displayUi() {
        if (msgBean == null) {
            return;
        }
        handleButtonVisiable();
        displayCommomUi();
        displayEleUi();
    }

    /**
     * Picks one of three branches: a gas device whose network type contains "wifi" or "14", an
     * electrical device, or anything else. Two overrides then run last and win over the branch: a
     * door type hides bt_error_alarm, and a closed message hides every button. A button a branch
     * does not touch keeps its layout visibility.
     */
    private void handleButtonVisiable() {
        if (DeviceEnum.isGasDevice(msgBean.getDevice_Type()) && !TextUtils.isEmpty(msgBean.getNetworkType()) && (msgBean.getNetworkType().contains("wifi") || msgBean.getNetworkType().contains("14"))) { //燃气设备且联网方式为wifi或14
            btnXiaoYin.setVisibility(View.VISIBLE);
            btnFuWei.setVisibility(View.VISIBLE);
            // getWuYeList builds a fresh list on each call, so this condition filters msgBean's
            // people list twice.
            if (getWuYeList() == null || getWuYeList().size() == 0) { //如果物业为空，则不显示
                bt_contact_wuye.setVisibility(View.GONE);
            } else {
                bt_contact_wuye.setVisibility(View.VISIBLE);
            }
            bt_contact_119.setVisibility(View.VISIBLE);
            bt_contact_helper.setVisibility(View.VISIBLE);
            bt_close_alarm.setVisibility(View.VISIBLE);
            bt_error_alarm.setVisibility(View.VISIBLE);
        } else if (DeviceEnum.isElectricalDevice(msgBean.getDevice_Type())) { //电器设备
            // This is the only place bt_contact_diangong gets a click listener, so in the other
            // branches it has none.
            bt_contact_diangong.setOnClickListener(this);
            bt_contact_diangong.setVisibility(View.VISIBLE);
            bt_close_alarm.setVisibility(View.VISIBLE);
            btnXiaoYin.setVisibility(View.VISIBLE);
            btnFuWei.setVisibility(View.VISIBLE);
            btnDuanDian.setVisibility(View.VISIBLE);
        } else {//都不是
            if (getWuYeList() == null || getWuYeList().size() == 0) { //如果物业为空，则不显示
                bt_contact_wuye.setVisibility(View.GONE);
            } else {
                bt_contact_wuye.setVisibility(View.VISIBLE);
            }
            bt_contact_119.setVisibility(View.VISIBLE);
            bt_contact_helper.setVisibility(View.VISIBLE);
            bt_close_alarm.setVisibility(View.VISIBLE);
            bt_error_alarm.setVisibility(View.VISIBLE);

            // Smoke detection needs an exact type-id match, and the message must be in the WARNING
            // or SILENCING state. Example: a smoke alarm in the WARNING state shows remote close;
            // the same alarm in any other state does not.
            boolean isSmoke = !TextUtils.isEmpty(msgBean.getDevice_Type()) && DeviceEnum.SMOKE_DEVICE.getTypeId().equals(msgBean.getDevice_Type());
            boolean isWarning = MsgStateEnum.WARNING.getState().equals(msgBean.getMsg_state()) || MsgStateEnum.SILENCING.getState().equals(msgBean.getMsg_state()); //未处理或者已消音
            if (isSmoke && isWarning) { //烟感未处理才有远程关警按钮
                bt_long_distance_close.setVisibility(View.VISIBLE);
            }
        }
        // This is a substring test on the type, unlike the exact smoke comparison above. It runs
        // after all branches, so it also hides the error button that the gas and default branches
        // made visible.
        if (msgBean.getDevice_Type().contains("0A03")){//门磁
            bt_error_alarm.setVisibility(View.GONE);
        }

        // This runs last, so a closed message hides all ten action buttons whichever branch ran.
        if (MsgStateEnum.CLOSE.getState().equals(msgBean.getMsg_state())) { //已关闭，不显示按钮
            bt_contact_wuye.setVisibility(View.GONE);
            bt_contact_119.setVisibility(View.GONE);
            bt_contact_helper.setVisibility(View.GONE);
            bt_close_alarm.setVisibility(View.GONE);
            bt_error_alarm.setVisibility(View.GONE);
            bt_long_distance_close.setVisibility(View.GONE);
            bt_contact_diangong.setVisibility(View.GONE);
            btnXiaoYin.setVisibility(View.GONE);
            btnFuWei.setVisibility(View.GONE);
            btnDuanDian.setVisibility(View.GONE);
        }
    }

    /**
     * The device name view keeps its layout text when the name is empty. Process steps are
     * appended to the adapter, not swapped in.
     */
    private void displayCommomUi() {
        if (!TextUtils.isEmpty(msgBean.getMsg_device_name())) {
            tv_device_name.setText(msgBean.getMsg_device_name());
        }
        tv_type.setText(msgBean.getMsg_device_name());
        tv_address.setText(msgBean.getMsg_address());
        tv_time.setText(msgBean.getMsg_time());
        if (msgBean.getProcess() != null) {
            dangerHandleAdapter.addAll(msgBean.getProcess());
        }
    }

    /**
     * This reads the deviceType passed in the Intent, whereas handleButtonVisiable reads msgBean's
     * device type. A mismatch between the two would show buttons and panel for different kinds.
     */
    private void displayEleUi() {
        if (!DeviceEnum.isElectricalDevice(deviceType)) {
            return;
        }
        //电器设备异常特殊显示
        ll_ele.setVisibility(View.VISIBLE); //显示电器设备界面
        // Voltage is shown first, and one limit is chosen by numeric comparison after lowercasing
        // and removing "v". Example: 250V with a lower limit of 180V and an upper limit of 240V
        // gives 250>240, so the upper limit is shown. A value within range sets no limit text.
        tv_abnormal_para.setText("当前电压:" + msgBean.getWarninsVoltage());
        // A null value or a non-numeric string throws here. It is caught, so the rest of the
        // voltage block is skipped and the panel keeps whatever text it has.
        try {

            if (Double.parseDouble(msgBean.getWarninsVoltage().toLowerCase().replace("v", "")) < Double.parseDouble(msgBean.getVoltageLowerLimit().toLowerCase().replace("v", ""))) {
                tv_abnormal_para_limit.setText("电压下限:" + msgBean.getVoltageLowerLimit());
            }
            if (Double.parseDouble(msgBean.getWarninsVoltage().toLowerCase().replace("v", "")) > Double.parseDouble(msgBean.getAVoltageUpper().toLowerCase().replace("v", ""))) {
                tv_abnormal_para_limit.setText("电压上限:" + msgBean.getAVoltageUpper());
            }
        } catch (Exception e) {

        }
        // Current, temperature and leakage each need both a value and a limit. They run in order
        // and overwrite the same two views, so when several pairs are present, leakage wins over
        // temperature and temperature over current.
        if (!TextUtils.isEmpty(msgBean.getWarninsCurrent()) && !TextUtils.isEmpty(msgBean.getACurrentUpper())) {
            tv_abnormal_para.setText("当前电流:" + msgBean.getWarninsCurrent());
            tv_abnormal_para_limit.setText("电流上限:" + msgBean.getACurrentUpper());
        }
        if (!TextUtils.isEmpty(msgBean.getWarninsTemper()) && !TextUtils.isEmpty(msgBean.getTemper1Upper())) {
            tv_abnormal_para.setText("当前温度:" + msgBean.getWarninsTemper());
            tv_abnormal_para_limit.setText("温度上限:" + msgBean.getTemper1Upper());
        }
        if (!TextUtils.isEmpty(msgBean.getWarninsleakage()) && !TextUtils.isEmpty(msgBean.getLeakageUpper())) {
            tv_abnormal_para.setText("当前漏电:" + msgBean.getWarninsleakage());
            tv_abnormal_para_limit.setText("漏电上限:" + msgBean.getLeakageUpper());
        }
        // Fault name, cause and remedy are each written only when non-empty; otherwise the view
        // keeps its layout text.
        if (!TextUtils.isEmpty(msgBean.getFaultName())) {
            tv_abnormal_des.setText(msgBean.getFaultName()); //设备框：异常描述
        }
        if (!TextUtils.isEmpty(msgBean.getCauses())) {
            tv_reason.setText("引起原因: " + msgBean.getCauses()); //设备框：引起原因
        }
        if (!TextUtils.isEmpty(msgBean.getFaultMeans())) {
            tv_solve.setText("解决办法: " + msgBean.getFaultMeans()); //设备框：解决办法
        }

    }

    /**
     * The response carries a list, and only the first message is used. Code 0 with an empty list
     * is treated like a failure and shows the server message.
     */
    private void getNewsDetail() {
        showLoading();
        HttpUtil.request().getNewsDetail(UserHelper.getToken(), UserHelper.getSid(), msgId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<WarnMsgBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<WarnMsgBean>> pagerResult) {
                        cancelLoading();
                        if (pagerResult.code == 0 && pagerResult.data.size() > 0) {
                            msgBean = pagerResult.data.get(0); //只取第一条
                            // The device id is stored before displayUi so the control buttons can
                            // use it once they become visible.
                            mDeviceId =  msgBean.getDevID();

                            displayUi();
                        } else {
                            T.showShort(context, pagerResult.msg);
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

    //电器类设备
    private void getDQWarninDetail(){
        // The electrical endpoint returns one WarnMsgBean directly, with no list to unwrap.
        showLoading();
        HttpUtil.request().getDQWarninDetail(UserHelper.getToken(), UserHelper.getSid(), msgId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<WarnMsgBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<WarnMsgBean> pagerResult) {
                        cancelLoading();
                        if (pagerResult.code == 0 ) {
                            msgBean = pagerResult.data;
                            mDeviceId = msgBean.getDevID();
                            // getData only starts a second request and returns at once, so
                            // displayUi runs right away. setLayout applies the enable states
                            // later, when that response arrives.
                            getData();
                            displayUi();
                        } else {
                            T.showShort(context, pagerResult.msg);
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
     * Loads the electrical detail for mDeviceId. With an empty id it shows a toast and sends no
     * request.
     */
    private void getData() {
        if (TextUtils.isEmpty(mDeviceId)){
            showToast("该设备异常，请重新加载此页");
            return;
        }

        showLoading();
        HttpUtil.request().getElectricDetail(UserHelper.getToken(), UserHelper.getSid(),mDeviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<ElectricDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<ElectricDetailBean> baseHttpResult) {
                        cancelLoading();
                        if (baseHttpResult.code == 0){
                            ElectricDetailBean detailBean = baseHttpResult.getData();
                            setLayout(detailBean);
                        }else{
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
     * 根据合闸状态和设备状态设置断电、消音按钮是否可用
     */
    private void setLayout(ElectricDetailBean detailBean){
        // A null detail changes nothing. When isClose is "1", DuanDian is enabled; any other value
        // disables it and swaps in the light pressed background. XiaoYin follows the same rule on
        // deviceState, and FuWei is never touched here.
        if (detailBean == null){
            return;
        }

        String isClose = detailBean.getIsClose();

        String deviceState = detailBean.getDeviceState();
        if(!TextUtils.isEmpty(isClose) && isClose.equals("1")){

            btnDuanDian.setEnabled(true);
        }else{

            btnDuanDian.setBackgroundResource(R.drawable.bg_button_round_corner_light_press);
            btnDuanDian.setEnabled(false);
        }
        if(!TextUtils.isEmpty(deviceState) && deviceState.equals("1")){

            btnXiaoYin.setEnabled(true);
        }else{
            btnXiaoYin.setBackgroundResource(R.drawable.bg_button_round_corner_light_press);
            btnXiaoYin.setEnabled(false);
        }
    }

    /**
     * Reports this message, by msgId, as a false alarm. On code 0 it posts MyDeviceEvent on the
     * default EventBus, shows a toast and closes the screen. A non-zero code shows the server
     * message and leaves the screen open.
     */
    private void falsePositives() {
        showLoading();
        HttpUtil.request().FalsePositives(UserHelper.getToken(), UserHelper.getSid(), msgId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult pagerResult) {
                        cancelLoading();
                        if (pagerResult.code == 0) {
                            // The event is posted before finish(), so its subscribers hear of the
                            // change while this screen is still closing.
                            EventBus.getDefault().post(new MyDeviceEvent());
                            T.showShort(context, "处理成功");
                            finish();
                        } else {
                            T.showShort(context, pagerResult.msg);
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
     * Closes the alarm by msgId, with the same success path as falsePositives: post the event,
     * show a toast, finish.
     */
    private void closeNew() {
        showLoading();
        HttpUtil.request().CloseNew(UserHelper.getToken(), UserHelper.getSid(), msgId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult pagerResult) {
                        cancelLoading();
                        if (pagerResult.code == 0) {
                            EventBus.getDefault().post(new MyDeviceEvent());
                            T.showShort(context, "处理成功");
                            finish();
                        } else {
                            T.showShort(context, pagerResult.msg);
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

    //门磁关闭接口
    private void closeMenciNew(){
        // Needs both mDeviceId and msgId, so it refuses to run before a fetch has supplied the
        // device id. Success follows the same path as closeNew.
        if (TextUtils.isEmpty(mDeviceId)){
            showToast("设备异常，请重新加载此页");
            return;
        }

        showLoading();
        HttpUtil.request().closeAllAlarm(UserHelper.getToken(), UserHelper.getSid(), mDeviceId, msgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult pagerResult) {
                        cancelLoading();
                        if (pagerResult.code == 0) {
                            EventBus.getDefault().post(new MyDeviceEvent());
                            T.showShort(context, "处理成功");
                            finish();
                        } else {
                            T.showShort(context, pagerResult.msg);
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
     * Only reachable through bt_long_distance_close, which handleButtonVisiable shows only for
     * smoke alarms that are warning or silenced. Success follows the same path as closeNew.
     */
    private void closePolice() {
        showLoading();
        HttpUtil.request().ClosePolice(UserHelper.getToken(), UserHelper.getSid(), msgId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult pagerResult) {
                        cancelLoading();
                        if (pagerResult.code == 0) {
                            EventBus.getDefault().post(new MyDeviceEvent());
                            T.showShort(context, "处理成功");
                            finish();
                        } else {
                            T.showShort(context, pagerResult.msg);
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
}
