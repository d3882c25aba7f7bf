package com.taldedor.nofire.eventbean;

/**
 * 描述：我的帮扶人员
 */
public class MyHelperEvent {
}
