/*
 * Drives a password-reset screen in three stages on one layout: the user enters a phone number
 * (plus an image code when enabled) and requests an SMS code, then reveals the password fields,
 * then submits the new password. Visibility of the LinearLayout panels decides which stage is
 * shown, so no separate screens are started. Two network calls share the `key` field: `getCode`
 * sets it and fetches the matching image, and `getVerificationCode` sends it back with the typed
 * image code. All requests run on the io scheduler and deliver results on the main thread, so the
 * callbacks can touch views directly.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.Base64toBitmap;
import com.taldedor.nofire.util.CommonUtils;
import com.taldedor.nofire.util.MD5Util;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ForgetActivity extends BaseActivity {
    public static final String TAG = "ForgetActivity";

    private ImageView img_back, img;
    private EditText et_phone, et_pwd, et_ensure_pwd, et_auth_code, et_code;
    private Button bt_submit, bt_send_code, bt_next, bt_tologin;
    /**
     * Panels toggled by `next` and by a successful submit; each stage is just a different set of
     * visible panels.
     */
    private LinearLayout ll_code, ll_phone, ll_psw, ll_psw_sure, ll_phone_code, ll_success;
    /**
     * Chosen once in `onCreate` from the launching intent and never changed, so the image-code
     * panel and its checks stay on or off for the whole screen.
     */
    private boolean getImgCode;
    /**
     * Identifier of the current image code; replaced on every `getCode` call and sent with the SMS
     * request so both calls refer to the same image.
     */
    private String key = "";

    /**
     * Starts the screen without the `getImgCode` extra, so launches through this helper always get
     * the default false and skip the image-code step.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ForgetActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        getImgCode = getIntent().getBooleanExtra("getImgCode", false);
        initView();
    }

    private void initView() {
        img = findViewById(R.id.img_code);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        bt_tologin = findViewById(R.id.bt_tologin);
        bt_tologin.setOnClickListener(this);
        et_code = findViewById(R.id.et_code);
        ll_success = findViewById(R.id.ll_success);
        ll_code = findViewById(R.id.ll_code);
        ll_phone = findViewById(R.id.ll_phone);
        ll_psw = findViewById(R.id.ll_psw);
        ll_psw_sure = findViewById(R.id.ll_psw_sure);
        ll_phone_code = findViewById(R.id.ll_phone_code);
        et_phone = findViewById(R.id.et_phone);
        et_auth_code = findViewById(R.id.et_auth_code);
        et_pwd = findViewById(R.id.et_pwd);
        et_ensure_pwd = findViewById(R.id.et_ensure_pwd);
        bt_submit = findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(this);

        bt_send_code = findViewById(R.id.bt_send_code);
        bt_send_code.setOnClickListener(this);
        bt_next = findViewById(R.id.bt_next);
        bt_next.setOnClickListener(this);
        bt_submit = findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(this);
        img.setOnClickListener(this);
        // With the image code enabled, the first image is fetched right away so the user has
        // something to type before requesting an SMS.
        if (getImgCode) {
            getCode();
            ll_code.setVisibility(View.VISIBLE);
        } else {
            ll_code.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_next:
                next();
                break;
            case R.id.bt_send_code:
                getVerificationCode();
                break;
            case R.id.bt_submit:
                requestData();
                break;
            case R.id.bt_tologin:
            case R.id.img_back:
                finish();
                break;
            case R.id.img_code:
                getCode();
                break;
        }
    }

    /**
     * Validates only and switches panels; nothing is sent here. Checks run in order, and the first
     * failure shows a message and returns. The image code is required only when `getImgCode` is
     * true.
     */
    private void next() {
        String code = et_code.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String verCode = et_auth_code.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            T.showShort(context, "手机号不能为空");
            return;
        }
        // `length()` counts the raw field text, including spaces that `trim` removed above, and
        // sets only a lower bound of 11 characters.
        if (et_phone.length() < 11) {
            T.showShort(context, "请输入正确的手机号");
            return;
        }
        if(getImgCode){
            if (TextUtils.isEmpty(code)) {
                T.showShort(context, "校验码不能为空");
                return;
            }
        }
        if (TextUtils.isEmpty(verCode)) {
            CommonUtils.showToastShort(getBaseContext(), "验证码不能为空");
            return;
        }
        // Hides the phone and code panels and shows the password panels and submit button. The
        // phone and code fields keep their text, which `requestData` reads later.
        bt_submit.setVisibility(View.VISIBLE);
        ll_psw.setVisibility(View.VISIBLE);
        ll_psw_sure.setVisibility(View.VISIBLE);
        ll_phone.setVisibility(View.GONE);
        ll_code.setVisibility(View.GONE);
        ll_phone_code.setVisibility(View.GONE);
        bt_next.setVisibility(View.GONE);
    }

    private void getCode() {
        // Long addition runs before the string append, so the key is a numeric sum and not joined
        // digits. The random part `Math.round((r + 1) * 10000)` lies in 10000..20000. Example:
        // time 5000 and r = 0.25 give 5000 + 12500 = 17500, so the key is "17500". The key changes
        // even if the request below fails.
        key = System.currentTimeMillis() + Math.round((Math.random() + 1) * 10000) + "";
        HttpUtil.request()
                .GenerateCheckCode(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        // On success `data` is cast to a String and decoded from Base64 into the
                        // bitmap shown in the image-code view.
                        if (baseHttpResult.code == 0) {
                            img.setImageBitmap(Base64toBitmap.stringToBitmap((String) baseHttpResult.data));
                        } else {
                            T.showShort(context, baseHttpResult.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    /**
     * Sends the phone number, the constant 3, the current `key`, the typed image code and an
     * MD5Util.get16 digest of the phone number joined with a fixed string. It shows a loading
     * state until a callback clears it.
     */
    private void getVerificationCode() {

        String code = et_code.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            T.showShort(context, "手机号不能为空");
            return;
        }
        if (et_phone.length() < 11) {
            T.showShort(context, "请输入正确的手机号");
            return;
        }

        if(getImgCode){
            if (TextUtils.isEmpty(code)) {
                T.showShort(context, "校验码不能为空");
                return;
            }
        }

        showLoading();

        HttpUtil.request()
                .getVerificationCode(et_phone.getText().toString().trim(),
                        3, key, code, MD5Util.get16(phone + "SIGN_SALT_PLACEHOLDER"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        cancelLoading();
                        // Counts as sent only when `code` is 0 and `data`, cast to a boolean, is
                        // true. Any other result falls to the failure branch.
                        if (baseHttpResult.code == 0 && ((boolean) baseHttpResult.data)) {
                            T.showShort(context, "发送成功");
                        } else {
                            // A failed send fetches a new image and key, so the next try pairs a
                            // fresh image with the key sent.
                            getCode();
                            T.showShort(context, "发送失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The image code is also renewed on a network or parse error, for the same
                        // reason as in the failure branch.
                        getCode();
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();

                    }
                });

    }

    /**
     * Reads the phone number and SMS code entered in the first stage together with both password
     * fields. Checks run in order, and the first failure shows its message and returns without a
     * request.
     */
    private void requestData() {
        final String phoneNum = et_phone.getText().toString();
        String captchs = et_auth_code.getText().toString();
        final String pwd = et_pwd.getText().toString();
        String ensurePwd = et_ensure_pwd.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            CommonUtils.showToastShort(getBaseContext(), "手机号不能为空");
            return;
        }
        // Unlike `next`, this requires exactly 11 characters, and the text is not trimmed, so a
        // padded number fails here.
        if (phoneNum.length() != 11) {
            CommonUtils.showToastShort(getBaseContext(), "手机号输入有误请重新输入");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            CommonUtils.showToastShort(getBaseContext(), "密码不能为空");
            return;
        }

        // Only a minimum of 6 characters is checked here.
        if (pwd.length() < 6) {
            CommonUtils.showToastShort(getBaseContext(), "请输入6～18位数字或字母密码");
            return;
        }

        if (TextUtils.isEmpty(ensurePwd)) {
            CommonUtils.showToastShort(getBaseContext(), "确认密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(captchs)) {
            CommonUtils.showToastShort(getBaseContext(), "验证码不能为空");
            return;
        }

        // Compared last, so an empty confirmation field gets its own message above rather than a
        // mismatch message.
        if (!TextUtils.equals(pwd, ensurePwd)) {
            CommonUtils.showToastShort(getBaseContext(), "两次密码输入不一致");
            return;
        }

        showLoading();
        HttpUtil.request()
                .forgetPassword(phoneNum, pwd, captchs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        cancelLoading();
                        // On success the phone number and new password are handed to UserHelper,
                        // and the success panel is shown. The `bt_tologin` button then simply
                        // closes this screen. `phoneNum` and `pwd` are final so this anonymous
                        // observer can capture them.
                        if (baseHttpResult.code == 0) {
                            T.showShort(ForgetActivity.this.context, "修改成功");
                            UserHelper.setUserName(phoneNum);
                            UserHelper.setPwd(pwd);
                            ll_success.setVisibility(View.VISIBLE);
                        } else {
                            T.showShort(context, baseHttpResult.msg);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();

                    }
                });
    }
}
