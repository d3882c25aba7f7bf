/*
 * Hosts the "未领取" and "已领取" insurance tabs in a ViewPager linked to a TabLayout. A broadcast
 * receiver is registered for this activity's whole lifetime. When a successful result arrives, it
 * triggers a pull-to-refresh on each tab whose view exists.
 */
package com.taldedor.nofire.activity.insurance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.TabLayoutViewPagerAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.fragment.BaseFragment;
import com.taldedor.nofire.fragment.InsuranceReceivedChildFragment;
import com.taldedor.nofire.fragment.InsuranceUnReceivedChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 保险首页：未领取（领取进度与可领保险）和已领取两个页签。投保成功的广播（MyRecrecer）到来时两页都刷新。
 */
public class InsuranceMainActivity extends BaseActivity {

    /**
     * Senders must broadcast with this action and a boolean extra "RESULT" set to true, or the
     * tabs are not refreshed.
     */
    public static final String ACTION_RECEIVER = "com.taldedor.nofire.activity.insurance.InsuranceMainActivity.MyRecrecer";

    private InsuranceUnReceivedChildFragment unReceivedFragment;
    private InsuranceReceivedChildFragment receivedFragment;
    private MyRecrecer myRecrecer;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, InsuranceMainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_main_layout);
        initTitleBar("我的保险", R.id.titlebar);
        List<String> titleList = new ArrayList<>();
        titleList.add("未领取");
        titleList.add("已领取");
        List<BaseFragment> fragments = new ArrayList<>();
        unReceivedFragment = InsuranceUnReceivedChildFragment.newInstance("0");
        receivedFragment = InsuranceReceivedChildFragment.newInstance("1");
        fragments.add(unReceivedFragment);
        fragments.add(receivedFragment);
        ViewPager viewPager = findViewById(R.id.viewpager);
        // With only two pages, a limit of 1 keeps both pages alive once created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new TabLayoutViewPagerAdapter(getSupportFragmentManager(), fragments, titleList));
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
        myRecrecer = new MyRecrecer();
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity. Removing the unregister call would leak the receiver.
        registerReceiver(myRecrecer, new IntentFilter(ACTION_RECEIVER));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(myRecrecer);
        super.onDestroy();
    }

    /**
     * 投保结果：RESULT 为 true 时刷新两个页签（视图未创建的页签在创建时自行加载）。
     */
    public class MyRecrecer extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as false and is ignored.
            if (!intent.getBooleanExtra("RESULT", false)) {
                return;
            }
            // refreshLayout is null until that fragment's view is bound. A tab not created yet is
            // skipped and loads its own data when created.
            if (unReceivedFragment.refreshLayout != null) {
                unReceivedFragment.refreshLayout.autoRefresh();
            }
            if (receivedFragment.refreshLayout != null) {
                receivedFragment.refreshLayout.autoRefresh();
            }
        }
    }
}
