/*
 * Shows a paged, searchable list of promotion customers for one type id passed in through the
 * fragment arguments. initUI wires the refresh layout and the search controls, and each of them
 * funnels into getList. getList asks the server for pages of 10 rows on an IO thread and applies
 * the reply on the main thread. The fields pageIndex and search are shared between the listeners
 * and the reply handler. A reply either replaces the list when it is for page 1 or appends to it
 * for later pages. The activity reference, cleared in onDestroy, stops late replies from touching
 * the views.
 */
package com.taldedor.nofire.activity.promotion;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.promotion.MyCustomerAdapter;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.base.CustomData;
import com.taldedor.nofire.bean.MyCustomerBean;
import com.taldedor.nofire.fragment.BaseFragment;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.KeyBordUtil;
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

/**
 *
 *  我的推广 我的客户
 */
public class CustomerFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the type id and initUI reads it back; the value
     * is sent unchanged with every list request.
     */
    public static final String REQUEST_TYPEID = "typeId";
    private MyCustomerAdapter myCustomerAdapter;
    private String typeId;
    /**
     * One-based page to request next. Refresh and search reset it to 1, and onNext advances it
     * only when a page comes back with rows.
     */
    private int pageIndex = 1;
    ArrayList<CustomData> arrList;
    /**
     * Filter text sent with each request; an empty string means no filter.
     */
    private String search = "";//搜索
    /**
     * The list request currently in flight; a new getList call disposes it so only the latest
     * reply is applied.
     */
    private Disposable listDisposable;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView emptyView;

    /**
     * Set in initUI and cleared in onDestroy. Every request callback checks it, so a reply
     * arriving after destruction skips all view work.
     */
    private Activity activity = null;
    /**
     * Puts typeId into the arguments bundle, so the value survives fragment re-creation and initUI
     * can read it.
     */
    public static CustomerFragment newInstance(String typeId) {
        CustomerFragment fragment = new CustomerFragment();
        Bundle args = new Bundle();
        args.putString(REQUEST_TYPEID, typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.frg_my_customer;
    }

    @Override
    public void initUI() {
        activity = getActivity();
        myCustomerAdapter = new MyCustomerAdapter(getActivity());
        typeId = getArguments().getString(REQUEST_TYPEID);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(myCustomerAdapter);
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Puts the header into its refresh state; the list itself is loaded by the onRefresh
        // listener below.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes onNext empty the adapter before adding rows, so a
                // refresh replaces the list rather than duplicating it.
                pageIndex = 1;
                getList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps pageIndex as it is, because onNext has already moved it past the
                // last page that had rows.
                getList();
            }
        });
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the whole field text as the new filter, hides the keyboard and restarts at
                // page 1, so the reply replaces the shown rows.
                search = et_search.getText().toString();
                if (search.equals("")) {
                    search = "";
                }
                KeyBordUtil.toHiddenKeyBord(btn_search);
                pageIndex = 1;
                getList();

            }

        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Only an emptied field triggers a reload, which drops the filter; other edits
                // wait for the search button.
                if (editable.toString().equals("")) {
                    search = "";
                    pageIndex = 1;
                    getList();
                }

            }
        });

    }

    private void getList() {
        // Disposing the previous subscription drops its pending reply, so an older, slower page
        // cannot be appended after a newer one.
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        showLoading();
        HttpUtil.requestForHt()
                .myPromoteCustomer(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getEid(), typeId, pageIndex, 10, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<MyCustomerBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that the next getList call can cancel this request.
                        listDisposable = d;
                    }

                    @Override
                    public void onNext(BaseHttpResult<MyCustomerBean> bean) {
                        if(activity!= null) {
                            if (bean.code == 0) {
                                // A first-page reply replaces the list: setNewData(null) empties
                                // the adapter before any rows are added.
                                if (pageIndex == 1) {
                                    myCustomerAdapter.setNewData(null);
                                }
                                // Example: page 1 returns 10 rows, pageIndex becomes 2 and
                                // load-more stays enabled. If page 2 then comes back empty,
                                // pageIndex stays 2 and the empty view stays hidden because rows
                                // are already shown. No-more-data then stops further load-more.
                                if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                    pageIndex++;
                                    refreshLayout.setNoMoreData(false);
                                    // Rows are appended to the adapter's own backing list, and the
                                    // whole list is redrawn.
                                    myCustomerAdapter.getData().addAll(bean.getData().getList());
                                    myCustomerAdapter.notifyDataSetChanged();
                                    emptyView.setVisibility(View.GONE);
                                } else {
                                    if (pageIndex == 1) {
                                        emptyView.setVisibility(View.VISIBLE);
                                    } else {
                                        emptyView.setVisibility(View.GONE);
                                    }
                                    refreshLayout.setNoMoreData(true);
                                }
                            } else {
                                // A non-zero code keeps the current rows, shows the empty view and
                                // toasts the server's message.
                                emptyView.setVisibility(View.VISIBLE);
                                Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure this ends the loading dialog and whichever refresh animation
                        // is running, lets ErrorHelper report the error, and shows the empty view.
                        if(activity!= null) {
                            cancelLoading();
                            finishRefreshAndLoadMore();
                            ErrorHelper.handle(context, e);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(activity!= null) {
                            // On success the animations and the loading dialog are ended here,
                            // once the stream finishes, rather than in onNext.
                            finishRefreshAndLoadMore();
                            cancelLoading();
                        }
                    }
                });
    }

    /**
     * Each finish call is guarded by the current state, so only the refresh or load-more animation
     * that is actually running gets stopped.
     */
    private void finishRefreshAndLoadMore() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }

        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, callbacks still in flight see a null activity and skip their UI updates.
        activity = null;
    }
}
