/*
 * Lets the user pay to renew service for one device: it shows the device's name, serial and expiry
 * date, lets the user pick a quantity and a payment channel, then creates an order on the server
 * and hands it to the WeChat or Alipay SDK. Device data comes either as a serialized "bean" extra
 * or from a request by id and type, and views are bound and wired only once that data is present.
 * The chosen quantity and channel live in count and groupRadioCheckedId, which addOrder and its
 * response handler read when the pay button is pressed. Alipay results come back on a worker
 * thread and are posted to mHandler; a success posts MyDeviceEvent, which this activity's own
 * subscriber also answers by finishing.
 */
package com.taldedor.nofire.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.taldedor.nofire.R;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.AddOrderBean;
import com.taldedor.nofire.bean.AliPayOrderBean;
import com.taldedor.nofire.bean.DeviceDetailBean;
import com.taldedor.nofire.bean.PayResult;
import com.taldedor.nofire.bean.WeChartPayOrderBean;
import com.taldedor.nofire.eventbean.MyDeviceEvent;
import com.taldedor.nofire.helper.DeviceDetailHelper;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.widget.AmountView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：续费
 */
public class RenewActivity extends BaseActivity {
    /**
     * Message code that tags Alipay results sent from the payment thread to mHandler;
     * handleMessage only acts on this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Intent extra keys used when no serialized bean is passed; onCreate fetches the device only
     * if both id and type are non-empty.
     */
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_DEVICE_TYPE = "deviceType";
    /**
     * Number of renewal units ordered; starts at 1 to match the initial total, is overwritten by
     * the amount listener, and is sent with addOrder.
     */
    private int count = 1;
    /**
     * Resource id of the checked payment radio button; it defaults to the WeChat option, so that
     * channel applies until the user picks another.
     */
    private int groupRadioCheckedId = R.id.rb_wechart;
    /**
     * Assigned from the intent or from the detail request; initView, the amount listener and
     * addOrder all dereference it, so they run only after it is set.
     */
    private DeviceDetailBean deviceBean;
    private RadioGroup radioGroup;
    private TextView tv_total_money;
    private AmountView amountView;
    private TextView tv_device_name;
    private TextView tv_device_sn;
    private TextView tv_device_time;
    private Button bt_pay;
    private String deviceType;
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew);
        deviceBean = (DeviceDetailBean) getIntent().getSerializableExtra("bean");
        deviceType = getIntent().getStringExtra(KEY_DEVICE_TYPE);
        deviceId = getIntent().getStringExtra(KEY_DEVICE_ID);
        // Registered before either branch so refreshMyDevice can receive MyDeviceEvent even while
        // details load; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // With neither a bean nor both id and type, nothing is bound and the layout stays
        // unfilled.
        if (deviceBean != null) {
            init();
        } else if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(deviceType)) {
            getDeviceDetailMess();
        }
    }

    /**
     * The loading indicator stays up until the request errors or completes. Only a response code
     * of 0 stores the data and calls init; any other code leaves the screen unbound and shows no
     * message.
     */
    private void getDeviceDetailMess() {
        showLoading();
        new DeviceDetailHelper().request(deviceId, deviceType, new Observer<BaseHttpResult<DeviceDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseHttpResult<DeviceDetailBean> messageBeanBaseResponse) {
                if (messageBeanBaseResponse.code == 0) {
                    deviceBean = messageBeanBaseResponse.data;
                    init();
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

    /**
     * initView must run first because initListener attaches listeners to the view fields it fills.
     */
    private void init() {
        initView();
        initListener();
    }

    private void initListener() {
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Keeps count in step with the widget and recomputes the total as unit cost times
                // amount, e.g. a cost of 30 with amount 3 shows 90; with a cost of 0 the shown
                // total is left unchanged.
                count = amount;
                if (0 != deviceBean.device_cost) {
                    tv_total_money.setText((deviceBean.device_cost * amount) + "");
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stored so that both the WeChat install check and the branch after order creation
                // use the latest selection.
                groupRadioCheckedId = group.getCheckedRadioButtonId();
            }
        });
        bt_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addOrder();
            }
        });
    }

    private void initView() {
        initTitleBar("服务续费", R.id.titlebar);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        tv_total_money = (TextView) findViewById(R.id.tv_total_money);
        amountView = (AmountView) findViewById(R.id.amount_view);
        tv_device_name = (TextView) findViewById(R.id.tv_device_name);
        tv_device_sn = (TextView) findViewById(R.id.tv_device_sn);
        tv_device_time = (TextView) findViewById(R.id.tv_device_time);
        bt_pay = (Button) findViewById(R.id.bt_pay);
        // Shows the single-unit cost before any amount change, matching the starting count of 1.
        tv_total_money.setText(deviceBean.device_cost + "");
        amountView.setGoods_storage(10);
        if (null != deviceBean) {
            tv_device_name.setText(deviceBean.device_name);
            tv_device_sn.setText(deviceBean.device_sn);
            try {
                // Shows only the part before the first "T", or failing that before the first
                // space, e.g. "abcTdef" becomes "abc"; a value with neither separator is shown
                // whole, and an empty one leaves the label as laid out.
                if (!TextUtils.isEmpty(deviceBean.expiry_date)) {
                    if (deviceBean.expiry_date.contains("T")) {
                        tv_device_time.setText(deviceBean.expiry_date.split("T")[0]);
                    } else if (deviceBean.expiry_date.contains(" ")) {
                        tv_device_time.setText(deviceBean.expiry_date.split(" ")[0]);
                    } else {
                        tv_device_time.setText(deviceBean.expiry_date);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * A missing WeChat app stops the WeChat path with a toast before any request; Alipay has no
     * such check. The order for count units is created off the main thread and handled on it; on
     * code 0 the loading indicator stays up for the channel-specific follow-up call, which
     * dismisses it.
     */
    private void addOrder() {
        if (R.id.rb_wechart == groupRadioCheckedId) {
            if (!isWeChatAppInstalled()) {
                T.showShort(context, "请安装微信应用");
                return;
            }
        }
        showLoading();
        HttpUtil.request().addOrder(UserHelper.getToken(), UserHelper.getSid(), count, deviceBean.device_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<AddOrderBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<AddOrderBean> baseHttpResult) {
                        if (baseHttpResult.code == 0) {
                            // The channel is read again here, at response time; if neither option
                            // is checked, no payment request is made.
                            if (R.id.rb_wechart == groupRadioCheckedId) {
                                weChaPay(baseHttpResult.getData().getOrderID());
                            } else if (R.id.rb_alipay == groupRadioCheckedId) {
                                orderAlipay(baseHttpResult.data.getOrderID());
                            }
                        } else {
                            cancelLoading();
                            T.showShort(context, baseHttpResult.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        cancelLoading();
                        ErrorHelper.handle(context, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Gets Alipay order info for the server order id and passes its value string to requestAlipay;
     * a nonzero code dismisses loading and shows the server message.
     */
    private void orderAlipay(String orderAlipay) {
        HttpUtil.request().orderAlipay(UserHelper.getToken(), UserHelper.getSid(), orderAlipay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<AliPayOrderBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<AliPayOrderBean> aliPayOrderBeanBaseHttpResult) {
                        if (aliPayOrderBeanBaseHttpResult.code == 0) {
                            requestAlipay(aliPayOrderBeanBaseHttpResult.data.getValue());
                        } else {
                            cancelLoading();
                            T.showShort(context, aliPayOrderBeanBaseHttpResult.msg);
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
    }

    private void requestAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until payment ends, so it runs on this new thread; its result map
                // is then posted to mHandler for handling on the main thread.
                PayTask alipay = new PayTask(RenewActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created without a Looper argument during activity construction, so it binds to the main
     * thread and its toasts and finish run there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // The status string "9000" is the only one handled as success: it notifies
                    // MyDeviceEvent subscribers, shows a toast and closes the screen. Any other
                    // status shows a failure toast and leaves the screen open for another try.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new MyDeviceEvent());
                        T.showShort(context, "续费成功");
                        finish();
                    } else {
                        T.showShort(context, "支付失败");

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Finishes on any MyDeviceEvent, both the one this screen posts after Alipay success and ones
     * posted elsewhere, such as after a device is deleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMyDevice(MyDeviceEvent messageEvent) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the server order id from addOrder and fetches WeChat prepay parameters for it; a
     * nonzero code dismisses loading and shows the server message.
     */
    private void weChaPay(String orderAlipay) {
        HttpUtil.request().weChaPay(UserHelper.getToken(), UserHelper.getSid(), orderAlipay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<WeChartPayOrderBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<WeChartPayOrderBean> weChartPayOrderBeanBaseHttpResult) {
                        if (weChartPayOrderBeanBaseHttpResult.code == 0) {
                            requestweChart(weChartPayOrderBeanBaseHttpResult.data);

                        } else {
                            cancelLoading();
                            T.showShort(context, weChartPayOrderBeanBaseHttpResult.msg);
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
    }

    /**
     * Copies the server-provided prepay fields one-to-one into a PayReq and hands it to the shared
     * App.api, which must already be set up.
     */
    private void requestweChart(WeChartPayOrderBean orderBean) {
        IWXAPI api = App.api;
        PayReq request = new PayReq();
        request.appId = orderBean.getAppid();
        request.partnerId = orderBean.getPartnerid();
        request.prepayId = orderBean.getPrepayid();
        request.packageValue = orderBean.getPackageForWeChart();
        request.nonceStr = orderBean.getNoncestr();
        request.timeStamp = orderBean.getTimestamp();
        request.sign = orderBean.getSign();
        api.sendReq(request);
    }

    /**
     * Static so it needs no activity instance; it relies on App.api having been created
     * beforehand.
     */
    public static boolean isWeChatAppInstalled() {
        IWXAPI iwxapi = App.api;
        if (iwxapi.isWXAppInstalled()) {
            return true;
        } else {
            return false;
        }
    }
}
