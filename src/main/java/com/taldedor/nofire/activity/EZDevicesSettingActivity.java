/*
 * Shows the settings screen for one EZ device, filled from launch extras, and lets the user rename
 * it in a dialog, open the linkage screen, or unbind it through an HTTP call. A caller-supplied
 * listener is kept in a static field and receives the current device name when the user leaves
 * through the title-bar back button or the back key. The activity registers itself with
 * App.addSucceedClass in onCreate and deregisters in onDestroy. A successful unbind finishes each
 * activity held in App.EZBindActivitysSucceed.
 */
package com.taldedor.nofire.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.fragment.EZAlterDeviceNameDialogFragment;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EZDevicesSettingActivity extends BaseActivity {

    /**
     * Request code that onActivityResult checks before it reads a scan result from the returned
     * intent.
     */
    private static final int REQUEST_QRCODE = 1002;

    private RelativeLayout rlName, rlBanBen, rlNetSetting;
    private TextView tvName, tvXingHao, tvXuLieHao, tvBanBen, tvDeviceLinkage, tvWiFiName;
    private Button btnDelete;

    /**
     * Extra keys shared by the overloaded startActivity, which writes them, and initIntentData,
     * which reads them, so each pair must stay identical.
     */
    private static final String EZ_DEVICE_ID = "EZDeviceId";
    private static final String CH_DEVICE_SERIAL = "CHDeviceSerial";
    private static final String EZ_DEVICE_SERIAL = "ezDeviceSerial";
    private static final String EZ_DEVICE_NAME = "ezDeviceName";
    private static final String EZ_DEVICE_TYPE = "ezDeviceType";
    private static final String EZ_DEVICE_VERSION = "ezDeviceVersion";
    private static final String EZ_DEVICE_WIFI_NAME = "EZDeviceWifiName";

    private String mDeviceId, mCHDeviceSerial, mDeviceSerial, mDeviceName, mDeviceType, mDeviceVersion, mWifiName;

    /**
     * Static so that a listener passed to the overloaded startActivity reaches the new instance;
     * the no-argument overload does not reset it, so a listener from an earlier launch stays in
     * place.
     */
    private static OnStartActivityForResultListener mResultListener;

    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, EZDevicesSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Null or empty arguments are not put into the intent, so the matching field reads back as
     * null in initIntentData and its TextView is set to null.
     */
    public static void startActivity(Context context, String ezDeviceId, String CHDeviceSerial, String ezDeviceSerial, String ezDeviceName, String ezDeviceType, String ezDeviceVersion, String EZDeviceWifiName, OnStartActivityForResultListener resultListener) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(ezDeviceId))
            intent.putExtra(EZ_DEVICE_ID, ezDeviceId);
        if (!TextUtils.isEmpty(CHDeviceSerial))
            intent.putExtra(CH_DEVICE_SERIAL, CHDeviceSerial);
        if (!TextUtils.isEmpty(ezDeviceSerial))
            intent.putExtra(EZ_DEVICE_SERIAL, ezDeviceSerial);
        if (!TextUtils.isEmpty(ezDeviceName))
            intent.putExtra(EZ_DEVICE_NAME, ezDeviceName);
        if (!TextUtils.isEmpty(ezDeviceType))
            intent.putExtra(EZ_DEVICE_TYPE, ezDeviceType);
        if (!TextUtils.isEmpty(ezDeviceVersion))
            intent.putExtra(EZ_DEVICE_VERSION, ezDeviceVersion);
        if (!TextUtils.isEmpty(EZDeviceWifiName))
            intent.putExtra(EZ_DEVICE_WIFI_NAME, EZDeviceWifiName);
        // Assigned before the activity is launched, because the new instance reads it only through
        // this static field.
        mResultListener = resultListener;
        intent.setClass(context, EZDevicesSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ez_setting_layoutl);
        App.addSucceedClass(this);
        // Order matters: setData reads the fields filled by initIntentData and the views bound by
        // initView, so both must run first.
        initIntentData();
        initView();
        setData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (null != intent) {
            mDeviceId = intent.getStringExtra(EZ_DEVICE_ID);
            mCHDeviceSerial = intent.getStringExtra(CH_DEVICE_SERIAL);
            mDeviceSerial = intent.getStringExtra(EZ_DEVICE_SERIAL);
            mDeviceName = intent.getStringExtra(EZ_DEVICE_NAME);
            mDeviceType = intent.getStringExtra(EZ_DEVICE_TYPE);
            mDeviceVersion = intent.getStringExtra(EZ_DEVICE_VERSION);
            mWifiName = intent.getStringExtra(EZ_DEVICE_WIFI_NAME);
        }
    }

    private void initView() {
        initTitleBar("设备设置", R.id.titlebar);
        rlName = (RelativeLayout) findViewById(R.id.rlName);
        tvName = (TextView) findViewById(R.id.tvName);

        tvXingHao = (TextView) findViewById(R.id.tvXingHao);
        tvXuLieHao = (TextView) findViewById(R.id.tvXuLieHao);

        rlBanBen = (RelativeLayout) findViewById(R.id.rlBanBen);
        tvBanBen = (TextView) findViewById(R.id.tvBanBen);

        rlNetSetting = (RelativeLayout) findViewById(R.id.rlNetSetting);
        tvWiFiName = (TextView) findViewById(R.id.tvWiFiName);

        btnDelete = (Button) findViewById(R.id.btnDelete);

        rlBanBen.setOnClickListener(onSingleClickListener);
        rlName.setOnClickListener(onSingleClickListener);
        rlNetSetting.setOnClickListener(onSingleClickListener);

        tvDeviceLinkage = (TextView) findViewById(R.id.tv_device_linkage);
        tvDeviceLinkage.setOnClickListener(onSingleClickListener);

        btnDelete.setOnClickListener(onSingleClickListener);
        // Reports mDeviceName before finishing, so the caller gets the renamed value if the dialog
        // changed it.
        titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mResultListener)
                    mResultListener.onActivityForResult(mDeviceName);
                finish();
            }
        });
    }

    private void setData() {
        // The serial row shows the CH serial, not the EZ serial passed under EZ_DEVICE_SERIAL.
        tvXuLieHao.setText(mCHDeviceSerial);
        tvName.setText(mDeviceName);
        tvXingHao.setText(mDeviceType);
        tvBanBen.setText(mDeviceVersion);
        tvWiFiName.setText(mWifiName);
    }

    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.btnDelete:
                    equipmentUnty();
                    break;
                case R.id.rlName:
                    // The dialog gets the current name and the device id; onUpdateSucessListener
                    // is called with the new name when the rename succeeds.
                    EZAlterDeviceNameDialogFragment.newInstance(mDeviceName, mDeviceId, onUpdateSucessListener)
                            .show(EZDevicesSettingActivity.this.getSupportFragmentManager(), "AlterNameDialog");
                    break;
                case R.id.rlBanBen:
                    break;
                case R.id.rlNetSetting:
                    break;
                case R.id.tv_device_linkage:
                    // Passes the device id and CH serial under the keys "deviceId" and
                    // "device_sn".
                    startActivity(new Intent(context, DeviceLinkageActivity.class)
                            .putExtra("deviceId", mDeviceId)
                            .putExtra("device_sn", mCHDeviceSerial));
                    break;

            }
        }
    };

    private EZAlterDeviceNameDialogFragment.OnUpdateSucessListener onUpdateSucessListener = new EZAlterDeviceNameDialogFragment.OnUpdateSucessListener() {
        @Override
        public void onUpdateSucess(String name) {
            tvName.setText(name);

            // Keeping the field in step lets back navigation report the new name and lets the
            // dialog open with it the next time.
            mDeviceName = name;
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Either RESULT_OK or the custom result code 300 is accepted as a successful scan.
        if (requestCode == REQUEST_QRCODE && (resultCode == Activity.RESULT_OK || resultCode == 300)) {
            // 处理扫描结果（在界面上显示）
            String code = data.getStringExtra("SCAN_RESULT");
            showToast(code);
        }
    }

    private void equipmentUnty() {
        // Without a device id no request is sent; the user sees a toast and loading is never
        // shown.
        if (TextUtils.isEmpty(mDeviceId)) {
            showToast("设备异常异常");
            return;
        }
        showLoading();
        // The request runs on the IO scheduler and the result is delivered on the main thread, so
        // the toast and loading calls in the callbacks touch the UI safely.
        HttpUtil
                .requestForHt()
                .equipmentUnty(UserHelper.getToken(), UserHelper.getSid(), mDeviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult result) {
                        cancelLoading();
                        // This backend reports success with code 0; any other code shows the
                        // server's msg text.
                        if (result.code == 0) {
                            T.showShort(context, "处理成功");
                            // Finishes every registered activity, which includes this one while it
                            // is registered.
                            cancelActivitys();
                        } else
                            T.showShort(context, result.msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // cancelLoading runs in onNext, onError and onComplete, so on a normal
                        // success it is called twice.
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }


    private void cancelActivitys() {
        // A null or empty list leaves every activity open, including this one.
        if (App.EZBindActivitysSucceed == null || App.EZBindActivitysSucceed.isEmpty())
            return;
        for (Activity activity : App.EZBindActivitysSucceed
        ) {
            activity.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The name is reported and the event still reaches super, so the default back
                // handling goes on as usual.
                if (null != mResultListener)
                    mResultListener.onActivityForResult(mDeviceName);
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callback that receives the device name when the settings screen is left by back navigation.
     */
    public interface OnStartActivityForResultListener {
        void onActivityForResult(String deviceName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deregisters from the list that was filled in onCreate.
        App.removeSucceedClass(this);
    }
}
