/*
 * Shows real-time readings as "name:value unit" cells, with layout tweaks driven only by the
 * adapter position, so the order of the data list matters.
 */
package com.taldedor.nofire.adapter.wisdomopen;

import android.app.Activity;
import android.view.View;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.wisdomopen.RealTimeDataBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class RealTimeDateAdapter2 extends EasyRVAdapter<RealTimeDataBean> {

    private Activity context;

    public RealTimeDateAdapter2(Activity context, List<RealTimeDataBean> data, int... layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, RealTimeDataBean alarmBean) {

        // Only position 5 breaks the line after the colon, e.g. "name:\n3.2V" instead of
        // "name:3.2V".
        if (position == 5){
            viewHolder.setText(R.id.tv_value, alarmBean.getName() + ":\n" + alarmBean.getNum()+alarmBean.getUnit());
        }else{
            viewHolder.setText(R.id.tv_value, alarmBean.getName() + ":" + alarmBean.getNum()+alarmBean.getUnit());
        }

        // The divider is hidden at positions 2, 5, 8 and so on, i.e. the last cell of each run of
        // three, and shown elsewhere.
        if (position%3 == 2){
            viewHolder.getView(R.id.view_line).setVisibility(View.INVISIBLE);
        }else{
            viewHolder.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }
    }
}
