/*
 * Shows one smart lock's detail screen: it reads the device passed in the "bean" extra and
 * requests the lock's detail and its open-lock records, both as RxJava calls whose results are
 * handled on the main thread. The detail result decides whether the screen shows the online or the
 * offline look, whether the user-management and temporary-password rows can be tapped, and whether
 * the unread-alarm badge shows. The open records fill a list that reloads on every resume. The
 * detail result is also kept in a field, so the edit, user-list and temporary-password screens can
 * be given it, or its lock id, when the user opens them.
 */
package com.taldedor.nofire.activity.lock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.lock.OpenLockListAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.base.LoadingView;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.lock.LockDetailBean;
import com.taldedor.nofire.bean.lock.OpenLockListBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.CommonUtils;
import com.taldedor.nofire.widget.TitleBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能门锁详情
 */
public class LockDetailActivity extends BaseActivity {
    /**
     * Set in onCreate and used as the Context for intents, the list adapter and toasts. Because it
     * is static, a later instance overwrites it.
     */
    public static LockDetailActivity activity;
    ImageView imageLock;
    TextView tvPower;
    TextView tvStatus;
    ImageView imageUser;
    TextView tvUser;
    RelativeLayout rlUserManage;
    ImageView imagePass;
    TextView tvPass;
    RelativeLayout rlTemporaryPass;
    RelativeLayout rlWarnList;
    TextView tvWarnUnread;
    ListView lvOpenLockList;
    /**
     * Null until the detail request returns code 0. The title-bar edit action and the rows that
     * pass it on use whatever value it holds at tap time.
     */
    private LockDetailBean lockDetailBean;
    private DeviceListBean device;

