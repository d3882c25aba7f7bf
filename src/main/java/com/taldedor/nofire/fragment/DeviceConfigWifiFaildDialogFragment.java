/*
 * Failure variant of the Wi-Fi configuration result dialog. It supplies the failure layout and
 * forwards the base class's close notification to the listener passed to newInstance.
 */
package com.taldedor.nofire.fragment;

import android.os.Bundle;

import com.taldedor.nofire.R;

/**
 * 设备配网失败提示：5 秒倒计时后自动关闭，关闭时通知调用方关闭配网页面
 */
public class DeviceConfigWifiFaildDialogFragment extends DeviceConfigWifiHintDialogFragment {
    /**
     * Static, so each newInstance call replaces the listener for every instance of this class.
     * When it is null, closeActivity does nothing.
     */
    private static OnCloseFailActivityListener mCloseActivityListener;

    public static DeviceConfigWifiFaildDialogFragment newInstance(OnCloseFailActivityListener pCloseActivityListener) {
        mCloseActivityListener = pCloseActivityListener;
        Bundle bundle = new Bundle();
        DeviceConfigWifiFaildDialogFragment fragment = new DeviceConfigWifiFaildDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_device_config_wifi_faild_hint;
    }

    @Override
    protected void closeActivity() {
        if (mCloseActivityListener != null) {
            mCloseActivityListener.closeActivity();
        }
    }

    public interface OnCloseFailActivityListener {
        void closeActivity();
    }
}
