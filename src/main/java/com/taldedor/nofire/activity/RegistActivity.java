/*
 * Registers an account by phone number in up to three steps: an optional image check code, an SMS
 * code requested with that check code, and the final register call. The getImgCode extra decides
 * whether the image step exists. When it does, key ties each fetched image to the later SMS
 * request, and every new image replaces key. Input checks run before each request, and a
 * successful registration stores phone and password, then closes the screen.
 */
package com.taldedor.nofire.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.helper.RequestHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.Base64toBitmap;
import com.taldedor.nofire.util.MD5Util;
import com.taldedor.nofire.util.T;

/**
 * 注册: 手机号、图片校验码(服务端开启时)、短信验证码、密码; 成功后保存账号密码并回到登录页.
 */
public class RegistActivity extends BaseActivity {
    private EditText et_phone, et_code, et_auth_code, et_pwd, et_ensure_pwd;
    private ImageView img_code;
    private CheckBox cb_protocol;
    /**
     * Read once from the launching intent. It shows or hides the check-code row and chooses which
     * SMS request variant is sent.
     */
    private boolean getImgCode;
    /**
     * Sent with the image request and again with the SMS request; it stays empty until the first
     * image is fetched.
     */
    private String key = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        initTitleBar("注册", R.id.titlebar);
        getImgCode = getIntent().getBooleanExtra("getImgCode", false);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        et_auth_code = findViewById(R.id.et_auth_code);
        et_pwd = findViewById(R.id.et_pwd);
        et_ensure_pwd = findViewById(R.id.et_ensure_pwd);
        img_code = findViewById(R.id.img_code);
        cb_protocol = findViewById(R.id.cb_protocol);
        img_code.setOnClickListener(this);
        findViewById(R.id.bt_send_code).setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
        findViewById(R.id.tv_protocol).setOnClickListener(this);
        findViewById(R.id.ll_code).setVisibility(getImgCode ? View.VISIBLE : View.GONE);
        if (getImgCode) getImageCode();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_code) {
            getImageCode();
        } else if (id == R.id.bt_send_code) {
            sendSmsCode();
        } else if (id == R.id.bt_submit) {
            register();
        } else if (id == R.id.tv_protocol) {
            PermissionIntroduceActivity.startActivity(context);
        }
    }

    private void getImageCode() {
        // The key is the current millisecond time followed by a random number rounded to the range
        // 0..10000. Example: 1700000000000 and 4321 give "17000000000004321".
        key = System.currentTimeMillis() + "" + Math.round(Math.random() * 10000);
        RequestHelper.run(context, HttpUtil.request().GenerateCheckCode(key), new RequestHelper.OnResult<BaseHttpResult>() {
            @Override
            public void onResult(BaseHttpResult result) {
                // The data is cast to String and decoded from Base64 into the shown image; tapping
                // the image fetches a new one with a new key.
                img_code.setImageBitmap(Base64toBitmap.stringToBitmap((String) result.data));
            }
        });
    }

    private void sendSmsCode() {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        // Only the length is checked, so any 11 characters pass.
        if (phone.length() != 11) {
            T.showShort(context, "请输入正确的手机号");
            return;
        }
        if (getImgCode && TextUtils.isEmpty(code)) {
            T.showShort(context, "校验码不能为空");
            return;
        }
        // With the image step, the request carries the current key, the typed check code and the
        // MD5Util.get16 value of the phone plus a fixed suffix. Without it, only the phone and
        // type 1 are sent.
        RequestHelper.run(context, getImgCode
                        ? HttpUtil.request().getVerificationCode(phone, 1, key, code, MD5Util.get16(phone + "SIGN_SALT_PLACEHOLDER"))
                        : HttpUtil.request().getVerificationCode(phone, 1),
                new RequestHelper.OnResult<BaseHttpResult>() {
                    @Override
                    public void onResult(BaseHttpResult result) {
                        // Only a data value equal to Boolean true counts as sent. On any other
                        // value a new image and key are fetched, so the next attempt uses fresh
                        // ones.
                        if (Boolean.TRUE.equals(result.data)) {
                            T.showShort(context, "发送成功");
                        } else {
                            T.showShort(context, "发送失败");
                            if (getImgCode) getImageCode();
                        }
                    }
                });
    }

    private void register() {
        final String phone = et_phone.getText().toString().trim();
        String smsCode = et_auth_code.getText().toString().trim();
        final String pwd = et_pwd.getText().toString();
        if (phone.length() != 11) {
            T.showShort(context, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            T.showShort(context, "验证码不能为空");
            return;
        }
        // Only a minimum length of six is checked here.
        if (pwd.length() < 6) {
            T.showShort(context, "请输入6～18位数字或字母密码");
            return;
        }
        // The confirmation is compared untrimmed, the same as pwd itself.
        if (!pwd.equals(et_ensure_pwd.getText().toString())) {
            T.showShort(context, "两次密码输入不一致");
            return;
        }
        if (!cb_protocol.isChecked()) {
            T.showShort(context, "请阅读并同意用户协议");
            return;
        }
        RequestHelper.run(context, HttpUtil.request().register(phone, pwd, smsCode), new RequestHelper.OnResult<BaseHttpResult>() {
            @Override
            public void onResult(BaseHttpResult result) {
                T.showShort(context, "注册成功");
                // Reached only through RequestHelper's result callback; the response body is not
                // inspected before the phone and password are saved.
                UserHelper.setNameAndPwd(phone, pwd);
                finish();
            }
        });
    }
}
