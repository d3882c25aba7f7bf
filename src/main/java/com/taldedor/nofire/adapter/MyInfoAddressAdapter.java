/*
 * Binds AddressBean rows, showing the trimmed area text and a label that LivingRoomHelper builds
 * from house_square.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.helper.LivingRoomHelper;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class MyInfoAddressAdapter extends EasyRVAdapter<AddressBean> {

    private Context context;

    public MyInfoAddressAdapter(Context context, List<AddressBean> datas, int... layoutIds) {
        super(context, datas, layoutIds);
        this.context = context;
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, AddressBean object) {
        TextView tv_address = (TextView) viewHolder.getView(R.id.tv_address);
        TextView tv_area = (TextView) viewHolder.getView(R.id.tv_area);
        // A null getAddress_area() throws on trim.
        tv_address.setText(object.getAddress_area().trim());
        // The helper result is shown as returned, with no formatting here.
        tv_area.setText(LivingRoomHelper.getStrByLivingRoomCount(object.getHouse_square()));
    }
}
