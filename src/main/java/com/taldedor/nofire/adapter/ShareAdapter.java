/*
 * Shows each ShareBean.DataBean as a single image in the act_share_item layout, loaded with Glide.
 */
package com.taldedor.nofire.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldedor.nofire.R;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.bean.ShareBean;

public class ShareAdapter extends BaseQuickAdapter<ShareBean.DataBean, BaseViewHolder> {
    public ShareAdapter() {
        super(R.layout.act_share_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean.DataBean item) {

        ImageView img = helper.getView(R.id.img);

        // The item's img value is appended directly to a fixed base address, so it must be a path
        // that completes that address. Glide is given the application-wide context.
        Glide.with(App.mContext).load("https://image-bucket.example" + item.getImg()).into(img);
    }
}
