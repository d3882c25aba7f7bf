/*
 * Middle step of a device-binding flow: it receives the device data as Intent extras, shows the
 * serial and verification code, tracks the phone's current Wi-Fi name and collects its password. A
 * BroadcastReceiver writes each network change into tvWifi. On Android P and above it also listens
 * for location-provider changes, and it is registered only after coarse-location permission is
 * granted. The next button forwards the Wi-Fi name, the password and every received extra to
 * EZDevicesAddLightActivity. onCreate and onDestroy pair App.addSucceedClass with
 * App.removeSucceedClass, and they pair receiver registration with unregistration.
 */
package com.taldedor.nofire.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.base.BaseActivity;

public class EZDevicesAddWifiActivity extends BaseActivity {

    /**
     * Request code passed to requestPermissions in setData and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 1;

    /**
     * Extra keys shared by startActivity and initIntentData; renaming one means changing both
     * sides.
     */
    private static final String CH_DEVICE_SERIAL = "CHDeviceSerial";
    private static final String EZ_DEVICE_SERIAL = "deviceSerial";
    private static final String EZ_VERIFICATION = "verification";
    private static final String EZ_ADDRESSID = "addressId";
    private static final String EZ_DEVICENAME = "deviceName";
    private static final String EZ_IS_FIRST_BIND = "IsFirstBind";
    private static final String EZ_DEV_POSITION = "Position";

    private ImageView ivDevicePic;
    private TextView tvDeviceSerial;
    private Spinner spAddress;
    private TextView tvWifi;
    private EditText etWifiPsw;
    private EditText etVerificationCode;
    private ImageView ivWifiShow;
    private ImageView ivPswShow;
    private Button btnNext;

    /**
     * Filled by initIntentData; each one stays null when its extra was absent, and empty values
     * are never put in.
     */
    private String mCHDeviceSerial = null;
    private String mDeviceSerial = null;
    private String mVerification = null;
    private String mAddressId = null;
    private String mDeviceName = null;
    private String mPosition = null;
    /**
     * Defaults to true, the same default that getBooleanExtra uses in initIntentData.
     */
    private boolean mIsFirstBind = true;

    /**
     * Toggled by setPswVisible; it starts false, so the first tap switches the field to plain
     * text.
     */
    private boolean isPswVisible = false;
    /**
     * Set only after registerReceiver runs; onDestroy checks it because a denied permission leaves
     * no receiver, and unregistering one that was never registered throws
     * IllegalArgumentException.
     */
    private boolean mReceiverRegistered = false;

