/*
 * Shows a centred dialog listing the people attached to an alarm, as AlarmInfoBean.PeopleListBean
 * items. Tapping one passes getUser_Phone() to a CallPhone callback and dismisses, and the close
 * text dismisses without calling. The list is stored in the arguments bundle and read back in
 * onCreateView. The callback is a plain field set by newInstance and, when null, is looked up on
 * the parent fragment or host activity at the first tap.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.CallPhoneAdapter2;
import com.taldedor.nofire.base.BaseDialogFragment;
import com.taldedor.nofire.bean.AlarmInfoBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：呼叫电话
 */
public class CallPhoneFragment2 extends BaseDialogFragment {
    private View root;

    private TextView tvClose;
    private RecyclerView recycle;
    private CallPhoneAdapter2 callPhoneAdapter;
    /**
     * Same key string as CallPhoneFragment uses; each fragment reads only its own arguments, so
     * the shared name does not collide.
     */
    public static final String KEY_INTENT_BEAN = "contactorBeans";
    private List<AlarmInfoBean.PeopleListBean> contactorBeans;
    CallPhone callPhone;

    /**
     * A separate interface from CallPhoneFragment.CallPhone, so a parent or activity must
     * implement this one to be found by the instanceof checks in onItemClick.
     */
    public interface CallPhone {
        void call(String phone);
    }

    public static CallPhoneFragment2 newInstance(List<AlarmInfoBean.PeopleListBean> bean, CallPhone phone) {
        Bundle args = new Bundle();
        // bean must be a Serializable List implementation such as ArrayList; otherwise this cast
        // throws ClassCastException.
        args.putSerializable(KEY_INTENT_BEAN, (Serializable) bean);
        CallPhoneFragment2 fragment = new CallPhoneFragment2();
        fragment.setArguments(args);
        fragment.callPhone = phone;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_call_phone2, container, false);
        // Removes the default dialog window background, using colour 0, before the layout is
        // shown.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        contactorBeans = (List<AlarmInfoBean.PeopleListBean>) getArguments().getSerializable(KEY_INTENT_BEAN);
        initView();
        initListener();
        return root;
    }

    private void initView() {
        tvClose = root.findViewById(R.id.tv_close);
        recycle = root.findViewById(R.id.recycle);
        recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        callPhoneAdapter = new CallPhoneAdapter2(getContext(), contactorBeans, R.layout.item_call_phone);
        recycle.setAdapter(callPhoneAdapter);
    }

    private void initListener() {
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        callPhoneAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<AlarmInfoBean.PeopleListBean>() {
            // If newInstance gave no callback, the parent fragment wins over the activity.
            // Whichever matches is kept in callPhone for later taps, and with no match the tap
            // only dismisses.
            @Override
            public void onItemClick(View view, int position, AlarmInfoBean.PeopleListBean data) {
                //打电话
                if (callPhone == null && getParentFragment() instanceof CallPhone) {
                    callPhone = (CallPhone) getParentFragment();
                } else if (callPhone == null && getActivity() instanceof CallPhone) {
                    callPhone = (CallPhone) getActivity();
                }
                if (callPhone != null) {
                    callPhone.call(data.getUser_Phone());
                }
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
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Centred at 80% of the display width and 50% of its height; for example, 720 by 1280
        // pixels gives 576 by 640.
        layoutParams.width = (int) (dm.widthPixels * 0.8);
        layoutParams.height = (int) (dm.heightPixels * 0.5);
        window.setAttributes(layoutParams);
    }
}
