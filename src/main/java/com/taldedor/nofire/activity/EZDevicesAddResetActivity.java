/*
 * Shows a device reset instruction page, opened from the tip on EZDevicesAddLightActivity. Its
 * only action is the Next button, which finishes the page and returns to the activity below it. It
 * reads no intent extras and does not register in App's success or failure lists.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;

/**
 * 萤石设备添加
 */
public class EZDevicesAddResetActivity extends BaseActivity {

    private Button btnNext;

    /**
     * Needs no extras; it only sets the target class and starts the page.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, EZDevicesAddResetActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ez_add_reset_layout);
        initView();
        setData();
    }

    private void initView() {
        initTitleBar("添加设备", R.id.titlebar);
        btnNext = findViewById(R.id.btnNext);

        btnNext.setOnClickListener(onSingleClickListener);
    }

    private void setData() {

    }

    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            switch (view.getId()) {
                // finish() removes this page, so the user returns to the page that opened it.
                case R.id.btnNext:
                    finish();
                    break;
            }
        }
    };

    //双击事件触发
    private OnDoubleClickListener onDoubleClickListener = new OnDoubleClickListener() {
        @Override
        public void onMultiClick(View view) {
            switch (view.getId()) {

            }
        }
    };

}
