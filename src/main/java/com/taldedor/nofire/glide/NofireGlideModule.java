/*
 * Glide's application module. It registers a decoder from InputStream to SVG and a transcoder from
 * SVG to PictureDrawable. Together these let a request for PictureDrawable load SVG data.
 */
package com.taldedor.nofire.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

/**
 * 应用的 Glide 模块(生成 GlideApp): 注册 SVG 解码, 以 PictureDrawable 显示
 */
@GlideModule
public final class NofireGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide does not scan the manifest for modules, so all components must be registered in
        // registerComponents.
        return false;
    }
}
