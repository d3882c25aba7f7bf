/*
 * Shows the details of one unclaimed insurance product and collects the application. onCreate
 * wires the views and calls getDetail, which loads the picture, text and guarantee projects,
 * showing only the first three. The user requests an SMS code for the policyholder phone, picks an
 * address in a dialog (which stores addressId), then submits. submit only validates input and
 * opens InsuranceReceivedDialogFragment with every value. The fields projects and addressId are
 * shared between these steps.
 */
package com.taldedor.nofire.activity.insurance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.InsuranceUnReceivedDetailListAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.InsuranceDetailBean;
import com.taldedor.nofire.fragment.AddressDialogFragment;
import com.taldedor.nofire.fragment.InsuranceReceivedDialogFragment;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.ImageHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.MD5Util;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 未领取保险详情：保险介绍、保障内容（前三项，更多进入列表页），填写投保人/被保人信息后确认投保
 * （InsuranceReceivedDialogFragment 提交，成功后关闭本页）。
 */
public class InsuranceUnReceivedDetailActivity extends BaseActivity {

    private static final String INSURANCE_ID = "InsuranceId";
    /**
     * The detail page shows at most this many projects; tvMore opens the full list.
     */
    private static final int SHOW_PROJECT_COUNT = 3;

    private String insuranceId;
    private String addressId;
    private ImageView ivPic;
    private TextView tvContent, tvAddress;
    private EditText etTbName, etTbCardId, etTbPhone, etCode, etBbName, etBbCardId, etBbPhone;
    private InsuranceUnReceivedDetailListAdapter adapter;
    /**
     * Holds the full project list from the server. The adapter only holds a copy of the first
     * SHOW_PROJECT_COUNT items.
     */
    private ArrayList<InsuranceDetailBean.GuaranteeProjectsBean> projects = new ArrayList<>();

    public static void startActivity(Context context, String insuranceId) {
        Intent intent = new Intent(context, InsuranceUnReceivedDetailActivity.class);
        intent.putExtra(INSURANCE_ID, insuranceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_unreceived_detail_layout);
        insuranceId = getIntent().getStringExtra(INSURANCE_ID);
        initTitleBar("保险详情", R.id.titlebar);
        ivPic = findViewById(R.id.ivPic);
        tvContent = findViewById(R.id.tvContent);
        tvAddress = findViewById(R.id.tvAddress);
        etTbName = findViewById(R.id.etTbName);
        etTbCardId = findViewById(R.id.etTbCardId);
        etTbPhone = findViewById(R.id.etTbPhone);
        etCode = findViewById(R.id.etCode);
        etBbName = findViewById(R.id.etBbName);
        etBbCardId = findViewById(R.id.etBbCardId);
        etBbPhone = findViewById(R.id.etBbPhone);
        RecyclerView rvProject = findViewById(R.id.rvProject);
        rvProject.setLayoutManager(new LinearLayoutManager(this));
        rvProject.setNestedScrollingEnabled(false);
        adapter = new InsuranceUnReceivedDetailListAdapter(this, new ArrayList<InsuranceDetailBean.GuaranteeProjectsBean>(), R.layout.item_insurance_unreceived_detail_list_content);
        rvProject.setAdapter(adapter);
        findViewById(R.id.tvMore).setOnClickListener(onSingleClickListener);
        findViewById(R.id.tvGetCode).setOnClickListener(onSingleClickListener);
        findViewById(R.id.btnSubmit).setOnClickListener(onSingleClickListener);
        tvAddress.setOnClickListener(onSingleClickListener);
        // Called last because its callback writes to the views found above.
        getDetail();
    }

