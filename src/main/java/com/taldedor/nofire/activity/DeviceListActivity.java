/*
 * Shows the signed-in user's bound devices in an expandable list grouped by address. The list is
 * fetched from the server at creation, again on each restart, and again on any MyDeviceEvent.
 * Tapping a device picks a detail, play or binding screen from its type string, and groups with
 * one fixed address_id send most types to BindDeviceActivity instead. At creation the activity
 * also asks the server for an access token, initializes the video SDK with it, and checks it on a
 * single-thread executor, saving the parameters only when the check passes.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.electric.ElectricDevicesDetailActivity;
import com.taldedor.nofire.activity.lock.LockDetailActivity;
import com.taldedor.nofire.activity.menci_wenshidu.MenciDetailActivity;
import com.taldedor.nofire.activity.menci_wenshidu.WenshiduDetailActivity;
import com.taldedor.nofire.activity.wisdomopen.WisdomOpenActivity;
import com.taldedor.nofire.adapter.MyBandDeviceExpenAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.DahuaDetailBean;
import com.taldedor.nofire.bean.DahuaToken;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.EZSdkInitParams;
import com.taldedor.nofire.bean.EZUserInfo;
import com.taldedor.nofire.constants.EZServerAreasEnum;
import com.taldedor.nofire.eventbean.MyDeviceEvent;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.ExecutorUtil;
import com.taldedor.nofire.util.GsonUtils;
import com.taldedor.nofire.util.PrefUtils;
import com.taldedor.nofire.util.ezutils.SdkInitTool;
import com.taldedor.nofire.widget.TitleBar;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EzvizAPI;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own EventBus subscriber: it registers in initView and unregisters in
 * onDestroy, so refreshMyDevice can reload the list only between those two calls.
 */
