/*
 * Lists unlock records as a name line, a mode line and a time line, reusing row views through a
 * ViewHolder kept in the tag.
 */
package com.taldedor.nofire.adapter.lock;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.lock.OpenLockListBean;

import java.util.List;

/**
 * 门锁开锁记录：谁、用什么方式、何时开锁，以及当时电量
 */
public class OpenLockListAdapter extends BaseAdapter {
    private Activity activity;
    private List<OpenLockListBean> data;

    public OpenLockListAdapter(Activity activity, List<OpenLockListBean> data) {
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
        OpenLockListBean item = data.get(position);
        ViewHolder holder;
        // Views are looked up once per inflated row and then reused through the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_open_lock, parent, false);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvMode = convertView.findViewById(R.id.tv_mode);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Falls back to the lock user id when no user name is given.
        holder.tvName.setText(TextUtils.isEmpty(item.getUserName()) ? item.getLockerUserId() : item.getUserName());
        // With openMode "X" and electricity "80", the line reads "X开锁  电量80%"; with no mode it
        // holds only the battery part, keeping the two leading spaces.
        String mode = TextUtils.isEmpty(item.getOpenMode()) ? "" : item.getOpenMode() + "开锁";
        // Battery text is added only when present, so the mode line can end up empty.
        if (!TextUtils.isEmpty(item.getElectricity())) {
            mode += "  电量" + item.getElectricity() + "%";
        }
        holder.tvMode.setText(mode);
        holder.tvTime.setText(item.getOpenTime());
        return convertView;
    }

    /**
     * Holds the row's TextViews and is stored as the row view's tag.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvMode;
        TextView tvTime;
    }
}
