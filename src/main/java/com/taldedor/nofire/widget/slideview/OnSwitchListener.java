/*
 * Called by the switch with its new state after a touch changes it.
 */
package com.taldedor.nofire.widget.slideview;

/**
 * 滑动开关状态变化监听
 */
public interface OnSwitchListener {
    void onSwitched(boolean isSwitchOn);
}
