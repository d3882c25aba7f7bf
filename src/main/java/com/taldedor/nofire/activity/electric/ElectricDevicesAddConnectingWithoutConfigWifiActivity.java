/*
 * Drives the binding step of adding a device that needs no Wi-Fi setup. It reads the device
 * details passed in by startActivity, starts a 120-second countdown and, if the details pass
 * validation, sends one bind request to the server. The request and the countdown race each other:
 * a success response stops the countdown and shows the success dialog, while a request error or
 * the countdown reaching zero shows the failure dialog. The activity joins App's success and
 * failure lists on creation, the dialogs' close listeners hand over to App to cancel those lists,
 * and onDestroy disposes the pending request, shuts the timer down and leaves both lists.
 */
package com.taldedor.nofire.activity.electric;

import android.content.Context;
import android.content.Intent;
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * APP 不用配置WIFI的添加设备过程页面
 */
public class ElectricDevicesAddConnectingWithoutConfigWifiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared by startActivity and initIntentData; the same key strings are also used by
     * ElectricDevicesAddLightActivity.
     */
    private static final String CH_DEVICE_SERIAL = "CHDeviceSerial";
    private static final String EZ_DEV_TYPE = "DeviceType";
    private static final String EZ_DEV_POSITION = "Position";
    private static final String EZ_IS_FIRST_BIND = "IsFirstBind";
    private static final String DEVICENAME = "DeviceName";
    private static final String DEVICE_ADDRESSID = "DeviceAddressId";

    private static final String TAG = "ElectricDevicesAddConnectingWithoutConfigWifiActivity";
    private String mAddressId = null;
    private String mDeviceName = null;
    private String mPosition = null;
    private boolean mIsFirstBind = true;
    private String mDeviceType = null;

    private ImageView ivDevicePic;
    /**
     * Single-thread scheduler for the countdown, created in initView, shut down on success,
     * timeout or destroy, and set to null in onDestroy.
     */
    private ScheduledThreadPoolExecutor timer;
    private String mCHDeviceSerial = null;
    /**
     * Seconds left in the countdown; decremented on the timer thread and shown on the UI thread.
     */
    private int time = 120;
    private boolean isBindDevice = false;
    private TextView tvTime;
    /**
     * Handle of the bind request, saved in onSubscribe so that onDestroy can dispose it.
     */
    private Disposable mBindDisposable;

    /**
     * Null or empty strings are left out of the intent, so initIntentData reads them back as null,
     * and requestData's isEmpty checks treat null and empty alike; isFirstBind is always put.
     */
    public static void startActivity(Context context, String deviceSerial,  String addressId,String devicename, boolean isFirstBind, String type, String position) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(deviceSerial)) {
            intent.putExtra(CH_DEVICE_SERIAL, deviceSerial);
        }
        if (!TextUtils.isEmpty(addressId)) {
            intent.putExtra(DEVICE_ADDRESSID, addressId);
        }
        if (!TextUtils.isEmpty(devicename)) {
            intent.putExtra(DEVICENAME, devicename);
        }
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra(EZ_DEV_TYPE, type);
        }
        if (!TextUtils.isEmpty(position)) {
            intent.putExtra(EZ_DEV_POSITION, position);
        }
        intent.putExtra(EZ_IS_FIRST_BIND, isFirstBind);
        intent.setClass(context, ElectricDevicesAddConnectingWithoutConfigWifiActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_add_connecting_without_config_wifi_layout);
        // Registers this page in App's success and failure lists so the dialogs' close listeners
        // can reach it; onDestroy removes it again.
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
            mAddressId = intent.getStringExtra(DEVICE_ADDRESSID);
            mDeviceName = intent.getStringExtra(DEVICENAME);
            // A missing flag reads as true.
            mIsFirstBind = intent.getBooleanExtra(EZ_IS_FIRST_BIND, true);
            mDeviceType = intent.getStringExtra(EZ_DEV_TYPE);
            mPosition = intent.getStringExtra(EZ_DEV_POSITION);
        }
    }


    private void initView() {
        initTitleBar("添加设备", R.id.titlebar);
        ivDevicePic = findViewById(R.id.ivDevicePic);
        ivDevicePic.setOnClickListener(onSingleClickListener);
        // The timer must exist before setData calls startTimer, otherwise startTimer returns
        // without counting.
        timer = ExecutorUtil.getInstance().newScheduledThreadPool(1);
        tvTime = findViewById(R.id.tvTime);
    }

    private void setData() {
        // The countdown starts before validation, so it keeps running even when requestData
        // returns early with a toast.
        startTimer();
        requestData();
    }

    private void requestData() {
        // Fields are checked in this order; the first failing one shows its toast and no request
        // is sent.
        if (TextUtils.isEmpty(mCHDeviceSerial)){
            showToast("设备编号为空");
            return;
        }
        if (TextUtils.isEmpty(mDeviceName) ){
            showToast("设备名称为空");
            return;
        }
        if (TextUtils.isEmpty(mPosition)){
            showToast("安装位置为空");
            return;
        }
        // An address id of "1234567890" is rejected in the same way as an empty one.
        if (TextUtils.isEmpty(mAddressId) || mAddressId.equals("1234567890")) {
            showToast("设备地址为空");
            return;
        }
        showLoading();
        // Returns to the main thread so the loading view, toasts and dialogs are touched on the UI
        // thread. A successful bind stops the countdown, so the timeout dialog does not follow
        // the success dialog.
        HttpUtil.requestForHt().bindDevice(UserHelper.getToken(),UserHelper.getSid(),mCHDeviceSerial,mAddressId,"",mDeviceName, null,null,null,mPosition,"")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult<BindResultBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mBindDisposable = d;
            }

            @Override
            public void onNext(BaseHttpResult<BindResultBean> baseHttpResult) {
                cancelLoading();
                // Code 0 is success; the device type and the devid from the response data are
                // passed on to the success dialog.
                if (baseHttpResult.code==0){
                    shutdowmTimer();
                    Log.e("EleOnNext",GsonUtils.toJson(baseHttpResult));
                    T.showShort(context,"绑定成功");
                    EZBindDeviceSucceedDialogFragment.newInstance(onCloseSucceedActivityListener,mDeviceType,baseHttpResult.getData().getDevid()).show(getSupportFragmentManager(),"ElectricConnectSucceed");
                }else {
                    // A non-zero code shows the server's message and leaves the countdown running,
                    // so without another result the failure dialog follows when it reaches zero.
                    T.showShort(context,baseHttpResult.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                // ErrorHelper reports the error first; the failure dialog is then shown at once.
                ErrorHelper.handle(context,e);
                EZBindDeviceFaildDialogFragment.newInstance(onCloseFailActivityListener).show(getSupportFragmentManager(), "ElectricConnectFail");
            }

            @Override
            public void onComplete() {
                // Clears the loading view here as well, so cancelLoading can run twice after
                // onNext.
                cancelLoading();
            }
        });
    }

    /**
     * Worked example: the first run, at delay 0, drops time from 120 to 119 and shows "倒计时119秒".
     * Each later second drops it by one, so the 120th run, about 119 seconds after start, sees 0
     * and shows the timeout dialog.
     */
    private void startTimer() {
        if (timer == null) {
            return;
        }
        // Resets the count so each run starts from 120.
        time = 120;
        timer.scheduleAtFixedRate(new Runnable() {
            public void run() {
                time--;
                if (time <= 0) {
                    // Shuts down before posting the dialog so no further ticks run; by default
                    // ScheduledThreadPoolExecutor drops periodic tasks on shutdown.
                    shutdowmTimer();
                    // run executes on the timer thread, so view and dialog work is posted to the
                    // UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("连接超时");
                            EZBindDeviceFaildDialogFragment.newInstance(onCloseFailActivityListener).show(getSupportFragmentManager(), "ElectricConnectFail");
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
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Calling shutdown on an executor that is already shut down has no effect, so success, timeout
     * and onDestroy can each call this.
     */
    private void shutdowmTimer() {
        if (timer != null) {
            timer.shutdown();
        }
    }

    private void destroyThread() {
        timer = null;
    }

    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int viewId = v.getId();

        }
    };

    private OnDoubleClickListener onDoubleClickListener = new OnDoubleClickListener() {
        @Override
        public void onMultiClick(View v) {
            int viewId = v.getId();

        }
    };

    /**
     * Closing the success dialog hands over to App.cancelSucceedActivitys.
     */
    private EZBindDeviceSucceedDialogFragment.OnCloseSucceedActivityListener onCloseSucceedActivityListener = new EZBindDeviceSucceedDialogFragment.OnCloseSucceedActivityListener() {
        @Override
        public void closeActivity() {
            App.cancelSucceedActivitys();
        }
    };

    /**
     * Closing the failure dialog hands over to App.cancelFailActivitys.
     */
    private EZBindDeviceFaildDialogFragment.OnCloseFailActivityListener onCloseFailActivityListener = new EZBindDeviceFaildDialogFragment.OnCloseFailActivityListener() {
        @Override
        public void closeActivity() {
            App.cancelFailActivitys();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the observer from getting callbacks after the activity is destroyed.
        if (mBindDisposable != null) {
            mBindDisposable.dispose();
        }
        shutdowmTimer();
        destroyThread();
        App.removeSucceedClass(this);
        App.removeFailClass(this);
    }

}
