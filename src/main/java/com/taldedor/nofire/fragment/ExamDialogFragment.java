/*
 * Invitation dialog for the home fire-safety self test of one address. The address id travels in
 * the arguments and is handed to ExamTestNoAnswerActivity when the user accepts, and either button
 * closes the dialog. It reuses the generic tip layout and sets its texts here.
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
import com.taldedor.nofire.activity.exam.ExamTestNoAnswerActivity;
import com.taldedor.nofire.base.BaseDialogFragment;

/**
 * 邀请为某个地址做家庭消防安全自测
 */
public class ExamDialogFragment extends BaseDialogFragment {
    private static final String KEY_ADDRESS_ID = "addressId";

    public static ExamDialogFragment newInstance(String addressId) {
        Bundle args = new Bundle();
        args.putString(KEY_ADDRESS_ID, addressId);
        ExamDialogFragment fragment = new ExamDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_tip_layout, container, false);
        // A transparent window background removes the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Missing arguments or a missing key give an empty id, which is passed on unchanged. The
        // variable is final so the click listener can capture it.
        final String addressId = getArguments() == null ? "" : getArguments().getString(KEY_ADDRESS_ID, "");
        ((TextView) root.findViewById(R.id.tv_title)).setText("家庭消防安全自测");
        ((TextView) root.findViewById(R.id.tv_content)).setText("花几分钟完成家庭消防安全自测，了解您家的安全状况。");
        ((TextView) root.findViewById(R.id.tv_submit)).setText("去自测");
        ((TextView) root.findViewById(R.id.tv_cancel)).setText("以后再说");
        root.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started before dismiss, while getContext() still returns the
                // attached context.
                ExamTestNoAnswerActivity.startActivity(getContext(), addressId);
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
