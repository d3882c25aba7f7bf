/*
 * Shows and edits the settings of one electric device, whose ID comes from the launching intent.
 * onCreate reads that ID, binds the views and listeners, then calls getData. getData stores the
 * server reply in detailBean and draws it with setLayout, and it runs again on onRestart and after
 * the push phone number changes. Both switches and all three checkboxes share one change listener,
 * which sends each user change to the server through setDQControl, setDQWarnPhone or
 * setNoticeType. Row clicks share one single-click listener that opens a dialog, opens another
 * screen or unbinds the device. Every request runs on the IO scheduler, replies on the main thread
 * and shows a loading indicator while it runs.
 */
package com.taldedor.nofire.activity.electric;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.DeviceLinkageActivity;
import com.taldedor.nofire.activity.RenewActivity;
import com.taldedor.nofire.activity.deviceConfigWifi.DeviceMainAddWifiActivity;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.ElectricDetailBean;
import com.taldedor.nofire.fragment.ElectricAlterDeviceNameDialogFragment;
import com.taldedor.nofire.fragment.ElectricAlterDevicePhoneCallNumDialogFragment;
import com.taldedor.nofire.fragment.ElectricAlterDevicePushTimeDialogFragment;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;
import com.kyleduo.switchbutton.SwitchButton;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * showLoading, cancelLoading, showToast, initTitleBar, titlebar and context are used here but not
 * declared in this class, so they come from BaseActivity or its ancestors.
 */
public class ElectricDevicesSettingActivity extends BaseActivity {

    private TextView tvName;
    private RelativeLayout rlName;
    private RelativeLayout rlKongKaiSheZhi;
    private TextView tvBianHao;
    private TextView tvState;
    private TextView tvSingle;
    private TextView tvAnZhuangDate;
    private TextView tvEndDate;
    private SwitchButton switchKongZhiPeiJian;
    private SwitchButton switchDianHuaGaoJing;
    private Button btnDelete;
    private RelativeLayout rlEndDate;
    private RelativeLayout rlBindWifi;
    private RelativeLayout rlPushTime;  //推送时间
    private RelativeLayout rlPushTelNum;//推送电话
    private TextView tvWiFiName;
    private TextView tvStartTime;//开始时间
    private TextView tvEndTime;//结束时间
    private TextView tvPushPhoneNum;//电话号码
    private CheckBox checkboxPush;
    private CheckBox checkboxPhone;
    private CheckBox checkboxNote;
    /**
     * Extra key shared by the second startActivity overload and initIntentData. A missing or empty
     * ID leaves mDeviceId null, and each server call then stops at its empty check with a toast.
     */
    private static final String INTENT_TAG_DEVICE_ID = "DeviceId";
    /**
     * Read once in onCreate. It is the ID sent in every request and passed to the dialogs and the
     * linkage screen, while the control, renew and Wi-Fi screens take detailBean.getDeviceId()
     * instead.
     */
    private String mDeviceId;
    private TextView tvDeviceLinkage;

    /**电气火灾监控器对象*/
    private ElectricDetailBean detailBean;
    /**
     * Push frequency copied from the latest detail reply in setLayout and passed unchanged to the
     * phone number dialog. It is an empty string until the first successful load.
     */
    private String hz = "";

