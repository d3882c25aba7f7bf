/*
 * Registration screen: initUI binds the form fields and click targets, and onClick routes the
 * back, protocol, send-code and submit taps. Sending a code and submitting each validate the typed
 * text and show a loading indicator. Each then runs an HttpUtil request on the io scheduler and
 * handles the result on the main thread, where every outcome cancels the indicator. A successful
 * registration saves the phone number and password through UserHelper and finishes the host
 * activity. The radio group keeps userType in step with the selected role, and the view fields
 * must be bound by initUI before any click handler runs.
 */
package com.taldedor.nofire.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.ActivityUtils;
import com.taldedor.nofire.util.CommonUtils;
import com.taldedor.nofire.util.PrefUtils;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.widget.RoundProgressView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RegistFragment extends BaseFragment {

    public static final String TAG = "RegistFragment";
    private Activity activity;
    private EditText et_phone;
    private EditText et_auth_code;
    private EditText et_pwd;
    private EditText et_ensure_pwd;
    private CheckBox cb_protocol;
    private Button bt_send_code;
    /**
     * Role code chosen in the radio group: 2 for rb_property, 1 for rb_user; it starts at 1, the
     * same value the rb_user branch sets.
     */
    private int userType = 1;
    private Context context;

    @Override
    public void init() {
        
    }

    @Override
    public void initUI() {
        // Taken once here because the response callbacks below show toasts through context and
        // finish through activity after the request returns.
        activity = getActivity();
        context = getContext();
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        et_phone = rootView.findViewById(R.id.et_phone);
        et_auth_code = rootView.findViewById(R.id.et_auth_code);
        et_pwd = rootView.findViewById(R.id.et_pwd);
        et_ensure_pwd = rootView.findViewById(R.id.et_ensure_pwd);
        rootView.findViewById(R.id.bt_submit).setOnClickListener(this);
        cb_protocol = rootView.findViewById(R.id.cb_protocol);
        bt_send_code = rootView.findViewById(R.id.bt_send_code);
        rootView.findViewById(R.id.tv_protocol).setOnClickListener(this);
        bt_send_code.setOnClickListener(this);
        RadioGroup radioGroup = rootView.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Reads the checked id from the group, which matches the i argument passed to this
                // listener; an id outside the two role buttons leaves userType unchanged.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_property:
                        CommonUtils.showToastShort(getActivity(), "物业");
                        userType = 2;
                        break;
                    case R.id.rb_user:
                        CommonUtils.showToastShort(getActivity(), "业主");
                        userType = 1;
                        break;
                    default:
                        break;
                }
            }
        });
    }

     @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                ActivityUtils.finishActivity(getActivity());
                break;
            case R.id.tv_protocol:
                CommonUtils.showToastShort(getActivity(), "用户使用协议");
                break;
            case R.id.bt_send_code:
                getVerificationCode();
                break;
            case R.id.bt_submit:
                requestData();
                break;
        }
    }

    private void getVerificationCode() {
        // Only emptiness is checked before sending a code; the 11-digit length rule is applied on
        // submit, and the request below sends the trimmed text with the fixed second argument 1.
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            T.showShort(context, "手机号码不能为空");
            return;
        }

        // Each callback path below (next, error and complete) calls cancelLoading, so the
        // indicator shown here is removed whatever the outcome.
        showLoading();
        HttpUtil.request()
                .getVerificationCode(et_phone.getText().toString().trim(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult s) {
                        cancelLoading();
                        // Success needs code 0 and data unboxed as true, so the cast expects data
                        // to hold a Boolean; any other result shows the server's msg.
                        if (s.code == 0 && (boolean) s.data) {
                            T.showShort(context, "发送成功");
                        } else {
                            T.showShort(context, s.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        // Network and parsing failures go to ErrorHelper instead of a toast built
                        // here.
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    private void requestData() {
        PrefUtils.getPrefString(activity, "imei", "");
        String phoneNum = et_phone.getText().toString();
        String authCode = et_auth_code.getText().toString();
        String pwd = et_pwd.getText().toString();
        String ensurePwd = et_ensure_pwd.getText().toString();

        // Checks run in order and only the first failure is shown. The confirmation field is not
        // part of the empty check, so a filled password with an empty confirmation reaches the
        // mismatch message. Example: with an 11-digit phone, a code and the password "abc12" (5
        // characters), the length rule stops it before the passwords are compared.
        if (TextUtils.isEmpty(phoneNum) ||
                TextUtils.isEmpty(authCode) ||
                TextUtils.isEmpty(pwd)) {
            CommonUtils.showToastShort(getActivity(), "输入不能为空");
        } else if (phoneNum.length() != 11) {
            CommonUtils.showToastShort(getActivity(), "手机号输入有误请重新输入");
        } else if (pwd.length() < 6) {
            CommonUtils.showToastShort(getActivity(), "请输入6～18位数字或字母");
        } else if (!TextUtils.equals(pwd, ensurePwd)) {
            CommonUtils.showToastShort(getActivity(), "两次密码输入不一致");
        } else if (!cb_protocol.isChecked()) {
            CommonUtils.showToastShort(getActivity(), "请同意用户使用协议");
        } else {
            // Reached only when every check passes; the phone, password and code are sent
            // untrimmed, exactly as validated.
            showLoading();
            HttpUtil.request()
                    .register(phoneNum, pwd, authCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseHttpResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(BaseHttpResult s) {
                            cancelLoading();
                            // On code 0 the phone and password just registered are stored through
                            // UserHelper before the activity is closed; otherwise the server's msg
                            // is shown and the form stays open.
                            if (s.code == 0) {
                                T.showShort(context, "注册成功");
                                UserHelper.setUserName(phoneNum);
                                UserHelper.setPwd(pwd);
                                ActivityUtils.finishActivity(activity);
                            } else {
                                T.showShort(context, s.msg);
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





    /**
     * 5 * 1000 = 5000 milliseconds.
     */
    private int mTime = 5 * 1000;
    private TextView mTvProgress;
    private RoundProgressView mRoundProgressView;
    private Handler mMainHandler;





    private void initProgressView() {

    }

    /**
     * Layout resource for this fragment; initUI expects every id it looks up to exist in rootView,
     * since a null from findViewById would make the listener calls that follow fail.
     */
    @Override
    public int getLayoutID() {
        return R.layout.fragment_regist;
    }
}
