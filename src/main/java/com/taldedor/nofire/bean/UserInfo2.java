/*
 * Minimal user payload carrying only the address list in the AddressBean2 form.
 */
package com.taldedor.nofire.bean;

import java.util.List;

/**
 * 用户信息（家庭安全自查用）：地址列表带答题状态 IFAnswer
 */
public class UserInfo2 {

    private List<AddressBean2> addresslist;

    public List<AddressBean2> getAddresslist() {
        return addresslist;
    }
}
