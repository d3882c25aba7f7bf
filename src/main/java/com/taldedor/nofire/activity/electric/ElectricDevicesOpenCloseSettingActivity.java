/*
 * Lets the user pick routes of an electric device in a two-column grid and switch them on or off
 * in one request. After the fetch, setLayout puts a made-up all-routes entry at position 0 ahead
 * of the server's routes, and item clicks toggle each entry's selected flag. The Open and Close
 * buttons build openCloseSettingBeanList from those flags with target state "1" or "0", and
 * saveData sends it as JSON. hasSelected and openCloseSettingBeanList carry the pending request
 * from the button handler to saveData. After a successful save the loading indicator stays up for
 * ten seconds before the page reloads.
 */
package com.taldedor.nofire.activity.electric;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.EletricDeviceOpenCloseSettingAdapter2;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.ElectricKongKaiSettingRouteBean;
import com.taldedor.nofire.bean.ElectricOpenCloseSettingBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.GsonUtils;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 电气开关设置页面
 */
public class ElectricDevicesOpenCloseSettingActivity extends BaseActivity {

    /**
     * Extra key shared by startActivity(Context, String) and initIntentData; if they differ,
     * mDeviceId stays null and getData and saveData stop at their empty-id checks.
     */
    private static final String INTENT_TAG_DEVICE_ID = "DeviceId";
    private String mDeviceId;//设备编号

    /**
     * Starts the page with no device id, so getData shows the device-error toast and makes no
     * request.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ElectricDevicesOpenCloseSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * An empty or null id is not put in the Intent, with the same result as the no-id overload.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(deviceId)) {
            intent.putExtra(INTENT_TAG_DEVICE_ID, deviceId);
        }
        intent.setClass(context, ElectricDevicesOpenCloseSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * After a fetch, index 0 holds the all-routes entry and the server's routes follow from index
     * 1; before a fetch it is the empty list made in initView.
     */
    private List<ElectricKongKaiSettingRouteBean.DeviceRouteBean> routeBeanList;
    /**
     * One entry per real route for the next request; cleared at the start of each button press and
     * after a successful save.
     */
    private List<ElectricOpenCloseSettingBean> openCloseSettingBeanList = new ArrayList<>();
    /**
     * Set when at least one route is given the requested state; saveData refuses to send while it
     * is false, and only a successful save resets it.
     */
    private boolean hasSelected = false;

