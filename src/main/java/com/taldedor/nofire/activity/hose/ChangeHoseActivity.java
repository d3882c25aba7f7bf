/*
 * Edits an existing hose's type and install date, starting from a HoseDetailBean passed as an
 * intent extra. The stored install date is shown at once. The stored type is pre-selected once the
 * type list arrives from the server. Submitting sends changeHoseInfo with the hose id from the
 * bean. Address and location rows are bound but have no listeners. A response with code 0 closes
 * the screen.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.SeleteHoseTypeAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.hose.HoseDetailBean;
import com.taldedor.nofire.bean.hose.HoseTypeBean;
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

public class ChangeHoseActivity extends BaseActivity {
    /**
     * Extra key under which startActivity puts the bean and onCreate reads it back.
     */
    public static final String KEY_BEAN = "hoseDetailBean";
    TextView tvTimeInstall;
    RecyclerView recycleSeleteType;

    LinearLayout llAddress;
    Button btSubmit;
    LinearLayout llLocation;

    private SeleteHoseTypeAdapter seleteHoseTypeAdapter;
    /**
     * Must be present in the intent. Both initView and bindHose read its fields without a null
     * check.
     */
    private HoseDetailBean hoseDetailBean;

    /**
     * The only shown way to pass the bean, so callers should start this screen through it.
     */
    public static void startActivity(Context context, HoseDetailBean bean) {
        Intent intent = new Intent(context, ChangeHoseActivity.class);
        intent.putExtra(KEY_BEAN, bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_hose);
        // The bean is read before initView because initView writes its install time into
        // tvTimeInstall.
        hoseDetailBean = (HoseDetailBean) getIntent().getSerializableExtra(KEY_BEAN);
        initView();
        initListener();
        // Runs after initView so the adapter exists when the type list arrives.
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

    }

    private void initView() {
        recycleSeleteType = (RecyclerView) findViewById(R.id.recycle_selete_type);
        tvTimeInstall = (TextView) findViewById(R.id.tv_time_install);
        llAddress = (LinearLayout) findViewById(R.id.ll_address);
        llLocation = (LinearLayout) findViewById(R.id.ll_location);
        btSubmit = (Button) findViewById(R.id.bt_submit);
        initTitleBar("软管设置", R.id.titlebar);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recycleSeleteType.setLayoutManager(manager);
        seleteHoseTypeAdapter = new SeleteHoseTypeAdapter(context, new ArrayList<HoseTypeBean>(), R.layout.item_hose_type);
        recycleSeleteType.setAdapter(seleteHoseTypeAdapter);
        // Keeps the part before the first space and turns slashes into dashes, matching the
        // picker's output. For example, "2021/3/5 10:00:00" becomes "2021-3-5". The installtime
        // value must not be null.
        tvTimeInstall.setText(hoseDetailBean.installtime.split(" ")[0].replace("/", "-"));

    }

    /**
     * Only type and time are validated here. The hose id comes from the bean and the user cannot
     * change it.
     */
    private void bindHose() {
        String installTime = tvTimeInstall.getText().toString().trim();
        String seletedHoseTypeId = seleteHoseTypeAdapter.getSeletedHoseTypeId();
        if (TextUtils.isEmpty(seletedHoseTypeId)) {
            CommonUtils.showToastShort(this, "请选择软管类型");
            return;
        }
        if (TextUtils.isEmpty(installTime)) {
            CommonUtils.showToastShort(this, "请选择安装时间");
            return;
        }
        // The arguments go in the order token, sid, type id, install time, hose id. The response
        // is read only for its code.
        HttpUtil.requestForUser().changeHoseInfo(UserHelper.getToken(), UserHelper.getSid(), seletedHoseTypeId, installTime,hoseDetailBean.hoseid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading();
            }

            @Override
            public void onNext(BaseHttpResult httpResult) {
                // Any nonzero code shows a fixed failure text rather than the server msg.
                if (httpResult.code == 0) {
                    finish();
                    T.showShort(context, "处理成功");
                } else {
                    T.showShort(context, "处理失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error the loading indicator is cancelled but no message is shown.
                cancelLoading();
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
                if (baseHttpResult.code == 0 && baseHttpResult.getData() != null) {
                    // pre-select the hose type currently stored for this hose
                    for (int i = 0; i < baseHttpResult.getData().size(); i++) {
                        // A null stored type id leaves every item unselected. Every item whose id
                        // matches is flagged, so duplicate ids would all be flagged.
                        if (hoseDetailBean.hosestypeid != null) {
                            if (hoseDetailBean.hosestypeid.equals(baseHttpResult.getData().get(i).hosestypeid)) {
                                baseHttpResult.getData().get(i).isSeleted = true;
                            }
                        }
                    }
                    // The flags are set before the list is handed to the adapter, so the adapter
                    // receives the items already marked.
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
     * Same date picker setup as when adding a hose. The picker opens on the current date, not on
     * the stored install date already shown in tvTimeInstall.
     */
    public void onYearMonthDayPicker(View view) {
        Integer[] currentDayByArray = DateUtils.getCurrentDayByArray();
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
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
                // Overwrites the date that initView derived from the bean.
                tvTimeInstall.setText(String.format("%s-%s-%s", year, month, day));
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // The title combines the moved wheel with the other two current selections, as on
                // the add screen.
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
