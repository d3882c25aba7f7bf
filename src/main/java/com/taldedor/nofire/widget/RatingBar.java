/*
 * Draws five grey stars and paints gold over each one, clipped to its filled fraction, so a value
 * like 3.5 shows three full stars and half of the fourth. setStar clamps the value and also sets
 * the content description to the number. onDraw rebuilds one shared path per star before both
 * fills.
 */
package com.taldedor.nofire.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 只读的五星评分条, 支持半星
 */
public class RatingBar extends View {
    private static final int COUNT = 5;
    private float star;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        this.star = Math.max(0, Math.min(COUNT, star));
        setContentDescription(String.valueOf(this.star));
        invalidate();
    }

    public float getStar() {
        return star;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        int h = resolveSize(size, heightMeasureSpec);
        // Height is 20dp unless the parent forces another, and the wanted width is five times that
        // height: at density 2 that gives 40px by 200px.
        setMeasuredDimension(resolveSize(h * COUNT, widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star gets a square cell whose side is the smaller of the height and one fifth of
        // the width, and the cells are laid out from the left edge.
        float size = Math.min(getHeight(), getWidth() / (float) COUNT);
        for (int i = 0; i < COUNT; i++) {
            starPath(i * size + size / 2, getHeight() / 2f, size * 0.45f);
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(path, paint);
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.save();
                // Clipping to the left part of the cell (for fill 0.5 the left half) lets the gold
                // copy cover only that share of the grey star.
                canvas.clipRect(i * size, 0, i * size + size * fill, getHeight());
                paint.setColor(0xFFFFB400);
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }

    private void starPath(float cx, float cy, float r) {
        path.reset();
        for (int k = 0; k < 10; k++) {
            double a = Math.PI / 2 + k * Math.PI / 5;
            // Ten points alternate between the outer radius and 40% of it, 36° apart, starting
            // straight up because y is subtracted; joining them gives a five-point star.
            float rr = k % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (rr * Math.cos(a));
            float y = cy - (float) (rr * Math.sin(a));
            if (k == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
    }
}
