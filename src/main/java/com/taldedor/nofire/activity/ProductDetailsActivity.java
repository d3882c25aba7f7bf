/*
 * Shows one recommended device passed as a serializable extra, filling image, name, price and
 * description from it. The buy button opens the shop URL in the in-app web view. Without a bean
 * the layout stays unfilled and the button gets no listener.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.bean.RecommendDeviceBean;
import com.taldedor.nofire.helper.ImageHelper;
import com.taldedor.nofire.util.T;

/**
 * 推荐设备详情: 图片、名称、价格、介绍; 有商城地址时可去购买
 */
public class ProductDetailsActivity extends BaseActivity {
    private static final String KEY_BEAN = "bean";
    private RecommendDeviceBean bean;

    public static void open(Context context, RecommendDeviceBean bean) {
        context.startActivity(new Intent(context, ProductDetailsActivity.class).putExtra(KEY_BEAN, bean));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        initTitleBar("产品详情", R.id.titlebar);
        bean = (RecommendDeviceBean) getIntent().getSerializableExtra(KEY_BEAN);
        if (bean == null) return;
        ImageHelper.setImage(context, (ImageView) findViewById(R.id.img_product), bean.getDeviceType_Icon());
        ((TextView) findViewById(R.id.tv_name)).setText(bean.getDeviceType_Name());
        ((TextView) findViewById(R.id.tv_money)).setText(TextUtils.isEmpty(bean.getMoney()) ? "" : "¥" + bean.getMoney());
        ((TextView) findViewById(R.id.tv_detail)).setText(bean.getDeviceType_Detail());
        findViewById(R.id.bt_buy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // bean can still be null here because onCreate returns early when the extra is missing.
        if (v.getId() != R.id.bt_buy || bean == null) return;
        // An empty or missing shop URL shows the coming-soon message instead of opening the web
        // view.
        if (TextUtils.isEmpty(bean.getDeviceType_ShopUrl())) {
            T.showShort(context, getString(R.string.coming_soon));
            return;
        }
        startActivity(new Intent(context, WebviewActivity.class)
                .putExtra("title", bean.getDeviceType_Name())
                .putExtra("url", bean.getDeviceType_ShopUrl()));
    }
}
