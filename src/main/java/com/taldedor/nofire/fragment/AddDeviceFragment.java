/*
 * Binds a device to the user's account. The user types or scans a device id, types a name and
 * picks an address from a spinner filled from the local LitePal AddressBean table. Submit then
 * validates the inputs and sends bindDevice with the user's token and sid. BaseFragment calls
 * initUI when the view is inflated and init at the following onStart, so the spinner is filled
 * after the views are found. The request runs on the io scheduler and its result is handled on the
 * main thread, closing the activity on success.
 */
package com.taldedor.nofire.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.SpinnerAdapter;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.ActivityUtils;
import com.taldedor.nofire.util.CommonUtils;
import com.taldedor.nofire.util.T;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.litepal.LitePal;

/**
 * 描述：添加设备
 */
public class AddDeviceFragment extends BaseFragment {
    private static final String TAG = "AddDeviceFragment";

    /**
     * Ties the scan activity started in onClick to the result checked in onActivityResult.
     */
    private static final int REQUEST_CODE_QCODE = 601;


    private EditText et_deviceId;
    private EditText et_deviceName;
    /**
     * Starts empty and is set only by the spinner callback, so a submit before any address is
     * selected, for example with an empty address table, is rejected.
     */
    private String addressId = "";
    private Spinner spinner;


    @Override
    public int getLayoutID() {
        return R.layout.fragment_add_device;
    }

    @Override
    public void initUI() {
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        rootView.findViewById(R.id.iv_saoyisao).setOnClickListener(this);
        rootView.findViewById(R.id.bt_submit).setOnClickListener(this);
        rootView.findViewById(R.id.ll_address).setOnClickListener(this);

        et_deviceId = (EditText) rootView.findViewById(R.id.et_deviceId);
        et_deviceName = (EditText) rootView.findViewById(R.id.et_deviceName);
        spinner = (Spinner) rootView.findViewById(R.id.spinner);

    }

    @Override
    public void init() {
        // Read once per fragment instance, since init runs only after the first inflation;
        // addresses added later do not appear until the fragment is recreated.
        List<AddressBean> findAll = LitePal.findAll(AddressBean.class);
        SpinnerAdapter adapter = new SpinnerAdapter(context, findAll);
        spinner.setAdapter(adapter);
        //添加点击事件
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AddressBean deptBean = (AddressBean) parent.getItemAtPosition(position);
                addressId = deptBean.getAddress_id();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_saoyisao:
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_CODE_QCODE);
                break;
            case R.id.bt_submit:
                requestData();
                break;
            case R.id.iv_back:
                ActivityUtils.finishActivity(getActivity());
                break;
        }

    }

    //绑定设备
    private void requestData() {
        String deviceId = et_deviceId.getText().toString();
        String deviceName = et_deviceName.getText().toString();
        // Checks run in this order, so an empty id or name is reported before a missing address.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceName)) {
            CommonUtils.showToastShort(getActivity(), "输入不能为空");
            return;
        }
        if (TextUtils.isEmpty(addressId)) {
            CommonUtils.showToastShort(getActivity(), "请选择地址");
            return;
        }
        // Each callback below cancels the loading dialog; cancelLoading acts only on a showing
        // dialog, so the extra call from onComplete after onNext does nothing more.
        showLoading();

        HttpUtil.requestForHt().bindDevice(UserHelper.getToken(), UserHelper.getSid(),
                deviceId, addressId, "",
                deviceName, null, null, "", "", "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        cancelLoading();
                        // Only code 0 counts as success; any other code keeps the screen open so
                        // the user can try again.
                        if (baseHttpResult.code == 0) {
                            T.showShort(context, "绑定成功");
                            ActivityUtils.finishActivity(activity);
                        } else {
                            T.showShort(context, "绑定失败");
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理二维码扫描结果
         */
        if (requestCode == REQUEST_CODE_QCODE) {
            //处理扫描结果（在界面上显示）
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the decoded text in result_string and fills the device id
                // field; 2 only shows a failure toast; any other value, a null intent or missing
                // extras leaves the screen unchanged.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    et_deviceId.setText(result);
                    CommonUtils.showToastShort(getActivity(), "解析结果:" + result);
                } else if (bundle.getInt("result_type") == 2) {
                    CommonUtils.showToastShort(getActivity(), "解析二维码失败");
                }
            }
        }
    }


}
