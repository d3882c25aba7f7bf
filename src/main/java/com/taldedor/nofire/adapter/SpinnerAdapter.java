/*
 * Shows AddressBean entries in a spinner. The platform simple_spinner_dropdown_item layout serves
 * both the closed view and the dropdown, because getDropDownView falls back to getView.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.nofire.bean.AddressBean;

import java.util.List;

/**
 * 地址下拉框: 显示小区名(没有时显示详细地址)
 */
public class SpinnerAdapter extends BaseAdapter {
    private final Context context;
    private final List<AddressBean> list;

    public SpinnerAdapter(Context context, List<AddressBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty spinner.
        return list == null ? 0 : list.size();
    }

    @Override
    public AddressBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // That layout's root is a TextView, which the cast below relies on.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        AddressBean bean = getItem(position);
        String text = bean.getAddress_community();
        ((TextView) convertView).setText(text == null || text.isEmpty() ? bean.getAddress_area() : text);
        return convertView;
    }
}
