/*
 * Fills the device list in the camera-switch dialog, one text per EZDeviceListBean.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.EZDeviceListBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

/**
 * 切换摄像头弹窗的列表，每行显示设备名称（无名称时显示设备号）
 */
public class EZDeviceSelectListAdapter extends EasyRVAdapter<EZDeviceListBean> {

    public EZDeviceSelectListAdapter(Context context, List<EZDeviceListBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, EZDeviceListBean bean) {
        // A null or empty name falls back to the device number, so every row shows some label.
        holder.setText(R.id.tvName, TextUtils.isEmpty(bean.getDevice_name()) ? bean.getDevice_num() : bean.getDevice_name());
    }
}
