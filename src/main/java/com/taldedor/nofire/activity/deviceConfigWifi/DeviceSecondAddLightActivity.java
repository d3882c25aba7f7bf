/*
 * Shows the device indicator-light hint and, when Next is tapped, forwards the serial, SSID,
 * password, BSSID bytes and device type unchanged to DeviceThirdConnectingWifiActivity. On create
 * it adds itself to App's success list, which DeviceMainAddWifiActivity has already reset, and
 * resets App's fail list so that it holds only this screen. onDestroy removes it from both lists.
 */
package com.taldedor.nofire.activity.deviceConfigWifi;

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
 * 配网 --- 提示设备指示灯
 */
public class DeviceSecondAddLightActivity extends BaseActivity {

    private static final String CH_DEVICE_SERIAL = "CHDeviceSerial";
    private static final String WIFI_NAME = "wifiName";
    private static final String WIFI_PSW = "wifiPsw";
    /**
     * Keys for the extras read in initIntentData. The Wi-Fi values travel as byte arrays, not
     * strings.
     */
    private static final String WIFI_BSSID = "WifiBssId";
    private static final String EZ_DEV_TYPE = "DeviceType";

    private ImageView ivDevicePic;
    private Button btnNext;
    private TextView tvTip;
    private String mCHDeviceSerial = null;
    private String mVerification = null;
    private byte[] mWifiName;
    private byte[] mWifiPsw;
    private byte[] mBssid;
    private String mDeviceType = null;

    /**
     * The three byte arrays are always put on the intent, even when null. The serial and device
     * type are skipped when empty.
     */
    public static void startActivity(Context context,
                                    String CHDeviceSerial,byte[] wifiName, byte[] wifiPsw,byte[] wifiBssid,String deviceType){
        Intent intent = new Intent();

        if(!TextUtils.isEmpty(CHDeviceSerial)){
            intent.putExtra(CH_DEVICE_SERIAL,CHDeviceSerial);
        }
        intent.putExtra(WIFI_NAME,wifiName);
        intent.putExtra(WIFI_PSW,wifiPsw);
        intent.putExtra(WIFI_BSSID,wifiBssid);

        if(!TextUtils.isEmpty(deviceType)){
            intent.putExtra(EZ_DEV_TYPE,deviceType);
        }

        intent.setClass(context, DeviceSecondAddLightActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_light_second_layout);

        // Joins the success list after DeviceMainAddWifiActivity, so both screens are entries of
        // the same flow list.
        App.addSucceedClass(DeviceSecondAddLightActivity.this);
        addFailClass();
        initIntentData();
        initView();
        setData();
    }

    private void initIntentData(){
        Intent intent = getIntent();

        if(intent != null){
            mCHDeviceSerial = intent.getStringExtra(CH_DEVICE_SERIAL);
            // A missing extra gives null here, and the null is forwarded as is when Next is
            // tapped.
            mWifiName = intent.getByteArrayExtra(WIFI_NAME);
            mWifiPsw = intent.getByteArrayExtra(WIFI_PSW);
            mBssid = intent.getByteArrayExtra(WIFI_BSSID);
            mDeviceType = intent.getStringExtra(EZ_DEV_TYPE);
        }
    }

    private void initView(){

        initTitleBar("添加设备",R.id.titlebar);

        ivDevicePic = findViewById(R.id.ivDevicePic);

        btnNext = findViewById(R.id.btnNext);
        tvTip = findViewById(R.id.tvTip);

        btnNext.setOnClickListener(onSingleClickListener);
        tvTip.setOnClickListener(onSingleClickListener);
    }

    /**
     * 设置数据
     */
    private void setData(){
        // Uses the same substring rule as the previous screen to choose the indicator-light
        // picture. With no match, the layout's image stays.
        if(!TextUtils.isEmpty(mDeviceType) && mDeviceType.contains("0303")){
            ivDevicePic.setImageResource(R.drawable.icon_electric_shebeizhishideng);
        }else if(!TextUtils.isEmpty(mDeviceType) && (mDeviceType.contains("0202") || mDeviceType.contains("0205")) ){
            ivDevicePic.setImageResource(R.drawable.icon_gas_add_light_tip);
        }
    }

    /**
     * 点击事件
     */
    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int viewId = v.getId();
            // Only btnNext starts the next step.
            if (viewId == R.id.btnNext) {
                DeviceThirdConnectingWifiActivity.startActivity(DeviceSecondAddLightActivity.this,mCHDeviceSerial,mWifiName,mWifiPsw,mBssid,mDeviceType);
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

        }
    };

    /**
     * 添加失败Class
     */
    private void addFailClass(){
        // Clearing the list first makes this screen its first entry. When the list is null,
        // nothing is added.
        if(App.EZBindActivitysFail != null){
            App.EZBindActivitysFail.clear();
            App.addFailClass(DeviceSecondAddLightActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes this screen from both flow lists so that App keeps no reference to a destroyed
        // activity.
        App.removeSucceedClass(DeviceSecondAddLightActivity.this);
        App.removeFailClass(DeviceSecondAddLightActivity.this);
    }
}
