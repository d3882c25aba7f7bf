/*
 * Renders one row per line, showing its name, wattage, address, a connection-type icon and a
 * background chosen by selection and line state. Selection is read from each bean's isChecked
 * flag, so the host marks a line and then refreshes the adapter to move the highlight. Every
 * visual property is set on both branches because rows are recycled.
 */
package com.taldedor.nofire.adapter.wisdomopen;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.LineBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class RealTimeDateAdapter extends EasyRVAdapter<LineBean> {

    private Activity context;
    private DeviceListBean deviceListBean;

    public RealTimeDateAdapter(Activity context, DeviceListBean deviceListBean, List<LineBean> data, int... layoutId) {
        super(context, data, layoutId);
        this.context = context;
        this.deviceListBean = deviceListBean;
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, LineBean lineDetailBean) {

        viewHolder.setText(R.id.tv_name, lineDetailBean.getLineName());
        // The unit character is appended directly to the number, so a kwhNum of 120 shows as
        // "120瓦".
        viewHolder.setText(R.id.tv_num, lineDetailBean.getKwhNum() + "瓦");

        // A null or empty address is replaced by a fixed placeholder text, so the field is never
        // blank.
        viewHolder.setText(R.id.tv_address, TextUtils.isEmpty(lineDetailBean.getLineAdr())?"暂无":lineDetailBean.getLineAdr());

        LinearLayout ll = (LinearLayout) viewHolder.getView(R.id.ll);
        ImageView image_dowm = (ImageView) viewHolder.getView(R.id.image_dowm);

        // Only connectType 1 shows the img_zl icon; any other value hides it and removes its space
        // with GONE.
        if (lineDetailBean.getConnectType() == 1) {
            viewHolder.getView(R.id.img_zl).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.img_zl).setVisibility(View.GONE);
        }

        lineDetailBean.getWarinState();

        // A checked line gets the 31c88a background and a visible arrow regardless of its line
        // state.
        if (lineDetailBean.isChecked()) {
            ll.setBackgroundResource(R.drawable.bg_cornor_31c88a);
            image_dowm.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space, so the row layout does not shift
            // when the selection moves.
            image_dowm.setVisibility(View.INVISIBLE);
            // States 0 and 3 share the cfcfcf background; every other state, including unknown
            // values, falls to the 5edfb6 background.
            switch (lineDetailBean.getLineState()) {
                case 0:
                case 3:
                    ll.setBackgroundResource(R.drawable.bg_corner_cfcfcf);
                    break;
                default:
                    ll.setBackgroundResource(R.drawable.bg_cornor_5edfb6);
                    break;
            }
        }

    }
}
