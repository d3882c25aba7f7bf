/*
 * Changes the password. The old password must be non-empty, the new one at least six characters,
 * and it must be typed the same way twice. The checks run in that order, so only the first problem
 * is shown. On success the new password replaces the stored one through UserHelper.setPwd and the
 * page closes.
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
 * 修改密码: 原密码 + 新密码两次
 */
public class AlterPwdActivity extends BaseActivity {
    private EditText et_old_pwd, et_pwd, et_ensure_pwd;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AlterPwdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_pwd);
        initTitleBar("修改密码", R.id.titlebar);
        et_old_pwd = findViewById(R.id.et_old_pwd);
        et_pwd = findViewById(R.id.et_pwd);
        et_ensure_pwd = findViewById(R.id.et_ensure_pwd);
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.bt_submit) return;
        // Passwords are not trimmed, so leading or trailing spaces count as characters and must
        // match in both new-password fields.
        String oldPwd = et_old_pwd.getText().toString();
        final String pwd = et_pwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            T.showShort(context, "请输入原密码");
            return;
        }
        // Only the minimum length is checked locally. For example, abc12 (5 characters) stops
        // here, while abc123 goes on.
        if (pwd.length() < 6) {
            T.showShort(context, "请输入6～18位数字或字母密码");
            return;
        }
        if (!pwd.equals(et_ensure_pwd.getText().toString())) {
            T.showShort(context, "两次密码输入不一致");
            return;
        }
        RequestHelper.run(context, HttpUtil.request().alterPassword(UserHelper.getToken(), UserHelper.getSid(), oldPwd, pwd),
                new RequestHelper.OnResult<BaseHttpResult>() {
                    @Override
                    public void onResult(BaseHttpResult result) {
                        // Set inside the success callback rather than before the request, so the
                        // saved password changes only once the server has answered.
                        UserHelper.setPwd(pwd);
                        T.showShort(context, "修改成功");
                        finish();
                    }
                });
    }
}
