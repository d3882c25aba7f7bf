/*
 * Base class for the Wi-Fi configuration result dialogs. onCreateView inflates the subclass layout
 * and starts a one-second countdown on a main-thread handler; the countdown writes the remaining
 * seconds into tvTime and dismisses the dialog at zero. Any dismissal removes pending ticks and
 * then calls the subclass's closeActivity. onStart centres the window at 80% of screen width.
 */
package com.taldedor.nofire.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseDialogFragment;

/**
 * 设备配网结果提示（成功、失败共用）：5 秒倒计时后自动关闭，关闭时通知调用方关闭配网页面
 */
public abstract class DeviceConfigWifiHintDialogFragment extends BaseDialogFragment {
    private TextView tvTime;
    /**
     * Seconds left. Starting at 5, the text shows 5, 4, 3, 2, 1 one second apart, and the sixth
     * tick, five seconds after the first, dismisses the dialog.
     */
    private int time = 5;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 提示的布局，带倒计时文字 tvTime
     */
    protected abstract int layoutId();

    /**
     * 通知调用方关闭配网页面
     */
    protected abstract void closeActivity();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(layoutId(), container, false);
        tvTime = root.findViewById(R.id.tvTime);
        // Posted rather than run directly, so the first tick runs after the view has been returned
        // and tvTime is set.
        handler.post(tick);
        return root;
    }

    /**
     * 倒计时，每秒一次，到 0 关闭对话框
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (time <= 0) {
                dismissAllowingStateLoss();
                return;
            }
            tvTime.setText(time + "秒后自动关闭，返回设备设置页");
            time--;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Removing pending ticks first stops a queued tick from writing to tvTime or dismissing
        // again after the dialog is gone.
        handler.removeCallbacks(tick);
        super.onDismiss(dialog);
        // Runs on every dismissal path: the countdown reaching zero, a back press, or the host
        // dismissing the dialog.
        closeActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity = Gravity.CENTER;
        // On a 1080-pixel-wide display this gives 864 pixels. The cast truncates any fraction.
        p.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(p);
    }
}