    public static void startActivity(Context context, String chDeviceSerial,String deviceSerial,
                                     String verification,String addressId, String deviceName
            , boolean isFirstBind,  String position) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(chDeviceSerial)) {
            intent.putExtra(CH_DEVICE_SERIAL, chDeviceSerial);
        }
        if (!TextUtils.isEmpty(deviceSerial)) {
            intent.putExtra(EZ_DEVICE_SERIAL, deviceSerial);
        }
        if (!TextUtils.isEmpty(verification)) {
            intent.putExtra(EZ_VERIFICATION, verification);
        }
        if (!TextUtils.isEmpty(addressId)) {
            intent.putExtra(EZ_ADDRESSID, addressId);
        }
        if (!TextUtils.isEmpty(deviceName)) {
            intent.putExtra(EZ_DEVICENAME, deviceName);
        }
        if (!TextUtils.isEmpty(position)) {
            intent.putExtra(EZ_DEV_POSITION, position);
        }
        // Unlike the strings, the boolean is always put, so the receiving side never falls back to
        // its default.
        intent.putExtra(EZ_IS_FIRST_BIND, isFirstBind);

        intent.setClass(context, EZDevicesAddWifiActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ez_add_wifi_layout);
        App.addSucceedClass(this);
        // Order matters: setData reads mCHDeviceSerial and mVerification and writes to views, so
        // the intent data and the view lookups must come first.
        initIntentData();
        initView();
        setData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mCHDeviceSerial = intent.getStringExtra(CH_DEVICE_SERIAL);
            mDeviceSerial = intent.getStringExtra(EZ_DEVICE_SERIAL);
            mVerification = intent.getStringExtra(EZ_VERIFICATION);
            mAddressId = intent.getStringExtra(EZ_ADDRESSID);
            mDeviceName = intent.getStringExtra(EZ_DEVICENAME);
            mIsFirstBind = intent.getBooleanExtra(EZ_IS_FIRST_BIND, true);
            mPosition = intent.getStringExtra(EZ_DEV_POSITION);
        }
    }

    private void initView() {
        initTitleBar("添加设备", R.id.titlebar);

        ivDevicePic = findViewById(R.id.ivDevicePic);
        tvDeviceSerial = findViewById(R.id.tvDeviceSerial);
        spAddress = findViewById(R.id.spAddress);
        tvWifi = findViewById(R.id.tvWifi);
        etWifiPsw = findViewById(R.id.etWifiPsw);
        etVerificationCode = findViewById(R.id.etVerificationCode);
        ivWifiShow = findViewById(R.id.ivWifiShow);
        ivPswShow = findViewById(R.id.ivPswShow);
        btnNext = findViewById(R.id.btnNext);

        ivPswShow.setOnClickListener(onDoubleClickListener);
        ivWifiShow.setOnClickListener(onSingleClickListener);
        btnNext.setOnClickListener(onSingleClickListener);
    }

    //数据填充
    private void setData() {
        // A null serial or code just leaves the view empty.
        tvDeviceSerial.setText(mCHDeviceSerial);
        etVerificationCode.setText(mVerification);

        // On P and above, the receiver waits for ACCESS_COARSE_LOCATION and is registered either
        // here or in onRequestPermissionsResult; below P it is registered at once.
        if(isSDKAtLeastP()){
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_PERMISSION);
            } else {
                registerBroadcastReceiver();
            }
        }else{
            registerBroadcastReceiver();
        }
    }

    //密码显示/隐藏
    private void setPswVisible() {
        // Flip first, then apply: true shows the text through HideReturnsTransformationMethod, and
        // false masks it with PasswordTransformationMethod.
        isPswVisible = !isPswVisible;
        if (isPswVisible) {
            ivPswShow.setImageResource(R.drawable.icon_xianshimima);
            HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
            etWifiPsw.setTransformationMethod(method);
        } else {
            ivPswShow.setImageResource(R.drawable.icon_buxianshimima);
            PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
            etWifiPsw.setTransformationMethod(method);
        }
        //阻止光标乱跳
        CharSequence text = etWifiPsw.getText();
        // Replacing the transformation method can move the cursor, so it is put back at the end;
        // for "abc" the selection becomes position 3.
        if (text != null) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    //判断android p以上
    private boolean isSDKAtLeastP() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P;
    }

    //注册广播
    private void registerBroadcastReceiver() {
        // NETWORK_STATE_CHANGED_ACTION is a sticky broadcast, so the last value arrives right
        // after registration and fills tvWifi without waiting for a change.
        IntentFilter intentFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        if(isSDKAtLeastP()){
            // Provider changes are added only on P and above, so switching location on or off
            // reruns onWifiChanged and checkLocation.
            intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }
        registerReceiver(mReceiver, intentFilter);
        mReceiverRegistered = true;
    }

    private void onWifiChanged(WifiInfo info) {
        String ssid = info.getSSID();
        if (!TextUtils.isEmpty(ssid)) {
            // getSSID returns the name in double quotes, so "\"Home\"" is shown as Home.
            ssid = ssid.replace("\"", "");
        }
        tvWifi.setText(ssid);
        if(isSDKAtLeastP()){
            // Runs on every Wi-Fi or provider event, so the toast repeats for as long as location
            // stays off.
            checkLocation();
        }
    }

    private void checkLocation() {
        boolean gpsEnable = false;
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // Either provider is enough; the toast appears only when GPS and network are both
            // disabled or the service is missing.
            if (gps || network) {
                gpsEnable = true;
            }
        }
        if(!gpsEnable){
            showToast("位置信息(GPS)不可用");
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            switch (action) {
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    // Prefers the WifiInfo carried in the broadcast and falls back to the
                    // WifiManager's current connection when that extra is absent.
                    WifiInfo info = intent.hasExtra(WifiManager.EXTRA_WIFI_INFO) ? (WifiInfo) intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO) : wifiManager.getConnectionInfo();
                    onWifiChanged(info);
                    break;
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    // Provider-change broadcasts carry no Wi-Fi info, so the current connection is
                    // read directly.
                    onWifiChanged(wifiManager.getConnectionInfo());
                    break;
            }
        }
    };

    //单击事件
    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int id = v.getId();
            if(id == R.id.btnNext){
                // wifiName is the last SSID the receiver wrote into tvWifi; the user cannot type
                // it.
                String wifiName = tvWifi.getText().toString();
                String password = etWifiPsw.getText().toString();

                // Checks run in order, Wi-Fi first and then password, and only zero-length values
                // are rejected.
                if(TextUtils.isEmpty(wifiName)){
                    showToast("请选择WiFi");
                }else if(TextUtils.isEmpty(password)){
                    showToast("密码不能为空");
                }else {
                    // Received extras that were absent are passed on as null.
                    EZDevicesAddLightActivity.startActivity(EZDevicesAddWifiActivity.this,mCHDeviceSerial,mDeviceSerial,
                            wifiName,password,mVerification, mAddressId,mDeviceName, mIsFirstBind,mPosition
                    );
                }
            }else if(id == R.id.ivWifiShow){
                showToast("切换WiFi");
                // Opens the system Wi-Fi settings; after the network changes, the receiver
                // refreshes tvWifi.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        }
    };

    /**
     * 密码显示/隐藏
     */
    private OnDoubleClickListener onDoubleClickListener = new OnDoubleClickListener() {
        @Override
        public void onMultiClick(View v) {
            int id = v.getId();
            // ivPswShow is the only view attached to this listener in initView.
            if(id == R.id.ivPswShow){
                setPswVisible();
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // An interrupted request can return empty arrays, which is handled the same way as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                registerBroadcastReceiver();
            } else {
                showToast("请打开位置权限");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if one of the registration paths actually ran.
        if(mReceiverRegistered){
            unregisterReceiver(mReceiver);
        }
        App.removeSucceedClass(this);
    }
}
