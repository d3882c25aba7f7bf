/*
 * Binds MyEarningsBean.ListBean entries to a recycler list. Each row shows the member's avatar,
 * name and phone, the entry's creation time, and its profit amount with a leading "+".
 */
package com.taldedor.nofire.adapter.promotion;

import android.app.Activity;
import android.widget.ImageView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.MyEarningsBean;
import com.taldedor.nofire.helper.ImageHelper;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class MyEarningsAdapter extends EasyRVAdapter<MyEarningsBean.ListBean> {
    private Activity context;

    public MyEarningsAdapter(Activity context, List<MyEarningsBean.ListBean> list, int... layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, final MyEarningsBean.ListBean bean) {
        ImageView img_head = viewHolder.getView(R.id.img_head);
        // Avatar and name handling match MyCustomerAdapter. An empty avatar skips loading, and an
        // empty member name shows the phone alone instead of name, four spaces and phone.
        if (!bean.getAvatar().equals("")) {
            ImageHelper.setHeadImage(context, img_head, bean.getAvatar());
        }
        if (bean.getMember_name().equals("")) {
            viewHolder.setText(R.id.tv_name_phone, bean.getMember_phone());
        } else {
            viewHolder.setText(R.id.tv_name_phone, bean.getMember_name() + "    " + bean.getMember_phone());
        }
        viewHolder.setText(R.id.tv_time, bean.getCreate_time());
        viewHolder.setText(R.id.tv_money, "+" + bean.getProfit_amount());
    }
}
