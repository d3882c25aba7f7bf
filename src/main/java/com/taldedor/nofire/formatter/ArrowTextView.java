/*
 * Draws a text view on a filled speech-bubble background: a rounded rectangle across the full
 * width, ending arrowHeight above the bottom, with a triangle pointing down from its bottom
 * centre. Radius, arrow size and colour come from the ArrowTextView styleable attributes or from
 * the setters, and each setter triggers a redraw. onDraw swaps in defaults for any zero value,
 * paints the shape, and then lets TextView draw the text on top.
 */
package com.taldedor.nofire.formatter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.taldedor.nofire.R;

public class ArrowTextView extends TextView {

    private float radius;
    private float arrowWidth;
    private float arrowHeight;
    private int color;


    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ini(context, attrs);
    }

    private void ini(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ArrowTextView);
        radius = a.getDimension(3, 0);
        arrowWidth = a.getDimension(1, 0);
        arrowHeight = a.getDimension(0, 0);
        color = a.getColor(2, 0xFFFF0000);
    }

    public ArrowTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ini(context, attrs);
    }

    /**
     * Reads no attributes, so every field stays zero and onDraw falls back to red with 5, 20 and
     * 15 pixel sizes.
     */
    public ArrowTextView(Context context) {
        super(context);
    }

    public void setArrowWidth(float arrowWidth) {
        this.arrowWidth = arrowWidth;
        invalidate();
    }

    public void setArrowHeight(float arrowHeight) {
        this.arrowHeight = arrowHeight;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.color = bgColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Paint paint = new Paint();
        // Zero, the transparent colour value, is treated as unset, so setBgColor(0) paints red.
        if (color == 0)
            paint.setColor(0xFFFF0000);
        else
            paint.setColor(color);
        paint.setAntiAlias(true);

        // With COMPLEX_UNIT_PX the value comes back unchanged, so the defaults are raw pixels;
        // they are written into the fields, so later draws keep them.
        if (radius == 0)
            radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 5,
                    getResources().getDisplayMetrics());

        if (arrowWidth == 0)
            arrowWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX, 20, getResources()
                            .getDisplayMetrics());

        if (arrowHeight == 0)
            arrowHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX, 15, getResources()
                            .getDisplayMetrics());
        int w = getWidth();
        // Example: a height of 100 with arrowHeight 15 gives h 85, the bottom edge of the rounded
        // rectangle.
        Float h = getHeight() - arrowHeight;
        RectF rect = new RectF(0, 0, getWidth(), h);
        // 先画出圆角方形
        canvas.drawRoundRect(rect, radius, radius, paint);
        // 再画出箭头部分
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        float halfW = w / 2;// 半个宽度
        // The apex sits at the view's bottom centre; with width 200 and arrowWidth 20 the base
        // runs from x 90 to x 110 at y 84.
        path.moveTo(halfW, h + arrowHeight);
        path.lineTo(halfW - arrowWidth / 2, h - 1);// +1 -1 防止线出现细缝
        path.lineTo(halfW + arrowWidth / 2, h - 1);// +1 -1 防止线出现细缝
        path.lineTo(halfW, h + arrowHeight);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

}
