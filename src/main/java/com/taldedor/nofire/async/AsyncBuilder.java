/*
 * Runs one BusinessTask on the AsyncTask thread pool and hands its value or error to a
 * ResultListener on the main thread. resultInMain must be called once: it stores the listener,
 * registers the lifecycle observer, then starts execution. The error field is set in the
 * background and read in onPostExecute, where a non-null error takes precedence over the result.
 */
package com.taldedor.nofire.async;

import android.os.AsyncTask;

import androidx.lifecycle.LifecycleOwner;

import com.android.business.exception.BusinessException;

/**
 * 异步任务: createTask(task).resultInMain(owner, listener) 在后台执行 task, 在主线程把结果交给 listener
 * (onSuccess, 或出错时 onError); owner 销毁时未完成的任务被取消 (AsyncLifecycleObserver).
 */
public class AsyncBuilder<T> extends AsyncTask<Void, Void, T> {

    public interface BusinessTask<T> {
        T doInBackground() throws Exception;
    }

    public interface ResultListener<T> {
        void onSuccess(T result);

        void onError(BusinessException e);
    }

    private final BusinessTask<T> task;
    private ResultListener<T> listener;
    private BusinessException error;

    private AsyncBuilder(BusinessTask<T> task) {
        this.task = task;
    }

    public static <T> AsyncBuilder<T> createTask(BusinessTask<T> task) {
        return new AsyncBuilder<>(task);
    }

    public AsyncBuilder<T> resultInMain(LifecycleOwner owner, ResultListener<T> listener) {
        this.listener = listener;
        owner.getLifecycle().addObserver(new AsyncLifecycleObserver(this));
        executeOnExecutor(THREAD_POOL_EXECUTOR);
        return this;
    }

    @Override
    protected T doInBackground(Void... voids) {
        try {
            return task.doInBackground();
        } catch (BusinessException e) {
            error = e;
        } catch (Exception e) {
            // Any other exception is wrapped with code 1 and its toString as the message, so
            // listeners only ever see BusinessException.
            error = new BusinessException(1, String.valueOf(e));
        }
        // Null is returned on failure; onPostExecute checks error first.
        return null;
    }

    /**
     * AsyncTask skips this for a cancelled task, so a cancelled task reaches neither callback.
     */
    @Override
    protected void onPostExecute(T result) {
        if (listener == null) return;
        if (error != null) listener.onError(error);
        else listener.onSuccess(result);
    }
}
