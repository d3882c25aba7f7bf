/*
 * Shows a paged, searchable list of promotion earnings for a type id taken from the fragment
 * arguments. initUI connects pull-to-refresh, load-more, the search button and clearing of the
 * search field to getList. getList requests pages of 10 from the server's profit-page endpoint on
 * an IO thread and handles the reply on the main thread. Page 1 replaces the adapter contents, and
 * later pages are appended. The pageIndex and search fields carry state between the listeners and
 * the reply handler. The activity reference is nulled in onDestroy, so replies that arrive late
 * leave the views alone.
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
import com.taldedor.nofire.adapter.promotion.MyEarningsAdapter;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.base.CustomData;
import com.taldedor.nofire.bean.MyEarningsBean;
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
 * 我的推广 我的推广收益
 */
public class EarningsFragment extends BaseFragment {
    /**
     * Argument key written by newInstance and read in initUI; its value is forwarded as-is with
     * every earnings request.
     */
    public static final String REQUEST_TYPEID = "typeId";

    private MyEarningsAdapter myEarningsAdapter;
    private String typeId;
    /**
     * One-based next page. It is reset to 1 on refresh and on search, and incremented only after a
     * reply that contains rows.
     */
    private int pageIndex = 1;
    /**
     * The list request currently in flight; a new getList call disposes it so only the latest
     * reply is applied.
     */
    private Disposable listDisposable;
    ArrayList<CustomData> arrList;
    /**
     * Current filter text included in each request; an empty string requests an unfiltered list.
     */
    private String search = "";//搜索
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
     * Assigned in initUI and nulled in onDestroy. The request callbacks test it so that nothing is
     * drawn after destruction.
     */
    private Activity activity = null;

    /**
     * Stores typeId in the arguments bundle so it survives re-creation and is available to initUI.
     */
    public static EarningsFragment newInstance(String typeId) {
        EarningsFragment fragment = new EarningsFragment();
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
        // Uses the same layout as the customer list, so the same view ids for search, list,
        // refresh layout and empty text are bound here.
        return R.layout.frg_my_customer;
    }

    @Override
    public void initUI() {
        activity = getActivity();
        typeId = getArguments().getString(REQUEST_TYPEID);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with an empty list and receives two item layout ids; rows are added
        // later through addAll.
        myEarningsAdapter = new MyEarningsAdapter(getActivity(), new ArrayList<>(), R.layout.frg_earnings_item, R.layout.frg_customer_item);
        rv.setAdapter(myEarningsAdapter);
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Enters the refresh state; the data request is issued from the onRefresh listener.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the reply clear the adapter first, so refreshed rows
                // replace the old ones.
                pageIndex = 1;
                getList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the current pageIndex, which the last non-empty reply already
                // advanced.
                getList();
            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field text becomes the filter; the keyboard is hidden and the list restarts
                // from page 1.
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

                // Reloading only when the field becomes empty removes the filter; typing new text
                // waits for the button.
                if (editable.toString().equals("")) {
                    search = "";
                    pageIndex = 1;
                    getList();
                }

            }
        });
    }

    private void getList() {
        // Cancels the earlier request so its reply cannot be applied on top of, or after, the
        // newer one.
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        showLoading();
        HttpUtil.requestForHt()
                .myProfitPage(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getEid(), typeId, pageIndex, 10, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<MyEarningsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved so the following getList call can dispose it.
                        listDisposable = d;
                    }

                    @Override
                    public void onNext(BaseHttpResult<MyEarningsBean> bean) {
                        if(activity!= null) {
                            if (bean.code == 0) {
                                if (pageIndex == 1) {
                                    // A page-1 reply clears the adapter before rows are added, so
                                    // it replaces the list.
                                    myEarningsAdapter.clear();
                                }
                                // Example: a first reply with 10 rows moves pageIndex to 2. An
                                // empty reply for page 2 leaves pageIndex at 2, keeps the empty
                                // view hidden because rows exist, and sets no-more-data so the
                                // footer stops loading.
                                if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                    pageIndex++;
                                    refreshLayout.setNoMoreData(false);
                                    // The adapter's addAll appends the page, and the full list is
                                    // redrawn after it.
                                    myEarningsAdapter.addAll(bean.getData().getList());
                                    myEarningsAdapter.notifyDataSetChanged();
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
                                // A non-zero code leaves the shown rows untouched, reveals the
                                // empty view and toasts the message from the server.
                                emptyView.setVisibility(View.VISIBLE);
                                Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure ends the loading dialog and the active animation, hands the
                        // error to ErrorHelper, and shows the empty view.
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
                            // The success path closes the animations and the loading dialog once
                            // the stream completes.
                            finishRefreshAndLoadMore();
                            cancelLoading();
                        }
                    }
                });
    }

    /**
     * Checks the state before each finish call, so only the animation currently running is ended.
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
        // Late callbacks then find activity null and do no UI work.
        activity = null;
    }
}
