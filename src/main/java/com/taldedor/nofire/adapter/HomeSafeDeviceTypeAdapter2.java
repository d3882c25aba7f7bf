/*
 * Binds a device-type tile with a price: the type name, the money value prefixed with the "￥"
 * sign, and the type icon loaded through ImageHelper using the context kept from the constructor.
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
 * 商超活动组件
 */

public class HomeSafeDeviceTypeAdapter2 extends EasyRVAdapter<RecommendDeviceBean> {

    private Context context;

    public HomeSafeDeviceTypeAdapter2(Context context, List<RecommendDeviceBean> data, int... layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, RecommendDeviceBean deviceBean) {
        viewHolder.setText(R.id.tv_name, deviceBean.getDeviceType_Name());
        // The value is joined as text, so it is shown exactly as getMoney returns it, with no
        // number formatting.
        viewHolder.setText(R.id.tv_money, "￥" + deviceBean.getMoney());
        ImageView img = viewHolder.getView(R.id.img);
        ImageHelper.setImage(context, img, deviceBean.getDeviceType_Icon());

    }
}
