/*
 * Lists the device types a home safety report expects, with picture and installed/required counts.
 * The count text turns red when fewer devices are installed than required.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.FamilySafeReportDeviceBean;
import com.taldedor.nofire.helper.ImageHelper;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

/**
 * 家庭安全报告：应装设备列表（类型、图片、已装/应装数量）
 */
public class FamilySafetyReportDeviceListAdapter extends EasyRVAdapter<FamilySafeReportDeviceBean.DevCountBean> {

    public FamilySafetyReportDeviceListAdapter(Context context, List<FamilySafeReportDeviceBean.DevCountBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, FamilySafeReportDeviceBean.DevCountBean bean) {
        holder.setText(R.id.tvName, bean.getTypeName());
        // For example, 1 installed and 2 required gives "已装1台 / 应装2台".
        holder.setText(R.id.tvCount, "已装" + bean.getWasinstalledCount() + "台 / 应装" + bean.getShouldinstalledCount() + "台");
        ((TextView) holder.getView(R.id.tvCount)).setTextColor(bean.getWasinstalledCount() < bean.getShouldinstalledCount() ? 0xFFF56C6C : 0xFF35CFAD);
        // The picture is loaded from getDocName.
        ImageHelper.setImage(mContext, (ImageView) holder.getView(R.id.ivPic), bean.getDocName());
    }
}
