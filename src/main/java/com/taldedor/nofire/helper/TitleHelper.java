/*
 * Applies one fixed look to an activity's top area: the status bar is colored green through
 * StatusBarUtil, while the TitleBar gets white title text, a transparent background, the ic_back
 * image on its left and a zero-height divider.
 */
package com.taldedor.nofire.helper;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import com.taldedor.nofire.R;
import com.taldedor.nofire.util.statusbar.StatusBarUtil;
import com.taldedor.nofire.widget.TitleBar;

/**
 * 获取titlebar帮助类
 */
public class TitleHelper {

    /**
     * 获取绿底白字titleBar
     * @param context   调用的类
     * @param titlebar  titlebar对象
     */
    public static void setGreenTitle(Activity context, TitleBar titlebar) {
        StatusBarUtil.setStatusBarColor(context, context.getResources().getColor(R.color.green));
        titlebar.setTitleColor(context.getResources().getColor(android.R.color.white));
        titlebar.setBackground(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        titlebar.setLeftImageResource(R.drawable.ic_back);
        titlebar.setDividerHeight(0);
    }
}
