/*
 * Fills a grid of LinkageConditionBean cells, drawing each name and colouring the cell by the
 * item's select flag. The adapter only reads that flag. To move the highlight, the caller changes
 * the flags on the shared list and then refreshes the grid.
 */
package com.taldedor.nofire.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.LinkageConditionBean;

import java.util.List;

/**
 * 设备联动：触发条件网格，选中项高亮（单选由调用方维护）
 */
public class LinkageConditionAdapter extends BaseAdapter {
    private Activity activity;
    private List<LinkageConditionBean> data;

    public LinkageConditionAdapter(Activity activity, List<LinkageConditionBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Cells are recycled, so every bind below sets both the selected and the unselected
            // look; otherwise a reused cell could keep an old highlight.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_linkage_condition, parent, false);
        }
        LinkageConditionBean item = data.get(position);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        tvName.setText(item.getDatatypeName());
        tvName.setSelected(item.isSelect());
        // Selected cells get white text on green; others get grey text on light grey.
        tvName.setTextColor(item.isSelect() ? 0xFFFFFFFF : 0xFF666666);
        tvName.setBackgroundColor(item.isSelect() ? 0xFF45CB77 : 0xFFF2F2F2);
        return convertView;
    }
}
