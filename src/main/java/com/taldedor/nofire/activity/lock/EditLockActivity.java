/*
 * Edits and deletes one lock device. onCreate reads the "bean" and "device" extras, then getData
 * loads the server detail into detailBean, and setLayout copies it into the views. Save sends the
 * address, position and name. Each notification checkbox sends its own request as soon as the user
 * taps it. Delete runs as a chain: confirm dialog, Bluetooth check, scanDevices, connectDevice,
 * resetLock, unregistLock, then equipmentUnty. Each step starts the next only on success. All
 * requests share one loading dialog through showLoading and cancelLoading.
 */
package com.taldedor.nofire.activity.lock;

import android.app.AlertDialog;
import android.bluetooth.BluetoothGatt;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.DeviceLinkageActivity;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.base.LoadingView;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.ElectricDetailBean;
import com.taldedor.nofire.bean.lock.LockDetailBean;
import com.taldedor.nofire.fragment.AddressDialogFragment;
import com.taldedor.nofire.fragment.ElectricAlterDevicePhoneCallNumDialogFragment;
import com.taldedor.nofire.fragment.ElectricAlterDevicePushTimeDialogFragment;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.CommonUtils;
import com.taldedor.nofire.util.LogUtils;
import com.taldedor.nofire.util.T;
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

/************************************************************
 * @ desc 编辑设备Activity
 *
 ***********************************************************/

public class EditLockActivity extends BaseActivity {

