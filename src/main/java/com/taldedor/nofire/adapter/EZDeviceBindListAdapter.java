/*
 * List adapter whose bind step only wires a delete text view, reporting a tap to an optional
 * listener together with the row position.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.WarnMsgProgressBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class EZDeviceBindListAdapter extends EasyRVAdapter<WarnMsgProgressBean> {


    /**
     * Null until setOnDeleteClick is called, and taps are ignored while it is null.
     */
    private EZDeviceBindListAdapter.OnDeleteClickListener onDeleteClickListener;

    public interface OnDeleteClickListener {
        //删除按钮被点击时
        void onDeleteClick(int position);
    }

    public void setOnDeleteClick(EZDeviceBindListAdapter.OnDeleteClickListener onDeleteClick) {
        onDeleteClickListener = onDeleteClick;

    }

    public EZDeviceBindListAdapter(Context context, List<WarnMsgProgressBean> dataSet, int... layoutIds) {
        super(context, dataSet, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, final int position, WarnMsgProgressBean item) {

        TextView tvDelete = viewHolder.getView(R.id.tvDelete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onDeleteClickListener != null) {
                    // Reports the position captured at bind time rather than looking it up again
                    // at tap time.
                    onDeleteClickListener.onDeleteClick(position);
                }
            }
        });
    }
}
