/*
 * Shows WeekModle items as rows of a name plus a checkbox whose tick mirrors each item's select
 * flag. The adapter never writes that flag, so the caller toggles it and refreshes the list.
 */
package com.taldedor.nofire.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.WeekModle;

import java.util.List;

/**
 * 重复设置：星期列表，勾选表示该天重复
 */
public class WeekListAdapter extends BaseAdapter {
    private Activity activity;
    private List<WeekModle> data;

    public WeekListAdapter(Activity activity, List<WeekModle> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Requires a non-null list, because size is read directly.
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
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_week, parent, false);
        }
        // Name and tick are both set on every bind so a recycled row does not keep the previous
        // day's state; no change listener is attached here.
        WeekModle item = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getName());
        ((CheckBox) convertView.findViewById(R.id.cb_select)).setChecked(item.isSelect());
        return convertView;
    }
}
