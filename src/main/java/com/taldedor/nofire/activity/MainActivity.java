/*
 * Runs the main screen: three tab fragments kept under fixed tags and shown or hidden, never
 * replaced. The radio group drives switching. showTab first makes sure the matching button is
 * checked, letting the listener call it back, and then shows one fragment and hides the rest. Push
 * data arrives through static fields of Constants. handlePush acts on it once per hasSend reset. A
 * WarnMsgReceiver broadcast shows the alarm dialog at once, or defers it to onResume if state is
 * already saved.
 */
package com.taldedor.nofire.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.bean.AlarmInfoBean;
import com.taldedor.nofire.constants.Constants;
import com.taldedor.nofire.fragment.HomeSafeFragment;
import com.taldedor.nofire.fragment.MissionFragment;
import com.taldedor.nofire.fragment.NewPersonalFragment;
import com.taldedor.nofire.fragment.WarnMsgDialogFragment;
import com.taldedor.nofire.util.GsonUtils;

/**
 * 主页: 首页 / 资讯 / 我的 三个标签; 接收报警推送并弹出报警窗口
 */
public class MainActivity extends BaseActivity {
    public static final String ACTION_WARN_MSG = "com.taldedor.nofire.activity.MainActivity.WarnMsgReceiver";
    /**
     * Tags indexed like whichFragment and tab(): 0 home, 1 news, 2 me.
     */
    private static final String[] TAGS = {"home", "news", "me"};

    /**
     * 当前显示的标签, 0 为首页
     */
    public int whichFragment = 0;
    private boolean haveInsurance;
    private HomeSafeFragment homeTab;
    private MissionFragment newsTab;
    private NewPersonalFragment meTab;
    private RadioGroup rgTab;
    private WarnMsgReceiver warnMsgReceiver;
    private boolean warnPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Restored fragments are looked up by tag first, so a recreated activity reuses them
        // instead of adding duplicates. Only missing ones are created.
        homeTab = (HomeSafeFragment) getSupportFragmentManager().findFragmentByTag(TAGS[0]);
        newsTab = (MissionFragment) getSupportFragmentManager().findFragmentByTag(TAGS[1]);
        meTab = (NewPersonalFragment) getSupportFragmentManager().findFragmentByTag(TAGS[2]);
        if (homeTab == null) homeTab = HomeSafeFragment.newInstance();
        if (newsTab == null) newsTab = MissionFragment.newInstance();
        if (meTab == null) meTab = NewPersonalFragment.newInstance();
        homeTab.setOnInsuranceTipVisibleCallback(meTab);

        rgTab = findViewById(R.id.rg_tab);
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_home) {
                    showTab(0);
                } else if (checkedId == R.id.rb_news) {
                    showTab(1);
                } else if (checkedId == R.id.rb_me) {
                    showTab(2);
                }
            }
        });
        // Restores the saved index, for example 2 after rotating on the me tab. A fresh start
        // opens home.
        showTab(savedInstanceState == null ? 0 : savedInstanceState.getInt("whichFragment", 0));

        warnMsgReceiver = new WarnMsgReceiver();
        // Paired with unregisterReceiver in onDestroy, so broadcasts arrive while the activity
        // exists, including while it is in the background.
        registerReceiver(warnMsgReceiver, new IntentFilter(ACTION_WARN_MSG));
    }

    private Fragment tab(int index) {
        return index == 0 ? homeTab : index == 1 ? newsTab : meTab;
    }

    /**
     * 显示第 index 个标签, 首次显示时才添加
     */
    public void showTab(int index) {
        int id = index == 0 ? R.id.rb_home : index == 1 ? R.id.rb_news : R.id.rb_me;
        // First pass when the button does not match yet. For example, showTab(2) from home checks
        // rb_me, the listener calls showTab(2) again, and that second pass does the work.
        if (rgTab.getCheckedRadioButtonId() != id) {
            rgTab.check(id); // its listener comes back here
            return;
        }
        whichFragment = index;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment f = tab(i);
            if (i == index) {
                // isAdded() is reliable here only because the commit below runs at once. With a
                // deferred commit, a repeat call for the same tab would add it twice.
                if (f.isAdded()) ft.show(f);
                else ft.add(R.id.fl_content, f, TAGS[i]);
            } else if (f.isAdded()) {
                ft.hide(f);
            }
        }
        ft.commitNowAllowingStateLoss(); // at once: RadioGroup.check() calls the listener twice
        // Colours the checked tab's text green and the others dark grey. Every child of the group
        // is cast to TextView.
        for (int i = 0; i < rgTab.getChildCount(); i++) {
            ((TextView) rgTab.getChildAt(i)).setTextColor(rgTab.getChildAt(i).getId() == id ? 0xFF2FAE5F : 0xFF333333);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("whichFragment", whichFragment);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() current. The push itself is read from Constants, not from the intent.
        setIntent(intent);
        handlePush();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handlePush();
        // A broadcast that came in after state was saved is shown here, using whatever
        // Constants.pushMsg holds now.
        if (warnPending) {
            warnPending = false;
            showWarnDialog(Constants.pushMsg);
        }
    }

    /**
     * 处理点开的通知: 有消息 id 时打开隐患详情, 否则按自定义消息弹出报警窗口
     */
    private void handlePush() {
        // onNewIntent and onResume both call this. The flag is set before acting, so one push is
        // handled only once until something clears hasSend.
        if (Constants.hasSend) return;
        Constants.hasSend = true;
        // A push bean with an id opens DangerDetailActivity with only the id extra. Otherwise
        // pushMsg is tried as alarm JSON.
        if (Constants.pushBean != null && !TextUtils.isEmpty(Constants.pushBean.id)) {
            Intent intent = new Intent(this, DangerDetailActivity.class);
            intent.putExtra("id", Constants.pushBean.id);
            startActivity(intent);
        } else {
            showWarnDialog(Constants.pushMsg);
        }
    }

    /**
     * 解析报警 JSON 并弹出报警窗口; 不是报警 JSON 时不弹
     */
    private void showWarnDialog(String json) {
        if (TextUtils.isEmpty(json) || isFinishing()) return;
        AlarmInfoBean bean = GsonUtils.fromJson(json, AlarmInfoBean.class);
        // A null result or a missing msg_id means the text is not an alarm, so no dialog appears.
        if (bean == null || TextUtils.isEmpty(bean.getMsg_id())) return;
        WarnMsgDialogFragment.newInstance(bean, new WarnMsgDialogFragment.OnDialogDismissListener() {
            @Override
            public void dialogDismiss() {
            }
        }).show(getSupportFragmentManager(), "WarnMsgDialog");
    }

    public boolean isHaveInsurance() {
        return haveInsurance;
    }

    public void setHaveInsurance(boolean haveInsurance) {
        this.haveInsurance = haveInsurance;
    }

    /**
     * 权限申请由本页发起, 结果交给各标签和对话框处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded to every added fragment, including hidden tabs and dialogs, so each one
        // decides whether the requestCode is its own.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded()) {
                f.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (warnMsgReceiver != null) {
            unregisterReceiver(warnMsgReceiver);
        }
        super.onDestroy();
    }

    /**
     * PushMessageReceiver 收到自定义消息后发出的广播: Constants.pushMsg 为报警 JSON
     */
    public class WarnMsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Showing a DialogFragment after state is saved throws an IllegalStateException. In
            // that case the dialog waits for onResume through warnPending.
            if (getSupportFragmentManager().isStateSaved()) {
                warnPending = true;
                return;
            }
            showWarnDialog(Constants.pushMsg);
        }
    }
}
