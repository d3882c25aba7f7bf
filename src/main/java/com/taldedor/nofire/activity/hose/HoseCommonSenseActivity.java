/*
 * Shows the state of one hose next to a fixed help web page and offers three actions; the hose is
 * identified by an id passed as an intent extra. Each time the screen resumes, the hose detail is
 * fetched again and kept in hoseDetailBean. It is then turned into a hint whose wording and
 * colours depend on how many days remain until expiry. The change button needs that kept detail
 * and hands it on. The buy button uses a cached gas device record or fetches one, and the service
 * button asks before opening the dialer.
 */
package com.taldedor.nofire.activity.hose;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.ProductDetailsActivity;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.RecommendDeviceBean;
import com.taldedor.nofire.bean.hose.HoseDetailBean;
import com.taldedor.nofire.constants.Constants;
import com.taldedor.nofire.constants.DeviceEnum;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.DateUtils;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HoseCommonSenseActivity extends BaseActivity {

    private WebView webview;
    private TextView tv_changed_hose;
    private TextView tv_door;
    private TextView tv_buy;
    private String hoseId;
    private TextView tv_hint;
    /**
     * Set only by a successful detail response and null until then; while it is null the change
     * button does nothing.
     */
    private HoseDetailBean hoseDetailBean;
    /**
     * Intent extra key under which start passes the hose id; onCreate reads the id back with the
     * same key.
     */
    public static final String KEY_HOSE_ID="hoseId";

    public static void start(Context context,String id) {
        Intent starter = new Intent(context, HoseCommonSenseActivity.class);
        starter.putExtra(KEY_HOSE_ID,id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hose_common_sense);
        tv_hint = findViewById(R.id.tv_hint);
        webview = findViewById(R.id.webview);
        tv_changed_hose = findViewById(R.id.tv_changed_hose);
        tv_door = findViewById(R.id.tv_door);
        tv_buy =findViewById(R.id.tv_buy);
        initTitleBar("软管设置",R.id.titlebar);
        // Null when the activity is opened without the extra; getHoseDetail then returns at once
        // and no detail is ever loaded.
        hoseId = getIntent().getStringExtra(KEY_HOSE_ID);
        initWebView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the hint whenever the user comes back to
        // this screen, at the cost of one request and one loading indicator per resume.
        getHoseDetail();
    }

    private void initWebView() {
        // JavaScript is switched on before the page loads so the help page's scripts can run.
        webview.getSettings().setJavaScriptEnabled(true);//支持js
        webview.loadUrl("http://www.portal.example//PH_Patrol_html/NewDetail?NewID=new92ad02c69d8f21d79");
    }

    private void initListener() {
        tv_changed_hose.setOnClickListener(v->{
            // Passes the last loaded detail (nothing to edit until one has arrived); this screen
            // closes after opening the next one.
            if (hoseDetailBean == null) return;
            // The detail is handed over and this screen then finishes, so going back from the
            // change screen does not return here.
            ChangeHoseActivity.startActivity(context,hoseDetailBean);
            finish();
        });
        tv_door.setOnClickListener(v->{showCallServiceDialog();});
        tv_buy.setOnClickListener(v->{
            //点击进入产品详情界面
            if(Constants.gasDeviceInfo != null) {
                ProductDetailsActivity.open(context, Constants.gasDeviceInfo);
            }else{
                getDeviceTypeDetail();
            }
        });
    }

    private void getDeviceTypeDetail() {
        // Uses the plain request client, not the per-user one used for the hose detail, and asks
        // for the gas device type by its enum id. The result only opens the product page and is
        // not written to Constants.gasDeviceInfo here, so every tap without a cached value repeats
        // the request.
        HttpUtil.request().getDeviceTypeDetail(UserHelper.getToken(),UserHelper.getSid(), DeviceEnum.GAS_DEVICE.getTypeId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<RecommendDeviceBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseHttpResult<RecommendDeviceBean> bean) {
                        // A non-zero code or missing data ends silently: no page opens and no
                        // message is shown.
                        if (bean.code == 0 && bean.getData() != null) {
                            ProductDetailsActivity.open(context,bean.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both error and completion hide the loading indicator, since either one
                        // ends the stream.
                        cancelLoading();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    private void getHoseDetail() {
        // Without an id there is nothing to ask for, so no loading indicator is shown either.
        if(hoseId == null){
            return;
        }
        HttpUtil.requestForUser().getHoseDetail(UserHelper.getToken(),UserHelper.getSid(),hoseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<HoseDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseHttpResult<HoseDetailBean> bean) {
                        if (bean.code == 0 && bean.getData() != null) {
                            hoseDetailBean = bean.data;
                            // Slashes in the expiry text are turned into dashes before it is
                            // measured and displayed, and the changed text is written back into
                            // the response object.
                            bean.getData().expiretime = bean.getData().expiretime.replace("/","-");

                            StringBuilder string = new StringBuilder();
                            String localtion="您";
                            // An empty address falls back to a generic home phrase, and the hose
                            // location name is appended directly after either one with no
                            // separator.
                            localtion += (TextUtils.isEmpty(hoseDetailBean.address) ? "家庭中" : hoseDetailBean.address ) + hoseDetailBean.hoseaddressname ;
                            string.append(localtion);
                            string.append("安装的是" + bean.getData().hosestypename + "，");
                            string.append("使用寿命是" + bean.getData().ensuredata + "个月。");
                            // Whole days from today to the expiry as computed by DateUtils; only
                            // this number decides which styling branch below is taken.
                            int expiretime = DateUtils.nDaysBetweenTwoDate(DateUtils.getCurrentDay(), bean.getData().expiretime);
                            // More than 30 days left gives green styling and the expiry date. A
                            // count of 31 takes this branch, while 30, 0 or any negative count
                            // takes the red branch and prints the count itself as days remaining.
                            if (expiretime > 30) {
                                tv_hint.setBackgroundResource(R.drawable.shape_hose_green_hint);
                                tv_changed_hose.setBackgroundResource(R.drawable.button_selector);
                                // Splitting on a space keeps only the text before the first space,
                                // so a date followed by a time shows just the date.
                                string.append("您家的软管" + bean.getData().expiretime.split(" ")[0] + "使用寿命到期。");
                                tv_changed_hose.setText("已更换软管");
                            } else {
                                string.append("您家的软管使用寿命还剩余" + expiretime + "天。");
                                tv_hint.setBackgroundResource(R.drawable.shape_hose_red_hint);
                                tv_changed_hose.setBackgroundResource(R.drawable.button_red_selector);
                                tv_changed_hose.setText("及时更换软管");

                            }
                            // The hint is replaced only on a successful response; otherwise the
                            // previous text and colours stay.
                            tv_hint.setText(string);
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
     * 展示拨打客服电话的提示框
     */
    private void showCallServiceDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否拨打客服电话？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An empty stored service number shows a toast instead of opening the dialer.
                if(TextUtils.isEmpty(UserHelper.getTel())){
                    T.showShort(context, "客服电话错误");
                }else{
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + UserHelper.getTel());
                    intent.setData(data);
                    // Without the call permission it is asked for; the dial intent needs none and
                    // is sent either way.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(HoseCommonSenseActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                    }
                    context.startActivity(intent);
                }
            }
        });
        // The cancel listener does nothing; the dialog closes on its own when either button is
        // pressed.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }
}
