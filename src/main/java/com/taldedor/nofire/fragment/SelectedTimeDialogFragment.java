/*
 * Shows a dialog with a 24-hour TimePicker, preset to the hour and minute passed to newInstance.
 * Confirming sends the picker's current hour and minute to a listener held in a static field.
 * Cancelling only dismisses the dialog.
 */
package com.taldedor.nofire.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseDialogFragment;

/**
 * 选择时间（时、分，24小时制），确定后回调所选时间
 */
public class SelectedTimeDialogFragment extends BaseDialogFragment {
    private static final String HOUR = "Hour";
    private static final String MINUTE = "Minute";
    /**
     * This field is shared by every instance and replaced on each newInstance call. If it is null,
     * submit only closes the dialog.
     */
    private static OnUpdateSucessListener mOnUpdateSucessListener;

    public static SelectedTimeDialogFragment newInstance(int hour, int minute, OnUpdateSucessListener pOnUpdateSucessListener) {
        Bundle bundle = new Bundle();
        bundle.putInt(HOUR, hour);
        bundle.putInt(MINUTE, minute);
        SelectedTimeDialogFragment fragment = new SelectedTimeDialogFragment();
        fragment.setArguments(bundle);
        mOnUpdateSucessListener = pOnUpdateSucessListener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_selected_time, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        final TimePicker timePicker = root.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);
        Bundle bundle = getArguments();
        // Without arguments, the picker keeps its own default time.
        if (bundle != null) {
            // TimePicker.setHour and setMinute require API level 23 or higher.
            timePicker.setHour(bundle.getInt(HOUR));
            timePicker.setMinute(bundle.getInt(MINUTE));
        }
        root.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are read from the picker at click time. For example, if the dialog
                // opens with (7, 30) and the user changes it to 21:05, the listener receives (21,
                // 5). Hours are always in the range 0–23.
                if (mOnUpdateSucessListener != null) {
                    mOnUpdateSucessListener.onUpdateSucess(timePicker.getHour(), timePicker.getMinute());
                }
                dismiss();
            }
        });
        return root;
    }

    public interface OnUpdateSucessListener {
        void onUpdateSucess(int hour, int min);
    }
}
