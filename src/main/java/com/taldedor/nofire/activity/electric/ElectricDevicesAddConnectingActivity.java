/*
 * Configures a device's Wi-Fi through the EspTouch library and then binds the device to an address
 * on the server, with a 120-second countdown running alongside. The intent supplies the SSID,
 * BSSID and password bytes plus the serial, name, type, position and address id.
 * EsptouchAsyncTask4 broadcasts the credentials on a background thread. When its first result
 * succeeds, it stops the countdown and config and calls requestData once, guarded by isBindDevice,
 * which sends an RxJava bind request. Success shows a succeed dialog; timeout, an unsuccessful
 * result or a request error shows a fail dialog, whose close listeners act through the App
 * succeed/fail lists this activity joins in onCreate and leaves in onDestroy.
 */
package com.taldedor.nofire.activity.electric;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.BindResultBean;
import com.taldedor.nofire.fragment.EZBindDeviceFaildDialogFragment;
import com.taldedor.nofire.fragment.EZBindDeviceSucceedDialogFragment;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.ExecutorUtil;
import com.taldedor.nofire.util.GsonUtils;
import com.taldedor.nofire.util.T;
import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchListener;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ElectricDevicesAddConnectingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Wifi基站 BSSID
     */
    private final static String WIFI_BSSID = "WifiBssId";
    /**
     * Wifi基站名
     */
    private final static String WIFI_NAME = "wifiName";
    /**
     * Wifi 密码
     */
    private final static String WIFI_PSW = "wifiPsw";
    /**
     * 用户设备序列号
     */
    private final static String CH_DEVICE_SERIAL = "CHDeviceSerial";
    /**
     * 设备绑定的地址ID
     */
    private final static String DEVICE_ADDRESSID = "DeviceAddressId";
    /**
     * 设备的自定义的名字
     */
    private final static String DEVICENAME = "DeviceName";
    /**
     * 是否为初次绑定wifi类型设备
     */
    private final static String EZ_IS_FIRST_BIND = "IsFirstBind";
    /**
     * 设备的型号类型
     */
    private final static String EZ_DEV_TYPE = "DeviceType";
    /**
     * 设备的安装位置
     */
    private final static String EZ_DEV_POSITION = "Position";

    private final static String EZ_DEVICE_SERIAL = "ezDeviceSerial";

    private static final String TAG = "ElectricDevicesAddConnectingActivity";

    private ImageView ivDevicePic;

    private String mAddressId = null;
    private String mDeviceName = null;
    private String mPosition = null;
    private boolean mIsFirstBind = true;
    private String mDeviceType = null;
    private String mCHDeviceSerial = null;

    private byte[] mWifiName;
    private byte[] mBssid;
    private byte[] mWifiPsw;

    /**
     * Current EspTouch run; startConfigWifi cancels any previous one before replacing it, and
     * onPostExecute clears it when a run finishes.
     */
    private EsptouchAsyncTask4 mTask;

    /**
     * Single-thread scheduler driving the countdown; shut down on timeout, on config success and
     * in onDestroy, then nulled so a later startTimer returns early.
     */
    private ScheduledThreadPoolExecutor timer;
    /**
     * Seconds left, decremented on the timer thread and read on the UI thread when the label is
     * refreshed.
     */
    private int time = 120;
    private TextView tvTime;
    /**
     * Set before the first requestData call so the bind request is sent at most once per activity.
     */
    private boolean isBindDevice = false;

    /**
     * String extras are put only when non-empty, so the receiver reads null for omitted ones; the
     * three byte arrays and isFirstBind are always put, and the arrays may be null.
     */
    public static void startActivity(Context context, String strSn, byte[] wifiName, byte[] wifiPsw, byte[] wifiBssId,
                                     String addressId, String deviceName, boolean isFirstBind, String deviceType,
                                     String position) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(strSn)) {
            intent.putExtra(CH_DEVICE_SERIAL, strSn);
        }
        intent.putExtra(WIFI_NAME, wifiName);
        intent.putExtra(WIFI_PSW, wifiPsw);
        intent.putExtra(WIFI_BSSID, wifiBssId);

        if (!TextUtils.isEmpty(addressId)) {
            intent.putExtra(DEVICE_ADDRESSID, addressId);
        }
        if (!TextUtils.isEmpty(deviceName)) {
            intent.putExtra(DEVICENAME, deviceName);
        }
        if (!TextUtils.isEmpty(deviceType)) {
            intent.putExtra(EZ_DEV_TYPE, deviceType);
        }
        if (!TextUtils.isEmpty(position)) {
            intent.putExtra(EZ_DEV_POSITION, position);
        }
        intent.putExtra(EZ_IS_FIRST_BIND, isFirstBind);
        intent.setClass(context, ElectricDevicesAddConnectingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_add_connecting_layout);

        // Registering in both App lists lets the succeed or fail dialog's close listener reach
        // this activity.
        App.addSucceedClass(this);
        App.addFailClass(this);
        initIntentData();
        initView();
        setData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mCHDeviceSerial = intent.getStringExtra(CH_DEVICE_SERIAL);
            mWifiName = intent.getByteArrayExtra(WIFI_NAME);
            mWifiPsw = intent.getByteArrayExtra(WIFI_PSW);
            mBssid = intent.getByteArrayExtra(WIFI_BSSID);

            mAddressId = intent.getStringExtra(DEVICE_ADDRESSID);
            mDeviceName = intent.getStringExtra(DEVICENAME);
            // Defaults to true when the caller sent no flag.
            mIsFirstBind = intent.getBooleanExtra(EZ_IS_FIRST_BIND, true);
            mDeviceType = intent.getStringExtra(EZ_DEV_TYPE);
            mPosition = intent.getStringExtra(EZ_DEV_POSITION);
        }
    }

    private void initView() {
        initTitleBar("添加设备", R.id.titlebar);
        ivDevicePic = findViewById(R.id.ivDevicePic);
        ivDevicePic.setOnClickListener(onSingleClickListener);
        // The timer must exist before setData runs, because startTimer returns without counting
        // when timer is null.
        timer = ExecutorUtil.getInstance().newScheduledThreadPool(1);
        tvTime = findViewById(R.id.tvTime);
    }

    private void setData() {
        startTimer();
        startConfigWifi();
    }

    private void startConfigWifi() {
        // The count "1" is parsed back to the int 1 in doInBackground, so the run waits for one
        // device; broadcastData {1} makes broadcastData[0] == 1 true, enabling broadcast
        // packaging.
        String taskResultCountStr = "1";
        byte[] deviceCountData = taskResultCountStr.getBytes();
        byte[] broadcastData = {1};

        if (mTask != null) {
            mTask.cancelEsptouch();
        }
        mTask = new EsptouchAsyncTask4(ElectricDevicesAddConnectingActivity.this);
        mTask.execute(mWifiName, mBssid, mWifiPsw, deviceCountData, broadcastData);
    }

    private void stopConfigWiFi() {
        if (mTask != null) {
            mTask.cancelEsptouch();
        }
    }

    /**
     * Each missing field shows a toast and returns without any request; an address id equal to
     * "1234567890" is rejected the same way as an empty one.
     */
    private void requestData() {
        if (TextUtils.isEmpty(mCHDeviceSerial)) {
            showToast("设备编号为空");
            return;
        }
        if (TextUtils.isEmpty(mDeviceName)) {
            showToast("设备名称为空");
            return;
        }
        if (TextUtils.isEmpty(mPosition)) {
            showToast("安装位置为空");
            return;
        }
        if (TextUtils.isEmpty(mAddressId) || mAddressId.equals("1234567890")) {
            showToast("设备地址为空");
            return;
        }
        showLoading();
        // Subscribes on the io scheduler and observes on the main thread, so the callbacks below
        // may touch views and show fragments; empty strings and nulls fill the bind fields this
        // screen doesn't collect.
        HttpUtil.requestForHt().bindDevice(UserHelper.getToken(), UserHelper.getSid(), mCHDeviceSerial, mAddressId, "",
                mDeviceName, null, null, null, mPosition, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<BindResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<BindResultBean> bindResultBean) {
                        cancelLoading();
                        // Code 0 means bound; the server's devid from the response data is handed
                        // to the succeed dialog together with the device type.
                        if (bindResultBean.code == 0) {
                            Log.e("EleOnNext", GsonUtils.toJson(bindResultBean));
                            T.showShort(context, "绑定成功");
                            EZBindDeviceSucceedDialogFragment.newInstance(onCloseSucceedActivityListener,
                                    mDeviceType, bindResultBean.getData().getDevid())
                                    .show(getSupportFragmentManager(),
                                            "ElectricConnectSucceed");
                        } else {
                            // Any other code only shows the server message; no dialog opens and
                            // the countdown state is unchanged.
                            T.showShort(context, bindResultBean.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parse failures go to ErrorHelper for display, then the fail
                        // dialog offers to close the flow.
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                        EZBindDeviceFaildDialogFragment
                                .newInstance(onCloseFailActivityListener)
                                .show(getSupportFragmentManager(), "ElectricConnectFail");
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    /**
     * With zero initial delay the first tick runs at once and makes time 119, so the label starts
     * at 119 and the 120th tick, about 119 seconds later, brings time to 0 and triggers the
     * timeout.
     */
    private void startTimer() {
        if (timer == null) {
            return;
        }
        time = 120;
        timer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                time--;
                if (time <= 0) {
                    // Shutting down first stops further ticks; the dialog is posted to the UI
                    // thread because the timer thread cannot show fragments.
                    shutdowmTimer();
                    stopConfigWiFi();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("连接超时");
                            EZBindDeviceFaildDialogFragment.newInstance(onCloseFailActivityListener)
                                    .show(getSupportFragmentManager(), "ElectricConnectFail");
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The runnable reads time when it runs, so it shows the latest count
                            // even if another tick has passed.
                            tvTime.setText(String.format("倒计时%d秒", time));
                        }
                    });
                }
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * A ScheduledThreadPoolExecutor that has been shut down rejects new schedules, so startTimer
     * cannot restart the countdown on this executor afterwards.
     */
    private void shutdowmTimer() {
        if (timer != null) {
            timer.shutdown();
        }
    }

    private void destroyThread() {
        timer = null;
    }

    @Override
    protected void onDestroy() {
        // The countdown and the EspTouch run are stopped before the activity leaves the App lists,
        // so neither keeps working for this activity after destruction.
        super.onDestroy();
        shutdowmTimer();
        stopConfigWiFi();
        destroyThread();
        App.removeSucceedClass(this);
        App.removeFailClass(this);
    }

    /**
     * Passed to EsptouchTask as each device result arrives; the overall outcome is decided in
     * onPostExecute from the returned list.
     */
    private IEsptouchListener myListener = new IEsptouchListener() {

        @Override
        public void onEsptouchResultAdded(final IEsptouchResult result) {
            onEsptoucResultAddedPerform(result);
        }
    };

    private void onEsptoucResultAddedPerform(final IEsptouchResult result) {
    }

    private BaseActivity.OnSingleClickListener onSingleClickListener = new BaseActivity.OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            switch (view.getId()) {

            }
        }
    };

    private BaseActivity.OnDoubleClickListener onDoubleClickListener = new BaseActivity.OnDoubleClickListener() {
        @Override
        public void onMultiClick(View v) {
            switch (v.getId()) {

            }
        }
    };

    // 绑定成功后关闭相关的Activity
    private EZBindDeviceSucceedDialogFragment.OnCloseSucceedActivityListener onCloseSucceedActivityListener = new EZBindDeviceSucceedDialogFragment.OnCloseSucceedActivityListener() {
        @Override
        public void closeActivity() {
            App.cancelSucceedActivitys();
        }
    };

    // 绑定失败后关闭相关的Activity
    private EZBindDeviceFaildDialogFragment.OnCloseFailActivityListener onCloseFailActivityListener = new EZBindDeviceFaildDialogFragment.OnCloseFailActivityListener() {
        @Override
        public void closeActivity() {
            App.cancelFailActivitys();
        }
    };

    /**
     * Static and holding the activity only through a WeakReference, so the running task doesn't
     * keep the activity alive; params arrive in order SSID, BSSID, password, result count,
     * broadcast flag.
     */
    private static class EsptouchAsyncTask4 extends AsyncTask<byte[], Void, List<IEsptouchResult>> {

        private WeakReference<ElectricDevicesAddConnectingActivity> mActivity;

        /**
         * Guards the block that builds mEsptouchTask on the background thread; cancelEsptouch
         * reads that field from the calling thread.
         */
        private final Object mLock = new Object();
        private AlertDialog mResultDialog;
        private IEsptouchTask mEsptouchTask;

        EsptouchAsyncTask4(ElectricDevicesAddConnectingActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        void cancelEsptouch() {
            // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, and
            // interrupt() ends the EspTouch send loop so executeForResults can return.
            cancel(true);
            if (mResultDialog != null) {
                mResultDialog.dismiss();
            }
            if (mEsptouchTask != null) {
                mEsptouchTask.interrupt();
            }
        }

        @Override
        protected void onPreExecute() {
            Activity activity = mActivity.get();
        }

        @Override
        protected List<IEsptouchResult> doInBackground(byte[]... params) {
            ElectricDevicesAddConnectingActivity activity = mActivity.get();
            int taskResultCount;
            synchronized (mLock) {
                byte[] apSsid = params[0];
                byte[] apBssid = params[1];
                byte[] apPassword = params[2];
                byte[] taskResultCountStr = params[3];
                byte[] broadcastData = params[4];
                // An empty count becomes -1, otherwise the bytes are parsed as decimal; "1" gives
                // 1.
                taskResultCount = taskResultCountStr.length == 0 ? -1 : Integer.parseInt(new String(taskResultCountStr));
                // The application context is handed to EsptouchTask so it doesn't hold the
                // activity itself.
                Context context = activity.getApplicationContext();
                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, context);
                mEsptouchTask.setPackageBroadcast(broadcastData[0] == 1);
                mEsptouchTask.setEsptouchListener(activity.myListener);
            }
            // Runs outside the lock and blocks this background thread until the requested number
            // of results arrive or the library gives up.
            return mEsptouchTask.executeForResults(taskResultCount);
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            ElectricDevicesAddConnectingActivity activity = mActivity.get();
            if (result == null) {
                // A null list shows a failure dialog that cannot be dismissed by touching outside
                // it.
                mResultDialog = new AlertDialog.Builder(activity)
                        .setMessage(R.string.configure_result_failed_port)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                mResultDialog.setCanceledOnTouchOutside(false);
                return;
            }

            // check whether the task is cancelled
            IEsptouchResult firstResult = result.get(0);
            // Only the first result is inspected, matching the count of 1; a cancelled first
            // result leaves the screen unchanged.
            if (!firstResult.isCancelled()) {
                if (firstResult.isSuc()) {
                    // Stopping the countdown and config here keeps the timeout dialog from
                    // appearing after a successful configuration.
                    activity.shutdowmTimer();
                    activity.stopConfigWiFi();
                    if (!activity.isBindDevice) {
                        activity.isBindDevice = true;
                        activity.requestData();
                    }
                } else {
                    // An unsuccessful result, meaning no device confirmed the credentials, shows
                    // the fail dialog.
                    EZBindDeviceFaildDialogFragment.newInstance(activity.onCloseFailActivityListener)
                            .show(activity.getSupportFragmentManager(), "ElectricConnectFail");
                }
            }
            // Clearing the reference makes a later stopConfigWiFi call skip this finished run.
            activity.mTask = null;
        }
    }
}