    private void getDetail() {
        // Without an id no request is made; the user only sees a toast.
        if (TextUtils.isEmpty(insuranceId)) {
            showToast("保险信息错误");
            return;
        }
        showLoading();
        // The request runs on the io scheduler and its callbacks run on the main thread, where the
        // views are updated.
        HttpUtil.request().getUnReceivedInsuranceDetail(UserHelper.getToken(), UserHelper.getSid(), insuranceId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<InsuranceDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<InsuranceDetailBean> result) {
                        cancelLoading();
                        InsuranceDetailBean bean = result.getData();
                        // With no data only a toast is shown, and whatever the views already held
                        // stays.
                        if (bean == null) {
                            showToast("暂无数据");
                            return;
                        }
                        ImageHelper.setImage(context, ivPic, bean.getInsurancePic());
                        // An empty or null message shows "----".
                        tvContent.setText(TextUtils.isEmpty(bean.getInsuranceMessage()) ? "----" : bean.getInsuranceMessage());
                        projects.clear();
                        if (bean.getGuaranteeProjectList() != null) {
                            projects.addAll(bean.getGuaranteeProjectList());
                        }
                        adapter.clear();
                        // Math.min caps the count: 5 projects show the first 3, 2 show both, 0
                        // show none. The subList is copied so the adapter does not share storage
                        // with projects.
                        adapter.addAll(new ArrayList<>(projects.subList(0, Math.min(SHOW_PROJECT_COUNT, projects.size()))));
                        adapter.notifyDataSetChanged();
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

    private void sendCode() {
        // The code is sent to the policyholder phone, the same field submit later reads.
        String phone = etTbPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            T.showShort(context, "请输入投保人手机号");
            return;
        }
        showLoading();
        // The last argument is MD5Util.get16 over the phone number followed by a fixed suffix.
        HttpUtil.request().PhoneCheckNum(UserHelper.getToken(), UserHelper.getSid(), phone, 5, MD5Util.get16(phone + "YOUR_SIGN_SALT"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult result) {
                        cancelLoading();
                        // Reports success only when code is 0 and data is Boolean TRUE; any other
                        // reply shows the server's msg.
                        T.showShort(context, result.code == 0 && Boolean.TRUE.equals(result.data) ? "发送成功" : result.msg);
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

    /**
     * Checks in a fixed order: policyholder fields, code, insured fields, address. Only the first
     * failing check shows its toast.
     */
    private void submit() {
        String tbName = etTbName.getText().toString().trim();
        String tbCardId = etTbCardId.getText().toString().trim();
        String tbPhone = etTbPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String bbName = etBbName.getText().toString().trim();
        String bbCardId = etBbCardId.getText().toString().trim();
        String bbPhone = etBbPhone.getText().toString().trim();
        if (TextUtils.isEmpty(tbName) || TextUtils.isEmpty(tbCardId) || TextUtils.isEmpty(tbPhone)) {
            T.showShort(context, "请填写投保人信息");
        } else if (TextUtils.isEmpty(code)) {
            T.showShort(context, "请输入验证码");
        } else if (TextUtils.isEmpty(bbName) || TextUtils.isEmpty(bbCardId) || TextUtils.isEmpty(bbPhone)) {
            T.showShort(context, "请填写被保人信息");
        } else if (TextUtils.isEmpty(addressId)) {
            T.showShort(context, "请选择投保地址");
        } else {
            // The arguments are positional: the address text comes before bbPhone and addressId is
            // last, so this order must match newInstance's parameters.
            InsuranceReceivedDialogFragment.newInstance(insuranceId, tbName, tbCardId, tbPhone, code, bbName, bbCardId,
                    tvAddress.getText().toString(), bbPhone, addressId).show(getSupportFragmentManager(), "InsuranceReceivedDialog");
        }
    }

    private void selectAddress() {
        AddressDialogFragment fragment = AddressDialogFragment.newInstance(new AddressDialogFragment.SeleteAddress() {
            @Override
            public void seleted(AddressBean item) {
                // Stores both the id that submit checks and the area text that submit passes on as
                // the address.
                addressId = item.getAddress_id();
                tvAddress.setText(item.getAddress_area());
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(fragment, getClass().getSimpleName());
        // commitAllowingStateLoss lets the dialog open even after the activity state is saved, but
        // such a transaction is not restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * One listener serves all four clickable views and dispatches on the view id.
     */
    private BaseActivity.OnSingleClickListener onSingleClickListener = new BaseActivity.OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.tvMore:
                    // Passes the full projects list, not only the three shown here.
                    InsuranceUnReceivedDetailListDetailActivity.startActivity(context, projects);
                    break;
                case R.id.tvGetCode:
                    sendCode();
                    break;
                case R.id.tvAddress:
                    selectAddress();
                    break;
                case R.id.btnSubmit:
                    submit();
                    break;
            }
        }
    };
}
