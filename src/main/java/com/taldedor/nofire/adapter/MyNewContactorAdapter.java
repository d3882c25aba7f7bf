/*
 * Lists incoming contact requests, one MyNewDangerBean per row, showing the avatar, name, phone
 * and address. Each row has accept and refuse buttons. Their clicks are forwarded with the row
 * position to the listener registered through setOnAcceptClickListener. That listener must be set
 * before any row is clicked.
 */
package com.taldedor.nofire.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.MyNewDangerBean;
import com.taldedor.nofire.helper.ImageHelper;
import com.taldedor.nofire.util.CommonUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class MyNewContactorAdapter extends EasyRVAdapter<MyNewDangerBean> {

    /**
     * This is null until setOnAcceptClickListener is called; a click before that throws a
     * NullPointerException.
     */
    private onConfirmClickListener onConfirmClickListener;
    private Activity activity;
    private Context context;

    public MyNewContactorAdapter(Context context, List<MyNewDangerBean> datas, Activity activity, int... layoutIds) {
        super(context, datas, layoutIds);
        this.context = context;
        this.activity = activity;

    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, final int position, MyNewDangerBean objects) {
        ImageView imgHeader = (ImageView) viewHolder.getView(R.id.iv_new_header);
        TextView tv_name = (TextView) viewHolder.getView(R.id.tv_new_name);
        TextView tv_phone_num = (TextView) viewHolder.getView(R.id.tv_new_phone_num);
        TextView tv_address = (TextView) viewHolder.getView(R.id.tv_new_address);
        TextView tv_accept = (TextView) viewHolder.getView(R.id.tv_accept);
        TextView tv_refuse = (TextView) viewHolder.getView(R.id.tv_refuse);

        // The avatar is loaded only when UserIcon is non-empty.
        if (!TextUtils.isEmpty(objects.UserIcon)) {
            ImageHelper.setHeadImage(context, imgHeader, objects.UserIcon);
        }
        tv_name.setText(CommonUtils.judgeString(objects.UserName));
        tv_phone_num.setText(CommonUtils.judgeString(objects.Phone));
        tv_address.setText(CommonUtils.judgeString(objects.Address));
        //接受点击事件
        tv_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClickListener.onConfirmListener(position);
            }
        });
        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClickListener.onRefuseListener(position);
            }
        });

    }

    /**
     * Replaces any earlier listener; the same listener receives both accept and refuse clicks.
     */
    public void setOnAcceptClickListener(onConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
    }

    /**
     * Both methods receive the adapter position of the clicked row.
     */
    public interface onConfirmClickListener {
        //确认的点击事件监听
        void onConfirmListener(int position);

        void onRefuseListener(int position);
    }

}
