/*
 * Base for the app's fragments. onCreateView inflates getLayoutID once, binds ButterKnife and
 * calls initUI, then the next onStart calls init a single time. rootView is kept when the view is
 * destroyed and detached from its parent in onDestroyView, so a returning fragment reuses the same
 * views and their state instead of rebuilding them. Subclasses also get a lazily created loading
 * dialog, a toast helper and click-listener bases that throttle clicks.
 */
package com.taldedor.nofire.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.LoadingView;
import com.taldedor.nofire.util.LogUtils;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    public View rootView;
    private LayoutInflater inflater;
    protected String TAG = getClass().getSimpleName();
    private Unbinder unBinder;
    /**
     * Set only when rootView is first inflated and cleared by onStart, so init runs once per
     * fragment instance and always after initUI.
     */
    protected boolean needInit = false;
    public Context context;
    public Activity activity;
    LoadingView dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.xg("fragment onActivityCreated " + getClass().getName());
        // context and activity are assigned here, so showLoading and showToast need onCreateView
        // to have run first.
        context = getContext();
        activity = getActivity();
        this.inflater = inflater;
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutID(), container, false);
            unBinder = ButterKnife.bind(this, rootView);
            initUI();
            needInit = true;
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (needInit) {
            init();
            needInit = false;
        }
    }

    public abstract void init();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.xg("fragment onDestroyView");
        unBinder.unbind();
        if (null != rootView) {
            // A view that still has a parent cannot be added to another container, so the kept
            // rootView is detached before onCreateView returns it again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        cancelLoading();
    }


    public abstract void initUI();

    public abstract int getLayoutID();


    public void showLoading() {
        if (activity.isFinishing()) return;
        if (dialog == null) {
            dialog = new LoadingView(context, R.style.CustomAlertDialog, true);
            dialog.setCancelable(true);
        }
        // One dialog is reused per fragment; if it is already showing, it is cancelled and then
        // shown again.
        if (dialog.isShowing())
            dialog.cancel();
        dialog.show();
    }

    public void cancelLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * Static, so all fragments share one toast, and a new message replaces the text of the toast
     * created last, in any fragment.
     */
    private static Toast toast;

    public void showToast(String s) {
        try {
            if (toast == null) {
                toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
            } else {
                toast.setText(s);
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            // The toast is made on the main thread instead, which already has a Looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 防止短时间点击事件发生时，连续点击两次
     */
    public abstract class OnSingleClickListener implements View.OnClickListener {
        private static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime;

        public abstract void onSingleClick(View v);

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // Example: clicks at 0, 600 and 1000 ms fire, are ignored, and fire. An ignored click
            // does not move lastClickTime, and the first click always passes because lastClickTime
            // starts at 0.
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onSingleClick(v);
            }
        }
    }

    /**
     * 每次点击都转交给 onMultiClick
     */
    public abstract class OnDoubleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onMultiClick(view);
        }

        public abstract void onMultiClick(View v);
    }

    /**
     * 子类如果不需要,或者自己实现就不要调用
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

    }
}