    private OpenLockListAdapter adapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so the adapter
     * must be notified after each change.
     */
    private List<OpenLockListBean> openLockList=new ArrayList<>();
    /**
     * Never changed in the shown code, so every open-record load requests page 1 and replaces the
     * list rather than appending to it.
     */
    private int page=1;
    private String size="50";
    LoadingView dialog;
    /**
     * Holds only the detail request's subscription, so onDestroy can stop its callbacks from
     * reaching a destroyed screen.
     */
    private Disposable detailDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_detail);
        initTitleBar("智能门锁",R.id.titlebar);
        activity=this;
        imageLock = (ImageView) findViewById(R.id.image_lock);
        tvPower = (TextView) findViewById(R.id.tv_power);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        imageUser = (ImageView) findViewById(R.id.image1);
        tvUser = (TextView) findViewById(R.id.tv1);
        rlUserManage = (RelativeLayout) findViewById(R.id.rl_user_manage);
        imagePass = (ImageView) findViewById(R.id.image2);
        tvPass = (TextView) findViewById(R.id.tv2);
        rlTemporaryPass = (RelativeLayout) findViewById(R.id.rl_temporary_pass);
        rlWarnList = (RelativeLayout) findViewById(R.id.rl_warn_list);
        tvWarnUnread = (TextView) findViewById(R.id.tv_warn_unread);
        lvOpenLockList = (ListView) findViewById(R.id.lv_open_lock_list);

        // Registering a click listener makes a view clickable, so the two rows are switched back
        // to non-clickable after it. They stay locked until setViewData sees the lock online.
        rlUserManage.setOnClickListener(this);
        rlTemporaryPass.setOnClickListener(this);
        rlWarnList.setOnClickListener(this);
        rlUserManage.setClickable(false);
        rlTemporaryPass.setClickable(false);

        // Every request in this screen reads the lock id and device id from this object, so the
        // screen needs a "bean" extra holding a DeviceListBean.
        device= (DeviceListBean) getIntent().getSerializableExtra("bean");
        titlebar.addAction(new TitleBar.ImageAction(R.mipmap.btn_lock_edit) {
            @Override
            public void performAction(View view) {
                Intent intent=new Intent(activity, EditLockActivity.class);
                intent.putExtra("bean",lockDetailBean);
                intent.putExtra("device",device);
                startActivity(intent);
            }
        });

        adapter=new OpenLockListAdapter(activity,openLockList);
        lvOpenLockList.setAdapter(adapter);


        // On first start this load and the one in onResume both run. Each one clears the list
        // before it adds, so whichever result comes last fills the list, with no duplicates.
        getDetail();
        getOpenLockList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the open records each time the screen comes back to the front, so records made
        // while another screen was open appear.
        getOpenLockList();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){

            case R.id.rl_user_manage:
                Intent intent=new Intent(activity, LockUserListActivity.class);
                intent.putExtra("bean",lockDetailBean);
                startActivity(intent);
                break;
            case R.id.rl_temporary_pass:
                Intent intent1=new Intent(activity, TemporaryPassActivity.class);
                // Only the lock id is passed, read from the detail result, so this row depends on
                // the detail having loaded. setViewData makes the row clickable only after that.
                intent1.putExtra("lockId",lockDetailBean.getLockerID());
                startActivity(intent1);
                break;
            case R.id.rl_warn_list:
                Intent intent2=new Intent(activity, LockWarnListActivity.class);
                intent2.putExtra("device",device);
                startActivity(intent2);

                // Hides the badge as soon as the alarm list is opened, without waiting for a new
                // detail result.
                tvWarnUnread.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void getDetail() {
        Observable<BaseHttpResult<LockDetailBean>> us = HttpUtil.requestForHt().getLockDetail(UserHelper.getToken(), UserHelper.getSid(), device.getLockerID(), device.getDevice_id());
        us.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<LockDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        detailDisposable = d;

                    }

                    @Override
                    public void onNext(BaseHttpResult<LockDetailBean> value) {
                        Log.e("结果",""+value.code);
                        // Code 0 is the only success case. Any other code shows the server message
                        // and closes the screen, because the rest of the screen needs the detail.
                        if (value.code==0){
                            lockDetailBean=value.getData();
                            setViewData(value.getData());
                        }else {
                            CommonUtils.showToastShort(activity, value.getMsg() + "");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Skips the dialog if the screen is already closing, since a dialog cannot
                        // be shown for a finishing activity.
                        if (isFinishing())
                            return;
                        showWarnDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Both buttons dismiss the dialog and finish, so a failed detail request always ends with this
     * screen closed.
     */
    private void showWarnDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("四小时后可操作或在锁端按*1#手动联网后操作");
        builder.setTitle("提示");
        builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        builder.create().show();
    }

    private void setViewData(LockDetailBean value) {
        tvPower.setText("电量" + value.getPower() + "%");
        // Only a status of exactly "1" counts as online. Any other value, such as "0" or "2",
        // takes the offline branch with grey styling and non-clickable rows.
        if (value.getStatus().equals("1")) {
            imageLock.setBackgroundResource(R.drawable.bg_lock_online);
            tvStatus.setText("安全守护中");
            tvPower.setTextColor(getResources().getColor(R.color.color_34aea6));
            tvStatus.setTextColor(getResources().getColor(R.color.color_34aea6));

            imageUser.setBackgroundResource(R.drawable.bg_user_manage);
            tvUser.setTextColor(getResources().getColor(R.color.txt_666));
            imagePass.setBackgroundResource(R.drawable.bg_temporary_pass);
            tvPass.setTextColor(getResources().getColor(R.color.txt_666));

            rlUserManage.setClickable(true);
            rlTemporaryPass.setClickable(true);
        } else {
            imageLock.setBackgroundResource(R.drawable.bg_lock_offline);
            tvStatus.setText("离线");
            tvPower.setTextColor(getResources().getColor(R.color.color_d7d7d7));
            tvStatus.setTextColor(getResources().getColor(R.color.color_d7d7d7));

            imageUser.setBackgroundResource(R.drawable.bg_user_manage_gray);
            tvUser.setTextColor(getResources().getColor(R.color.color_d7d7d7));
            imagePass.setBackgroundResource(R.drawable.bg_temporary_pass_gray);
            tvPass.setTextColor(getResources().getColor(R.color.color_d7d7d7));

            rlUserManage.setClickable(false);
            rlTemporaryPass.setClickable(false);
        }

        // The badge shows for any count other than empty or "0". For example, "3" shows it, while
        // "" and "0" hide it.
        if (!TextUtils.isEmpty(value.getUnReadAlarmNum()) && !value.getUnReadAlarmNum().equals("0")){
            tvWarnUnread.setVisibility(View.VISIBLE);
        }else {
            tvWarnUnread.setVisibility(View.INVISIBLE);
        }


    }

    private void getOpenLockList(){
        Observable<BaseHttpResult<List<OpenLockListBean>>> observable=HttpUtil.requestForHt().getLockOpenList(UserHelper.getToken(),UserHelper.getSid(),device.getLockerID(),  page + "", size);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<OpenLockListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<OpenLockListBean>> value) {
                        // A non-zero code or a network error leaves the current list unchanged and
                        // shows nothing to the user.
                        if (value.code==0){
                            if (page==1){
                                openLockList.clear();
                            }
                            openLockList.addAll(value.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when a result comes back with request code 101 and result code
        // 100. Every other pair is ignored.
        if (requestCode==101&&resultCode==100){
            finish();
        }
    }

    @Override
    public void showLoading() {
        // Does nothing while finishing, so no dialog is attached to a window that is going away.
        if (isFinishing())
            return;
        // One LoadingView is created lazily and reused. It cannot be cancelled by the user, so it
        // stays until cancelLoading runs.
        if (dialog==null) {
            dialog = new LoadingView(this, R.style.CustomAlertDialog, true);
            dialog.setCancelable(false);
        }
        // A dialog that is already showing is cancelled and shown again, so repeated calls still
        // leave exactly one dialog on screen.
        if (dialog.isShowing())
            dialog.cancel();
        dialog.show();
    }

    @Override
    public void cancelLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
