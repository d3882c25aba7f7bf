/*
 * Shows the exam score in a dialog with two ways out: one opens ExamTestWithAnswerActivity for the
 * given address id, the other just closes. Every close path, including the back key, goes through
 * onDismiss. onDismiss hands off to the listener that newInstance stored in a static field, so the
 * caller hears about the close once, whichever way it happened.
 */
package com.taldedor.nofire.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.exam.ExamTestWithAnswerActivity;
import com.taldedor.nofire.base.BaseDialogFragment;

/**
 * 交卷后的得分弹窗。关闭时（确定、查看答题或返回键）回调 cancelDialog。
 */
public class ExamResultDialogFragment extends BaseDialogFragment {

    private static final String SCORE = "Score";
    private static final String ADDRESS_ID = "AddressId";
    /**
     * Static like the other dialogs' listeners: a listener cannot be put in the arguments.
     */
    private static OnCancelDialogListener mOnCancelDialogListener;

    public static ExamResultDialogFragment newInstance(String score, String addressId, OnCancelDialogListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString(SCORE, score);
        bundle.putString(ADDRESS_ID, addressId);
        ExamResultDialogFragment fragment = new ExamResultDialogFragment();
        fragment.setArguments(bundle);
        // Replaces any listener stored by an earlier newInstance call, so only the caller of the
        // most recent call is notified.
        mOnCancelDialogListener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_exam_result_layout, container, false);
        // Clears the dialog window's default background so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        Bundle bundle = getArguments();
        final String score = bundle == null ? null : bundle.getString(SCORE);
        final String addressId = bundle == null ? null : bundle.getString(ADDRESS_ID);
        TextView tvScore = root.findViewById(R.id.tvScore);
        // A missing score shows as "0分".
        tvScore.setText((score == null ? "0" : score) + "分");
        root.findViewById(R.id.tvLook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The review screen is started before dismissing, and the dismiss still triggers
                // cancelDialog through onDismiss.
                ExamTestWithAnswerActivity.startActivity(getContext(), addressId);
                dismiss();
            }
        });
        root.findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnCancelDialogListener != null) {
            OnCancelDialogListener listener = mOnCancelDialogListener;
            // The field is cleared before the call, so a repeated dismiss does nothing. A listener
            // stored by a newInstance call made inside cancelDialog is also not wiped.
            mOnCancelDialogListener = null;
            listener.cancelDialog();
        }
    }

    public interface OnCancelDialogListener {
        void cancelDialog();
    }
}
