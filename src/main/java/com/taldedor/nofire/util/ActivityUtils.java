/*
 * Starts the app's screens in one shared way. Each launch sets FLAG_ACTIVITY_NEW_TASK so that a
 * non-Activity context can start it, and when the context is an Activity a slide-in-from-right
 * transition replaces the default one. Most screens are hosted by AllScreenActivity or
 * CommonTitleActivity and differ only in the 'tag' extra; those helpers go through
 * startActivity(Context, Intent), while login and main build their intents directly.
 * finishActivity plays the matching slide-out.
 */
package com.taldedor.nofire.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.LoginActivity;
import com.taldedor.nofire.activity.MainActivity;
import com.taldedor.nofire.base.AllScreenActivity;
import com.taldedor.nofire.base.CommonTitleActivity;

/**
 * Description: activity启动类
 */
public class ActivityUtils {

    /**
     * 登录页
     */
    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // For a non-Activity context, such as the application context, convertActivity returns
        // null and the default transition is kept.
        Activity activity = convertActivity(context);
        if (activity != null) {
            activity.overridePendingTransition(R.anim.push_right_in, R.anim.no_anim);
        }
    }

    /**
     * 主页
     */
    public static void startMainUserActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        Activity activity = convertActivity(context);
        if (activity != null) {
            activity.overridePendingTransition(R.anim.push_right_in, R.anim.no_anim);
        }
    }

    /**
     * 忘记密码界面
     */
    public static void startForgetPwdActivity(Context context) {
        // The forgotten-password, registration and add-device screens share AllScreenActivity and
        // are told apart only by the 'tag' extra.
        Intent intent2 = new Intent(context, AllScreenActivity.class);
        intent2.putExtra("tag", "forget_pwd");
        startActivity(context, intent2);
    }

    /**
     * 注册界面
     *
     * @param context
     */
    public static void startRegistActivity(Context context) {
        Intent intent2 = new Intent(context, AllScreenActivity.class);
        intent2.putExtra("tag", "regist");
        startActivity(context, intent2);
    }
    /**
     * 帮助与咨询界面
     *
     * @param context
     */
    public static void startHelpContactActivity(Context context) {
        // The help, warning-message, improvement, QR-code and address screens share
        // CommonTitleActivity and are told apart only by the 'tag' extra.
        Intent intent2 = new Intent(context, CommonTitleActivity.class);
        intent2.putExtra("tag", "help_contact");
        startActivity(context, intent2);
    }

    /**
     * 预警信息 startWarnMsgActivity
     *
     * @param context
     */
    public static void startWarnMsgActivity(Context context) {
       Intent intent2 = new Intent(context, CommonTitleActivity.class);
        intent2.putExtra("tag", "warn_msg");
        startActivity(context, intent2);
    }


    /**
     *提高消防水平
     *
     * @param context
     */
    public static void startImproveLevelActivity(Context context) {
       Intent intent2 = new Intent(context, CommonTitleActivity.class);
        intent2.putExtra("tag", "improve_level");
        startActivity(context, intent2);
    }

    /**
     *进入我的二维码界面
     *
     * @param context
     */
    public static void startMyQcodeActivity(Context context) {
       Intent intent2 = new Intent(context, CommonTitleActivity.class);
        intent2.putExtra("tag", "q_code");
        startActivity(context, intent2);
    }
    /**
     *常用地址管理界面
     *
     * @param context
     */
    public static void startAdressManageActivity(Context context) {
       Intent intent2 = new Intent(context, CommonTitleActivity.class);
        intent2.putExtra("tag", "adress_manage");
        startActivity(context, intent2);
    }
    /**
     *添加设备界面
     *
     * @param context
     */
    public static void startAddDeviceActivity(Context context) {
       Intent intent2 = new Intent(context, AllScreenActivity.class);
        intent2.putExtra("tag", "add_advice");
        startActivity(context, intent2);
    }

    /**
     * This overload launches cls with the same flag and transition handling as the Intent
     * overload.
     */
    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, new Intent(context, cls));
    }

    public static void startActivity(Context context, Intent intent1) {
        // setFlags replaces any flags the caller already set on intent1 with NEW_TASK alone, so a
        // flag such as CLEAR_TOP set beforehand does not survive.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
        Activity activity = convertActivity(context);
        if (activity != null) {
            activity.overridePendingTransition(R.anim.push_right_in, R.anim.no_anim);
        }
    }

    public static Activity convertActivity(Context context) {
        Activity activity = null;
        try {
            // Casting a non-Activity context throws ClassCastException, which is logged and leaves
            // null. A null context casts without error and also yields null.
            activity = (Activity) context;
        } catch (Exception e) {
            LogUtils.PST(e);
        }
        return activity;
    }

    public static void finishActivity(Activity realActivity) {
        if (realActivity != null) {
            realActivity.finish();
            // This is called after finish() so the exit animation replaces the default one; a null
            // activity does nothing.
            realActivity.overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
        }
    }
}
