/*
 * Shows the signed-in user's name and phone number, loaded from the server with the stored token
 * and sid, and sends taps on each row to an edit screen or a confirmation dialog. requestData runs
 * at creation and again on every onRestart, so changes made in the screens opened from here appear
 * when the user returns. Logout and account deletion end the same way: stored user data is
 * cleared, the push alias is reset, every activity tracked by ActivityCollector is finished, and
 * the login screen is started. Deletion does this only after the server answers with code 0.
 */
package com.taldedor.nofire.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.UserInfo;
import com.taldedor.nofire.helper.ActivityCollector;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Row clicks reach onClick because each row registers this activity as its listener in initView.
 */
public class MineInfoActivity extends BaseActivity {
    private TextView tv_username, tv_phone;
    private RelativeLayout rl_name, rl_phone, rl_psw, rl_phone_delete;

    private Button bt_logout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mine_info);
        initView();
    }

    private void initView() {
        initTitleBar("个人信息", R.id.titlebar);
        tv_username = findViewById(R.id.tv_username);
        tv_phone = findViewById(R.id.tv_phone);
        rl_name = findViewById(R.id.rl_name);
        rl_phone = findViewById(R.id.rl_phone);
        rl_psw = findViewById(R.id.rl_psw);
        rl_phone_delete = findViewById(R.id.rl_phone_delete);
        bt_logout = findViewById(R.id.bt_logout);

        rl_name.setOnClickListener(this);
        rl_phone.setOnClickListener(this);
        rl_psw.setOnClickListener(this);
        rl_phone_delete.setOnClickListener(this);
        bt_logout.setOnClickListener(this);

        // Runs only after all views are found, because onNext writes straight into tv_username and
        // tv_phone.
        requestData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_name:
                // The name currently on screen goes in as the "name" extra. If the request has not
                // returned yet, that is whatever the layout shows at that moment.
                startActivity(new Intent(this, UpdateNameActivity.class).putExtra("name", tv_username.getText().toString()));
                break;
            case R.id.rl_phone:
                AlterPhoneActivity.startActivity(context);
                break;
            case R.id.rl_psw:
                AlterPwdActivity.startActivity(context);
                break;
            case R.id.rl_phone_delete:
                showPhoneDeleteDialog();
                break;
            case R.id.bt_logout:
                showExitDialog();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart is not called after the first creation, so the first display is fetched once,
        // from initView. Each later return to this screen fetches again.
        requestData();
    }

    private void requestData() {
        // On success, cancelLoading is called in both onNext and onComplete. On failure it is
        // called in onError.
        showLoading();
        // The request runs on an IO thread, and its results come back on the main thread so the
        // callbacks can change views.
        HttpUtil.request().getUserInfo(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<UserInfo> baseHttpResult) {
                        cancelLoading();
                        // Success needs both code 0 and non-null data. Any other reply shows a
                        // toast and leaves the previous text in place.
                        if (baseHttpResult.code == 0 && baseHttpResult.data != null) {
                            UserInfo userInfo = baseHttpResult.data;
                            tv_username.setText(userInfo.getUser_name());
                            tv_phone.setText(userInfo.getPhone_number());
                        } else {
                            T.showShort(context, "获取个人信息失败");
                        }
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

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否退出登录?");
        builder.setTitle("提示");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Stored user data is cleared first, then the other screens are closed, and then
                // the login screen opens with no saved session.
                UserHelper.clearUserData();
                JPushInterface.setAlias(context, 0, "");//删除极光推送别名
                ActivityCollector.finishAll();
                startActivity(new Intent(MineInfoActivity.this, LoginActivity.class));
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }
    private void showPhoneDeleteDialog1() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否要注销此账号?\n请拨打客服电话400-000-0000进行注销。");
        builder.setTitle("提示");

        builder.setPositiveButton("注销", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                startActivity(intent);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    private void showPhoneDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否要注销此账号?\n注销后您在平台上的信息将会被清除。请谨慎操作！");
        builder.setTitle("提示");

        builder.setPositiveButton("注销", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // deleteUser is reached only through this button, so a delete request always
                // follows an explicit confirmation.
                deleteUser();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    private void deleteUser(){
        // Uses requestForHt instead of request and also passes the eid. No loading indicator is
        // shown for this call.
        HttpUtil.requestForHt().deleteUser(UserHelper.getToken(),UserHelper.getSid(),UserHelper.getEid()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        // The teardown below is the same sequence as logout, plus a success toast.
                        if (baseHttpResult.code==0){
                            T.showShort(context,"注销成功");
                            UserHelper.clearUserData();
                            JPushInterface.setAlias(context, 0, "");//删除极光推送别名
                            ActivityCollector.finishAll();
                            startActivity(new Intent(MineInfoActivity.this, LoginActivity.class));
                        }else {
                            // Appending "" gives Toast a String even when getMsg returns null; in
                            // that case it shows "null".
                            Toast.makeText(context, baseHttpResult.getMsg()+"" , Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same concatenation turns a null exception message into the text
                        // "null".
                        T.showShort(context,e.getMessage()+"");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
