/*
 * Draws a gauge: a grey 270° track, a colored arc from the same start whose sweep is the clamped
 * percent, a value string in the middle and a smaller title below. Every setter stores its value
 * and invalidates, so all drawing happens in onDraw from the current fields.
 */
package com.taldedor.nofire.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 仪表盘：灰色底环上按百分比画彩色外环（270°），中间显示数值，下方显示标题（如告警说明）
 */
public class ProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float currentPercent;
    private String value = "";
    private String title = "";
    private int outerCircleColor = 0xFF45CB77;
    private int numTextColor = 0xFF45CB77;
    private int unitTextColor = 0xFF45CB77;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentPercent(float currentPercent) {
        // Out-of-range input is clamped, so 1.3 draws a full arc and -0.2 draws none.
        this.currentPercent = Math.max(0f, Math.min(1f, currentPercent));
        invalidate();
    }

    public void setValue(String value) {
        this.value = value;
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public void setOuterCircleColor(int outerCircleColor) {
        this.outerCircleColor = outerCircleColor;
        invalidate();
    }

    public void setNumTextColor(int numTextColor) {
        this.numTextColor = numTextColor;
        invalidate();
    }

    public void setUnitTextColor(int unitTextColor) {
        this.unitTextColor = unitTextColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 14f;
        // Sizes follow the shorter side: in a 280x280 view size is 280, stroke 20 and r 120, so
        // the ring's outer edge sits 10px inside the view, which leaves room for half the stroke.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f - stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFE5E5E5);
        // Angles run clockwise from 3 o'clock, so starting at 135° and sweeping 270° leaves the
        // gap at the bottom; a percent of 0.5 sweeps 135° and ends straight up.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(outerCircleColor);
        canvas.drawArc(oval, 135, 270 * currentPercent, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(numTextColor);
        paint.setTextSize(size / 5f);
        // In the 280px example the value text is 56px with its baseline about 19px below center,
        // while the title, at about 25px, has its baseline at 0.65 of the radius, 78px below
        // center.
        canvas.drawText(value == null ? "" : value, cx, cy + size / 15f, paint);
        paint.setColor(unitTextColor);
        paint.setTextSize(size / 11f);
        canvas.drawText(title == null ? "" : title, cx, cy + r * 0.65f, paint);
    }
}
