/*
 * An Android Handler that forwards every message, unchanged, to a single ProgressHandler on the
 * thread of the given Looper.
 */
package com.taldedor.nofire.helper.ApkUpdateHelper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 把消息交回给 ProgressHandler 处理
 */
public class ResponseHandler extends Handler {
    private final ProgressHandler mProgressHandler;

    public ResponseHandler(ProgressHandler mProgressHandler, Looper looper) {
        // The Looper decides which thread handleMessage runs on. Pass the main Looper if the
        // progress updates touch the UI.
        super(looper);
        this.mProgressHandler = mProgressHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        mProgressHandler.handleMessage(msg);
    }
}
