/*
 * Collects a card holder name, bank, branch, card number and verification code, then sends them to
 * the server to bind a bank card. If the activity is started with a BankCardBean in the "bean"
 * extra, it pre-fills the fields and changes the title so the same form edits an existing card.
 * Both buttons go through onClick: the code button calls getCode, and the save button checks the
 * fields and then calls toSave, which reads the values cached in the String fields. Each request
 * shows a loading indicator, runs on the io scheduler and delivers its result on the main thread.
 */
package com.taldedor.nofire.activity.promotion;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.BankCardBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.MD5Util;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddBankCardActivity extends BaseActivity {
    private EditText et_name;
    private EditText et_bank;
    private EditText et_branches;
    private EditText et_cardno;
    private EditText et_code;
    private Button btn_save;
    private TextView tv_get_code;

    /**
     * Values read from the inputs when save is pressed; toSave uses these rather than the
     * EditTexts, so onClick must fill them before calling it.
     */
    private String name;
    private String bank;
    private String branches;
    private String cardno;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_bank_card);
        // This title is the default; initView replaces it when an existing card is passed in.
        initTitleBar("添加银行卡", R.id.titlebar);
        et_name = findViewById(R.id.et_name);
        et_bank = findViewById(R.id.et_bank);
        et_branches = findViewById(R.id.et_branches);
        et_cardno = findViewById(R.id.et_cardno);
        et_code = findViewById(R.id.et_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        btn_save = findViewById(R.id.btn_save);
        // The activity itself is the listener, so both clicks arrive in onClick below.
        btn_save.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        initView();
    }

    private void initView() {
        // getSerializableExtra gives null when there is no extra, so the screen stays in add mode
        // with empty fields; the verification code field is never pre-filled, even in edit mode.
        if (getIntent().getSerializableExtra("bean") != null) {
            BankCardBean bankCardBean = (BankCardBean) getIntent().getSerializableExtra("bean");
            et_name.setText(bankCardBean.getCardAccountName());
            et_bank.setText(bankCardBean.getCardOutlet());
            et_branches.setText(bankCardBean.getNetwork());
            et_cardno.setText(bankCardBean.getBankCard());
            // Calling initTitleBar again overrides the title set in onCreate, marking the form as
            // an edit.
            initTitleBar("编辑银行卡", R.id.titlebar);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_save:
                name = et_name.getText().toString();
                bank = et_bank.getText().toString();
                branches = et_branches.getText().toString();
                cardno = et_cardno.getText().toString();
                code = et_code.getText().toString();
                // The checks stop at the first empty field, in form order. Only the exact empty
                // string is rejected, so a value of spaces such as "  " passes.
                if (name.equals("")) {
                    T.show(this, "请输入开户姓名", 0);
                    return;
                }
                if (bank.equals("")) {
                    T.show(this, "请输入开户银行", 0);
                    return;
                }
                if (branches.equals("")) {
                    T.show(this, "请输入开户网点", 0);
                    return;
                }
                if (cardno.equals("")) {
                    T.show(this, "请输入开户卡号", 0);
                    return;
                }
                if (code.equals("")) {
                    T.show(this, "请输入验证码", 0);
                    return;
                }
                toSave();
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            default:
                break;
        }
    }

    private void getCode() {
        showLoading();
        // Sends the token, sid and user name, the literal 6 (the withdrawal screen sends 7 here),
        // and MD5Util.get16 of the user name joined with a fixed suffix.
        HttpUtil.request().PhoneCheckNum(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUserName(), 6, MD5Util.get16(UserHelper.getUserName() + "SIGN_SALT_PLACEHOLDER")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseHttpResult baseHttpResult) {
                cancelLoading();
                // Success needs both code 0 and a data value of true; any other code, or data
                // false, shows the failure toast.
                if (baseHttpResult.code == 0 && (boolean) baseHttpResult.data) {
                    T.showShort(context, "发送成功");
                } else {
                    T.showShort(context, "发送失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                ErrorHelper.handle(context, e);
            }

            @Override
            public void onComplete() {
                // Loading is cancelled in onNext, onError and onComplete, so it ends however the
                // stream terminates.
                cancelLoading();
            }
        });
    }

    private void toSave() {
        showLoading();
        // The argument order is name, bank, cardno, branches, code; card number comes before
        // branch, unlike the form order, so keep it when changing the call.
        HttpUtil.request().BindBankCard(UserHelper.getToken(), UserHelper.getSid(), name, bank, cardno, branches, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseHttpResult baseHttpResult) {
                cancelLoading();
                if (baseHttpResult.code == 0) {
                    T.showShort(context, "操作成功");
                    // Closing returns to the caller; ApplyWithdrawalActivity reloads the card in
                    // onResume and so shows the saved details.
                    finish();
                } else {
                    // On a non-zero code the server's message is shown and the form stays open, so
                    // the user can correct it and save again.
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
