/*
 * Binds a device number to one of the user's addresses, or, when a DeviceListBean arrives under
 * the "bean" extra, works on that already bound device and offers to unbind it. The number comes
 * from typing or a QR scan, the address from AddressDialogFragment, and the contacts of that
 * address come from getMyContact into peopleAdapter. On submit, a number that shows the lock id
 * row goes straight to requestData; any other number first asks the server for its type in
 * checkDeviceType, which picks requestData, getBDUserByDevNum or one of two Wi-Fi setup screens.
 * After a lock is bound, a BLE chain runs: scanDevices, connectDevice, getRegistParams,
 * getAuthKey, getImei and registLock, with several failure paths calling qx or resetLock. The
 * fields lockId, mac and devid carry state from one step of that chain to the next.
 */
package com.taldedor.nofire.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.electric.ElectricDevicesAddWifiActivity;
import com.taldedor.nofire.adapter.PeopleAdapter;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.base.LoadingView;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.BindResultBean;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.DeviceType;
import com.taldedor.nofire.bean.QRDeviceInfo;
import com.taldedor.nofire.bean.UserInfo;
import com.taldedor.nofire.bean.lock.RegistLockParamsBean;
import com.taldedor.nofire.eventbean.DeleteAddressEvent;
import com.taldedor.nofire.eventbean.MyDeviceEvent;
import com.taldedor.nofire.eventbean.MyHelperEvent;
import com.taldedor.nofire.fragment.AddressDialogFragment;
import com.taldedor.nofire.fragment.EZBindDeviceFaildDialogFragment;
import com.taldedor.nofire.fragment.EZBindDeviceSucceedDialogFragment;
import com.taldedor.nofire.fragment.MyHelperFragment;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.CommonUtils;
import com.taldedor.nofire.util.GsonUtils;
import com.taldedor.nofire.util.LogUtils;
import com.taldedor.nofire.util.PrefUtils;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.util.TimeUtils;
import com.taldedor.nofire.widget.PermissionApplyDialog;
import com.taldedor.nofire.widget.TitleBar;
import com.ixrirex.fastble.callback.BleScanCallback;
import com.ixrirex.fastble.data.BleDevice;
import com.ixrirex.fastble.exception.BleException;
import com.ixrirex.liblock.ICINLock;
import com.ixrirex.liblock.listener.BleConnectCallback;
import com.ixrirex.liblock.listener.BleSendCallback;
import com.ixrirex.liblock.request.AddUserRequest;
import com.ixrirex.liblock.request.ReadLockInfoRequest;
import com.ixrirex.liblock.request.ResetLockRequest;
import com.ixrirex.liblock.response.AbsResponse;
import com.ixrirex.liblock.response.AddUserResponse;
import com.ixrirex.liblock.response.ReadLockInfoResponse;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on inherited members that this class does not declare: titlebar, context, initTitleBar,
 * showToast and showLoading. It overrides cancelLoading so that it works on this class's own
 * LoadingView.
 */
public class BindDeviceActivity extends BaseActivity {
    public static final String TAG = "BindDeviceActivity";
    /**
     * Request code for the title bar scanner; its result fills the device number field. The
     * permission request codes, 100 and 101, are a separate set checked in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_QCODE = 601;
    /**
     * Request code for the scanner opened by the lock scan icon; its result fills the lock id
     * field instead of the device number.
     */
    private static final int REQUEST_CODE_LOCKID = 611;
    private EditText etLockId;
    private ImageView imageLockScan;
    private RecyclerView ry_people;
    private EditText et_position, et_deviceId, et_deviceName;
    private TextView tv_people;
    private TextView tv_selete_address;
    private LinearLayout ll_people;
    /**
     * A non-null value puts the screen in edit mode. The id and name fields are locked, a delete
     * action replaces the scan action, and checkDeviceType sends known types to getBDUserByDevNum
     * instead of requestData.
     */
    DeviceListBean deviceBean;
    PeopleAdapter peopleAdapter;
    /**
     * Stays null until an address is picked and goes back to null when deleteAddressEvent reports
     * that address. The value "1234567890" is rejected as no address by getUsersByAddressId,
     * requestData, getBDUserByDevNum and getEZBDUserByDevNum.
     */
    private String addressId = null;
    /**
     * Set from validateCode in every successful type lookup and passed to EZDevicesAddWifiActivity
     * together with YsDevNum.
     */
    private String verification = null;
    /**
     * Cleared when a device comes in through the intent, and passed on to both Wi-Fi setup
     * activities.
     */
    private boolean mIsFirstBind = true;
    private Spinner spinner;
    private LinearLayout layoutLockId;//手动输入门锁id
    private LinearLayout layoutInputPass;//手动输入断路器密码
    private EditText etDevicePass;//手动输入断路器密码
    /**
     * Holds the latest address list from getMyContact. It is null until the first successful load,
     * and getUsersByAddressId returns null while it is null.
     */
    List<AddressBean> addressBeans;
    /**
     * Created on first use by showLoadings and reused after that, so one dialog serves the whole
     * bind flow.
     */
    LoadingView dialog;
    /**
     * Set by onClick to "ICIN_" plus the typed lock id, and reset to "" when qx's unbind succeeds.
     * It is the name prefix matched during the BLE scan, the id put into every lock request, and
     * the value sent with bindDevice.
     */
    private String lockId = "";
    /**
     * BLE address of the lock whose advertised name matched lockId. It stays empty until a scan
     * finds a match.
     */
    private String mac = "";
    /**
     * Server device id of the bound lock. requestData replaces it with the bind result and also
     * stores it in preferences under "devid". getRegistParams and qx send it, so it must be set
     * before the BLE chain starts.
     */
    private String devid = "dev166294503825450";


