/*
 * Device settings screen: it reads a device id, name and code from the launching intent, loads
 * that device's detail from the server and fills the name, serial, expiry date, Wi-Fi name, push
 * times, push phone number and two notification checkboxes. initIntentData must run before
 * getData, because all three server requests here are keyed by mDeviceId and are skipped with a
 * toast when it is empty. Row taps open edit dialogs or other screens, and the dialogs report back
 * through listeners that update the labels; the phone-number listener also reloads the detail.
 * Toggling a checkbox sends a notice-type request, and the delete button sends a deactivation
 * request that on success closes this screen and the PlayOnlineActivity instance. onRestart
 * reloads the detail whenever the screen comes back to the front.
 */
package com.taldedor.nofire.activity;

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
import com.taldedor.nofire.activity.deviceConfigWifi.WifiTwoCodeActivity;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.DeviceDetailBean;
import com.taldedor.nofire.fragment.ElectricAlterDeviceNameDialogFragment;
import com.taldedor.nofire.fragment.ElectricAlterDevicePhoneCallNumDialogFragment;
import com.taldedor.nofire.fragment.ElectricAlterDevicePushTimeDialogFragment;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * des: 设备设置
 */
public class DhDevicesSettingActivity extends BaseActivity {

    private TextView tvName, tvNo, tvEndDate, tvStartTime, tvEndTime, tvPushPhoneNum, tvWiFiName;
    private RelativeLayout rlEndDate, rlName, rlBindWifi, rlPushTime, rlPushTelNum;
    private Button btnDelete;
    private CheckBox checkboxPush, checkboxMessage;
    /**
     * Extra keys shared by startActivity and initIntentData; both sides must use the same strings,
     * or the values read back are null.
     */
    private static final String INTENT_TAG_DEVICE_ID = "DeviceId";
    private static final String INTENT_TAG_DEVICE_NAME = "DeviceName";
    private static final String INTENT_TAG_DEVICE_CODE = "DeviceCode";
    /**
     * Read once in initIntentData; mDeviceId is null when the screen was opened without it, and
     * then getData, setNoticeType and equipmentUnty all stop with a toast.
     */
    private String mDeviceId, mDeviceName, mDeviceCode;
    /**
     * Last detail returned by the server, null until a request succeeds; it is passed whole to the
     * renew screen and supplies the serial for the linkage screen.
     */
    private DeviceDetailBean deviceDetailBean;
    private TextView tvAnZhuangDate, tvDeviceLinkage;
    /**
     * Push frequency from the last detail load, empty before one succeeds; it is forwarded
     * unchanged to the phone-number dialog.
     */
    private String hz = "";

