/*
 * Shows breaker routes with name, open or closed state, and a checkbox. The checkbox reflects each
 * bean's selected flag. The list is held by reference; a row tap only reports position and bean,
 * and the adapter never toggles selected itself. To change the checkbox, the caller must edit the
 * bean and notify the adapter.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.ElectricKongKaiSettingRouteBean;

import java.util.List;

/**
 * 空开开关设置：线路列表，显示名称、开合状态与选中状态（首行为合成的"总路"）
 */
public class EletricDeviceOpenCloseSettingAdapter2 extends RecyclerView.Adapter<EletricDeviceOpenCloseSettingAdapter2.ViewHolder> {
    private Context context;
    /**
     * Kept by reference, so the caller's changes show after a notify call.
     */
    private List<ElectricKongKaiSettingRouteBean.DeviceRouteBean> data;
    private OnItemClickListener onItemClickListener;

    public EletricDeviceOpenCloseSettingAdapter2(Context context, List<ElectricKongKaiSettingRouteBean.DeviceRouteBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_electric_open_close_route, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ElectricKongKaiSettingRouteBean.DeviceRouteBean bean = data.get(position);
        holder.tvName.setText(bean.getRoute_name());
        // Only the exact string "1" counts as closed ("合闸", green). Any other value, including
        // null, shows "分闸" in gray.
        boolean open = "1".equals(bean.getRoute_open_state());
        holder.tvState.setText(open ? "合闸" : "分闸");
        holder.tvState.setTextColor(open ? 0xFF45CB77 : 0xFF999999);
        // Set on every bind because a recycled holder still has the previous row's check state.
        holder.cbSelect.setChecked(bean.selected);
        // The position is captured at bind time and passed unchanged on click.
        final int pos = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(pos, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the three row views once per holder, so binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvState;
        CheckBox cbSelect;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvRouteName);
            tvState = itemView.findViewById(R.id.tvRouteState);
            cbSelect = itemView.findViewById(R.id.cbSelect);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ElectricKongKaiSettingRouteBean.DeviceRouteBean bean);
    }
}
