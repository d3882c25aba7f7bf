/*
 * Binds warning messages into rows, showing each message's title, device name and time as text.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.WarnMsgBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class EletricDeviceDetailMsgListAdapter extends EasyRVAdapter<WarnMsgBean> {
    private OnItemClickListener mItemClickListener;

    public EletricDeviceDetailMsgListAdapter(Context context, List<WarnMsgBean> dataSet, int... layoutIds) {
        super(context, dataSet, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, final int pos, WarnMsgBean item) {
        LinearLayout llPage = viewHolder.getView(R.id.llPage);
        // Values are shown as the getters return them, with no formatting applied to the time
        // text.
        viewHolder.setText(R.id.tvMsgContent, item.getMsg_title());
        viewHolder.setText(R.id.tvDevName, item.getMsg_device_name());
        viewHolder.setText(R.id.tvMsgTime, item.getMsg_time());
    }
}
