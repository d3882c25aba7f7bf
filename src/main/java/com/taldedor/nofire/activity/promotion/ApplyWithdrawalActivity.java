/*
 * Lets the user ask to withdraw an amount to their bound bank card. The available balance comes
 * from the "money" intent extra and is shown in red. The withdrawal rules load once in onCreate,
 * while the card loads in every onResume, so returning from AddBankCardActivity after adding or
 * editing a card refreshes it. getCardList stores the card's cardData and bean; submit sends
 * cardData and the edit button passes the bean on. Submitting needs an amount, a verification code
 * and a non-empty cardData, and each request shows loading, runs on the io scheduler and reports
 * on the main thread.
 */
package com.taldedor.nofire.activity.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.BankCardBean;
import com.taldedor.nofire.bean.RuleBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.MD5Util;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ApplyWithdrawalActivity extends BaseActivity {
    private EditText et_money;
    private TextView tv_all;
    private TextView tv_total;
    private TextView tv_get_code;
    private ImageView img_del;
    private RelativeLayout rl_bank;
    private TextView tv_card_no;
    private View vbank;
    private TextView tv_rule;
    private Button btn_sure;
    private EditText et_code;
    private TextView tv_edit_bank_card;
    private LinearLayout ll_add;

    /**
     * Balance text from the intent; it is displayed and also copied into the amount field by
     * tv_all.
     */
    private String money;
    /**
     * Set only by a successful getCardList; it stays null until then, which the submit check
     * relies on.
     */
    private String cardData;
    /**
     * Amount as typed, read when the submit button is pressed.
     */
    private String txMoney;
    private String code;
    /**
     * Card loaded by getCardList. If it is still null when edit is pressed, AddBankCardActivity
     * finds no bean extra and opens as an empty add form.
     */
    private BankCardBean bankCardBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_apply_withdrawal);
        initTitleBar("申请提现", R.id.titlebar);
        initView();
        // The rule text is fetched once per activity instance; the card is fetched separately in
        // onResume.
        getRule();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again whenever another screen closes, so the card list
        // is requested on first open and after each return.
        getCardList();
    }

    private void initView() {
        money = getIntent().getStringExtra("money");
        et_money = findViewById(R.id.et_money);
        tv_all = findViewById(R.id.tv_all);
        tv_total = findViewById(R.id.tv_total);
        tv_get_code = findViewById(R.id.tv_get_code);
        img_del = findViewById(R.id.img_del);
        rl_bank = findViewById(R.id.rl_bank);
        tv_card_no = findViewById(R.id.tv_card_no);
        vbank = findViewById(R.id.vbank);
        tv_rule = findViewById(R.id.tv_rule);
        btn_sure = findViewById(R.id.btn_sure);
        et_code = findViewById(R.id.et_code);
        tv_edit_bank_card = findViewById(R.id.tv_edit_bank_card);
        // Html.fromHtml turns the font tag into red text around the amount, e.g. money "100" shows
        // "100元" in red.
        String s = "当前可提现金额：<font color=\"#FF0000\">" + money + "元</font>";
        tv_total.setText(Html.fromHtml(s));
        ll_add = findViewById(R.id.ll_add);
        rl_bank = findViewById(R.id.rl_bank);
        ll_add.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        img_del.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        tv_edit_bank_card.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_sure:
                txMoney = et_money.getText().toString();
                // Only emptiness is checked; the amount is not compared with money or parsed, and
                // is sent to the server as typed.
                if (txMoney.equals("")) {
                    T.showShort(this, "请输入提现金额");
                    return;
                }
                code = et_code.getText().toString();
                if (code.equals("")) {
                    T.showShort(this, "请输入验证码");
                    return;
                }
                // Checked last, so a missing amount or code is reported before a missing card.
                // cardData is null until getCardList has succeeded.
                if (cardData == null || cardData.equals("")) {
                    T.showShort(this, "请先绑定银行卡");
                    return;
                }
                submit();
                break;
            case R.id.img_del:
                et_money.setText("");
                break;
            case R.id.ll_add:
                startActivity(new Intent(this, AddBankCardActivity.class));
                break;
            case R.id.tv_all:
                // Copies the full available balance into the amount field.
                et_money.setText(money);
                break;
            case R.id.tv_edit_bank_card:
                // Passes the loaded bean so AddBankCardActivity opens in edit mode with its fields
                // filled in.
                startActivity(new Intent(this, AddBankCardActivity.class).putExtra("bean", bankCardBean));
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            default:
                break;
        }
    }

    private void submit() {
        showLoading();
        HttpUtil.request().WithdrawalApply(UserHelper.getToken(), UserHelper.getSid(), cardData, txMoney, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseHttpResult baseHttpResult) {
                cancelLoading();
                // The screen closes only when code is 0 and data is true; otherwise the server
                // message is shown and the form stays open.
                if (baseHttpResult.code == 0 && (boolean) baseHttpResult.data) {
                    T.showShort(context, "操作成功");
                    finish();
                } else {
                    T.showShort(context, baseHttpResult.getMsg());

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

    private void getCode() {
        showLoading();
        // Same request as in AddBankCardActivity, but with 7 instead of 6 as the fourth argument.
        HttpUtil.request().PhoneCheckNum(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUserName(), 7, MD5Util.get16(UserHelper.getUserName() + "SIGN_SALT_PLACEHOLDER")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseHttpResult baseHttpResult) {
                cancelLoading();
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
                cancelLoading();
            }
        });
    }

    private void getCardList() {
        showLoading();
        // Runs on each onResume, so the loading indicator appears every time the screen comes back
        // to the front.
        HttpUtil.request().GetUserCard(UserHelper.getToken(), UserHelper.getSid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult<BankCardBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseHttpResult<BankCardBean> bean) {
                cancelLoading();
                if (bean.getCode() == 0) {
                    // cardData and the bean are stored before the card number is checked, so
                    // cardData comes from the server even when no card number is set.
                    cardData = bean.getData().getCardData();
                    bankCardBean = bean.getData();

                    // An empty card number switches to the add-card row and hides the card row,
                    // divider and edit link; otherwise the reverse.
                    if (bean.getData().getBankCard().equals("")) {
                        ll_add.setVisibility(View.VISIBLE);
                        rl_bank.setVisibility(View.GONE);
                        vbank.setVisibility(View.GONE);
                        tv_edit_bank_card.setVisibility(View.GONE);
                    } else {
                        ll_add.setVisibility(View.GONE);
                        rl_bank.setVisibility(View.VISIBLE);
                        vbank.setVisibility(View.VISIBLE);
                        tv_edit_bank_card.setVisibility(View.VISIBLE);

                        // show only the first and last four digits of the card number
                        if (bean.getData().getBankCard().length() > 5) {
                            // Keeps the first and last four characters, e.g. "6222021234567890"
                            // becomes "6222**********7890".
                            String cardStr = bean.getData().getBankCard().substring(0, 4) + "**********" +
                                    bean.getData().getBankCard().substring(bean.getData().getBankCard().length() - 4, bean.getData().getBankCard().length());
                            tv_card_no.setText(cardStr);
                        } else {
                            // With five characters or fewer the whole number appears on both sides
                            // of the stars, e.g. "12345" becomes "12345**********12345".
                            String cardStr = bean.getData().getBankCard() + "**********" + bean.getData().getBankCard();
                            tv_card_no.setText(cardStr);
                        }
                    }
                } else {
                    T.showShort(ApplyWithdrawalActivity.this, bean.getMsg());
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

    private void getRule() {
        showLoading();
        HttpUtil.request().SelectSiteConfigure(UserHelper.getToken(), UserHelper.getSid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult<RuleBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseHttpResult<RuleBean> bean) {
                cancelLoading();
                if (bean.getCode() == 0) {
                    String withdrawalText = bean.getData().getWithdrawal_text();
                    // The server separates rule lines with "|", so "a|b" is shown as "a" and "b"
                    // on two lines.
                    String s = withdrawalText.replace("|", "\n");
                    tv_rule.setText(s);
                } else {
                    // On a non-zero code the server message is shown and tv_rule keeps its layout
                    // text.
                    T.showShort(ApplyWithdrawalActivity.this, bean.getMsg());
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
