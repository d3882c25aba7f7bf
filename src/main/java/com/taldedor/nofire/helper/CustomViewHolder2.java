/*
 * The holder for one banner page. createView builds a single centre-cropped ImageView, and onBind
 * fills it from a CustomData. It uses the remote image when a URL is set, with pic_01 as the
 * placeholder, and the drawable resource otherwise.
 */
package com.taldedor.nofire.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ms.banner.holder.BannerViewHolder;
import com.taldedor.nofire.R;
import com.taldedor.nofire.base.CustomData;

/**
 * 首页/资讯轮播图的一页: 显示图片
 */
public class CustomViewHolder2 implements BannerViewHolder<CustomData> {
    /**
     * This is set in createView and reused by onBind, so createView must run first on the same
     * holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBind(Context context, int position, CustomData data) {
        if (data.getImageUrl() != null) {
            Glide.with(context).load(data.getImageUrl()).placeholder(R.drawable.pic_01).into(imageView);
        } else {
            imageView.setImageResource(data.getDrawableRes());
        }
        // The title becomes the content description for accessibility services.
        imageView.setContentDescription(data.getTitle());
    }
}
