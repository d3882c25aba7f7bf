/*
 * Lists alarm settings as rows with a name and an on/off switch, inflating the single
 * act_alarm_setting_item layout passed to BaseQuickAdapter.
 */
package com.taldedor.nofire.adapter.wisdomopen;

import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.AlarmConfig;

public class AlarmSettingAdapter extends BaseQuickAdapter<AlarmConfig.AlarmBean, BaseViewHolder> {
    public AlarmSettingAdapter() {
        super(R.layout.act_alarm_setting_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AlarmConfig.AlarmBean alarmBean) {
        baseViewHolder.setText(R.id.tv_name, alarmBean.getName());
        Switch stateSwitch = baseViewHolder.getView(R.id.state);
        // A state of 0 turns the switch on and any other value turns it off; both branches set the
        // switch so a recycled row is reset.
        if (alarmBean.getState() == 0) {
            stateSwitch.setChecked(true);
        } else {
            stateSwitch.setChecked(false);
        }
        // The switch is registered as a child click target, so toggling is handled by the host's
        // item-child click listener.
        baseViewHolder.addOnClickListener(R.id.state);
    }
}
