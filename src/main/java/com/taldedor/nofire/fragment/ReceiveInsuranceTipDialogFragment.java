/*
 * Shows a congratulation dialog whose message comes from an int type in the arguments bundle: 0
 * picks the 100% text, and any other value picks the 200% text. Either button writes a true flag
 * to preferences under one of two HomeSafeFragment keys and then dismisses. The submit button also
 * opens InsuranceMainActivity. The two callbacks are not in the bundle; newInstance stores them in
 * static fields.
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
import com.taldedor.nofire.activity.insurance.InsuranceMainActivity;
import com.taldedor.nofire.base.BaseDialogFragment;
import com.taldedor.nofire.util.PrefUtils;

/**
 * 可领取保险提示: type 0 为进度 100~199, 1 为 200 及以上; 提示过后记下, 同一档不再提示
 */
public class ReceiveInsuranceTipDialogFragment extends BaseDialogFragment {
    private static final String KEY_TYPE = "type";
    /**
     * These are static, so every instance calls whatever listeners the most recent newInstance
     * call stored. A null listener is skipped when the button is clicked.
     */
    private static OnSubmitClickListener submitListener;
    private static OnCancelClickListener cancelListener;

    public interface OnSubmitClickListener {
        void onSubmitClick();
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    /**
     * Only type goes into the arguments. Each call overwrites both static listeners, including
     * those used by any dialog that is already open.
     */
    public static ReceiveInsuranceTipDialogFragment newInstance(OnSubmitClickListener onSubmit, OnCancelClickListener onCancel, int type) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        ReceiveInsuranceTipDialogFragment fragment = new ReceiveInsuranceTipDialogFragment();
        fragment.setArguments(args);
        submitListener = onSubmit;
        cancelListener = onCancel;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_tip_layout, container, false);
        // A fully transparent ColorDrawable replaces the window's default background, so only the
        // inflated layout's own background is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // If there are no arguments, type falls back to 0, which selects the first-tier text and
        // preference key.
        final int type = getArguments() == null ? 0 : getArguments().getInt(KEY_TYPE);
        ((TextView) root.findViewById(R.id.tv_title)).setText("恭喜您");
        ((TextView) root.findViewById(R.id.tv_content)).setText(type == 0
                ? "您的家庭安全进度已达到 100%，可以免费领取一份家庭财产保险。"
                : "您的家庭安全进度已达到 200%，可以再领取一份家庭财产保险。");
        ((TextView) root.findViewById(R.id.tv_submit)).setText("去领取");
        ((TextView) root.findViewById(R.id.tv_cancel)).setText("稍后再说");
        root.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written first, so this tier counts as shown before navigation or the
                // listener runs. The cancel button writes it the same way.
                markShown(type);
                InsuranceMainActivity.startActivity(getContext());
                if (submitListener != null) submitListener.onSubmitClick();
                dismiss();
            }
        });
        root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markShown(type);
                if (cancelListener != null) cancelListener.onCancelClick();
                dismiss();
            }
        });
        return root;
    }

    /**
     * For example, type 0 sets TAG_INSURANCE_TIP_IS_SHOW_ONE, and type 1 or any other non-zero
     * value sets TAG_INSURANCE_TIP_IS_SHOW_TWO. This method only ever writes true.
     */
    private void markShown(int type) {
        PrefUtils.setPrefBoolean(getContext(), type == 0 ? HomeSafeFragment.TAG_INSURANCE_TIP_IS_SHOW_ONE
                : HomeSafeFragment.TAG_INSURANCE_TIP_IS_SHOW_TWO, true);
    }
}
