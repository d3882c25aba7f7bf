/*
 * Serves an insurance form for one address in two modes, chosen by the launching intent. In entry
 * mode the user fills in name, ID number, address and phone, requests an SMS code, ticks the terms
 * box and submits. The screen closes when the server accepts the submission. In view mode, started
 * with isDo true, the screen fetches the stored policy for addressId and fills the same fields,
 * locking the personal ones and hiding the code row, submit button and terms row. Every request
 * shows a loading indicator that each of its callback paths dismisses.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.InsuranceBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.CommonUtils;
import com.taldedor.nofire.util.DateUtils;
import com.taldedor.nofire.util.MD5Util;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InsuranceActivity extends BaseActivity {
    private TextView et_time;
    private EditText et_username;
    private EditText et_cardnum;
    private EditText et_adress;
    private EditText et_phone;
    private EditText et_verification_code;
    private Button bt_send_code;
    private Button bt_submit;
    /**
     * Address key sent with both the submit and the lookup request; it is null if the launching
     * intent did not carry it.
     */
    private String addressId;
    /**
     * Prefill text for the address field in entry mode; only the first open overload supplies it.
     */
    private String address;
    /**
     * Selects view mode; it defaults to false when the extra is absent, which is always the case
     * for the address-based open overload.
     */
    private boolean isDo;
    /**
     * Holds the policy returned by selectInsurance; it stays null until that request succeeds, and
     * displayDetailUi reads it.
     */
    private InsuranceBean insuranceBean;
    private TextView tv_clause;
    private CheckBox checkbox;
    private LinearLayout ll_clause;
    private LinearLayout ll_verification_code;

    /**
     * Launches entry mode: no isDo extra is put, so onCreate reads false and uses the address text
     * to prefill the field.
     */
    public static void open(Context context, String addressId, String address) {
        Intent intent = new Intent(context, InsuranceActivity.class);
        intent.putExtra("addressId", addressId);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    /**
     * Launches with an explicit mode flag but no address text; with isDo true the field values
     * come from the server instead.
     */
    public static void open(Context context, String addressId, boolean isDo) {
        Intent intent = new Intent(context, InsuranceActivity.class);
        intent.putExtra("addressId", addressId);
        intent.putExtra("isDo", isDo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);
        // The extras must be read before initView, because initView branches on isDo and reads
        // address.
        addressId = getIntent().getStringExtra("addressId");
        address = getIntent().getStringExtra("address");
        isDo = getIntent().getBooleanExtra("isDo", false);
        initTitleBar("保险", R.id.titlebar);
        initView();
        initListener();
    }

    private void initListener() {
        bt_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVerificationCode();
            }
        });
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addInsurance();
            }
        });
        tv_clause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, InsuranceClauseActivity.class));
            }
        });
    }

    /**
     * All views are bound before the mode branch, because selectInsurance later writes into them
     * from its callback.
     */
    private void initView() {
        ll_clause = findViewById(R.id.ll_clause);
        ll_verification_code = findViewById(R.id.ll_verification_code);
        tv_clause = findViewById(R.id.tv_clause);
        checkbox = findViewById(R.id.checkbox);
        et_time = findViewById(R.id.et_time);
        et_username = findViewById(R.id.et_username);
        et_cardnum = findViewById(R.id.et_cardnum);
        et_adress = findViewById(R.id.et_adress);
        et_phone = findViewById(R.id.et_phone);
        et_verification_code = findViewById(R.id.et_verification_code);
        bt_send_code = findViewById(R.id.bt_send_code);
        bt_submit = findViewById(R.id.bt_submit);
        // In view mode the code row and submit button are hidden at once, so they cannot be used
        // while the lookup is running; displayDetailUi hides them again, together with the terms
        // row, once the data arrives.
        if (isDo) {
            selectInsurance();
            ll_verification_code.setVisibility(View.GONE);
            bt_submit.setVisibility(View.GONE);
        } else {
            // Shows the coverage period as today through one year ahead, joined by 至; addInsurance
            // recomputes the same two values at submit time rather than parsing this text.
            et_time.setText(DateUtils.getCurrentDay() + "至" + DateUtils.getNextYear());
            if (!TextUtils.isEmpty(address)) {
                et_adress.setText(address);
            }
        }
        // The terms title is coloured through Html.fromHtml, and a tap anywhere on this TextView
        // opens InsuranceClauseActivity through the listener set in initListener.
        tv_clause.setText(Html.fromHtml("我确认为本人投保，且已阅读和了解<font color='#35cfad'>《保险条款》</font>"));
    }

    /**
     * Checks that the trimmed phone is non-empty and exactly 11 characters long. For example,
     * 13800138000 passes, while a 10-digit entry stops with a toast before any request is made.
     * The request carries the session token and id, the phone, the fixed value 5, and a signature
     * from MD5Util.get16 over the phone followed by a constant suffix.
     */
    private void getVerificationCode() {
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            T.showShort(context, "手机号不能为空");
            return;
        }
        if (phone.length() != 11) {
            T.showShort(context, "手机号格式不正确");
            return;
        }
        showLoading();
        // Work runs on the io scheduler, and results are observed on the main thread so the toasts
        // and the loading indicator are touched on the UI thread.
        HttpUtil.request().PhoneCheckNum(UserHelper.getToken(), UserHelper.getSid(), et_phone.getText().toString().trim(), 5, MD5Util.get16(phone + "YOUR_SIGN_SALT")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        // onComplete follows a successful onNext, so cancelLoading runs twice on
                        // that path and once on the error path.
                        cancelLoading();
                        // Success needs both a zero code and a data value of true; any other
                        // combination shows the server's msg instead.
                        if (baseHttpResult.code == 0 && ((Boolean) (baseHttpResult.data))) {
                            T.showShort(context, "发送成功");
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
     * Checks run in this order: name, ID number, phone present, phone length, code, then the terms
     * checkbox. The first failure shows a toast and returns, so at most one message appears per
     * tap and no request is sent until all checks pass.
     */
    private void addInsurance() {
        // Unlike in getVerificationCode, the phone text is not trimmed here, so surrounding spaces
        // count toward the 11-character check.
        String phone = et_phone.getText().toString();
        String code = et_verification_code.getText().toString();
        String userName = et_username.getText().toString();
        String cardNum = et_cardnum.getText().toString();
        String addressText = et_adress.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            CommonUtils.showToastShort(getBaseContext(), "姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(cardNum)) {
            CommonUtils.showToastShort(getBaseContext(), "证件号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToastShort(getBaseContext(), "手机号不能为空");
            return;
        }
        if (phone.length() != 11) {
            CommonUtils.showToastShort(getBaseContext(), "手机号输入有误请重新输入");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            CommonUtils.showToastShort(getBaseContext(), "验证码不能为空");
            return;
        }
        if (!checkbox.isChecked()) {
            CommonUtils.showToastShort(getBaseContext(), "请确认阅读保险条款");
            return;
        }
        showLoading();
        // The start and end dates are taken from DateUtils again at the moment of submission. The
        // address id from the intent and the possibly edited address text are both sent.
        HttpUtil.request().addInsurance(UserHelper.getToken(), UserHelper.getSid(), DateUtils.getCurrentDay(), DateUtils.getNextYear(), userName, cardNum, phone, addressId, addressText, code).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        cancelLoading();
                        if (baseHttpResult.code == 0) {
                            T.showShort(context, "信息提交成功");
                            // The form closes only on a zero code; on any other code the entered
                            // data stays on screen for another attempt.
                            finish();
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
     * Fetches the stored policy for addressId. Only a zero code stores the bean and fills the
     * form; otherwise a toast shows msg and the fields stay empty.
     */
    private void selectInsurance() {
        showLoading();
        HttpUtil.request().selectInsurance(UserHelper.getToken(), UserHelper.getSid(), addressId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<InsuranceBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<InsuranceBean> baseHttpResult) {
                        cancelLoading();
                        if (baseHttpResult.code == 0) {
                            insuranceBean = baseHttpResult.data;
                            displayDetailUi();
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
     * Runs only from selectInsurance's success path, after insuranceBean has been set. The period
     * shows the stored start and end dates rather than today's, and name, ID number and phone are
     * disabled so they cannot be edited.
     */
    private void displayDetailUi() {
        et_time.setText(insuranceBean.getStartTime() + "至" + insuranceBean.getEndTime());
        et_username.setText(insuranceBean.getUser_name());
        et_cardnum.setText(insuranceBean.getUser_cardID());
        et_adress.setText(insuranceBean.getAddress());
        et_phone.setText(insuranceBean.getUser_phone());
        ll_verification_code.setVisibility(View.GONE);
        bt_submit.setVisibility(View.GONE);
        ll_clause.setVisibility(View.GONE);
        et_username.setEnabled(false);
        et_cardnum.setEnabled(false);
        et_phone.setEnabled(false);
    }
}
