/*
 * Sets up a device-association list screen with a title bar that has a clear action, a vertical
 * RecyclerView backed by an adapter that starts with an empty list, and an empty-state view.
 * setData always hides the list and shows the empty-state view, so the screen opens empty. The
 * clear action only shows a toast, and delete taps in the adapter reach a callback that gets the
 * row position. getListData requests the user's equipment list from the server.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.EZDeviceBindListAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.widget.TitleBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class EZBindDevicesListActivity extends BaseActivity {

    private RecyclerView recyclerview;
    private EZDeviceBindListAdapter adapter;
    private LinearLayout ll_empty;

    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, EZBindDevicesListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ez_bind_devices_list_layout);
        initView();
        setData();

    }



    private void initView() {

        initTitleBar("关联设备", R.id.titlebar);
        // The clear action only shows a toast; it does not change the adapter or any server data.
        titlebar.addAction(new TitleBar.TextAction("清空") {
            @Override
            public void performAction(View view) {
                showToast("点击了清空");
            }
        });
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        initRecycler();
    }

    /**
     * Always shows the empty-state view in place of the list, whatever the adapter holds.
     */
    private void setData() {
        recyclerview.setVisibility(View.GONE);
        ll_empty.setVisibility(View.VISIBLE);
    }

    private void initRecycler() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        // Turns off nested scrolling, so the RecyclerView does not scroll together with a
        // scrolling parent.
        recyclerview.setNestedScrollingEnabled(false);
        // Starts from a new empty list and uses the given item layout for each row.
        adapter = new EZDeviceBindListAdapter(this, new ArrayList<>(), R.layout.item_ez_bind_advice_layout);
        recyclerview.setAdapter(adapter);

        // Receives the adapter position of the row whose delete was tapped.
        adapter.setOnDeleteClick(new EZDeviceBindListAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                //删除点击事件回调
            }
        });
    }

    private void getListData() {
        showLoading();
        // Requests the equipment list with UserHelper's token and sid on an IO thread and handles
        // the response on the main thread.
        HttpUtil.request().myEquipmentList(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<AddressBean>>>() {

                    @Override
                    public void onNext(BaseHttpResult<List<AddressBean>> bean) {
                        // Loading is dismissed in onNext, onError and onComplete, so cancelLoading
                        // can run more than once for one request; a response counts only with code
                        // 0 and non-null data.
                        cancelLoading();
                        List<AddressBean> data = bean.data;
                        if (bean.code == 0 && data != null) {
                            if (data.size() > 0) {

                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }
}
