/*
 * Backs an ExpandableListView. Each group row shows one address from addressBeans, and each child
 * row shows one hose from that address's hosesList. A child row shows the hose type, its location
 * and its expiry day, and has a delete button that passes the hose id to
 * HoseManagerActivity.showdelDialog. Positions double as ids and hasStableIds is false, so after
 * changing addressBeans the list must be refreshed.
 */
package com.taldedor.nofire.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.hose.HoseManagerActivity;
import com.taldedor.nofire.bean.HoseAddressBean;
import com.taldedor.nofire.bean.hose.HoseDetailBean;

import java.util.List;

/**
 * Two-level list: each group is an address, each child one of its hoses with a delete button that
 * asks HoseManagerActivity to confirm and delete.
 */
public class MyBandHoseExpenAdapter extends BaseExpandableListAdapter {
    private Activity context;
    /**
     * Public so the host can replace or edit the data; call notifyDataSetChanged afterwards so
     * counts are read again.
     */
    public List<HoseAddressBean> addressBeans;
    ExpandableListView listView;

    public MyBandHoseExpenAdapter(ExpandableListView listView, Activity context, List<HoseAddressBean> beans) {
        this.context = context;
        this.addressBeans = beans;
        this.listView = listView;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups instead of a crash.
        return addressBeans == null ? 0 : addressBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<HoseDetailBean> hoses = addressBeans.get(groupPosition).hosesList;
        // An address without a hosesList has no children, so its group expands to nothing.
        return hoses == null ? 0 : hoses.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return addressBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Only asked for positions below getChildrenCount, so hosesList is non-null here.
        return addressBeans.get(groupPosition).hosesList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hose_group_layout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(addressBeans.get(groupPosition).address);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hose_child_layout, parent, false);
        }
        final HoseDetailBean hose = addressBeans.get(groupPosition).hosesList.get(childPosition);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(hose.hosestypename);
        // The location prefix is empty when there is no location name; otherwise "Room 3" becomes
        // "Room 3  |  ".
        String location = TextUtils.isEmpty(hose.hoseaddressname) ? "" : hose.hoseaddressname + "  |  ";
        // Keeps only the text before the first space, so a date-time value shows just its date
        // part; a missing expiry shows "--".
        String expire = TextUtils.isEmpty(hose.expiretime) ? "--" : hose.expiretime.split(" ")[0];
        ((TextView) convertView.findViewById(R.id.tv_description)).setText(location + "到期时间: " + expire);
        // A new listener is set on every bind so a recycled row deletes the hose it now shows; the
        // final hose captures that id.
        convertView.findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With any other host activity the button does nothing.
                if (context instanceof HoseManagerActivity) {
                    ((HoseManagerActivity) context).showdelDialog(hose.hoseid);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
