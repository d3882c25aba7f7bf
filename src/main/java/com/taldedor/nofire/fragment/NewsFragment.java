/*
 * Builds the news screen's tabs from the server's list of news categories. init fetches the
 * categories; on success each category gives a tab title and a NewsChildFragment for its id, kept
 * at the same index in titleArray and fragmentList. The tab layout is then attached to the pager
 * with both arrays. A loading indicator is shown before the request and hidden when it completes
 * or fails.
 */
package com.taldedor.nofire.fragment;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.NewsTypeBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.flyco.tablayout.SlidingTabLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {
    @BindView(R.id.tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;
    /**
     * Child pages, one per category, at the same index as their titles in titleArray.
     */
    private ArrayList<Fragment> fragmentList;
    private String[] titleArray;

    /**
     * Takes no arguments; the tabs come from the server instead.
     */
    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_news;
    }

    @Override
    public void init() {
        // The tabs are set up only when this request answers, since initUI does nothing.
        getNewsType();
    }

    @Override
    public void initUI() {
    }

    private void getNewsType() {
        showLoading();
        HttpUtil.requestForNews().getNewsType(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<NewsTypeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<List<NewsTypeBean>> result) {
                        if (result.code == 0) {
                            // A successful reply without data leaves the tabs unset; the loading
                            // indicator is still hidden in onComplete.
                            if (result.data==null){
                                return;
                            }
                            titleArray = new String[result.data.size()];
                            fragmentList = new ArrayList<>();
                            for (int i = 0; i < result.data.size(); i++) {
                                titleArray[i] = result.data.get(i).getTypeName();
                                // Each child receives its category's typeID, which it sends with
                                // its own list requests.
                                fragmentList.add(NewsChildFragment.newInstance(result.getData().get(i).getTypeID()));
                            }
                            // Titles and fragments are passed together, so tab i shows
                            // titleArray[i] over fragmentList[i].
                            tabLayout.setViewPager(viewPager,titleArray, getActivity(), fragmentList);
                        } else {
                            Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHelper.handle(context,e);
                        // Hidden here too, because RxJava does not call onComplete after onError.
                        cancelLoading();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }
}
