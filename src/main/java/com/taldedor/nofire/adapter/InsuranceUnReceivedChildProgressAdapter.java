/*
 * Draws one step of a horizontal progress track per Boolean in the list. Each step shows a success
 * or failure icon between connector lines. The outer ends drop their outer line, and a milestone
 * marker appears on the fourth and eighth steps when they are true.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.taldedor.nofire.R;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class InsuranceUnReceivedChildProgressAdapter extends EasyRVAdapter<Boolean> {

    public InsuranceUnReceivedChildProgressAdapter(Context context, List<Boolean> mList, int... layoutIds) {
        super(context, mList, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, Boolean booleen) {
        ImageView imageMileageFlag = (ImageView) viewHolder.getView(R.id.imageMileageFlag);
        View lineLeft = viewHolder.getView(R.id.lineLeft);
        ImageView imageMiddleFlag = (ImageView) viewHolder.getView(R.id.imageMiddleFlag);
        View lineRight = viewHolder.getView(R.id.lineRight);

        // The first step hides its left line and the last hides its right line. Middle steps show
        // both, which resets lines hidden on a recycled view.
        if (position == 0) {
            lineLeft.setVisibility(View.INVISIBLE);
        } else if (position == mList.size() - 1) {
            lineRight.setVisibility(View.INVISIBLE);
        } else {
            lineLeft.setVisibility(View.VISIBLE);
            lineRight.setVisibility(View.VISIBLE);
        }

        //标识列表中任务状态图片
        if (booleen) {
            imageMiddleFlag.setImageResource(R.drawable.icon_ez_connecting_wifi_chenggong);
        } else {
            imageMiddleFlag.setImageResource(R.drawable.icon_ez_connecting_wifi_shiban);
        }

        // 第四项和第八项选中时显示里程标识
        if (position == 3 && booleen) {
            imageMileageFlag.setVisibility(View.VISIBLE);
        }else if (position == 7 && booleen){
            imageMileageFlag.setVisibility(View.VISIBLE);
        }else {
            imageMileageFlag.setVisibility(View.INVISIBLE);
        }
    }
}
