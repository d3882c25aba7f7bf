/*
 * Shows the detail of one received insurance policy, fetched from the server by an id passed in
 * the launching intent, and lets the user call the claims phone number. onCreate reads the id,
 * binds the views and click listeners, then requests the detail on an IO thread and fills the
 * views on the main thread. The claims number is stored in the tel field when the response is
 * shown, so the call button, its confirmation dialog and the permission callback all dial whatever
 * value that response left. The policy's start and end times decide whether the call button and
 * the state icon are visible.
 */
package com.taldedor.nofire.activity.insurance;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.InsuranceReceivedDetailBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.TitleHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.widget.TitleBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 已接收订单详情页
 */
public class InsuranceReceivedDetailActivity extends BaseActivity {

    /**
     * Intent extra key, written by startActivity(Context, String) and read back in initIntentData;
     * both must use the same key.
     */
    private static final String INTENT_TAG_INSURANCE_ID = "InsuranceId";

    /**
     * Stays null when the page is opened through the no-argument startActivity or with an empty
     * id, and getData then stops with a toast instead of requesting.
     */
    private String mInsuranceId;

    /**
     * Claims phone number from the last detail response; null until initInsuranceViewData runs,
     * and the dialog then shows an error toast instead of dialing.
     */
    private String tel;

    private TextView tvName;

    private TextView tvInsuranceId;

    private TextView tvCompany;

    private ImageView ivPic;

    private ImageView ivInsureState;

    private TextView tvPeopleName;

    private TextView tvAddress;

    private TextView tvContent;

    private TextView tvDate;

    //投保须知
    private TextView tvTouBaoXuZhi;

    //保险条款
    private TextView tvBaoXianTiaoKuan;

    //平台服务协议
    private TextView tvPingTaiFuWuXieYi;

    private Button btnSubmit;

