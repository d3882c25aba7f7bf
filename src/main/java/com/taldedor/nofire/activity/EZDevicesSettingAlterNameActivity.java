/*
 * Renames an EZ device by serial through the EZ web API. The serial comes from the launch intent.
 * The access token comes from SDK init parameters stored as JSON through UserHelper. On submit, a
 * non-empty name is sent with that token, and a toast reports the outcome.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.EZSdkInitParams;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EZDevicesSettingAlterNameActivity extends BaseActivity {

    private Button btnSubmit;

    private static final int RESULT_EZCODE_OK = 1006;
    /**
     * Set only by loadLastSdkInitParams when the stored parameters parse and carry an app key.
     */
    private String mEZAppKey;
    /**
     * This field keeps its initial value unless loadLastSdkInitParams (called in onCreate) succeeds.
     */
    private String mEZAccessToken = "YOUR_EZ_ACCESS_TOKEN";

    private EditText etName;
    private static final String EZ_DEVICE_SERIAL = "ezDeviceSerial";
    private String mDeviceSerial;

    /**
     * An empty serial is not put into the intent, so mDeviceSerial reads back as null.
     */
    public static void startActivity(Context context, String ezDeviceSerial) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(ezDeviceSerial))
            intent.putExtra(EZ_DEVICE_SERIAL, ezDeviceSerial);
        intent.setClass(context, EZDevicesSettingAlterNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ez_setting_alter_name_layoutl);
        initIntentData();
        // Runs before any submit can happen, so the rename request uses the stored token whenever
        // one was loaded.
        loadLastSdkInitParams();
        initView();
        setData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (null != intent) {
            mDeviceSerial = intent.getStringExtra(EZ_DEVICE_SERIAL);
        }
    }

    private void initView() {
        initTitleBar("设备设置", R.id.titlebar);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        etName = (EditText) findViewById(R.id.etName);
        btnSubmit.setOnClickListener(onSingleClickListener);
    }

    private void setData() {
    }

    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.btnSubmit:
                    updateEZDeviceName();
                    break;
            }
        }
    };


    private void updateEZDeviceName() {
        // Only a zero-length name is rejected; a name made only of spaces passes, because isEmpty
        // does not trim.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            showToast("名称不能为空");
            return;
        }
        showLoading();
        HttpUtil
                .requestForEZ()
                .updateEZDeviceName(mEZAccessToken, mDeviceSerial, etName.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        cancelLoading();
                        // A null result is treated the same as a non-200 code and shows the
                        // failure toast.
                        if (null != baseHttpResult && baseHttpResult.code == 200)
                            showToast("操作成功");
                        else
                            showToast("操作失败");
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        showToast("操作失败");
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    /**
     * Returns true only when a stored string exists, parses to EZSdkInitParams and has a non-null
     * appKey; onCreate ignores the return value.
     */
    private boolean loadLastSdkInitParams() {
        boolean b = false;

        // 加载 openSDK 初始化参数
        String prefString = UserHelper.getEzSdkInitParams();
        // 参数不为Null，并解析成功
        if (null != prefString) {
            EZSdkInitParams lastInitParams = GsonUtils.fromJson(prefString, EZSdkInitParams.class);
            if (null != lastInitParams && null != lastInitParams.appKey) {
                mEZAppKey = lastInitParams.appKey;
                // accessToken is copied without a null check, so the token can become null even
                // when the method returns true.
                mEZAccessToken = lastInitParams.accessToken;
                b = true;
            }
        }
        return b;
    }
}
