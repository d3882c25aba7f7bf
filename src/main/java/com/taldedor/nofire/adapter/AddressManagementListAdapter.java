/*
 * Binds addresses into management list rows that show the community and the full address. Tapping
 * the row opens AddAddressActivity for that address, and the delete button forwards the row
 * position and the address ID to a listener set by the owning screen.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.AddAddressActivity;
import com.taldedor.nofire.bean.AddressBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class AddressManagementListAdapter extends EasyRVAdapter<AddressBean> {

    /**
     * Optional and set through setOnDeleteClick; delete taps do nothing while it is null.
     */
    private OnDeleteClickListener mOnDeleteClickListener;
    public AddressManagementListAdapter(Context context, List<AddressBean> dataSet, int... layoutIds) {
        super(context, dataSet, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, final int position, final AddressBean item) {
        viewHolder.setText(R.id.tvXiaoQuMing, item.getAddress_community());
        viewHolder.setText(R.id.tvAddress, item.getAddress_area());
        Button btnDelete = viewHolder.getView(R.id.btnDelete);
        TextView tvAlisa = viewHolder.getView(R.id.tvAlisa);
        LinearLayout linearAddress = viewHolder.getView(R.id.linear_address);
        // The alias text is filled only when the address name is non-empty.
        if (!TextUtils.isEmpty(item.getAddress_Name())) {
            tvAlisa.setText(item.getAddress_Name());
            tvAlisa.setVisibility(View.GONE);

        } else {
            tvAlisa.setVisibility(View.GONE);
        }
        linearAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAddressActivity.startActivity(mContext, item);
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteClickListener != null) {
                    // position is the value captured when this row was bound, and it is passed
                    // along with the item's address ID.
                    mOnDeleteClickListener.onDeleteClick(position, item.getAddress_id());
                }
            }
        });
    }

    public void setOnDeleteClick(OnDeleteClickListener onDeleteClick) {
        mOnDeleteClickListener = onDeleteClick;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position, String id);
    }
}