    /**
     * Opens the page with no id, so getData shows the data-error toast and no request is made.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, InsuranceReceivedDetailActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String insuranceId) {
        Intent intent = new Intent();
        intent.setClass(context, InsuranceReceivedDetailActivity.class);
        // An empty id is not put into the intent, which leaves mInsuranceId null on the receiving
        // side.
        if (!TextUtils.isEmpty(insuranceId)) {
            intent.putExtra(INTENT_TAG_INSURANCE_ID, insuranceId);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_received_detail_layout);
        // The id must be read before setData, because getData checks it before building the
        // request.
        initIntentData();
        initView();
        setData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mInsuranceId = intent.getStringExtra(INTENT_TAG_INSURANCE_ID);
        }
    }

    private void initView() {
        initTitleBar("百万财险", R.id.titlebar);
        TitleHelper.setGreenTitle(this, titlebar);

        // Title bar action that opens the common web page with a fixed title string.
        titlebar.addAction(new TitleBar.ImageAction(R.drawable.icon_insurance_changjianwenti_white) {
            @Override
            public void performAction(View view) {
                InsuranceCommonWebActivity.startActivity(context, "常见问题");
            }
        });

        tvName = findViewById(R.id.tvName);
        tvInsuranceId = findViewById(R.id.tvInsuranceId);
        tvCompany = findViewById(R.id.tvCompany);
        ivPic = findViewById(R.id.ivPic);
        ivInsureState = findViewById(R.id.ivInsureState);
        tvPeopleName = findViewById(R.id.tvPeopleName);
        tvAddress = findViewById(R.id.tvAddress);
        tvContent = findViewById(R.id.tvContent);
        tvDate = findViewById(R.id.tvDate);
        tvTouBaoXuZhi = findViewById(R.id.tvTouBaoXuZhi);
        tvBaoXianTiaoKuan = findViewById(R.id.tvBaoXianTiaoKuan);
        tvPingTaiFuWuXieYi = findViewById(R.id.tvPingTaiFuWuXieYi);
        btnSubmit = findViewById(R.id.btnSubmit);
        tvTouBaoXuZhi.setOnClickListener(onSingleClickListener);
        tvBaoXianTiaoKuan.setOnClickListener(onSingleClickListener);
        tvPingTaiFuWuXieYi.setOnClickListener(onSingleClickListener);
        btnSubmit.setOnClickListener(onSingleClickListener);
    }

    /**
     * One listener serves the three agreement links and the call button; each link opens the
     * common web page with the link's own visible text as the title.
     */
    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.tvTouBaoXuZhi:
                    InsuranceCommonWebActivity.startActivity(context, tvTouBaoXuZhi.getText().toString());
                    break;
                case R.id.tvBaoXianTiaoKuan:
                    InsuranceCommonWebActivity.startActivity(context, tvBaoXianTiaoKuan.getText().toString());
                    break;
                case R.id.tvPingTaiFuWuXieYi:
                    InsuranceCommonWebActivity.startActivity(context, tvPingTaiFuWuXieYi.getText().toString());
                    break;
                case R.id.btnSubmit:
                    // Passes the current tel field, so before the detail has loaded the dialog
                    // gets null.
                    showCallServiceDialog(tel);
                    break;
            }
        }
    };

    private OnDoubleClickListener onDoubleClickListener = new BaseActivity.OnDoubleClickListener() {
        @Override
        public void onMultiClick(View view) {
        }
    };

    private void setData() {
        getData();
    }

    private void getData() {
        if (TextUtils.isEmpty(mInsuranceId)) {
            showToast("数据异常，请重新进入此页");
            return;
        }

        // Request runs on the IO scheduler and its callbacks on the main thread, so
        // initInsuranceViewData can touch views directly.
        HttpUtil
                .request()
                .getReceivedInsuranceDetail(UserHelper.getToken(), UserHelper.getSid(), mInsuranceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<InsuranceReceivedDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<InsuranceReceivedDetailBean> bean) {
                        // A non-zero code or a null data payload leaves the views untouched, with
                        // no message shown.
                        if (bean.code == 0) {
                            if (bean.getData() != null) {
                                initInsuranceViewData(bean.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is cancelled on both the error and the completion path, so it
                        // ends whether or not the request succeeds.
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });

    }

    private void initInsuranceViewData(InsuranceReceivedDetailBean bean) {
        if (bean != null) {
            // Each field starts as a placeholder and is replaced only when the bean's value is
            // non-empty. The "*" in the time placeholders is what parseDate checks to skip date
            // parsing.
            String timeStart = "****-**-**";
            String timeEnd = "****-**-**";
            String timeFormatStart = "****-**-**";
            String timeFormatEnd = "****-**-**";
            String name = "----";
            String source = "----";
            String message = "----";
            String address = "----";
            String user = "----";

            timeFormatStart = TextUtils.isEmpty(bean.getStartTime()) ? timeFormatStart : bean.getStartTime();
            timeFormatEnd = TextUtils.isEmpty(bean.getEndTime()) ? timeFormatEnd : bean.getEndTime();
            name = TextUtils.isEmpty(bean.getInsuranceName()) ? name : bean.getInsuranceName();
            source = TextUtils.isEmpty(bean.getInsuranceNo()) ? source : bean.getInsuranceNo();
            message = TextUtils.isEmpty(bean.getInsuranceMessage()) ? message : bean.getInsuranceMessage();
            user = TextUtils.isEmpty(bean.getUserName()) ? user : bean.getUserName();
            address = TextUtils.isEmpty(bean.getAddress()) ? address : bean.getAddress();
            tel = bean.getClaimsTelephone();
            // Keeps only the part before the first space, so a value holding a date and a time
            // separated by a space shows just its date; a value without a space keeps the
            // "****-**-**" placeholder on screen.
            if (!TextUtils.isEmpty(bean.getStartTime())) {
                String[] split = bean.getStartTime().split(" ");
                if (split.length > 1) {
                    timeStart = split[0];
                }
            }
            if (!TextUtils.isEmpty(bean.getEndTime())) {
                String[] split = bean.getEndTime().split(" ");
                if (split.length > 1) {
                    timeEnd = split[0];
                }
            }

            tvName.setText(name);
            tvInsuranceId.setText("保单号：" + source);
            tvCompany.setText(message);
            tvPeopleName.setText(user);
            tvAddress.setText(address);

            List<String> contents = bean.getGuaranteeProjects();
            // Joins the coverage items with " | " and no trailing separator, e.g. ["A","B","C"]
            // becomes "A | B | C"; a null or empty list leaves tvContent unchanged.
            if (contents != null && contents.size() != 0) {
                String content = "";
                for (int i = 0; i < contents.size(); i++) {
                    if (i == contents.size() - 1) {
                        content = content + contents.get(i);
                    } else {
                        content = content + contents.get(i) + " | ";
                    }
                }
                tvContent.setText(content);
            }

            tvDate.setText(timeStart + "至" + timeEnd);

            // Only the "脱保" result matters here; "--" from placeholders or a parse failure, and
            // any other value, keep the button and icon visible.
            String s = parseDate(timeFormatStart, timeFormatEnd);
            if (s.contains("脱保")) {
                //脱保后隐藏拨号按钮和状态图标
                btnSubmit.setVisibility(View.INVISIBLE);
                ivInsureState.setVisibility(View.INVISIBLE);
            } else {
                btnSubmit.setVisibility(View.VISIBLE);
                ivInsureState.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Returns "--" when either time is still a placeholder or fails to parse with the "yyyy-MM-dd
     * hh:mm" pattern, "脱保" when the current time is later than the end time, and otherwise the
     * "dd" day field formatted from the milliseconds elapsed since the start time.
     */
    private String parseDate(String timeStart, String timeEnd) {
        //格式化传入的数据
        if (timeStart.contains("*") || timeEnd.contains("*")) {
            return "--";
        }
        String value = "--";
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.CHINA);
        try {
            Date startDate = dateFormat1.parse(timeStart);
            Date endDate = dateFormat1.parse(timeEnd);
            long startTime = startDate.getTime();
            long endTime = endDate.getTime();
            long currentTime = System.currentTimeMillis();
            if (currentTime <= endTime) {
                SimpleDateFormat formatter = new SimpleDateFormat("dd", Locale.CHINA);
                String dateString = formatter.format(new Date((currentTime - startTime)));
                value = dateString;
            } else {
                value = "脱保";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * The number is checked only when the user confirms, and dialing starts at once only if
     * CALL_PHONE is already granted; otherwise the permission is requested with request code 0 and
     * onRequestPermissionsResult finishes the call.
     */
    private void showCallServiceDialog(final String tel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否拨打客服电话？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (TextUtils.isEmpty(tel)) {
                    T.showShort(context, "客服电话错误");
                    return;
                }
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                //申请权限
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(InsuranceReceivedDetailActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE}, 0);
                } else {
                    context.startActivity(dialIntent);
                }
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 0 matches the request made from the confirmation dialog.
            case 0:
                boolean flag = true;
                // The loop stops at the first denied result; an empty result array leaves flag
                // true.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        flag = false;
                        break;
                    }
                }
                //如果用户同意了权限申请，就直接拨打电话
                if (flag) {
                    T.showShort(context, "已授权");
                    // Re-reads the tel field rather than the dialog's argument, so it dials the
                    // number from the latest detail response.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                    context.startActivity(dialIntent);
                } else {
                    //如果没同意权限申请，提示用户去应用设置界面手动开启权限
                    T.showShort(context, "请到设置开启电话权限");
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
