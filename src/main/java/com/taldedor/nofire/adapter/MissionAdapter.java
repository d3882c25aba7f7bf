/*
 * Shows news items in a RecyclerView list through EasyRVAdapter, one row per NewsBean. onBindData
 * fills the title, the author and the date part of the creation time. It then loads the first
 * thumbnail with Glide, using a corner transform and one of three placeholders picked by row
 * position. getLayoutIndex picks layout 1 for items with exactly one thumbnail and layout 0
 * otherwise. That index selects from the layoutIds given to the constructor, so at least two must
 * be passed.
 */
package com.taldedor.nofire.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.NewsBean;
import com.taldedor.nofire.glide.CornerTransform;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class MissionAdapter extends EasyRVAdapter<NewsBean> {

    private Activity context;


    public MissionAdapter(Activity context, List<NewsBean> datas, int... layoutIds) {
        super(context, datas, layoutIds);
        this.context = context;
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, final int position, final NewsBean object) {
        //item数据绑定
        ImageView img = (ImageView) viewHolder.getView(R.id.img);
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
        String url = null;
        // A thumbnail containing "http" is used as-is; any other is treated as a path and appended
        // to the fixed host. With no thumbnails, url stays null.
        if (object.getThumbnails() != null && object.getThumbnails().size() > 0) {
            if (object.getThumbnails().get(0).contains("http"))
                url = object.getThumbnails().get(0);
            else
                url = "http://www.news-images.example" + object.getThumbnails().get(0);
        }
        // A new transform with radius 5 is built on every bind; the four flags set which corners
        // it rounds.
        CornerTransform transformation = new CornerTransform(mContext, 5);
        transformation.setNeedCorner(true, true, false, false);

        RequestOptions options = new RequestOptions();
        // Placeholders cycle by position: rows 0, 3, 6 use xj_default, rows 1, 4, 7 use
        // xj_default2, and rows 2, 5, 8 use xj_default3.
        if (position % 3 == 0) {
            options = options.placeholder(R.mipmap.xj_default)
                    .transform(transformation);
        } else if (position % 3 == 1) {
            options = options.placeholder(R.mipmap.xj_default2)
                    .transform(transformation);
        } else {
            options = options.placeholder(R.mipmap.xj_default3)
                    .transform(transformation);
        }

        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(img);
    }

    /**
     * For example, one thumbnail gives 1, while zero or two thumbnails give 0.
     */
    @Override
    public int getLayoutIndex(int position, NewsBean item) {
        // A null thumbnail list falls back to layout 0 here.
        if (null != item.getThumbnails() && item.getThumbnails().size() == 1) {
            return 1;
        }
        return 0;
    }
}
