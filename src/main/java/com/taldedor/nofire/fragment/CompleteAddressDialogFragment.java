/*
 * Prompt shown when the user has no address yet. It reuses the generic tip layout and fills in its
 * title, message and button texts here. The confirm button opens AddAddressActivity and closes the
 * dialog; cancel only closes it.
 */
package com.taldedor.nofire.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.AddAddressActivity;
import com.taldedor.nofire.base.BaseDialogFragment;

/**
 * 还没有地址时提示去完善地址
 */
public class CompleteAddressDialogFragment extends BaseDialogFragment {

    public static CompleteAddressDialogFragment newInstance() {
        return new CompleteAddressDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_tip_layout, container, false);
        // A fully transparent window background removes the default dialog frame, so only the
        // layout's own background is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ((TextView) root.findViewById(R.id.tv_title)).setText("完善地址");
        ((TextView) root.findViewById(R.id.tv_content)).setText("您还没有添加家庭地址，添加地址后才能绑定设备和接收报警。");
        ((TextView) root.findViewById(R.id.tv_submit)).setText("去添加");
        ((TextView) root.findViewById(R.id.tv_cancel)).setText("以后再说");
        root.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started with the fragment's context before dismiss, while the
                // fragment is still attached.
                AddAddressActivity.startActivity(getContext());
                dismiss();
            }
        });
        root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }
}
