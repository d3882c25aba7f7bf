/*
 * Shows one device's details and lets the user control, renew or delete it. The device arrives as
 * a serialized list entry in the intent, and the fuller detail is loaded from the server to fill
 * status, serial, battery, signal, bind time and advice. For the electrical device type, an extra
 * panel of voltage, current, leakage and temperature readings is inflated, with each reading
 * turned red above its upper limit. Deleting a device whose type contains 0A01 runs over Bluetooth
 * when lock detail has loaded: scan for the lock, connect, send a reset, then unregister the lock
 * and unbind the device on the server. A successful unbind posts MyDeviceEvent, which this
 * activity also receives and closes on.
 */
package com.taldedor.nofire.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothGatt;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.wisdomopen.WisdomOpenActivity;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.DeviceDetailBean;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.lock.LockDetailBean;
import com.taldedor.nofire.constants.Constants;
import com.taldedor.nofire.constants.DeviceEnum;
import com.taldedor.nofire.constants.ElectricalDeviceEnum;
import com.taldedor.nofire.eventbean.MyDeviceEvent;
import com.taldedor.nofire.helper.DeviceDetailHelper;
import com.taldedor.nofire.helper.DeviceWarningTypeHelper;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.CommonUtils;
import com.taldedor.nofire.util.LogUtils;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.widget.TitleBar;
import com.ixrirex.fastble.callback.BleScanCallback;
import com.ixrirex.fastble.data.BleDevice;
import com.ixrirex.fastble.exception.BleException;
import com.ixrirex.liblock.ICINLock;
import com.ixrirex.liblock.listener.BleConnectCallback;
import com.ixrirex.liblock.listener.BleSendCallback;
import com.ixrirex.liblock.request.ResetLockRequest;
import com.ixrirex.liblock.response.AbsResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Page state is filled by two independent network calls started in onCreate, and the deletion flow
 * chains Bluetooth and server callbacks that hand the loading indicator from one step to the next.
 */
public class DeviceDetailActivity extends BaseActivity {

    private ViewStub viewstub;
    private TextView tv_status, tv_battery, tv_signal, tv_time, tv_advice, tv_sn;
    private LinearLayout ll_battery, ll_signal;
    private RelativeLayout rl_see_detail;
    private Button bt_unband, bt_renew;
    /**
     * Stays 0 unless the intent carries a "type" extra; the value 1 makes a successful unbind also
     * finish WisdomOpenActivity through its static instance.
     */
    private int type;

    /**
     * Null until getDeviceDetail returns code 0 with data; the renew button passes whatever is
     * held at click time.
     */
    private DeviceDetailBean deviceDetailBean;
    private DeviceListBean deviceListBean;