public class DeviceListActivity extends BaseActivity {
    public static final String TAG = "DeviceListActivity";
    private ExpandableListView listview;
    private LinearLayout bt_submit, ll_empty;
    /**
     * These two fields are set only by loadLastSdkInitParams and read by initEZAndLogin; the
     * server path in getEZAccessToken passes its values directly and leaves them unchanged.
     */
    private String mEZAppKey;
    private String mEZAccessToken;
    /**
     * Created in initView before getEZAccessToken runs, so it already exists when a successful
     * token response reaches getValidToken; its tasks run one at a time, off the main thread.
     */
    private ThreadPoolExecutor singleThreadExecutor;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DeviceListActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        initView();
    }

    private void initView() {
        // The title bar's add icon opens the same BindDeviceActivity screen that bt_submit would
        // open.
        initTitleBar("我的设备", R.id.titlebar);
        titlebar.addAction(new TitleBar.ImageAction(R.drawable.tianjia) {
            @Override
            public void performAction(View view) {
                BindDeviceActivity.startActivity(DeviceListActivity.this);
            }
        });
        listview = findViewById(R.id.listview);
        bt_submit = findViewById(R.id.bt_submit);
        ll_empty = findViewById(R.id.ll_empty);
        // The button is hidden at start, so its listener fires only if something makes it visible
        // again; until then the title bar action is the way to reach binding.
        bt_submit.setVisibility(View.GONE);
        bt_submit.setOnClickListener(onClickListener);
        EventBus.getDefault().register(this);
        // Every exit of this listener returns false, which tells the list view the child click was
        // not handled.
        listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The tapped group's address_id decides, for most device types, whether the
                // binding screen or the normal device screen opens.
                String address_id = addressBeans.get(groupPosition).getAddress_id();
                if (addressBeans == null || addressBeans.isEmpty()) {
                    return false;
                }
                List<DeviceListBean> listmodel = addressBeans.get(groupPosition).getListmodel();

                // A group with a null or empty device list ignores the tap.
                if (listmodel == null || listmodel.isEmpty()) {
                    return false;
                }
                // The checks run in order and the first match wins. The first three use exact
                // equals, and the later ones use contains. For example, type "0A01" opens
                // LockDetailActivity, and a type containing both "0303" and "0307" takes the
                // "0303" branch because that branch comes first.
                if (!TextUtils.isEmpty(listmodel.get(childPosition).type) && listmodel.get(childPosition).type.equals("0A03")) {
                    startActivity(new Intent(context, MenciDetailActivity.class).putExtra("bean", listmodel.get(childPosition)));
                } else if (!TextUtils.isEmpty(listmodel.get(childPosition).type) && listmodel.get(childPosition).type.equals("0A01")) {
                    startActivity(new Intent(context, LockDetailActivity.class).putExtra("bean", listmodel.get(childPosition)));
                } else if (!TextUtils.isEmpty(listmodel.get(childPosition).type) && listmodel.get(childPosition).type.equals("0A02")) {
                    startActivity(new Intent(context, WenshiduDetailActivity.class).putExtra("bean", listmodel.get(childPosition)));
                } else if (!TextUtils.isEmpty(listmodel.get(childPosition).type) && listmodel.get(childPosition).type.equals("0503")) {
                    // In the group with this fixed address_id the device opens BindDeviceActivity
                    // with its bean instead of the live view.
                    if ("1234567890".equals(address_id)) {
                        Intent intent = new Intent();
                        intent.setClass(context, BindDeviceActivity.class);
                        intent.putExtra("bean", (Serializable) addressBeans.get(groupPosition).getListmodel().get(childPosition));
                        startActivity(intent);
                    } else {
                        // Outside that group only device_id is handed to EZRealPlayActivity, not
                        // the whole bean.
                        EZRealPlayActivity.startActivity(context, listmodel.get(childPosition).device_id);
                    }
                } else if (!TextUtils.isEmpty(listmodel.get(childPosition).type) && listmodel.get(childPosition).type.contains("0303")) {
                    if ("1234567890".equals(address_id)) {
                        Intent intent = new Intent();
                        intent.setClass(context, BindDeviceActivity.class);
                        intent.putExtra("bean", (Serializable) addressBeans.get(groupPosition).getListmodel().get(childPosition));
                        startActivity(intent);
                    } else {
                        // ElectricDevicesDetailActivity receives just the device_id; the bean
                        // stays behind.
                        ElectricDevicesDetailActivity.startActivity(context, addressBeans.get(groupPosition).getListmodel().get(childPosition).device_id);
                    }
                } else if (!TextUtils.isEmpty(listmodel.get(childPosition).type) && listmodel.get(childPosition).type.contains("0307")) {
                    if ("1234567890".equals(address_id)) {
                        Intent intent = new Intent();
                        intent.setClass(context, BindDeviceActivity.class);
                        intent.putExtra("bean", (Serializable) addressBeans.get(groupPosition).getListmodel().get(childPosition));
                        startActivity(intent);
                    } else {
                        // WisdomOpenActivity gets the whole bean as a Serializable extra under
                        // "bean".
                        startActivity(new Intent(DeviceListActivity.this, WisdomOpenActivity.class).putExtra("bean", (Serializable) addressBeans.get(groupPosition).getListmodel().get(childPosition)));
                    }
                } else if (!TextUtils.isEmpty(listmodel.get(childPosition).type) && listmodel.get(childPosition).type.contains("0504")) {
                    if ("1234567890".equals(address_id)) {
                        Intent intent = new Intent();
                        intent.setClass(context, BindDeviceActivity.class);
                        intent.putExtra("bean", (Serializable) addressBeans.get(groupPosition).getListmodel().get(childPosition));
                        startActivity(intent);
                    } else {
                        // No screen opens here. getToken first fetches and stores a token, and
                        // only when that succeeds does getDetail request the channel and open the
                        // player, so nothing visible happens until both requests finish.
                        getToken(listmodel.get(childPosition).device_sn, listmodel.get(childPosition).device_id);
                    }
                } else if (!TextUtils.isEmpty(listmodel.get(childPosition).type)) {
                    Intent intent = new Intent(context, DeviceDetailActivity.class);
                    if ("1234567890".equals(address_id)) {
                        intent.setClass(context, BindDeviceActivity.class);
                    } else {
                        intent.setClass(context, DeviceDetailActivity.class);
                    }
                    intent.putExtra("bean", (Serializable) addressBeans.get(groupPosition).getListmodel().get(childPosition));
                    startActivity(intent);
                } else {
                    // A null or empty type only shows a toast; no screen opens.
                    showToast("该设备异常");
                }
                return false;
            }
        });
        // The list request and the access-token request run at the same time, and each shows and
        // hides the loading indicator on its own, so whichever finishes first hides it.
        getListData();
        singleThreadExecutor = ExecutorUtil.getInstance().newSingleThreadExecutor();
        getEZAccessToken();
    }

    /**
     * The request runs on the io scheduler and the result is handled on the main thread. A code of
     * 0 with a non-empty list rebuilds the adapter; any other result only shows the empty view,
     * and the earlier adapter and addressBeans stay as they were.
     */
    private void getListData() {
        showLoading();
        HttpUtil.request().myEquipmentList(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<AddressBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseHttpResult<List<AddressBean>> bean) {
                        cancelLoading();
                        // An empty list with code 0 is treated the same as a failed request: the
                        // empty view appears and setUnit is not called.
                        List<AddressBean> data = bean.data;
                        if (bean.code == 0 && data != null && data.size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                            setUnit(data);
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On a failure the empty view is shown, the indicator is hidden, and the
                        // error is passed to ErrorHelper with this activity's context.
                        ll_empty.setVisibility(View.VISIBLE);
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    /**
     * Shared with the child-click listener, which indexes it by groupPosition. setUnit replaces it
     * as a whole on each successful load, so positions always refer to the list that currently
     * backs the adapter.
     */
    List<AddressBean> addressBeans;

    /**
     * A new adapter is built on every load, and then every group is expanded by index; for
     * example, three addresses expand groups 0, 1 and 2. The null check comes after the adapter is
     * set, and from getListData the list is never null.
     */
    private void setUnit(List<AddressBean> n) {
        this.addressBeans = n;
        expenAdapter = new MyBandDeviceExpenAdapter(listview, this, n);
        listview.setAdapter(expenAdapter);
        if (n == null) return;
        for (int i = 0; i < n.size(); i++) {
            listview.expandGroup(i);
        }
    }

    private MyBandDeviceExpenAdapter expenAdapter;

    /**
     * Reloads each time the activity comes back after being stopped, so changes made in the
     * screens it launched appear without a manual refresh.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getListData();
    }

    /**
     * Only bt_submit is given this listener, and only its id is handled.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.bt_submit) {
                BindDeviceActivity.startActivity(DeviceListActivity.this);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread. The event's contents are ignored, and
     * any MyDeviceEvent triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMyDevice(MyDeviceEvent messageEvent) {
        getListData();
    }

    /**
     * Restores the saved SDK parameters and checks that both are non-empty. It then follows the
     * same init-then-validate order as the server path in getEZAccessToken.
     */
    private void initEZAndLogin() {
        if (loadLastSdkInitParams()) {
            if (checkEZLoginInfo()) {
                initEZSdkParams(mEZAppKey, mEZAccessToken);
                getValidToken(mEZAppKey, mEZAccessToken);
            }
        }
    }

    /**
     * Parses the stored string as JSON into EZSdkInitParams. It returns true when appKey is
     * present, even if accessToken is null, which leaves the empty-token case to checkEZLoginInfo.
     */
    private boolean loadLastSdkInitParams() {
        String sdkScopeParamJsonStr = UserHelper.getEzSdkInitParams();
        if (null != sdkScopeParamJsonStr) {
            EZSdkInitParams ezSdkInitParams = GsonUtils.fromJson(sdkScopeParamJsonStr, EZSdkInitParams.class);
            if (null != ezSdkInitParams && ezSdkInitParams.appKey != null) {
                mEZAppKey = ezSdkInitParams.appKey;
                mEZAccessToken = ezSdkInitParams.accessToken;
                return true;
            }
        }
        return false;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. The key is checked before the token, so
     * at most one toast appears.
     */
    private boolean checkEZLoginInfo() {
        if (TextUtils.isEmpty(mEZAppKey)) {
            showToast("EZAppKey为空");
            return false;
        }
        if (TextUtils.isEmpty(mEZAccessToken)) {
            showToast("EZAccessToken为空");
            return false;
        }
        return true;
    }

    /**
     * The check runs on the single-thread executor, so it stays off the main thread and repeated
     * calls run in the order they were queued. The parameters are saved only when the check
     * returns true.
     */
    private void getValidToken(final String ezAppKey, final String ezAccessToken) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (checkAppKeyAndAccessToken()) {
                    saveLastSdkInitParams(ezAppKey, ezAccessToken);
                }
            }
        });

    }

    /**
     * 检查AppKey和AccessToken
     */
    private boolean checkAppKeyAndAccessToken() {
        // The result stays true unless getUserName throws a BaseException. Error code 400031 picks
        // the bad-network message, any other code picks the login-expired message, and both return
        // false.
        boolean result = true;
        try {
            EzvizAPI.getInstance().getUserName();
        } catch (BaseException e) {
            e.printStackTrace();
            Log.e(TAG, "Error code is " + e.getErrorCode());
            if (e.getErrorCode() == 400031) {
                showToast(getResources().getString(R.string.tip_of_bad_net));
            } else {
                showToast(getResources().getString(R.string.login_expire));
            }
            result = false;
        }
        return result;
    }

    /**
     * 初始化萤石SDK参数
     */
    private void initEZSdkParams(String ezAppKey, String ezAccessToken) {
        EZSdkInitParams sdkInitParams = new EZSdkInitParams();
        sdkInitParams.appKey = ezAppKey;
        sdkInitParams.accessToken = ezAccessToken;
        // The server area is fixed to ASIA_CHINA, with its open API and auth servers.
        // saveLastSdkInitParams writes the same three values, so the two methods must change
        // together.
        sdkInitParams.serverAreaId = EZServerAreasEnum.ASIA_CHINA.id;
        sdkInitParams.openApiServer = EZServerAreasEnum.ASIA_CHINA.openApiServer;
        sdkInitParams.openAuthApiServer = EZServerAreasEnum.ASIA_CHINA.openAuthApiServer;
        // The SDK is given the application object, not this activity.
        SdkInitTool.initSdk(getApplication(), sdkInitParams);
    }

    private void saveLastSdkInitParams(String ezAppKey, String ezAccessToken) {
        EZSdkInitParams sdkInitParams = new EZSdkInitParams();
        sdkInitParams.appKey = ezAppKey;
        sdkInitParams.accessToken = ezAccessToken;
        sdkInitParams.serverAreaId = EZServerAreasEnum.ASIA_CHINA.id;
        sdkInitParams.openApiServer = EZServerAreasEnum.ASIA_CHINA.openApiServer;
        sdkInitParams.openAuthApiServer = EZServerAreasEnum.ASIA_CHINA.openAuthApiServer;
        // The parameters are stored as the object's toString(). loadLastSdkInitParams reads them
        // back with GsonUtils.fromJson, so that string must be JSON for a later restore to work.
        UserHelper.setEzSdkInitParams(sdkInitParams.toString());
    }

    /**
     * A code of 0 with a non-empty accessToken initializes the SDK and then queues validation.
     * Null data or an empty token shows a re-login toast, any other code shows the server's
     * message, and errors only hide the indicator.
     */
    private void getEZAccessToken() {
        showLoading();
        HttpUtil.request().getEZUserInfo(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<EZUserInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseHttpResult<EZUserInfo> result) {
                        cancelLoading();
                        if (result.code == 0) {
                            if (result.data == null) {
                                showToast("获取萤石平台信息失败，请重新登录");
                                return;
                            }
                            if (!TextUtils.isEmpty(result.data.accessToken)) {
                                // The same literal app key is passed to both calls, and mEZAppKey
                                // is not touched. Init runs on the main thread before validation
                                // is queued, so the SDK is set up before getUserName is called.
                                initEZSdkParams("YOUR_EZ_APP_KEY", result.data.accessToken);
                                getValidToken("YOUR_EZ_APP_KEY", result.data.accessToken);
                            } else {
                                showToast("获取萤石平台信息失败，请重新登录");
                            }
                        } else {
                            showToast(result.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        cancelLoading();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    /**
     * Reads the access token that getToken stored in preferences, defaulting to "", and sends it
     * with deviceSn. On success the first channel code and the clicked device_id, passed in as s,
     * go to PlayOnlineActivity. Errors go to ErrorHelper.
     */
    private void getDetail(String deviceSn, String s) {
        HttpUtil.requestForHt().getDetail(UserHelper.getToken(), UserHelper.getSid(), deviceSn, PrefUtils.getPrefString(context, "DahuaToken", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<DahuaDetailBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseHttpResult<DahuaDetailBean> bean) {
                        // A non-zero code, or a device with no unit or channel, does nothing, so
                        // no screen opens and no message is shown.
                        if (bean.code == 0 && bean.getData() != null && bean.getData().getFirstChannelCode() != null) {
                            startActivity(new Intent(DeviceListActivity.this, PlayOnlineActivity.class).putExtra("chnSncode", bean.getData().getFirstChannelCode()).putExtra("DeviceId", s));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });

    }

    /**
     * First step of the play chain. With code 0 it stores the access token and token type in
     * preferences and then calls getDetail. Because getDetail reads the token back from
     * preferences, the writes must happen before that call. Any other code does nothing visible.
     */
    private void getToken(String device_sn, String device_id) {
        HttpUtil.requestForHt().getToken(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<DahuaToken>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseHttpResult<DahuaToken> bean) {
                        if (bean.code == 0) {
                            PrefUtils.setPrefString(context, "DahuaToken", bean.getData().getAccess_token());
                            PrefUtils.setPrefString(context, "DahuaTokenType", bean.getData().getToken_type());
                            getDetail(device_sn, device_id);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }
}
