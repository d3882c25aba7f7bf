/*
 * Draws 1-pixel light grey dividers in a RecyclerView: getItemOffsets reserves a 1-pixel gap after
 * every item, below it or to its right, and onDraw paints a rectangle into that gap for each child
 * on screen. Both read the same orientation, and any value other than HORIZONTAL takes the
 * vertical-line case.
 */
package com.taldedor.nofire.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 分割线：HORIZONTAL 为行间的横线，VERTICAL 为列间的竖线，1px 浅灰
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    /**
     * Thickness in pixels, used for both the reserved gap and the painted rectangle.
     */
    private final int size = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Every item, the last one included, gets a 1-pixel gap at its bottom.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // The line spans the list's width inside its padding, from each child's bottom
                // edge down 1 pixel.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size, paint);
            } else {
                // The line runs down the child's own height, just right of it.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
