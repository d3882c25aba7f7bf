/*
 * Hub screen for promotion: it shows cumulative and withdrawable earnings and a customer count,
 * and routes six tappable rows to the customer, earnings, summary, withdrawal-record, withdrawal
 * and share-card screens. Two independent requests fill its state. getData loads the amounts and
 * keeps the withdrawable balance in money, and getImg loads the explanation and share image paths
 * into smImg and shareImg. Rows that depend on this state check it first. If it is still null or
 * empty, they show a short retry message and fire the matching request again, so a later tap can
 * succeed once that request returns.
 */
package com.taldedor.nofire.activity.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.MyPromotionBean;
import com.taldedor.nofire.bean.SiteImageUrl;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.widget.TitleBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyPromotionActivity extends BaseActivity {
    private TextView tv_all_earnings,tv_withdrawal_earnings,tv_num1;
    private RelativeLayout ll1,ll2,ll3,ll4,ll5,ll6;
    /**
     * Withdrawable balance from the last successful getData. It is passed to the withdrawal screen
     * under the "money" extra.
     */
    private String money;
    /**
     * Image path list for PromotionCardActivity, which splits it on commas.
     */
    private String shareImg;
    /**
     * Image path shown by the explanation screen.
     */
    private String smImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_promotion);
        initTitleBar("我的推广",R.id.titlebar);
        initView();
        getData();
        getImg();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the shown balances and the money value reflect
        // changes made on other screens.
        getData();
    }

    private void initView(){
        ll1 =findViewById(R.id.ll1);
        ll2 =findViewById(R.id.ll2);
        ll3 =findViewById(R.id.ll3);
        ll4 =findViewById(R.id.ll4);
        ll5 =findViewById(R.id.ll5);
        ll6 =findViewById(R.id.ll6);
        tv_all_earnings = findViewById(R.id.tv_all_earnings);
        tv_withdrawal_earnings = findViewById(R.id.tv_withdrawal_earnings);
        tv_num1 = findViewById(R.id.tv_num1);

        // The activity itself is the click listener, and onClick dispatches on the view id.
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll4.setOnClickListener(this);
        ll5.setOnClickListener(this);
        ll6.setOnClickListener(this);
        // Title-bar action that opens the explanation image. It works only once getImg has filled
        // smImg; otherwise it asks the user to retry and requests the image again.
        titlebar.addAction(new TitleBar.TextAction("说明") {
            @Override
            public void performAction(View view) {
                if (smImg != null && !smImg.equals("")){
                    startActivity(new Intent(MyPromotionActivity.this,PromotionExplainActivity.class).putExtra("img",smImg));
                }else {
                    T.showShort(MyPromotionActivity.this,"请稍后再试");
                    getImg();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // BaseActivity's handler runs first, before the row dispatch below.
        super.onClick(view);
        switch (view.getId()){
            case R.id.ll1:
                startActivity(new Intent(this,MyCustomerActivity.class));
                break;
            case R.id.ll2:
                startActivity(new Intent(this,MyEarningsActivity.class));
                break;
            case R.id.ll3:
                startActivity(new Intent(this,EarningsSummaryActivity.class));
                break;
            case R.id.ll4:
                startActivity(new Intent(this,WithdrawalRecordActivity.class));
                break;
            case R.id.ll5:
                // The withdrawal screen needs the balance, so it opens only after getData has
                // succeeded at least once.
                if (money == null || money.equals("")){
                    T.showShort(this,"请稍后再试");
                    getData();
                }else {
                    startActivity(new Intent(this,ApplyWithdrawalActivity.class).putExtra("money",money));
                }
                break;
            case R.id.ll6:
                // Same guard for the share card, which depends on shareImg from getImg.
                if (shareImg == null || shareImg.equals("")){
                    T.showShort(this,"请稍后再试");
                    getImg();
                }else {
                    startActivity(new Intent(this,PromotionCardActivity.class).putExtra("img",shareImg));
                }
                break;
        }
    }

    private void setData(BaseHttpResult<MyPromotionBean> bean) {
        // money keeps the raw balance string, while the label adds a currency prefix. For example,
        // "12.50" is displayed after the ￥ sign but passed on as "12.50".
        money = bean.getData().getProfit_balance();
        tv_all_earnings.setText("累计收益：￥"+bean.getData().getTotal_profit());
        tv_withdrawal_earnings.setText("可提收益：￥"+bean.getData().getProfit_balance());
        tv_num1.setText(bean.getData().getMy_user_num());
    }

    private void getData() {
        // Both requests show the loading indicator, and each hides it again in onNext, onError and
        // onComplete.
        showLoading();
        HttpUtil.requestForHt().myPromotePage(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getEid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<MyPromotionBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<MyPromotionBean> bean) {
                        // The indicator is hidden before the code check, so it also closes when
                        // the server reports a failure.
                        cancelLoading();
                        if (bean.code == 0) {
                            setData(bean);
                        } else {
                            T.showShort(context, bean.getMsg());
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

    private void getImg() {
        showLoading();
        HttpUtil.request().SelectSiteImageUrl(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<SiteImageUrl>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<SiteImageUrl> bean) {
                        cancelLoading();
                        if (bean.code == 0) {
                            // smImg and shareImg are set only on code 0. On failure they keep
                            // their previous values, so the guarded actions keep asking the user
                            // to retry.
                            smImg = bean.getData().getExtensionUrl();
                            shareImg = bean.getData().getShareUrl();
                        } else {
                            T.showShort(context, bean.msg);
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
