/*
 * Shows lock alarm records in a flat ListView, one WarnInfo per row with its type, content and
 * time. Rows reuse their views through a tag-cached ViewHolder.
 */
package com.taldedor.nofire.adapter.lock;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.lock.LockWarnListBean;

import java.util.List;

/**
 * 门锁报警记录（各日期分组已展开成一个列表）
 */
public class WarnListAdapter extends BaseAdapter {
    private Activity activity;
    private List<LockWarnListBean.WarnInfo> data;

    public WarnListAdapter(Activity activity, List<LockWarnListBean.WarnInfo> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Needs a non-null list; an empty one shows no rows.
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
        LockWarnListBean.WarnInfo item = data.get(position);
        ViewHolder holder;
        // Only freshly inflated rows look up their TextViews; recycled rows take the holder from
        // the tag, which is why setTag follows creation.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_lock_warn, parent, false);
            holder.tvType = convertView.findViewById(R.id.tv_type);
            holder.tvContent = convertView.findViewById(R.id.tv_content);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three fields are overwritten on each bind, so reused rows never keep older alarm
        // text.
        holder.tvType.setText(item.getAlarmType());
        holder.tvContent.setText(item.getAlarmContent());
        holder.tvTime.setText(item.getAlarmTime());
        return convertView;
    }

    class ViewHolder {
        TextView tvType;
        TextView tvContent;
        TextView tvTime;
    }
}
