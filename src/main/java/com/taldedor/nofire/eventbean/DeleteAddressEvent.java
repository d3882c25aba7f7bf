/*
 * Holds only the addressId string given to its constructor, as a public field.
 */
package com.taldedor.nofire.eventbean;

/**
 * 描述：删除地址事件
 */
public class DeleteAddressEvent {
    public String addressId;


    public DeleteAddressEvent(String addressId) {
        this.addressId = addressId;
    }
}
