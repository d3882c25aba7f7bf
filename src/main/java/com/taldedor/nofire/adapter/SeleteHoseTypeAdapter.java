/*
 * Shows hose types as selectable cards, each with a name and an image loaded by ImageHelper.
 * Selection is stored in each bean's isSeleted flag in the shared list. A tap clears every flag,
 * sets the tapped one and redraws all rows, so after any tap at most one flag is set.
 * getSeletedHoseTypeId reads the result back.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.hose.HoseTypeBean;
import com.taldedor.nofire.helper.ImageHelper;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class SeleteHoseTypeAdapter extends EasyRVAdapter<HoseTypeBean> {

    private List<HoseTypeBean> list;
    private Context context;

    public SeleteHoseTypeAdapter(Context context, List<HoseTypeBean> list, int... layoutId) {
        super(context, list, layoutId);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void onBindData(final EasyRVHolder EasyRVHolder, final int i, final HoseTypeBean bean) {
        EasyRVHolder.setText(R.id.tv_type_name, bean.hosestypename);
        ImageHelper.setImage(context, (ImageView) EasyRVHolder.getView(R.id.img_type), bean.docname);
        // Selected rows get the check icon and a green card background; others get the empty
        // square and a gray background. Both branches run, so recycled views are reset.
        if (bean.isSeleted) {
            EasyRVHolder.setImageDrawableRes(R.id.img_selete, R.drawable.icon_xuanzhong);
            EasyRVHolder.getView(R.id.rl_hose_type).setBackgroundResource(R.drawable.bg_button_round_corner_green);
        } else {
            EasyRVHolder.setImageDrawableRes(R.id.img_selete, R.drawable.icon_weixuanzhong_square);
            EasyRVHolder.getView(R.id.rl_hose_type).setBackgroundResource(R.drawable.bg_button_round_corner_gray);
        }
        EasyRVHolder.setOnClickListener(R.id.ll_hose_type, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first keeps at most one flag set. notifyDataSetChanged rebinds every
                // row because the previously selected row also changes its look.
                setAllUnCheckState();
                list.get(i).isSeleted = true;
                notifyDataSetChanged();
            }
        });

    }

    private void setAllUnCheckState() {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isSeleted = false;
        }
    }

    /**
     * Returns the id of the first bean whose flag is set, or null if the list is null, empty, or
     * has no flag set.
     */
    public String getSeletedHoseTypeId() {
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSeleted) {
                return list.get(i).hosestypeid;
            }
        }
        return null;
    }

}
