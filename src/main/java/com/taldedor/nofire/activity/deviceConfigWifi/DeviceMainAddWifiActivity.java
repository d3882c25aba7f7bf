/*
 * Collects the Wi-Fi network and password for device provisioning and passes them as byte arrays
 * to DeviceSecondAddLightActivity. The SSID and BSSID are not typed in. A broadcast receiver for
 * network-state changes, and on Android P and later for location-provider changes, fills tvWifi
 * and mBssid through onWifiChanged. On P and later that receiver is registered only once coarse
 * location permission is granted. btnNext reads the shown SSID, the original SSID bytes kept in
 * tvWifi's tag, the typed password and mBssid. For its lifetime the activity also takes over
 * App.EZBindActivitysSucceed, keeping the earlier entries in mOpenedBefore and putting them back
 * in onDestroy.
 */
package com.taldedor.nofire.activity.deviceConfigWifi;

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
import android.text.Editable;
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

import com.taldedor.nofire.util.NetUtils;
import com.taldedor.nofire.R;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.base.BaseActivity;
import com.espressif.iot.esptouch.util.ByteUtil;
import com.espressif.iot.esptouch.util.TouchNetUtil;

/**
 * 配网 --- 输入wifi名称、密码
 */
public class DeviceMainAddWifiActivity extends BaseActivity {

    /**
     * Intent extra keys, read back in initIntentData. startActivity leaves out an extra whose
     * value is empty, so getStringExtra then returns null.
     */
    private static final String CH_DEVICE_SERIAL = "CHDeviceSerial";
    private static final String EZ_DEV_TYPE = "DeviceType";

    /**
     * Request code matched in onRequestPermissionsResult to find the answer to the location
     * request made in setData.
     */
    private static final int REQUEST_PERMISSION = 0x01;
    private static final int MENU_ITEM_ABOUT = 0;

    private ImageView ivDevicePic, ivWifiShow, ivPswShow;
    private TextView tvDeviceSerial, tvWifi;
    private Spinner spAddress;
    private EditText etWifiPsw;
    private Button btnNext;
    private String mCHDeviceSerial = null;
    private String mDeviceType = null;
    /**
     * Flipped by setPswVisible. When false after a toggle, the field is masked with
     * PasswordTransformationMethod.
     */
    private boolean isPswVisible = false;

    /**
     * Becomes true only in registerBroadcastReceiver. onDestroy unregisters only then, because
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private boolean mReceiverRegistered = false;
    // Screens registered before this flow; they go back on the success list when it ends.
    private final java.util.List<android.app.Activity> mOpenedBefore = new java.util.ArrayList<>();
    // 当前WiFi的bssid
    private String mBssid = null;

    /**
     * A null or empty serial or device type is not put on the intent, so this screen and the next
     * see null for it.
     */
    public static void startActivity(Context context,String CHDeviceSerial, String deviceType){
        Intent intent = new Intent();

        if(!TextUtils.isEmpty(CHDeviceSerial)){
            intent.putExtra(CH_DEVICE_SERIAL,CHDeviceSerial);
        }

        if(!TextUtils.isEmpty(deviceType)){
            intent.putExtra(EZ_DEV_TYPE,deviceType);
        }

        intent.setClass(context, DeviceMainAddWifiActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wifi_main_layout);

        // setData must run last because it reads the fields set by initIntentData and the views
        // found by initView.
        addClass();
        initIntentData();
        initView();
        setData();
    }

    private void initIntentData(){
        Intent intent = getIntent();

        if(intent != null){
            mCHDeviceSerial = intent.getStringExtra(CH_DEVICE_SERIAL);
            mDeviceType = intent.getStringExtra(EZ_DEV_TYPE);
        }
    }

    private void initView(){

        initTitleBar("添加设备",R.id.titlebar);

        ivDevicePic = findViewById(R.id.ivDevicePic);

        tvDeviceSerial = findViewById(R.id.tvDeviceSerial);
        spAddress = findViewById(R.id.spAddress);
        tvWifi = findViewById(R.id.tvWifi);
        etWifiPsw = findViewById(R.id.etWifiPsw);
        ivWifiShow = findViewById(R.id.ivWifiShow);
        ivPswShow = findViewById(R.id.ivPswShow);
        btnNext = findViewById(R.id.btnNext);

        // The eye icon toggles through OnDoubleClickListener's onMultiClick callback, while the
        // Wi-Fi icon and the Next button share the single-click switch.
        ivPswShow.setOnClickListener(onDoubleClickListener);
        ivWifiShow.setOnClickListener(onSingleClickListener);
        btnNext.setOnClickListener(onSingleClickListener);
    }

