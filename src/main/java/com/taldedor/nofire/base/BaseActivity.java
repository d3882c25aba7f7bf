/*
 * Base for the app's activities. onCreate sets a white status bar with dark text, falling back to
 * a translucent dark bar, then binds ButterKnife and registers the activity with
 * ActivityCollector. It also offers a reusable loading dialog, TitleBar setup with or without a
 * back action, a toast shared by all activities, and two click-listener helpers. onDestroy hides
 * the loading dialog and releases the ButterKnife binding made in onCreate.
 */
package com.taldedor.nofire.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taldedor.nofire.R;
import com.taldedor.nofire.helper.ActivityCollector;
import com.taldedor.nofire.util.statusbar.StatusBarUtil;
import com.taldedor.nofire.widget.TitleBar;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Static, so one Toast is reused across every activity, and it keeps the context of the
     * activity that first created it.
     */
    private static Toast toast;
    protected Context context;
    /**
     * Taken from the runtime class, so each subclass gets its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected TitleBar titlebar;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        // 设置状态栏背景色 最底层
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        // 设置状态栏字体号（是否为深色），返回值判断是否支持。默认支持白色
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //不支持，则将状态栏设置为半透明黑色
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // The Unbinder is kept so onDestroy can release these bindings.
        unbinder = ButterKnife.bind(this);
        ActivityCollector.addActivity(this);
    }

    LoadingView dialog;

    public void showLoading() {
        // Once finish has been called, no dialog is shown.
        if(isFinishing()){
            return;
        }
        // Created once per activity and then reused. If it is already visible it is cancelled and
        // shown again, so repeated calls leave a single dialog up.
        if (dialog == null) {
            dialog = new LoadingView(this, R.style.CustomAlertDialog, true);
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

    /**
     * 初始化标题栏
     */
    public void initTitleBar(String title, int barID) {
        // barID must name a TitleBar in the current layout, otherwise the cast or the calls on
        // titlebar fail. The back action just finishes this activity.
        initTitleBarBaseMsg(title, barID);
        titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                BaseActivity.this.finish();
            }
        });
    }

    /**
     * 初始化标题栏
     */
    public void initTitleBar(Spanned title, int barID) {
        initTitleBarBaseMsg(title.toString(), barID);
        titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                BaseActivity.this.finish();
            }
        });
    }
    /**
     * 初始化标题栏
     */
    public void initTitleBar(int resourceID, int barID) {
        // Resolves the string and delegates, so the back action comes from the String overload.
        String title = getResources().getString(resourceID);
        initTitleBar(title, barID);
    }

    /**
     * 设置标题栏基本信息
     */
    private void initTitleBarBaseMsg(String title, int barID) {
        titlebar = (TitleBar) findViewById(barID);
        titlebar.setTitle(title);
        // The title colour is set to white here and to black further down, and the later call is
        // the one that stays.
        titlebar.setTitleColor(getResources().getColor(android.R.color.white));
        ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.white));
        titlebar.setBackground(cd);
        titlebar.setLeftImageResource(R.drawable.icon_back_black);
        titlebar.setTitleColor(getResources().getColor(android.R.color.black));
        titlebar.setDividerColor(getResources().getColor(R.color.title_division));
        // With a height of 0 the divider is not visible, even though its colour is set.
        titlebar.setDividerHeight(0);
    }
    /**
     * 初始化标题栏(没有返回按钮)
     */
    public void initTitleBarNoBack(String title, int barID) {
        initTitleBarBaseMsgNoBack(title, barID);
    }

    /**
     * 初始化标题栏(没有返回按钮)
     */
    public void initTitleBarNoBack(Spanned title, int barID) {
        initTitleBarBaseMsgNoBack(title.toString(), barID);
    }
    /**
     * 初始化标题栏(没有返回按钮)
     */
    public void initTitleBarNoBack(int resourceID, int barID) {
        String title = getResources().getString(resourceID);
        initTitleBarNoBack(title, barID);
    }

    /**
     * 设置标题栏基本信息(没有返回按钮)
     */
    private void initTitleBarBaseMsgNoBack(String title, int barID) {
        // Puts the title in the bar's left text rather than its title slot and sets no left click
        // listener, so the bar offers no way to close the activity.
        titlebar = (TitleBar) findViewById(barID);

        ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.white));
        titlebar.setBackground(cd);
        titlebar.setLeftText(title);
        titlebar.setLeftTextColor(getResources().getColor(android.R.color.black));
        titlebar.setDividerColor(getResources().getColor(R.color.title_division));
        titlebar.setDividerHeight(0);
    }

    public void showToast(String msg){
        try {
            // Reusing the single toast through setText replaces a message that is still showing
            // instead of queueing another one.
            if(toast==null){
                toast = Toast.makeText(context, msg,Toast.LENGTH_SHORT);
            }else{
                //避免重复不提示
                toast.setText(msg);
            }
            // show is posted to the UI thread, so callers on background threads can reach this
            // point.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toast.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // The toast is made on the main thread instead, which already has a Looper.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context,  msg,Toast.LENGTH_SHORT).show();//当前线程没有调用Looper.prepare()，导致抛出异常java.lang.RuntimeException: Can't toast on a thread that has not called Looper.prepare()
                }
            });
        }
    }
    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog before the activity is torn down, then releases the
        // ButterKnife binding.
        cancelLoading();
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * An empty default, so subclasses can pass this activity as a listener and still call
     * super.onClick.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * 常用防双击样板
     */
    public abstract static class OnSingleClickListener implements View.OnClickListener { // 防止双击
        private static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // Clicks less than 1000 ms after the last accepted click are dropped, and only
            // accepted clicks move lastClickTime. For example, clicks at 5000, 5600 and 6100 ms
            // run the first, drop the second (a 600 ms gap) and run the third (1100 ms after
            // 5000).
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onSingleClick(v);
            }
        }

        public abstract void onSingleClick(View v);
    }


    /**
     * 每次点击都转给onMultiClick处理
     */
    public abstract class OnDoubleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // No timing or count check is made. As a non-static inner class, each instance needs
            // an enclosing BaseActivity.
            this.onMultiClick(v);
        }

        public abstract void onMultiClick(View v);
    }


}
