/*
 * Lets the user register a new hose by choosing its type, install date, address and install
 * location, then submitting them to the server. The type list is fetched on create and shown in a
 * horizontal list whose adapter tracks the selection. The date picker writes into tvTimeInstall,
 * and the two dialogs write addressId and hoseAddresId. bindHose reads all four values, validates
 * them, and sends the bind request. On success it opens HoseCommonSenseActivity with the returned
 * hose id and closes. Both requests run on the io scheduler, return on the main thread, and show
 * the loading indicator while pending.
 */
package com.taldedor.nofire.activity.hose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.SeleteHoseTypeAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.hose.HoseIdBean;
import com.taldedor.nofire.bean.hose.HoseLocationBean;
import com.taldedor.nofire.bean.hose.HoseTypeBean;
import com.taldedor.nofire.fragment.AddressDialogFragment;
import com.taldedor.nofire.fragment.HoseInstallLocationDialogFragment;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.CommonUtils;
import com.taldedor.nofire.util.DateUtils;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on BaseActivity for context, initTitleBar, showLoading and cancelLoading.
 */
public class AddHoseActivity extends BaseActivity {
    /**
     * View fields are bound in initView and stay null until onCreate has run it.
     */
    TextView tvTimeInstall;
    RecyclerView recycleSeleteType;

    LinearLayout llAddress;
    Button btSubmit;
    TextView tvSeleteAddress;
    TextView tvLocation;
    LinearLayout llLocation;

    private SeleteHoseTypeAdapter seleteHoseTypeAdapter;
    /**
     * Set only by the address dialog callback. It stays null until then, and bindHose treats null
     * as not chosen.
     */
    private String addressId;
    /**
     * Set only by the install location dialog callback, with the same null-until-chosen rule as
     * addressId.
     */
    private String hoseAddresId;
    /**
     * Receives the hose id from a successful bind, which is passed on to the next screen.
     */
    private String hoseId;
    /**
     * Sends no extras, so every selection starts empty.
     */
    public static void startActivity(Context context){
        Intent intent=new Intent(context,AddHoseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hose);
        // initView must run first because initListener attaches to the views it binds.
        // getHoseTypeList must run after the adapter exists, since its result is written into that
        // adapter.
        initView();
        initListener();
        getHoseTypeList();
    }

