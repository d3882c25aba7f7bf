/*
 * Holds one contact person as public fields that can be read from two JSON spellings. It is
 * Serializable for passing between screens.
 */
package com.taldedor.nofire.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactorBean implements Serializable {
    public String user_ID;

    /**
     * Reads "userName" or "user_Name" and writes "userName".
     */
    @SerializedName(value = "userName", alternate = "user_Name")
    public String userName;
    public String user_Phone;
    /**
     * Defaults to 1 when neither "userType" nor "user_type" appears. A JSON value such as "0"
     * replaces the default.
     */
    @SerializedName(value = "userType", alternate = "user_type")
    public int userType = 1;

    @Override
    public String toString() {
        return "username:" + userName;
    }
}
