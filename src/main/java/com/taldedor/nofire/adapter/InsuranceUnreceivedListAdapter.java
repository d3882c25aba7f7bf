/*
 * Binds unclaimed insurance entries to rows with an image, name and short introduction, plus a
 * claim button. initState turns the state text into an int. Only state 1 enables the button, which
 * opens the detail screen for the entry's id, and every other value shows a disabled gray button.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.insurance.InsuranceUnReceivedDetailActivity;
import com.taldedor.nofire.bean.InsuranceReceiveUnReceiveBean;
import com.taldedor.nofire.helper.ImageHelper;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class InsuranceUnreceivedListAdapter extends EasyRVAdapter<InsuranceReceiveUnReceiveBean.UnclaimedInsuranceListBean> {

    public InsuranceUnreceivedListAdapter(Context context, List<InsuranceReceiveUnReceiveBean.UnclaimedInsuranceListBean> mList, int... layoutIds) {
        super(context, mList, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, final InsuranceReceiveUnReceiveBean.UnclaimedInsuranceListBean list) {

        // Commas in the introduction become " | " separators. For example, "a,b,c" is shown as "a
        // | b | c".
        String intro = list.getBriefIntroduction().replace(",", " | ");
        // Non-numeric state text gives 0, which leaves the button disabled.
        int state = initState(list.getState());
        ImageView imgPic = viewHolder.getView(R.id.ivPic);
        Button submit = viewHolder.getView(R.id.btnSubmit);

        ImageHelper.setImage(mContext, imgPic, list.getImage());
        viewHolder.setText(R.id.tvName, TextUtils.isEmpty(list.getInsuranceName()) ? "--" : list.getInsuranceName());
        viewHolder.setText(R.id.tvDes, intro);

        // Only state 1 is claimable. The listener is set again on each bind so it captures this
        // row's entry.
        if (state == 1) {
            submit.setEnabled(true);
            submit.setBackgroundResource(R.drawable.icon_insurance_yuanjiaojuxing_green);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InsuranceUnReceivedDetailActivity.startActivity(mContext, list.getId());
                }
            });
        } else {
            // A disabled button receives no clicks, so a listener left from an earlier claimable
            // row cannot fire.
            submit.setEnabled(false);
            submit.setBackgroundResource(R.drawable.icon_insurance_yuanjiaojuxing_gray);
        }
    }

    /**
     * Parses the state as an int. A NumberFormatException is printed and 0 is returned.
     */
    private int initState(String stateStr) {
        int state = 0;
        try {
            state = Integer.parseInt(stateStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return state;
    }
}
