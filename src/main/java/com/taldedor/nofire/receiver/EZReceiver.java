/*
 * Broadcast receiver that only writes a fixed divider line to the info log for every broadcast it
 * gets.
 */
package com.taldedor.nofire.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class EZReceiver extends BroadcastReceiver {

    public static final String TAG = EZReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "-----------");
    }

}
