/*
 * Shows one electric device's name, number and route list loaded from the server, lets the user
 * rename routes through a dialog, and saves the routes back. onCreate reads the device id from the
 * launching Intent, builds the title bar and list, then fetches data. The fetch result fills
 * routeBeanList, which both the rename callback and the save step read by position. Saving copies
 * every route into openCloseSettingBeanList with its current number, name and open state, sends
 * that list as JSON, and a successful save reloads the page from the server.
 */
package com.taldedor.nofire.activity.electric;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.EletricDeviceKongKaiSettingRouteListAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.ElectricKongKaiSettingRouteBean;
import com.taldedor.nofire.bean.ElectricOpenCloseSettingBean;
import com.taldedor.nofire.fragment.ElectricAlterDeviceRouoteNameDialogFragment;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.GsonUtils;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.widget.TitleBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 电气空开设置页面
 */
public class ElectricDevicesKongKaiSettingActivity extends BaseActivity {

    /**
     * Extra key shared by startActivity(Context, String) and initIntentData; if the two differ,
     * mDeviceId stays null and every request stops at its empty-id check.
     */
    private static final String INTENT_TAG_DEVICE_ID = "DeviceId";
    private String mDeviceId;//设备编号

    /**
     * Starts the page with no device id, so getData shows the device-error toast and makes no
     * request.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ElectricDevicesKongKaiSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * An empty or null id is not put in the Intent, which gives the same result as the no-id
     * overload.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(deviceId)) {
            intent.putExtra(INTENT_TAG_DEVICE_ID, deviceId);
        }
        intent.setClass(context, ElectricDevicesKongKaiSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts as the empty list handed to the adapter; setLayout replaces it with the server's
     * route list, which the rename callback and getSelectedRouteBeanList then read.
     */
    private List<ElectricKongKaiSettingRouteBean.DeviceRouteBean> routeBeanList = new ArrayList<>();
    /**
     * Rebuilt before each save and serialised to JSON in saveData.
     */
    private List<ElectricOpenCloseSettingBean> openCloseSettingBeanList = new ArrayList<>();

    /**
     * Last successful response body, passed on to setLayout.
     */
    private ElectricKongKaiSettingRouteBean detailBean;

    private RecyclerView recycle;
    private TextView tvName;
    private TextView tvBianHao;
    private EletricDeviceKongKaiSettingRouteListAdapter adapter;
    private TextView tv_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since its findViewById calls look up views in
        // it.
        setContentView(R.layout.activity_electric_kongkai_setting_layoutl);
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
        titlebar.addAction(new TitleBar.TextAction("保存") {
            @Override
            public void performAction(View view) {
                // The loading shown here is cleared by the save request's callbacks, or right away
                // when there is nothing to send.
                showLoading();
                // False only when no routes are loaded, for example before the first fetch returns
                // or when the device reports none.
                if (getSelectedRouteBeanList()) {
                    saveData();
                } else {
                    cancelLoading();
                    showToast("无可提交数据");
                }
            }
        });
        titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recycle = findViewById(R.id.recycle);
        initRecycler();
        tvName = findViewById(R.id.tvName);
        tvBianHao = findViewById(R.id.tvBianHao);
        tv_empty = findViewById(R.id.tv_empty);
    }

    private void initRecycler() {
        recycle.setLayoutManager(new LinearLayoutManager(context));
        adapter = new EletricDeviceKongKaiSettingRouteListAdapter(context, routeBeanList, R.layout.item_electric_kongkai_setting_route_list_content);
        recycle.setAdapter(adapter);
        adapter.setOnNameClickListener(new EletricDeviceKongKaiSettingRouteListAdapter.OnNameClickListener() {
            @Override
            public void onNameClick(int position, String name) {
                ElectricAlterDeviceRouoteNameDialogFragment.newInstance(name, new ElectricAlterDeviceRouoteNameDialogFragment.OnUpdateSucessListener() {
                    @Override
                    public void onUpdateSucess(String newName) {
                        // The adapter's position indexes routeBeanList, so this relies on the
                        // adapter listing routes in the same order; the new name stays local until
                        // Save is pressed.
                        routeBeanList.get(position).setRoute_name(newName);
                        adapter.notifyItemChanged(position);
                    }
                }).show(getSupportFragmentManager(), "AlterDialog");
            }
        });
    }

    private void setData() {
        getData();

    }

    private void getData() {
        // Without an id no request is made, and the page keeps its empty initial views.
        if (TextUtils.isEmpty(mDeviceId)) {
            showToast("该设备异常，请重新加载此页");
            return;
        }
        showLoading();
        // The request runs on the IO scheduler and its results arrive on the main thread, so
        // setLayout can change views directly.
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
                        // leaves the page as it was.
                        if (BaseHttpResult.code == 0) {
                            detailBean = BaseHttpResult.getData();
                            setLayout(detailBean);
                        } else {

                            T.showShort(context, BaseHttpResult.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        // Network or parsing failures go to ErrorHelper, and the page keeps
                        // whatever it showed before.
                        ErrorHelper.handle(context, e);

                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    /**
     * A null bean leaves the screen unchanged; a blank device name or number is shown as "----".
     */
    private void setLayout(ElectricKongKaiSettingRouteBean bean) {
        if (bean == null) return;
        String name = TextUtils.isEmpty(bean.getDevice_name()) ? "----" : bean.getDevice_name();
        String numbel = TextUtils.isEmpty(bean.getDevice_num()) ? "----" : bean.getDevice_num();

        // Replaces the field with the server's list, which may be null; then the empty view is
        // shown and a later Save reports nothing to submit.
        routeBeanList = bean.getDevice_route();
        if (routeBeanList != null && !routeBeanList.isEmpty()) {

            // The adapter is cleared and refilled so the list shows only this response's routes,
            // not those of an earlier load.
            adapter.clear();
            adapter.addAll(routeBeanList);
            adapter.notifyDataSetChanged();
            recycle.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        } else {
            recycle.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
        tvName.setText(name);
        tvBianHao.setText(numbel);
    }

    /**
     * Copies every loaded route, with its route number, possibly renamed name and unchanged open
     * state, into a request entry. For three loaded routes this yields three entries, and returns
     * true; it returns false only when no routes are loaded.
     */
    private boolean getSelectedRouteBeanList() {
        if (openCloseSettingBeanList != null) {
            // Cleared first so that repeated saves do not append copies of earlier entries.
            openCloseSettingBeanList.clear();
        }
        if (routeBeanList == null || routeBeanList.isEmpty()) {
            return false;
        }

        for (ElectricKongKaiSettingRouteBean.DeviceRouteBean b : routeBeanList) {
            openCloseSettingBeanList.add(new ElectricOpenCloseSettingBean(b.getRoute_num(), b.getRoute_name(), b.getRoute_open_state()));
        }
        return true;
    }


    /**
     * Sends the route list as a JSON string together with the literal "3"; on success the page
     * reloads so it shows what the server now holds.
     */
    private void saveData() {
        if (TextUtils.isEmpty(mDeviceId)) {
            showToast("该设备异常，请重新加载此页");
            return;
        }
        // Stops when getSelectedRouteBeanList produced no entries.
        if (openCloseSettingBeanList == null || openCloseSettingBeanList.isEmpty()) {
            showToast("无可提交的数据");
            return;
        }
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
                        cancelLoading();
                        if (BaseHttpResult.code == 0) {
                            showToast("处理成功");
                            // Refetching replaces the local names and states with the server's
                            // copy after the save.
                            getData();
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
