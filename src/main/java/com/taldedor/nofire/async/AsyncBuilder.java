package com.taldedor.nofire.async;

import android.os.AsyncTask;

import java.util.concurrent.Callable;

/**
 * 异步任务: 后台执行 task, 在主线程把结果交给 callback(出错时为 null)
 */
public class AsyncBuilder<R> extends AsyncTask<Void, Void, R> {

    public interface Callback<R> {
        void onResult(R result);
    }

    private final Callable<R> task;
    private final Callback<R> callback;

    public AsyncBuilder(Callable<R> task, Callback<R> callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    protected R doInBackground(Void... voids) {
        try {
            return task.call();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(R r) {
        if (callback != null) callback.onResult(r);
    }
}
