/*
 * Shows total and today's earnings above a three-tab pager of earnings lists. initView binds the
 * views and builds one EarningsFragment per tab title. getList requests an earnings summary on an
 * IO thread and handles the result on the main thread, where setData copies the two amounts into
 * their text views. A non-zero response code shows the server message instead.
 */
package com.taldedor.nofire.activity.promotion;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.MyEarningsBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.flyco.tablayout.SlidingTabLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MyEarningsActivity extends BaseActivity {
    /**
     * Three tab titles. The loop in initView creates one fragment per entry, numbered "1" to "3".
     */
    private String[] titleArray = {"全部收益","直接收益","间接收益"};
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    TextView tv_total_money,tv_today_money;

    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_earnings);
        initTitleBar("我的收益",R.id.titlebar);
        initView();
        getList();
    }

    private void initView(){
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.pager);
        tv_total_money = findViewById(R.id.tv_total_money);
        tv_today_money = findViewById(R.id.tv_today_money);
        for (int i = 0;i < titleArray.length;i ++){
            // (i+1) turns the 0-based loop index into the fragment's 1-based tab number, passed as
            // a string.
            fragmentList.add(EarningsFragment.newInstance((i+1)+""));
        }
        // Titles and fragments are paired by position, so both lists must keep the same order.
        tabLayout.setViewPager(viewPager, titleArray, this,fragmentList);
    }

    private void getList() {
        // Uses the same fixed arguments as the customer list request: "1", page 1, size 10 and an
        // empty string.
        HttpUtil.requestForHt().myProfitPage(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getEid(), "1",1,10,"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<MyEarningsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<MyEarningsBean> bean) {
                        if (bean.code == 0) {
                            setData(bean.getData());
                        } else {
                            Toast.makeText(MyEarningsActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both the error and completion paths hide the loading indicator that
                        // BaseActivity manages.
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    private void setData(MyEarningsBean data) {
        // The amounts go straight to setText, so they appear exactly as the server formats them.
        tv_total_money.setText(data.getTotal_profit());
        tv_today_money.setText(data.getToday_profit());
    }
}