    /**
     * Opens the screen without a device ID, so getData only shows its reload toast and the views
     * keep their layout text.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ElectricDevicesSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * A null or empty ID is not put in the intent, so it reads back as null and behaves the same
     * as the no-argument overload.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent();
        if(!TextUtils.isEmpty(deviceId)) intent.putExtra(INTENT_TAG_DEVICE_ID, deviceId);
        intent.setClass(context, ElectricDevicesSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, because findViewById only finds these views once this layout
        // is set.
        setContentView(R.layout.activity_electric_setting_layoutl);
        // Paired with App.removeSucceedClass in onDestroy, so the registration lasts for this
        // activity's lifetime.
        App.addSucceedClass(this);
        // Runs before setData because getData needs mDeviceId.
        initIntentData();
        initView();
        setData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if(intent!=null){
            mDeviceId = intent.getStringExtra(INTENT_TAG_DEVICE_ID);
        }
    }

    private void initView() {
        // The left title button just finishes the screen and sets no result.
        initTitleBar("设置", R.id.titlebar);
        titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlName = findViewById(R.id.rlName);
        rlKongKaiSheZhi = findViewById(R.id.rlKongKaiSheZhi);
        tvName = findViewById(R.id.tvName);
        tvBianHao = findViewById(R.id.tvBianHao);
        tvState = findViewById(R.id.tvState);
        tvSingle = findViewById(R.id.tvSingle);
        tvAnZhuangDate = findViewById(R.id.tvAnZhuangDate);
        tvEndDate = findViewById(R.id.tvEndDate);
        switchKongZhiPeiJian = findViewById(R.id.switchKongZhiPeiJian);
        switchDianHuaGaoJing = findViewById(R.id.switchDianHuaGaoJing);
        btnDelete = findViewById(R.id.btnDelete);
        rlEndDate = findViewById(R.id.rlEndDate);
        rlBindWifi = findViewById(R.id.rlBindWifi);
        rlPushTime = findViewById(R.id.rlPushTime);
        rlPushTelNum = findViewById(R.id.rlPushTelNum);
        tvWiFiName = findViewById(R.id.tvWiFiName);
        tvStartTime = findViewById(R.id.tvStartTime);
        tvEndTime = findViewById(R.id.tvEndTime);
        tvPushPhoneNum = findViewById(R.id.tvPushPhoneNum);
        checkboxPush = findViewById(R.id.checkboxPush);
        checkboxNote = findViewById(R.id.checkboxNote);
        checkboxPhone = findViewById(R.id.checkboxPhone);
        tvDeviceLinkage = findViewById(R.id.tv_device_linkage);
        tvDeviceLinkage.setOnClickListener(onSingleClickListener);

        // Every clickable row shares onSingleClickListener, which picks its action by view ID in
        // onSingleClick.
        rlName.setOnClickListener(onSingleClickListener);
        rlEndDate.setOnClickListener(onSingleClickListener);
        btnDelete.setOnClickListener(onSingleClickListener);
        rlKongKaiSheZhi.setOnClickListener(onSingleClickListener);
        rlBindWifi.setOnClickListener(onSingleClickListener);
        rlPushTime.setOnClickListener(onSingleClickListener);
        rlPushTelNum.setOnClickListener(onSingleClickListener);

        // The shared change listener is attached before any data loads. For that reason setLayout
        // sets the switches with setCheckedNoEvent, and the checkboxes rely on the isPressed guard
        // in the listener.
        switchDianHuaGaoJing.setOnCheckedChangeListener(onCheckedChangeListener);
        switchKongZhiPeiJian.setOnCheckedChangeListener(onCheckedChangeListener);
        checkboxPush.setOnCheckedChangeListener(onCheckedChangeListener);
        checkboxNote.setOnCheckedChangeListener(onCheckedChangeListener);
        checkboxPhone.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    // 设置布局
    private void setData(){
        getData();
    }

    /**
     * Loads the device detail. On code 0 it stores the reply in detailBean and draws it. Any other
     * code shows the server's message and keeps the previous detailBean and views. It is called
     * from setData, onRestart and the phone number listener.
     */
    private void getData(){
        if(TextUtils.isEmpty(mDeviceId)){
            showToast("该设备异常，请重新加载此页");
            return;
        }
        // The indicator is hidden by onNext, onError or onComplete. On success both onNext and
        // onComplete call cancelLoading, so it is dismissed whichever way the stream ends.
        showLoading();
        // subscribeOn(Schedulers.io()) keeps the network call off the main thread, and
        // observeOn(mainThread) lets the callbacks touch views.
        HttpUtil.request().getElectricDetail(UserHelper.getToken(), UserHelper.getSid(), mDeviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<ElectricDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<ElectricDetailBean> actionResult) {
                        cancelLoading();
                        // Code 0 means success for every request in this class.
                        if (actionResult.code == 0) {
                            // If getData() returns null, setLayout returns at once, and the click
                            // branches that need detailBean keep showing the reload toast.
                            detailBean = actionResult.getData();
                            setLayout(detailBean);
                        } else {
                            T.showShort(context, actionResult.msg);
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
     * Text fields that are empty become "----". The Wi-Fi name, push times and push phone are
     * written only when non-empty, so an empty value leaves the text that was already shown. A
     * null bean changes nothing.
     */
    private void setLayout(ElectricDetailBean mDetailBean){
        if(mDetailBean == null){
            return;
        }
        String deviceName = TextUtils.isEmpty(mDetailBean.getDeviceName()) ? "----"
                : mDetailBean.getDeviceName(); //设备名称
        String bianhao = TextUtils.isEmpty(mDetailBean.getDevice_sn()) ? "----" : mDetailBean.getDevice_sn(); //设备编号

        String stateStr = TextUtils.isEmpty(mDetailBean.getDeviceState()) ? "----" : mDetailBean.getDeviceState(); //设备在线状态
        // stateStr is never empty here, and the "----" placeholder falls to getStateById's default
        // case.
        String state = getStateById(stateStr);

        String signal = TextUtils.isEmpty(mDetailBean.getSignal()) ? "----" : mDetailBean.getSignal(); //信号强度
        // The signal string is parsed and scaled by 20. For example, "3" gives 60 and "-1" gives
        // -20. "----" or any non-numeric text throws NumberFormatException, which is logged, so
        // single stays 0 and "0" is shown.
        int single = 0;
        try {
            single = Integer.parseInt(signal);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        single = single * 20;
        String anZhuangDate = TextUtils.isEmpty(mDetailBean.getBindDate()) ? "----" : mDetailBean.getBindDate(); //安装日期
        String endDate =   TextUtils.isEmpty(mDetailBean.getExpiryDate()) ? "----" : mDetailBean.getExpiryDate(); //到期日期

        String controlParts = mDetailBean.getIsClose(); //控制配件开关
        String tdwarmphone = mDetailBean.getTelephoneAlarmState(); //电话告警启用状态
        String wifiName = mDetailBean.getWifiName(); //wifi名称
        String msgPush = mDetailBean.getMsgPush(); //消息通知推送开关状态
        String msgNote = mDetailBean.getMsgNote(); //短信推送开关状态
        String msgPhone = mDetailBean.getMsgPhone(); //语音推送开关状态
        String pushStartTime = mDetailBean.getPushStartTime();  //推送开始时间
        String pushEndTime = mDetailBean.getPushEndTime();  //推送结束时间
        String pushPhone = mDetailBean.getCallPhoneNum();   //推送电话号码

        // Copied even when empty, unlike the optional fields below.
        hz = mDetailBean.getPushfrequency();    //推送频辐

        tvName.setText(deviceName);
        tvBianHao.setText(bianhao);
        tvState.setText(state);
        tvSingle.setText(single+"");
        tvAnZhuangDate.setText(anZhuangDate);
        tvEndDate.setText(endDate);
        // A switch is on only for exactly "1"; "0", null, empty or any other value turns it off.
        // setCheckedNoEvent changes the state without calling the change listener, so a refresh
        // never resends setDQControl or setDQWarnPhone.
        if(!TextUtils.isEmpty(controlParts) && controlParts.equals("1")){
            switchKongZhiPeiJian.setCheckedNoEvent(true);
        }else {
            switchKongZhiPeiJian.setCheckedNoEvent(false);
        }
        if(!TextUtils.isEmpty(tdwarmphone) && tdwarmphone.equals("1")){
            switchDianHuaGaoJing.setCheckedNoEvent(true);
        }else {
            switchDianHuaGaoJing.setCheckedNoEvent(false);
        }
        if(!TextUtils.isEmpty(wifiName)){
            tvWiFiName.setText(wifiName);
        }
        // The checkboxes use setChecked; the shared onCheckedChangeListener ignores changes that
        // are not a user's press, so a plain refresh sends nothing back.
        if(!TextUtils.isEmpty(msgPush) && msgPush.contains("1")){
            checkboxPush.setChecked(true);
        }else {
            checkboxPush.setChecked(false);
        }
        if(!TextUtils.isEmpty(msgNote) && msgNote.contains("1")){
            checkboxNote.setChecked(true);
        }else {
            checkboxNote.setChecked(false);
        }
        if(!TextUtils.isEmpty(msgPhone) && msgPhone.contains("1")){
            checkboxPhone.setChecked(true);
        }else {
            checkboxPhone.setChecked(false);
        }
        // When the server time is empty, the view keeps its current text, and the push time dialog
        // then receives that text as its starting value.
        if(!TextUtils.isEmpty(pushStartTime)){
            tvStartTime.setText(pushStartTime);
        }
        if(!TextUtils.isEmpty(pushEndTime)){
            tvEndTime.setText(pushEndTime);
        }
        if(!TextUtils.isEmpty(pushPhone)){
            tvPushPhoneNum.setText(pushPhone);
        }
    }

    // 根据状态编号获取状态文字
    private String getStateById(String id){
        // id must be non-null, which setLayout ensures. Trimming maps " 7 " to the offline text;
        // any code other than 0, 1, 2 or 7, such as "3" or "----", gives "----".
        switch (id.trim()) {
            case "0":
                return "正常";
            case "1":
                return "报警";
            case "2":
                return "故障";
            case "7":
                return "离线";
            default:
                return "----";
        }
    }


    /**
     * 电气火灾控制配件
     *
     * @param iscontrol   0 关闭，1 启用
     */
    private void setDQControl(String iscontrol) {
        // iscontrol is sent as the string "1" or "0", taken from the new switch position.
        if(TextUtils.isEmpty(mDeviceId)){
            showToast("该设备异常，请重新加载此页");
            return;
        }
        showLoading();
        HttpUtil.request().setDQControlElement(UserHelper.getToken(), UserHelper.getSid(),
                mDeviceId, iscontrol)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult actionResult) {
                        cancelLoading();
                        if (actionResult.code == 0) {
                            // The callbacks do not touch the switch, so on a non-zero code or an
                            // error it keeps the user's position until the next getData redraws it
                            // from the server.
                            showToast("操作成功");
                        } else {
                            T.showShort(context, actionResult.msg);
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
     * 电气火灾电话告警
     *
     * @param state   0 关闭，1 启用
     */
    private void setDQWarnPhone(String state) {
        // Same flow as setDQControl, but with the phone alarm request.
        if(TextUtils.isEmpty(mDeviceId)){
            showToast("该设备异常，请重新加载此页");
            return;
        }
        showLoading();
        HttpUtil.request().setDQWarnPhone(UserHelper.getToken(), UserHelper.getSid(),
                mDeviceId, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult actionResult) {
                        cancelLoading();
                        if (actionResult.code == 0) {
                            showToast("操作成功");
                        } else {
                            T.showShort(context, actionResult.msg);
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
     * 设置推送方式
     *
     * @param type  推送方式 1:消息通知，2：短信，3：语音
     * @param state 1开启 0关闭
     */
    private void setNoticeType(int type, int state) {
        if(TextUtils.isEmpty(mDeviceId)){
            showToast("该设备异常，请重新加载此页");
            return;
        }
        showLoading();
        // type and state are sent as ints. The checkbox branches pass type 1 for push, 2 for SMS
        // and 3 for voice, with state 1 or 0.
        HttpUtil.request().setNoticeType(UserHelper.getToken(), UserHelper.getSid(),
                mDeviceId, type, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult actionResult) {
                        cancelLoading();
                        if (actionResult.code == 0) {
                            showToast("操作成功");
                        } else {
                            T.showShort(context, actionResult.msg);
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
     * 点击监听
     */
    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            // Each case matches one view that was given this listener in initView; other IDs do
            // nothing.
            switch (view.getId()) {
                case R.id.btnDelete:            //删除设备
                    equipmentUnty();
                    break;
                case R.id.rlName:               //修改名称
                    // The name dialog starts with the current label and the device ID, and it
                    // reports the new name through onUpdateSucessListener.
                    ElectricAlterDeviceNameDialogFragment.newInstance(tvName.getText().toString(),
                            mDeviceId, onUpdateSucessListener)
                            .show(getSupportFragmentManager(),  "AlterNameDialog");
                    break;
                case R.id.rlKongKaiSheZhi:      //控开设置
                    // detailBean is set only after a successful getElectricDetail reply with code
                    // 0. Until then, this branch and the renew, Wi-Fi and linkage branches
                    // only show a toast, while the name, push time and phone branches use only
                    // mDeviceId and view text.
                    if(detailBean == null){ showToast("该设备异常，请重新加载此页"); break; }
                    // Uses the ID from the loaded bean, not mDeviceId.
                    ElectricDevicesKongKaiSettingActivity.startActivity(context, detailBean.getDeviceId());
                    break;
                case R.id.rlEndDate: //到期续费
                    if(detailBean == null){ showToast("该设备异常，请重新加载此页"); break; }
                    // RenewActivity gets the "deviceId" and "deviceType" extras. When this screen
                    // comes back from being stopped, onRestart reloads the details, so a new
                    // expiry date appears.
                    Intent intent = new Intent(context, RenewActivity.class);
                    intent.putExtra("deviceId", detailBean.getDeviceId());
                    intent.putExtra("deviceType", detailBean.getDeviceType());
                    startActivity(intent);
                    break;
                case R.id.rlBindWifi:    //绑定wifi
                    if(detailBean == null){ showToast("该设备异常，请重新加载此页"); break; }
                    DeviceMainAddWifiActivity.startActivity(context,detailBean.getDeviceId(), detailBean.getDeviceType());
                    break;
                case R.id.rlPushTime:    //推送时间
                    // The dialog starts with the times shown now. pushTimeListener only updates
                    // the two labels and does not reload.
                    ElectricAlterDevicePushTimeDialogFragment.newInstance(tvStartTime.getText().toString(),
                            tvEndTime.getText().toString(), mDeviceId, pushTimeListener)
                            .show(getSupportFragmentManager(),  "AlterPushTimeDialog");
                    break;
                case R.id.rlPushTelNum:  //修改电话号码
                    // Passes the shown number, the device ID and hz. Its listener reloads all
                    // details once it succeeds.
                    ElectricAlterDevicePhoneCallNumDialogFragment.newInstance(tvPushPhoneNum.getText().toString(),
                            mDeviceId, hz,
                            phoneCallNumLister)
                            .show(getSupportFragmentManager(),  "AlterPhoneCallNumDialog");
                    break;
                case R.id.tv_device_linkage:
                    if(detailBean == null){ showToast("该设备异常，请重新加载此页"); break; }
                    // The linkage screen gets mDeviceId together with the serial number from the
                    // loaded bean.
                    startActivity(new Intent(context, DeviceLinkageActivity.class)
                            .putExtra("deviceId", mDeviceId)
                            .putExtra("device_sn", detailBean.getDevice_sn()));
                    break;
            }
        }
    };

    /**
     * 更新设备名称 监听
     */
    private ElectricAlterDeviceNameDialogFragment.OnUpdateSucessListener onUpdateSucessListener =
            new ElectricAlterDeviceNameDialogFragment.OnUpdateSucessListener() {
        @Override
        public void onUpdateSucess(String deviceName) {
            // Only the label changes; detailBean keeps the old name until the next getData.
            tvName.setText(deviceName);
        }
    };

    /**
     * 修改推送电话号码 监听
     */
    private ElectricAlterDevicePhoneCallNumDialogFragment.OnUpdateSucessListener phoneCallNumLister =
            new ElectricAlterDevicePhoneCallNumDialogFragment.OnUpdateSucessListener() {
        @Override
        public void onUpdateSucess(String tel) {
            tvPushPhoneNum.setText(tel);
            // setLayout then replaces the number with the server's value if that value is
            // non-empty, so the screen ends up showing what the server stored.
            getData();  //获取数据刷新界面
        }
    };

    /**
     * 修改推送时间
     */
    private ElectricAlterDevicePushTimeDialogFragment.OnUpdateSucessListener pushTimeListener =
            new ElectricAlterDevicePushTimeDialogFragment.OnUpdateSucessListener() {
        @Override
        public void onUpdateSucess(String startTime, String endTime) {
            // No reload here, so detailBean keeps the old times until the next getData.
            tvStartTime.setText(startTime);
            tvEndTime.setText(endTime);
        }
    };

    //启动界面回调
    public interface OnStartActivityForResultListener{
        void onActivityForResult(String qrContent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No request codes are handled here. The call only passes results up to the superclass,
        // which forwards them to its fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the App registration made in onCreate.
        App.removeSucceedClass(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the details when the user comes back from a screen opened here, such as
        // renewal, Wi-Fi binding or the control settings.
        getData();
    }

    /**
     * 选中状态监听
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Only CheckBox instances are filtered. Any other button reaches the switch below
            // however its state changed.
            if (compoundButton instanceof CheckBox && !compoundButton.isPressed()) {
                return; // 检查框只在用户点击时提交
            }
            switch (compoundButton.getId()) {
                case R.id.switchKongZhiPeiJian: //控制配件
                    if(isChecked){      //启用
                        // The toast reports the new position at once, before the server's own
                        // result toast arrives.
                        setDQControl("1");
                        showToast("控制配件：打开了");
                    }else {             //禁用
                        setDQControl("0");
                        showToast("控制配件：关闭了");
                    }
                    break;
                case R.id.switchDianHuaGaoJing: //电话告警
                    if(isChecked){      //启用
                        showToast("电话告警：打开了");
                        setDQWarnPhone("1");
                    }else {             //禁用
                        showToast("电话告警：关闭了");
                        setDQWarnPhone("0");
                    }
                    break;
                case R.id.checkboxPush: //消息通知
                    if(isChecked){      //启用
                        // Checkbox states map to setNoticeType types 1, 2 and 3, sending 1 when
                        // checked and 0 when cleared.
                        setNoticeType(1,1);
                    }else {             //禁用
                        setNoticeType(1,0);
                    }
                    break;
                case R.id.checkboxNote: //短信
                    if(isChecked){      //启用
                        setNoticeType(2,1);
                    }else {             //禁用
                        setNoticeType(2,0);
                    }
                    break;
                case R.id.checkboxPhone: //语音
                    if(isChecked){      //启用
                        setNoticeType(3,1);
                    }else {             //禁用
                        setNoticeType(3,0);
                    }
                    break;
            }
        }
    };

    /**
     * 设备解绑
     */
    private void equipmentUnty() {
        // Same empty-ID guard as the other requests, but with its own toast text.
        if(TextUtils.isEmpty(mDeviceId)) {
            showToast("设备异常异常");
            return;
        }
        showLoading();
        // Goes through HttpUtil.requestForHt() rather than request(), and otherwise follows the
        // same subscribe pattern.
        HttpUtil.requestForHt().equipmentUnty(UserHelper.getToken(), UserHelper.getSid(), mDeviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult biaoQianBean) {
                        cancelLoading();
                        // On success this screen does not call finish itself; it closes only if it
                        // is among the activities cancelActivitys finishes.
                        if (biaoQianBean.code == 0) {
                            T.showShort(context, "处理成功");
                            cancelActivitys();
                        } else {
                            T.showShort(context, biaoQianBean.msg);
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

    //取消所有绑定成功流程的界面
    private void cancelActivitys(){
        // Finishes every activity held in App.EZBindActivitysSucceed. A null or empty list does
        // nothing.
        if(App.EZBindActivitysSucceed !=null && !App.EZBindActivitysSucceed.isEmpty()){
            for(Activity activity : App.EZBindActivitysSucceed){
                activity.finish();
            }
        }
    }

}
