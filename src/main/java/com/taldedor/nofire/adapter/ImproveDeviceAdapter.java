/*
 * Binds a list of DeviceImproveBean items to rows in an AdapterView, showing each item's score,
 * level and an install-status label. updateAdapter swaps in new data, and getView reuses recycled
 * rows through a ViewHolder stored in each row's tag.
 */
package com.taldedor.nofire.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.DeviceImproveBean;

import java.util.List;

public class ImproveDeviceAdapter extends BaseAdapter {
    private Activity context;
    /**
     * Same list object the caller passed in. updateAdapter changes it in place, so the caller's
     * list changes too.
     */
    private List<DeviceImproveBean> mlist;

    public ImproveDeviceAdapter(Activity context, List<DeviceImproveBean> list) {
        this.context = context;
        this.mlist = list;
    }

    /**
     * Replaces the contents of mlist with those of list and redraws the rows. A null list is
     * ignored and the current rows stay.
     */
    public void updateAdapter(List<DeviceImproveBean> list){
        if(list != null){
            mlist.clear();
            mlist.addAll(list);
            ImproveDeviceAdapter.this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public DeviceImproveBean getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceImproveBean bean = getItem(position);
        ViewHolder viewHolder;
        // Rows are inflated only when there is no recycled view. A recycled view already carries
        // its ViewHolder as its tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_improve_device, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            viewHolder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            viewHolder.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
            viewHolder.tv_install = (TextView) convertView.findViewById(R.id.tv_install);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_score.setText(bean.score);
        viewHolder.tv_level.setText(bean.level);
        // The item counts as installed if state contains "1" anywhere. "1", "01" and "10" all
        // match, and empty or null falls to the not-installed label.
        if (!TextUtils.isEmpty(bean.state) && bean.state.contains("1")){
            viewHolder.tv_install.setTextColor(context.getResources().getColor(R.color.gray));
            viewHolder.tv_install.setText("已安装");
        }else {
            viewHolder.tv_install.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.tv_install.setText("立即安装");
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv_pic;
        TextView tv_score;
        TextView tv_level;
        TextView tv_install;
    }
}
