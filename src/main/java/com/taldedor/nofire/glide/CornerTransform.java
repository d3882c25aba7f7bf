/*
 * A Glide bitmap transformation that scales the source to cover the requested size and centres it.
 * It then paints the result through a rounded-rectangle path, and each of the four corners can be
 * turned off. The radius is converted from dp to pixels once, in the constructor. equals, hashCode
 * and the disk cache key all include the radius and the four flags, so transforms that differ in
 * any of them are cached separately.
 */
package com.taldedor.nofire.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 居中裁剪并只把选定的角做成圆角(半径单位 dp)
 */
public class CornerTransform extends BitmapTransformation {
    private static final String ID = "com.taldedor.nofire.glide.CornerTransform";
    private final float radius;
    /**
     * All four corners are rounded unless setNeedCorner changes them. Set the flags before the
     * transform is used in a request, because they are part of its cache identity.
     */
    private boolean leftTop = true, rightTop = true, leftBottom = true, rightBottom = true;

    public CornerTransform(Context context, float radius) {
        // For example, a radius of 8 on a density-3 screen gives 24 px.
        this.radius = radius * context.getResources().getDisplayMetrics().density;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The larger of the two ratios is used, so the image covers both dimensions. For example,
        // a 100×50 source drawn into 200×200 gives max(2, 4) = 4, so it becomes 400×200. The
        // translate of (-100, 0) then centres it and crops the sides.
        float scale = Math.max(outWidth / (float) toTransform.getWidth(), outHeight / (float) toTransform.getHeight());
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate((outWidth - toTransform.getWidth() * scale) / 2, (outHeight - toTransform.getHeight() * scale) / 2);
        shader.setLocalMatrix(m);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        // Path radii are x/y pairs in clockwise order from the top-left: top-left, top-right,
        // bottom-right, bottom-left. A corner that is turned off gets 0 for both values and stays
        // square.
        float[] radii = {c(leftTop), c(leftTop), c(rightTop), c(rightTop), c(rightBottom), c(rightBottom), c(leftBottom), c(leftBottom)};
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, outWidth, outHeight), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    private float c(boolean on) {
        return on ? radius : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) return false;
        CornerTransform t = (CornerTransform) o;
        return t.radius == radius && t.leftTop == leftTop && t.rightTop == rightTop
                && t.leftBottom == leftBottom && t.rightBottom == rightBottom;
    }

    @Override
    public int hashCode() {
        return (ID + radius + leftTop + rightTop + leftBottom + rightBottom).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // This uses the same string as hashCode, so the disk cache key changes whenever the radius
        // or any flag changes.
        messageDigest.update((ID + radius + leftTop + rightTop + leftBottom + rightBottom).getBytes(Charset.forName("UTF-8")));
    }
}
