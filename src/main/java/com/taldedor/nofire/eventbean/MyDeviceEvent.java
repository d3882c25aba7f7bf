package com.taldedor.nofire.eventbean;

/**
 * 描述：我的设备事件
 */
public class MyDeviceEvent {
}
