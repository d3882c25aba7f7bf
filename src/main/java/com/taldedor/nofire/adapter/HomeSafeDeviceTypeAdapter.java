/*
 * Binds a device-type tile: the type name goes into tv_name, and the type icon is loaded into img
 * by ImageHelper, using the context kept from the constructor.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.RecommendDeviceBean;
import com.taldedor.nofire.helper.ImageHelper;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

/**
 * 主页面
 * 安全科技预警处理
 */
public class HomeSafeDeviceTypeAdapter extends EasyRVAdapter<RecommendDeviceBean> {

    private Context context;

    public HomeSafeDeviceTypeAdapter(Context context, List<RecommendDeviceBean> data, int... layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, RecommendDeviceBean deviceBean) {
        viewHolder.setText(R.id.tv_name, deviceBean.getDeviceType_Name());
        ImageView img = viewHolder.getView(R.id.img);
        ImageHelper.setImage(context, img, deviceBean.getDeviceType_Icon());
    }
}
