/*
 * Reuses the gas-device settings screen as it is and only hides the WiFi binding row after the
 * parent has built its layout.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taldedor.nofire.R;

/**
 * 烟感 / 智慧空开设备设置：与燃气设备设置相同（推送、号码、联动、删除），但设备不走WiFi，不显示WiFi配网
 */
public class SmokeDevicesSettingActivity extends GASDevicesSettingActivity {

    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, SmokeDevicesSettingActivity.class);
        // The DeviceId extra is added only for a non-empty id, so in the other cases the parent
        // reads null rather than an empty string.
        if (!TextUtils.isEmpty(deviceId)) {
            intent.putExtra("DeviceId", deviceId);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to follow super.onCreate, which sets the content view that holds rlBindWifi.
        findViewById(R.id.rlBindWifi).setVisibility(View.GONE);
    }
}