    /**
     * Launches without extras, so mDeviceId stays null and getData only shows the device-error
     * toast.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DhDevicesSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Empty or null arguments are left out of the intent, so initIntentData reads them back as
     * null rather than as an empty string.
     */
    public static void startActivity(Context context, String deviceId, String deviceName, String deviceCode) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(deviceId))
            intent.putExtra(INTENT_TAG_DEVICE_ID, deviceId);
        if (!TextUtils.isEmpty(deviceName))
            intent.putExtra(INTENT_TAG_DEVICE_NAME, deviceName);
        if (!TextUtils.isEmpty(deviceCode))
            intent.putExtra(INTENT_TAG_DEVICE_CODE, deviceCode);
        intent.setClass(context, DhDevicesSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dh_devices_setting_layout);
        // Must run before setData, since getData checks the id read here.
        initIntentData();
        initView();
        setData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceId = intent.getStringExtra(INTENT_TAG_DEVICE_ID);
            mDeviceName = intent.getStringExtra(INTENT_TAG_DEVICE_NAME);
            mDeviceCode = intent.getStringExtra(INTENT_TAG_DEVICE_CODE);
        }
    }

    private void initView() {
        initTitleBar("设置", R.id.titlebar);
        titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rlName = (RelativeLayout) findViewById(R.id.rlName);
        tvName = (TextView) findViewById(R.id.tvName);
        tvNo = (TextView) findViewById(R.id.tvNo);
        tvEndDate = (TextView) findViewById(R.id.tvEndDate);
        btnDelete = (Button) findViewById(R.id.btnDelete);
        rlEndDate = (RelativeLayout) findViewById(R.id.rlEndDate);
        rlBindWifi = (RelativeLayout) findViewById(R.id.rlBindWifi);
        rlPushTime = (RelativeLayout) findViewById(R.id.rlPushTime);
        rlPushTelNum = (RelativeLayout) findViewById(R.id.rlPushTelNum);
        tvWiFiName = (TextView) findViewById(R.id.tvWiFiName);
        tvStartTime = (TextView) findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) findViewById(R.id.tvEndTime);
        tvPushPhoneNum = (TextView) findViewById(R.id.tvPushPhoneNum);
        checkboxPush = (CheckBox) findViewById(R.id.checkboxPush);
        checkboxMessage = (CheckBox) findViewById(R.id.checkboxMessage);
        tvDeviceLinkage = findViewById(R.id.tv_device_linkage);
        tvDeviceLinkage.setOnClickListener(onSingleClickListener);
        rlName.setOnClickListener(onSingleClickListener);
        rlEndDate.setOnClickListener(onSingleClickListener);
        btnDelete.setOnClickListener(onSingleClickListener);
        rlBindWifi.setOnClickListener(onSingleClickListener);
        rlPushTime.setOnClickListener(onSingleClickListener);
        rlPushTelNum.setOnClickListener(onSingleClickListener);
        checkboxPush.setOnCheckedChangeListener(onCheckedChangeListener);
        checkboxMessage.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    private void setData() {
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        if (TextUtils.isEmpty(mDeviceId)) {
            showToast("该设备异常，请重新加载此页");
            return;
        }
        showLoading();
        // Fetches the detail with UserHelper's token and sid; the request runs on an IO thread and
        // the observer on the main thread, so setLayout can touch the views directly.
        HttpUtil.request().getYGDeviceDetail(UserHelper.getToken(), UserHelper.getSid(), mDeviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<DeviceDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<DeviceDetailBean> baseHttpResult) {
                        // onNext does not hide the loading indicator; onComplete or onError does
                        // that. A non-zero code or null data shows the server message and leaves
                        // the views as they were.
                        if (baseHttpResult.code == 0 && baseHttpResult.data != null) {
                            deviceDetailBean = baseHttpResult.data;
                            setLayout(deviceDetailBean);
                        } else {
                            T.showShort(context, baseHttpResult.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    /**
     * 设置布局显示
     *
     * @param bean
     */
    private void setLayout(DeviceDetailBean bean) {
        // Checks the field rather than the parameter; getData passes the field itself, so both
        // refer to the same object.
        if (deviceDetailBean == null) return;
        String devicename = "";//设备名称
        String deviceNO = "";//设备编号
        String expiryDate = "";//有效期
        String wifiName = "";//Wi_Fi名称
        String pushswitch = "";//推送开关
        String messageswitch = "";//短信开关
        String pushTimeStart = "";//开始推送时间
        String pushTimeEnd = "";//结束推送时间
        String pushPhoneNum = "";//推送电话号码
        if (!TextUtils.isEmpty(bean.device_name)) {
            devicename = bean.device_name;
        }
        if (!TextUtils.isEmpty(bean.expiry_date)) {
            expiryDate = bean.expiry_date;
        }
        if (!TextUtils.isEmpty(bean.wifiName)) {
            wifiName = bean.wifiName;
        }
        // These values are copied without an empty check, and the checks further down handle null.
        // pushPhoneNum ends up holding pushNumber, because the later assignment replaces the
        // msgPhone value.
        pushswitch = bean.msgPush;
        messageswitch = bean.msgNote;
        pushPhoneNum = bean.msgPhone;
        pushTimeStart = bean.pushstartTime;
        pushTimeEnd = bean.pushendtTime;
        deviceNO = bean.device_sn;
        pushPhoneNum = bean.pushNumber;
        hz = bean.pushfrequency;
        tvName.setText(devicename);
        tvNo.setText(deviceNO);
        tvWiFiName.setText(wifiName);
        // Keeps only the text before the first T, so a value like abcTdef shows abc. A value
        // without T leaves tvEndDate as it was, and "T" alone splits into an empty array, which
        // the length check covers.
        if (expiryDate.contains("T")) {
            String[] split = expiryDate.split("T");
            if (split.length > 0) {
                tvEndDate.setText(split[0]);
            }
        }
        // Any value containing the character 1 checks the box, so "1" and "10" both turn it on,
        // while "0", empty or null turn it off.
        if (!TextUtils.isEmpty(pushswitch) && pushswitch.contains("1")) {
            checkboxPush.setChecked(true);
        } else {
            checkboxPush.setChecked(false);
        }
        if (!TextUtils.isEmpty(messageswitch) && messageswitch.contains("1")) {
            checkboxMessage.setChecked(true);
        } else {
            checkboxMessage.setChecked(false);
        }
        // Time and phone labels are only overwritten when the value is non-empty, so an empty
        // value keeps the text already on screen, whether from the layout, an earlier load or a
        // dialog.
        if (!TextUtils.isEmpty(pushTimeStart)) {
            tvStartTime.setText(pushTimeStart);

        }
        if (!TextUtils.isEmpty(pushTimeEnd)) {
            tvEndTime.setText(pushTimeEnd);
        }
        if (!TextUtils.isEmpty(pushPhoneNum)) {
            tvPushPhoneNum.setText(pushPhoneNum);
        }
    }

    /**
     * Dispatches taps on the rows, the delete button and the linkage label by view id.
     */
    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.rlBindWifi:
                    // 跳入配网
                    startActivity(new Intent(context, WifiTwoCodeActivity.class));
                    break;
                case R.id.btnDelete:
                    equipmentUnty();
                    break;
                case R.id.rlName://修改名称
                    // Seeds the dialog with the name currently shown; on success the dialog calls
                    // onUpdateSucessListener, which updates only the label.
                    ElectricAlterDeviceNameDialogFragment.newInstance(tvName.getText().toString(), mDeviceId, onUpdateSucessListener)
                            .show(getSupportFragmentManager(), "AlterNameDialog");
                    break;
                case R.id.rlEndDate://到期续费
                    // Passes the loaded detail, which is still null before the first successful
                    // load.
                    startActivity(new Intent(context, RenewActivity.class).putExtra("bean", deviceDetailBean));
                    break;
                case R.id.rlPushTime:
                    // Passes the start and end times as shown on screen, which may still be the
                    // layout defaults if no load has filled them.
                    ElectricAlterDevicePushTimeDialogFragment.newInstance(tvStartTime.getText().toString(),
                            tvEndTime.getText().toString(), mDeviceId, pushTimeListener).show(getSupportFragmentManager(), "AlterPushTimeDialog");
                    break;
                case R.id.rlPushTelNum:
                    // hz carries the push frequency from the last load and is empty until one has
                    // succeeded.
                    ElectricAlterDevicePhoneCallNumDialogFragment.newInstance(
                            tvPushPhoneNum.getText().toString(), mDeviceId, hz, phoneCallNumLister)
                            .show(getSupportFragmentManager(), "AlterPhoneCallNumDialog");
                    break;
                case R.id.tv_device_linkage://联动

                    // deviceDetailBean is null until the detail request has succeeded, so a tap
                    // here before that does nothing.
                    if (deviceDetailBean == null) break;
                    startActivity(new Intent(context, DeviceLinkageActivity.class)
                            .putExtra("deviceId", mDeviceId)
                            .putExtra("device_sn",deviceDetailBean.device_sn));
                    break;
            }
        }
    };
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only changes made by the user's press are sent. The setChecked calls in setLayout
            // leave isPressed false and return here, so loading the detail never posts a change
            // back to the server.
            if (!buttonView.isPressed()) {
                return;
            }
            switch (buttonView.getId()) {
                // Unchecking the message box, for example, sends setNoticeType(2, 0), and checking
                // the push box sends setNoticeType(1, 1).
                case R.id.checkboxPush:
                    if (isChecked) {
                        setNoticeType(1, 1);
                    } else {
                        setNoticeType(1, 0);
                    }
                    break;
                case R.id.checkboxMessage:
                    if (isChecked) {
                        setNoticeType(2, 1);
                    } else {
                        setNoticeType(2, 0);
                    }
                    break;
            }
        }
    };

    private ElectricAlterDeviceNameDialogFragment.OnUpdateSucessListener onUpdateSucessListener = new ElectricAlterDeviceNameDialogFragment.OnUpdateSucessListener() {
        @Override
        public void onUpdateSucess(String devname) {
            tvName.setText(devname);
        }
    };
    /**
     * After a number change the detail is reloaded, so hz and the other fields pick up the
     * server's values; the name and push-time listeners update only their labels.
     */
    private ElectricAlterDevicePhoneCallNumDialogFragment.OnUpdateSucessListener phoneCallNumLister = new ElectricAlterDevicePhoneCallNumDialogFragment.OnUpdateSucessListener() {
        @Override
        public void onUpdateSucess(String number) {
            tvPushPhoneNum.setText(number);
            getData();
        }
    };
    private ElectricAlterDevicePushTimeDialogFragment.OnUpdateSucessListener pushTimeListener = new ElectricAlterDevicePushTimeDialogFragment.OnUpdateSucessListener() {
        @Override
        public void onUpdateSucess(String starttime, String endtime) {
            tvStartTime.setText(starttime);
            tvEndTime.setText(endtime);
        }
    };

    /**
     * 设置设备提示方式
     *
     * @param type        1、推送，2、短信
     * @param subscribeId 1、打开，0、关闭
     */
    private void setNoticeType(int type, int subscribeId) {
        if (TextUtils.isEmpty(mDeviceId)) {
            showToast("该设备异常，请重新加载此页");
            return;
        }
        showLoading();
        // Sends the device id with the chosen type and on/off value. Loading is dismissed in
        // onNext, onError and onComplete, so cancelLoading can run twice for one request.
        HttpUtil.request().setNoticeType(UserHelper.getToken(), UserHelper.getSid(), mDeviceId, type, subscribeId)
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
     * 取消激活
     */
    private void equipmentUnty() {
        if (TextUtils.isEmpty(mDeviceId)) {
            showToast("设备异常异常");
            return;
        }
        showLoading();
        // Goes through requestForHt rather than request, unlike the other calls in this class; on
        // code 0 it shows a toast and runs cancelActivitys.
        HttpUtil.requestForHt().equipmentUnty(UserHelper.getToken(), UserHelper.getSid(), mDeviceId)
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
                            T.showShort(context, "处理成功");
                            cancelActivitys();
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
     * Finishes the instance held in PlayOnlineActivity's static field, then this screen; that
     * static field has to be set when this runs.
     */
    private void cancelActivitys() {
        PlayOnlineActivity.instance.finish();
        finish();

    }

    /**
     * Results returned to this screen are ignored; the override neither handles them nor calls
     * super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Reloads the detail each time the screen returns from being stopped, such as after coming
     * back from the screens opened by the row taps.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getData();
    }

    public interface OnStartActivityForResultListener {
        void onActivityForResult(String imie);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.removeSucceedClass(this);
    }
}
