/*
 * Dialog that shows the loading layout and serves as the progress indicator for BaseActivity and
 * BaseDialogFragment. The themed constructor inflates the content and sets whether the dialog can
 * be cancelled. Both a back press and detaching from the window dismiss it.
 */
package com.taldedor.nofire.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldedor.nofire.R;

public class LoadingView extends Dialog {
    /**
     * This constructor sets no content view, so the loading layout is not shown.
     */
    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, int theme, boolean isNeedCacel) {
        super(context, theme);
        // 初始化
        initView(context);
        initConfig(isNeedCacel);
    }

    /**
     * 初始化配置
     */
    private void initConfig(boolean isNeedCacel) {
        // 设置是否可以取消
        setCancelable(isNeedCacel);
    }

    /**
     * 初始化视图
     */
    private void initView(final Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.rainmi_loading_layout, null);
        TextView loadingTextView = (TextView) v.findViewById(R.id.loading_textview);
        setContentView(v);

    }

    /**
     * 显示Dialog
     */
    public void ShowDialog() {
        show();
    }

    /**
     * 监听返回按钮
     */
    @Override
    public void onBackPressed() {
        // Dismisses even when the dialog was made non-cancelable, because this replaces the
        // default cancel-if-cancelable handling. Cancel listeners are not called.
        DismissDialog();
    }

    /**
     * 关闭Dialog
     */
    public void DismissDialog() {
        dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismisses once the window is detached, and a dialog that is already dismissed is left as
        // it is.
        DismissDialog();
    }
}
