/*
 * Binds guarantee project entries to rows with a name and an amount in units of ten thousand. An
 * empty name becomes "****", and the amount text comes from stringToInt followed by "万元".
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.InsuranceDetailBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class InsuranceUnReceivedDetailListAdapter extends EasyRVAdapter<InsuranceDetailBean.GuaranteeProjectsBean> {

    public InsuranceUnReceivedDetailListAdapter(Context context, List<InsuranceDetailBean.GuaranteeProjectsBean> mList, int... layoutIds) {
        super(context, mList, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, InsuranceDetailBean.GuaranteeProjectsBean item) {
        // For example, "125000" parses to 125000.0, divided by 10000 gives 12.5, and truncation
        // gives 12, shown as "12万元".
        int price = stringToInt(item.getProjectPrice());



        String name;
        if (TextUtils.isEmpty(item.getProjectsName())){
            name = "****";
        }else {
            name = item.getProjectsName();
        }

        viewHolder.setText(R.id.tvName, name);
        viewHolder.setText(R.id.tvMoney,price+"万元");
    }

    //string转int类型
    private int stringToInt(String intStr) {
        Double number = 0.0;
        try {
            number = Double.parseDouble(intStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Dividing before the cast drops any part below ten thousand. For example, "9999" gives 0.
        return (int) (number / 10000);
    }
}
