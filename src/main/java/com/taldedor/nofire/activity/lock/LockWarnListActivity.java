/*
 * Shows a lock's alarm records from the device passed in the "device" extra, and reloads them on a
 * swipe-down refresh. The server returns a list of groups, and each group's entries are added one
 * after another into one list for the adapter. The refresh spinner is turned off when the request
 * completes or fails.
 */
package com.taldedor.nofire.activity.lock;

import android.os.Bundle;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.lock.WarnListAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.lock.LockWarnListBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 告警记录
 */
public class LockWarnListActivity extends BaseActivity {

    private LockWarnListActivity activity;
    private ListView lvWarnList;
    private SwipeRefreshLayout sw;
    private WarnListAdapter adapter;
    /**
     * Flat list shared with the adapter. It is cleared only when a non-empty result arrives, so an
     * empty reply keeps the rows already shown.
     */
    private List<LockWarnListBean.WarnInfo> warnInfoList=new ArrayList<>();
    private DeviceListBean device;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_warn_list);
        activity=this;
        initTitleBar("告警记录",R.id.titlebar);
        lvWarnList=(ListView)findViewById(R.id.lv_warn_list);
        sw=(SwipeRefreshLayout)findViewById(R.id.sw);

        // Both the lock id and the device id for the request come from this object.
        device= (DeviceListBean) getIntent().getSerializableExtra("device");

        adapter=new WarnListAdapter(activity,warnInfoList);
        lvWarnList.setAdapter(adapter);

        getWarnList();

        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getWarnList();
            }
        });

    }

    private void getWarnList() {
        Observable<BaseHttpResult<List<LockWarnListBean>>> observable=
                HttpUtil.requestForHt().getLockWarnList(UserHelper.getToken(),UserHelper.getSid(),device.getLockerID(),device.getDevice_id());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<LockWarnListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<LockWarnListBean>> value) {
                        if (value.code==0){
                            // An empty or null result shows a "no data" toast and leaves the list
                            // as it was.
                            if (value.getData()!=null&&value.getData().size()>0){
                                warnInfoList.clear();
                                // Groups that are null or empty are skipped. For example, groups
                                // holding 2, 0 and 3 entries give 5 rows, in server order.
                                for (LockWarnListBean bean:value.getData()){
                                    if (bean.getList()!=null&&bean.getList().size()>0){
                                        warnInfoList.addAll(bean.getList());
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }else {
                                CommonUtils.showToastShort(activity,"暂无数据");
                            }
                        }else {
                            CommonUtils.showToastShort(activity,""+value.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner is stopped in onError and onComplete, not in onNext. This
                        // covers both ending paths of the single request.
                        if (sw.isRefreshing()){
                            sw.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (sw.isRefreshing()){
                            sw.setRefreshing(false);
                        }
                    }
                });
    }
}
