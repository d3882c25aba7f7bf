/*
 * Shows a form for naming a device, launched by startActivity with no extras. onCreate inflates
 * the layout, and initView sets the title bar, finds the name field and submit button, and
 * attaches the single-click handler. That handler rejects an empty name with a toast and otherwise
 * toasts the button's label.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;

public class EZDevicesAddSucessActivity extends BaseActivity {

    private EditText etName;
    private Button btnSubmit;

    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, EZDevicesAddSucessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ez_add_sucess_layout);
        initView();
        setData();
    }

    private void initView() {
        initTitleBar("添加设备", R.id.titlebar);

        etName = findViewById(R.id.etName);
        btnSubmit = findViewById(R.id.btnSubmit);

        // The handler reads etName, which must already be assigned at this point.
        btnSubmit.setOnClickListener(onSingleClickListener);

    }

    private void setData() {

    }

    //单击事件
    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int id = v.getId();
            if (id == R.id.btnSubmit) {
                // TextUtils.isEmpty checks only for zero length, so a name made only of spaces is
                // accepted.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("名称不能为空");
                } else {
                    showToast(btnSubmit.getText().toString() + "");
                }
            }
        }
    };

    //多击事件
    private OnDoubleClickListener onDoubleClickListener = new OnDoubleClickListener() {
        @Override
        public void onMultiClick(View v) {
            int id = v.getId();
        }
    };
}
