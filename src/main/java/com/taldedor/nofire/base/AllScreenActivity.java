/*
 * Shows one full-screen fragment chosen by the string extra under KEY_TAG (forget-password,
 * registration or add-device) and places it into the layout_content container during onCreate. A
 * missing or unknown tag picks no fragment, so the container stays empty. The title views only
 * take effect after initTitle has looked them up, and the back icon then closes the activity
 * through onClick.
 */
package com.taldedor.nofire.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.fragment.AddDeviceFragment;
import com.taldedor.nofire.fragment.BaseFragment;
import com.taldedor.nofire.fragment.ForgetPwdFragment;
import com.taldedor.nofire.fragment.RegistFragment;
import com.taldedor.nofire.util.ActivityUtils;

public class AllScreenActivity extends BaseActivity {
    public static final String KEY_TAG = "tag";
    public static final String TAG_FORGET_PWD = "forget_pwd";
    public static final String TAG_REGIST = "regist";
    public static final String TAG_ADD_DEVICE = "add_advice";

    private ImageView iv_back;
    private TextView tv_title;

    private BaseFragment fragment;
    private String tag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_screen);

        // Chooses the fragment. It has to run before the null check below, which skips the
        // transaction when no tag matched.
        initIntent();

        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, fragment).commit();
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent. Each comparison calls equals
            // on the constant, so a null tag matches nothing instead of throwing.
            tag = intent.getStringExtra(KEY_TAG);
            if (TAG_FORGET_PWD.equals(tag)) {
                fragment = new ForgetPwdFragment();
            } else if (TAG_REGIST.equals(tag)) {
                fragment = new RegistFragment();
            } else if (TAG_ADD_DEVICE.equals(tag)) {
                fragment = new AddDeviceFragment();
            }
        }
    }

    /**
     * onCreate does not call this, so tv_title stays null and both setTitle overloads do nothing
     * until a caller runs it after setContentView.
     */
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
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                ActivityUtils.finishActivity(this);
                break;
        }
    }

    /**
     * Replaces Activity.setTitle without calling super, so only the tv_title text changes and the
     * window title is left alone.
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