    /**
     * 设置数据
     */
    private void setData(){
        tvDeviceSerial.setText(mCHDeviceSerial);

        // The picture is chosen by substring of the device type, and the first matching branch
        // wins. An empty type, or one matching neither branch, keeps the image set by the layout.
        if(!TextUtils.isEmpty(mDeviceType) && mDeviceType.contains("0303")){
            ivDevicePic.setImageResource(R.drawable.icon_electric_device);
        }else if(!TextUtils.isEmpty(mDeviceType) && (mDeviceType.contains("0202") || mDeviceType.contains("0205")) ){
            ivDevicePic.setImageResource(R.drawable.icon_gas_device);
        }

        // On P and later, reading the connected Wi-Fi needs location permission. So the receiver
        // is registered here only if that permission is already granted; otherwise it waits for
        // the result in onRequestPermissionsResult.
        if (isSDKAtLeastP()) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSION);
            }else{
                registerBroadcastReceiver();
            }
        } else {
            registerBroadcastReceiver();
        }
    }

    /**
     * 点击事件
     */
    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.ivWifiShow:
                    // 切换Wifi
                    showToast("切换WiFi");

                    // Opens the system Wi-Fi settings. When the user switches networks there, the
                    // network-state broadcast updates tvWifi and mBssid.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                    break;
                case R.id.btnNext:
                    String apSsid = tvWifi.getText().toString();
                    String apPassword = etWifiPsw.getText().toString();

                    // mBssid is null until onWifiChanged sees a readable network, and it is reset
                    // to null whenever the network becomes unreadable. So this guard blocks Next
                    // both with no SSID and with a stale one.
                    if(TextUtils.isEmpty(apSsid) || mBssid == null){
                        showToast("请选择WiFi");
                        break;
                    }

                    if(TextUtils.isEmpty(apPassword)){
                        showToast("密码不能为空");
                        break;
                    }

                    // The tag holds the original SSID bytes stored by onWifiChanged. When the tag
                    // is null, the displayed text is encoded instead.
                    byte[] apSsidBytes = tvWifi.getTag() == null ?
                            ByteUtil.getBytesByString(apSsid) : (byte[]) tvWifi.getTag();
                    byte[] apPasswordBytes = ByteUtil.getBytesByString(apPassword);
                    // mBssid is set by a Wi-Fi change (checked above).
                    byte[] bssidBytes = TouchNetUtil.parseBssid2bytes(mBssid);

                    // The three byte arrays travel as intent extras, and the next screen forwards
                    // them unchanged.
                    DeviceSecondAddLightActivity.startActivity(DeviceMainAddWifiActivity.this,mCHDeviceSerial,apSsidBytes,apPasswordBytes,bssidBytes,mDeviceType);
                    break;
            }
        }
    };

    /**
     * 双击事件
     */
    private OnDoubleClickListener onDoubleClickListener = new OnDoubleClickListener() {
        @Override
        public void onMultiClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.ivPswShow) {
                setPswVisible();
            }
        }
    };

    /**
     * 设置密码是否可见
     */
    private void setPswVisible() {
        // `^= true` flips the flag and tests its new value. For example, false becomes true and
        // the password is shown in plain text.
        if (isPswVisible ^= true) {
            ivPswShow.setImageResource(R.drawable.icon_xianshimima);

            HideReturnsTransformationMethod hideReturnsTransformationMethod = HideReturnsTransformationMethod.getInstance();
            etWifiPsw.setTransformationMethod(hideReturnsTransformationMethod);
        } else {
            ivPswShow.setImageResource(R.drawable.icon_buxianshimima);

            PasswordTransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
            etWifiPsw.setTransformationMethod(passwordTransformationMethod);
        }

        // Setting a transformation method can move the cursor, so the cursor is put back after the
        // last character of the password.
        Editable etable = etWifiPsw.getText();
        if (etable != null) {
            Selection.setSelection((Spannable) etable, etable.length());
        }
    }

    private boolean isSDKAtLeastP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * NETWORK_STATE_CHANGED_ACTION is a sticky broadcast. Registering therefore delivers the
     * current state at once, and tvWifi fills in without waiting for a network change.
     */
    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        if (isSDKAtLeastP()) {
            // On P and later, turning location on or off changes whether the SSID can be read, so
            // provider changes also refresh the Wi-Fi fields.
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }
        registerReceiver(mReceiver, filter);

        mReceiverRegistered = true;
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            switch (action) {
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    WifiInfo wifiInfo;

                    // Prefers the WifiInfo carried in the broadcast, and otherwise asks
                    // WifiManager for the current connection.
                    if (intent.hasExtra(WifiManager.EXTRA_WIFI_INFO)) {
                        wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                    } else {
                        wifiInfo = wifiManager.getConnectionInfo();
                    }
                    onWifiChanged(wifiInfo);
                    break;
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    onWifiChanged(wifiManager.getConnectionInfo());
                    break;
                default:
                    break;
            }
        }
    };

    private void onWifiChanged(WifiInfo info) {
        // info can be null, or report an unknown SSID and placeholder BSSID when disconnected or
        // when location is off; the Wi-Fi fields are then cleared so btnNext asks for a WiFi again.
        if (!NetUtils.isWifiReadable(info)) {
            tvWifi.setText("");
            tvWifi.setTag(null);
            mBssid = null;
            if (isSDKAtLeastP()) {
                checkLocation();
            }
            return;
        }
        String ssid = info.getSSID();

        // getSSID returns a UTF-8 name wrapped in quotes, for example "\"Home\"", which becomes
        // "Home" for display.
        if (ssid.startsWith("\"") && ssid.endsWith("\"")){
            ssid = ssid.substring(1, ssid.length() - 1);
        }

        tvWifi.setText(ssid);
        tvWifi.setTag(ByteUtil.getBytesByString(ssid));

        // The raw SSID bytes from TouchNetUtil end up in the tag, and btnNext sends those bytes
        // rather than the displayed text.
        byte[] originalSsidBytes = TouchNetUtil.getOriginalSsidBytes(info);
        tvWifi.setTag(originalSsidBytes);

        // A non-null BSSID here is what lets btnNext continue, and it is parsed to bytes only when
        // Next is tapped.
        mBssid = info.getBSSID();

        // Even with a readable network, the user is warned if location is off on P and later.
        if (isSDKAtLeastP()) {
            checkLocation();
        }
    }

    /**
     * Location counts as on when either the GPS or the network provider is enabled. A null
     * LocationManager counts as off and triggers the toast.
     */
    private void checkLocation() {
        boolean locationGpsEnable = false;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (gps || network) {
                locationGpsEnable = true;
            }
        }

        if (!locationGpsEnable) {
            showToast("位置信息(GPS)不可用");
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSION) {
            // Only the first result is checked, because a single permission was requested. If it
            // is denied, the receiver is never registered, tvWifi stays empty and Next keeps
            // asking for a Wi-Fi network.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                registerBroadcastReceiver();
            } else {
                showToast("请打开位置权限");
            }
        }
    }

    /**
     * 添加Class
     */
    private void addClass(){
        // The success list is cleared before this screen is added, so this screen becomes its
        // first entry and a success closes only this flow; the earlier screens are put back in
        // onDestroy. Nothing is added when the list is null.
        if(App.EZBindActivitysSucceed != null){
            mOpenedBefore.addAll(App.EZBindActivitysSucceed);
            App.EZBindActivitysSucceed.clear();
            App.addSucceedClass(DeviceMainAddWifiActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unregisterReceiver is skipped when permission was denied and the receiver was never
        // registered.
        if (mReceiverRegistered) {
            unregisterReceiver(mReceiver);
        }

        // This screen is removed first, and then the screens saved in addClass are appended back.
        // If the list was null in addClass, mOpenedBefore stays empty and nothing is restored.
        App.removeSucceedClass(DeviceMainAddWifiActivity.this);
        if (App.EZBindActivitysSucceed != null) {
            App.EZBindActivitysSucceed.addAll(mOpenedBefore);
        }
    }
}
