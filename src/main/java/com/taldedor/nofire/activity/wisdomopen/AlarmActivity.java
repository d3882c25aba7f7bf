/*
 * Shows a paged list of alarm notices for the id passed in the launching intent, and opens a
 * detail screen when a row is tapped. Pull-to-refresh resets pageIndex to 1, while load-more keeps
 * it; both then call getAlarm, which requests 20 groups per page and flattens each group's notice
 * list into groupBeans. setUnit binds groupBeans to the ListView, so the adapter and the click
 * handler share that one list. finishRefreshAndLoadMore ends whichever header or footer animation
 * is running once a request completes or fails.
 */
package com.taldedor.nofire.activity.wisdomopen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.DangerDetailActivity;
import com.taldedor.nofire.adapter.wisdomopen.NewAlarmAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.WisdomOpenNewsGroupBean;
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全报警
 */
public class AlarmActivity extends BaseActivity {

    private ListView listview;
    private LinearLayout ll_empty;
    private NewAlarmAdapter alarmAdapter;
    /**
     * Next page to request, starting at 1. It is reset to 1 on refresh and advanced after every
     * response with code 0, so it stays one past the last page fetched.
     */
    private int pageIndex = 1;
    private SmartRefreshLayout refreshLayout;
    private String id;
    /**
     * Notices from all loaded pages. Positions here match ListView positions because the adapter
     * is built on this same list.
     */
    List<WisdomOpenNewsGroupBean.ListBean.NoticeListBean> groupBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_alarm);
        initTitleBar("安全报警", R.id.titlebar);

        listview = findViewById(R.id.listview);
        ll_empty = findViewById(R.id.ll_empty);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        initView();
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from the first page, so the next successful non-empty
                // response clears groupBeans before adding rows.
                pageIndex = 1;
                getAlarm();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps pageIndex as the last success left it, so it fetches the
                // following page and appends to the list.
                getAlarm();
            }
        });
    }

    private void initView() {
        // id is read once here and sent with every page request; if the extra is absent, id + ""
        // turns it into the string "null".
        id = getIntent().getStringExtra("id");
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes groupBeans directly. The notice's msg id and device type go
                // to the detail screen.
                startActivity(new Intent(AlarmActivity.this, DangerDetailActivity.class)
                        .putExtra("id", groupBeans.get(position).getMsg_id())
                        .putExtra("deviceTypeID",groupBeans.get(position).getDevice_Type()));
            }
        });
    }

    private void getAlarm() {
        showLoading();
        // Requests page pageIndex at 20 per page. The call runs on the IO scheduler and the
        // callbacks run on the main thread, so they can touch views.
        HttpUtil.request().NewsListByDay(UserHelper.getToken(), UserHelper.getSid(), id + "", pageIndex, 20).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<WisdomOpenNewsGroupBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<WisdomOpenNewsGroupBean> bean) {
                        cancelLoading();
                        if (bean.code == 0) {
                            // For a non-empty page, each group adds all of its notices, so the
                            // list grows by the sum of the notice-list sizes rather than by 20.
                            if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {

                                ll_empty.setVisibility(View.GONE);
                                // Clearing happens only here, after a non-empty first page
                                // arrives, so the old rows stay visible if a refresh returns
                                // nothing.
                                if (pageIndex == 1) {
                                    groupBeans.clear();
                                }
                                for (WisdomOpenNewsGroupBean.ListBean listBean : bean.getData().getList()) {
                                    groupBeans.addAll(listBean.getNoticeList());
                                }
                                if(groupBeans!=null&&groupBeans.size()>0){
                                    refreshLayout.setNoMoreData(false);
                                    setUnit();
                                }
                            } else {
                                // An empty page marks the end of the data so the footer stops
                                // loading more. The empty view appears only when page 1 itself is
                                // empty.
                                refreshLayout.setNoMoreData(true);
                                if (pageIndex == 1) {
                                    ll_empty.setVisibility(View.VISIBLE);
                                }
                            }

                            // This runs even after an empty page: with pages 1 and 2 loaded and
                            // page 3 empty, pageIndex ends at 4.
                            pageIndex++;
                        } else {
                            // A nonzero code shows the empty view and leaves groupBeans and
                            // pageIndex unchanged.
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        // RxJava calls either onError or onComplete, never both, so the running
                        // animation must be stopped here as well.
                        finishRefreshAndLoadMore();
                        ErrorHelper.handle(context, e);
                        ll_empty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        finishRefreshAndLoadMore();
                        cancelLoading();
                    }
                });
    }

    private void setUnit() {
        // The first call creates the adapter over groupBeans. Later calls only notify it, because
        // the adapter already holds the same list that was just updated.
        if (alarmAdapter == null) {
            alarmAdapter = new NewAlarmAdapter(this, groupBeans);
            listview.setAdapter(alarmAdapter);
        } else {
            alarmAdapter.notifyDataSetChanged();
        }
    }

    private void finishRefreshAndLoadMore() {
        // Each state is checked separately, so this ends whichever of refresh or load-more is
        // active and does nothing when both are idle.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }
}
