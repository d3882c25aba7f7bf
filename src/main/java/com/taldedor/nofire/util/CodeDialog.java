/*
 * Shows a link as a QR code in a dialog fragment: newInstance stores the link in the fragment
 * arguments, onCreateView reads it back, encodes it with CreateQRCode and puts the bitmap in a
 * padded white ImageView, and a tap anywhere on that view dismisses the dialog.
 */
package com.taldedor.nofire.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * 显示分享链接二维码的弹窗，点击关闭。
 */
public class CodeDialog extends AppCompatDialogFragment {

    private static final String URL = "url";

    /**
     * The link travels in the arguments bundle rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static CodeDialog newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        CodeDialog dialog = new CodeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundColor(Color.WHITE);
        // 16 dp converted to pixels, e.g. 48 px at density 3.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        imageView.setPadding(pad, pad, pad, pad);
        String url = getArguments() == null ? null : getArguments().getString(URL);
        // With no link, or one that cannot be encoded, the view stays blank white but still closes
        // on tap.
        Bitmap bitmap = url == null ? null : CreateQRCode.createQRCode(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return imageView;
    }
}
