/*
 * Ties an AsyncBuilder to a Lifecycle owner so that, once registered as an observer, the task is
 * cancelled when the owner is destroyed.
 */
package com.taldedor.nofire.async;

import android.os.AsyncTask;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 异步框架生命周期管理
 **/
public class AsyncLifecycleObserver implements LifecycleObserver {

    private AsyncBuilder asyncBuilder;

    public AsyncLifecycleObserver(AsyncBuilder asyncBuilder) {
        super();
        this.asyncBuilder = asyncBuilder;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onLifeCycleCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onLifeCycleDestroy() {
        // A null builder or one whose status is already FINISHED is left alone; otherwise
        // cancel(true) is requested.
        if (asyncBuilder != null) {
            if (asyncBuilder.getStatus() != AsyncTask.Status.FINISHED) {
                asyncBuilder.cancel(true);
            }
        }
    }
}
