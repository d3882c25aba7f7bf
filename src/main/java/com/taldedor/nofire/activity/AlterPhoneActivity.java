/*
 * Changes the account's phone number in two steps that share one click handler. The send button
 * asks for an SMS code for the typed number. The submit button sends the number with that code
 * through alterPhone. On success the new number becomes the stored user name, so pages that show
 * or compare it use the new value.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.helper.RequestHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;

/**
 * 更换手机号: 新号码收短信验证码(类型 2)后提交
 */
public class AlterPhoneActivity extends BaseActivity {
    private EditText et_phone, et_auth_code;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AlterPhoneActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_phone);
        initTitleBar("更换手机号", R.id.titlebar);
        et_phone = findViewById(R.id.et_phone);
        et_auth_code = findViewById(R.id.et_auth_code);
        findViewById(R.id.bt_send_code).setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read before the id check so both buttons validate the same number. It is final because
        // the success callback stores it.
        final String phone = et_phone.getText().toString().trim();
        if (v.getId() != R.id.bt_send_code && v.getId() != R.id.bt_submit) return;
        if (phone.length() != 11) {
            T.showShort(context, "请输入正确的手机号");
            return;
        }
        if (v.getId() == R.id.bt_send_code) {
            RequestHelper.run(context, HttpUtil.request().getVerificationCode(phone, 2), new RequestHelper.OnResult<BaseHttpResult>() {
                @Override
                public void onResult(BaseHttpResult result) {
                    // Sending counts as successful only when data is exactly Boolean true. Null or
                    // any other value shows the failure text.
                    T.showShort(context, Boolean.TRUE.equals(result.data) ? "发送成功" : "发送失败");
                }
            });
            return;
        }
        // Only emptiness is checked here. The number and the code are both read from the fields at
        // submit time, not kept from the send step.
        String code = et_auth_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            T.showShort(context, "验证码不能为空");
            return;
        }
        RequestHelper.run(context, HttpUtil.request().alterPhone(UserHelper.getToken(), UserHelper.getSid(), phone, code),
                new RequestHelper.OnResult<BaseHttpResult>() {
                    @Override
                    public void onResult(BaseHttpResult result) {
                        // Updated inside the success callback, so the stored name changes only
                        // after the server has answered.
                        UserHelper.setUserName(phone);
                        T.showShort(context, "修改成功");
                        finish();
                    }
                });
    }
}
