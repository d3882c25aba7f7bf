/*
 * A view group that measures all its children but leaves their positions to callers, who place a
 * child by calling layout() on it directly, for example text moved along with a progress value. In
 * its own layout pass it only gives still-unplaced children a default spot.
 */
package com.taldedor.nofire.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 子 View 的位置由调用者用 layout() 手动指定（如跟随进度移动的文字）；本布局只负责测量，不重新摆放。
 */
public class CustomLayout extends ViewGroup {

    public CustomLayout(Context context) {
        super(context);
    }

    public CustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so each has a measured size for the fallback layout below
        // and for callers that position it by hand; the group itself then takes its size from the
        // spec through the default View measuring.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A child never laid out by hand gets its measured size at the top left.
            if (child.getRight() == 0 && child.getBottom() == 0) {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }
}
