/*
 * Runs the Wi-Fi provisioning step for a device through EZOpenSDK and then registers the device
 * with the app's backend. onCreate reads the setup values from the launching intent. setData then
 * starts a one-second countdown from 120 on a scheduled executor and runs startConfigWifi on a
 * single-thread executor. The SDK callback runs its work on the UI thread; on
 * DEVICE_WIFI_CONNECTED it stops the countdown and provisioning and sends one bind request,
 * requestData when mIsFirstBind is set and getBDUserByDevNum otherwise, guarded by isBindDevice. A
 * timeout from the SDK or from the countdown shows the failure dialog, and backend results show
 * the success or failure dialog, whose listeners close the activities registered with App.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.fragment.EZBindDeviceFaildDialogFragment;
import com.taldedor.nofire.fragment.EZBindDeviceSucceedDialogFragment;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.ExecutorUtil;
import com.taldedor.nofire.util.T;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 萤石设备配网连接
 */
public class EZDevicesAddConnectingActivity extends BaseActivity {

    /**
     * Intent extra keys, identical to those in EZDevicesAddLightActivity, so values forwarded from
     * that page are read back here under the same names.
     */
    private static final String CH_DEVICE_SERIAL = "CHDeviceSerial";
    private static final String EZ_DEVICE_SERIAL = "ezDeviceSerial";
    private static final String WIFI_NAME = "wifiName";
    private static final String WIFI_PSW = "wifiPsw";
    private static final String EZ_VERIFICATION = "verification";
    private static final String EZ_ADDRESSID = "addressId";
    private static final String EZ_DEVICENAME = "deviceName";
    private static final String EZ_DEV_POSITION = "Position";
    private static final String EZ_IS_FIRST_BIND = "IsFirstBind";

    /**
     * Bind parameters copied from the intent; each stays null when an empty string was passed to
     * startActivity, because empty values are never put as extras.
     */
    private String mVerification = null;
    private String mAddressId = null;
    private String mDeviceName = null;//设备名称（必填）
    private String mPosition = null;//设备位置
    /**
     * Also defaults to true when the extra is missing, so a missing flag takes the first-bind
     * path.
     */
    private boolean mIsFirstBind = true;
    private String mCHDeviceSerial = null;//设备编号（必填）

    /**
     * Passed as the serial / validate-code argument of EZOpenSDK.startConfigWifi.
     */
    private String mDeviceSerial;// 设备序列号，wifi配置用
    /**
     * The empty-string default is overwritten in initIntentData, so this becomes null whenever no
     * Wi-Fi name was put in the intent.
     */
    private String mWifiName = "";
    private String mWifiPsw;

    /**
     * Created in initView and set to null in destroyThread; executeThread and startTimer return
     * without doing anything while these are null.
     */
    private ThreadPoolExecutor singleThreadExecutor;
    private ScheduledThreadPoolExecutor timer;

    /**
     * Seconds left in the countdown; it is decremented on the timer thread and read on the UI
     * thread to update tvTime.
     */
    private int time = 120;

    private TextView tvTime;

    /**
     * Set by the first DEVICE_WIFI_CONNECTED callback that is handled, so any repeated callback
     * does not send a second bind request.
     */
    private boolean isBindDevice = false;


