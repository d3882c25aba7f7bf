/*
 * Binds OpenDeviceListBean rows to a recycler list, showing device name, number, address name and
 * address. Each row is marked as ticked or not from the bean's checked flag. The adapter only
 * reads that flag and never changes it.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.OpenDeviceListBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class SelectOpenAdapter extends EasyRVAdapter<OpenDeviceListBean> {

    public SelectOpenAdapter(Context context, List<OpenDeviceListBean> list, int... layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void onBindData(EasyRVHolder EasyRVHolder, int i, OpenDeviceListBean bean) {
        EasyRVHolder.setText(R.id.tv_name, bean.getDeviceName());
        EasyRVHolder.setText(R.id.tv_no, bean.getDevNum());
        EasyRVHolder.setText(R.id.tv_nick_name, bean.getAddressName());
        EasyRVHolder.setText(R.id.tv_address, bean.getAddress());
        // Both branches set a background, so a recycled row never keeps the mark of the row it
        // showed before.
        if (bean.isChecked()) {
            EasyRVHolder.getView(R.id.img).setBackgroundResource(R.drawable.icon_exam_zhengque);
        } else {
            EasyRVHolder.getView(R.id.img).setBackgroundResource(R.drawable.icon_exam_weixuan);
        }
    }
}
