/*
 * Loads pictures with Glide into image views or as view backgrounds. Each method does nothing when
 * the url is empty or the file is null, and puts the server base in front of any url string that
 * lacks "http". Avatars are circle-cropped with icon_default_header while loading and on error.
 * The other methods send urls containing "svg" in any case through a PictureDrawable request with
 * SvgSoftwareLayerSetter as listener, and all others through a request with moren as placeholder
 * and error image.
 */
package com.taldedor.nofire.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.taldedor.nofire.R;
import com.taldedor.nofire.glide.GlideApp;
import com.taldedor.nofire.glide.SvgSoftwareLayerSetter;

import java.io.File;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public class ImageHelper {
    /**
     * 默认加载头像
     */
    public static void setHeadImage(Context context, ImageView mIvHead, String url) {
        // An empty or null url starts no request, so the view keeps whatever it was showing and no
        // placeholder appears.
        if (!TextUtils.isEmpty(url)) {
            // The test is contains, not a prefix check, so "http" anywhere counts as absolute;
            // "/upload/a.png" gets the base glued on directly, so a relative path needs its
            // leading slash.
            if (!url.contains("http")) {
                url = "http://www.appserver.example" + url;
            }
            // DiskCacheStrategy.RESOURCE stores only the decoded, circle-cropped result on disk,
            // not the downloaded original.
            GlideApp.with(context)
                    .load(url)
                    .centerCrop()
                    .error(R.drawable.icon_default_header)
                    .placeholder(R.drawable.icon_default_header)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(new CropCircleTransformation())
                    .into(mIvHead);
        }
    }

    /**
     * 默认加载头像
     */
    public static void setHeadImage(Context context, ImageView mIvHead, File file) {
        // A File is loaded as is with no prefixing; null starts no request.
        if (file != null) {
            GlideApp.with(context)
                    .load(file)
                    .centerCrop()
                    .error(R.drawable.icon_default_header)
                    .placeholder(R.drawable.icon_default_header)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(new CropCircleTransformation())
                    .into(mIvHead);
        }
    }

    //默认加载图片
    public static void setImage(Context context, ImageView mIvHead, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("http")) {
                url = "http://www.appserver.example" + url;
            }
            // The SVG test looks anywhere in the lowercased url, so "/icons/Fire.SVG" takes this
            // branch, as would any url with svg in a folder name.
            if (url.toLowerCase().contains("svg")) {
                // This request sets no placeholder, error image or disk cache strategy of its own.
                GlideApp.with(context)
                        .as(PictureDrawable.class)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(new SvgSoftwareLayerSetter())
                        .load(url)
                        .into(mIvHead);
            } else {
                GlideApp.with(context)
                        .load(url)
                        .centerCrop()
                        .error(R.drawable.moren)
                        .placeholder(R.drawable.moren)
                        .fallback(R.drawable.moren)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .fitCenter()
                        .into(mIvHead);
            }
        }
    }

    /**
     * Same url handling as setImage, with GrayscaleTransformation in both branches; the SVG branch
     * again has no placeholder or error picture.
     */
    public static void setGrayImage(Context context, ImageView mIvHead, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("http")) {
                url = "http://www.appserver.example" + url;
            }
            if (url.toLowerCase().contains("svg")) {
                GlideApp.with(context)
                        .as(PictureDrawable.class)
                        .load(url)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(new SvgSoftwareLayerSetter())
                        .transforms(new GrayscaleTransformation())
                        .into(mIvHead);
            } else {
                GlideApp.with(context)
                        .load(url)
                        .centerCrop()
                        .error(R.drawable.moren)
                        .placeholder(R.drawable.moren)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transforms(new GrayscaleTransformation())
                        .into(mIvHead);
            }
        }
    }

    /**
     * Same url and SVG handling as setImage, but the drawable becomes the ViewGroup's background
     * through a SimpleTarget; viewGroup is final because the anonymous targets read it.
     */
    public static void setBackground(Context context, final ViewGroup viewGroup, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("http")) {
                url = "http://www.appserver.example" + url;
            }
            if (url.toLowerCase().contains("svg")) {
                GlideApp.with(context)
                        .as(PictureDrawable.class)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(new SvgSoftwareLayerSetter())
                        .load(url)
                        .into(new SimpleTarget<PictureDrawable>() {
                            // Only the success callback is overridden, so placeholder and error
                            // drawables never reach the background, which changes only after a
                            // successful load.
                            @Override
                            public void onResourceReady(PictureDrawable resource, Transition<? super PictureDrawable> transition) {
                                viewGroup.setBackground(resource);
                            }
                        });
            } else {
                GlideApp.with(context)
                        .load(url)
                        .centerCrop()
                        .error(R.drawable.moren)
                        .placeholder(R.drawable.moren)
                        .fallback(R.drawable.moren)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .fitCenter()
                        .into(new SimpleTarget<Drawable>() {
                            // As above, the moren placeholder and error images on this request are
                            // never applied to the background.
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                viewGroup.setBackground(resource);
                            }
                        });
            }
        }
    }
}