    /**
     * Builds the launch intent. Null or empty strings are left out, so the receiving page reads
     * null for them, while the boolean flag is always put.
     */
    public static void startActivity(Context context, String deviceNum, String serial
            , String wifiName, String wifiPsw, String verification
            , String addressId, String deviceName, boolean _IsFirstBind, String _Position) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(deviceNum)) intent.putExtra(CH_DEVICE_SERIAL, deviceNum);
        if (!TextUtils.isEmpty(serial)) intent.putExtra(EZ_DEVICE_SERIAL, serial);
        if (!TextUtils.isEmpty(wifiName)) intent.putExtra(WIFI_NAME, wifiName);
        if (!TextUtils.isEmpty(wifiPsw)) intent.putExtra(WIFI_PSW, wifiPsw);
        if (!TextUtils.isEmpty(verification)) intent.putExtra(EZ_VERIFICATION, verification);
        if (!TextUtils.isEmpty(addressId)) intent.putExtra(EZ_ADDRESSID, addressId);
        if (!TextUtils.isEmpty(deviceName)) intent.putExtra(EZ_DEVICENAME, deviceName);
        if (!TextUtils.isEmpty(_Position)) intent.putExtra(EZ_DEV_POSITION, _Position);
        intent.putExtra(EZ_IS_FIRST_BIND, _IsFirstBind);
        intent.setClass(context, EZDevicesAddConnectingActivity.class);
        context.startActivity(intent);
    }


    /**
     * initIntentData must run before setData because the provisioning task reads the fields it
     * fills. initView must also run first because startTimer and executeThread need its executors.
     * Registering in both App lists lets either dialog's close listener finish this page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ez_add_connecting_layout);
        App.addSucceedClass(this);//添加单个Activity
        App.addFailClass(this);//添加单个Activity
        initIntentData();
        initView();
        setData();
    }

    /**
     * Both executors are created here, before setData uses them.
     */
    private void initView() {
        initTitleBar("添加设备", R.id.titlebar);
        singleThreadExecutor = ExecutorUtil.getInstance().newSingleThreadExecutor();
        timer = ExecutorUtil.getInstance().newScheduledThreadPool(1);
        tvTime = findViewById(R.id.tvTime);
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mCHDeviceSerial = intent.getStringExtra(CH_DEVICE_SERIAL);
            mDeviceSerial = intent.getStringExtra(EZ_DEVICE_SERIAL);
            mWifiName = intent.getStringExtra(WIFI_NAME);
            mWifiPsw = intent.getStringExtra(WIFI_PSW);
            mVerification = intent.getStringExtra(EZ_VERIFICATION);
            mAddressId = intent.getStringExtra(EZ_ADDRESSID);
            mDeviceName = intent.getStringExtra(EZ_DEVICENAME);
            mIsFirstBind = intent.getBooleanExtra(EZ_IS_FIRST_BIND, true);
            mPosition = intent.getStringExtra(EZ_DEV_POSITION);
        }
    }

    /**
     * The countdown starts before provisioning, so its first tick shows at once.
     */
    private void setData() {
        startTimer();
        executeThread();
    }

    /**
     * Runs the SDK call on a worker thread, keeping it off the UI thread; progress arrives later
     * through the callback field.
     */
    private void executeThread() {
        if (singleThreadExecutor == null) {
            return;
        }

        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Reads the device serial and Wi-Fi fields filled in initIntentData and reports
                // status to the shared callback field.
                startConfigWifi(context, mDeviceSerial, mWifiName, mWifiPsw, callback);
            }
        });
    }

    private void startConfigWifi(Context context, String deviceSerialValidateCode, String wifiName, String password,
                                 EZOpenSDKListener.EZStartConfigWifiCallback callback) {
        EZOpenSDK.getInstance().startConfigWifi(context, deviceSerialValidateCode, wifiName, password, callback);
    }

    private void stopConfigWiFi() {
        EZOpenSDK.getInstance().stopConfigWiFi();
    }


    /**
     * The SDK can call this on its own thread, so the status handling is posted with runOnUiThread
     * before it touches toasts, dialogs or the fragment manager.
     */
    private EZOpenSDKListener.EZStartConfigWifiCallback callback = new EZOpenSDKListener.EZStartConfigWifiCallback() {
        @Override
        public void onStartConfigWifiCallback(String deviceSerialValidateCode, final EZConstants.EZWifiConfigStatus status) {//配网回调
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (status) {
                        case DEVICE_WIFI_CONNECTED://设备连上wifi，但还未连接上平台
                            showToast("设备wifi连接成功");
                            // The countdown is stopped before binding so its 120-second timeout
                            // cannot later show the failure dialog over a successful result.
                            shutdowmTimer();//关闭定时
                            stopConfigWiFi();
                            // The first-bind and repeat-bind branches share the isBindDevice
                            // guard, so only one request is made per page.
                            if (mIsFirstBind) {
                                if (!isBindDevice) {
                                    isBindDevice = true;
                                    requestData();//调用绑定接口
                                }
                            } else if (!isBindDevice) {
                                isBindDevice = true;
                                getBDUserByDevNum();
                            }
                            break;
                        // An SDK timeout stops the countdown and shows the failure dialog;
                        // provisioning is not stopped here.
                        case TIME_OUT://超时
                            shutdowmTimer();
                            EZBindDeviceFaildDialogFragment.newInstance(onCloseFailActivityListener).show(getSupportFragmentManager(), "ezConnectFail");
                            break;
                        // Only informs the user; binding has already started on
                        // DEVICE_WIFI_CONNECTED.
                        case DEVICE_PLATFORM_REGISTED:// 注册到平台成功
                            showToast("设备注册到平台成功，可以调用添加设备接口添加设备");
                            break;
                    }
                }
            });
        }
    };

    /**
     * 启动定时器
     */
    private void startTimer() {
        if (timer == null) {
            return;
        }

        time = 120;//120秒
        // Runs at a fixed rate every 1000 ms with no initial delay. The first run takes time from
        // 120 to 119 and shows 倒计时119秒; the 120th run brings it to 0 and takes the timeout branch.
        timer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                time--;
                if (time <= 0) {
                    // Shuts the timer down so no more ticks run, and ends the SDK attempt, before
                    // posting the toast and failure dialog to the UI thread.
                    shutdowmTimer();
                    stopConfigWiFi();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("连接超时");
                            EZBindDeviceFaildDialogFragment.newInstance(onCloseFailActivityListener).show(getSupportFragmentManager(), "ezConnectFail");
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvTime.setText(String.format("倒计时%d秒", time));
                        }
                    });
                }
            }
        },  0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * ScheduledThreadPoolExecutor.shutdown cancels periodic tasks by default, which stops the
     * countdown. It is called from several paths, and calling it again on an executor already shut
     * down has no effect.
     */
    private void shutdowmTimer() {
        if (timer != null) {
            timer.shutdown();
        }
    }

    /**
     * Only drops the references, so later calls to startTimer or executeThread return early.
     */
    private void destroyThread() {
        timer = null;
        singleThreadExecutor = null;
    }

    /**
     * 首次绑定：将设备绑定到平台
     */
    private void requestData() {
        // Each failed check shows a toast and returns without a request or a dialog; isBindDevice
        // has already been set by the caller.
        if(TextUtils.isEmpty(mCHDeviceSerial)){
            showToast("设备编号为空");
            return;
        }

        if(TextUtils.isEmpty(mDeviceName)){
            showToast("设备名称为空");
            return;
        }

        // The literal address id 1234567890 is rejected the same way as an empty one.
        if(TextUtils.isEmpty(mAddressId)||mAddressId.equals("1234567890")){
            showToast("设备地址为空");
            return;
        }

        // Every observer callback below cancels this loading indicator again.
        showLoading();

        // Arguments go in this order: token, sid, device number, address id, empty string, name,
        // verification code, null, Wi-Fi name, position, empty string. The request runs on the io
        // scheduler and the result is delivered on the main thread.
        HttpUtil.requestForHt()
                .bindDevice(UserHelper.getToken(), UserHelper.getSid()
                        /**用户唯一标识*/
                        , mCHDeviceSerial
                        /**设备编号（必填）*/
                        , mAddressId
                        /**地址编号*/
                        , "", mDeviceName
                        /**设备名称（必填）*/
                        , mVerification
                        /**设备验证码*/
                        , null, mWifiName
                        /**wifi名称*/
                        , mPosition
                        /**设备位置  */
                        , ""
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult result) {
                        cancelLoading();
                        // Code 0 opens the success dialog. Any other code only shows the server
                        // message, with no dialog, so the page stays open.
                        if (result.code == 0) {
                            T.showShort(context, "绑定成功");
                            EZBindDeviceSucceedDialogFragment
                                    .newInstance(onCloseSucceedActivityListener)
                                    .show(getSupportFragmentManager(), "ezConnectSucceed");
                        } else {
                            T.showShort(context, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors go to ErrorHelper and then to the failure
                        // dialog, whose listener closes the registered pages.
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                        EZBindDeviceFaildDialogFragment
                                .newInstance(onCloseFailActivityListener)
                                .show(getSupportFragmentManager(), "ezConnectFail");
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }

                });


    }

    /**
     * 非首次绑定：按地址和设备编号请求绑定
     */
    private void getBDUserByDevNum() {
        // Same checks as requestData: device number, name, and an address id that is neither empty
        // nor 1234567890.
        if(TextUtils.isEmpty(mCHDeviceSerial)){
            showToast("设备编号为空");
            return;
        }

        if(TextUtils.isEmpty(mDeviceName)){
            showToast("设备名称为空");
            return;
        }

        if(TextUtils.isEmpty(mAddressId)||mAddressId.equals("1234567890")){
            showToast("设备地址为空");
            return;
        }

        showLoading();

        // Uses HttpUtil.request() instead of requestForHt(), and passes the address id before the
        // device number, which is the reverse of bindDevice.
        HttpUtil.request()
                .getBDUserByDevNum(UserHelper.getToken(), UserHelper.getSid()
                        /**用户唯一标识*/
                        , mAddressId
                        /**地址编号*/
                        , mCHDeviceSerial
                        /**设备编号（必填）*/
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult result) {
                        cancelLoading();
                        // The result is handled the same way as in requestData: code 0 opens the
                        // success dialog, and any other code only shows the message.
                        if (result.code == 0) {
                            T.showShort(context, "绑定成功");
                            EZBindDeviceSucceedDialogFragment
                                    .newInstance(onCloseSucceedActivityListener)
                                    .show(getSupportFragmentManager(), "ezConnectSucceed");
                        } else {
                            T.showShort(context, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                        EZBindDeviceFaildDialogFragment
                                .newInstance(onCloseFailActivityListener)
                                .show(getSupportFragmentManager(), "ezConnectFail");
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }

                });


    }

    /**
     * Stops the countdown and the SDK provisioning so neither keeps running after the page is
     * gone, then removes the page from both App lists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        shutdowmTimer();
        stopConfigWiFi();
        destroyThread();

        App.removeSucceedClass(this);//移除单个Activity
        App.removeFailClass(this);//移除单个Activity
    }

    //设备添加成功，关闭所有绑定设备页面
    private EZBindDeviceSucceedDialogFragment.OnCloseSucceedActivityListener onCloseSucceedActivityListener = new EZBindDeviceSucceedDialogFragment.OnCloseSucceedActivityListener() {
        @Override
        public void closeActivity() {
            App.cancelSucceedActivitys();//关闭所有绑定设备页面
        }
    };

    //设备添加失败界面，直接关闭所有绑定设备页面
    private EZBindDeviceFaildDialogFragment.OnCloseFailActivityListener onCloseFailActivityListener = new EZBindDeviceFaildDialogFragment.OnCloseFailActivityListener() {
        @Override
        public void closeActivity() {
            App.cancelFailActivitys();//直接关闭所有绑定设备页面
        }
    };

    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            switch (view.getId()) {

            }
        }
    };

    //双击事件触发
    private OnDoubleClickListener onDoubleClickListener = new OnDoubleClickListener() {
        @Override
        public void onMultiClick(View view) {
            switch (view.getId()) {

            }
        }
    };

}
