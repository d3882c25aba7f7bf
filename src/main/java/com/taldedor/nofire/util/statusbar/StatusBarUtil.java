/*
 * Sets the status bar's background color and, from Android 6.0, its icon shade.
 */
package com.taldedor.nofire.util.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与字体深浅
 */
public class StatusBarUtil {

    /**
     * colorId is handed straight to setStatusBarColor, so it must already be an ARGB color value,
     * not a resource id.
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        Window window = activity.getWindow();
        // Drawing system bar backgrounds must be on for the color to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(colorId);
    }

    /**
     * 设置深色字体(dark=true); 返回是否支持(6.0 以上)
     */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        View decor = activity.getWindow().getDecorView();
        int vis = decor.getSystemUiVisibility();
        // dark sets the light-status-bar flag, which gives dark icons, and false clears it; other
        // bits stay.
        vis = dark ? vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(vis);
        return true;
    }
}
