/*
 * Reads the app's own version code, opens the system installer on an APK file, and checks whether
 * an intent's target activity is still alive by scanning the activities that ActivityCollector
 * keeps.
 */
package com.taldedor.nofire.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.taldedor.nofire.helper.ActivityCollector;

import java.io.File;

/**
 * 应用信息、安装包安装、界面是否在运行
 */
public class AppUtils {

    public static int getLocalVersion(Context context) {
        try {
            // Reads versionCode from this package's own PackageInfo; flag 0 asks for no extra
            // data.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static void installApk(Activity activity, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            activity.startActivity(intent);
        } catch (Exception e) {
            // Any failure above, such as a path the provider does not cover or no app to handle
            // the intent, shows a toast naming the path instead of crashing.
            T.showShort(activity, "无法安装: " + path);
        }
    }

    /**
     * intent 指向的界面是否还在运行(未结束)
     */
    public static boolean isRuning(Context context, Intent intent) {
        // An implicit intent has no component, so it never counts as running.
        if (intent.getComponent() == null) return false;
        String name = intent.getComponent().getClassName();
        for (Activity a : ActivityCollector.activities) {
            // Matches on the full class name, so any live instance of that activity class counts,
            // whatever extras it was started with.
            if (a.getClass().getName().equals(name) && !a.isFinishing() && !a.isDestroyed()) {
                return true;
            }
        }
        return false;
    }
}
