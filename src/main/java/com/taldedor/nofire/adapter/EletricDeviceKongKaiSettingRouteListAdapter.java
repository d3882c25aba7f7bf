/*
 * Lists the routes of a breaker device as number plus name. A tap on a name is passed to an
 * optional listener along with the row's position; the adapter never changes the data itself.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.view.View;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.ElectricKongKaiSettingRouteBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

/**
 * 空开设置：线路列表（编号 + 名称），点击名称修改线路名
 */
public class EletricDeviceKongKaiSettingRouteListAdapter extends EasyRVAdapter<ElectricKongKaiSettingRouteBean.DeviceRouteBean> {
    /**
     * May be null; taps on a name are then ignored.
     */
    private OnNameClickListener onNameClickListener;

    public EletricDeviceKongKaiSettingRouteListAdapter(Context context, List<ElectricKongKaiSettingRouteBean.DeviceRouteBean> dataSet, int... layoutIds) {
        super(context, dataSet, layoutIds);
    }

    public void setOnNameClickListener(OnNameClickListener onNameClickListener) {
        this.onNameClickListener = onNameClickListener;
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, final int position, final ElectricKongKaiSettingRouteBean.DeviceRouteBean item) {
        viewHolder.setText(R.id.tvRouteNum, item.getRoute_num());
        viewHolder.setText(R.id.tvRouteName, item.getRoute_name());
        // The handler is reattached on every bind, so the captured position and item always belong
        // to the row being shown.
        viewHolder.setOnClickListener(R.id.tvRouteName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNameClickListener != null) {
                    // Passes the name as bound, so the caller can prefill an edit field and then
                    // update the list and notify the adapter itself.
                    onNameClickListener.onNameClick(position, item.getRoute_name());
                }
            }
        });
    }

    public interface OnNameClickListener {
        void onNameClick(int position, String name);
    }
}
