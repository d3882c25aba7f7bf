/*
 * Lists each function's type as a single-choice item plus a final no-linkage row, and preselects
 * the last function marked selected, or the no-linkage row when none is. A tap closes the dialog
 * at once and reports the chosen function's id to the listener, or -1 for the extra row. Cancel
 * closes with no callback.
 */
package com.taldedor.nofire.widget;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.taldedor.nofire.bean.LinkageFunctionBean;
import com.taldedor.nofire.listener.OnIntBackListener;

import java.util.List;

/**
 * 选择设备的联动功能（单选），回调所选功能的 id；选"不联动"回调 -1
 */
public class SelectLinkageFuncDialog {
    private Activity activity;
    private List<LinkageFunctionBean> data;
    private OnIntBackListener onIntBackListener;

    public SelectLinkageFuncDialog(Activity activity, List<LinkageFunctionBean> data) {
        this.activity = activity;
        this.data = data;
    }

    public void setOnIntBackListener(OnIntBackListener onIntBackListener) {
        this.onIntBackListener = onIntBackListener;
    }

    public void show() {
        final String[] items = new String[data.size() + 1];
        // Starting at data.size() points at the no-linkage row, which is also the only row when
        // the list is empty.
        int checked = data.size();
        for (int i = 0; i < data.size(); i++) {
            items[i] = data.get(i).getFunctionType();
            if (data.get(i).isSelect()) {
                checked = i;
            }
        }
        items[data.size()] = "不联动";
        new AlertDialog.Builder(activity).setTitle("选择联动功能")
                .setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (onIntBackListener != null) {
                            // Indexes below data.size() map to functions; with three functions,
                            // index 3 is the extra row and gives -1.
                            onIntBackListener.onIntBack(which < data.size() ? data.get(which).getId() : -1);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
