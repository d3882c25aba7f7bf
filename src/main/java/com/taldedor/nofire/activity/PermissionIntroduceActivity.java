/*
 * Static screen for the user agreement and privacy policy; all of its text comes from the layout,
 * and the title bar is its only behaviour.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;

/**
 * 用户协议与隐私政策
 */
public class PermissionIntroduceActivity extends BaseActivity {

    /**
     * The registration screen's protocol link opens the page through this method.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PermissionIntroduceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_introduce);
        initTitleBar("用户协议与隐私政策", R.id.titlebar);
    }
}
