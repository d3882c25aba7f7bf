/*
 * Shows a water-immersion sensor's state and lets the user delete it. The list entry arrives as a
 * serialized "bean" extra; its type is copied into Constants.linkageDeviceType, and its id and
 * type drive a detail request. When that request returns code 0 with data, displayUi combines the
 * list entry (state, serial, battery, signal) with the detail (bind date, advice) and picks alarm
 * or normal visuals. The delete button asks for confirmation, then calls the unbind endpoint and,
 * on success, posts MyDeviceEvent and finishes.
 */
package com.taldedor.nofire.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldedor.nofire.constants.Constants;
import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.DeviceDetailBean;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.eventbean.MyDeviceEvent;
import com.taldedor.nofire.helper.DeviceDetailHelper;
import com.taldedor.nofire.helper.DeviceWarningTypeHelper;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.widget.TitleBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class ShuijinDetailActivity extends BaseActivity {

    /**
     * Kept so anonymous listeners can pass the activity, since this inside them refers to the
     * listener.
     */
    private ShuijinDetailActivity activity;
    /**
     * 状态图
     */
    private ImageView imageStatus;
    /**
     * 监测状态
     */
    private TextView tvStatus1;
    /**
     * 状态
     */
    private TextView tv_status;
    /**
     * 电量
     */
    private TextView tv_battery;
    /**
     * 信号
     */
    private TextView tv_signal;
    /**
     * 绑定时间
     */
    private TextView tv_time;
    /**
     * 建议
     */
    private TextView tv_advice;
    /**
     * 设备编号
     */
    private TextView tv_sn;
    /**
     * 解绑
     */
    private Button btnUnband;

    /**
     * Must be present in the intent: onCreate reads its type and id without a null check.
     */
    private DeviceListBean deviceListBean;
    /**
     * Set only after a successful detail response; displayUi reads it, so displayUi must not run
     * before that.
     */
    private DeviceDetailBean deviceDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shuijin_detail);
        activity = this;
        initTitleBar("水浸监测", R.id.titlebar);
        // Reads deviceListBean only when tapped, by which point onCreate has assigned it a few
        // lines below.
        titlebar.addAction(new TitleBar.ImageAction(R.drawable.wisdom_open_more) {
            @Override
            public void performAction(View view) {
                GASDevicesSettingActivity.startActivity(activity, deviceListBean.device_id);
            }
        });
        deviceListBean = (DeviceListBean) getIntent().getSerializableExtra("bean");
        Constants.linkageDeviceType = deviceListBean.type; // the settings' linkage page asks for this device's triggers
        imageStatus = (ImageView) findViewById(R.id.image_status_bg);
        tvStatus1 = (TextView) findViewById(R.id.tv_status1);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_battery = (TextView) findViewById(R.id.tv_battery);
        tv_signal = (TextView) findViewById(R.id.tv_signal);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_advice = (TextView) findViewById(R.id.tv_advice);
        tv_sn = (TextView) findViewById(R.id.tv_sn);
        btnUnband = (Button) findViewById(R.id.btn_unband);
        // Started before the delete listener is attached; deletion works whether or not the detail
        // request succeeds.
        getDeviceDetail();
        btnUnband.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWarnDialog();
            }
        });
    }

    private void displayUi() {
        // The resulting colour resource id is used both to tint tv_status and, further down, to
        // choose between alarm and normal visuals.
        int statusColor = DeviceWarningTypeHelper.getTextColorByWaringType(deviceListBean.state, deviceListBean.type + "");
        tv_status.setText(DeviceWarningTypeHelper.getHintStrByWaringType(deviceListBean.state, deviceListBean.type + ""));
        tv_status.setTextColor(getResources().getColor(statusColor));
        // Missing serial, battery or signal values show the placeholder text instead of an empty
        // label.
        tv_sn.setText(TextUtils.isEmpty(deviceListBean.device_sn) ? "暂无" : deviceListBean.device_sn);
        tv_battery.setText(TextUtils.isEmpty(deviceListBean.battery_Acqupower) ? "暂无" : deviceListBean.battery_Acqupower);
        tv_signal.setText(!TextUtils.isEmpty(deviceListBean.signal) ? deviceListBean.signal : "暂无");
        if(!TextUtils.isEmpty(deviceDetailBean.bind_date)){
            // Turns a timestamp into display form: "T" becomes a space, and a fraction after a
            // single dot is dropped, e.g. "aTb.123" becomes "a b"; with more than one dot the
            // string is kept whole.
            String bind_date = deviceDetailBean.bind_date.replace("T", " ");
            if (bind_date.contains(".")) {
                String[] strings = bind_date.split("\\.");
                if (strings != null && strings.length == 2) {
                    bind_date = strings[0];
                }
            }
            tv_time.setText(bind_date);
        }
        tv_advice.setText(deviceDetailBean.advice);
        // Only the red status colour counts as water detected; every other colour shows the normal
        // text and image.
        if (statusColor == R.color.red) {
            tvStatus1.setTextColor(getResources().getColor(R.color.color_ec5763));
            tvStatus1.setText("监测到浸水");
            Glide.with(context).load("android.resource://com.taldedor.nofire/drawable/2131230893").into(imageStatus);
        } else {
            tvStatus1.setTextColor(getResources().getColor(R.color.color_45cc77));
            tvStatus1.setText("正常监测中");
            Glide.with(context).load("android.resource://com.taldedor.nofire/drawable/2131230892").into(imageStatus);
        }

    }

    private void getDeviceDetail() {
        showLoading();
        new DeviceDetailHelper().request(deviceListBean.device_id, deviceListBean.type, new Observer<BaseHttpResult<DeviceDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseHttpResult<DeviceDetailBean> baseHttpResult) {
                // Both code 0 and non-null data are required before touching the UI; otherwise
                // only the server message is shown and the fields stay unfilled.
                if (baseHttpResult.code == 0 && baseHttpResult.data != null) {
                    deviceDetailBean = baseHttpResult.data;
                    displayUi();
                } else {
                    T.showShort(activity, baseHttpResult.msg);
                }
            }

            @Override
            public void onError(Throwable t) {
                cancelLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

    /**
     * Only the positive button triggers the unbind; the negative button does nothing beyond the
     * dialog's own dismissal.
     */
    private void showWarnDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否删除设备？");
        builder.setTitle("提示");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                equipmentUnty();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * The check is on device_sn although the request sends device_id; without a serial no request
     * is made and a toast is shown. On code 0, MyDeviceEvent reaches registered subscribers, such
     * as RenewActivity's refreshMyDevice, before this screen finishes.
     */
    private void equipmentUnty() {
        showLoading();
        if (deviceListBean != null && !TextUtils.isEmpty(deviceListBean.device_sn)) {
            HttpUtil.requestForHt().equipmentUnty(
                    UserHelper.getToken(),
                    UserHelper.getSid(),
                    deviceListBean.device_id
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseHttpResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseHttpResult value) {
                            cancelLoading();
                            if (value.code == 0) {
                                EventBus.getDefault().post(new MyDeviceEvent());
                                T.showShort(context, "删除成功");
                                finish();
                            } else {
                                T.showShort(context, value.msg);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            cancelLoading();
                            ErrorHelper.handle(context, t);
                        }

                        @Override
                        public void onComplete() {
                            cancelLoading();
                        }
                    });
        } else {
            cancelLoading();
            T.showShort(context, "设备编号为空");
        }
    }
}
