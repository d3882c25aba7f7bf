/*
 * Shows one news category as a paged, pull-to-refresh list with a banner carousel above it. The
 * category id comes from the arguments set in newInstance. Refresh resets pageIndex to 1 and
 * load-more keeps it, and both call getNews, which asks for 10 items of that page. Each reply is
 * split by item state: state 1 items feed the banner, which is built only while arrList is still
 * empty, and state 0 items are added to the adapter. The banner's page listener keeps the dots
 * from initIndicator in step with the shown page, and tapping a row or a banner page opens the
 * detail screen with that item's news id.
 */
package com.taldedor.nofire.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.NewsInfoActivity;
import com.taldedor.nofire.adapter.NewsAdapter;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.base.CustomData;
import com.taldedor.nofire.bean.NewsBean;
import com.taldedor.nofire.helper.CustomViewHolder2;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.ms.banner.listener.OnBannerClickListener;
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

public class NewsChildFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the category id and initUI reads it back.
     */
    public static final String REQUEST_TYPEID = "typeId";
    @BindView(R.id.lv_news)
    RecyclerView lv_news;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.tv_empty)
    TextView emptyView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout refreshLayout;
    NewsAdapter newsAdapter;
    /**
     * Category id sent with each list request; set in initUI from the arguments.
     */
    private String typeId;
    /**
     * Next page to request, counted from 1; reset to 1 on refresh and advanced only after a reply
     * that carries data.
     */
    private int pageIndex = 1;
    /**
     * Banner pages built from state-1 items; while this is null or empty, the next reply with data
     * builds the banner.
     */
    ArrayList<CustomData> arrList;
    private int mIndicatorSelectedResId = R.drawable.rect_rounded_left_right_arc;
    private int mIndicatorUnselectedResId = R.drawable.rect_rounded_left_right_arc_border;
    /**
     * One dot per banner page, kept at the same index as arrList, so page i maps to dot i.
     */
    private List<ImageView> indicatorImages = new ArrayList<>();
    /**
     * Page last marked selected, so its dot can be reset when another page is chosen.
     */
    private int bannerLastPosition = 0;

    /**
     * This is the path that sets the arguments initUI reads, so a fragment made another way has no
     * category id.
     */
    public static NewsChildFragment newInstance(String typeId) {
        NewsChildFragment fragment = new NewsChildFragment();
        Bundle b = new Bundle();
        b.putString(REQUEST_TYPEID, typeId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_news_child;
    }

    @Override
    public void init() {
    }

    @Override
    public void initUI() {
        typeId = getArguments().getString(REQUEST_TYPEID);
        lv_news.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty with two row layouts; rows arrive through addAll in getNews.
        newsAdapter = new NewsAdapter(getActivity(),new ArrayList<NewsBean>(),R.layout.item_news,R.layout.item_news2);
        lv_news.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<NewsBean>() {
            @Override
            public void onItemClick(View itemView, int position, NewsBean data) {
                // Passes the tapped item's news id under "NewsID" to the detail screen.
                startActivity(new Intent(getActivity(), NewsInfoActivity.class).putExtra("NewsID",data.getNewsID()));
            }
        });
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // init is empty, so the first load comes from this refresh, whose listener below resets
        // pageIndex to 1 and fetches.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page; getNews then clears the adapter
                // because pageIndex is 1.
                pageIndex = 1;
                getNews();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more fetches the current pageIndex, which the previous reply with data
                // already advanced.
                getNews();
            }
        });
    }

    /**
     * Returns the items whose state equals the given value, in reply order. Null input gives null,
     * and no match gives an empty list. For example, states [1, 0, 0, 1] with state 0 give the
     * second and third items.
     */
    private List<NewsBean> getNewsListbyType(List<NewsBean> newsBean, int state) {
        if (newsBean == null){
            return null;
        }
        List<NewsBean> list = new ArrayList<>();
        for (int i = 0; i < newsBean.size(); i++) {
            if (newsBean.get(i).getState() == state) {
                list.add(newsBean.get(i));
            }
        }
        return list;

    }

    private void getNews() {
        // Asks for page pageIndex of typeId with page size 10 on an IO thread and handles the
        // reply on the main thread.
        HttpUtil.requestForNews().getNewsList(UserHelper.getToken(), UserHelper.getSid(),typeId,pageIndex,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<NewsBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(BaseHttpResult<List<NewsBean>> newsBean) {
                        // Code 0 means success; any other code shows the server message and the
                        // empty view.
                        if (newsBean.code == 0) {
                            if (pageIndex == 1) {
                                // Clearing only on page 1 makes a refresh replace the list while
                                // load-more appends to it.
                                newsAdapter.clear();
                            }
                                // An empty or null reply leaves existing rows and pageIndex
                                // unchanged and marks no more data; the empty view shows only
                                // when no rows are left.
                                if(newsBean.getData()==null||newsBean.getData().size()<=0){
                                    refreshLayout.setNoMoreData(true);
                                    emptyView.setVisibility(newsAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                                }else {
                                    // The banner is built from the first reply with data; later
                                    // pages and refreshes keep it as long as arrList has entries.
                                    if (arrList == null || arrList.size() == 0) {
                                        initBanner(getNewsListbyType(newsBean.getData(), 1));
                                    }

                                    // Only state-0 items become list rows.
                                    List<NewsBean> list = getNewsListbyType(newsBean.getData(), 0);
                                    if (list == null || list.size() == 0) {
                                        // A page with items but none in state 0 also stops further
                                        // loading, even though pageIndex still advances below.
                                        refreshLayout.setNoMoreData(true);
                                    } else {
                                        refreshLayout.setNoMoreData(false);
                                        newsAdapter.addAll(list);
                                    }
                                    // Advances even when no rows were added, so the next load-more
                                    // asks for the following page.
                                    pageIndex++;
                                    emptyView.setVisibility(View.GONE);
                                }

                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), newsBean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops whichever refresh or load-more animation is running, so the layout
                        // does not keep spinning after a failure.
                        finishRefreshAndLoadMore();
                        ErrorHelper.handle(context,e);
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        finishRefreshAndLoadMore();
                        cancelLoading();
                    }
                });
    }

    private void finishRefreshAndLoadMore(){
        // Each state is checked first, so only the running action is finished.
        if (refreshLayout.getState() == RefreshState.Refreshing){
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading){
            refreshLayout.finishLoadMore();
        }
    }
    /**
     * Builds one banner page per state-1 item, then wires the dots, the page listener and the
     * click listener. newsBeans is kept by the click listener for the id lookup.
     */
    private void initBanner(final List<NewsBean> newsBeans) {
        arrList = new ArrayList<>();
        for (int i=0;i<newsBeans.size();i++) {
            try {
                // Uses the first thumbnail and the title; a missing or empty thumbnail list throws
                // here.
                arrList.add(new CustomData(newsBeans.get(i).getThumbnails().get(0), newsBeans.get(i).getTitle()));
            }catch (Exception e){
                // Falls back to a bundled image, so the page still shows with its title.
                arrList.add(new CustomData(R.drawable.pic_01, newsBeans.get(i).getTitle()));
            }
        }
        banner.setAutoPlay(true)
                .setOffscreenPageLimit(arrList.size())
                .setPages(arrList, new HolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new CustomViewHolder2();
                    }
                })
                .setBannerStyle(0)
                .setBannerAnimation(Transformer.Scale)
                .start();

        // The dots must exist before the page listener below indexes into indicatorImages.
        initIndicator();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // The modulo wraps a position into 0 to size-1; with 3 pages, position 4 gives
                    // (4+3)%3 = 1. Any exception here is ignored and leaves the dots as they were.
                    indicatorImages.get((bannerLastPosition + arrList.size()) % arrList.size()).setImageResource(mIndicatorUnselectedResId);
                    indicatorImages.get((position + arrList.size()) % arrList.size()).setImageResource(mIndicatorSelectedResId);
                    bannerLastPosition = position;
                }catch (Exception e){

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                // position indexes newsBeans, the list the pages were built from in the same
                // order, so the id matches the tapped page.
                startActivity(new Intent(getActivity(), NewsInfoActivity.class).putExtra("NewsID",newsBeans.get(position).getNewsID()));
            }
        });
    }

    private void initIndicator() {
        //这里是将小圆点指示器添加到容器
        indicatorImages.clear();
        // Removing the old dots first keeps exactly one dot per page when the banner is rebuilt.
        indicator.removeAllViews();
        for (int i = 0; i < arrList.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams lp =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Layout margins are in pixels, so the dots are spaced by 2 px on each side.
            lp.leftMargin = 2;
            lp.rightMargin  = 2;
            lp.gravity=Gravity.CENTER_VERTICAL;
            // The first dot starts selected, matching bannerLastPosition's initial 0.
            if (i == 0) {
                imageView.setImageResource(mIndicatorSelectedResId);
            } else {
                imageView.setImageResource(mIndicatorUnselectedResId);
            }
            indicatorImages.add(imageView);
            indicator.addView(imageView, lp);
        }
    }

}
