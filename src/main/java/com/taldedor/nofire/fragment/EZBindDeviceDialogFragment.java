/*
 * Information dialog saying that linked devices such as smoke or gas sensors are bound from the
 * camera's own settings. It reuses the common hint layout, fills in the title and text here, and
 * its single button only closes it.
 */
package com.taldedor.nofire.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseDialogFragment;

/**
 * 摄像头绑定联动设备的提示：联动设备在摄像头"设置 - 设备联动"中绑定。
 */
public class EZBindDeviceDialogFragment extends BaseDialogFragment {

    public static EZBindDeviceDialogFragment newInstance() {
        return new EZBindDeviceDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_common_hint_layout, container, false);
        // The transparent window background leaves only the layout's own background visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        ((TextView) root.findViewById(R.id.tvTitle)).setText("绑定设备");
        ((TextView) root.findViewById(R.id.tvContent)).setText("摄像头可与烟感、燃气等设备联动：请在摄像头“设置 - 设备联动”中选择要绑定的设备。");
        root.findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }
}
