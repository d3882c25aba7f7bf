/*
 * Shows insurance list items as rows with the area address and the coverage period, with the row
 * button hidden.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.InsuranceListBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class InsuranceDoAdapter extends EasyRVAdapter<InsuranceListBean> {

    private Context context;

    public InsuranceDoAdapter(Context context, List<InsuranceListBean> mList, int... layoutIds) {
        super(context, mList, layoutIds);
        this.context = context;
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, final InsuranceListBean item) {
        viewHolder.setText(R.id.tv_address, item.getAddress_area());
        Button button = viewHolder.getView(R.id.button);
        // The button is hidden on every bind, so rows in this list have no button action.
        button.setVisibility(View.GONE);
        // The period is start time, "至" and end time joined as strings, with no date parsing.
        viewHolder.setText(R.id.tv_content, item.getInsuranceStartTime() + "至" + item.getInsuranceEndTime());
    }
}
