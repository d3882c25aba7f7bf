/*
 * Shows a profile screen with a header image, a name and a phone number, and handles clicks on
 * three of its views. initUI looks up the fields and registers the fragment itself as the click
 * listener. onClick calls the base class first, then shows a toast for the edit and push-message
 * entries.
 */
package com.taldedor.nofire.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.util.CommonUtils;

public class PropertyPersonalFragment extends BaseFragment {
    private ImageView iv_header;
    private TextView tv_name;
    private TextView tv_phone_num;

    @Override
    public void initUI() {
        iv_header = (ImageView) rootView.findViewById(R.id.iv_header);
        tv_name = (TextView)rootView.findViewById(R.id.tv_name);
        tv_phone_num = (TextView) rootView.findViewById(R.id.tv_phone_num);

        // Registering this requires the fragment to be an OnClickListener, which onClick's
        // override shows it inherits from BaseFragment.
        rootView.findViewById(R.id.ll_edit).setOnClickListener(this);
        rootView.findViewById(R.id.rl_push_msg).setOnClickListener(this);
        rootView.findViewById(R.id.bt_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every view. bt_logout has no case below, so its click is
        // handled only there.
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_edit:
                CommonUtils.showToastShort(getActivity(),"编辑页面");
                break;
            case R.id.rl_push_msg:
                CommonUtils.showToastShort(getActivity(),"推送消息");
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_property_person;
    }

    @Override
    public void init() {

    }
}
