/*
 * Groups the hose details held under one address id and address string.
 */
package com.taldedor.nofire.bean;

import com.taldedor.nofire.bean.hose.HoseDetailBean;

import java.util.List;

public class HoseAddressBean {
    public String address_id;
    public String address;
    public List<HoseDetailBean> hosesList;
}
