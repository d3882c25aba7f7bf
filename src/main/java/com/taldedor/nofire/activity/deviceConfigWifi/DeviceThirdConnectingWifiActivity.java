/*
 * Provisions a device onto Wi-Fi with Esptouch and, once the device reports success, registers the
 * Wi-Fi name and password for that device with the server. onCreate reads the serial, device type,
 * SSID, password and BSSID from the launching intent, then starts a 120-second countdown and the
 * provisioning task together. On success the task shuts the countdown down before calling
 * requestData; on timeout the countdown cancels the task and shows the failure dialog. The
 * activity adds itself to App's succeed and fail lists at creation and removes itself in
 * onDestroy, and the result dialogs' close listeners call App's matching cancel methods.
 */
package com.taldedor.nofire.activity.deviceConfigWifi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.fragment.DeviceConfigWifiFaildDialogFragment;
import com.taldedor.nofire.fragment.DeviceConfigWifiSucceedDialogFragment;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.ExecutorUtil;
import com.taldedor.nofire.util.T;
import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchListener;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DeviceThirdConnectingWifiActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ElectricDevicesAddConnectingActivity";

    private ImageView ivDevicePic;//设备图片
    private TextView tvTime;


    /**
     * 设备类型
     */
    private String mDeviceType = null;

    /**
     * Intent extra keys; startActivity writes and initIntentData reads through these same
     * constants, so renaming one keeps both sides in step.
     */
    private static final String CH_DEVICE_SERIAL = "CHDeviceSerial";//设备编号
    private static final String EZ_DEV_TYPE = "DeviceType";//设备类型
    private static final String WIFI_NAME = "wifiName";//SSID
    private static final String WIFI_PSW = "wifiPsw";//SSID密码
    private static final String WIFI_BSSID = "WifiBssId";//BssId
    private static final String EZ_DEVICE_SERIAL = "ezDeviceSerial";//萤石设备编号

    /**
     * 设备序列号
     */
    private String mCHDeviceSerial = null;
    /**
     * SSID
     */
    private byte[] mWifiName = null;
    /**
     * SSID密码
     */
    private byte[] mWifiPsw = null;
    /**
     * BSSID
     */
    private byte[] mBssid = null;

    private ScheduledThreadPoolExecutor timer;

    /**
     * Seconds left on the countdown; startTimer resets it to 120, the executor thread decrements
     * it once per tick, and the UI thread reads it to draw the label.
     */
    private int time = 120;

    private boolean isBindDevice = false;

    /**
     * The serial and device type are put only when non-empty, so initIntentData reads null for
     * them otherwise; the three byte arrays are always put as given.
     */
    public static void startActivity(Context context, String chDeviceSerial, byte[] wifiName, byte[] wifiPsw, byte[] bssid,String deviceType) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(chDeviceSerial)) {
            intent.putExtra(CH_DEVICE_SERIAL, chDeviceSerial);
        }
        intent.putExtra(WIFI_NAME, wifiName);
        intent.putExtra(WIFI_PSW, wifiPsw);
        intent.putExtra(WIFI_BSSID, bssid);
        if (!TextUtils.isEmpty(deviceType)) {
            intent.putExtra(EZ_DEV_TYPE, deviceType);
        }
        intent.setClass(context, DeviceThirdConnectingWifiActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connecting_wifi_layout);
        App.addSucceedClass(this);
        App.addFailClass(this);
        initIntentData();
        initView();
        setData();
    }

    private void initIntentData() {
        Intent intent = this.getIntent();
        if (intent != null) {
            mCHDeviceSerial = intent.getStringExtra(CH_DEVICE_SERIAL);
            mWifiName = intent.getByteArrayExtra(WIFI_NAME);
            mWifiPsw = intent.getByteArrayExtra(WIFI_PSW);
            mBssid = intent.getByteArrayExtra(WIFI_BSSID);
            mDeviceType = intent.getStringExtra(EZ_DEV_TYPE);
        }
    }

    private void initView() {
        initTitleBar("添加设备", R.id.titlebar);
        ivDevicePic = findViewById(R.id.ivDevicePic);
        ivDevicePic.setOnClickListener(onSingleClickListener);
        // A one-thread scheduled executor; once shutdowmTimer has shut it down it rejects new
        // schedules, so the countdown can run only once per activity instance.
        timer = ExecutorUtil.getInstance().newScheduledThreadPool(1);
        tvTime = findViewById(R.id.tvTime);
    }

    /**
     * The countdown starts before provisioning so that the whole Esptouch run falls within the 120
     * seconds.
     */
    private void setData() {
        startTimer();
        startConfigWifi();
    }

    /**
     * The argument order must match the indices doInBackground reads: 0 SSID, 1 BSSID, 2 password,
     * 3 device count, 4 broadcast flag. The count "1" travels as ASCII bytes and is parsed back to
     * the int 1; the flag byte 1 turns package broadcast on. Any earlier task is cancelled before
     * it is replaced.
     */
    private void startConfigWifi() {
        byte[] deviceBssid = mBssid;
        byte[] password = mWifiPsw;
        byte[] ssid = mWifiName;
        String requestCode = "1";
        byte[] deviceCount = requestCode.getBytes();
        byte[] broadcast = {(byte) 1};
        if (mTask != null) {
            mTask.cancelEsptouch();
        }
        mTask = new EsptouchAsyncTask4(this);
        mTask.execute(ssid, deviceBssid, password, deviceCount, broadcast);
    }

    private void stopConfigWiFi() {
        if (mTask != null) {
            mTask.cancelEsptouch();
        }
    }

    private void startTimer() {
        if (timer == null) return;
        time = 120;
        // Fixed rate with zero initial delay, so the first tick runs at once: it shows 119, and
        // the 120th tick, about 119 seconds in, brings time to 0 and takes the timeout branch.
        timer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {

                time--;
                if (time <= 0) {
                    // The executor is shut down first so no further ticks run, then the task is
                    // cancelled; the toast and dialog are posted to the UI thread, and
                    // commitAllowingStateLoss keeps the commit from throwing if the activity state
                    // was already saved.
                    shutdowmTimer();
                    stopConfigWiFi();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("连接超时");
                            getSupportFragmentManager().beginTransaction().add(DeviceConfigWifiFaildDialogFragment.newInstance(onCloseFailActivityListener), "ConfigWifiFail").commitAllowingStateLoss();
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Posted to the UI thread because the tick runs on the executor thread
                            // and cannot touch views.
                            tvTime.setText(String.format("倒计时%d秒", time));
                        }
                    });
                }
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }


    private void shutdowmTimer() {
        if (timer != null) {
            timer.shutdown();
        }
    }


    /**
     * The running provisioning task, or null; startConfigWifi replaces it and onPostExecute clears
     * it.
     */
    private EsptouchAsyncTask4 mTask;

    /**
     * Handed to each EsptouchTask in doInBackground; every result the library reports is passed on
     * to onEsptoucResultAddedPerform.
     */
    private IEsptouchListener myListener = new IEsptouchListener() {

        @Override
        public void onEsptouchResultAdded(final IEsptouchResult result) {
            onEsptoucResultAddedPerform(result);
        }
    };

    /**
     * Sends the token, sid, device serial and the UTF-8 decoded SSID and password to the server.
     * It returns early with a toast when the serial is empty or either decoded string is empty, so
     * a network with an empty password is also stopped here.
     */
    private void requestData() {
        if (TextUtils.isEmpty(mCHDeviceSerial)) {
            showToast("设备编号为空");
            return;
        }
        String getName = "";
        String psw = "";
        try {
            getName = new String(mWifiName, "UTF-8");
            psw = new String(mWifiPsw, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(getName) || TextUtils.isEmpty(psw)) {
            showToast("请配置有效WiFi");
            return;
        }

        // The loading indicator is cleared in onNext, onError and onComplete, so whichever
        // callback arrives removes it.
        showLoading();
        // The request runs on the io scheduler and its callbacks on the main thread, which is
        // needed because they show toasts and dialogs.
        HttpUtil.request()
                .updateDevConnectedWifi(UserHelper.getToken(), UserHelper.getSid(), mCHDeviceSerial, getName, psw)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        cancelLoading();
                        // Code 0 means success and opens the success dialog with the device type;
                        // any other code only shows the server message, and no dialog is opened.
                        if (baseHttpResult.code == 0) {
                            T.showShort(context, "配置成功");
                            DeviceConfigWifiSucceedDialogFragment.newInstance(onCloseSucceedActivityListener,mDeviceType).show(getSupportFragmentManager(), "ConfigWifiSucceed");
                        } else {
                            T.showShort(context, baseHttpResult.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                        // A transport or parsing error is reported through ErrorHelper and then
                        // treated as a failed configuration.
                        DeviceConfigWifiFaildDialogFragment.newInstance(onCloseFailActivityListener).show(getSupportFragmentManager(), "ConfigWifiFail");
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }


    private void onEsptoucResultAddedPerform(final IEsptouchResult result) {
    }

    /**
     * With timer null, later startTimer and shutdowmTimer calls do nothing.
     */
    private void destroyThread() {
        timer = null;
    }


    /**
     * Runs Esptouch off the UI thread and holds the activity through a WeakReference so the
     * running task does not keep it reachable on its own.
     */
    private static class EsptouchAsyncTask4 extends AsyncTask<byte[], Void, List<IEsptouchResult>> {

        private WeakReference<DeviceThirdConnectingWifiActivity> mActivity;

        // guards the creation of the Esptouch task
        private final Object mLock = new Object();
        private AlertDialog mResultDialog;
        private IEsptouchTask mEsptouchTask;

        EsptouchAsyncTask4(DeviceThirdConnectingWifiActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        /**
         * cancel(true) marks the AsyncTask cancelled, so onPostExecute is not run for it;
         * interrupting the Esptouch task makes the blocking executeForResults return early.
         */
        void cancelEsptouch() {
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
            DeviceThirdConnectingWifiActivity activity = mActivity.get();
        }


        @Override
        protected List<IEsptouchResult> doInBackground(byte[]... params) {
            DeviceThirdConnectingWifiActivity activity = mActivity.get();
            int taskResultCount = -1;
            // The Esptouch task is built and wired under mLock.
            synchronized (mLock) {
                byte[] apSsid = params[0];
                byte[] apBssid = params[1];
                byte[] apPassword = params[2];
                byte[] deviceCountData = params[3];
                byte[] broadcastData = params[4];
                // An empty count gives -1; the bytes of "1" give 1, so executeForResults waits for
                // a single device.
                taskResultCount = deviceCountData.length == 0 ? -1 : Integer.parseInt(new String(deviceCountData));
                Context context = activity.getApplicationContext();
                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, context);
                mEsptouchTask.setPackageBroadcast(broadcastData[0] == 1);
                mEsptouchTask.setEsptouchListener(activity.myListener);
            }
            // Blocks on the background thread until the requested number of devices reply, the
            // library gives up, or cancelEsptouch interrupts it.
            List<IEsptouchResult> resultList = mEsptouchTask.executeForResults(taskResultCount);
            return resultList;
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            DeviceThirdConnectingWifiActivity activity = mActivity.get();
            // A null list is shown as a plain alert dialog; the dialog is kept in mResultDialog so
            // cancelEsptouch can dismiss it.
            if (result == null) {
                mResultDialog = new AlertDialog.Builder(activity).setMessage(R.string.configure_result_failed_port)
                        .setPositiveButton(android.R.string.ok, null).show();
                mResultDialog.setCanceledOnTouchOutside(false);
                return;
            }
            // Only the first result is examined; with a requested count of 1 it stands for the one
            // device.
            IEsptouchResult firstResult = result.get(0);
            // check whether the task is cancelled
            if (!firstResult.isCancelled()) {
                // The countdown is stopped before the server request so the timeout branch cannot
                // fire and show the failure dialog while requestData is in flight.
                if (firstResult.isSuc()) {
                    activity.shutdowmTimer();
                    activity.stopConfigWiFi();
                    activity.requestData();
                } else {
                    DeviceConfigWifiFaildDialogFragment.newInstance(activity.onCloseFailActivityListener).show(activity.getSupportFragmentManager(), "ConfigWifiFail");
                }
            }
            activity.mTask = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and any running provisioning before App forgets this activity, so
        // neither can reach it after destruction.
        shutdowmTimer();
        stopConfigWiFi();
        destroyThread();
        App.removeSucceedClass(this);
        App.removeFailClass(this);
    }


    /**
     * Attached to the device picture in initView.
     */
    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                default:
                    break;
            }
        }
    };

    private OnDoubleClickListener onDoubleClickListener = new OnDoubleClickListener() {
        @Override
        public void onMultiClick(View v) {
            switch (v.getId()) {
                default:
                    break;
            }
        }
    };

    /**
     * Passed to the success dialog; its closeActivity has App cancel the activities registered in
     * its succeed list, this one included.
     */
    private DeviceConfigWifiSucceedDialogFragment.OnCloseSucceedActivityListener onCloseSucceedActivityListener = new DeviceConfigWifiSucceedDialogFragment.OnCloseSucceedActivityListener() {
        @Override
        public void closeActivity() {
            App.cancelSucceedActivitys();
        }
    };

    /**
     * Passed to every failure dialog this activity opens; its closeActivity has App cancel the
     * activities registered in its fail list.
     */
    private DeviceConfigWifiFaildDialogFragment.OnCloseFailActivityListener onCloseFailActivityListener = new DeviceConfigWifiFaildDialogFragment.OnCloseFailActivityListener() {
        @Override
        public void closeActivity() {
            App.cancelFailActivitys();
        }
    };
}