    private TextView tv_temp, tv_temp_limit,
            tv_voltage,
            tv_voltage_limit, tv_electric,
            tv_electric_limit, tv_electric_leakage,
            tv_electric_leakage_limit, tv_device_warn;
    /**
     * Empty until a scan finds this lock; once set, later deletions skip scanning and go straight
     * to connect or reset.
     */
    private String mac = "";
    private Button btnReStart, btnNoSound, btnClose;
    /**
     * Assigned only in displayUi, after detail has loaded; controlRQ refuses to send while it is
     * empty, and the settings action passes it as it stands.
     */
    private String mDeviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail);
        initTitleBar("设备详情", R.id.titlebar);
        // Registration is paired with unregister in onDestroy, and refreshMyDevice finishes the
        // page on any MyDeviceEvent.
        EventBus.getDefault().register(this);
        // getDeviceDetail reads device_id and type from this bean, and displayUi does nothing
        // without it.
        deviceListBean = (DeviceListBean) getIntent().getSerializableExtra("bean");
        if (deviceListBean != null) Constants.linkageDeviceType = deviceListBean.type; // the settings' linkage page asks for this device's triggers
        initView();
        // Without the extra, type keeps its default of 0, so the unbind success path finishes only
        // this page.
        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", 0);
        }
        initListener();
        // Lock detail is fetched only for types containing 0A01, so that deletion can take the
        // Bluetooth path. It runs at the same time as getDeviceDetail, with no order between the
        // two responses.
        if (deviceListBean != null && !TextUtils.isEmpty(deviceListBean.type) && deviceListBean.type.contains("0A01")) {
            getDetail();
        }
        getDeviceDetail();
    }

    private void initView() {
        // The settings page is chosen by type substring, and the first match wins. Types
        // containing 0202, 0205 or 0107 open the gas settings, 0201 or 0307 open the smoke
        // settings, and anything else, including a missing bean, falls back to gas. For example, a
        // type containing both 0201 and 0202 opens gas settings.
        titlebar.addAction(new TitleBar.TextAction("设置") {
            @Override
            public void performAction(View view) {
                if (deviceListBean != null && !TextUtils.isEmpty(deviceListBean.type) && (deviceListBean.type.contains("0202")
                        || deviceListBean.type.contains("0205") || deviceListBean.type.contains("0107"))) {
                    GASDevicesSettingActivity.startActivity(context, mDeviceId);
                } else if (deviceListBean != null && !TextUtils.isEmpty(deviceListBean.type) && deviceListBean.type.contains("0201")) {
                    SmokeDevicesSettingActivity.startActivity(context, mDeviceId);
                } else if (deviceListBean != null && !TextUtils.isEmpty(deviceListBean.type) && deviceListBean.type.contains("0307")) {
                    SmokeDevicesSettingActivity.startActivity(context, mDeviceId);
                } else {
                    GASDevicesSettingActivity.startActivity(context, mDeviceId);
                }
            }
        });
        viewstub = findViewById(R.id.viewstub);
        bt_unband = findViewById(R.id.bt_unband);
        bt_renew = findViewById(R.id.bt_renew);
        btnReStart = findViewById(R.id.btnReStart);
        btnNoSound = findViewById(R.id.btnNoSound);
        btnClose = findViewById(R.id.btnClose);
        tv_status = findViewById(R.id.tv_status);
        tv_battery = findViewById(R.id.tv_battery);
        tv_signal = findViewById(R.id.tv_signal);
        tv_time = findViewById(R.id.tv_time);
        tv_advice = findViewById(R.id.tv_advice);
        tv_sn = findViewById(R.id.tv_sn);
        ll_battery = findViewById(R.id.ll_battery);
        ll_signal = findViewById(R.id.ll_signal);
    }


    private void initListener() {
        bt_unband.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWarnDialog();
            }
        });
        bt_renew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RenewActivity.class);
                intent.putExtra("bean", deviceDetailBean);
                startActivity(intent);
            }
        });

        // The restart, silence and close buttons send the state codes "1", "2" and "3" to the same
        // control endpoint, differing only in that string.
        btnReStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlRQ("1");
            }
        });

        btnNoSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlRQ("2");
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlRQ("3");
            }
        });
    }

    /**
     * Called from getDeviceDetail once detail has arrived; it returns early when no list bean came
     * with the intent.
     */
    private void displayUi() {
        if (deviceListBean == null) {
            return;
        }

        // mDeviceId is taken from the list bean here, so control and settings only gain an id
        // after the detail request succeeds.
        if (deviceDetailBean != null) {
            String type = deviceListBean.type;
            String networkType = deviceDetailBean.device_NetworkType;
            mDeviceId = deviceListBean.device_id;

            // The close button appears only for types containing 0202 or 0205 whose network type
            // contains "wifi" or "14". The test lowercases first, so "WiFi" matches.
            if (!TextUtils.isEmpty(type)
                    && (type.contains("0202") || type.contains("0205"))
                    && !TextUtils.isEmpty(networkType)
                    && (networkType.toLowerCase().contains("wifi") ||
                    networkType.toLowerCase().contains("14"))) {
                btnClose.setVisibility(View.VISIBLE);
            }
        }

        // The server's fault name replaces the status hint only when all three hold: the device is
        // electrical, its state equals the GUZHANG state, and FaultName is non-empty. Otherwise
        // the helper maps state and type to a hint.
        if (DeviceEnum.isElectricalDevice(deviceListBean.type)
                && ElectricalDeviceEnum.GUZHANG.getState().equals(deviceListBean.state)
                && !TextUtils.isEmpty(deviceDetailBean.FaultName)) {
            tv_status.setText(deviceDetailBean.FaultName);
        } else {
            tv_status.setText(DeviceWarningTypeHelper.getHintStrByWaringType(deviceListBean.state,
                    "" + deviceListBean.type));
        }

        tv_status.setTextColor(getResources().getColor(DeviceWarningTypeHelper.getTextColorByWaringType(deviceListBean.state, "" + deviceListBean.type)));
        tv_sn.setText(TextUtils.isEmpty(deviceListBean.device_sn) ? "暂无" : deviceListBean.device_sn);
        tv_battery.setText(TextUtils.isEmpty(deviceListBean.battery_Acqupower) ? "暂无" : deviceListBean.battery_Acqupower);
        tv_signal.setText(!TextUtils.isEmpty(deviceListBean.signal) ? deviceListBean.signal : "暂无");
        // Turns the ISO-style separator into a space and drops a fractional tail. For example,
        // "xTy.z" becomes "x y". If splitting on dots gives anything but exactly two parts, the
        // dotted text is kept whole.
        if (!TextUtils.isEmpty(deviceDetailBean.bind_date)) {
            String time = deviceDetailBean.bind_date.replace("T", " ");
            if (time.contains(".")) {
                String[] s = time.split("\\.");
                if (s != null && s.length == 2) {
                    time = s[0];
                }
            }
            tv_time.setText(time);
        }
        tv_advice.setText(deviceDetailBean.advice);
        displayEleUi();
    }

    /**
     * Fills the electrical panel; it returns when detail is missing, which displayUi does not rule
     * out on its own.
     */
    private void displayEleUi() {
        if (deviceDetailBean == null) {
            return;
        }
        // This is an exact match on the electrical type id, narrower than the isElectricalDevice
        // check used for the status text, so other electrical types keep the battery and signal
        // rows and get no panel.
        if (DeviceEnum.ELECTRICAL_DEVICE.getTypeId().equals(deviceListBean.type)) {
            ll_battery.setVisibility(View.GONE);
            ll_signal.setVisibility(View.GONE);
            // A ViewStub can be inflated only once. getDeviceDetail runs once per page, so this is
            // reached at most once.
            initEleView();
            tv_voltage.setText("当前电压  " + deviceDetailBean.AVoltage + "V");
            tv_voltage_limit.setText("电压上限  " + deviceDetailBean.AVoltageUpper + "V");
            // The limit tests are strict, so a reading equal to its limit keeps the default
            // colour. For example, 230 against an upper of 220 colours both the value and the
            // limit red.
            if (deviceDetailBean.AVoltage > deviceDetailBean.AVoltageUpper) {
                tv_voltage.setTextColor(getResources().getColor(R.color.red));
                tv_voltage_limit.setTextColor(getResources().getColor(R.color.red));
            }

            //电流
            tv_electric.setText("当前电流  " + deviceDetailBean.ACurrent + "A");
            tv_electric_limit.setText("电流上限  " + deviceDetailBean.ACurrentUpper + "A");
            if (deviceDetailBean.ACurrent > deviceDetailBean.ACurrentUpper) {
                tv_electric.setTextColor(getResources().getColor(R.color.red));
                tv_electric_limit.setTextColor(getResources().getColor(R.color.red));
            }

            //泄漏当前电流
            tv_electric_leakage.setText("当前漏电  " + deviceDetailBean.Leakage + "mA");
            tv_electric_leakage_limit.setText("漏电上限  " + deviceDetailBean.LeakageUpper + "mA");
            if (deviceDetailBean.Leakage > deviceDetailBean.LeakageUpper) {
                tv_electric_leakage.setTextColor(getResources().getColor(R.color.red));
                tv_electric_leakage_limit.setTextColor(getResources().getColor(R.color.red));
            }

            //温度以超标的一路为准，同时超标或都未超标时显示1
            if (deviceDetailBean.Temperature1 > deviceDetailBean.Temper1Upper) {
                tv_temp.setText("当前温度  " + deviceDetailBean.Temperature1 + "℃");
                tv_temp_limit.setText("温度上限  " + deviceDetailBean.Temper1Upper + "℃");
            } else if (deviceDetailBean.Temperature2 > deviceDetailBean.Temper2Upper) {
                tv_temp.setText("当前温度  " + deviceDetailBean.Temperature2 + "℃");
                tv_temp_limit.setText("温度上限  " + deviceDetailBean.Temper2Upper + "℃");
            } else {
                tv_temp.setText("当前温度  " + deviceDetailBean.Temperature1 + "℃");
                tv_temp_limit.setText("温度上限  " + deviceDetailBean.Temper1Upper + "℃");
            }
            //温度超过上限变成红色
            if (deviceDetailBean.Temperature1 > deviceDetailBean.Temper1Upper || deviceDetailBean.Temperature2 > deviceDetailBean.Temper2Upper) {
                tv_temp.setTextColor(getResources().getColor(R.color.red));
                tv_temp_limit.setTextColor(getResources().getColor(R.color.red));
            }

            // The warning row and fault text become visible only in the BAOJING state. If
            // FaultName is empty, the row shows its layout default text.
            if (DeviceEnum.isElectricalDevice(deviceListBean.type) && ElectricalDeviceEnum.BAOJING.getState().equals(deviceListBean.state)) {
                rl_see_detail.setVisibility(View.VISIBLE);
                tv_device_warn.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(deviceDetailBean.FaultName)) {
                    tv_device_warn.setText(deviceDetailBean.FaultName);
                }
            }

            // The click handler is attached whatever the row's visibility. It opens the danger
            // detail with the record's TitleID and the device type.
            rl_see_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, DangerDetailActivity.class);
                    intent.putExtra("id", deviceDetailBean.TitleID);
                    intent.putExtra("deviceTypeID", deviceListBean.type);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * The panel's views exist only after this inflation, so displayEleUi must call it before
     * touching any tv_* panel field or rl_see_detail.
     */
    private void initEleView() {
        View inflate = viewstub.inflate();
        rl_see_detail = inflate.findViewById(R.id.rl_see_detail);
        tv_temp = inflate.findViewById(R.id.tv_temp);
        tv_temp_limit = inflate.findViewById(R.id.tv_temp_limit);
        tv_voltage = inflate.findViewById(R.id.tv_voltage);
        tv_voltage_limit = inflate.findViewById(R.id.tv_voltage_limit);
        tv_electric = inflate.findViewById(R.id.tv_electric);
        tv_electric_limit = inflate.findViewById(R.id.tv_electric_limit);
        tv_electric_leakage = inflate.findViewById(R.id.tv_electric_leakage);
        tv_electric_leakage_limit = inflate.findViewById(R.id.tv_electric_leakage_limit);
        tv_device_warn = inflate.findViewById(R.id.tv_device_warn);
    }

    /**
     * Unbinds the device on the server by device_id. The request is sent only when a list bean
     * with a non-empty serial is present.
     */
    private void equipmentUnty() {
        showLoading();
        if (deviceListBean != null && !TextUtils.isEmpty(deviceListBean.device_sn)) {
            HttpUtil.requestForHt().equipmentUnty(UserHelper.getToken(),
                    UserHelper.getSid(), deviceListBean.device_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseHttpResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseHttpResult result) {
                            cancelLoading();
                            // Code 0 posts MyDeviceEvent so device lists can refresh; this
                            // activity's own subscriber receives it too, and that also calls
                            // finish.
                            if (result.code == 0) {
                                EventBus.getDefault().post(new MyDeviceEvent());
                                T.showShort(context, "处理成功");
                                if (type == 1) {
                                    WisdomOpenActivity.instance.finish();
                                }
                                finish();
                            } else {
                                // A non-zero code shows the server's message and leaves the page
                                // open.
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

    }

    /**
     * Sends a control state for this device; it needs mDeviceId, which exists only after the
     * detail request succeeds.
     */
    private void controlRQ(String state) {
        if (TextUtils.isEmpty(mDeviceId)) {
            showToast("设备异常，请重新加载此页");
            return;
        }
        showLoading();
        HttpUtil.request()
                .controlRQByDevId(UserHelper.getToken(), UserHelper.getSid(),
                        mDeviceId, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult result) {
                        cancelLoading();
                        // Unlike the other requests, a non-zero code here shows a generic failure
                        // toast rather than the server's message.
                        if (result.code == 0) {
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

    private void showWarnDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否删除设备？");
        builder.setTitle("提示");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Deletion takes the Bluetooth reset path only when the type contains 0A01 and
                // getDetail has already stored lock detail. If that detail is absent, because the
                // request has not returned or gave no data, a plain server unbind is used. The
                // Bluetooth path stops at a toast when Bluetooth is off.
                if (deviceListBean.type.contains("0A01")) {
                    if (lockDetailBean != null) {
                        if (!ICINLock.Companion.getInstance().isBluetoothEnable()) {
                            CommonUtils.showToastShort(context, "请打开蓝牙");
                            return;
                        }
                        scanDevices();
                    } else {
                        equipmentUnty();
                    }
                } else {
                    equipmentUnty();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any MyDeviceEvent closes this page, including the one posted after its own successful
     * unbind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMyDevice(MyDeviceEvent messageEvent) {
        finish();
    }

    /**
     * Loading is cleared only in onError and onComplete, not in onNext. A non-zero code shows the
     * server message but keeps the page open with empty fields.
     */
    private void getDeviceDetail() {
        showLoading();
        new DeviceDetailHelper().request(deviceListBean.device_id, deviceListBean.type, new Observer<BaseHttpResult<DeviceDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseHttpResult<DeviceDetailBean> result) {
                if (result.code == 0 && result.data != null) {
                    deviceDetailBean = result.data;
                    displayUi();
                } else {
                    T.showShort(context, result.msg);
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
     * Stays null until getDetail gets code 0; scanDevices and resetLock read it, and
     * showWarnDialog checks it before they are reached.
     */
    private LockDetailBean lockDetailBean = null;

    /**
     * Fetches the lock record by locker id and device id. A non-zero code shows the message and
     * closes the page. The error handler does nothing, which leaves lockDetailBean null, so
     * deletion then uses the plain server unbind.
     */
    private void getDetail() {
        HttpUtil.requestForHt().getLockDetail(UserHelper.getToken(), UserHelper.getSid(),
                deviceListBean.getLockerID(), deviceListBean.getDevice_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<LockDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<LockDetailBean> result) {
                        Log.e("结果", "" + result.code);
                        if (result.code == 0) {
                            lockDetailBean = result.data;
                        } else {
                            T.showShort(context, result.msg);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Both buttons only dismiss the dialog; the user must start deletion again to retry the scan.
     */
    private void showLyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("扫描不到设备，请确定在设备附近以及手机蓝牙打开并允许应用获取蓝牙权限");
        builder.setTitle("提示");
        builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Loading is shown here and cleared by whichever later step fails: no match in the scan, a
     * failed connect, or a rejected reset. On full success, unregistLock clears it.
     */
    private void scanDevices() {
        showLoading();
        // A mac cached from an earlier scan skips scanning; an existing connection goes straight
        // to reset.
        if (!TextUtils.isEmpty(mac)) {
            if (ICINLock.Companion.getInstance().isConnected(mac)) {
                resetLock();
            } else {
                connectDevice(mac);
            }
            return;
        }
        ICINLock.Companion.getInstance().scanDevices(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean b) {

            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // The device whose name starts with this lock's id is taken, and the scan stops.
                // Other locks nearby are passed over.
                if (bleDevice.getName() != null && bleDevice.getName().startsWith(lockDetailBean.getLockerID())) {
                    ICINLock.Companion.getInstance().cancelScan();
                    mac = bleDevice.getMac();
                    if (ICINLock.Companion.getInstance().isConnected(mac)) {
                        resetLock();
                    } else {
                        connectDevice(mac);
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> list) {
                // Loading is cleared here only when this lock was not seen. On a match, the
                // connect or reset path owns the loading state.
                if (list == null || list.size() <= 0) {
                    cancelLoading();
                    showLyDialog();
                } else {
                    // Only the first device is logged; the loop below rechecks the whole list for
                    // this lock's name prefix.
                    LogUtils.e("devicelist", list.size() + "---" + list.get(0).getMac());
                    boolean isCan = false;
                    for (BleDevice bleDevice : list) {
                        if (bleDevice.getName() != null && bleDevice.getName().startsWith(lockDetailBean.getLockerID())) {
                            isCan = true;
                        }
                    }
                    // If onScanning already matched, isCan is true and nothing happens here,
                    // because the connect or reset step is in progress.
                    if (!isCan) {
                        cancelLoading();
                        showLyDialog();
                    }
                }
            }
        });
    }

    /**
     * Either callback path ends in resetLock when a link to the mac exists, so a failure report
     * for an already open connection still proceeds.
     */
    private void connectDevice(final String mac) {
        ICINLock.Companion.getInstance().connect(mac, new BleConnectCallback() {

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException e) {
                LogUtils.e("connectfail", "" + e.toString());
                if (ICINLock.Companion.getInstance().isConnected(mac)) {
                    resetLock();
                } else {
                    cancelLoading();
                    CommonUtils.showToastShort(context, "操作失败，请重试。");
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt bluetoothGatt, int i) {
                resetLock();
            }

            // No action on disconnect; after a successful reset, disconnectAll ends the link
            // deliberately.
            @Override
            public void onDisConnected(boolean b, BleDevice bleDevice, BluetoothGatt bluetoothGatt, int i) {

            }
        });
    }

    /**
     * Builds the reset from four lock detail values: lock id, key id, super admin id and auth key.
     * lockDetailBean is non-null here because showWarnDialog checks it before scanning.
     */
    private void resetLock() {
        ResetLockRequest resetLockRequest = new ResetLockRequest();
        resetLockRequest.setLockId(lockDetailBean.getLockerID());
        resetLockRequest.setKeyId(lockDetailBean.getKeyId());
        resetLockRequest.setSuperAdminId(lockDetailBean.getLockerSuperAdminId());
        resetLockRequest.setAuthKey(lockDetailBean.getAuthKey());
        ICINLock.Companion.getInstance().send(resetLockRequest, new BleSendCallback() {

            @Override
            public void onResponse(byte b, AbsResponse absResponse) {
                LogUtils.e("resetb", b + "---");
                // Only status 0 goes on to clear the key, disconnect and unregister. Any other
                // status hides the loading and shows a failure message.
                if (b == 0) {
                    // The private key is cleared and all links are closed before the server is
                    // told. If the server step later fails, the lock has still been reset on the
                    // device.
                    ICINLock.Companion.getInstance().clearPrivateKey(lockDetailBean.getLockerID());
                    ICINLock.Companion.getInstance().disconnectAll();
                    unregistLock();
                } else {
                    cancelLoading();
                    CommonUtils.showToastShort(context, "操作失败，请重试。");
                }
            }
        });
    }

    /**
     * Unregisters the lock on the server by locker id. On code 0 it chains to equipmentUnty, which
     * shows loading again and unbinds the device record, finishing the page on success.
     */
    private void unregistLock() {
        HttpUtil.requestForHt().unregistLock(UserHelper.getToken(), UserHelper.getSid(), lockDetailBean.getLockerID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult result) {
                        // Loading is cleared before equipmentUnty starts its own, so the two
                        // indicators do not overlap.
                        cancelLoading();
                        if (result.code == 0) {
                            equipmentUnty();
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
}
