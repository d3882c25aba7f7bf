/*
 * Dialog listing devices in a RecyclerView so that one can be picked, with the entry whose device
 * id matches the given id shown as checked. newInstance puts the list and id in the arguments and
 * keeps the callback in a field. onCreateView restores the list and id before initView sets the
 * checked flags and builds the SelectOpenAdapter. A click reports the item's id and number to a
 * SelectOpen callback and then dismisses the dialog, and onStart makes the window 80% of the
 * screen width, centred.
 */
package com.taldedor.nofire.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.SelectOpenAdapter;
import com.taldedor.nofire.base.BaseDialogFragment;
import com.taldedor.nofire.bean.OpenDeviceListBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.io.Serializable;
import java.util.List;

public class SelectOpenFragment extends BaseDialogFragment {
    public static final String KEY_INTENT_BEAN = "contactorBeans";
    private View root;
    private RecyclerView recycle;
    private List<OpenDeviceListBean> openDeviceListBeanList;
    private SelectOpenAdapter selectOpenAdapter;
    /**
     * Kept only in a field, not in the arguments, so it is null if the system recreates the
     * fragment; a click then reports to a parent fragment or activity implementing SelectOpen, if any.
     */
    SelectOpen selectOpen;
    private String id;

    public static SelectOpenFragment newInstance(String id, List<OpenDeviceListBean> openDeviceListBeanList,SelectOpen selectOpen) {
        Bundle args = new Bundle();
        // The cast requires the list object to implement Serializable, as ArrayList does; any
        // other List type throws ClassCastException here.
        args.putSerializable(KEY_INTENT_BEAN, (Serializable) openDeviceListBeanList);
        args.putString("id", id);
        SelectOpenFragment fragment = new SelectOpenFragment();
        fragment.setArguments(args);
        fragment.selectOpen = selectOpen;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_select_open, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        openDeviceListBeanList = (List<OpenDeviceListBean>) getArguments().getSerializable(KEY_INTENT_BEAN);
        id = getArguments().getString("id");
        initView();
        initListener();

        return root;
    }

    private void initView() {
        recycle = root.findViewById(R.id.recycle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
     
        // Resets every bean's checked flag so that only entries whose devID equals id are checked.
        // Duplicates of that id are all checked, a null id checks none, and each devID must be
        // non-null for equals to be called on it.
        for (OpenDeviceListBean bean:openDeviceListBeanList){
            if (bean.getDevID().equals(id)){
                bean.setChecked(true);
            }else {
                bean.setChecked(false);
            }
        }
        selectOpenAdapter = new SelectOpenAdapter(getContext(), openDeviceListBeanList, R.layout.item_select_open);
        recycle.setAdapter(selectOpenAdapter);
    }

    private void initListener() {
        selectOpenAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<OpenDeviceListBean>() {
            @Override
            public void onItemClick(View view, int viewType, OpenDeviceListBean contactorBean) {
                // Lookup order is the field first, then a parent fragment, then the activity; the
                // first non-null one receives the selection.
                SelectOpen callback = selectOpen;
                if (callback == null && getParentFragment() instanceof SelectOpen) {
                    callback = (SelectOpen) getParentFragment();
                }
                if (callback == null && getActivity() instanceof SelectOpen) {
                    callback = (SelectOpen) getActivity();
                }
                if (callback != null) {
                    callback.select(contactorBean.getDevID(), contactorBean.getDevNum());
                }
                // Dismisses after every click, even when no callback was found.
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Only the width is set (80% of the screen, for example 864 px on a 1080 px wide display);
        // the height stays whatever the window already has.
        lp.width = (int) (dm.widthPixels * 0.8);

        window.setAttributes(lp);
    }

    /**
     * Receives the chosen item's devID as id and its devNum as num.
     */
    public interface SelectOpen {
        void select(String id, String num);

    }
}
