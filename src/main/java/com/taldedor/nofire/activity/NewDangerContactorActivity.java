/*
 * Lists pending contact requests and lets the user accept or refuse each one. Both adapter buttons
 * call handle, with state 1 or 2. handle sends handleFriendApply for that row's friend_applyID,
 * posts MyHelperEvent, and reloads the whole list from the server instead of removing the row
 * locally. The empty view follows the list after each load.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.MyNewContactorAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.MyNewDangerBean;
import com.taldedor.nofire.eventbean.MyHelperEvent;
import com.taldedor.nofire.helper.RequestHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的互助联系人: 别人发来的申请, 可接受或拒绝
 */
public class NewDangerContactorActivity extends BaseActivity {
    /**
     * Owned here and passed to the adapter once, so each load refills it in place.
     */
    private final List<MyNewDangerBean> list = new ArrayList<>();
    private MyNewContactorAdapter adapter;
    private View ll_empty;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, NewDangerContactorActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_danger_contactor);
        initTitleBar("新的联系人", R.id.titlebar);
        ll_empty = findViewById(R.id.ll_empty);
        RecyclerView recycle = findViewById(R.id.recycle);
        recycle.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyNewContactorAdapter(context, list, this, R.layout.item_new_contactor);
        adapter.setOnAcceptClickListener(new MyNewContactorAdapter.onConfirmClickListener() {
            @Override
            public void onConfirmListener(int position) {
                handle(position, 1);
            }

            @Override
            public void onRefuseListener(int position) {
                handle(position, 2);
            }
        });
        recycle.setAdapter(adapter);
        // Loaded only once here. Later reloads come from handle.
        getData();
    }

    private void getData() {
        RequestHelper.run(context, HttpUtil.request().getNewFriendApply(UserHelper.getToken(), UserHelper.getSid()),
                new RequestHelper.OnResult<BaseHttpResult<List<MyNewDangerBean>>>() {
                    @Override
                    public void onResult(BaseHttpResult<List<MyNewDangerBean>> result) {
                        // Cleared even when data is null, so a null answer shows the empty view.
                        list.clear();
                        if (result.data != null) list.addAll(result.data);
                        adapter.notifyDataSetChanged();
                        ll_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * state 1 接受, 2 拒绝
     */
    private void handle(int position, final int state) {
        // The position comes from the adapter. One outside the current list is ignored instead of
        // throwing, which can happen after a reload has shrunk the list.
        if (position < 0 || position >= list.size()) return;
        RequestHelper.run(context, HttpUtil.request().handleFriendApply(UserHelper.getToken(), UserHelper.getSid(), list.get(position).friend_applyID, state),
                new RequestHelper.OnResult<BaseHttpResult>() {
                    @Override
                    public void onResult(BaseHttpResult result) {
                        // State 1 shows the accepted text, and any other value shows the refused
                        // text.
                        T.showShort(context, state == 1 ? "已接受" : "已拒绝");
                        EventBus.getDefault().post(new MyHelperEvent());
                        // Reloading after each change keeps row positions in line with the
                        // server's list for the next tap.
                        getData();
                    }
                });
    }
}
