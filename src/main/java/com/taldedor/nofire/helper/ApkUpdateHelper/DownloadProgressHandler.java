/*
 * Turns download progress reported on any thread into onProgress calls on the main thread by
 * wrapping each ProgressBean in a message for a handler built on the main looper.
 */
package com.taldedor.nofire.helper.ApkUpdateHelper;

import android.os.Looper;
import android.os.Message;

public abstract class DownloadProgressHandler extends ProgressHandler {
    private static final int DOWNLOAD_PROGRESS = 1;
    protected ResponseHandler mHandler = new ResponseHandler(this, Looper.getMainLooper());

    @Override
    protected void sendMessage(ProgressBean progressBean) {
        mHandler.obtainMessage(DOWNLOAD_PROGRESS, progressBean)
                .sendToTarget();
    }

    @Override
    protected void handleMessage(Message message) {
        switch (message.what) {
            // Only DOWNLOAD_PROGRESS is handled; other message codes are ignored.
            case DOWNLOAD_PROGRESS:
                ProgressBean progressBean = (ProgressBean) message.obj;
                onProgress(progressBean.getBytesRead(), progressBean.getContentLength(), progressBean.isDone());
                break;
        }
    }
}
