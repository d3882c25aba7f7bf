/*
 * Handles JPush broadcasts by dispatching on the intent action. A custom message stores its
 * 'Content' text in Constants.pushMsg and sends an app-specific broadcast. An opened notification
 * stores its alert text and a PushBean parsed from the extras in Constants, then launches
 * MainActivity if it is running, otherwise WelcomeActivity. Registration and received
 * notifications are only logged, and printBundle formats all extras into the log line written for
 * each broadcast.
 */
package com.taldedor.nofire.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.taldedor.nofire.activity.MainActivity;
import com.taldedor.nofire.activity.WelcomeActivity;
import com.taldedor.nofire.bean.PushBean;
import com.taldedor.nofire.constants.Constants;
import com.taldedor.nofire.util.AppUtils;
import com.taldedor.nofire.util.GsonUtils;
import com.taldedor.nofire.util.LogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends BroadcastReceiver {

    private NotificationManager nm;
    public static final String KEY_PUSH = "push";

    public void onReceive(Context context, Intent intent) {
        // The service is fetched on the first broadcast and kept for later ones handled by this
        // receiver instance.
        if (null == nm) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        // Every broadcast is logged with all of its extras before the action is checked.
        LogUtils.xg("onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            LogUtils.xg("JPush 用户注册成功");
        }else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtils.xg("接受到推送下来的自定义消息");
            try {
                // The message text must be a JSON object: pushMsg gets its 'Content' field, or an
                // empty string when that field is absent, and keeps its previous value on a parse
                // failure.
                JSONObject json=new JSONObject(bundle.getString(JPushInterface.EXTRA_MESSAGE));
                Constants.pushMsg=json.optString("Content");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The broadcast is sent whether or not the message parsed, so a receiver may see the
            // previous pushMsg.
            Intent intent1=new Intent("com.taldedor.nofire.activity.MainActivity.WarnMsgReceiver");
            context.sendBroadcast(intent1);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtils.xg("接受到推送下来的通知");
            receivingNotification(context,bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtils.xg("用户点击打开了通知");
            openNotification(context,bundle);
        } else {
            LogUtils.xg("Unhandled intent - " + intent.getAction());
        }
    }

    //接受通知
    private void receivingNotification(Context context, Bundle bundle){

        LogUtils.xg(" title : " + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
        LogUtils.xg("message : " + bundle.getString(JPushInterface.EXTRA_ALERT));
        LogUtils.xg("extras : " + bundle.getString(JPushInterface.EXTRA_EXTRA));
    }
    //点击通知
    private void openNotification(Context context, Bundle bundle){

        String extraString = bundle.getString(JPushInterface.EXTRA_EXTRA);
        // Empty or missing extras leave the previous Constants.pushBean in place.
        if(!TextUtils.isEmpty(extraString))
            Constants.pushBean = GsonUtils.fromJson(extraString, PushBean.class);
        Constants.pushMsg = bundle.getString(JPushInterface.EXTRA_ALERT);
        Constants.hasSend=false;
        String brand = Build.BRAND;

        Intent mIntent = new Intent();
        // An already running MainActivity is brought forward; otherwise the app starts again from
        // WelcomeActivity.
        boolean isRun =AppUtils.isRuning(context, new Intent(context,MainActivity.class));
        if (isRun) {
            mIntent.setClass(context, MainActivity.class);

        }else{
            mIntent.setClass(context, WelcomeActivity.class);

        }
        // NEW_TASK is required because the start comes from a receiver context, not an Activity;
        // CLEAR_TOP removes activities above an existing instance of the target.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each key is read with the getter that fits it: the notification id as int, the
        // connection-change flag as boolean, and JSON extras expanded per inner key; any other
        // value goes through get().
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extras string adds no line to the output.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    LogUtils.xg("This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();
                    // Each inner JSON key becomes its own line; for example, extras {"type":"1"}
                    // adds 'value: [type - 1]' after the extras key.
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed extras JSON is logged and adds nothing further to the output.
                    LogUtils.xg("Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }


}
