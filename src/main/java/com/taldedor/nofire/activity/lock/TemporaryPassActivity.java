/*
 * Requests a temporary password for the lock whose id comes in the "lockId" extra, and shows it in
 * a text view. A copy button puts the shown text on the clipboard. The loading indicator is shown
 * before the request and cancelled on every path that ends it.
 */
package com.taldedor.nofire.activity.lock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.lock.TemproryPassBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TemporaryPassActivity extends BaseActivity {
    private TemporaryPassActivity activity;
    private TextView tvPass;
    private TextView tvCopy;
    /**
     * Replaced by the "lockId" extra in onCreate, which may be null if the caller passed none.
     */
    private String lockId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temporary_pass);
        activity=this;
        initTitleBar("临时密码",R.id.titlebar);

        tvPass=(TextView)findViewById(R.id.tv_pass);
        tvCopy=(TextView)findViewById(R.id.tv_copy);

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed text is what gets copied. An empty view, before a password arrives or
                // after a failed request, only shows a toast telling the user to go back and try
                // again.
                String copy=tvPass.getText().toString().trim();
                if (!TextUtils.isEmpty(copy)){
                    CommonUtils.copy(activity,copy);
                    CommonUtils.showToastShort(activity,"复制成功");
                }else {
                    CommonUtils.showToastShort(activity,"当前没有生成临时密码，请返回重新尝试");
                }

            }
        });

        lockId=getIntent().getStringExtra("lockId");
        getTemproryPass();
    }

    private void getTemproryPass(){
        // Shown before the request starts. onNext, onError and onComplete all cancel it, so it
        // does not stay open after success or failure.
        showLoading();
        Observable<BaseHttpResult<TemproryPassBean>> observable= HttpUtil.requestForHt().getTemproryPass(UserHelper.getToken(),UserHelper.getSid(),lockId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<TemproryPassBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<TemproryPassBean> value) {
                        cancelLoading();
                        if (value.code==0){
                            // Only code 0 fills the view. Any other code leaves it empty, so the
                            // copy button goes on reporting that no password exists.
                            tvPass.setText(""+value.getData().getPa());
                        }else {
                            CommonUtils.showToastShort(activity,"临时密码生成失败，请返回重新尝试");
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
}
