/*
 * Shows a paged, pull-to-refresh list of news for one type id and opens a detail screen for a
 * tapped item. initUI reads the type id and sets up the adapter and the refresh layout, and
 * auto-refresh starts the first load. getNews fetches a page of ten for the current pageIndex and
 * keeps only the items in state 0. It appends them to the adapter or, on page 1, replaces the
 * adapter's contents. The refresh and load-more listeners and the response handlers share
 * pageIndex, the adapter and the no-more-data flag.
 */
package com.taldedor.nofire.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.NewsInfoActivity;
import com.taldedor.nofire.adapter.MissionAdapter;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.base.CustomData;
import com.taldedor.nofire.bean.NewsBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewNewsChildFragment extends BaseFragment {

    /**
     * Bundle key written by newInstance and read back in initUI.
     */
    public static final String REQUEST_TYPEID = "typeId";
    @BindView(R.id.lv_news)
    RecyclerView lv_news;
    @BindView(R.id.tv_empty)
    TextView emptyView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout refreshLayout;
    ArrayList<CustomData> arrList;
    MissionAdapter missionAdapter;
    private String typeId;
    /**
     * Next page to request, counting from 1. A refresh resets it to 1, and each response with rows
     * moves it on by one.
     */
    private int pageIndex = 1;
    private int mIndicatorSelectedResId = R.drawable.rect_rounded_left_right_arc;
    private int mIndicatorUnselectedResId = R.drawable.rect_rounded_left_right_arc_border;
    private List<ImageView> indicatorImages = new ArrayList<>();
    private int bannerLastPosition = 0;


    public static NewNewsChildFragment newInstance(String typeId) {

        NewNewsChildFragment fragment = new NewNewsChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString(REQUEST_TYPEID, typeId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutID() {
        return R.layout.new_fragment_news_child;
    }

    @Override
    public void init() {

    }

    @Override
    public void initUI() {
        typeId = getArguments().getString(REQUEST_TYPEID);
        lv_news.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty, and the same item layout is given for both layout arguments.
        missionAdapter = new MissionAdapter(getActivity(), new ArrayList<NewsBean>(), R.layout.item_mission, R.layout.item_mission);
        lv_news.setAdapter(missionAdapter);
        missionAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<NewsBean>() {
            @Override
            public void onItemClick(View itemView, int position, NewsBean item) {
                // The tapped item's NewsID is passed to the detail activity under the extra key
                // "NewsID".
                startActivity(new Intent(getActivity(), NewsInfoActivity.class).putExtra("NewsID", item.getNewsID()));

            }
        });
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // autoRefresh fires the refresh listener set below, which loads page 1. Load-more then
        // continues from whatever pageIndex has reached.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response handler clear the adapter before it adds the
                // new page.
                pageIndex = 1;
                getNews();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getNews();
            }
        });

    }

    /**
     * Returns a new list of only the items whose state equals iState, in their original order, or
     * null for null input. For states [0, 1, 0] and iState 0 it returns the first and third items.
     */
    private List<NewsBean> getNewsListbyType(List<NewsBean> newsBeans, int iState){
        if(newsBeans == null)
            return null;

        List<NewsBean> newsBeans1 = new ArrayList<>();
        for (int i=0; i<newsBeans.size(); i++){
            if(newsBeans.get(i).getState() == iState){
                newsBeans1.add(newsBeans.get(i));
            }
        }

        return newsBeans1;
    }

    private void getNews() {
        HttpUtil.requestForNews()
                .getNewsList(UserHelper.getToken(), UserHelper.getSid(),typeId,pageIndex,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<NewsBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<NewsBean>> result) {
                        // pageIndex moves on whenever the server returns any rows, even if none of
                        // them is in state 0. For example, page 1 with ten rows, four of them in
                        // state 0, adds those four, keeps load-more enabled and moves on to page
                        // 2. A page whose rows are all filtered out marks no more data.
                        if (result.code == 0) {
                            if (pageIndex == 1) {
                                missionAdapter.clear();
                            }
                            if (result.getData() != null && result.getData().size() > 0) {
                                List<NewsBean> newsBeans = getNewsListbyType(result.getData(), 0);
                                if(newsBeans == null){
                                    refreshLayout.setNoMoreData(true);
                                }else if(newsBeans.size() == 0){
                                    refreshLayout.setNoMoreData(true);
                                }else{
                                    refreshLayout.setNoMoreData(false);
                                    missionAdapter.addAll(newsBeans);
                                }
                                pageIndex++;
                                emptyView.setVisibility(View.GONE);
                            } else {
                                // An empty page leaves pageIndex unchanged and marks no more
                                // data. The empty view shows only when no earlier page is shown.
                                refreshLayout.setNoMoreData(true);
                                emptyView.setVisibility(missionAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                            }
                        }else {
                            // A non-zero code shows the empty view and the server message, whether
                            // or not earlier pages are still listed.
                            emptyView.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh or load-more animation is ended here because onComplete does
                        // not follow an error.
                        finishRefreshAndLoadMore();
                        ErrorHelper.handle(context, e);
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        finishRefreshAndLoadMore();
                        cancelLoading();
                    }
                });

    }

    /**
     * Only the operation in progress is finished, so this can be called after either a refresh or
     * a load-more.
     */
    private void finishRefreshAndLoadMore() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

}
