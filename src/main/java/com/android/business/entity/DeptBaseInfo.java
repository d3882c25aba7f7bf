/*
 * Bean for one organization entry whose orgType is compared against the three USER_ORG_TYPE codes;
 * it holds code, name, start letters, picture URL and an attention flag, and copy overwrites these
 * from another instance.
 */
package com.android.business.entity;

public class DeptBaseInfo extends DataInfo {
    /**
     * Codes kept as strings so they compare directly with orgType; compare with equals, not ==.
     */
    public static final String USER_ORG_TYPE_GROUP_DEPT = "1";
    public static final String USER_ORG_TYPE_PEOPLE = "2";
    public static final String USER_ORG_TYPE_CAR = "3";

    private String orgType;
    private String orgCode;
    private String orgName;
    private String startLetters;
    private String userPicUrl;
    private boolean attentioned;

    public DeptBaseInfo() {
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }


    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getStartLetters() {
        return startLetters;
    }

    public void setStartLetters(String startLetters) {
        this.startLetters = startLetters;
    }

    public String getUserPicUrl() {
        return userPicUrl;
    }

    public void setUserPicUrl(String userPicUrl) {
        this.userPicUrl = userPicUrl;
    }

    /**
     * Copies the six fields declared here, one setter at a time; fields inherited from DataInfo
     * are left unchanged, and a null argument throws NullPointerException at the first getter.
     */
    public void copy(DeptBaseInfo deptBaseInfo){
        setOrgType(deptBaseInfo.getOrgType());
        setOrgName(deptBaseInfo.getOrgName());
        setOrgCode(deptBaseInfo.getOrgCode());
        setUserPicUrl(deptBaseInfo.getUserPicUrl());
        setStartLetters(deptBaseInfo.getStartLetters());
        setAttentioned(deptBaseInfo.isAttentioned());
    }


    public boolean isAttentioned() {
        return attentioned;
    }

    public void setAttentioned(boolean attentioned) {
        this.attentioned = attentioned;
    }
}
