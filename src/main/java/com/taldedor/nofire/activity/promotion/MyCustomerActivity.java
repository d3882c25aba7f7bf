/*
 * Shows the signed-in user's customer counts above a four-tab pager of customer lists. onCreate
 * sets the layout and title bar. initView then binds the views and builds one CustomerFragment per
 * tab title. getList fetches one summary over the network, and setData writes its counts into four
 * text views. The request runs on an IO thread and its result is handled on the main thread, so
 * setData touches views only after initView has bound them.
 */
package com.taldedor.nofire.activity.promotion;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.MyCustomerBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.flyco.tablayout.SlidingTabLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MyCustomerActivity extends BaseActivity {
    /**
     * Tab titles. Their count and order decide how many fragments initView builds and which type
     * number each one receives.
     */
    private String[] titleArray = {"全部会员","直接会员","间接会员","实质会员"};
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_customer);
        initTitleBar("我的客户",R.id.titlebar);
        initView();
        getList();
    }

    private void initView(){
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.pager);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        // Each fragment gets its 1-based tab index as a string, so the first tab gets "1" and the
        // fourth gets "4".
        for (int i = 0;i < titleArray.length;i ++){
            fragmentList.add(CustomerFragment.newInstance((i+1)+""));
        }
        // The tab layout pairs titles and fragments by position, so the title array and fragment
        // list must have the same length and order.
        tabLayout.setViewPager(viewPager, titleArray, this,fragmentList);
    }

    private void getList() {
        showLoading();
        // Sends the user's token, sid and eid with fixed arguments "1", 1, 10 and an empty string.
        // Only the summary counts from the response are used on this screen.
        HttpUtil.requestForHt().myPromoteCustomer(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getEid(), "1",1,10,"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<MyCustomerBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<MyCustomerBean> bean) {
                        // A code of 0 marks success. Any other code shows the server message in a
                        // long toast and leaves the counts unchanged.
                        if (bean.code == 0) {
                            setData(bean.getData());
                        } else {
                            Toast.makeText(MyCustomerActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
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

    private void setData(MyCustomerBean data) {
        // Each count sits inside an HTML font tag, so Html.fromHtml colours the number and its
        // unit while the label keeps the default colour.
        String str1 = "客户总数：<font color=\"#FFF600\">" + data.getMy_user_num() + "人</font>";
        String str2 = "直接客户：<font color=\"#FFF600\">" + data.getMy_user_num1() + "人</font>";
        String str3 = "间接客户：<font color=\"#FFF600\">"+data.getMy_user_num2() +"人</font>";
        tv1.setText(Html.fromHtml(str1));
        tv2.setText(Html.fromHtml(str2));
        tv3.setText(Html.fromHtml(str3));
        // The fourth count is set as plain text, with no HTML colouring.
        tv4.setText(data.getMy_real_num()+"人");
    }
}
