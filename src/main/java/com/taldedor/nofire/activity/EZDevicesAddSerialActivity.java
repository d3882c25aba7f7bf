/*
 * Collects a device serial number on a form that can be prefilled from the launching Intent.
 * startActivity puts the serial in as an extra only when it is non-empty. onCreate inflates the
 * layout, and initView then copies that extra into the text field and wires the next button, whose
 * handler checks the field before showing a toast.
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

public class EZDevicesAddSerialActivity extends BaseActivity {

    /**
     * Intent extra key written by startActivity and read back in initView; both sides must use
     * this same constant.
     */
    private static final String DEVICE_SERIAL = "device_serial";

    private EditText etSerial;
    private Button btnNext;

    public static void startActivity(Context context, String device_serial) {
        Intent intent = new Intent();
        // Null or empty serials are skipped, so the new screen sees no extra and its field keeps
        // the layout's initial text.
        if (!TextUtils.isEmpty(device_serial)) {
            intent.putExtra(DEVICE_SERIAL, device_serial);
        }
        intent.setClass(context, EZDevicesAddSerialActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ez_add_serial_layout);
        initView();
        setData();
    }

    private void initView() {
        etSerial = findViewById(R.id.etSerial);

        Intent intent = getIntent();
        if (intent != null) {
            String deviceSerial = intent.getStringExtra(DEVICE_SERIAL);
            // An absent extra gives null, which TextUtils.isEmpty treats like an empty string, so
            // setText is skipped.
            if(!TextUtils.isEmpty(deviceSerial)){
                etSerial.setText(deviceSerial);
            }
        }

        initTitleBar("添加设备", R.id.titlebar);

        btnNext = findViewById(R.id.btnNext);

        btnNext.setOnClickListener(onSingleClickListener);

    }

    private void setData() {

    }

    //单击事件
    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int id = v.getId();
            if (id == R.id.btnNext) {
                // Only zero-length text is rejected, so a serial of just spaces, such as "  ",
                // passes this check.
                if (TextUtils.isEmpty(etSerial.getText().toString())) {
                    showToast("序列号不能为空");
                } else {
                    showToast(btnNext.getText().toString() + "");
                }
            }
        }
    };
}
