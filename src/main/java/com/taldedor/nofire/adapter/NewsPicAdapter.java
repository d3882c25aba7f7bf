/*
 * Supplies center-cropped thumbnail cells for a grid of image URLs; each cell is an ImageView
 * built in code and loaded through ImageHelper.setImage.
 */
package com.taldedor.nofire.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldedor.nofire.helper.ImageHelper;

import java.util.List;

/**
 * 资讯列表里的缩略图网格
 */
public class NewsPicAdapter extends BaseAdapter {
    private final Activity context;
    private final List<String> urls;

    public NewsPicAdapter(Activity context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // A null URL list shows an empty grid.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public String getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view is the ImageView itself, since no layout is inflated.
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            iv = new ImageView(context);
            // The height is 80dp converted to pixels: at density 2.0, 80 * 2.0 gives 160px, while
            // the width fills the column.
            int h = (int) (80 * context.getResources().getDisplayMetrics().density);
            iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImageHelper.setImage(context, iv, getItem(position));
        return iv;
    }
}
