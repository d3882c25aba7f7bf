/*
 * Shows the indicator-light tip step while a device is added and passes the setup data on. It
 * reads the device serial, the Wi-Fi name, password and BSSID as byte arrays, and the address id,
 * name, type, position and first-bind flag from the intent, then picks a tip image by device type.
 * The Next button starts ElectricDevicesAddConnectingActivity with the same values, unchanged. On
 * creation the page joins App's success list and starts a fresh failure list holding itself, and
 * on destroy it leaves both lists.
 */
package com.taldedor.nofire.activity.electric;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.base.BaseActivity;

/**
 * 添加设备时的设备指示灯提示页面
 */
public class ElectricDevicesAddLightActivity extends BaseActivity {

    /**
     * Extra keys; they must match the ones read in initIntentData.
     */
    private static final String WIFI_NAME = "wifiName";
    private static final String WIFI_PSW = "wifiPsw";
    private static final String CH_DEVICE_SERIAL = "CHDeviceSerial";
    private static final String WIFI_BSSID = "WifiBssId";
    private static final String EZ_DEV_TYPE = "DeviceType";
    private static final String EZ_DEV_POSITION = "Position";
    private static final String EZ_IS_FIRST_BIND = "IsFirstBind";
    private static final String DEVICENAME = "DeviceName";

    private static final String DEVICE_ADDRESSID = "DeviceAddressId";
    /**
     * Wi-Fi values are kept as raw bytes and forwarded as they are.
     */
    private byte[] mWifiName;
    private byte[] mWifiPsw;
    private byte[] mBssid;
    private String mCHDeviceSerial = null;
    private String mVerification = null;
    private String mAddressId = null;
    private String mDeviceName = null;
    private String mPosition = null;

    private String mDeviceType = null;
    private boolean mIsFirstBind = true;
    private Button btnNext;
    private ImageView ivDevicePic;
    private TextView tvTip;

    /**
     * Byte arrays are put even when null, but strings only when non-empty; a missing extra reads
     * back as null.
     */
    public static void startActivity(Context context, String deviceSerial, byte[] wifiName, byte[] wifiPsw, byte[] bssid,  String addressId, String devicename, boolean isFirstBind, String type, String position) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(deviceSerial)) {
            intent.putExtra(CH_DEVICE_SERIAL, deviceSerial);
        }
        intent.putExtra(WIFI_NAME, wifiName);
        intent.putExtra(WIFI_PSW, wifiPsw);
        intent.putExtra(WIFI_BSSID, bssid);
        if (!TextUtils.isEmpty(addressId)) {
            intent.putExtra(DEVICE_ADDRESSID, addressId);
        }
        if (!TextUtils.isEmpty(devicename)) {
            intent.putExtra(DEVICENAME, devicename);
        }
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra(EZ_DEV_TYPE, type);
        }
        if (!TextUtils.isEmpty(position)) {
            intent.putExtra(EZ_DEV_POSITION, position);
        }
        intent.putExtra(EZ_IS_FIRST_BIND, isFirstBind);
        intent.setClass(context, ElectricDevicesAddLightActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_add_light_layout);
        App.addSucceedClass(this);
        // Goes through addFailClass below rather than App.addFailClass directly.
        addFailClass();
        initIntentData();
        initView();
        setData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mCHDeviceSerial = intent.getStringExtra(CH_DEVICE_SERIAL);
            mWifiName = intent.getByteArrayExtra(WIFI_NAME);
            mWifiPsw = intent.getByteArrayExtra(WIFI_PSW);
            mBssid = intent.getByteArrayExtra(WIFI_BSSID);
            mAddressId = intent.getStringExtra(DEVICE_ADDRESSID);
            mDeviceName = intent.getStringExtra(DEVICENAME);
            mDeviceType = intent.getStringExtra(EZ_DEV_TYPE);
            mIsFirstBind = intent.getBooleanExtra(EZ_IS_FIRST_BIND, true);
            mPosition = intent.getStringExtra(EZ_DEV_POSITION);
        }
    }


    private void initView() {
        initTitleBar("添加设备", R.id.titlebar);
        ivDevicePic = findViewById(R.id.ivDevicePic);
        btnNext = findViewById(R.id.btnNext);
        tvTip = findViewById(R.id.tvTip);
        btnNext.setOnClickListener(onSingleClickListener);
        tvTip.setOnClickListener(onSingleClickListener);
    }

    private void setData() {
        // Matching is by substring: a type containing "0303" gets the first image, and one
        // containing "0202" or "0205" (for example "0205") gets the second. Null, empty or other
        // types keep the layout's own image.
        if (!TextUtils.isEmpty(mDeviceType) && mDeviceType.contains("0303")) {
            ivDevicePic.setImageResource(R.drawable.icon_electric_shebeizhishideng);
        } else if (!TextUtils.isEmpty(mDeviceType) && (mDeviceType.contains("0202") || mDeviceType.contains("0205"))) {
            ivDevicePic.setImageResource(R.drawable.icon_gas_add_light_tip);
        }
    }

    /**
     * Clears the whole failure list before adding this page, so earlier pages drop out of it and
     * only this page and those registered later stay. If the list is null, the page is not
     * registered.
     */
    private void addFailClass() {
        if (App.EZBindActivitysFail != null) {
            App.EZBindActivitysFail.clear();
            App.addFailClass(this);
        }
    }


    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int viewId = v.getId();
            // tvTip also uses this listener, but only btnNext starts the next step.
            if (viewId == R.id.btnNext) {
                ElectricDevicesAddConnectingActivity.startActivity(ElectricDevicesAddLightActivity.this, mCHDeviceSerial, mWifiName, mWifiPsw, mBssid, mAddressId, mDeviceName, mIsFirstBind, mDeviceType, mPosition);
            }
        }
    };

    private OnDoubleClickListener onDoubleClickListener = new OnDoubleClickListener() {
        @Override
        public void onMultiClick(View v) {
            int viewId = v.getId();

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.removeSucceedClass(this);
        // Removes this page from both App lists.
        App.removeFailClass(this);
    }

}
