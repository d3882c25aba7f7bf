/*
 * Binds WarnMsgBean alarm messages to a recycler list. Title, address, time and device name are
 * shown as plain text, plus a bracketed state label whose colour depends on the state.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.WarnMsgBean;
import com.taldedor.nofire.constants.MsgStateEnum;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class WarnMsgAdapter extends EasyRVAdapter<WarnMsgBean> {

    public WarnMsgAdapter(Context context, List<WarnMsgBean> list, int... layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int i, WarnMsgBean bean) {
        holder.setText(R.id.tv_title, bean.getMsg_title());
        holder.setText(R.id.tv_address, bean.getMsg_address());
        holder.setText(R.id.tv_time, bean.getMsg_time());
        holder.setText(R.id.tv_device_type, bean.getMsg_device_name());
        // A null or empty state leaves tv_status untouched. Otherwise the label is MsgStateEnum's
        // description inside 【】. A state equal to CLOSE's code is green; any other state uses
        // color_e0583e.
        if (!TextUtils.isEmpty(bean.getMsg_state())) {
            holder.setText(R.id.tv_status, "【" + MsgStateEnum.getStateDesByState(bean.getMsg_state()) + "】");
            if (MsgStateEnum.CLOSE.getState().equals(bean.getMsg_state())) {
                holder.setTextColorRes(R.id.tv_status, R.color.green);
            } else {
                holder.setTextColorRes(R.id.tv_status, R.color.color_e0583e);
            }

        }
    }


}
