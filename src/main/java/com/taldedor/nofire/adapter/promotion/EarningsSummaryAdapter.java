/*
 * Binds EarningsSummaryBean.ListBean entries to a recycler list. Each row shows the month, a
 * combined year-and-month line and the profit amount.
 */
package com.taldedor.nofire.adapter.promotion;

import android.app.Activity;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.EarningsSummaryBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class EarningsSummaryAdapter extends EasyRVAdapter<EarningsSummaryBean.ListBean> {
    private Activity context;

    public EarningsSummaryAdapter(Activity context, List<EarningsSummaryBean.ListBean> list, int... layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, final EarningsSummaryBean.ListBean bean) {
        viewHolder.setText(R.id.tv_year, bean.getMonth());
        // The two getters are joined with + and no separator is added between them.
        viewHolder.setText(R.id.tv_year_month, bean.getYear() + bean.getMonth());
        // The "+" is prepended as text, so a profit_amount of 12.5 shows "+12.5".
        viewHolder.setText(R.id.tv_money, "+" + bean.getProfit_amount());
    }
}
