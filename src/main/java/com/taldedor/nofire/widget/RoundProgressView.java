/*
 * Draws a grey full ring, a green arc from the top whose sweep is the progress out of 100, and the
 * percent text in the center. Progress is clamped to 0..100 on update and the text color can be
 * set; both invalidate to redraw.
 */
package com.taldedor.nofire.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度, 中间显示百分比
 */
public class RoundProgressView extends View {
    private int progress;
    private int textColor = Color.BLACK;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RoundProgressView(Context context) {
        this(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(2, getWidth() / 16f);
        float half = stroke / 2;
        // The oval is inset by half the stroke so the ring stays inside the view; width and height
        // are used separately, so a non-square view draws an ellipse.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFF4CAF50);
        // The float literal keeps the sweep exact: progress 33 gives 118.8°, drawn clockwise from
        // -90°, which is the top.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(getHeight() / 4f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of descent plus ascent, where ascent is negative, moves the baseline so
        // the text is centered vertically rather than sitting on the middle line.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
