/*
 * Success variant of the Wi-Fi configuration result dialog. It supplies the success layout, stores
 * the device type in the arguments and forwards the base class's close notification to the
 * listener from newInstance.
 */
package com.taldedor.nofire.fragment;

import android.os.Bundle;

import com.taldedor.nofire.R;

/**
 * 设备配网成功提示：5 秒倒计时后自动关闭，关闭时通知调用方关闭配网页面
 */
public class DeviceConfigWifiSucceedDialogFragment extends DeviceConfigWifiHintDialogFragment {
    /**
     * Static, so the most recent newInstance call decides which listener every instance notifies.
     */
    private static OnCloseSucceedActivityListener mCloseActivityListener;
    private static final String DEV_TYPE = "DeviceType";

    public static DeviceConfigWifiSucceedDialogFragment newInstance(OnCloseSucceedActivityListener pCloseActivityListener, String deviceType) {
        mCloseActivityListener = pCloseActivityListener;
        Bundle bundle = new Bundle();
        // Stored in the arguments Bundle, so it survives fragment recreation, unlike the static
        // listener.
        bundle.putString(DEV_TYPE, deviceType);
        DeviceConfigWifiSucceedDialogFragment fragment = new DeviceConfigWifiSucceedDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_device_config_wifi_succeed_hint;
    }

    @Override
    protected void closeActivity() {
        if (mCloseActivityListener != null) {
            mCloseActivityListener.closeActivity();
        }
    }

    public interface OnCloseSucceedActivityListener {
        void closeActivity();
    }
}
