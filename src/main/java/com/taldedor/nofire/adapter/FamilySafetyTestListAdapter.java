/*
 * Binds each address row of a safety-test list: the community and area text, an optional alias,
 * and a button. The button's label and style, and where a tap on the row leads, depend on whether
 * the address has already been answered. When IFAnswer is "1" the button reads "重测" and a row tap
 * opens ExamSafeReportActivity with true. Otherwise it reads "答题" and the row tap passes false.
 * The button itself always opens ExamPaperNoAnswerActivity for the address id, in either state.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.exam.ExamPaperNoAnswerActivity;
import com.taldedor.nofire.activity.exam.ExamSafeReportActivity;
import com.taldedor.nofire.bean.AddressBean2;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class FamilySafetyTestListAdapter extends EasyRVAdapter<AddressBean2> {
    public FamilySafetyTestListAdapter(Context context, List<AddressBean2> data, int... layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, final int position, final AddressBean2 item) {
        viewHolder.setText(R.id.tvXiaoQuMing, item.getAddress_community());
        viewHolder.setText(R.id.tvAddress, item.getAddress_area());

        Button btnSubmit = (Button) viewHolder.getView(R.id.btnSubmit);
        TextView tvAlisa = (TextView) viewHolder.getView(R.id.tvAlisa);
        LinearLayout linearAddress = (LinearLayout) viewHolder.getView(R.id.linear_address);

        // INVISIBLE rather than GONE keeps the alias slot's space, so rows with and without an
        // alias keep the same layout.
        if (!TextUtils.isEmpty(item.getAddress_Name())) {
            tvAlisa.setText(item.getAddress_Name());
            tvAlisa.setVisibility(View.VISIBLE);
        } else {
            tvAlisa.setVisibility(View.INVISIBLE);
        }
        // Holders are recycled, so both branches set the text, background, text color and row
        // listener. Leaving any of them out of one branch would let a row show the values of the
        // item bound before it. The isEmpty check sends a null flag to the unanswered branch.
        if (!TextUtils.isEmpty(item.getIFAnswer()) && item.getIFAnswer().equals("1")) {
            btnSubmit.setText("重测");
            btnSubmit.setBackgroundResource(R.drawable.selector_exam_address_list_btn_white_bg);
            btnSubmit.setTextColor(mContext.getResources().getColor(R.color.black));
            linearAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExamSafeReportActivity.startActivity(mContext, item.getAddress_id(),
                            item.getAddress_community(), item.getAddress_area(), true);
                }
            });
        } else {
            btnSubmit.setText("答题");
            btnSubmit.setBackgroundResource(R.drawable.bg_exam_address_list_button_selector);
            btnSubmit.setTextColor(mContext.getResources().getColor(R.color.white));
            linearAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExamSafeReportActivity.startActivity(mContext, item.getAddress_id(),
                            item.getAddress_community(), item.getAddress_area(), false);
                }
            });
        }
        // This is set on every bind and outside the if, so the button's target does not depend on
        // the answered state.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamPaperNoAnswerActivity.startActivity(mContext, item.getAddress_id());
            }
        });
    }
}
