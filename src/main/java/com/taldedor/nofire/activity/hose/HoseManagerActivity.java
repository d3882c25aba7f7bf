/*
 * Lists the user's hoses grouped by address in an expandable list, with every group opened, and
 * lets the user add, open or delete hoses. The list is fetched on every resume, so coming back
 * from adding a hose shows fresh data. Each successful fetch builds a new adapter from the
 * response list. A tap on a child row reads the hose id from that adapter's list by group and
 * child position. Deleting goes through a confirmation dialog, then a request, then a fresh fetch
 * on success.
 */
package com.taldedor.nofire.activity.hose;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.MyBandHoseExpenAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.HoseAddressBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HoseManagerActivity extends BaseActivity {

    private ExpandableListView listview;
    private LinearLayout bt_submit;
    private MyBandHoseExpenAdapter expenAdapter;
    /**
     * Last list passed to setUnit, the same reference the current adapter was built from.
     */
    List<HoseAddressBean> addressBeans;
    private LinearLayout ll_empty;


    public static void start(Context context) {
        Intent starter = new Intent(context, HoseManagerActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hose_manager);
        initTitleBar("软管管理", R.id.titlebar);
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume picks up hoses added through AddHoseActivity without needing a
        // result callback.
        getHoseList();
    }

    private void initView() {
        listview = findViewById(R.id.listview);
        bt_submit = findViewById(R.id.bt_submit);
        ll_empty = findViewById(R.id.ll_empty);
        bt_submit.setOnClickListener(v -> {
            AddHoseActivity.startActivity(context);
        });

        listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The positions index the adapter's own address list and each group's hosesList,
                // so they must match the order the adapter displays. Returning false leaves the
                // click not marked as handled.
                HoseCommonSenseActivity.start(context, expenAdapter.addressBeans.get(groupPosition).hosesList.get(childPosition).hoseid);
                return false;
            }
        });

    }

    private void initListener() {

    }

    private void getHoseList() {
        HttpUtil.requestForUser().getHoseList(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<HoseAddressBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseHttpResult<List<HoseAddressBean>> bean) {
                        // A non-zero code or missing data changes nothing, so the rows from the
                        // last successful fetch stay on screen.
                        if (bean.code == 0 && bean.getData() != null) {
                            List<HoseAddressBean> beans = bean.data;
                            // The repeated code and null checks pass whenever this line is
                            // reached, so only the size decides between hiding and showing the
                            // empty view.
                            if (bean.code == 0 && beans != null && beans.size() > 0) {
                                ll_empty.setVisibility(View.GONE);
                                setUnit(beans);
                            } else {
                                ll_empty.setVisibility(View.VISIBLE);
                                // The list is still applied when empty so that rows from a
                                // previous fetch, such as a hose just deleted, are cleared.
                                setUnit(beans);
                            }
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


    private void setUnit(List<HoseAddressBean> bean) {
        addressBeans = bean;
        // A new adapter is built on every fetch rather than updating the old one, which also
        // resets which groups are expanded.
        expenAdapter = new MyBandHoseExpenAdapter(listview, this, bean);
        listview.setAdapter(expenAdapter);
        if (bean != null) {
            // Every group is expanded so each address shows its hoses without a tap; with an empty
            // list the loop runs zero times.
            for (int i = 0; i < bean.size(); i++) {
                listview.expandGroup(i);
            }
        }
    }

    /**
     * Public so code outside this activity can ask for a deletion by hose id; the request is sent
     * only after the user confirms.
     */
    public void showdelDialog(String hoseId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定删除此软管?");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delHoseInfo(hoseId);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    private void delHoseInfo(String hoseId) {
        // The loading indicator is shown here, before subscribing, because onSubscribe below is
        // left empty; onNext, onError and onComplete each hide it again.
        showLoading();
        HttpUtil.requestForUser().delHoseInfo(UserHelper.getToken(), UserHelper.getSid(), hoseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        cancelLoading();
                        if (baseHttpResult.code == 0) {
                            // A successful delete triggers a full refetch, which shows and hides
                            // its own loading indicator and rebuilds the list without the removed
                            // hose.
                            getHoseList();
                            T.showShort(context, "删除成功");
                        } else {
                            // A non-zero code shows the server's own message as the toast.
                            T.showShort(context, baseHttpResult.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        // Stream errors are passed to ErrorHelper together with the context.
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

}
