/*
 * Shows a titled confirm dialog with the given explanation, whose allow button runs the caller's
 * listener and whose cancel button only closes it.
 */
package com.taldedor.nofire.widget;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 申请权限前的说明对话框, 用户同意后才发起申请
 */
public class PermissionApplyDialog {

    public static void show(Activity activity, String msg, DialogInterface.OnClickListener onOk) {
        // Nothing is shown for a missing or finishing activity, and in that case onOk is never
        // called.
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(msg)
                .setPositiveButton("允许", onOk)
                .setNegativeButton("取消", null)
                .show();
    }
}
