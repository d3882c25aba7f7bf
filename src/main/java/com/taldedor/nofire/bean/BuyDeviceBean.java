/*
 * Public-field, Serializable record of a device that can be bought: its type name and id, photo,
 * description, purchase info and name.
 */
package com.taldedor.nofire.bean;

import java.io.Serializable;

public class BuyDeviceBean implements Serializable {
    public String device_typeName;
    public String device_photo;
    public String device_description;
    public String device_buy;
    public String device_name;
    public String device_typeID;
}
