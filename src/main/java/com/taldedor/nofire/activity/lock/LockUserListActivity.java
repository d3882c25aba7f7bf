/*
 * Lists the users of one lock and adds new ones; the lock comes from the LockDetailBean passed in
 * the "bean" extra. The add dialog opened from the title bar does not call the server itself: it
 * posts an AddUserEvent on the EventBus. This screen handles that event on the main thread, either
 * sending the add request or reloading the list. A successful load replaces the list's rows and
 * updates the end card number held by the adapter.
 */
package com.taldedor.nofire.activity.lock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.lock.LockUserListAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.base.LoadingView;
import com.taldedor.nofire.bean.lock.LockDetailBean;
import com.taldedor.nofire.bean.lock.LockUserBean;
import com.taldedor.nofire.eventbean.AddUserEvent;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.CommonUtils;
import com.taldedor.nofire.widget.AddUserDialog;
import com.taldedor.nofire.widget.TitleBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockUserListActivity extends BaseActivity {
    /**
     * Used as the Context for the adapter, dialogs and toasts.
     */
    private LockUserListActivity activity;
    private ListView lvUser;
    LoadingView dialog;
    private LockUserListAdapter adapter;
    private List<LockUserBean.ListBean> data=new ArrayList<>();
    private LockDetailBean lockDetailBean;
    /**
     * Holds 0 until the first successful load. The adapter is built with this 0 and is given the
     * real value later through setEndCardNo.
     */
    private int EndCardNo;
    private String lockId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_user_list);
        activity=this;
        initTitleBar("用户管理",R.id.titlebar);
        titlebar.addAction(new TitleBar.ImageAction(R.drawable.btn_jiahao) {
            @Override
            public void performAction(View view) {
                AddUserDialog dialog=new AddUserDialog(activity);
                dialog.show();
            }
        });
        //Bus订阅
        EventBus.getDefault().register(this);

        lockDetailBean= (LockDetailBean) getIntent().getSerializableExtra("bean");
        // Every request here is keyed by this lock id, so the screen needs a "bean" extra holding
        // a LockDetailBean.
        lockId = lockDetailBean.getLockerID();
        // The request is made before the adapter exists. Its result is delivered on the main
        // thread, so it cannot run until onCreate has returned and the adapter is set.
        getUserList();
        lvUser=(ListView)findViewById(R.id.lv_lock_user);
        adapter=new LockUserListAdapter(activity,data,lockDetailBean,EndCardNo);
        lvUser.setAdapter(adapter);


    }


    private void getUserList(){
        Observable<BaseHttpResult<LockUserBean>> observable=HttpUtil.requestForHt().getLockUserList(UserHelper.getToken(),UserHelper.getSid(),lockId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<LockUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<LockUserBean> value) {
                        if (value.getCode()==0){
                            // The end card number is stored and passed to the adapter before the
                            // rows are swapped, so the redraw uses the new value.
                            EndCardNo=value.getData().getEndCardNo();
                            data.clear();
                            data.addAll(value.getData().getList());
                            adapter.setEndCardNo(EndCardNo);
                            adapter.notifyDataSetChanged();
                        }else {
                            CommonUtils.showToastShort(activity,""+value.getMsg());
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

    /**
     * Handles events posted by the add dialog and other senders. An event marked as an add sends
     * its name to the server. Any other event reloads the list only when its name is exactly
     * "refresh"; an empty or different name is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddUserEvent event) {

        if (event.isAdd()){
            subAddUser(""+event.getName());
        }else {
            if (!TextUtils.isEmpty(event.getName())) {
                if (event.getName().equals("refresh")){
                    getUserList();
                }
            }
        }
    }

    /**
     * Sends the given value as the new user for this lock. On code 0 it shows a toast and reloads
     * the list; a non-zero code or an error shows nothing.
     */
    private void subAddUser(String pa){
        Observable<BaseHttpResult> observable=HttpUtil.requestForHt().addLockUser(UserHelper.getToken(),UserHelper.getSid(),lockId,pa);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult value) {
                        if (value.code==0){
                            CommonUtils.showToastShort(activity,"添加成功");
                            getUserList();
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
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void showLoading() {
        if (isFinishing())
            return;
        // The loading dialog is created once, reused, and cannot be cancelled by the user. A
        // dialog that is already showing is cancelled and shown again.
        if (dialog==null) {
            dialog = new LoadingView(this, R.style.CustomAlertDialog, true);
            dialog.setCancelable(false);
        }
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