    private RelativeLayout rlAddress, rlPushTime, rlPushTelNum;
    private Button btnDelete, btnSave;
    LoadingView dialog;
    private CheckBox checkboxPush, checkboxNote, checkboxPhone;
    private EditText et_install_position, etName;
    private TextView tv_address, tvStartTime, tvEndTime, tvPushPhoneNum;
    private TextView tv_device_num, tvEndDate;
    private EditLockActivity activity;
    /**
     * Push frequency from the last successful getData, passed on to the phone-number dialog. It
     * stays "" until a load succeeds, and it can become null if the server leaves it out.
     */
    private String hz = "";
    private TextView tvDeviceLinkage, tvBianHao;
    /**
     * Read from the "bean" extra. It is used only on the delete path: its locker id is the
     * Bluetooth name prefix searched for and the id unregistered on the server, and its key id,
     * super admin id and auth key go into the reset request.
     */
    private LockDetailBean lockDetailBean;
    /**
     * Read from the "device" extra. It supplies mDeviceId, the id unbound in equipmentUnty and the
     * serial number passed to the linkage screen.
     */
    private DeviceListBean device;
    /*
     * 安装地址 addressID
     */
    private String addressId = null;
    /**
     * Stays null until getData gets code 0. save() refuses to run while it is null.
     */
    private ElectricDetailBean detailBean;
    /**
     * Device id taken from the "device" extra in onCreate. It is used by getData, setNoticeType
     * and both settings dialogs.
     */
    private String mDeviceId;
    /**
     * Bluetooth address of the matched lock, empty until a scan finds it. Once set, later delete
     * attempts skip scanning and go straight to connect or reset.
     */
    private String mac = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_lock);
        activity = this;
        initTitleBar("编辑设备", R.id.titlebar);
        tv_address = findViewById(R.id.tv_address);
        rlAddress = findViewById(R.id.rl_address);
        rlPushTime = findViewById(R.id.rlPushTime);
        tvStartTime = findViewById(R.id.tvStartTime);
        tvEndTime = findViewById(R.id.tvEndTime);

        tvBianHao = findViewById(R.id.tv_device_num);

        tvEndDate = findViewById(R.id.tvEndDate);
        et_install_position = findViewById(R.id.et_install_position);
        tvPushPhoneNum = findViewById(R.id.tvPushPhoneNum);
        rlPushTelNum = findViewById(R.id.rlPushTelNum);
        etName = findViewById(R.id.etName);
        checkboxPush = findViewById(R.id.checkboxPush);
        checkboxNote = findViewById(R.id.checkboxNote);
        checkboxPhone = findViewById(R.id.checkboxPhone);

        lockDetailBean = (LockDetailBean) getIntent().getSerializableExtra("bean");

        // The very next line dereferences device, so the caller must always supply the "device"
        // extra. lockDetailBean, by contrast, is first read only after the user confirms a delete.
        device = (DeviceListBean) getIntent().getSerializableExtra("device");

        mDeviceId = device.getDevice_id();

        initUi();

        btnDelete = findViewById(R.id.btnDelete);
        btnSave = findViewById(R.id.btnSave);

        rlPushTime.setOnClickListener(onSingleClickListener);
        btnDelete.setOnClickListener(onSingleClickListener);
        btnSave.setOnClickListener(onSingleClickListener);
        rlPushTelNum.setOnClickListener(onSingleClickListener);
        tv_address.setOnClickListener(onSingleClickListener);
        rlAddress.setOnClickListener(onSingleClickListener);

        // These listeners are attached before getData. The setChecked calls in setLayout therefore
        // reach onCheckedChangeListener, which drops them through its isPressed guard.
        checkboxPush.setOnCheckedChangeListener(onCheckedChangeListener);
        checkboxNote.setOnCheckedChangeListener(onCheckedChangeListener);
        checkboxPhone.setOnCheckedChangeListener(onCheckedChangeListener);
        tvDeviceLinkage = findViewById(R.id.tv_device_linkage);
        tvDeviceLinkage.setOnClickListener(onSingleClickListener);
        getData();
    }

    /**
     * Fetches the detail for mDeviceId. On code 0 it stores detailBean and calls setLayout; on any
     * other code it shows the server message. It is also called again after the phone number
     * changes, to refresh every view.
     */
    private void getData() {
        if (TextUtils.isEmpty(mDeviceId)) {
            showToast("该设备异常，请重新加载此页");
            return;
        }

        showLoading();
        HttpUtil.request().getElectricDetail(UserHelper.getToken(), UserHelper.getSid(), mDeviceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult<ElectricDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseHttpResult<ElectricDetailBean> baseHttpResult) {
                // cancelLoading runs in onNext, onError and onComplete. Because cancelLoading
                // checks isShowing first, the second call after onNext does nothing.
                cancelLoading();
                if (baseHttpResult.code == 0) {
                    detailBean = baseHttpResult.getData();
                    setLayout(detailBean);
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
     * Fills the views from a loaded detail, and does nothing when given null. An empty name,
     * serial or expiry date shows as "----". For example, a blank device name puts "----" into
     * etName, which then passes Save's non-empty check and is sent as the name.
     */
    private void setLayout(ElectricDetailBean detailBean) {
        if (detailBean == null) {
            return;
        }

        String deviceName = TextUtils.isEmpty(detailBean.getDeviceName()) ? "----" : detailBean.getDeviceName();
        String deviceSn = TextUtils.isEmpty(detailBean.getDevice_sn()) ? "----" : detailBean.getDevice_sn();
        String expiryDate = TextUtils.isEmpty(detailBean.getExpiryDate()) ? "----" : detailBean.getExpiryDate();

        String msgPush = detailBean.getMsgPush();
        String msgNote = detailBean.getMsgNote();
        String msgPhone = detailBean.getMsgPhone();
        String pushStartTime = detailBean.getPushStartTime();
        String pushEndTime = detailBean.getPushEndTime();
        String callPhoneNum = detailBean.getCallPhoneNum();
        hz = detailBean.getPushfrequency();
        // 设备名称
        etName.setText(deviceName);
        // 设备编号
        tvBianHao.setText(deviceSn);
        // 过期日期
        tvEndDate.setText(expiryDate);
        //安装地址
        tv_address.setText(detailBean.getAddress());
        et_install_position.setText(detailBean.getPosition());
        // Save requires this id to be non-empty, so a device with no server address can only be
        // saved after one is picked.
        addressId = detailBean.getAddressID();

        // A flag counts as on when its string contains "1" anywhere. For example, "1" gives
        // checked, while "0", "" or null give unchecked.
        if (!TextUtils.isEmpty(msgPush) && msgPush.contains("1")) {
            checkboxPush.setChecked(true);
        } else {
            checkboxPush.setChecked(false);
        }

        if (!TextUtils.isEmpty(msgNote) && msgNote.contains("1")) {
            checkboxNote.setChecked(true);
        } else {
            checkboxNote.setChecked(false);
        }

        if (!TextUtils.isEmpty(msgPhone) && msgPhone.contains("1")) {
            checkboxPhone.setChecked(true);
        } else {
            checkboxPhone.setChecked(false);
        }

        // An empty time or phone number leaves whatever text the layout already shows.
        if (!TextUtils.isEmpty(pushStartTime)) {
            tvStartTime.setText(pushStartTime);
        }

        if (!TextUtils.isEmpty(pushEndTime)) {
            tvEndTime.setText(pushEndTime);
        }

        if (!TextUtils.isEmpty(callPhoneNum)) {
            tvPushPhoneNum.setText(callPhoneNum);
        }
    }

    private void save() {
        // detailBean is set only after getData succeeds. Until then, or after a failed load,
        // save stops here. The device id sent comes from detailBean, not mDeviceId.
        if (detailBean == null) {
            showToast("该设备异常，请重新加载此页");
            return;
        }
        // Sends the current address id plus the position and name as typed. A success only shows a
        // toast and does not reload the detail, so the views keep the user's input.
        HttpUtil.request().UpdateDevAddress(UserHelper.getToken(), UserHelper.getSid(), detailBean.getDeviceId(), addressId, et_install_position.getText().toString(), etName.getText().toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        cancelLoading();
                        if (baseHttpResult.code == 0) {
                            T.showShort(context, "成功");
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


    //监听
    private BaseActivity.OnSingleClickListener onSingleClickListener = new BaseActivity.OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            // Routes a click by view id. Only the listed ids act; every other view falls through
            // the switch untouched.
            switch (v.getId()) {
                case R.id.rl_address:
                    // The picked address only updates addressId and the shown area. Nothing is
                    // sent to the server until Save.
                    AddressDialogFragment fragment = AddressDialogFragment.newInstance(new AddressDialogFragment.SeleteAddress() {
                        @Override
                        public void seleted(AddressBean item) {
                            addressId = item.getAddress_id();
                            tv_address.setText(item.getAddress_area());
                        }
                    });
                    FragmentManager manager = EditLockActivity.this.getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    // The fragment is tagged with the listener's class simple name.
                    // commitAllowingStateLoss lets the commit go ahead even after the activity
                    // state is saved, so the dialog may be lost on restore instead of throwing.
                    transaction.add(fragment, this.getClass().getSimpleName());
                    transaction.commitAllowingStateLoss();
                    break;
                case R.id.rlPushTelNum:
                    // Opens the phone-number dialog with the shown number, the device id and hz.
                    // On success, phoneCallNumLister updates the view and reloads.
                    ElectricAlterDevicePhoneCallNumDialogFragment.newInstance(tvPushPhoneNum.getText().toString(), mDeviceId, hz, phoneCallNumLister).show(getSupportFragmentManager(), "AlterPhoneCallNumDialog");
                    break;
                case R.id.btnSave:
                    // The checks run in order: address, then position, then name. The first empty
                    // one shows a toast and stops the save.
                    if (TextUtils.isEmpty(addressId)) {
                        showToast("请选择地址");
                        return;
                    }

                    if (TextUtils.isEmpty(et_install_position.getText().toString())) {
                        showToast("安装位置为空");
                        return;
                    }

                    if (TextUtils.isEmpty(etName.getText().toString())) {
                        showToast("设备名称为空");
                        return;
                    }

                    save();
                    break;
                case R.id.btnDelete:
                    // Deleting needs the user's confirmation first, and then the whole Bluetooth
                    // and server chain that starts in showWarnDialog.
                    showWarnDialog();
                    break;
                case R.id.rlPushTime:
                    // Passes the shown start and end times. pushTimeListener writes back whatever
                    // the dialog saved.
                    ElectricAlterDevicePushTimeDialogFragment.newInstance(tvStartTime.getText().toString(),
                            tvEndTime.getText().toString(), mDeviceId, pushTimeListener)
                            .show(getSupportFragmentManager(), "AlterPushTimeDialog");
                    break;
                case R.id.tv_device_linkage:
                    startActivity(new Intent(context, DeviceLinkageActivity.class)
                            .putExtra("deviceId", mDeviceId)
                            .putExtra("device_sn", device.getDevice_sn()));
                    break;
            }
        }
    };

    /**
     * Each change a user makes is sent at once through setNoticeType. The notice type is 1 for
     * push, 2 for note and 3 for phone; the operation is 1 for on and 0 for off. For example,
     * unticking checkboxPhone sends (3, 0).
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // setLayout calls setChecked on all three boxes on every load. Without this check,
            // each getData would send three notice requests back to the server.
            if (!buttonView.isPressed()) { // 如果不是用户手动点击
                return; // 不做处理
            }

            switch (buttonView.getId()) {
                case R.id.checkboxNote:
                    if (isChecked) {
                        setNoticeType(2, 1);
                    } else {
                        setNoticeType(2, 0);
                    }
                    break;
                case R.id.checkboxPhone:
                    if (isChecked) {
                        setNoticeType(3, 1);
                    } else {
                        setNoticeType(3, 0);
                    }
                    break;
                case R.id.checkboxPush:
                    if (isChecked) {
                        setNoticeType(1, 1);
                    } else {
                        setNoticeType(1, 0);
                    }
                    break;
            }
        }
    };

    //设置推送 短信 电话提醒
    private void setNoticeType(int notice_type, int operate_type) {
        // On a failed request only the message is shown. The checkbox keeps the state the user
        // gave it until the next getData rewrites it from the server.
        if (TextUtils.isEmpty(mDeviceId)) {
            showToast("该设备异常，请重新加载此页");
            return;
        }

        showLoading();
        HttpUtil.request().setNoticeType(UserHelper.getToken(), UserHelper.getSid(), mDeviceId, notice_type, operate_type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        cancelLoading();
                        if (baseHttpResult.code == 0) {
                            showToast("成功");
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

    //推送时间段改变监听
    private ElectricAlterDevicePushTimeDialogFragment.OnUpdateSucessListener pushTimeListener = new ElectricAlterDevicePushTimeDialogFragment.OnUpdateSucessListener() {
        @Override
        public void onUpdateSucess(String startTime, String endTime) {
            tvStartTime.setText(startTime);
            tvEndTime.setText(endTime);
        }
    };

    //推送号码改变监听
    private ElectricAlterDevicePhoneCallNumDialogFragment.OnUpdateSucessListener phoneCallNumLister = new ElectricAlterDevicePhoneCallNumDialogFragment.OnUpdateSucessListener() {
        @Override
        public void onUpdateSucess(String content) {
            tvPushPhoneNum.setText(content);
            // Reloading rewrites every view from the server, including the number just set above,
            // and refreshes hz for the next dialog.
            getData();
        }

    };

    /**
     * The last delete step: it unbinds the device id through requestForHt. On code 0 it sets
     * result code 100 and closes both this screen and the one held in LockDetailActivity.activity,
     * so that field must still hold a live activity.
     */
    private void equipmentUnty() { // 设备解绑
        showLoading();
        HttpUtil.requestForHt().equipmentUnty(UserHelper.getToken(), UserHelper.getSid(), device.getDevice_id()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseHttpResult result) {
                cancelLoading();
                if (result.code == 0) {
                    T.showShort(context, "处理成功");
                    setResult(100);
                    LockDetailActivity.activity.finish();
                    finish();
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
     * The positive button checks Bluetooth first. If Bluetooth is off, it shows a toast and the
     * chain stops before any loading dialog appears.
     */
    private void showWarnDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否删除设备？");
        builder.setTitle("提示");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!ICINLock.Companion.getInstance().isBluetoothEnable()) {
                    CommonUtils.showToastShort(context, "请打开蓝牙");
                    return;
                }
                scanDevices();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });
        builder.create().show();
    }

    /**
     * Shown when no nearby Bluetooth device's name starts with this lock's id. Both buttons only
     * dismiss it.
     */
    private void showLyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("扫描不到设备，请确定在设备附近以及手机蓝牙打开并允许应用获取蓝牙权限");
        builder.setTitle("提示");
        builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Shows the loading dialog before any Bluetooth work. Every failure branch further along the
     * chain is responsible for cancelling it.
     */
    private void scanDevices() {
        showLoading();
        // A mac cached from an earlier attempt skips the scan. Example: a first attempt finds the
        // lock but the reset fails; the retry connects to the saved mac directly.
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
            public void onScanFinished(List<BleDevice> foundDevices) {
                // Matches are handled in onScanning. This method only detects that the scan ended
                // without one. For example, if three devices are found and none has a name
                // starting with the locker id, isLy stays false and the dialog appears. If a match
                // is present, nothing happens here.
                if (foundDevices != null && foundDevices.size() > 0) {
                    LogUtils.e("devicelist", foundDevices.size() + "---" + foundDevices.get(0).getMac());
                    boolean isLy = false;
                    // The loop does not stop early; it only records whether any device matched.
                    for (BleDevice device : foundDevices) {
                        if (device.getName() != null && device.getName().startsWith(lockDetailBean.getLockerID())) {
                            isLy = true;
                        }
                    }
                    if (!isLy) {
                        cancelLoading();
                        showLyDialog();
                    }
                } else {
                    cancelLoading();
                    showLyDialog();
                }
            }

            @Override
            public void onScanStarted(boolean success) {
            }

            // The device whose name starts with this lock's id stops the scan and becomes the
            // target. Its mac is saved for later attempts.
            @Override
            public void onScanning(BleDevice result) {
                if (result.getName() != null && result.getName().startsWith(lockDetailBean.getLockerID())) {
                    ICINLock.Companion.getInstance().cancelScan();
                    mac = result.getMac();
                    if (ICINLock.Companion.getInstance().isConnected(mac)) {
                        resetLock();
                    } else {
                        connectDevice(mac);
                    }
                }
            }
        });
    }

    /**
     * Connects to mac and calls resetLock on success. On failure, it rechecks isConnected, because
     * the link may already be up. Only when it is not connected does it cancel the loading dialog
     * and ask the user to retry.
     */
    private void connectDevice(String mac) {
        ICINLock.Companion.getInstance().connect(mac, new BleConnectCallback() {

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                LogUtils.e("connectfail", exception.toString() + "");
                if (ICINLock.Companion.getInstance().isConnected(mac)) {
                    resetLock();
                } else {
                    cancelLoading();
                    CommonUtils.showToastShort(context, "操作失败，请重试。");
                }

            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                resetLock();
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            }
        });
    }

    /**
     * Sends a reset carrying the four credentials from lockDetailBean. Error code 0 means the lock
     * hardware accepted the reset. Any other code shows a failure toast, and the server records
     * are left as they were.
     */
    private void resetLock() {
        ResetLockRequest resetLockRequest = new ResetLockRequest();
        resetLockRequest.setLockId(lockDetailBean.getLockerID());
        resetLockRequest.setKeyId(lockDetailBean.getKeyId());
        resetLockRequest.setSuperAdminId(lockDetailBean.getLockerSuperAdminId());
        resetLockRequest.setAuthKey(lockDetailBean.getAuthKey());
        ICINLock.Companion.getInstance().send(resetLockRequest, new BleSendCallback() {
            @Override
            public void onResponse(byte errorCode, AbsResponse response) {
                LogUtils.e("resetb", errorCode + "---");
                if (errorCode == (byte) 0) {
                    //硬件解绑成功
                    ICINLock.Companion.getInstance().clearPrivateKey(lockDetailBean.getLockerID());
                    ICINLock.Companion.getInstance().disconnectAll();
                    unregistLock();
                } else {
                    T.showShort(EditLockActivity.this, "门锁硬件解绑失败");
                    cancelLoading();
                }
            }
        });
    }

    /**
     * Unregisters the lock id on the server and calls equipmentUnty only on code 0. The
     * showLoading here cancels and re-shows the dialog that is still up from the Bluetooth steps.
     */
    private void unregistLock() {
        showLoading();
        HttpUtil.requestForHt().unregistLock(UserHelper.getToken(), UserHelper.getSid(), lockDetailBean.getLockerID()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult result) {
                        cancelLoading();
                        if (result.code == 0) {
                            //解绑成功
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

    private void initUi() {

    }

    /**
     * Reuses one non-cancelable LoadingView, created on first use. If it is already showing, it is
     * cancelled and shown again, so overlapping requests leave a single dialog. Nothing is shown
     * once the activity is finishing.
     */
    @Override
    public void showLoading() {
        if (isFinishing()) return;
        if (dialog == null) {
            dialog = new LoadingView(this, R.style.CustomAlertDialog, true);

            dialog.setCancelable(false);
        }
        if (dialog.isShowing()) {
            dialog.cancel();
        }
        dialog.show();
    }

    @Override
    public void cancelLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
