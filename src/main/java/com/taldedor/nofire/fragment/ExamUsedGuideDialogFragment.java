/*
 * Shows a fixed usage hint for the exam paper screen and, on any dismissal, stores false under the
 * first-visit preference key so the guide is recorded as seen.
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
import com.taldedor.nofire.base.BaseDialogFragment;
import com.taldedor.nofire.util.PrefUtils;

/**
 * 第一次进入试卷页时的做题指引；看过后记下，不再显示。
 */
public class ExamUsedGuideDialogFragment extends BaseDialogFragment {

    /**
     * Same key as ExamPaperNoAnswerActivity reads.
     */
    private static final String APP_TAG_FIRST_INTO_PAPER = "AppTagFirstIntoPaper";

    public static ExamUsedGuideDialogFragment newInstance() {
        return new ExamUsedGuideDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_common_hint_layout, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        ((TextView) root.findViewById(R.id.tvTitle)).setText("做题指引");
        ((TextView) root.findViewById(R.id.tvContent)).setText("左右滑动切换题目，点击选项作答（多选题可选多项）。\n答完全部题目后点击右上角“提交”。");
        // Only the confirm button dismisses explicitly; any other dismissal also reaches onDismiss
        // and records the flag.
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
        // If the fragment is already detached the write is skipped, the flag keeps its previous
        // value and the guide is not recorded as seen.
        if (getContext() != null) {
            PrefUtils.setPrefBoolean(getContext(), APP_TAG_FIRST_INTO_PAPER, false);
        }
    }
}
