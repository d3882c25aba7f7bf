/*
 * Login response holding session credentials and the user's profile. It is Serializable so it can
 * be passed between components. The profile fields are read-only through getters.
 */
package com.taldedor.nofire.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 登录结果: 会话(token, sid)、用户资料、地址列表
 */
public class LoginBean implements Serializable {
    /**
     * token, sid and IsHosesShow are public and mutable, unlike the private profile fields, so any
     * holder can read or overwrite them directly.
     */
    public String token;
    public String sid;
    /**
     * 1 时首页显示水带提示
     */
    public int IsHosesShow;
    private String user_id;
    private String user_number;
    private String user_name;
    private String user_head;
    private String customer_staff;
    private List<AddressBean> addresslist;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_number() {
        return user_number;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_head() {
        return user_head;
    }

    public String getCustomer_staff() {
        return customer_staff;
    }

    public List<AddressBean> getAddresslist() {
        return addresslist;
    }
}
