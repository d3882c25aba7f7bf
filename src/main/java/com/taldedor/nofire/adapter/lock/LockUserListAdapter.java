/*
 * Lists lock users with their name, frozen status and the unlock methods they have, and opens a
 * ManageUserDialog for a tapped user. The dialog gets the row's user, the shared LockDetailBean
 * and the current endCardNo. setEndCardNo lets the host update that number so later taps pass the
 * new value without rebuilding the adapter.
 */
package com.taldedor.nofire.adapter.lock;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.lock.LockDetailBean;
import com.taldedor.nofire.bean.lock.LockUserBean;
import com.taldedor.nofire.widget.ManageUserDialog;

import java.util.List;

/**
 * 门锁用户列表；点击一行打开 ManageUserDialog 管理该用户（指纹、卡片、密码、冻结、删除）
 */
public class LockUserListAdapter extends BaseAdapter {
    private Activity activity;
    private List<LockUserBean.ListBean> data;
    private LockDetailBean lockDetailBean;
    /**
     * Passed unchanged into every ManageUserDialog created on tap.
     */
    private int endCardNo;

    public LockUserListAdapter(Activity activity, List<LockUserBean.ListBean> data, LockDetailBean lockDetailBean, int endCardNo) {
        this.activity = activity;
        this.data = data;
        this.lockDetailBean = lockDetailBean;
        this.endCardNo = endCardNo;
    }

    public void setEndCardNo(int endCardNo) {
        this.endCardNo = endCardNo;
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
        final LockUserBean.ListBean item = data.get(position);
        ViewHolder holder;
        // The ViewHolder caches the three TextViews in the row tag, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_lock_user, parent, false);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvStatus = convertView.findViewById(R.id.tv_status);
            holder.tvKeys = convertView.findViewById(R.id.tv_keys);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(item.getUserName());
        // Status 2 means frozen; every other value shows as normal.
        holder.tvStatus.setText(item.getUserStatus() == 2 ? "已冻结" : "正常");
        StringBuilder keys = new StringBuilder();
        // Each method flag is the string "1" when present; a null flag counts as absent because
        // equals is called on the literal.
        if ("1".equals(item.getMiMa())) {
            keys.append("密码 ");
        }
        if ("1".equals(item.getZhiWen())) {
            keys.append("指纹 ");
        }
        if ("1".equals(item.getKaPian())) {
            keys.append("卡片");
        }
        // trim drops the trailing space when the last method added is not card; for example,
        // password alone yields the password label without its space.
        holder.tvKeys.setText(keys.length() == 0 ? "未添加开锁方式" : keys.toString().trim());
        // The listener is reset on every bind so a recycled row opens the dialog for the user it
        // now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ManageUserDialog(activity, item, lockDetailBean, endCardNo).show();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvStatus;
        TextView tvKeys;
    }
}
