/*
 * Shows the instructions page shown before provisioning and forwards the setup values from its
 * intent without changing them. The Next button opens EZDevicesAddConnectingActivity with every
 * field, and the tip text opens EZDevicesAddResetActivity. On create the page adds itself to App's
 * success list and resets App's failure list to hold only itself, so pages registered before it
 * are dropped from that list and a failure dialog's close action finishes this page and the pages
 * registered after it.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.base.BaseActivity;

/**
 * 萤石设备添加
 */
public class EZDevicesAddLightActivity extends BaseActivity {

    /**
     * Key strings match those in EZDevicesAddConnectingActivity, because every value is forwarded
     * there under the same key.
     */
    private static final String CH_DEVICE_SERIAL = "CHDeviceSerial";
    private static final String EZ_DEVICE_SERIAL = "ezDeviceSerial";
    private static final String EZ_VERIFICATION = "verification";
    private static final String EZ_ADDRESSID = "addressId";
    private static final String EZ_DEVICENAME = "deviceName";
    private static final String WIFI_NAME = "wifiName";
    private static final String WIFI_PSW = "wifiPsw";
    private static final String EZ_DEV_POSITION = "Position";
    private static final String EZ_IS_FIRST_BIND = "IsFirstBind";

    private String mCHDeviceSerial = null;
    private String mVerification = null;
    private String mAddressId = null;
    private String mDeviceName = null;//设备名称（必填）
    private String mPosition = null;//设备位置

    private String mDeviceSerial;
    private String mWifiName;
    private String mWifiPsw;
    private boolean mIsFirstBind = true;

    private Button btnNext;
    private TextView tvTip;


    /**
     * Null or empty strings are not put as extras, so the matching fields read back as null; the
     * first-bind flag is always put.
     */
    public static void startActivity(Context context, String deviceNum, String serial
            , String wifiName, String wifiPsw
            , String verification, String addressId
            , String deviceName, boolean _IsFirstBind, String _Position) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(deviceNum)) intent.putExtra(CH_DEVICE_SERIAL, deviceNum);
        if (!TextUtils.isEmpty(serial)) intent.putExtra(EZ_DEVICE_SERIAL, serial);
        if (!TextUtils.isEmpty(verification)) intent.putExtra(EZ_VERIFICATION, verification);
        if (!TextUtils.isEmpty(addressId)) intent.putExtra(EZ_ADDRESSID, addressId);
        if (!TextUtils.isEmpty(deviceName)) intent.putExtra(EZ_DEVICENAME, deviceName);
        if (!TextUtils.isEmpty(wifiName)) intent.putExtra(WIFI_NAME, wifiName);
        if (!TextUtils.isEmpty(wifiPsw)) intent.putExtra(WIFI_PSW, wifiPsw);
        if (!TextUtils.isEmpty(_Position)) intent.putExtra(EZ_DEV_POSITION, _Position);
        intent.putExtra(EZ_IS_FIRST_BIND, _IsFirstBind);
        intent.setClass(context, EZDevicesAddLightActivity.class);
        context.startActivity(intent);
    }


    /**
     * The page is registered in App's lists before the intent is read. initView wires the click
     * listener that later forwards the fields filled by initIntentData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ez_add_light_layout);
        App.addSucceedClass(this);//添加单个Activity
        addFailClass();
        initIntentData();
        initView();
        setData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mCHDeviceSerial = intent.getStringExtra(CH_DEVICE_SERIAL);
            mDeviceSerial = intent.getStringExtra(EZ_DEVICE_SERIAL);
            mWifiName = intent.getStringExtra(WIFI_NAME);
            mWifiPsw = intent.getStringExtra(WIFI_PSW);
            mVerification = intent.getStringExtra(EZ_VERIFICATION);
            mAddressId = intent.getStringExtra(EZ_ADDRESSID);
            mDeviceName = intent.getStringExtra(EZ_DEVICENAME);
            mIsFirstBind = intent.getBooleanExtra(EZ_IS_FIRST_BIND, true);
            mPosition = intent.getStringExtra(EZ_DEV_POSITION);
        }
    }

    private void initView() {
        initTitleBar("添加设备", R.id.titlebar);
        btnNext = findViewById(R.id.btnNext);
        tvTip = findViewById(R.id.tvTip);

        btnNext.setOnClickListener(onSingleClickListener);
        tvTip.setOnClickListener(onSingleClickListener);
    }

    /**
     * When the list exists, it is cleared before this page is added, so a failure close only
     * reaches this setup flow. When the list is null, this page is not registered for failure
     * closing at all.
     */
    private void addFailClass() {
        if (App.EZBindActivitysFail != null) {
            App.EZBindActivitysFail.clear();
            App.addFailClass(this);
        }
    }

    private void setData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        App.removeSucceedClass(this);//移除单个Activity
        App.removeFailClass(this);//移除单个Activity
    }

    /**
     * The Next button passes every field, including null ones, and the next page skips any that
     * are empty.
     */
    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.btnNext:
                    EZDevicesAddConnectingActivity.startActivity(EZDevicesAddLightActivity.this, mCHDeviceSerial
                            , mDeviceSerial, mWifiName, mWifiPsw, mVerification, mAddressId, mDeviceName, mIsFirstBind, mPosition);
                    break;
                // Opens the reset instructions on top of this page, so finishing that page returns
                // here.
                case R.id.tvTip:
                    EZDevicesAddResetActivity.startActivity(EZDevicesAddLightActivity.this);
                    break;
            }
        }
    };

    //双击事件触发
    private OnDoubleClickListener onDoubleClickListener = new OnDoubleClickListener() {
        @Override
        public void onMultiClick(View view) {
            switch (view.getId()) {

            }
        }
    };

}
