/*
 * Pages a fixed list of drawable ids, each shown as one full-screen, center-cropped ImageView
 * created on demand and removed when paged out.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 引导页: 每页一张全屏图片
 */
public class GuideAdapter extends PagerAdapter {
    private final Context context;
    private final List<Integer> drawableIds;

    public GuideAdapter(Context context, List<Integer> drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        // drawableIds must not be null; an empty list gives no pages.
        return drawableIds.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setImageResource(drawableIds.get(position));
        // The view must be added to the container before it is returned, or the page stays blank.
        container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return iv;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem returned as this page's key.
        container.removeView((View) object);
    }
}
