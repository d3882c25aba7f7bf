/*
 * Draws a switch from two drawables: the background stretched over the view, and a square knob as
 * tall as the view at the left edge when off or the right edge when on. A touch is judged only at
 * its end, from its horizontal distance. The listener hears only changes made by touch, not those
 * made through setSwitchState.
 */
package com.taldedor.nofire.widget.slideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * 滑动开关：背景图铺满，滑块在左（关）或右（开）；点击或滑动切换并通知监听者
 */
public class MySwitchButton extends View {
    private Drawable background;
    private Drawable knob;
    private boolean switchOn;
    private float downX;
    private OnSwitchListener onSwitchListener;

    public MySwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing is drawn until this is called, since both drawables start out null.
     */
    public void setImageResource(int bgRes, int knobRes) {
        background = ContextCompat.getDrawable(getContext(), bgRes);
        knob = ContextCompat.getDrawable(getContext(), knobRes);
        invalidate();
    }

    public void setSwitchState(boolean switchOn) {
        this.switchOn = switchOn;
        invalidate();
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setOnSwitchStateListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (background != null) {
            background.setBounds(0, 0, w, h);
            background.draw(canvas);
        }
        if (knob != null) {
            // The knob is h pixels square, so when on its left edge is at w - h: 40 in a 100x60
            // view.
            int left = switchOn ? w - h : 0;
            knob.setBounds(left, 0, left + h, h);
            knob.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Returning true claims the gesture so the matching up event arrives here.
                return true;
            case MotionEvent.ACTION_UP:
                // A move shorter than a quarter of the width counts as a tap: in a 200px view a
                // 30px move toggles, while an 80px move left turns the switch off.
                float dx = event.getX() - downX;
                // 向右滑打开，向左滑关闭，点击切换
                boolean newState = Math.abs(dx) < getWidth() / 4f ? !switchOn : dx > 0;
                if (newState != switchOn) {
                    switchOn = newState;
                    invalidate();
                    if (onSwitchListener != null) {
                        onSwitchListener.onSwitched(switchOn);
                    }
                }
                // performClick runs on every completed touch, changed or not, so click listeners
                // and accessibility see it.
                performClick();
                return true;
        }
        // Moves and cancels fall through to View's handling; the knob does not follow the finger.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
