/*
 * Binds news items in a RecyclerView list, showing the title, author and date part of the creation
 * time. When an item has thumbnails, a GridView inside the row shows them through a
 * NewsPicAdapter. Tapping any thumbnail opens NewsInfoActivity with the item's NewsID. Layout 1 is
 * used for items with exactly one thumbnail and layout 0 for all others, so at least two layout
 * ids are needed.
 */
package com.taldedor.nofire.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.NewsInfoActivity;
import com.taldedor.nofire.bean.NewsBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

/**
 * 新闻动态列表
 */
public class NewsAdapter extends EasyRVAdapter<NewsBean> {

    private Activity context;

    public NewsAdapter(Activity context, List<NewsBean> datas, int... layoutIds) {
        super(context, datas, layoutIds);
        this.context = context;
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, final int position, final NewsBean object) {
//item数据绑定
        GridView grid = (GridView) viewHolder.getView(R.id.gridView);
        viewHolder.setText(R.id.tv_title, object.getTitle());
        viewHolder.setText(R.id.tv_name, object.getAuthor());
        // Only the text before the first space is shown when the value contains a space; a value
        // without a space is shown whole.
        String[] time = object.getCreateTime().split(" ");
        if (time != null && time.length > 1) {
            viewHolder.setText(R.id.tv_time, time[0]);
        } else {
            viewHolder.setText(R.id.tv_time, object.getCreateTime());
        }
        if (object.getThumbnails() != null && object.getThumbnails().size() > 0) {
            grid.setVisibility(View.VISIBLE);
            // A new picture adapter and click listener are set on every bind, so a recycled grid
            // always shows the current item's pictures.
            NewsPicAdapter adapter = new NewsPicAdapter(context, object.getThumbnails());
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The clicked cell's position is ignored; every thumbnail opens the same
                    // item's detail.
                    context.startActivity(new Intent(context, NewsInfoActivity.class).putExtra("NewsID", object.getNewsID()));
                }
            });
        } else {
            // The grid is hidden when thumbnails are null or empty.
            grid.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutIndex(int position, NewsBean item) {
        // For example, one thumbnail gives layout 1, while zero thumbnails or a null list gives
        // layout 0.
        if (null != item.getThumbnails() && item.getThumbnails().size() == 1) {
            return 1;
        }
        return 0;
    }
}
