/*
 * Dialog-fragment base that keeps its Context from onCreate and offers the same reusable loading
 * dialog as BaseActivity. showLoading therefore has to come after onCreate, because the dialog is
 * built with that context.
 */
package com.taldedor.nofire.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.taldedor.nofire.R;

public class BaseDialogFragment extends AppCompatDialogFragment {
    public Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getContext();
    }
    LoadingView dialog;

    public void showLoading() {
        // isHidden reports the fragment being hidden by a transaction, not whether its own dialog
        // is visible.
        if(isHidden()){
            return;
        }
        if (dialog == null) {
            dialog = new LoadingView(context, R.style.CustomAlertDialog, true);
            dialog.setCancelable(true);
        }
        if (dialog.isShowing()) {
            dialog.cancel();
        }
        dialog.show();
    }
    public void cancelLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
