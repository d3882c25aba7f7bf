/*
 * Hosts one of six fragments under a shared title bar, chosen by the string extra under KEY_TAG,
 * and sets the title that goes with it. onCreate looks up the back icon and title view, then
 * resolves the tag, then commits the fragment into layout_content. An absent or unknown tag leaves
 * both the content and the title empty. Tapping the back icon closes the activity through onClick.
 */
package com.taldedor.nofire.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.fragment.AdressManageFragment;
import com.taldedor.nofire.fragment.BaseFragment;
import com.taldedor.nofire.fragment.DangerDetailFragment;
import com.taldedor.nofire.fragment.HelpContactFragment;
import com.taldedor.nofire.fragment.ImproveLevelFragment;
import com.taldedor.nofire.fragment.MyQCodeFragment;
import com.taldedor.nofire.fragment.WarnMsgListFragment;
import com.taldedor.nofire.util.ActivityUtils;

public class CommonTitleActivity extends BaseActivity {
    public static final String KEY_TAG = "tag";
    public static final String TAG_DANGER_DETAIL = "danger_detail";
    public static final String TAG_ADRESS_MANAGE = "adress_manage";
    public static final String TAG_HELP_CONTACT = "help_contact";
    public static final String TAG_WARN_MSG = "warn_msg";
    public static final String TAG_IMPROVE_LEVEL = "improve_level";
    public static final String TAG_Q_CODE = "q_code";

    private ImageView iv_back;
    private TextView tv_title;

    private BaseFragment fragment;
    private String tag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_title);
        // Must run before initIntent, because setTitle there writes into tv_title, which stays
        // null until initTitle finds it. Swapping the two calls would drop every title.
        initTitle();
        initIntent();

        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, fragment).commit();
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives null, which matches none of the constants because equals is
            // called on each constant.
            tag = intent.getStringExtra(KEY_TAG);
            if (TAG_DANGER_DETAIL.equals(tag)) {
                fragment = new DangerDetailFragment();
                setTitle("隐患详情");
            } else if (TAG_ADRESS_MANAGE.equals(tag)) {
                fragment = AdressManageFragment.newInstance();
                setTitle("地址管理");
            } else if (TAG_HELP_CONTACT.equals(tag)) {
                fragment = HelpContactFragment.newInstance();
                setTitle("互助联系人");
            } else if (TAG_WARN_MSG.equals(tag)) {
                fragment = WarnMsgListFragment.newInstance();
                setTitle("警情消息");
            } else if (TAG_IMPROVE_LEVEL.equals(tag)) {
                fragment = ImproveLevelFragment.newInstance();
                setTitle("提升防护等级");
            } else if (TAG_Q_CODE.equals(tag)) {
                fragment = MyQCodeFragment.newInstance();
                setTitle("我的二维码");
            }
        }
    }

    public void initTitle() {
        View v = findViewById(R.id.iv_back);
        if (v != null) {
            iv_back = (ImageView) v;
            iv_back.setOnClickListener(this);
        }
        v = findViewById(R.id.tv_title);
        if (v != null) {
            tv_title = (TextView) v;
        }
    }

    @Override
    public void onClick(View v) {
        // This reaches BaseActivity's empty handler, so only the back-icon case does anything.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                ActivityUtils.finishActivity(this);
                break;
        }
    }

    /**
     * Replaces Activity.setTitle without calling super, so only tv_title changes, and nothing
     * happens if that view was not found.
     */
    @Override
    public void setTitle(int resId) {
        if (tv_title != null) {
            tv_title.setText(resId);
        }
    }

    public void setTitle(String str) {
        if (tv_title != null) {
            tv_title.setText(str);
        }
    }
}
