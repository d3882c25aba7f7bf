/*
 * Holds the same address shape and JSON key mapping as AddressBean, plus one extra IFAnswer
 * string. Unlike AddressBean it extends nothing and is not Serializable. It therefore cannot be
 * saved through LitePal or put into an Intent or Bundle as a Serializable. Changes to the shared
 * fields or their SerializedName alternates must be made in both classes, or the two models will
 * parse the same response differently.
 */
package com.taldedor.nofire.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressBean2 {

    /**
     * Reads "address_id" or "addressID" and writes "address_id". When both keys are present, the
     * later one in the JSON wins.
     */
    @SerializedName(value = "address_id", alternate = "addressID")
    private String address_id;

    private String address_area;

    /**
     * Any of "address_community", "address" or "Address" fills this field. Serialising writes only
     * "address_community".
     */
    @SerializedName(value = "address_community", alternate = {"address", "Address"})
    private String address_community;

    private String house_square;

    private String province;

    private String city;

    private String area;

    /**
     * Written as "Name" and also read from "address_Name".
     */
    @SerializedName(value = "Name", alternate = {"address_Name"})
    private String address_Name;
    private String StreetName;
    /**
     * This field exists only in this class. Its key is matched exactly as "IFAnswer", and it stays
     * null when absent.
     */
    private String IFAnswer;

    private String CTID;//城市ID
    private String StreetID;//街道ID
    private String CommunityID;//小区ID

    /**
     * A plain public flag that starts false. It is only changed by callers, or by an "isSelected"
     * key in the JSON.
     */
    public boolean isSelected = false;

    private List<UserInfo> MyContact;

    /**
     * Null when the JSON lacks "listmodel".
     */
    private List<DeviceListBean> listmodel;

    public List<UserInfo> getMyContact() {
        return MyContact;
    }

    public void setMyContact(List<UserInfo> myContact) {
        MyContact = myContact;
    }

    public List<DeviceListBean> getListmodel() {
        return listmodel;
    }

    public void setListmodel(List<DeviceListBean> listmodel) {
        this.listmodel = listmodel;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getAddress_area() {
        return address_area;
    }

    public void setAddress_area(String address_area) {
        this.address_area = address_area;
    }

    public String getAddress_community() {
        return address_community;
    }

    public void setAddress_community(String address_community) {
        this.address_community = address_community;
    }

    public String getHouse_square() {
        return house_square;
    }

    public void setHouse_square(String house_square) {
        this.house_square = house_square;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress_Name() {
        return address_Name;
    }

    public void setAddress_Name(String address_Name) {
        this.address_Name = address_Name;
    }

    public String getStreetName() {
        return StreetName;
    }

    public void setStreetName(String streetName) {
        StreetName = streetName;
    }

    public String getCTID() {
        return CTID;
    }

    public void setCTID(String CTID) {
        this.CTID = CTID;
    }

    public String getStreetID() {
        return StreetID;
    }

    public void setStreetID(String streetID) {
        StreetID = streetID;
    }

    public String getCommunityID() {
        return CommunityID;
    }

    public void setCommunityID(String communityID) {
        CommunityID = communityID;
    }

    public String getIFAnswer() {
        return IFAnswer;
    }

    public void setIFAnswer(String IFAnswer) {
        this.IFAnswer = IFAnswer;
    }
}
