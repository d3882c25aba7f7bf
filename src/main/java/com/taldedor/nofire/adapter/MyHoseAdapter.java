/*
 * Binds hose rows and wires each row's delete button to HoseManagerActivity.showdelDialog with
 * that hose's hoseid. The context passed in must be a HoseManagerActivity, or the cast throws when
 * the button is clicked.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.view.View;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.hose.HoseManagerActivity;
import com.taldedor.nofire.bean.hose.HoseDetailBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class MyHoseAdapter extends EasyRVAdapter<HoseDetailBean> {
    private Context context;

    public MyHoseAdapter(Context context, List<HoseDetailBean> datas, int... layoutIds) {
        super(context, datas, layoutIds);
        this.context = context;
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, final int position, final HoseDetailBean object) {


        viewHolder.setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HoseManagerActivity)context).showdelDialog(object.hoseid);

            }
        });


    }
}
