/*
 * Shows a dialog that counts down from five on a single-thread scheduled executor, updating a
 * label each second on the UI thread and dismissing itself at zero; the cancel and confirm buttons
 * dismiss it at once. Every dismissal stops and drops the executor and then calls closeActivity on
 * the listener given to newInstance. That listener is a public static field, so the last
 * newInstance call, or any direct assignment, decides which callback all instances use. The second
 * newInstance overload also puts a device type and id into the arguments, which onCreateView reads
 * back.
 */
package com.taldedor.nofire.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseDialogFragment;
import com.taldedor.nofire.util.ExecutorUtil;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 设备绑定成功提示
 */
public class EZBindDeviceSucceedDialogFragment extends BaseDialogFragment {
    /**
     * Public and static: replaced by each newInstance call, shared by every instance, and not kept
     * in the arguments Bundle.
     */
    public static OnCloseSucceedActivityListener mCloseActivityListener;
    private View        root;
    private TextView    tvTime;
    private LinearLayout llBottomButton;
    private TextView    tvCancel;
    private TextView    tvSubmit;

    private int                      time = 5;
    private ScheduledThreadPoolExecutor timer;
    private String mDeviceType, mDeviceId;
    /**
     * Bundle keys shared by newInstance, which writes the device values, and onCreateView, which
     * reads them.
     */
    private static final String EZ_DEV_TYPE = "DeviceType";
    private static final String DEV_ID = "DeviceId";


    /**
     * @param pCloseActivityListener 关闭Activity监听器(监听关闭SuccessActivity)
     */
    public static EZBindDeviceSucceedDialogFragment newInstance(OnCloseSucceedActivityListener pCloseActivityListener) {
        // Creates an empty arguments Bundle, so the getString defaults in onCreateView leave both
        // device fields as "".
        mCloseActivityListener = pCloseActivityListener;
        Bundle bundle = new Bundle();
        EZBindDeviceSucceedDialogFragment fragment = new EZBindDeviceSucceedDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param pCloseActivityListener 关闭Activity监听器(监听关闭SuccessActivity)
     */
    public static EZBindDeviceSucceedDialogFragment newInstance(OnCloseSucceedActivityListener pCloseActivityListener, String deviceType, String deviceId) {
        mCloseActivityListener = pCloseActivityListener;
        Bundle bundle = new Bundle();
        // A null argument is stored as null and comes back as "" because onCreateView reads it
        // with a default of "".
        bundle.putString(EZ_DEV_TYPE, deviceType);
        bundle.putString(DEV_ID, deviceId);

        EZBindDeviceSucceedDialogFragment fragment = new EZBindDeviceSucceedDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_ez_bind_device_succeed_hint, container, false);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Both factory methods set arguments; the null check also covers a fragment built with its
        // constructor directly.
        Bundle bd = getArguments();
        if (bd != null) {
            mDeviceType = bd.getString(EZ_DEV_TYPE, "");
            mDeviceId = bd.getString(DEV_ID, "");
        }

        initView();
        initListener();
        return root;
    }


    private void initView() {
        timer = ExecutorUtil.getInstance().newScheduledThreadPool(1);
        tvTime = root.findViewById(R.id.tvTime);
        llBottomButton = root.findViewById(R.id.llBottomButton);
        tvCancel = root.findViewById(R.id.tvCancel);
        tvSubmit = root.findViewById(R.id.tvSubmit);

        startTimer();
    }

    private void initListener() {
        // Both buttons only dismiss; the listener call lives in onDismiss, so it runs the same way
        // for a button press, the countdown, or any other dismissal.
        tvCancel.setOnClickListener(v -> dismiss());
        tvSubmit.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops and clears the executor before the base dismissal so nothing more is scheduled,
        // and notifies the listener only after super.onDismiss.
        shutdowmTimer();
        destroyThread();
        super.onDismiss(dialog);
        if (mCloseActivityListener != null) {
            mCloseActivityListener.closeActivity();
        }
    }

    /**
     * 自动取消对话框，倒计时
     */
    private void startTimer() {
        if (timer == null) {
            return;
        }
        time = 5;
        // Runs at once and then every 1000 ms: time drops 5 to 4 on the first run, the label shows
        // 4, 3, 2, 1, and the run about four seconds in hits 0 and dismisses.
        timer.scheduleAtFixedRate(new Runnable() {
            public void run() {
                time--;
                if (time <= 0) {
                    shutdowmTimer();
                    dismiss();
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            tvTime.setText(time + "秒后自动关闭，返回设备列表页");
                        }
                    });
                }
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    private void shutdowmTimer() {
        // Reads the field once so the null check and shutdown use the same reference even if
        // destroyThread clears the field in between.
        ScheduledThreadPoolExecutor timer = this.timer;
        if (timer != null) {
            timer.shutdown();
        }
    }

    private void destroyThread() {
        timer = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity = Gravity.CENTER;
        // 80% of screen width by 25% of height, centred: 864×480 pixels on a 1080×1920 display.
        p.width = (int) (d.widthPixels * 0.8);
        p.height = (int) (d.heightPixels * 0.25);
        dialogWindow.setAttributes(p);
    }

    public interface OnCloseSucceedActivityListener {
        void closeActivity();
    }

}
