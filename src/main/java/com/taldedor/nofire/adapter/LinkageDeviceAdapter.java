/*
 * Lists devices for linkage setup, each row showing icon, name, position and the chosen linkage
 * function. The shown function is read from each device's link list, where the last entry marked
 * selected wins. Tapping the select area opens a SelectLinkageFuncDialog on that list. Its
 * callback marks the entry whose id matches the returned value and unmarks the rest. Selection
 * lives in the beans themselves, so the next getView for the row shows the stored choice.
 */
package com.taldedor.nofire.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.LinkageFunctionBean;
import com.taldedor.nofire.helper.ImageHelper;
import com.taldedor.nofire.listener.OnIntBackListener;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.widget.SelectLinkageFuncDialog;

import java.util.List;

public class LinkageDeviceAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * The beans in this list are changed in place when a function is picked.
     */
    private List<DeviceListBean> data;

    public LinkageDeviceAdapter(Activity activity, List<DeviceListBean> data) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final DeviceListBean item = data.get(position);
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_linkage_device, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvPosition = (TextView) convertView.findViewById(R.id.tv_position);
            holder.tvFunc = (TextView) convertView.findViewById(R.id.tv_linkage_func);
            holder.layoutSelect = (LinearLayout) convertView.findViewById(R.id.layout_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image load is skipped when the icon text is null or empty.
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageHelper.setImage(activity, holder.image, item.getIcon());
        }
        holder.tvName.setText(item.getName());
        holder.tvPosition.setText(item.getPosition());

        // "无绑定" is shown when the link list is null or nothing in it is selected.
        String func = "无绑定";
        if (item.getLinkList() != null) {
            // Every entry is checked without breaking early, so with several selected entries the
            // last one's function type is shown.
            for (LinkageFunctionBean bean: item.getLinkList()) {
                if (bean.isSelect()){
                    func = bean.getFunctionType();
                }
            }
        }
        holder.tvFunc.setText(func);

        // Set again on every bind so the listener captures the current item and holder, not those
        // of a row this view showed before.
        holder.layoutSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null or empty link list, T.showShort is called with a fixed text and no
                // dialog opens.
                if (item.getLinkList() == null || item.getLinkList().size() == 0) {
                    T.showShort(activity, "当前设备没有可以联动的功能项");
                } else {
                    SelectLinkageFuncDialog dialog = new SelectLinkageFuncDialog(activity, item.getLinkList());
                    dialog.show();
                    // The listener is attached after show(). It only runs once the dialog calls
                    // back.
                    dialog.setOnIntBackListener(new OnIntBackListener() {
                        @Override
                        public void onIntBack(int value) {
                            // Keeps one selection: the entry whose id equals value is marked and
                            // all others are unmarked. If no id matches, every entry ends
                            // unselected while the label keeps its old text.
                            for (LinkageFunctionBean bean: item.getLinkList()) {
                                if (bean.getId() == value){
                                    bean.setSelect(true);
                                    // The label is updated directly on the holder, because the
                                    // beans change without notifyDataSetChanged.
                                    holder.tvFunc.setText(bean.getFunctionType());
                                }else {
                                    bean.setSelect(false);
                                }
                            }
                        }
                    });
                }
            }
        });
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the row's child views in the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView image;
        TextView tvName;
        TextView tvPosition;
        TextView tvFunc;
        LinearLayout layoutSelect;
    }

}
