/*
 * Behaves exactly like AppCompatTextView. Its three constructors pass straight through, so it can
 * be built in code or inflated from a layout, with or without a default style attribute.
 */
package com.taldedor.nofire.widget.loading;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 播放加载进度文字（如 "40%"），由播放页设置文字和显示状态。
 */
public class LoadingTextView extends AppCompatTextView {

    public LoadingTextView(Context context) {
        super(context);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
