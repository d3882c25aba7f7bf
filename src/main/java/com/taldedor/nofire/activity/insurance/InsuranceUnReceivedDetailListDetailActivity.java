/*
 * Shows the full list of coverage items of an unreceived order, handed over in the launching
 * intent as a parcelable list, in a vertical RecyclerView. onCreate reads the list, builds the
 * recycler with an empty adapter and then fills it, or shows an empty layout when nothing was
 * passed. A call-service dialog and its permission callback read the service number from
 * UserHelper each time they run instead of keeping it in a field.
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
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.InsuranceUnReceivedDetailListDetailAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.bean.InsuranceDetailBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.util.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 未接收订单 保障内容 更多
 */
public class InsuranceUnReceivedDetailListDetailActivity extends BaseActivity {

    /**
     * Extra key shared by startActivity(Context, ArrayList) and initIntentData.
     */
    private static final String INTENT_TAG_LIST_DATA = "ListData";

    /**
     * Null when the list was missing or empty at launch, because startActivity then adds no extra.
     */
    private ArrayList<InsuranceDetailBean.GuaranteeProjectsBean> listData;

    private RecyclerView lvContent;

    private LinearLayout llEmpty;

    private InsuranceUnReceivedDetailListDetailAdapter adapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, InsuranceUnReceivedDetailListDetailActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, ArrayList<InsuranceDetailBean.GuaranteeProjectsBean> listData) {
        Intent intent = new Intent();
        intent.setClass(context, InsuranceUnReceivedDetailListDetailActivity.class);
        // Only a non-empty list is put into the intent; otherwise the extra is absent and the page
        // opens on its empty layout.
        if (listData != null && !listData.isEmpty()) {
            intent.putParcelableArrayListExtra(INTENT_TAG_LIST_DATA, listData);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_unreceived_detail_list_detail_layout);
        initIntentData();
        initView();
        setData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            listData = intent.getParcelableArrayListExtra(INTENT_TAG_LIST_DATA);
        }
    }

    private void initView() {
        initTitleBar("保障详情", R.id.titlebar);

        lvContent = findViewById(R.id.lvContent);
        llEmpty = findViewById(R.id.ll_empty);
        // The recycler must be set up before notifyAdapter, which skips filling when the adapter
        // is still null.
        initRecycler();
        notifyAdapter(listData);
    }

    private void initRecycler() {
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        lvContent.setLayoutManager(mLayoutManager);
        //创建并设置Adapter
        adapter = new InsuranceUnReceivedDetailListDetailAdapter(context,
                new ArrayList<InsuranceDetailBean.GuaranteeProjectsBean>(), R.layout.item_insurance_unreceived_detail_list_detail_content);
        lvContent.setAdapter(adapter);

    }

    private void notifyAdapter(List<InsuranceDetailBean.GuaranteeProjectsBean> listData) {
        // A null or empty list shows the empty layout and hides the recycler; a non-empty one does
        // the opposite and replaces the adapter's items with the list.
        if (listData == null || listData.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            lvContent.setVisibility(View.GONE);
        } else {
            if (adapter != null) {
                llEmpty.setVisibility(View.GONE);
                lvContent.setVisibility(View.VISIBLE);
                adapter.clear();
                adapter.addAll(listData);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            switch (view.getId()) {
            }
        }
    };

    private OnDoubleClickListener onDoubleClickListener = new BaseActivity.OnDoubleClickListener() {
        @Override
        public void onMultiClick(View view) {
        }
    };

    private void setData() {

    }

    /**
     * Asks before dialing the service number from UserHelper; an empty number shows an error
     * toast, a granted CALL_PHONE permission opens the dialer, and otherwise the permission is
     * requested with request code 0 for onRequestPermissionsResult to finish.
     */
    private void showCallServiceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否拨打客服电话？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (TextUtils.isEmpty(UserHelper.getTel())) {
                    T.showShort(context, "客服电话错误");
                    return;
                }
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + UserHelper.getTel()));
                //申请权限
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(InsuranceUnReceivedDetailListDetailActivity.this,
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
            // Code 0 matches the request made by showCallServiceDialog.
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
                    // The number is read from UserHelper again here, so it is whatever value
                    // UserHelper holds when the permission result arrives.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + UserHelper.getTel()));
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
