/*
 * Shows the early-warning entries in the same row layout as the alarm list, with each entry's name
 * beside an on/off switch.
 */
package com.taldedor.nofire.adapter.wisdomopen;

import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.AlarmConfig;

public class AlarmSettingAdapter2 extends BaseQuickAdapter<AlarmConfig.EarlyBean, BaseViewHolder> {
    public AlarmSettingAdapter2() {
        super(R.layout.act_alarm_setting_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AlarmConfig.EarlyBean earlyBean) {
        baseViewHolder.setText(R.id.tv_name, earlyBean.getName());
        Switch stateSwitch = baseViewHolder.getView(R.id.state);
        // Same rule as the alarm list: only state 0 shows the switch as on, and both branches
        // reset recycled rows.
        if (earlyBean.getState() == 0) {
            stateSwitch.setChecked(true);
        } else {
            stateSwitch.setChecked(false);
        }
        // The host reacts to switch taps through its item-child click listener; this adapter keeps
        // no state of its own.
        baseViewHolder.addOnClickListener(R.id.state);
    }
}
