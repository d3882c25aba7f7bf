/*
 * Shows withdrawal records in act_withdrawal_record_item. Each row has the title, the requested
 * amount, the amount actually paid in red through an HTML font tag, the card number, and a status
 * badge with the date that fits that status.
 */
package com.taldedor.nofire.adapter.promotion;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.ProfitCashBean;

public class WithdrawalRecordAdapter extends BaseQuickAdapter<ProfitCashBean.ListBean, BaseViewHolder> {
    public WithdrawalRecordAdapter() {
        super(R.layout.act_withdrawal_record_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProfitCashBean.ListBean bean) {
        baseViewHolder.setText(R.id.tv_title, bean.getTitle());
        baseViewHolder.setText(R.id.tv1, "提现金额：" + bean.getCash_amount()+"元");
        // Html.fromHtml turns the font tag into a coloured span, so only the paid amount and its
        // "元" unit appear red.
        baseViewHolder.setText(R.id.tv2, Html.fromHtml("实际到账：<font color=\"#FF0000\">" + bean.getPay_amount() + "元</font>"));
        baseViewHolder.setText(R.id.tv3, "提现卡号：" + bean.getCard());
        String cash_status = bean.getCash_status();
        // The status picks both the badge and the date. "0" shows the apply time, "1" the review
        // time, "2" the payment time, and "3" the rejection time taken from confirm_time.
        if (cash_status.equals("0")) {
            baseViewHolder.setText(R.id.tv4, "申请时间：" + bean.getCreate_time());
            baseViewHolder.setBackgroundRes(R.id.img_state, R.drawable.state_dsh);
        } else if (cash_status.equals("1")) {
            baseViewHolder.setText(R.id.tv4, "审核时间：" + bean.getConfirm_time());
            baseViewHolder.setBackgroundRes(R.id.img_state, R.drawable.state_ddk);
        } else if (cash_status.equals("2")) {
            baseViewHolder.setText(R.id.tv4, "付款时间：" + bean.getPay_time());
            baseViewHolder.setBackgroundRes(R.id.img_state, R.drawable.state_ywc);
        } else if (cash_status.equals("3")) {
            baseViewHolder.setText(R.id.tv4, "拒绝时间：" + bean.getConfirm_time());
            baseViewHolder.setBackgroundRes(R.id.img_state, R.drawable.state_bjj);
        } else {
            baseViewHolder.setBackgroundRes(R.id.img_state, R.drawable.state_bjj);
        }
    }
}
