/*
 * A static list of activities. Callers add and remove entries. finishAll finishes every listed
 * activity that is not already finishing, then empties the list.
 */
package com.taldedor.nofire.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开过的界面, 退出登录时全部关闭
 */
public class ActivityCollector {
    public static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied even if a finished activity calls removeActivity later. Removing an
        // entry that is not in the list does nothing.
        activities.clear();
    }
}
