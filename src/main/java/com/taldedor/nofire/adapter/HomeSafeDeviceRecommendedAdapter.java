/*
 * Binds a recommended-product card: a rounded-corner image from device_photo and the device type
 * name. The context must be an Activity, because onBindData casts it for ImageUtils.
 */
package com.taldedor.nofire.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.BuyDeviceBean;
import com.taldedor.nofire.glide.ImageUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

/**
 * 主页面
 * 安全科技购物
 */
public class HomeSafeDeviceRecommendedAdapter extends EasyRVAdapter<BuyDeviceBean> {
    private Context context;

    public HomeSafeDeviceRecommendedAdapter(Context context, List<BuyDeviceBean> data, int... layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, BuyDeviceBean deviceBean) {
        ImageView img = viewHolder.getView(R.id.img);

        String imageUrl = deviceBean.device_photo;
        // A relative path such as "/a.png" gets the fixed image host prepended. A value that
        // already contains "http", or an empty one, is passed on unchanged.
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.contains("http")) {
            imageUrl = "http://www.images.example" + imageUrl;
        }
        ImageUtils.setImage((Activity) context, imageUrl, ImageUtils.Type.RoundedCorners, img);
        viewHolder.setText(R.id.tv_name, deviceBean.device_typeName);

    }
}
