/*
 * Pages through alarm messages for all devices or for one device. Page 1 replaces the list, for
 * the first load and for pull-to-refresh; later pages append. page and totalPage from the last
 * response decide whether scrolling fetches more. loading stops a second scroll-triggered request
 * while one is in flight, and the empty view follows the list size after each response.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.WarnMsgAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.WarnMsgBean;
import com.taldedor.nofire.bean.WarnMsgPageBean;
import com.taldedor.nofire.helper.RequestHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警消息列表: 全部设备, 或 extra "deviceId" 指定的设备; 下拉刷新, 滑到底加载下一页
 */
public class WarnMsgListActivity extends BaseActivity {
    private static final int PAGE_SIZE = 10;
    private final List<WarnMsgBean> list = new ArrayList<>();
    private WarnMsgAdapter adapter;
    private SwipeRefreshLayout refresh;
    private View ll_empty;
    private String deviceId;
    /**
     * The last page loaded with data; it starts at 1 and advances only when a response carries
     * data.
     */
    private int page = 1;
    /**
     * Replaced by the server's value on every response with data; the starting 1 blocks scroll
     * paging until the first page has arrived.
     */
    private int totalPage = 1;
    private boolean loading;

    public static void startActivity(Context context, String deviceId) {
        context.startActivity(new Intent(context, WarnMsgListActivity.class).putExtra("deviceId", deviceId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warn_msg_list);
        initTitleBar("报警消息", R.id.titlebar);
        deviceId = getIntent().getStringExtra("deviceId");
        // A missing extra becomes an empty string, which is sent as the device filter when listing
        // all devices.
        if (deviceId == null) deviceId = "";
        ll_empty = findViewById(R.id.ll_empty);
        refresh = findViewById(R.id.refresh);
        RecyclerView rv = findViewById(R.id.rv_msg);
        final LinearLayoutManager lm = new LinearLayoutManager(context);
        rv.setLayoutManager(lm);
        adapter = new WarnMsgAdapter(context, list, R.layout.item_warn_msg);
        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<WarnMsgBean>() {
            @Override
            public void onItemClick(View view, int position, WarnMsgBean item) {
                // Opens the alarm detail with the row's message id and device type.
                startActivity(new Intent(context, DangerDetailActivity.class)
                        .putExtra("id", item.getMsg_id())
                        .putExtra("deviceTypeID", item.getDevice_Type()));
            }
        });
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The next page is fetched only when scrolling down, with no load in flight, more
                // pages remaining and the last row visible. Example: page 1 of 3, 10 rows, last
                // visible index 9 leads to load(2).
                if (dy > 0 && !loading && page < totalPage && lm.findLastVisibleItemPosition() >= list.size() - 1) {
                    load(page + 1);
                }
            }
        });
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(1);
            }
        });
        load(1);
    }

    private void load(final int pageIndex) {
        loading = true;
        // pageIndex starts at 1, and each request asks for PAGE_SIZE messages.
        RequestHelper.run(context, HttpUtil.request().getNewsList(UserHelper.getToken(), UserHelper.getSid(), pageIndex, PAGE_SIZE, deviceId),
                new RequestHelper.OnResult<BaseHttpResult<WarnMsgPageBean>>() {
                    @Override
                    public void onResult(BaseHttpResult<WarnMsgPageBean> result) {
                        // Cleared as soon as any result arrives, before the list changes.
                        loading = false;
                        // Page 1 clears the list even when data is null, so a first page without
                        // data shows the empty view.
                        if (pageIndex == 1) list.clear();
                        if (result.data != null) {
                            // page and totalPage change only when data is present, so a response
                            // without data keeps the previous paging state.
                            page = pageIndex;
                            totalPage = result.data.totalPage;
                            if (result.data.NoticeList != null) list.addAll(result.data.NoticeList);
                        }
                        adapter.notifyDataSetChanged();
                        ll_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
        refresh.setRefreshing(false);
    }
}
