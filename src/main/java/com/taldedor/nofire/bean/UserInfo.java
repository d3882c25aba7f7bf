/*
 * Person record used both for a profile and as a contact entry. It is Serializable so it can
 * travel in an Intent. All fields are read-only except the public isSelectred flag, which holds
 * client-side selection.
 */
package com.taldedor.nofire.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户资料, 也是联系人(AddressBean.MyContact 的元素); state 2 物业, 3 只读
 */
public class UserInfo implements Serializable {
    private String user_id;
    private String user_name;
    private String phone_number;
    private String user_head;
    private String user_remark;
    /**
     * An int, so an absent value reads as 0, which is neither 2 nor 3.
     */
    private int state;
    private String my_friend_id;
    private List<AddressBean> addresslist;
    /**
     * Not transient, so the selection flag is serialized together with the record.
     */
    public boolean isSelectred;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getUser_head() {
        return user_head;
    }

    public String getUser_remark() {
        return user_remark;
    }

    public int getState() {
        return state;
    }

    public String getMy_friend_id() {
        return my_friend_id;
    }

    public List<AddressBean> getAddresslist() {
        return addresslist;
    }
}
