/*
 * Lets an activity's content run under a transparent status bar and switches status bar icons
 * between dark and light, each by updating window flags and the decor view's system UI flags.
 */
package com.taldedor.nofire.util.newstatusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明（内容延伸到状态栏下）与状态栏文字颜色
 */
public class StatusBarUtils {

    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        // Translucent status must be cleared and system bar backgrounds drawn by the window, or
        // the transparent color set next is not used.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // Adds to the existing flags so others stay; LAYOUT_FULLSCREEN puts content under the
        // status bar and LAYOUT_STABLE keeps the reported insets steady.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * @param dark true 深色文字（浅色背景），false 浅色文字
     */
    public static void setTextDark(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing only the light-status-bar bit leaves the other flags in place.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
