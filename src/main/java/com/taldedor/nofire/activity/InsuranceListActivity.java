/*
 * Lists the user's addresses in two tabs, one for addresses without a policy and one for those
 * with a policy, each shown by its own fragment in a ViewPager. The fragments and tab titles are
 * built once in onCreate. onResume fetches the address list from the server every time the screen
 * comes back to the front, so the tabs reflect the latest server data. The response is kept in a
 * field and split by each entry's isInsurance value into the two fragments, and a help icon in the
 * title bar opens a hint dialog.
 */
package com.taldedor.nofire.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.TabLayoutViewPagerAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.InsuranceListBean;
import com.taldedor.nofire.fragment.BaseFragment;
import com.taldedor.nofire.fragment.InsuranceDoFragment;
import com.taldedor.nofire.fragment.InsuranceHintDialogFragment;
import com.taldedor.nofire.fragment.InsuranceUnDoFragment;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.widget.TitleBar;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的保险
 */
public class InsuranceListActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * fgms and titleList are parallel lists: index 0 is the unclaimed tab and index 1 the policy
     * tab, and the adapter pairs them by position.
     */
    private List<BaseFragment> fgms = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private TabLayoutViewPagerAdapter adapter;
    InsuranceUnDoFragment insuranceUnDoFragment;
    InsuranceDoFragment insuranceDoFragment;
    /**
     * Holds the last successful server response; it is null until the first fetch succeeds and is
     * replaced as a whole on each later success.
     */
    List<InsuranceListBean> insuranceListBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_insurance);
        // initTitleBar is called before initView, which adds an action to the inherited titlebar.
        initTitleBar("我的保险", R.id.titlebar);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume, not only the first, so returning from another screen
        // reloads both tabs.
        getMyAddress();
    }

    private void initView() {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        titleList.add("未领取保险");
        titleList.add("我的保单");

        insuranceUnDoFragment = new InsuranceUnDoFragment();
        Bundle bundle01 = new Bundle();
        insuranceUnDoFragment.setArguments(bundle01);
        fgms.add(insuranceUnDoFragment);

        insuranceDoFragment = new InsuranceDoFragment();
        Bundle bundle02 = new Bundle();
        insuranceDoFragment.setArguments(bundle02);
        fgms.add(insuranceDoFragment);
        adapter = new TabLayoutViewPagerAdapter(getSupportFragmentManager(), fgms, titleList);
        // With two pages, a limit of 1 keeps the page next to the current one alive, which here is
        // the other tab.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        titlebar.addAction(new TitleBar.ImageAction(R.drawable.icon_bangzhu2) {
            @Override
            public void performAction(View view) {
                InsuranceHintDialogFragment.newInstance().show(getSupportFragmentManager(), "hint");
            }
        });
    }

    private void getMyAddress() {
        showLoading();
        HttpUtil.request().getMyAddress(UserHelper.getToken(), UserHelper.getSid()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<InsuranceListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<InsuranceListBean>> baseHttpResult) {
                        cancelLoading();
                        // Index 1 feeds the policy tab and index 0 the unclaimed tab; for example,
                        // three addresses with isInsurance values 1, 0 and 0 give the policy tab
                        // one entry and the unclaimed tab two.
                        if (baseHttpResult.code == 0) {
                            insuranceListBeans = baseHttpResult.data;
                            insuranceDoFragment.setAdapterData(getList(1));
                            insuranceUnDoFragment.setAdapterData(getList(0));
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
     * Returns null when no response has been stored yet. Otherwise it returns a new list of the
     * entries whose isInsurance equals index, in server order. An empty response gives an empty
     * list, and entries with any value other than 0 or 1 appear in neither tab.
     */
    private List<InsuranceListBean> getList(int index) {
        if (insuranceListBeans == null) {
            return null;
        }
        List<InsuranceListBean> beans = new ArrayList<>();
        for (InsuranceListBean bean : insuranceListBeans) {
            if (bean.getIsInsurance() == index) {
                beans.add(bean);
            }
        }
        return beans;
    }
}
