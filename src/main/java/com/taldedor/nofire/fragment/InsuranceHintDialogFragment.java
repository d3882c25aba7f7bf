/*
 * Displays a fixed title and an explanation of the free-insurance conditions in the shared hint
 * layout, with a single button that dismisses it; no arguments, state or callbacks are involved.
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
 * 我的保险页的说明：免费领取保险的条件。
 */
public class InsuranceHintDialogFragment extends BaseDialogFragment {

    public static InsuranceHintDialogFragment newInstance() {
        return new InsuranceHintDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_common_hint_layout, container, false);
        // Removes the window's default background so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        ((TextView) root.findViewById(R.id.tvTitle)).setText("保险说明");
        ((TextView) root.findViewById(R.id.tvContent)).setText("地址下已绑定设备满6台即可为该地址免费领取一年家庭财产保险，绑定满12台设备可领取更高保额保险（未满6台暂不能领取）。领取后可在“我的保单”中查看保单信息。");
        root.findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }
}
