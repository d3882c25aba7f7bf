/*
 * Shows one block of electrical readings per LineDetailBean, with a type title on every block
 * after the first and six value fields.
 */
package com.taldedor.nofire.adapter.wisdomopen;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.LineDetailBean;

public class RealTimeDateDetailAdapter extends BaseQuickAdapter<LineDetailBean, BaseViewHolder> {
    public RealTimeDateDetailAdapter() {
        super(R.layout.act_real_time_data_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LineDetailBean item) {
        // Position 0 hides its title, so only later blocks are labelled; both branches set
        // visibility for recycled rows.
        if (helper.getPosition() == 0) {
            helper.getView(R.id.tv_title).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_title, item.getTypeName());
        helper.setText(R.id.tv_value1, item.getCurrentLoseNum());
        helper.setText(R.id.tv_value2, item.getTemperNum());
        helper.setText(R.id.tv_value3, item.getCurrentNum());
        helper.setText(R.id.tv_value4, item.getVoltageNum());
        helper.setText(R.id.tv_value5, item.getKwhNum());
        // Accumulated electricity is divided by 1000 and shown with one decimal in the default
        // locale, so 1500 becomes "1.5".
        helper.setText(R.id.tv_value6, String.format("%.1f", item.getAccumulatedElectricity() / 1000.0f));

    }
}
