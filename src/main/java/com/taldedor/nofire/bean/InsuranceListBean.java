/*
 * Describes one address row in an insurance listing. It holds the address id, area, community and
 * house size as strings, an int insurance flag, start and end times as strings, and an int device
 * count. The times stay unparsed, so any date comparison or formatting must happen where they are
 * used. Both int fields default to 0 when never set.
 */
package com.taldedor.nofire.bean;

public class InsuranceListBean {

    private String address_id;
    private String address_area;
    private String address_community;
    private String house_square;
    /**
     * The code does not restrict this to particular values; any int assigned is kept and returned
     * by getIsInsurance.
     */
    private int IsInsurance;
    private String InsuranceStartTime;
    private String InsuranceEndTime;
    /**
     * Defaults to 0, so an address with no count set reads the same as one with zero devices.
     */
    private int DeviceNum;

    public String getInsuranceStartTime() {
        return InsuranceStartTime;
    }

    public void setInsuranceStartTime(String insuranceStartTime) {
        InsuranceStartTime = insuranceStartTime;
    }

    public String getInsuranceEndTime() {
        return InsuranceEndTime;
    }

    public void setInsuranceEndTime(String insuranceEndTime) {
        InsuranceEndTime = insuranceEndTime;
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

    public int getIsInsurance() {
        return IsInsurance;
    }

    public void setIsInsurance(int isInsurance) {
        IsInsurance = isInsurance;
    }

    public int getDeviceNum() {
        return DeviceNum;
    }

    public void setDeviceNum(int deviceNum) {
        DeviceNum = deviceNum;
    }
}
