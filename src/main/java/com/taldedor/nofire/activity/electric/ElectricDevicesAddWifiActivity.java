/*
 * Collects the Wi-Fi network and password for a device that is being added, then passes them on as
 * byte arrays to the next setup screen. The static launcher puts the device fields into the
 * Intent, and onCreate reads them back, builds the views and registers a broadcast receiver, on
 * Android P and later only once coarse location is granted. Each network or location change goes
 * through onWifiChanged, which stores the shown SSID, its raw bytes in the SSID view's tag and the
 * BSSID; the Next button reads that shared state. The title bar's skip action hands the same
 * device fields to a screen that does not configure Wi-Fi.
 */
package com.taldedor.nofire.activity.electric;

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

import com.taldedor.nofire.util.NetUtils;
import com.taldedor.nofire.R;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.widget.TitleBar;
import com.espressif.iot.esptouch.util.ByteUtil;
import com.espressif.iot.esptouch.util.TouchNetUtil;

/**
 * 电气
 * 添加设备之输入 Wifi 信息的页面
 */
public class ElectricDevicesAddWifiActivity extends BaseActivity {
    private static final int MENU_ITEM_ABOUT = 0;

    /**
     * Extra keys shared by startActivity and initIntentData; a key changed in one place but not
     * the other makes that field arrive as null.
     */
    private final static String CH_DEVICE_SERIAL = "CHDeviceSerial";
    private final static String EZ_DEV_POSITION = "Position";
    private static final String EZ_ADDRESSID = "addressId";
    private static final String EZ_DEVICENAME = "deviceName";
    private final static String EZ_DEV_TYPE = "DeviceType";
    private final static String EZ_IS_FIRST_BIND = "IsFirstBind";

    /**
     * Request code checked again in onRequestPermissionsResult to pick out the location request.
     */
    private static final int REQUEST_PERMISSION = 1;

    private String mCHDeviceSerial = null; // 设备序列号
    private String mAddressId = null; // 地址ID
    private String mDeviceName = null; // 设备名称
    private String mPosition = null; // 设备说明
    private String mDeviceType = null; // 设备类型
    /**
     * Stays true when the extra is absent, because initIntentData also reads it with a default of
     * true.
     */
    private boolean mIsFirstBind = true;

    private ImageView ivDevicePic;
    private TextView tvDeviceSerial;
    private Spinner spAddress;
    private TextView tvWifi;//ssid
    private EditText etWifiPsw;
    private ImageView ivWifiShow;
    private ImageView ivPswShow;
    private Button btnNext;

    private boolean isPswVisible = false;//密码是否可见

    /**
     * Set only after registerReceiver succeeds, so onDestroy unregisters only a receiver that was
     * registered; it stays false when the location permission is refused.
     */
    private boolean mReceiverRegistered = false;

    /**
     * Null until a readable network is reported, and reset to null whenever it is not; the Next
     * button will not continue while it is null.
     */
    private String mBssid = null;

