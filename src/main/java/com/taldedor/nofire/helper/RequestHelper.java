/*
 * Subscribes to a Retrofit observable on the io scheduler and observes it on the main thread. A
 * BaseActivity shows its loading indicator before the subscription starts, and the indicator is
 * cancelled on a result, an error or completion. Only a result with code 0 reaches onOk. Any other
 * code passes msg to T.showShort. Errors are passed to ErrorHelper.handle.
 */
package com.taldedor.nofire.helper;

import android.content.Context;

import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.util.T;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 发请求: 后台执行, 主线程回调; 页面为 BaseActivity 时显示加载框; code 非 0 时提示 msg, 出错交给 ErrorHelper
 */
public class RequestHelper {

    public interface OnResult<R> {
        void onResult(R result);
    }

    public static <R extends BaseHttpResult> void run(final Context context, Observable<R> observable, final OnResult<R> onOk) {
        // Any other Context gets no loading indicator, and all of the cancelLoading calls below
        // are skipped.
        final BaseActivity activity = context instanceof BaseActivity ? (BaseActivity) context : null;
        if (activity != null) activity.showLoading();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<R>() {
                    // The Disposable is ignored, so the request cannot be cancelled through this
                    // helper.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(R r) {
                        // cancelLoading can run twice for one response: once here and again in
                        // onComplete.
                        if (activity != null) activity.cancelLoading();
                        // For example, code 0 calls onOk, while code 1 with msg "x" only shows
                        // "x". onOk never receives a non-zero code.
                        if (r.code == 0) {
                            onOk.onResult(r);
                        } else {
                            T.showShort(context, r.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (activity != null) activity.cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        if (activity != null) activity.cancelLoading();
                    }
                });
    }
}
