/*
 * Shows the about page with its title bar and the version name from BuildConfig, after the Chinese
 * word for version. It makes no requests.
 */
package com.taldedor.nofire.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.taldedor.nofire.BuildConfig;
import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;

/**
 * 关于我们: 应用名和版本
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initTitleBar("关于我们", R.id.titlebar);
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + BuildConfig.VERSION_NAME);
    }
}