    /**
     * Starts the screen without the "bean" extra, so it opens in first-bind mode.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BindDeviceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        // Registration lets refreshMyHelper and deleteAddressEvent receive events; onDestroy
        // unregisters so the bus does not keep a finished activity.
        EventBus.getDefault().register(this);
        deviceBean = (DeviceListBean) getIntent().getSerializableExtra("bean");
        addClass();
        initView();
        // Must run after initView, because it uses et_deviceId and titlebar, which initView
        // creates. Setting the id text also fires the id watcher. That watcher may put a default
        // name, but the following setText replaces it with the stored name.
        initDataAndUiIfHasDevice();
        initData();
    }

    private void initDataAndUiIfHasDevice() {
        if (deviceBean == null) return;
        mIsFirstBind = false;
        et_deviceId.setEnabled(false);
        et_deviceName.setEnabled(false);
        et_deviceId.setText(deviceBean.device_sn);
        et_deviceName.setText(deviceBean.name);
        // Removes the scan icon added in initView, so a bound device cannot be rescanned; the
        // delete action then leads to equipmentUnty.
        titlebar.removeAllActions();
        titlebar.addAction(new TitleBar.TextAction("删除") {
            @Override
            public void performAction(View view) {
                equipmentUnty();
            }
        });
    }

    private void initView() {
        initTitleBar("绑定设备", R.id.titlebar);
        titlebar.addAction(new TitleBar.ImageAction(R.drawable.saoyisao) {
            @Override
            public void performAction(View view) {
                // From API 23 the camera permission is checked at runtime. When it is missing, an
                // explanation dialog asks first, and its request uses code 100, whose grant opens
                // the scanner from onRequestPermissionsResult. Older versions open the scanner
                // directly.
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    if (ActivityCompat.checkSelfPermission(BindDeviceActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        PermissionApplyDialog.show(BindDeviceActivity.this, "扫码功能需用到相机进行扫码，是否允许应用请求手机的相机权限？", new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(BindDeviceActivity.this, new String[]{Manifest.permission.CAMERA}, 100);
                            }
                        });
                    } else {
                        Intent intent = new Intent(BindDeviceActivity.this, CaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_QCODE);
                    }
                } else {
                    Intent intent = new Intent(BindDeviceActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_QCODE);
                }
            }
        });
        // Both submit buttons and the lock scan icon are handled by this activity's onClick
        // switch.
        findViewById(R.id.bt_submit).setOnClickListener(this);
        findViewById(R.id.bt_submit1).setOnClickListener(this);
        findViewById(R.id.ll_address).setOnClickListener(this);
        tv_people = (TextView) findViewById(R.id.tv_people);
        ll_people = (LinearLayout) findViewById(R.id.ll_people);
        ry_people = (RecyclerView) findViewById(R.id.ry_people);
        et_deviceId = (EditText) findViewById(R.id.et_deviceId);
        tv_selete_address = (TextView) findViewById(R.id.tv_selete_address);
        et_deviceName = (EditText) findViewById(R.id.et_deviceName);
        et_position = (EditText) findViewById(R.id.et_position);
        spinner = (Spinner) findViewById(R.id.spinner);
        layoutLockId = (LinearLayout) findViewById(R.id.layout_lockId);
        etLockId = (EditText) findViewById(R.id.et_lockId);
        layoutInputPass = (LinearLayout) findViewById(R.id.layout_input_pass);
        etDevicePass = (EditText) findViewById(R.id.et_device_pass);
        imageLockScan = (ImageView) findViewById(R.id.image_lock_scan);
        imageLockScan.setOnClickListener(this);
        // Starts empty. Tapping a contact opens MyHelperFragment for that contact and the
        // currently selected addressId, which may still be null.
        peopleAdapter = new PeopleAdapter(this, new ArrayList<>(), new PeopleAdapter.ChangePeopleInfo() {
            @Override
            public void change(UserInfo info) {
                MyHelperFragment.newInstance(info, addressId).show(getSupportFragmentManager(), "MyHelperFragment");
            }
        }, R.layout.item_people);
        ry_people.setLayoutManager(new LinearLayoutManager(this));
        ry_people.setAdapter(peopleAdapter);
        tv_selete_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking an address stores its id, shows its area text and reveals the contact
                // list. The list is then refilled with that address's contacts, or left empty when
                // the address list has not loaded yet.
                AddressDialogFragment dialogFragment = AddressDialogFragment.newInstance(new AddressDialogFragment.SeleteAddress() {
                    @Override
                    public void seleted(AddressBean item) {
                        addressId = item.getAddress_id();
                        tv_selete_address.setText(item.getAddress_area());
                        ll_people.setVisibility(View.VISIBLE);
                        peopleAdapter.clear();
                        List<UserInfo> configUser = getUsersByAddressId(addressId);
                        if (configUser != null)
                            peopleAdapter.addAll(configUser);
                    }
                });
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(dialogFragment, getClass().getSimpleName());
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // has been saved, instead of throwing; the dialog is then not restored if the
                // activity is recreated.
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
        tv_people.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens the contact editor; refreshMyHelper reloads the contacts whenever a
                // MyHelperEvent is posted.
                AddHelperActivity.startActivity(context);
            }
        });
        et_deviceId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String deviceId = s.toString();
                // The lock id row shows only for numbers starting with "0a01" or "0A01". For
                // example, "0A01F3" shows it, while "0a01" written as "0A01" in mixed case such as
                // "0a01" with a capital A only in the second letter does not match and hides it.
                if (!TextUtils.isEmpty(deviceId) && (deviceId.startsWith("0a01") || deviceId.startsWith("0A01"))) {
                    layoutLockId.setVisibility(View.VISIBLE);
                } else {
                    layoutLockId.setVisibility(View.GONE);
                }
                // For a number of at least four characters, a default name may be filled in. A
                // shorter or empty number hides the password row and clears the name, so
                // backspacing from "0307" to "030" removes both the name and the password row.
                if (!TextUtils.isEmpty(deviceId) && deviceId.length() >= 4) {
                    autoetAddressNameAfterScan(deviceId);
                } else {
                    layoutInputPass.setVisibility(View.GONE);
                    et_deviceName.setText("");
                }
            }
        });

        //限定密码可输入的字符
        etDevicePass.setKeyListener(new DigitsKeyListener() {

            @Override
            protected char[] getAcceptedChars() {
                // Only digits, ASCII letters and the symbols listed here can be typed. Other
                // characters, including space, are dropped by the listener.
                String str = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~!@#$%^&*()_+{}|:?\"<>/.,';\\][=-`";
                char[] data = str.toCharArray();
                return data;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 comes from the title bar scan. On grant it opens the scanner that fills the
        // device number.
        if (requestCode == 100) {// 请求权限 CAMERA code
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent1 = new Intent(BindDeviceActivity.this, CaptureActivity.class);
                startActivityForResult(intent1, REQUEST_CODE_QCODE);
            } else {
                T.showShort(context, "请打开权限");
            }

        } else if (requestCode == 101) {
            // Code 101 comes from the lock scan icon. A grant does not open the scanner here, so
            // the user has to tap the icon again.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                T.showShort(context, "请打开权限");
            }
        }
    }

    private void initData() {
        // Loads the address and contact list once at start; refreshMyHelper reloads it later.
        getMyContact();
    }

    /**
     * Returns the contacts of the first address whose id matches. It returns null when the list
     * has not loaded, when the id is empty or "1234567890", or when no address matches. For
     * example, with addresses "a1" and "a2", asking for "a2" returns a2's contacts and asking for
     * "a3" returns null.
     */
    private List<UserInfo> getUsersByAddressId(String addressId) {
        if (addressBeans == null) return null;
        List<UserInfo> userInfos = null;
        if (!TextUtils.isEmpty(addressId) && !"1234567890".equals(addressId)) {
            for (AddressBean addressBean : addressBeans) {
                if (addressId.equals(addressBean.getAddress_id())) {
                    userInfos = addressBean.getMyContact();
                    break;
                }
            }
        } else {
            return null;
        }
        return userInfos;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                // A visible lock id row means a lock number. It needs Bluetooth on, and it skips
                // the server type lookup by going straight to requestData.
                if (layoutLockId.getVisibility() == View.VISIBLE) {
                    if (!ICINLock.Companion.getInstance().isBluetoothEnable()) {
                        CommonUtils.showToastShort(this, "请打开蓝牙");
                        return;
                    }
                    // The lock id is trimmed and prefixed, so a typed " 12AB " becomes
                    // "ICIN_12AB". This value is later used as the advertised name prefix in
                    // scanDevices.
                    lockId = "ICIN_" + etLockId.getText().toString().trim();
                    requestData();
                } else {
                    checkDeviceType();
                }
                break;
            case R.id.bt_submit1:
                unbundling();
                break;
            case R.id.image_lock_scan:
                // The lock scan asks for camera permission with code 101 and no explanation
                // dialog. Once permission is held, the scanner result comes back under
                // REQUEST_CODE_LOCKID.
                if (Build.VERSION.SDK_INT >= 23) {
                    // 在这里使用的是CAMERA，也就是刚才在AndroidManifest.xml设置的权限——相机
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // 请求权限 ，第一个参数上下文，第二个参数是权限字符串的字符串数组，第三个参数是int类型的请求码
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 101);
                    } else {
                        Intent intent1 = new Intent(BindDeviceActivity.this, CaptureActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_LOCKID);
                    }
                } else {
                    Intent intent1 = new Intent(BindDeviceActivity.this, CaptureActivity.class);
                    startActivityForResult(intent1, REQUEST_CODE_LOCKID);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks id, name, address and install position in that order and stops at the first empty one
     * with a toast. It then asks the server for the device type, and the response decides which
     * bind path runs.
     */
    private void checkDeviceType() {
        String str = et_deviceId.getText().toString();
        if (TextUtils.isEmpty(str)) {
            showToast("请填写设备编号");
            return;
        }
        if (TextUtils.isEmpty(et_deviceName.getText().toString())) {
            showToast("设备名称为空");
            return;
        }
        if (TextUtils.isEmpty(addressId)) {
            showToast("请选择地址");
            return;
        }
        if (TextUtils.isEmpty(et_position.getText().toString())) {
            showToast("安装位置为空");
            return;
        }
        String deviceNumber = et_deviceId.getText().toString();

        showLoadings();
        // Sends the raw device number, untrimmed, with the user token and sid. The dialog is
        // dismissed in onNext, onError and onComplete alike, because cancelLoading does nothing
        // when no dialog is showing.
        Observable<BaseHttpResult<DeviceType>> observable = HttpUtil.request().getDeviceType(UserHelper.getToken(), UserHelper.getSid(), deviceNumber);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult<DeviceType>>() {
            @Override
            public void onNext(BaseHttpResult<DeviceType> baseHttpResult) {
                cancelLoading();
                if (baseHttpResult.code == 0) {
                    String deviceType = baseHttpResult.data.DevTypeNum;
                    String networkType = baseHttpResult.data.NetworkType;
                    String connectedNetwork = baseHttpResult.data.connectedNetwork;
                    // Stored on the field before any branch runs, so it holds the last response's
                    // code even when that response leads nowhere.
                    verification = baseHttpResult.data.validateCode;
                    String DevNumYS = baseHttpResult.data.YsDevNum;
                    // Type "0503" needs both validateCode and YsDevNum, or it stops with a toast.
                    // Edit mode binds through getBDUserByDevNum; a new device goes to
                    // EZDevicesAddWifiActivity with all form values.
                    if (!TextUtils.isEmpty(deviceType) && deviceType.equals("0503")) {
                        if (TextUtils.isEmpty(verification) || TextUtils.isEmpty(DevNumYS)) {
                            showToast("设备异常");
                            return;
                        }
                        //萤石云
                        if (deviceBean != null) {
                            getBDUserByDevNum();
                        } else {
                            EZDevicesAddWifiActivity.startActivity(BindDeviceActivity.this, et_deviceId.getText().toString(), DevNumYS, verification, addressId, et_deviceName.getText().toString(), mIsFirstBind, et_position.getText().toString());
                        }
                    } else if (!TextUtils.isEmpty(deviceType) && (deviceType.equals("0202") || deviceType.equals("0205") || deviceType.equals("0303"))) {
                        // For types "0202", "0205" and "0303", edit mode goes to
                        // getBDUserByDevNum. A new device is bound directly unless it is a Wi-Fi
                        // type that is not yet on a network.
                        if (TextUtils.isEmpty(et_deviceId.getText().toString())) {
                            showToast("设备异常");
                            return;
                        }
                        if (deviceBean != null) {
                            getBDUserByDevNum();
                        } else {
                            // A network type containing "14", or "wifi" in any case, counts as
                            // Wi-Fi. Then connectedNetwork "1" binds directly, while anything else
                            // opens ElectricDevicesAddWifiActivity. For example, NetworkType
                            // "WiFi" with connectedNetwork "0" opens the setup screen, and
                            // NetworkType "NB" calls requestData.
                            if (!TextUtils.isEmpty(networkType) && (networkType.trim().contains("14") || networkType.toLowerCase().contains("wifi"))) {
                                if (!TextUtils.isEmpty(connectedNetwork) && connectedNetwork.trim().equals("1")) {
                                    requestData();
                                } else {
                                    ElectricDevicesAddWifiActivity.startActivity(context, et_deviceId.getText().toString(), addressId, et_deviceName.getText().toString(), mIsFirstBind, deviceType, et_position.getText().toString());
                                }
                            } else {
                                requestData();
                            }
                        }
                    } else {
                        // An empty type binds like any other. The 0A01 type does nothing here
                        // because locks go through requestData from onClick.
                        if (!"0A01".equals(deviceType)) {
                            if (deviceBean == null) {
                                requestData();
                            } else {
                                getBDUserByDevNum();
                            }
                        }


                    }
                } else {
                    // A non-zero code shows the server's message and binds nothing.
                    T.showShort(context, baseHttpResult.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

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
     * Sends the bind request for the form values. For a lock, a successful bind hands over to
     * scanDevices; otherwise the screen closes after a toast.
     */
    private void requestData() {
        String deviceId = et_deviceId.getText().toString();
        String deviceName = et_deviceName.getText().toString();
        String posiTion = et_position.getText().toString();
        String devicePass = "";
        // The password is read only for numbers starting with "0307", which is case-sensitive;
        // every other number sends an empty password.
        if (deviceId.startsWith("0307")) {
            devicePass = etDevicePass.getText().toString().trim();
        }
        if (TextUtils.isEmpty(deviceId)) {
            CommonUtils.showToastShort(this, "请输入设备编号");
            return;
        }
        if (TextUtils.isEmpty(deviceName)) {
            CommonUtils.showToastShort(this, "请输入设备名称");
            return;
        }

        // "1234567890" is refused here in the same way as an empty address.
        if (TextUtils.isEmpty(addressId) || addressId.equals("1234567890")) {
            CommonUtils.showToastShort(this, "请选择地址");
            return;
        }

        if (deviceId.startsWith("0a01") || deviceId.startsWith("0A01")) {
            // Lock numbers are uppercased before sending, so "0a01f3" is sent as "0A01F3".
            deviceId = deviceId.toUpperCase(Locale.getDefault());
            // lockId has the "ICIN_" prefix added in onClick, so the field itself is checked.
            if (TextUtils.isEmpty(etLockId.getText().toString().trim())) {
                CommonUtils.showToastShort(this, "请输入门锁id");
                return;
            }
        }
        GsonUtils.toJson(peopleAdapter.getAllAdata());
        showLoadings();
        // Uses the requestForHt service. lockId is sent as well; it is "" unless the lock path in
        // onClick has set it.
        Observable<BaseHttpResult<BindResultBean>> observable = HttpUtil.requestForHt().bindDevice(UserHelper.getToken(), UserHelper.getSid(), deviceId, addressId, devicePass, deviceName, null, null, "", posiTion, lockId);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult<BindResultBean>>() {
            @Override
            public void onNext(BaseHttpResult<BindResultBean> baseHttpResult) {
                cancelLoading();
                if (baseHttpResult.code == 0) {
                    EventBus.getDefault().post(new MyDeviceEvent());
                    // For a lock, the returned devid is kept in memory and in preferences, because
                    // getRegistParams and qx need it, and then the BLE chain begins. The
                    // cancelLoading above runs first, and scanDevices shows the dialog again.
                    if (layoutLockId.getVisibility() == View.VISIBLE) {
                        devid = baseHttpResult.data.getDevid();
                        PrefUtils.setPrefString(BindDeviceActivity.this, "devid", devid);
                        scanDevices();
                    } else {
                        T.showShort(context, "绑定成功");
                        finish();
                    }

                } else {
                    T.showShort(context, baseHttpResult.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                ErrorHelper.handle(context, e);
            }

            @Override
            public void onComplete() {
                // Skipped for locks so that the dialog scanDevices opened stays up during the BLE
                // steps; resetLock, registLock, unbundling or qx dismiss it later.
                if (layoutLockId.getVisibility() != View.VISIBLE) {
                    cancelLoading();
                }

            }
        });
    }


    /**
     * Edit-mode bind: it checks the number, name and address, then asks the server to bind the
     * number to the selected address. On success it posts MyDeviceEvent and closes the screen.
     */
    private void getBDUserByDevNum() {
        String deviceNumber = et_deviceId.getText().toString();
        String deviceName = et_deviceName.getText().toString();

        if (TextUtils.isEmpty(deviceNumber) || TextUtils.isEmpty(deviceName)) {
            CommonUtils.showToastShort(this, "输入不能为空");
            return;
        }

        if (TextUtils.isEmpty(addressId) || addressId.equals("1234567890")) {
            CommonUtils.showToastShort(this, "请选择地址");
            return;
        }
        showLoading();
        // Uses the request service rather than requestForHt, unlike requestData.
        Observable<BaseHttpResult> observable = HttpUtil.request().getBDUserByDevNum(UserHelper.getToken(), UserHelper.getSid(), addressId, deviceNumber);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult>() {
            @Override
            public void onNext(BaseHttpResult baseHttpResult) {
                cancelLoading();
                if (baseHttpResult.code == 0) {
                    EventBus.getDefault().post(new MyDeviceEvent());
                    T.showShort(context, "绑定成功");
                    BindDeviceActivity.this.finish();
                } else {
                    T.showShort(context, baseHttpResult.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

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
     * Unbinds the device passed in through the intent, using its device_id. This is reached from
     * the delete action that initDataAndUiIfHasDevice adds.
     */
    private void equipmentUnty() {
        showLoadings();
        // The check is on device_sn even though the request sends device_id.
        if (deviceBean == null || TextUtils.isEmpty(deviceBean.device_sn)) {
            return;
        }
        Observable<BaseHttpResult> observable = HttpUtil.requestForHt().equipmentUnty(UserHelper.getToken(), UserHelper.getSid(), deviceBean.device_id);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult>() {
            @Override
            public void onNext(BaseHttpResult baseHttpResult) {
                cancelLoading();
                if (baseHttpResult.code == 0) {
                    // MyDeviceEvent tells other subscribers that the device list changed before
                    // this screen closes.
                    EventBus.getDefault().post(new MyDeviceEvent());
                    T.showShort(context, "处理成功");
                    BindDeviceActivity.this.finish();
                } else {
                    T.showShort(context, baseHttpResult.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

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
     * Makes the same server call as getBDUserByDevNum but does not close the screen or post
     * MyDeviceEvent. Success shows EZBindDeviceSucceedDialogFragment, and a network error shows
     * EZBindDeviceFaildDialogFragment; their listeners close the activities tracked in App.
     */
    private void getEZBDUserByDevNum() {
        String deviceNumber = et_deviceId.getText().toString();
        if (TextUtils.isEmpty(deviceNumber)) {
            showToast("设备编号为空");
            return;
        }

        if (TextUtils.isEmpty(et_deviceName.getText().toString())) {
            showToast("设备名称为空");
            return;
        }

        //设备绑定时需指定设备所在的家庭地址ID
        if (TextUtils.isEmpty(addressId) || addressId.equals("1234567890")) {
            showToast("设备地址为空");
            return;
        }
        showLoadings();
        Observable<BaseHttpResult> observable = HttpUtil.request().getBDUserByDevNum(UserHelper.getToken(), UserHelper.getSid(), addressId, deviceNumber);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult>() {
            @Override
            public void onNext(BaseHttpResult baseHttpResult) {
                cancelLoading();
                if (baseHttpResult.code == 0) {
                    T.showShort(context, "绑定成功");
                    EZBindDeviceSucceedDialogFragment.newInstance(onCloseSucceedActivityListener).show(getSupportFragmentManager(), "ezConnectSucceed");
                } else {
                    T.showShort(context, baseHttpResult.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                ErrorHelper.handle(context, e);
                //请求失败时显示绑定失败弹窗
                EZBindDeviceFaildDialogFragment.newInstance(onCloseFailActivityListener).show(getSupportFragmentManager(), "ezConnectFail");
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cases from scanned text: JSON with ID/IMEI/CCID/CONN gives CUP+CLOW+ID if both are set,
        // else ID (such text that is not JSON is used as it is). Text with ID and IMEI gives the
        // part between them minus '=', quotes and commas. Text with \r and at least 4 fields gives
        // the second field. Anything else is used as it is.
        if (requestCode == REQUEST_CODE_QCODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null)
                    return;
                // result_type 1 carries the scanned text in result_string, and 2 shows a toast;
                // any other type is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    result = result.trim();

                    if (!TextUtils.isEmpty(result) && result.contains("ID") && result.contains("IMEI") && result.contains("CCID") && result.contains("CONN")) {
                        QRDeviceInfo qrDeviceInfo = GsonUtils.fromJson(result, QRDeviceInfo.class);
                        if (qrDeviceInfo != null && !TextUtils.isEmpty(qrDeviceInfo.CUP) && !TextUtils.isEmpty(qrDeviceInfo.CLOW)) {
                            // For example, CUP "AB", CLOW "CD" and ID "123" fill the field with
                            // "ABCD123".
                            et_deviceId.setText(qrDeviceInfo.CUP + qrDeviceInfo.CLOW + qrDeviceInfo.ID);
                        } else {
                            // Text that is not JSON is used as it is.
                            et_deviceId.setText(qrDeviceInfo != null ? qrDeviceInfo.ID : result);
                        }
                    } else if (!TextUtils.isEmpty(result) && result.contains("ID") && result.contains("IMEI")) {
                        int index1 = result.indexOf("ID");
                        int index2 = result.indexOf("IMEI");
                        // For example, ID=X77,IMEI=9 gives the slice "=X77," between the markers,
                        // and removing '=' and ',' leaves "X77". indexOf finds the first "ID", so
                        // the slice starts at its first occurrence.
                        String _result = result.substring(index1 + 2, index2);
                        _result = _result.replace("=", "").replace("\"", "").replace(",", "");
                        et_deviceId.setText(_result.trim());
                    } else if (!TextUtils.isEmpty(result) && result.contains("\r")) {
                        String[] arr = result.split("\r");
                        // For example, "a\rB12\rc\rd" splits into four fields and fills in "B12".
                        // With fewer than four fields the device number field is left as it was.
                        if (arr.length >= 4) {
                            et_deviceId.setText(arr[1]);
                        }
                    } else {
                        et_deviceId.setText(result.trim());
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    T.showShort(BindDeviceActivity.this, "解析二维码失败");
                }
            }
        } else if (requestCode == REQUEST_CODE_LOCKID) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null)
                    return;
                if (bundle.getInt("result_type") == 1) {
                    // The trimmed text goes into the lock id field, which onClick later prefixes
                    // with "ICIN_".
                    String result = bundle.getString("result_string").trim();
                    etLockId.setText("" + result);
                }
            }
        }
    }

    /**
     * Fills in a default name only while the name field is empty, so a typed name or an earlier
     * default is kept. Prefix checks ignore case, and the prefixes here do not overlap, so at most
     * one applies; "KD9" and "0303x" both get the same name. Only "0307" also reveals the password
     * row that requestData reads.
     */
    private void autoetAddressNameAfterScan(String deviceID) {
        if (TextUtils.isEmpty(deviceID)) return;
        String name = et_deviceName.getText().toString();
        if (!TextUtils.isEmpty(name)) return;
        if (deviceID.toLowerCase().startsWith("c")) {
            et_deviceName.setText("烟感设备");
        }
        if (deviceID.toLowerCase().startsWith("33")) {
            et_deviceName.setText("燃气设备");
        }
        if (deviceID.toLowerCase().startsWith("kd") || deviceID.toLowerCase().startsWith("0303")) {
            et_deviceName.setText("电气设备");
        }
        if (deviceID.toLowerCase().startsWith("0307")) {
            et_deviceName.setText("智慧断路器");
            layoutInputPass.setVisibility(View.VISIBLE);
        }
        if (deviceID.toLowerCase().startsWith("0504")) {
            et_deviceName.setText("视频监控");
        }
    }

    private void getMyContact() {
        // Fetches every address with its contacts in one request; callers rely on it to refresh
        // both addressBeans and the visible list.
        Observable<BaseHttpResult<List<AddressBean>>> observable = HttpUtil.request().getMyContact(UserHelper.getToken(), UserHelper.getSid());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult<List<AddressBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseHttpResult<List<AddressBean>> addressBeanBaseHttpResult) {
                if (addressBeanBaseHttpResult.code == 0) {
                    // The list is cleared only when the response code is 0; an error code leaves
                    // the old contacts on screen.
                    peopleAdapter.clear();
                    addressBeans = addressBeanBaseHttpResult.data;
                    if (addressBeans != null && !TextUtils.isEmpty(addressId)) {
                        getUsersByAddressId(addressId);
                        // Every address whose id equals the selected one adds its contacts. If
                        // none match, the list stays empty but is still made visible.
                        for (AddressBean bean : addressBeans) {
                            if (bean.getAddress_id().equals(addressId)) {
                                peopleAdapter.addAll(bean.getMyContact());
                            }
                        }
                        ll_people.setVisibility(View.VISIBLE);
                    }
                } else {
                    T.showShort(context, addressBeanBaseHttpResult.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorHelper.handle(context, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Runs on the main thread because it touches the adapter; any MyHelperEvent reloads the whole
     * address list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMyHelper(MyHelperEvent messageEvent) {
        getMyContact();
    }

    /**
     * Given to the success dialog in getEZBDUserByDevNum; closing that dialog closes the
     * activities App tracks as succeeded, which include this one when addClass registered it.
     */
    private EZBindDeviceSucceedDialogFragment.OnCloseSucceedActivityListener onCloseSucceedActivityListener = new EZBindDeviceSucceedDialogFragment.OnCloseSucceedActivityListener() {
        @Override
        public void closeActivity() {
            App.cancelSucceedActivitys();
        }
    };

    /**
     * Given to the failure dialog; closing that dialog closes the activities App tracks as failed.
     */
    private EZBindDeviceFaildDialogFragment.OnCloseFailActivityListener onCloseFailActivityListener = new EZBindDeviceFaildDialogFragment.OnCloseFailActivityListener() {
        @Override
        public void closeActivity() {
            App.cancelFailActivitys();
        }
    };

    /**
     * Adds this activity to App's succeeded list only when that list exists, and it clears the
     * list first so this screen becomes its single entry. onDestroy removes it again.
     */
    private void addClass() {
        if (App.EZBindActivitysSucceed != null) {
            App.EZBindActivitysSucceed.clear();
            App.addSucceedClass(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteAddressEvent(DeleteAddressEvent messageEvent) {
        // Ignores events without an id and events for other addresses. Deleting the selected
        // address resets the selection, hides the contacts and empties the adapter.
        if (TextUtils.isEmpty(messageEvent.addressId)) return;
        if (messageEvent.addressId.equals(addressId)) {
            addressId = null;
            tv_selete_address.setText("");
            ll_people.setVisibility(View.GONE);
            if (peopleAdapter != null)
                peopleAdapter.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes this activity from App's succeeded list, matching addClass.
        App.removeSucceedClass(this);
    }

    /**
     * mac is kept for the activity's life, so after the first scan later attempts go straight to
     * connect or to fetching params. The advertiser whose name starts with this lock's id is taken
     * and scanning stops; other locks nearby are passed over.
     */
    private void scanDevices() {
        // The dialog stays up through every BLE step, and failure handlers dismiss it.
        showLoadings();
        if (TextUtils.isEmpty(mac)) {
            ICINLock.Companion.getInstance().scanDevices(new BleScanCallback() {
                @Override
                public void onScanStarted(boolean success) {
                }

                @Override
                public void onScanning(BleDevice result) {
                    // Matches by name prefix, so with lockId "ICIN_12AB" an advertiser named
                    // "ICIN_12AB_x" matches. Cancelling the scan first stops further callbacks
                    // before connecting.
                    if (result.getName() != null && result.getName().startsWith(lockId)) {
                        ICINLock.Companion.getInstance().cancelScan();
                        mac = result.getMac();
                        // A lock that is already connected skips the connect step and goes
                        // straight to the server parameters.
                        boolean isconnect = ICINLock.Companion.getInstance().isConnected(mac);
                        if (isconnect) {
                            getRegistParams();
                        } else {
                            connectDevice(mac);
                        }
                    } else {
                        Log.e("扫描中失败", "");
                    }
                }

                @Override
                public void onScanFinished(List<BleDevice> list) {
                    // The warning and unbind run only when the scan found no device of this
                    // lock. If it was found, onScanning already went on with it.
                    if (list != null && list.size() > 0) {
                        int number = list.size();
                        LogUtils.e("devicelist", number + "---" + list.get(0).getMac());
                        boolean isname = false;
                        for (BleDevice bleDevice : list) {
                            if (bleDevice.getName() != null && bleDevice.getName().startsWith(lockId)) {
                                isname = true;
                            }
                        }
                        if (!isname) {
                            showWarnDialog();
                            qx();
                        }
                    } else {
                        showWarnDialog();
                        qx();
                    }
                }
            });
        } else {
            if (ICINLock.Companion.getInstance().isConnected(mac)) {
                getRegistParams();
            } else {
                connectDevice(mac);
            }
        }

    }

    /**
     * Connects by MAC and, on success, moves on to fetching the registration parameters from the
     * server. Disconnect callbacks are ignored.
     */
    private void connectDevice(String mac) {
        ICINLock.Companion.getInstance().connect(mac, new BleConnectCallback() {
            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt bluetoothGatt, int status) {
                getRegistParams();
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                //连接失败时，若门锁已连接则继续，否则取消绑定
                LogUtils.e("连接门锁失败，请重新尝试", "" + exception.toString());
                if (ICINLock.Companion.getInstance().isConnected(mac)) {
                    getRegistParams();
                } else {
                    CommonUtils.showToastShort(context, "操作失败，请重试。");
                    qx();
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            }
        });
    }

    /**
     * Fetches the key id, super admin id and time for devid. Success passes them to getAuthKey,
     * and any failure dismisses the dialog with a toast.
     */
    private void getRegistParams() {
        Observable<BaseHttpResult<RegistLockParamsBean>> observable = HttpUtil.requestForHt().getRegistParams(UserHelper.getToken(), UserHelper.getSid(), devid);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult<RegistLockParamsBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseHttpResult<RegistLockParamsBean> baseHttpResult) {
                if (baseHttpResult.code == 0) {
                    // The server time string must be in yyyy-MM-dd HH:mm:ss form; the value
                    // TimeUtils returns is narrowed to int for the lock request.
                    int timeStamp = (int) TimeUtils.getTimestampFromTimestr(baseHttpResult.getData().getTime(), "yyyy-MM-dd HH:mm:ss");
                    getAuthKey(baseHttpResult.getData().getKeyId(), baseHttpResult.getData().getSuperAdminId(), timeStamp);
                } else {
                    // On this path and on onError the lock is left connected and qx is not called.
                    unbundling();
                    Log.e("后台获取参数失败", "后台获取参数失败");
                    T.showShort(context, "后台获取参数失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(context, "绑定失败");
                unbundling();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getAuthKey(String keyId, String superAdminId, int timeInt) {
        // Builds a register-super-admin request from lockId, the server's key id, admin id and
        // time, plus two fixed string arguments.
        AddUserRequest request = AddUserRequest.Companion.registerSuperAdminRequest(lockId, keyId, superAdminId, timeInt, "203.0.113.10", "5683");
        ICINLock.Companion.getInstance().send(request, new BleSendCallback() {
            @Override
            public void onResponse(byte code, AbsResponse absResponse) {
                LogUtils.e("status", code + "---");
                // Any non-zero byte code stops the chain. Code 0 means the response is an
                // AddUserResponse carrying the auth key.
                if (code != 0) {
                    LogUtils.e("门锁获取AuthKey失败", code + "---");
                    T.showShort(context, "门锁获取AuthKey失败");
                    unbundling();
                } else {
                    AddUserResponse addUserResponse = (AddUserResponse) absResponse;
                    String authkey = addUserResponse.getAuthKey();
                    LogUtils.e("门锁获取AuthKey成功", "");
                    // The auth key is kept in preferences under "authKey" before the IMEI step, so
                    // it survives even if later steps fail.
                    PrefUtils.setPrefString(BindDeviceActivity.this, "authKey", authkey);
                    getImei(keyId, superAdminId, authkey);
                }
            }
        });
    }

    /**
     * The BLE link stays up through the server call, so a resetLock after a failed registLock
     * still reaches the lock. A non-zero code resets the lock, as a failed registLock does.
     */
    private void getImei(String keyid, String superId, String authkey) {
        // Reads lock info from the connected lock; its NB IMEI is what registLock sends to the
        // server.
        ReadLockInfoRequest request = new ReadLockInfoRequest();
        request.setLockId(lockId);
        ICINLock.Companion.getInstance().send(request, new BleSendCallback() {
            @Override
            public void onResponse(byte code, AbsResponse absResponse) {
                if (code == 0) {
                    ReadLockInfoResponse response = (ReadLockInfoResponse) absResponse;
                    LogUtils.e("response", response.toJson().toString() + "aa");
                    registLock(keyid, superId, response.getNbIMEI(), authkey);
                } else {
                    Log.e("门锁获取imei失败", "");
                    T.showShort(context, "门锁获取imei失败");
                    unbundling();
                    resetLock(keyid, lockId, superId, authkey);
                }
            }
        });
    }

    /**
     * 在后台注册门锁，失败时重置门锁
     */
    private void registLock(String keyid, String superId, String imei, String authkey) {
        // Sends lockId, admin id, auth key, IMEI and key id through requestForHt. Success
        // disconnects BLE and closes the screen, and any failure resets the lock.
        Observable<BaseHttpResult> observable = HttpUtil.requestForHt().registLock(UserHelper.getToken(), UserHelper.getSid(),
                lockId, superId, authkey, imei, keyid);
        observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseHttpResult baseHttpResult) {
                if (baseHttpResult.code == 0) {
                    // The dialog is dismissed here on success; on the failure paths resetLock
                    // dismisses it.
                    cancelLoading();
                    ICINLock.Companion.getInstance().disconnectAll();
                    T.showShort(context, "绑定成功");
                    BindDeviceActivity.this.finish();
                } else {
                    Log.e("在后台注册失败", "");
                    unbundling();
                    resetLock(keyid, lockId, superId, authkey);
                }
            }

            @Override
            public void onError(Throwable e) {
                unbundling();
                resetLock(keyid, lockId, superId, authkey);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The lockId parameter hides the field; callers pass the field's value. Every response
     * dismisses the dialog, but only code 0 clears the lock's stored private key in ICINLock and
     * drops all BLE links.
     */
    private void resetLock(String keyid, String lockId, String superId, String authKey) {
        ResetLockRequest resetLockRequest = new ResetLockRequest();
        resetLockRequest.setLockId(lockId);
        resetLockRequest.setKeyId(keyid);
        resetLockRequest.setSuperAdminId(superId);
        resetLockRequest.setAuthKey(authKey);
        ICINLock.Companion.getInstance().send(resetLockRequest, new BleSendCallback() {
            @Override
            public void onResponse(byte code, AbsResponse absResponse) {
                LogUtils.e("门锁重置失败", code + "---");
                cancelLoading();
                if (code == 0) {
                    ICINLock.Companion.getInstance().clearPrivateKey(lockId);
                    ICINLock.Companion.getInstance().disconnectAll();
                }
            }
        });
    }

    /**
     * Drops every BLE link and then unbinds devid on the server. It is used when the lock cannot
     * be found or connected after the server bind already succeeded.
     */
    private void qx() {
        ICINLock.Companion.getInstance().disconnectAll();
        Observable<BaseHttpResult> observable = HttpUtil.requestForHt().equipmentUnty(UserHelper.getToken(), UserHelper.getSid(), devid);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                ErrorHelper.handle(context, e);
            }

            @Override
            public void onNext(BaseHttpResult baseHttpResult) {
                cancelLoading();
                if (baseHttpResult.code == 0) {
                    // Clearing lockId here does not affect the next attempt, because onClick
                    // rebuilds it from the field.
                    lockId = "";
                } else {
                    T.showShort(context, baseHttpResult.msg);
                }
            }


            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

    /**
     * Tells the user the lock was not found; both buttons only dismiss, and the unbind is started
     * separately by qx.
     */
    private void showWarnDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("扫描不到设备，请确定在设备附近以及手机蓝牙打开并允许应用获取蓝牙权限");
        builder.setTitle("提示");
        builder.setPositiveButton("好的", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Dismisses the loading dialog; the server-side unbind is done by qx.
     */
    private void unbundling() {
        cancelLoading();
    }

    public void showLoadings() {
        // Showing a dialog on a finishing activity can throw, so nothing is shown then.
        if (this.isFinishing()) {
            return;
        }
        if (this.dialog == null) {
            dialog = new LoadingView(this, R.style.CustomAlertDialog, true);
            dialog.setCancelable(false);
        }
        // Cancelling before show restarts the same dialog rather than stacking a second one.
        if (dialog.isShowing())
            dialog.cancel();
        this.dialog.show();

    }

    @Override
    public void cancelLoading() {
        // Does nothing when no dialog exists or none is showing, so callers may call it more than
        // once, as onNext and onComplete both do.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.cancel();
        }
    }
}
