/*
 * Resets the account password from a phone number, an SMS code and a new password typed twice, and
 * also asks the server to send that code. initUI wires the back, send-code and submit views to the
 * shared onClick, which either finishes the host activity or starts one of two requests. Each
 * request shows the loading indicator first and clears it in every callback. The network call runs
 * on the io scheduler and the result is handled on the main thread. A successful reset saves the
 * phone number and new password through UserHelper and closes the activity.
 */
package com.taldedor.nofire.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.ActivityUtils;
import com.taldedor.nofire.util.CommonUtils;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @description： 忘记密码
 */
public class ForgetPwdFragment extends BaseFragment {

    public static final String TAG = "ForgetPwdFragment";


    /**
     * These fields are looked up in initUI, so they stay null until initUI has run against the
     * inflated rootView.
     */
    private EditText et_phone;
    private EditText et_auth_code;
    private EditText et_pwd;
    private EditText et_ensure_pwd;
    private Button bt_send_code;


    public ForgetPwdFragment() {
        // Required empty public constructor
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_forget_pwd;
    }


    @Override
    public void initUI() {
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        et_phone = rootView.findViewById(R.id.et_phone);
        et_auth_code = rootView.findViewById(R.id.et_auth_code);
        et_pwd = rootView.findViewById(R.id.et_pwd);
        et_ensure_pwd = rootView.findViewById(R.id.et_ensure_pwd);
        rootView.findViewById(R.id.bt_submit).setOnClickListener(this);
        bt_send_code = rootView.findViewById(R.id.bt_send_code);
        bt_send_code.setOnClickListener(this);
    }

    @Override
    public void init() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                ActivityUtils.finishActivity(getActivity());
                break;
            case R.id.bt_submit:
                requestData();
                break;
            case R.id.bt_send_code:
                getVerificationCode();
                break;
        }
    }

    /**
     * Only emptiness of the phone field is checked before sending. Unlike requestData, there is no
     * length check here. The number sent is the trimmed text, together with the fixed second
     * argument 3.
     */
    private void getVerificationCode() {
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            T.showShort(context, "手机号码不能为空");
            return;
        }

        showLoading();
        HttpUtil.request().getVerificationCode(et_phone.getText().toString().trim(),3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        cancelLoading();
                        // A send counts as successful only when code is 0 and data, cast to
                        // boolean, is true. Any other code, or a false data value, shows the
                        // failure toast.
                        if (baseHttpResult.code == 0 && (boolean) baseHttpResult.data) {
                            T.showShort(context, "发送成功");
                        } else {
                            T.showShort(context, "发送失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading indicator is cleared in onNext, onError and onComplete, so
                        // it is hidden whichever way the stream ends.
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
     * The checks run in order and stop at the first failure, so only one toast shows. Phone, code
     * and password must be non-empty, the phone must be exactly 11 characters, and the password
     * must be at least 6. Example: a 10-character phone with matching passwords stops at the
     * length check. The confirmation field is not part of the emptiness test, so an empty
     * confirmation fails at the equality step instead.
     */
    private void requestData() {
        String phone = et_phone.getText().toString();
        String auth_code = et_auth_code.getText().toString();
        String pwd = et_pwd.getText().toString();
        String ensureStr = et_ensure_pwd.getText().toString();

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(auth_code) || TextUtils.isEmpty(pwd)) {
            CommonUtils.showToastShort(getActivity(), "输入不能为空");
            return;
        }

        if (phone.length() != 11) {
            CommonUtils.showToastShort(getActivity(), "手机号输入有误请重新输入");
            return;
        }

        // Only the minimum of 6 characters is checked before the request is sent.
        if (pwd.length() < 6) {
            CommonUtils.showToastShort(getActivity(), "请输入6～18位数字或字母");
            return;
        }

        if(!TextUtils.equals(pwd,ensureStr)){
            CommonUtils.showToastShort(getActivity(), "两次密码输入不一致");
            return;
        }

        showLoading();
        // The arguments go in the order phone, password, code, which differs from the order the
        // fields are read above.
        HttpUtil.request().forgetPassword(phone,pwd,auth_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        cancelLoading();
                        if (baseHttpResult.code == 0) {
                            T.showShort(context, "设置成功");
                            // The new credentials are stored locally only after the server returns
                            // code 0. A failed or errored reset leaves the stored values
                            // unchanged.
                            UserHelper.setUserName(phone);
                            UserHelper.setPwd(pwd);
                            ActivityUtils.finishActivity(activity);
                        } else {
                            T.showShort(context, "设置失败");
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
