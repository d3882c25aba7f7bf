/*
 * Edits the user's display name. It pre-fills the field from the name extra and sends the trimmed
 * value to the server with the user's token and sid. On success it stores the name locally through
 * UserHelper and closes.
 */
package com.taldedor.nofire.activity;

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
 * 修改姓名: extra "name" 为当前姓名
 */
public class UpdateNameActivity extends BaseActivity {
    private EditText et_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_name);
        initTitleBar("修改姓名", R.id.titlebar);
        et_name = findViewById(R.id.et_name);
        String name = getIntent().getStringExtra("name");
        // A missing extra leaves the field empty rather than showing "null".
        if (name != null) et_name.setText(name);
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.bt_submit) return;
        final String name = et_name.getText().toString().trim();
        // Input made only of whitespace trims to empty and is rejected before any request.
        if (TextUtils.isEmpty(name)) {
            T.showShort(context, "姓名不能为空");
            return;
        }
        RequestHelper.run(context, HttpUtil.request().updateUserName(UserHelper.getToken(), UserHelper.getSid(), name),
                new RequestHelper.OnResult<BaseHttpResult>() {
                    @Override
                    public void onResult(BaseHttpResult result) {
                        // The local name changes only after the server call succeeds, and it uses
                        // the same trimmed value that was sent.
                        UserHelper.setRealUserName(name);
                        T.showShort(context, "修改成功");
                        finish();
                    }
                });
    }
}
