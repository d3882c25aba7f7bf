/*
 * Lists contacts for calling by writing each ContactorBean's name and phone into its row. The
 * caller supplies the row layout ids.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.ContactorBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

/**
 * 可拨打的联系人列表
 */
public class CallPhoneAdapter extends EasyRVAdapter<ContactorBean> {

    public CallPhoneAdapter(Context context, List<ContactorBean> dataSet, int... layoutIds) {
        super(context, dataSet, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int pos, ContactorBean item) {
        // Reads the bean's public fields directly; the views must have the ids tv_title and
        // tv_phone.
        viewHolder.setText(R.id.tv_title, item.userName);
        viewHolder.setText(R.id.tv_phone, item.user_Phone);
    }
}
