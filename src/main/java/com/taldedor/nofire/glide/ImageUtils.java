/*
 * Loads an image URL into an ImageView with Glide, using one shared placeholder and error image.
 * Depending on the type, it can also centre-crop with 8 dp rounded corners or crop to a circle.
 * Normal applies no transform.
 */
package com.taldedor.nofire.glide;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.taldedor.nofire.R;

/**
 * 按形状加载网络图片
 */
public class ImageUtils {

    public enum Type {
        Normal, RoundedCorners, Circle
    }

    public static void setImage(Activity activity, String url, Type type, ImageView imageView) {
        // The load is skipped when the activity is null, finishing or destroyed, so no Glide
        // request is started for it.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        RequestOptions options = new RequestOptions().placeholder(R.drawable.moren).error(R.drawable.moren);
        if (type == Type.RoundedCorners) {
            // For example, 8 dp at density 2.75 gives 22 px. Any fractional pixels are dropped by
            // the int cast.
            int radius = (int) (8 * activity.getResources().getDisplayMetrics().density);
            options = options.transform(new CenterCrop(), new RoundedCorners(radius));
        } else if (type == Type.Circle) {
            options = options.transform(new CircleCrop());
        }
        Glide.with(activity).load(url).apply(options).into(imageView);
    }
}