    private RecyclerView recycle;
    private Button btnOpen;
    private Button btnClose;
    private EletricDeviceOpenCloseSettingAdapter2 adapter;
    private TextView tv_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_open_close_setting_layoutl);
        initIntentData();
        initView();
        setData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceId = intent.getStringExtra(INTENT_TAG_DEVICE_ID);
        }
    }

    private void initView() {
        initTitleBar("电气空开设置", R.id.titlebar);
        titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An empty list rather than null lets the button handlers run before the fetch; they then
        // report that no route is chosen.
        routeBeanList = new ArrayList<>();
        recycle = findViewById(R.id.recycle);
        btnOpen = findViewById(R.id.btnOpen);
        btnClose = findViewById(R.id.btnClose);
        tv_empty = findViewById(R.id.tv_empty);

        initRecycler();

        // Both buttons share one listener that branches on view id.
        btnOpen.setOnClickListener(onSingleClickListener);
        btnClose.setOnClickListener(onSingleClickListener);

    }

    private void initRecycler() {
        // No adapter is set here; setLayout creates a new one for each response.
        recycle.setLayoutManager(new GridLayoutManager(context, 2));
    }

    private void setData() {
        getData();
    }

    private void getData() {
        if (TextUtils.isEmpty(mDeviceId)) {
            showToast("该设备异常，请重新加载此页");
            return;
        }
        showLoading();
        HttpUtil.request().getElectricalWiringListByDevID(UserHelper.getToken(), UserHelper.getSid(), mDeviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<ElectricKongKaiSettingRouteBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<ElectricKongKaiSettingRouteBean> BaseHttpResult) {
                        cancelLoading();
                        // Code 0 counts as success; any other code shows the server's msg and
                        // leaves the grid as it was.
                        if (BaseHttpResult.code == 0) {
                            setLayout(BaseHttpResult.getData());
                        } else {
                            T.showShort(context, BaseHttpResult.msg);
                        }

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

    private void setLayout(ElectricKongKaiSettingRouteBean detailBean) {
        // A null data object shows the empty text instead of the grid.
        if (detailBean == null) {
            recycle.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
            return;
        }
        routeBeanList = detailBean.getDevice_route();
        if (routeBeanList != null && !routeBeanList.isEmpty()) {
            // Built before the insert below, so its state is worked out from the real routes only.
            ElectricKongKaiSettingRouteBean.DeviceRouteBean deviceRouteBean = getDeviceFirstRouteBean();
            // The list returned by getDevice_route is changed in place and is now one longer than
            // the server's, with real routes starting at index 1.
            routeBeanList.add(0, deviceRouteBean);

            // A new adapter per response binds to the list that now includes the all-routes entry.
            adapter = new EletricDeviceOpenCloseSettingAdapter2(context, routeBeanList);
            recycle.setAdapter(adapter);
            adapter.setOnItemClickListener(new EletricDeviceOpenCloseSettingAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(int position, ElectricKongKaiSettingRouteBean.DeviceRouteBean bean) {
                    // Toggles selection on the list entry at the clicked position; position 0 is
                    // the all-routes entry.
                    routeBeanList.get(position).selected = !routeBeanList.get(position).selected;
                    adapter.notifyDataSetChanged();
                }
            });
            recycle.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        } else {
            recycle.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Its open state is "1" if any real route's state is exactly "1", else "0": states "0","1","0"
     * give "1", while all "0" or blank give "0". It gets route number "1", but it is never sent,
     * since the request builder starts at index 1.
     */
    private ElectricKongKaiSettingRouteBean.DeviceRouteBean getDeviceFirstRouteBean() {
        String firstOpenState = "0";//设备线路总路初始化打开状态，此状态根据设备其余条线路打开状态确定，规则为;当其他有1条线路打开，总路为打开，否则为关闭

        for (ElectricKongKaiSettingRouteBean.DeviceRouteBean b : routeBeanList) {
            if (!TextUtils.isEmpty(b.getRoute_open_state()) && b.getRoute_open_state().equals("1")) {
                firstOpenState = "1";
                break;
            }
        }

        //设备总路
        ElectricKongKaiSettingRouteBean.DeviceRouteBean deviceRouteBean = new ElectricKongKaiSettingRouteBean.DeviceRouteBean();
        deviceRouteBean.setRoute_name("总路");
        deviceRouteBean.setRoute_num("1");
        deviceRouteBean.setRoute_open_state(firstOpenState);

        return deviceRouteBean;
    }

    /**
     * Returns false only when no routes are loaded. The request always lists every real route: if
     * the all-routes entry is selected each one gets openState, otherwise only selected ones do
     * and the rest keep their current state. Example: A at "0" selected, B at "0" not selected,
     * Open pressed: A is sent as "1" and B as "0".
     */
    private boolean getSelectedRouteBeanList(String openState) {
        //用户选择的路数
        if (routeBeanList == null || routeBeanList.isEmpty()) {
            showToast("请选择线路");
            return false;
        }
        // Cleared so that entries from an earlier press are not sent again.
        openCloseSettingBeanList.clear();
        if (routeBeanList.get(0).selected) {//选择总路
            for (int i = 1; i < routeBeanList.size(); i++) {
                openCloseSettingBeanList.add(new ElectricOpenCloseSettingBean(routeBeanList.get(i).getRoute_num(), routeBeanList.get(i).getRoute_name(), openState));
                // Set inside the loop, so selecting all routes when there are no real routes
                // leaves hasSelected unchanged.
                hasSelected = true;
            }
        } else {
            for (int i = 1; i < routeBeanList.size(); i++) {
                if (routeBeanList.get(i).selected) {
                    openCloseSettingBeanList.add(new ElectricOpenCloseSettingBean(routeBeanList.get(i).getRoute_num(), routeBeanList.get(i).getRoute_name(), openState));
                    hasSelected = true;
                } else {
                    // Unselected routes are still sent with their current state, so the request
                    // lists the whole device.
                    openCloseSettingBeanList.add(new ElectricOpenCloseSettingBean(routeBeanList.get(i).getRoute_num(), routeBeanList.get(i).getRoute_name(), routeBeanList.get(i).getRoute_open_state()));
                }
            }
        }
        return true;
    }


    private BaseActivity.OnSingleClickListener onSingleClickListener = new BaseActivity.OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                // Open sends target state "1" for the chosen routes.
                case R.id.btnOpen: // 电气空开设置页面（操作-打开）
                    if (getSelectedRouteBeanList("1")) { //电气空开设置页面（操作-打开）
                        saveData();
                    } else {
                        showToast("请选择线路");

                    }
                    break;
                // Close sends target state "0" for the chosen routes.
                case R.id.btnClose:
                    if (getSelectedRouteBeanList("0")) { //电气空开设置页面（操作-关闭）
                        saveData();
                    } else {
                        showToast("请选择线路");

                    }
                    break;
                default:
                    break;
            }
        }
    };


    private void saveData() {
        if (TextUtils.isEmpty(mDeviceId)) {
            showToast("该设备异常，请重新加载此页");
            return;
        }
        // When nothing was selected the request list has still been built from current states, but
        // it is not sent.
        if (!hasSelected) {
            showToast("无可提交的数据");
            return;
        }
        showLoading();
        HttpUtil.request().updateElectricalWiringByDevID(UserHelper.getToken(), UserHelper.getSid(), mDeviceId,
                        GsonUtils.toJson(openCloseSettingBeanList), "3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult BaseHttpResult) {

                        // On success the loading stays up; only the delayed runnable below cancels
                        // it.
                        if (BaseHttpResult.code == 0) {

                            // Clearing the entries and the flag means the next press must select
                            // routes again before anything is sent.
                            openCloseSettingBeanList.clear();
                            hasSelected = false;

                            // The Handler is made on the main thread, where onNext runs, and its
                            // runnable waits 10 * 1000 ms, ten seconds, before the success toast
                            // and the reload.
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    cancelLoading();
                                    showToast("处理成功");
                                    getData();
                                }
                            }, 10 * 1000);
                        } else {
                            // On a failure code the loading is cleared at once and the server's
                            // msg is shown.
                            cancelLoading();
                            T.showShort(context, BaseHttpResult.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    // Left empty so that completion, which follows onNext, does not cancel the
                    // loading that the delayed runnable clears.
                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
