/*
 * Binds insurance list items to rows showing the address area and the bound device count. Each row
 * has a button whose look and action depend on that count. Under 6 devices the button gets a light
 * background and no click action. With 6 to 11 it opens a confirm dialog first. With 12 or more it
 * opens the insurance intro directly.
 */
package com.taldedor.nofire.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.IntroduceInsuranceActivity;
import com.taldedor.nofire.bean.InsuranceListBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class InsuranceUnDoAdapter extends EasyRVAdapter<InsuranceListBean> {

    /**
     * Kept for loading drawables, opening the intro screen and building the dialog.
     */
    private Context context;

    public InsuranceUnDoAdapter(Context context, List<InsuranceListBean> mList, int... layoutIds) {
        super(context, mList, layoutIds);
        this.context = context;
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, final InsuranceListBean item) {
        viewHolder.setText(R.id.tv_address, item.getAddress_area());
        Button button = viewHolder.getView(R.id.button);
        // Six bound devices is the minimum for the button to act.
        if (item.getDeviceNum() >= 6) {
            button.setBackground(context.getResources().getDrawable(R.drawable.button_selector));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With 12 or more devices the insurance intro opens directly. With 6 to 11, a
                    // dialog first offers waiting for 12 devices to get higher cover.
                    if (item.getDeviceNum() >= 12) {
                        IntroduceInsuranceActivity.open(context, item.getAddress_id(), item.getAddress_area());
                    } else {
                        showTintDialog(item.getAddress_id(), item.getAddress_area());
                    }
                }
            });
        } else {
            // Clears any listener left on a recycled button from a row that had 6 or more devices,
            // so this row does not open the intro.
            button.setOnClickListener(null);
            button.setBackground(context.getResources().getDrawable(R.drawable.bg_button_round_corner_light_press));
        }
        // Label reads "已绑定设备  " followed by the count and "个".
        viewHolder.setText(R.id.tv_content, "已绑定设备  " + item.getDeviceNum() + "个");
    }

    /**
     * Builds and shows a confirm dialog. Only the positive button opens the intro screen for the
     * given address id and area.
     */
    private void showTintDialog(final String addressId, final String address){
        AlertDialog.Builder dialog=new AlertDialog.Builder(context);
        dialog.setMessage("绑定满12台设备，可领取更高保额保险，确定现在领取？");
        dialog.setTitle("提示");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                IntroduceInsuranceActivity.open(context, addressId, address);
            }
        });
        // The negative button does nothing beyond the dialog's own dismissal.
        dialog.setNegativeButton("暂不领取", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.create().show();
    }
}
