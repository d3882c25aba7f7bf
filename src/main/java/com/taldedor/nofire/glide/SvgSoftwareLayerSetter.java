/*
 * A request listener for PictureDrawable loads. When the drawable arrives it switches the target
 * ImageView to a software layer, and when loading fails it switches back to no layer. Attach it to
 * every SVG request whose target is an ImageView.
 */
package com.taldedor.nofire.glide;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Picture 不能硬件加速绘制: 显示 SVG 时把 ImageView 切到软件层, 失败时恢复
 */
public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        setLayer(target, View.LAYER_TYPE_NONE);
        // Returning false lets Glide continue its normal handling, such as showing the error
        // drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        setLayer(target, View.LAYER_TYPE_SOFTWARE);
        return false;
    }

    private void setLayer(Target<PictureDrawable> target, int layerType) {
        // Only an ImageViewTarget provides a view here. Any other kind of target is left
        // unchanged.
        if (target instanceof ImageViewTarget) {
            ImageView view = ((ImageViewTarget<?>) target).getView();
            view.setLayerType(layerType, null);
        }
    }
}
