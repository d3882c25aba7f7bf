/*
 * A read-only holder for the created order's id; the field has no setter.
 */
package com.taldedor.nofire.bean;

/**
 * 续费下单结果
 */
public class AddOrderBean {

    private String orderID;

    public String getOrderID() {
        return orderID;
    }
}