    private void initListener() {
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindHose();
            }
        });
        tvTimeInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYearMonthDayPicker(tvTimeInstall);
            }
        });
        tvSeleteAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback sets both the id and the label, so what the user sees matches what
                // bindHose submits.
                AddressDialogFragment addressDialogFragment = AddressDialogFragment.newInstance(new AddressDialogFragment.SeleteAddress() {
                    @Override
                    public void seleted(AddressBean item) {
                        addressId = item.getAddress_id();
                        tvSeleteAddress.setText(item.getAddress_area());
                    }
                });
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // Both dialogs are added under the same tag, the simple name of this activity.
                transaction.add(addressDialogFragment, getClass().getSimpleName());
                // commitAllowingStateLoss does not throw if the activity state was already saved,
                // though the dialog may then not be restored.
                transaction.commitAllowingStateLoss();
            }
        });
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Despite its variable name, this holds the install location dialog, which fills
                // hoseAddresId and tvLocation.
                HoseInstallLocationDialogFragment addressDialogFragment = HoseInstallLocationDialogFragment.newInstance(new HoseInstallLocationDialogFragment.SeleteAddress() {
                    @Override
                    public void seleted(HoseLocationBean item) {
                        hoseAddresId = item.hoseaddressid;
                        tvLocation.setText(item.hoseaddressname);
                    }
                });
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(addressDialogFragment, getClass().getSimpleName());
                transaction.commitAllowingStateLoss();
            }
        });
    }

    private void initView() {
        recycleSeleteType = (RecyclerView) findViewById(R.id.recycle_selete_type);
        tvTimeInstall = (TextView) findViewById(R.id.tv_time_install);
        tvSeleteAddress = (TextView) findViewById(R.id.tv_selete_address);
        llAddress = (LinearLayout) findViewById(R.id.ll_address);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        llLocation = (LinearLayout) findViewById(R.id.ll_location);
        btSubmit = (Button) findViewById(R.id.bt_submit);
        initTitleBar("软管设置", R.id.titlebar);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal orientation lays the hose type items out side by side.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recycleSeleteType.setLayoutManager(manager);
        // The adapter starts with an empty list and is filled when getHoseTypeList succeeds.
        seleteHoseTypeAdapter = new SeleteHoseTypeAdapter(context, new ArrayList<HoseTypeBean>(), R.layout.item_hose_type);
        recycleSeleteType.setAdapter(seleteHoseTypeAdapter);
    }

    private void bindHose() {
        // Trimming makes a whitespace-only label count as empty.
        String installTime = tvTimeInstall.getText().toString().trim();
        String seletedHoseTypeId = seleteHoseTypeAdapter.getSeletedHoseTypeId();
        // The checks run in the order type, time, address, location. Only the first missing value
        // gets a toast, and nothing is sent.
        if (TextUtils.isEmpty(seletedHoseTypeId)) {
            CommonUtils.showToastShort(this, "请选择软管类型");
            return;
        }
        if (TextUtils.isEmpty(installTime)) {
            CommonUtils.showToastShort(this, "请选择安装时间");
            return;
        }
        if (TextUtils.isEmpty(addressId)) {
            CommonUtils.showToastShort(this, "请选择地址");
            return;
        }
        if (TextUtils.isEmpty(hoseAddresId)) {
            CommonUtils.showToastShort(this, "请选择安装位置");
            return;
        }
        // The arguments go in the order token, sid, address id, type id, location id, install
        // time. The call runs on the io scheduler and delivers to the main thread, so the UI can
        // be touched in the callbacks.
        HttpUtil.requestForUser().bindHose(UserHelper.getToken(), UserHelper.getSid(), addressId,seletedHoseTypeId, hoseAddresId,installTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult<HoseIdBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading();
            }

            @Override
            public void onNext(BaseHttpResult<HoseIdBean> httpResult) {
                cancelLoading();
                // Success needs both code 0 and non-null data. A code 0 with null data falls into
                // the else branch and shows the server msg.
                if (httpResult.code==0 &&httpResult.getData()!=null){
                    hoseId = httpResult.getData().hoseid;
                    HoseCommonSenseActivity.start(context,hoseId);
                    // The screen is closed after starting the next screen, so going back skips
                    // this form.
                    finish();
                    T.showShort(context,"处理成功");
                }else {
                    T.showShort(context, httpResult.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                // A transport or parsing failure shows the exception message instead of a server
                // msg.
                T.showShort(context, e.getMessage());
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

    private void getHoseTypeList() {
        HttpUtil.requestForUser().getHoseTypeList(UserHelper.getToken(), UserHelper.getSid()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult<List<HoseTypeBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading();
            }

            @Override
            public void onNext(BaseHttpResult<List<HoseTypeBean>> baseHttpResult) {
                // A nonzero code or null data leaves the list unchanged and shows nothing.
                if (baseHttpResult.code==0 &&baseHttpResult.getData()!=null){
                    // Clearing before addAll replaces the list rather than appending to it.
                    seleteHoseTypeAdapter.clear();
                    seleteHoseTypeAdapter.addAll(baseHttpResult.getData());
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
     * Opens a year-month-day wheel dialog. Confirming writes the date into tvTimeInstall. The view
     * argument is not read.
     */
    public void onYearMonthDayPicker(View view) {
        // The three array elements fill the year, month and day wheels as the initial selection.
        Integer[] currentDayByArray = DateUtils.getCurrentDayByArray();
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        // The wheels are limited to dates between the start and end set here.
        picker.setRangeEnd(2111, 1, 11);
        picker.setRangeStart(2000, 10, 1);
        picker.setSelectedItem(currentDayByArray[0], currentDayByArray[1], currentDayByArray[2]);
        picker.setResetWhileWheel(false);
        picker.setSubmitTextColor(getResources().getColor(R.color.light_blue));
        picker.setCancelTextColor(getResources().getColor(R.color.light_blue));
        picker.setTextColor(getResources().getColor(R.color.light_blue));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picker strings are joined with dashes. For example, year "2021", month "3"
                // and day "5" give "2021-3-5".
                tvTimeInstall.setText(String.format("%s-%s-%s", year, month, day));
            }
        });
        // While the wheels turn, the title shows the wheel just moved plus the current values of
        // the other two. For example, moving the year to "2022" with month "3" and day "5" gives
        // "2022-3-5".
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }
}
