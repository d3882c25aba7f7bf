/*
 * Lists the user's withdrawal records page by page in a pull-to-refresh list, with two summary
 * values above it. Pull-to-refresh resets pageIndex to 1 and calls getNews, while load-more calls
 * getNews with the current pageIndex. pageIndex only advances after a non-empty page arrives. Each
 * successful response sets both summary texts, clears the adapter when it is page 1, and appends
 * the returned rows. finishRefreshAndLoadMore stops whichever refresh or load animation is running
 * when the request ends.
 */
package com.taldedor.nofire.activity.promotion;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.promotion.WithdrawalRecordAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.base.CustomData;
import com.taldedor.nofire.bean.ProfitCashBean;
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

public class WithdrawalRecordActivity extends BaseActivity {

    ArrayList<CustomData> arrList;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv;
    private TextView emptyView, tv1, tv2;
    private WithdrawalRecordAdapter recordAdapter = new WithdrawalRecordAdapter();
    /**
     * The next page to request, starting at 1. It is reset on refresh and incremented only after a
     * non-empty page.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_withdrawal_record);
        initTitleBar("提现记录", R.id.titlebar);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        emptyView = findViewById(R.id.tv_empty);
        rv = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        initView();
    }

    private void initView() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(recordAdapter);
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getNews();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getNews();
            }
        });
    }

    private void getNews() {
        // Requests pages of 10 rows. For example, a refresh that returns 10 rows moves pageIndex
        // to 2, and load-more then asks for page 2. If page 2 is empty, pageIndex stays 2 and
        // no-more-data is set.
        HttpUtil.requestForHt().myProfitCash(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getEid(), pageIndex, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<ProfitCashBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<ProfitCashBean> bean) {
                        if (bean.code == 0) {
                            // Clearing only on page 1 makes a refresh replace the old rows, while
                            // later pages add to them.
                            if (pageIndex == 1)
                                recordAdapter.setNewData(null);
                            // Both summary texts are overwritten by every successful page, not
                            // only the first.
                            tv1.setText(bean.getData().getTotal());
                            tv2.setText(bean.getData().getProfit_balance());
                            if (bean.getData().getList() == null || bean.getData().getList().size() <= 0) {
                                // An empty first page shows the empty view; an empty later page
                                // keeps the rows already loaded and hides it.
                                if (pageIndex == 1)
                                    emptyView.setVisibility(View.VISIBLE);
                                else
                                    emptyView.setVisibility(View.GONE);
                                refreshLayout.setNoMoreData(true);
                            } else {
                                pageIndex++;
                                refreshLayout.setNoMoreData(false);
                                emptyView.setVisibility(View.GONE);
                                // addData appends to the adapter contents, so each later page is
                                // added after the earlier ones; page 1 was cleared above.
                                recordAdapter.addData(bean.getData().getList());
                            }
                        } else {
                            // A non-zero code leaves the adapter untouched, shows the empty view
                            // and toasts the server message. The animations are still stopped in
                            // onComplete when the stream completes.
                            emptyView.setVisibility(View.VISIBLE);
                            Toast.makeText(WithdrawalRecordActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream without onComplete, so the running refresh or
                        // load animation has to be stopped here.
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

    private void finishRefreshAndLoadMore() {
        // Each finish call runs only for the animation that is actually active, so ending a
        // refresh does not also end a load, and the reverse.
        if (refreshLayout.getState() == RefreshState.Refreshing)
            refreshLayout.finishRefresh();
        if (refreshLayout.getState() == RefreshState.Loading)
            refreshLayout.finishLoadMore();
    }
}
