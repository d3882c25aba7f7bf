/*
 * Holds one address record that is filled from JSON and can also be stored as a database row,
 * because the class extends LitePal's LitePalSupport. It is Serializable, so a whole record, with
 * its nested contact and device lists, can be passed between screens in one piece. Most fields
 * match JSON keys by their own names. A few use SerializedName alternates so that several server
 * spellings fill the same field. isSelected is a public UI flag with a default value, not one of
 * the listed server keys.
 */
package com.taldedor.nofire.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class AddressBean extends LitePalSupport implements Serializable {

    /**
     * Gson writes this field as "address_id" and reads either "address_id" or "addressID". If both
     * keys appear in one object, the value that comes later in the JSON wins.
     */
    @SerializedName(value = "address_id", alternate = "addressID")
    private String address_id;

    private String address_area;

    /**
     * Three input spellings, "address_community", "address" and "Address", all land in this one
     * field. Output uses only "address_community".
     */
    @SerializedName(value = "address_community", alternate = {"address","Address"})
    private String address_community;

    private String house_square;

    private String province;

    private String city;

    private String area;

    /**
     * The primary key is "Name", so JSON written by Gson uses "Name", while input also accepts
     * "address_Name".
     */
    @SerializedName(value = "Name", alternate = {"address_Name"})
    private String address_Name;
    /**
     * The capitalised field name is the JSON key as it stands, so a lower-case "streetName" key
     * would not match.
     */
    private String StreetName;

    private String CTID;//城市ID
    private String StreetID;//街道ID
    private String CommunityID;//小区ID

    /**
     * Starts false for every new instance. Gson keeps that default unless the JSON carries an
     * "isSelected" key.
     */
    public boolean isSelected = false;

    /**
     * Stays null when the key "MyContact" is absent, so callers must null-check before iterating.
     */
    private List<UserInfo> MyContact;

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
}
