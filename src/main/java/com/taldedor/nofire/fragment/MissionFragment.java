/*
 * Fetches the list of news types and turns it into a tabbed pager with one NewNewsChildFragment
 * per type, titled by that type's name. init starts the request once the fragment is set up. The
 * request's Disposable is kept so that onDestroy can cancel a call that is still running. The
 * loading indicator is shown when the request starts and hidden by whichever ends the call first:
 * onComplete, onError or onDestroy.
 */
package com.taldedor.nofire.fragment;

import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.TabLayoutViewPagerAdapter;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.NewsTypeBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//信息管理
public class MissionFragment extends BaseFragment {

    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;
    private String[] titleArray;
    private ArrayList<BaseFragment> fragmentList;
    /**
     * Created once per fragment and only ever appended to; its order matches fragmentList index
     * for index.
     */
    private List<String> titleList = new ArrayList<>();
    /**
     * Set in onSubscribe and used by onDestroy to cancel the request.
     */
    private Disposable newsTypeDisposable;

    public static MissionFragment newInstance() {
        return new MissionFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.new_fragment_news;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void init() {
        getNewsType();
    }

    @Override
    public void onDestroy() {
        // Runs only when a request was started, so cancelLoading is skipped if no subscription was
        // ever made.
        if (newsTypeDisposable != null) {
            newsTypeDisposable.dispose();
            newsTypeDisposable = null;
            cancelLoading();
        }
        super.onDestroy();
    }

    private void getNewsType() {
        // Paired with cancelLoading in onError, onComplete and onDestroy.
        showLoading();
        HttpUtil.requestForNews().getNewsType(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new Observer<BaseHttpResult<List<NewsTypeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        newsTypeDisposable = d;
                    }

                    @Override
                    public void onNext(BaseHttpResult<List<NewsTypeBean>> result) {
                        if (result.code == 0) {
                            // A success without data leaves the pager empty. The loading indicator
                            // is still hidden later in onComplete.
                            if (result.data == null) {
                                return;
                            }
                            fragmentList = new ArrayList<>();
                            for (int i = 0; i < result.data.size(); i++) {
                                titleList.add(result.data.get(i).getTypeName());
                                // Each page gets its type's id, and the tab gets that type's name
                                // at the same index.
                                fragmentList.add(NewNewsChildFragment.newInstance(result.getData().get(i).getTypeID()));
                            }
                            // Uses the child fragment manager, so the pages are owned by this
                            // fragment and not by the activity.
                            TabLayoutViewPagerAdapter adapter = new TabLayoutViewPagerAdapter(getChildFragmentManager(),
                                    fragmentList, titleList);
                            // Keeps every page alive once created. For example, with 4 types a
                            // limit of 4 on each side means switching tabs never destroys any of
                            // the 4 pages.
                            viewPager.setOffscreenPageLimit(result.data.size());
                            viewPager.setAdapter(adapter);
                            tabLayout.setupWithViewPager(viewPager);
                        } else {
                            Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHelper.handle(context, e);
                        cancelLoading();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                }));
    }
}
