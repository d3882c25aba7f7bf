/*
 * Shows the referral sharing screen: it builds a personal share link from the user's id and a
 * display name, then lets the user copy it, show it in a CodeDialog, or send it to WeChat. A share
 * panel with its cancel button is toggled by clicks and collapsed again on every resume. An
 * explanation image URL is fetched from the server at creation. The title-bar action opens
 * PromotionExplainActivity with that URL once it has loaded, and otherwise starts the fetch again
 * so a later tap can succeed. All clicks go through the one onClick handler, which depends on the
 * listeners registered in initView.
 */
package com.taldedor.nofire.activity.promotion;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.SiteImageUrl;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.CodeDialog;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.util.WxShareUtil;
import com.taldedor.nofire.widget.TitleBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShareActivity extends BaseActivity {

    private LinearLayout ll1,ll2,ll3,ll01,ll02;
    private LinearLayout ll_share;
    private TextView tv_cancel;
    /**
     * Built once in initView and reused by the CodeDialog button and both WeChat buttons.
     */
    private String shareUrl;
    private String name;
    /**
     * Stays null until getImg gets a response with code 0; the title-bar action checks it for null
     * or empty before opening the explanation screen.
     */
    private String smImg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home_share);
        initTitleBar("分享有奖", R.id.titlebar);
        // The request starts before initView runs, but its callbacks are delivered later on the
        // main thread, after onCreate has returned, so the views are bound by then.
        getImg();
        titlebar.addAction(new TitleBar.TextAction("说明") {
            @Override
            public void performAction(View view) {
                if(smImg != null && !smImg.equals(""))
                {
                    startActivity(new Intent(ShareActivity.this, PromotionExplainActivity.class).putExtra("img", smImg));
                }else{
                    T.showShort(ShareActivity.this,"请稍后再试");
                    // A pending or failed load leaves smImg unset, so the fetch is retried here;
                    // the user has to tap again once it completes.
                    getImg();
                }
            }
        });
        initView();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The share panel is collapsed whenever the activity comes back to the foreground, for
        // example after returning from an app opened by a share.
        ll_share.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
    }

    private void initView() {
        // The real name is preferred; when it is empty the login user name is masked instead, so
        // an 11-character name becomes its first 3 characters, four asterisks and its last 4.
        if (!UserHelper.getRealUserName().equals(""))
        {
            name = UserHelper.getRealUserName();
        }else{
            // Mask the middle of the user name, keeping the first 3 and last 4 characters
            name = UserHelper.getUserName().substring(0,3)+"****"+UserHelper.getUserName().substring(UserHelper.getUserName().length()-4,UserHelper.getUserName().length());
        }
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        ll3 = (LinearLayout) findViewById(R.id.ll3);
        ll01 = (LinearLayout) findViewById(R.id.ll01);
        ll02 = (LinearLayout) findViewById(R.id.ll02);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll01.setOnClickListener(this);
        ll02.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        // The chosen display name is appended as it is, so the link carries either the real name
        // or the masked user name.
        shareUrl = "http://www.share.example/home/Share?id="+ UserHelper.getEid()+"&name="+name;

    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.ll1:

                ClipboardManager cmbManager=(ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text is the same link as shareUrl; the toast then reads the clipboard
                // back to show what was copied.
                ClipData clipData =ClipData.newPlainText("Label", "http://www.share.example/home/Share?id="+ UserHelper.getEid()+"&name="+name);
                cmbManager.setPrimaryClip(clipData);
                T.showShort(this, "复制成功"+cmbManager.getText());
                break;
            case R.id.ll2:
                 CodeDialog rebindDialog = CodeDialog.newInstance(shareUrl);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // The activity's simple class name is used as the fragment tag.
                // commitAllowingStateLoss lets the dialog be added after the activity state has
                // been saved, without throwing.
                transaction.add(rebindDialog, getClass().getSimpleName());
                transaction.commitAllowingStateLoss();
                break;
            case R.id.ll3:
                ll_share.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                ll_share.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                break;
            case R.id.ll01:
                // Both WeChat buttons first check that WeChat is installed and stop with a toast
                // if it is not; they differ only in the number passed to WxShareUtil.shareUrl.
                if (!App.api.isWXAppInstalled()){T.showShort(context, "您手机尚未安装微信，请安装后再试");return;}
                WxShareUtil.shareUrl(shareUrl,1,this);
                break;
            case R.id.ll02:
                if (!App.api.isWXAppInstalled()){T.showShort(context, "您手机尚未安装微信，请安装后再试");return;}
                WxShareUtil.shareUrl(shareUrl,2,this);
                break;
        }
    }
    private void getImg() {
        showLoading();
        // The loading indicator shown above is dismissed in onNext, onError and onComplete. A
        // non-zero code shows the server message and leaves smImg unchanged.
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
                            smImg = bean.getData().getExtensionUrl();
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
