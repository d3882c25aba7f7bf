/*
 * Dialog for editing one circuit name of a breaker device. It never contacts the server: the
 * entered name, trimmed and non-empty, goes to the listener from newInstance and the dialog
 * closes, so saving is left to the caller. The old name comes from the arguments and prefills the
 * edit box. onStart centres the window at 80% of screen width on a transparent background.
 */
package com.taldedor.nofire.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseDialogFragment;

/**
 * 空开设置：修改线路名称（只改本地，点保存时才上传）
 */
public class ElectricAlterDeviceRouoteNameDialogFragment extends BaseDialogFragment {
    private static final String ROUTE_NAME = "RouteName";
    /**
     * Static so that newInstance can set it, and a later newInstance call replaces it for every
     * instance.
     */
    private static OnUpdateSucessListener mOnUpdateSucessListener;
    private EditText etName;

    public static ElectricAlterDeviceRouoteNameDialogFragment newInstance(String name, OnUpdateSucessListener pOnUpdateSucessListener) {
        Bundle bundle = new Bundle();
        bundle.putString(ROUTE_NAME, name);
        ElectricAlterDeviceRouoteNameDialogFragment fragment = new ElectricAlterDeviceRouoteNameDialogFragment();
        fragment.setArguments(bundle);
        mOnUpdateSucessListener = pOnUpdateSucessListener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_electric_alter_device_name_hint, container, false);
        // Missing arguments or a missing key both give an empty string, so setText never receives
        // null.
        String name = getArguments() == null ? "" : getArguments().getString(ROUTE_NAME, "");
        etName = root.findViewById(R.id.etName);
        etName.setText(name);
        // Moves the cursor to the end of the prefilled text; for an empty name this is position 0.
        etName.setSelection(etName.getText().length());
        root.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a name of only spaces is rejected with the toast below.
                String newName = etName.getText().toString().trim();
                if (TextUtils.isEmpty(newName)) {
                    Toast.makeText(getContext(), "线路名称为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mOnUpdateSucessListener != null) {
                    // The listener receives the trimmed name. With no listener the name is dropped
                    // and the dialog still closes.
                    mOnUpdateSucessListener.onUpdateSucess(newName);
                }
                dismiss();
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity = Gravity.CENTER;
        // On a 1080-pixel-wide display the dialog is 864 pixels wide.
        p.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(p);
    }

    public interface OnUpdateSucessListener {
        void onUpdateSucess(String name);
    }
}
