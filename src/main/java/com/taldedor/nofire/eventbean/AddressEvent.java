package com.taldedor.nofire.eventbean;

/**
 * 描述：地址变化事件
 */
public class AddressEvent {
}
