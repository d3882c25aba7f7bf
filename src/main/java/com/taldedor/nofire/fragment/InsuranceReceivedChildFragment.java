/*
 * Shows the current user's received insurance list with pull-to-refresh. initUI reads typeId from
 * the arguments and sets up the list. Its autoRefresh call fires the refresh listener, which
 * resets pageIndex and calls getData. getData fetches on an io thread, then on the main thread
 * updates the adapter and switches between the list and the empty view, and finally stops the
 * refresh animation. The request sends only the token and sid from UserHelper.
 */
package com.taldedor.nofire.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.InsuranceReceivedListAdapter;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.InsuranceReceiveUnReceiveBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InsuranceReceivedChildFragment extends BaseFragment {
    /**
     * Argument key shared by newInstance, which writes it, and initUI, which reads it back.
     */
    public static final String REQUEST_TYPEID = "typeId";
    private String typeId;
    private InsuranceReceivedListAdapter receivedListAdapter;
    /**
     * Set to 1 on each refresh and raised by one after each successful response whose data is not
     * null.
     */
    private int pageIndex = 1;
    @BindView(R.id.lv_received)
    RecyclerView lv_received;
    @BindView(R.id.swipeRefreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    public InsuranceReceivedChildFragment() {
    }

    /**
     * Use this factory rather than the empty constructor: initUI calls getArguments().getString,
     * which throws NullPointerException when no arguments were set.
     */
    public static InsuranceReceivedChildFragment newInstance(String typeId) {
        InsuranceReceivedChildFragment fragment = new InsuranceReceivedChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString(REQUEST_TYPEID, typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
    }

    @Override
    public void initUI() {
        typeId = getArguments().getString(REQUEST_TYPEID);
        initInsuranceRecycler();
    }

    /**
     * 获取列表数据
     */
    public void getData() {
        // Runs on an io thread and delivers on the main thread, so onNext, onError and onComplete
        // can touch the views directly.
        HttpUtil.request().getInsuranceReceiveUnReceiveList(UserHelper.getToken(),
                UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<InsuranceReceiveUnReceiveBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<InsuranceReceiveUnReceiveBean> bean) {
                        // Code 0 means success; any other code hides the list, shows the empty
                        // view and toasts the server's message.
                        if (bean.code == 0) {
                            if (bean.getData() != null) {
                                List<InsuranceReceiveUnReceiveBean.MyInsuranceListBean> myInsuranceList = bean.getData().getMyInsuranceList();
                                // A non-empty list replaces every current row. An empty or null
                                // list keeps the old rows and only marks no more data. In both
                                // cases the list stays visible and the empty view is hidden.
                                if (myInsuranceList != null && myInsuranceList.size() != 0) {
                                    refreshLayout.setNoMoreData(false);
                                    receivedListAdapter.clear();
                                    receivedListAdapter.addAll(myInsuranceList);
                                    receivedListAdapter.notifyDataSetChanged();
                                } else {
                                    refreshLayout.setNoMoreData(true);
                                }

                                pageIndex++;
                                lv_received.setVisibility(View.VISIBLE);
                                ll_empty.setVisibility(View.GONE);
                            } else {
                                lv_received.setVisibility(View.GONE);
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            lv_received.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream without onComplete, so the refresh animation is
                        // also stopped here.
                        finishRefreshAndLoadMore();
                        ErrorHelper.handle(context, e);
                        lv_received.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        finishRefreshAndLoadMore();
                        cancelLoading();
                    }
                });
    }

    /**
     * Checks each state separately, so whichever of refresh or load-more is running is stopped; in
     * any other state nothing happens.
     */
    private void finishRefreshAndLoadMore() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 初始化保险列表
     */
    private void initInsuranceRecycler() {
        lv_received.setLayoutManager(new LinearLayoutManager(context));
        receivedListAdapter = new InsuranceReceivedListAdapter(getActivity(), new ArrayList<>(),
                R.layout.item_insurance_received_list_content);
        lv_received.setAdapter(receivedListAdapter);
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Starts the first refresh; the data load comes from the OnRefreshListener registered just
        // below.
        refreshLayout.autoRefresh();
        // Load-more is turned off, so new data arrives only through pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout mRefreshLayout) {
                pageIndex = 1;
                getData();
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_insurance_received_child;
    }
}
