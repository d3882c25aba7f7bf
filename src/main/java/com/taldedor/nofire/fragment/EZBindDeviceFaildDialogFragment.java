/*
 * Shows a dialog that counts down from five on a single-thread scheduled executor, updates a label
 * once a second on the UI thread, and dismisses itself when the count reaches zero. Any dismissal,
 * by the countdown or otherwise, shuts down and drops the executor, then calls
 * App.cancelFailActivitys if a listener was passed to newInstance. The listener is kept in a
 * static field, so every instance shares the one passed most recently.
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
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.base.BaseDialogFragment;
import com.taldedor.nofire.util.ExecutorUtil;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 设备绑定失败提示
 */
public class EZBindDeviceFaildDialogFragment extends BaseDialogFragment {
    /**
     * Static and not saved in the arguments Bundle, so each newInstance call replaces it for all
     * instances; onDismiss only tests it for null before calling App.cancelFailActivitys.
     */
    private static OnCloseFailActivityListener mCloseActivityListener;

    private View     root;
    private TextView tvTime;

    /**
     * Seconds left; reset to 5 by startTimer, decremented on the executor thread, then read on the
     * UI thread when the label is updated.
     */
    private int                      time = 5;
    private ScheduledThreadPoolExecutor timer;

    /**
     * @param pCloseActivityListener 关闭Activity监听器(监听关闭FailActivity)
     */
    public static EZBindDeviceFaildDialogFragment newInstance(OnCloseFailActivityListener pCloseActivityListener) {
        mCloseActivityListener = pCloseActivityListener;
        Bundle bundle = new Bundle();
        EZBindDeviceFaildDialogFragment fragment = new EZBindDeviceFaildDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_ez_bind_device_faild_hint, container, false);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        initView();
        initListener();
        return root;
    }


    private void initView() {
        // The executor must exist before startTimer runs, because startTimer returns without
        // scheduling anything when timer is null.
        timer = ExecutorUtil.getInstance().newScheduledThreadPool(1);
        tvTime = root.findViewById(R.id.tvTime);

        startTimer();
    }

    private void initListener() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops and clears the executor before the base dismissal, so a later startTimer call
        // returns early instead of scheduling on a shut-down executor.
        shutdowmTimer();
        destroyThread();
        super.onDismiss(dialog);

        if (mCloseActivityListener != null) {
            App.cancelFailActivitys();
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
        // The first run fires with no delay, then every 1000 ms: time goes 5 to 4 at once, the
        // label shows 4, 3, 2, 1, and the fifth run, about four seconds in, reaches 0 and
        // dismisses.
        timer.scheduleAtFixedRate(new Runnable() {
            public void run() {
                time--;
                if (time <= 0) {
                    // Shutting down first stops further runs from being queued once this run
                    // dismisses the dialog.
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
        // Reads the field once so the null check and shutdown act on the same reference even if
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
        // Sizes the dialog to 80% of screen width and 25% of height, centred; on a 1080×1920
        // display that is 864×480 pixels.
        p.width = (int) (d.widthPixels * 0.8);
        p.height = (int) (d.heightPixels * 0.25);
        dialogWindow.setAttributes(p);
    }

    public interface OnCloseFailActivityListener {
        void closeActivity();
    }
}
