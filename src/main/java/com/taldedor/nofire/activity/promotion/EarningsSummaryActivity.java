/*
 * Shows an earnings summary for one year: three totals in tv1 to tv3 and a list of items. The year
 * starts from TimeUtils in yyyy form and is changed through a year-only picker opened from the
 * title bar. Refresh, load-more and a year selection all call getList. getList fetches the whole
 * summary for the year on an IO thread and, on the main thread, rewrites the totals and refills
 * the adapter. The request carries no page number, so every reply replaces the list.
 */
package com.taldedor.nofire.activity.promotion;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.promotion.EarningsSummaryAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.EarningsSummaryBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.TimeUtils;
import com.taldedor.nofire.widget.TitleBar;
import com.taldedor.nofire.widget.pickerview.builder.TimePickerBuilder;
import com.taldedor.nofire.widget.pickerview.listener.OnTimeSelectListener;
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
import java.util.Date;

public class EarningsSummaryActivity extends BaseActivity {
    /**
     * tv1 to tv3 receive the three totals from the reply. tvTotal shows the chosen year and is
     * also where the picker writes its selection.
     */
    private TextView tv1, tv2, tv3, tvTotal, emptyView;
    private RecyclerView rv;
    private SmartRefreshLayout refreshLayout;
    private EarningsSummaryAdapter earningsSummaryAdapter;

    /**
     * Year sent with every summary request, in yyyy form. Both the picker and the list items rely
     * on this field.
     */
    private String year = "";//年
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_earnings_summary);
        initTitleBar("收益汇总", R.id.titlebar);
        // Initial year in yyyy form, used for the first load.
        year = TimeUtils.getTime(0, "yyyy");
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        rv = (RecyclerView) findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        initView();

    }

    private void initView() {
        // The calendar icon in the title bar opens the year picker.
        titlebar.addAction(new TitleBar.ImageAction(R.drawable.rili) {

            @Override
            public void performAction(View view) {
                onYearMonthDayPicker(tvTotal);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        earningsSummaryAdapter = new EarningsSummaryAdapter(this, new ArrayList<>(), R.layout.frg_earnings_total_item);
        rv.setAdapter(earningsSummaryAdapter);
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Enters the refresh state; the summary is loaded by the onRefresh listener below.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The request has no page parameter, so refresh fetches the whole year again.
                getList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the same request as refresh, and its reply also replaces the
                // list.
                getList();
            }
        });
    }

    private void getList() {

        // No disposable is kept, so overlapping requests all deliver their replies; each reply
        // clears and refills the adapter, so only the last reply to arrive stays on screen.
        HttpUtil.requestForHt()
                .myProfitSummary(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getEid(), year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<EarningsSummaryBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<EarningsSummaryBean> bean) {
                        if (bean.code == 0) {
                            tv1.setText(bean.getData().getWeek());
                            tv2.setText(bean.getData().getMonth());
                            tv3.setText(bean.getData().getYear());
                            // Replaces the bare year that the picker wrote with the year in
                            // parentheses followed by 年.
                            tvTotal.setText("(" + year + "年)");
                            // Clearing before adding means repeated loads replace the items
                            // instead of appending them.
                            earningsSummaryAdapter.clear();
                            if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                refreshLayout.setNoMoreData(false);
                                for (EarningsSummaryBean.ListBean item :bean.getData().getList())
                                {
                                    // Tags every item with the requested year plus 年 before it
                                    // reaches the adapter, so each row carries the year it was
                                    // fetched for.
                                    item.setYear(year+"年");
                                }
                                earningsSummaryAdapter.addAll(bean.getData().getList());
                                emptyView.setVisibility(View.GONE);
                            } else {
                                // An empty list leaves the adapter cleared and sets no-more-data.
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            // A non-zero code shows the empty view and toasts the server message;
                            // the totals and items stay as they were.
                            emptyView.setVisibility(View.VISIBLE);
                            Toast.makeText(EarningsSummaryActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure ends the running animation, lets ErrorHelper report the error,
                        // and shows the empty view.
                        finishRefreshAndLoadMore();
                        ErrorHelper.handle(context, e);
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        // After a successful stream, the animations and any loading dialog are
                        // ended here.
                        finishRefreshAndLoadMore();
                        cancelLoading();
                    }
                });
    }

    /**
     * Finishes only the animation matching the current state, either refresh or load-more.
     */
    private void finishRefreshAndLoadMore() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }

        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    //选择年份
    public void onYearMonthDayPicker(View view) {
        // The selection handler is the only place that changes year after creation. The chained
        // setType flags turn on the first of six columns, so the picker shows only the year,
        // styled in the app's green.
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is formatted as yyyy into tvTotal, then read back as the new
                // year and reloaded.
                tvTotal.setText(TimeUtils.getTimestrFromDate(date, "yyyy"));
                year = tvTotal.getText().toString();
                getList();
            }
        })
                .setType(new boolean[]{true, false, false, false, false, false})
                .setCancelColor(getResources().getColor(R.color.green))
                .setSubmitColor(getResources().getColor(R.color.green))
                .setTextColorCenter(getResources().getColor(R.color.green))
                .setDividerColor(getResources().getColor(R.color.green));
        // A new picker dialog is built and shown each time the title-bar action is tapped.
        pvTime.build().show();
    }
}
