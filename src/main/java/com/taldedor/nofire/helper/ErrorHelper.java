/*
 * Sorts a request failure into three outcomes. Timeouts, refused connections and unresolved hosts
 * return true with no message, and TokenLoginElsewhere returns false silently. Any other error
 * shows its message as a short toast and returns false.
 */
package com.taldedor.nofire.helper;

import android.content.Context;

import com.taldedor.nofire.http.exception.TokenLoginElsewhere;
import com.taldedor.nofire.util.T;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

/**
 * 帮助类
 */
public class ErrorHelper {
    public static boolean handle(Context context, Throwable e) {
        if (e instanceof TimeoutException || e instanceof SocketTimeoutException || e instanceof ConnectException|| e instanceof UnknownHostException) {
            return true;
        }
        if (e instanceof TokenLoginElsewhere){
            return false;
        }
        T.showShort(context, e.getMessage());
        return false;
    }
}
