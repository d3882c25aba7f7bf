/*
 * Binds MyCustomerBean.ListBean customers to the frg_customer_item layout: avatar, name and phone,
 * creation time, and three status tags. Each tag (tv_kk, tv_yg, tv_rq) is driven by its own string
 * flag (is_kongkai, is_yangan, is_ranqi), using the same green-or-gray rule.
 */
package com.taldedor.nofire.adapter.promotion;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.MyCustomerBean;
import com.taldedor.nofire.helper.ImageHelper;

public class MyCustomerAdapter extends BaseQuickAdapter<MyCustomerBean.ListBean, BaseViewHolder> {
    private Activity context;

    public MyCustomerAdapter(Activity context) {
        super(R.layout.frg_customer_item);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder viewHolder, MyCustomerBean.ListBean bean) {
        ImageView img_head = viewHolder.getView(R.id.img_head);
        // An empty avatar skips loading and leaves img_head as it was.
        if (!bean.getAvatar().equals("")) {
            ImageHelper.setHeadImage(context, img_head, bean.getAvatar());
        }
        // With an empty user name only the phone shows. Otherwise the line is the name, four
        // spaces and the phone; for example, name "A" and phone "123" give "A    123".
        if (bean.getUserName().equals("")) {
            viewHolder.setText(R.id.tv_name_phone, bean.getPhone());
        } else {
            viewHolder.setText(R.id.tv_name_phone, bean.getUserName() + "    " + bean.getPhone());
        }
        viewHolder.setText(R.id.tv_time, bean.getTimeCreated());
        // "1" gives a green background with #007E00 text. Any other value gives gray with #7C7C7C.
        // Null leaves the tag's look unchanged. The two blocks below repeat this rule for tv_yg
        // and tv_rq.
        if (bean.getIs_kongkai() != null) {
            if (bean.getIs_kongkai().equals("1")) {
                viewHolder.getView(R.id.tv_kk).setBackgroundResource(R.drawable.bg_green2);
                viewHolder.setTextColor(R.id.tv_kk, Color.parseColor("#007E00"));
            } else {
                viewHolder.getView(R.id.tv_kk).setBackgroundResource(R.drawable.bg_gray2);
                viewHolder.setTextColor(R.id.tv_kk,Color.parseColor("#7C7C7C"));
            }
        }
        if (bean.getIs_yangan() != null) {
            if (bean.getIs_yangan().equals("1")) {
                viewHolder.getView(R.id.tv_yg).setBackgroundResource(R.drawable.bg_green2);
                viewHolder.setTextColor(R.id.tv_yg, Color.parseColor("#007E00"));
            } else {
                viewHolder.getView(R.id.tv_yg).setBackgroundResource(R.drawable.bg_gray2);
                viewHolder.setTextColor(R.id.tv_yg,Color.parseColor("#7C7C7C"));
            }
        }
        if (bean.getIs_ranqi() != null) {
            if (bean.getIs_ranqi().equals("1")) {
                viewHolder.getView(R.id.tv_rq).setBackgroundResource(R.drawable.bg_green2);
                viewHolder.setTextColor(R.id.tv_rq, Color.parseColor("#007E00"));
            } else {
                viewHolder.getView(R.id.tv_rq).setBackgroundResource(R.drawable.bg_gray2);
                viewHolder.setTextColor(R.id.tv_rq,Color.parseColor("#7C7C7C"));
            }
        }

    }
}
