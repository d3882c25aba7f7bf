/*
 * Binds each alarm contact's user name and phone number into a row's title and phone text views;
 * the rows have no click handling.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.AlarmInfoBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

/**
 * 带手机号的报警电话列表
 */
public class CallPhoneAdapter2 extends EasyRVAdapter<AlarmInfoBean.PeopleListBean> {

    public CallPhoneAdapter2(Context context, List<AlarmInfoBean.PeopleListBean> dataSet, int... layoutIds) {
        super(context, dataSet, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int pos, AlarmInfoBean.PeopleListBean item) {
        viewHolder.setText(R.id.tv_title, item.getUser_Name());
        viewHolder.setText(R.id.tv_phone, item.getUser_Phone());
    }


}
