/*
 * Subclasses implement all three steps. ResponseHandler calls handleMessage for each Message it
 * receives.
 */
package com.taldedor.nofire.helper.ApkUpdateHelper;

import android.os.Message;

/**
 * 下载进度分发: 子类把进度发到主线程, 再回调 onProgress
 */
public abstract class ProgressHandler {

    protected abstract void sendMessage(ProgressBean progressBean);

    protected abstract void handleMessage(Message message);

    protected abstract void onProgress(long progress, long total, boolean done);
}
