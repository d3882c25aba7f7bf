/*
 * Takes progress only from code: touch handling returns false, so drags neither move the thumb nor
 * are consumed, and the maximum is forced to 200 only when no max attribute was supplied.
 */
package com.taldedor.nofire.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 只用于显示进度的 SeekBar：进度由代码设置，用户拖动无效。满格为 200（领取保险进度），布局可用 android:max 另设。
 */
public class MySeekBar extends SeekBar {

    public MySeekBar(Context context) {
        this(context, null);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMax(attrs);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMax(attrs);
    }

    private void initMax(AttributeSet attrs) {
        // A bar built in code passes null attrs and so always gets 200; a layout that sets
        // android:max keeps the value the SeekBar read from it.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "max") == null) {
            setMax(200);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
