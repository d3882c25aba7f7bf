/*
 * Binds warning-handling progress steps as a timeline: each row shows a title, content and time,
 * the last row gets the red marker and every other row the orange one.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.WarnMsgProgressBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class DangerHandleAdapter extends EasyRVAdapter<WarnMsgProgressBean> {

    public DangerHandleAdapter(Context context, List<WarnMsgProgressBean> dataSet, int... layoutIds) {
        super(context, dataSet, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, WarnMsgProgressBean item) {
        viewHolder.setText(R.id.tv_title, item.getProcess_title());
        viewHolder.setText(R.id.tv_content, item.getProcess_content());
        viewHolder.setText(R.id.tv_time, item.getProcess_time());
        // With 3 items, positions 0 and 1 get orange and position 2 gets red. With a single item,
        // position 0 is both last and first, so it is red, gets the top margin and has no line.
        if (position == getItemCount() - 1) {
            viewHolder.setImageDrawableRes(R.id.img, R.drawable.rect_rounded_arc_red);
        } else {
            viewHolder.setImageDrawableRes(R.id.img, R.drawable.rect_rounded_arc_orange);
        }
        if (position == 0) {
            //第一条的图标加上边距，并隐藏连线
            View img = viewHolder.getView(R.id.img);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the 24 top margin is not scaled for screen density; the
            // new params also replace whatever the layout file set on img.
            layoutParams.setMargins(0, 24, 0, 0);
            img.setLayoutParams(layoutParams);
            viewHolder.setVisible(R.id.line, false);
        } else {
            viewHolder.setVisible(R.id.line, true);
        }
    }


}
