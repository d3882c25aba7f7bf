/*
 * Binds received insurance entries to rows that show name, period, address and a background image,
 * plus a status and a day count from parseDate. Empty dates and address are replaced with asterisk
 * placeholders before use. parseDate relies on those asterisks to skip parsing. A tap on the row
 * opens the detail screen for that entry's id.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.insurance.InsuranceReceivedDetailActivity;
import com.taldedor.nofire.bean.InsuranceReceiveUnReceiveBean;
import com.taldedor.nofire.helper.ImageHelper;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InsuranceReceivedListAdapter extends EasyRVAdapter<InsuranceReceiveUnReceiveBean.MyInsuranceListBean> {

    public InsuranceReceivedListAdapter(Context context, List<InsuranceReceiveUnReceiveBean.MyInsuranceListBean> mList, int... layoutIds) {
        super(context, mList, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, InsuranceReceiveUnReceiveBean.MyInsuranceListBean myInsuranceList) {

        // Final so the click listener below can capture it.
        final String insuranceId = myInsuranceList.getInsuranceID();
        String startTime;
        // Asterisk placeholders are needed for parseDate, which skips parsing when either date
        // contains "*".
        if (TextUtils.isEmpty(myInsuranceList.getStartTime()))
        {
            startTime ="****-**-**";
        }else {
            startTime = myInsuranceList.getStartTime();
        }
        String endTime;
        if (TextUtils.isEmpty( myInsuranceList.getEndTime()))
        {
            endTime = "****-**-**";
        }else {
            endTime = myInsuranceList.getEndTime();
        }

        String address;
        if (TextUtils.isEmpty(myInsuranceList.getAddress())){
            address = "****";
        }
        else {
            address = myInsuranceList.getAddress();
        }
        String url = myInsuranceList.getImagePicUrl();

        // Returns "--", a day count as text, or "脱保".
        String time = parseDate(startTime, endTime);

        LinearLayout llClickPosition = (LinearLayout) viewHolder.getView(R.id.llClickPosition);
        LinearLayout llInsuranceContent = (LinearLayout) viewHolder.getView(R.id.llInsuranceContent);
        LinearLayout llInsuranceState = (LinearLayout) viewHolder.getView(R.id.llInsuranceState);
        TextView tvState = (TextView) viewHolder.getView(R.id.tvState);
        TextView tvInsuranceTime = (TextView) viewHolder.getView(R.id.tvInsuranceTime);

        // The state panel's background comes from the entry's image URL.
        ImageHelper.setBackground(mContext, llInsuranceState, url);

        viewHolder.setText(R.id.tvName, TextUtils.isEmpty(myInsuranceList.getInsuranceName()) ? "----" : myInsuranceList.getInsuranceName());
        viewHolder.setText(R.id.tvTime, "保障时间：" + startTime + "至" + endTime);
        viewHolder.setText(R.id.tvAddress, "保障地址：" + address);

        // "脱保" from parseDate means the current time is past the period, so the row shows "已过期"
        // and hides the day count.
        if (time.contains("脱保")) {
            tvState.setText("已过期");
            tvState.setTextColor(Color.parseColor("#ffd3d3d3"));
            tvInsuranceTime.setVisibility(View.GONE);
        } else {
            tvState.setText("已保障");
            tvState.setTextColor(mContext.getResources().getColor(R.color.white));
            // Covers both a day count and the "--" fallback. For example, "--" is shown as "--天"
            // when a date was a placeholder or failed to parse.
            tvInsuranceTime.setText(time + "天");
            tvInsuranceTime.setVisibility(View.VISIBLE);
        }

        // The listener is set again on every bind, so a recycled row opens the id of the entry it
        // now shows.
        llClickPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InsuranceReceivedDetailActivity.startActivity(mContext, insuranceId);
            }
        });
    }

    //计算相差的天数
    private String parseDate(String startTime, String endTime) {
        // Stays "--" when either date is a placeholder or parsing throws.
        String time = "--";
        long startTimeLong;
        long endTimeLong;
        long currentTime;
        if (!startTime.contains("*") && !endTime.contains("*")) {
            // Date-only strings parse to midnight at the start of that day in the default time
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                //转化成毫秒
                Date start = sdf.parse(startTime); //开始时间
                Date end = sdf.parse(endTime); //结束时间

                startTimeLong = start.getTime();
                endTimeLong = end.getTime();
                currentTime = System.currentTimeMillis();

                // Inside the period, the result is the whole days elapsed since the start. For
                // example, 36 hours after the start gives 129600000 / 86400000 = 1, so "1".
                if (currentTime <= endTimeLong && currentTime >= startTimeLong) {
                    long timeDiff = currentTime - startTimeLong;
                    time = timeDiff / (1000 * 24 * 60 * 60) + "";
                } else if (currentTime < startTimeLong && currentTime <= endTimeLong) {
                    time = "0";
                } else {
                    // Any other case gives "脱保": after midnight of the end date, or an end date
                    // earlier than a start date that has not yet begun.
                    time = "脱保";
                }
            } catch (ParseException e) {
                // On a parse failure the stack trace is printed and "--" is returned.
                e.printStackTrace();
            }
        }
        return time;
    }
}
