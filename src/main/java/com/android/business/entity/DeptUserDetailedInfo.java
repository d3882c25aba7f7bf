/*
 * Holds one person of the organization and personnel tree, with the fields of DeptUserInfo plus a
 * card number, two password strings, SaaS domain and PaaS ids, a terminal code and a bound channel
 * id. The accessors only read and write these fields. copy fills this object from another in two
 * stages: the inherited chain first, then the seven fields declared here.
 */
package com.android.business.entity;

/**
 * 组织和人员配置下的人员详细信息
 */
public class DeptUserDetailedInfo extends DeptUserInfo {
    /** 工号 */
    private String cardNum;

    /** 用户密码 */
    private String userPassword;

    /** 用户对应的saasDomainId */
    private String saasDomainId;

    /** 用户对应的paasId */
    private String paasId;

    /** 登录密码 */
    private String loginPassword;
    /** 终端号码 */
    private String deviceCode;
    /** 人员绑定的通道id */
    private String chnId;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getSaasDomainId() {
        return saasDomainId;
    }

    public void setSaasDomainId(String saasDomainId) {
        this.saasDomainId = saasDomainId;
    }

    public String getPaasId() {
        return paasId;
    }

    public void setPaasId(String paasId) {
        this.paasId = paasId;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getChnId() {
        return chnId;
    }

    public void setChnId(String chnId) {
        this.chnId = chnId;
    }

    /**
     * This overloads rather than overrides copy(DeptUserInfo), so a source whose static type is
     * DeptUserInfo picks the parent method and leaves these seven fields unchanged. A null source
     * fails with an exception once its getters are reached.
     */
    public void copy(DeptUserDetailedInfo userDetailedInfo) {
        super.copy(userDetailedInfo);
        this.setCardNum(userDetailedInfo.getCardNum());
        this.setUserPassword(userDetailedInfo.getUserPassword());
        this.setSaasDomainId(userDetailedInfo.getSaasDomainId());
        this.setPaasId(userDetailedInfo.getPaasId());
        this.setLoginPassword(userDetailedInfo.getLoginPassword());
        this.setDeviceCode(userDetailedInfo.getDeviceCode());
        this.setChnId(userDetailedInfo.getChnId());
    }
}
