/*
 * Binds smart breaker notice items to act_alarm_item rows: tv_name gets the message content,
 * tv_type the message title and tv_time the message time.
 */
package com.taldedor.nofire.adapter.wisdomopen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.WisdomOpenNewsGroupBean;

import java.util.List;

/**
 * 智慧空开报警列表（ListView）：报警内容、类型、时间
 */
public class NewAlarmAdapter extends BaseAdapter {
    private Activity activity;
    private List<WisdomOpenNewsGroupBean.ListBean.NoticeListBean> data;

    public NewAlarmAdapter(Activity activity, List<WisdomOpenNewsGroupBean.ListBean.NoticeListBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Requires a non-null list.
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
            // No holder is kept, so each bind looks up the three TextViews again with
            // findViewById.
            convertView = LayoutInflater.from(activity).inflate(R.layout.act_alarm_item, parent, false);
        }
        // The name slot carries the message content, while the type slot carries the title.
        WisdomOpenNewsGroupBean.ListBean.NoticeListBean item = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getMsg_content());
        ((TextView) convertView.findViewById(R.id.tv_type)).setText(item.getMsg_title());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(item.getMsg_time());
        return convertView;
    }
}