    /**
     * Null or empty strings are left out of the Intent, so the receiving side reads them back as
     * null; isFirstBind is always written.
     */
    public static void startActivity(Context context, String chDeviceSerial, String addressId, String deviceName,
                                     boolean isFirstBind, String deviceType, String position) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(chDeviceSerial)) {
            intent.putExtra(CH_DEVICE_SERIAL, chDeviceSerial);
        }
        if (!TextUtils.isEmpty(addressId)) {
            intent.putExtra(EZ_ADDRESSID, addressId);
        }
        if (!TextUtils.isEmpty(deviceName)) {
            intent.putExtra(EZ_DEVICENAME, deviceName);
        }

        if (!TextUtils.isEmpty(deviceType)) {
            intent.putExtra(EZ_DEV_TYPE, deviceType);
        }

        if (!TextUtils.isEmpty(position)) {
            intent.putExtra(EZ_DEV_POSITION, position);
        }
        intent.putExtra(EZ_IS_FIRST_BIND, isFirstBind);

        intent.setClass(context, ElectricDevicesAddWifiActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_electric_add_wifi_layout);
        // Paired with App.removeSucceedClass in onDestroy.
        App.addSucceedClass(this);

        // Order matters: setData needs both the Intent fields and the views found by initView.
        initIntentData();
        initView();
        setData();
    }

    /**
     * 获取通过Intent传递过来的数据
     */
    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mCHDeviceSerial = intent.getStringExtra(CH_DEVICE_SERIAL);
            mAddressId = intent.getStringExtra(EZ_ADDRESSID);
            mDeviceName = intent.getStringExtra(EZ_DEVICENAME);
            mDeviceType = intent.getStringExtra(EZ_DEV_TYPE);
            mIsFirstBind = intent.getBooleanExtra(EZ_IS_FIRST_BIND, true);
            mPosition = intent.getStringExtra(EZ_DEV_POSITION);
        }
    }

    private void initView() {
        initTitleBar("添加设备", R.id.titlebar);
        titlebar.addAction(new TitleBar.TextAction("跳过") {
            @Override
            public void performAction(View view) {
                // Skipping forwards the device fields unchanged and sends no Wi-Fi data.
                ElectricDevicesAddConnectingWithoutConfigWifiActivity.startActivity(context, mCHDeviceSerial, mAddressId, mDeviceName, mIsFirstBind, mDeviceType,mPosition);
            }
        });
        ivDevicePic = (ImageView) findViewById(R.id.ivDevicePic);
        tvDeviceSerial = (TextView) findViewById(R.id.tvDeviceSerial);
        spAddress = (Spinner) findViewById(R.id.spAddress);
        tvWifi = (TextView) findViewById(R.id.tvWifi);
        etWifiPsw = (EditText) findViewById(R.id.etWifiPsw);
        ivWifiShow = (ImageView) findViewById(R.id.ivWifiShow);
        ivPswShow = (ImageView) findViewById(R.id.ivPswShow);
        btnNext = (Button) findViewById(R.id.btnNext);

        // Only the password toggle uses the double-click listener; the Wi-Fi switch and Next use
        // the single-click one.
        ivPswShow.setOnClickListener(onDoubleClickListener);
        ivWifiShow.setOnClickListener(onSingleClickListener);
        btnNext.setOnClickListener(onSingleClickListener);
    }

    private void setData() {
        tvDeviceSerial.setText(mCHDeviceSerial);

        //根据不同设备类型设置设备图片
        if (!TextUtils.isEmpty(mDeviceType) && mDeviceType.contains("0303")) {
            ivDevicePic.setImageResource(R.drawable.icon_electric_device);
        } else if (!TextUtils.isEmpty(mDeviceType) && (mDeviceType.contains("0202") || mDeviceType.contains("0205"))) {
            ivDevicePic.setImageResource(R.drawable.icon_gas_device);
        }

        // On P and later the receiver is registered only after ACCESS_COARSE_LOCATION is granted,
        // either here or in onRequestPermissionsResult; below P it is registered at once.
        if (isSDKAtLeastP()) {
            int permission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
                requestPermissions(permissions, REQUEST_PERMISSION);
            } else {
                registerBroadcastReceiver();
            }
        } else {
            registerBroadcastReceiver();
        }
    }

    private void setPswVisible() {
        // The flag starts false, so the first toggle shows the password in plain text.
        isPswVisible = !isPswVisible;
        if (isPswVisible) {
            ivPswShow.setImageResource(R.drawable.icon_xianshimima);
            HideReturnsTransformationMethod hideReturnsTransformationMethod = HideReturnsTransformationMethod.getInstance();
            etWifiPsw.setTransformationMethod(hideReturnsTransformationMethod);
        } else {
            ivPswShow.setImageResource(R.drawable.icon_buxianshimima);
            PasswordTransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
            etWifiPsw.setTransformationMethod(passwordTransformationMethod);
        }

        // Changing the transformation method can move the cursor, so it is put back after the last
        // character; the cast relies on the EditText holding editable, spannable text.
        CharSequence text = etWifiPsw.getText();
        if (text != null) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.ivWifiShow:
                    showToast("切换WiFi");
                    // After the user changes networks in system settings, the registered receiver
                    // refreshes the SSID and BSSID here.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                    break;

                case R.id.btnNext:
                    String wifiSSID = tvWifi.getText().toString();
                    String wifiPassword = etWifiPsw.getText().toString();

                    // A null mBssid means no readable network has been reported yet, even if the
                    // SSID view still shows text.
                    if (TextUtils.isEmpty(wifiSSID) || mBssid == null) {
                        showToast("请选择WiFi");
                        return;
                    }

                    if (TextUtils.isEmpty(wifiPassword)) {
                        showToast("密码不能为空");
                        return;
                    }

                    byte[] ssidBytes;
                    // The tag holds the raw SSID bytes stored by onWifiChanged; when it is null,
                    // the shown text is encoded instead.
                    if (tvWifi.getTag() == null) {
                        ssidBytes = ByteUtil.getBytesByString(wifiSSID);
                    } else {
                        ssidBytes = (byte[]) tvWifi.getTag();
                    }

                    byte[] passwordBytes = ByteUtil.getBytesByString(wifiPassword);
                    // mBssid is set by a network broadcast (checked above).
                    byte[] bssidBytes = TouchNetUtil.parseBssid2bytes(mBssid);
                    // Hands the SSID, password and BSSID bytes, together with the device fields,
                    // to the next step.
                    ElectricDevicesAddLightActivity.startActivity(ElectricDevicesAddWifiActivity.this, mCHDeviceSerial, ssidBytes, passwordBytes, bssidBytes, mAddressId,
                            mDeviceName, mIsFirstBind, mDeviceType,mPosition);
                    break;
            }
        }
    };

    private OnDoubleClickListener onDoubleClickListener = new OnDoubleClickListener() {

        @Override
        public void onMultiClick(View v) {
            // Only ivPswShow is registered with this listener.
            switch (v.getId()) {
                case R.id.ivPswShow:
                    setPswVisible();
                    break;
            }
        }
    };

    private boolean isSDKAtLeastP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo;

            switch (action) {
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    // For a network state change, the WifiInfo carried in the broadcast is
                    // preferred, and the current connection is read only when the extra is
                    // missing.
                    if (intent.hasExtra(WifiManager.EXTRA_WIFI_INFO)) {
                        wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                    } else {
                        wifiInfo = manager.getConnectionInfo();
                    }
                    onWifiChanged(wifiInfo);
                    break;

                // Registered only on P and later; turning location on or off changes what the
                // connection info reports, so it is read again.
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    wifiInfo = manager.getConnectionInfo();
                    onWifiChanged(wifiInfo);
                    break;
            }
        }
    };

    private void registerBroadcastReceiver() {
        // NETWORK_STATE_CHANGED_ACTION is a sticky broadcast, so registering delivers the current
        // network state right away and fills in the field.
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        if (isSDKAtLeastP()) {
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }

        registerReceiver(mReceiver, filter);
        mReceiverRegistered = true;
    }

    private void onWifiChanged(WifiInfo info) {
        // info can be null, or report an unknown SSID and placeholder BSSID when disconnected or
        // when location is off; the stored network data is then cleared.
        if (!NetUtils.isWifiReadable(info)) {
            tvWifi.setText("");
            tvWifi.setTag(null);
            mBssid = null;
            if (isSDKAtLeastP()) {
                checkLocation();
            }
            return;
        }
        // Strips surrounding quotes, for example "\"Home\"" becomes "Home"; names without both
        // quotes are kept as they are.
        String ssid = info.getSSID();
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }

        tvWifi.setText(ssid);
        tvWifi.setTag(ByteUtil.getBytesByString(ssid));
        // The tag ends up holding the bytes from TouchNetUtil.getOriginalSsidBytes, which Next
        // prefers over re-encoding the shown text.
        byte[] originalSsidBytes = TouchNetUtil.getOriginalSsidBytes(info);
        tvWifi.setTag(originalSsidBytes);
        mBssid = info.getBSSID();

        // Runs on both the readable and the unreadable path, so on P and later a toast appears
        // after any Wi-Fi update while location providers are off.
        if (isSDKAtLeastP()) {
            checkLocation();
        }
    }

    private void checkLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Counts as available if either the GPS or the network provider is enabled; a null
        // LocationManager counts as unavailable.
        boolean locationGPS = false;

        if (locationManager != null) {
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (gps || network) {
                locationGPS = true;
            }
        }

        if (!locationGPS) {
            showToast("位置信息(GPS)不可用");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // An empty grantResults is treated as a refusal; the receiver then stays unregistered
            // and the Wi-Fi field stays empty.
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
        // Skips unregistering when registration never happened, which would otherwise throw
        // IllegalArgumentException.
        if (mReceiverRegistered) {
            unregisterReceiver(mReceiver);
        }

        App.removeSucceedClass(this);
    }
}
