/*
 * Models a person node in the organization tree on top of DeptBaseInfo. The constructor tags each
 * instance with org type "2". The user code and display name have no fields of their own here;
 * they are read and written through the base org code and org name. The other fields hold
 * department, roles, type, status, phone numbers, memo, police code and a bean id, each behind a
 * plain getter and setter. copy runs the base copy first and then copies this class's own fields
 * from the source.
 */
package com.android.business.entity;

import java.util.List;

/**
 * 部门用户信息
 */
public class DeptUserInfo extends DeptBaseInfo {
    /**
     * bean  id
     */
    private int id;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 部门编号
     */
    private String deptCode;

    /**
     * 部门名称
     */
    private String deptName;

    /**
     * 角色
     */
    private List<String> roles;

    /**
     * 用户类型
     */
    private String userType;

    /**
     * 执法状态
     */
    private String userPoliceStatus;

    /**
     * 执法车辆
     */
    private String userTrafficTool;

    /**
     * 执法记录仪号码
     */
    private String userPhone;

    /**
     * 终端手机
     */
    private String terminalPhone;

    /**
     * 虚拟短号
     */
    private String virtualPhone;

    /**
     * 人员编号
     */
    private String userTel;

    /**
     * 备注
     */
    private String userMemo;

    /**
     * 警号
     */
    private String policeCode;

    /**
     * super() runs before setOrgType, so "2" replaces whatever org type the base constructor may
     * have set.
     */
    public DeptUserInfo() {
        super();
        setOrgType("2");
    }

    /**
     * 用户编号
     *
     * @return userCode
     */
    public String getUserCode() {
        // User code and org code are one stored value, so setUserCode and setOrgCode overwrite
        // each other.
        return getOrgCode();
    }

    /**
     * 设置用户编号
     *
     * @param userCode
     */
    public void setUserCode(String userCode) {
        setOrgCode(userCode);
    }

    /**
     * 获取用户名称
     *
     * @return userName
     */
    public String getUserName() {
        // This is independent of getName, which reads the base org name; setting one leaves the
        // other unchanged.
        return userName;
    }

    /**
     * 设置用户名称
     *
     * @param userName
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 用户名
     *
     * @return name
     */
    public String getName() {
        return getOrgName();
    }

    /**
     * 设置用户名称
     *
     * @param name 设置name
     */
    public void setName(String name) {
        setOrgName(name);
    }

    /**
     * 获取部门编号
     *
     * @return deptCode
     */
    public String getDeptCode() {
        return this.deptCode;
    }

    /**
     * 设置部门编号
     *
     * @param deptCode 替换部门编号
     */
    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    /**
     * 获取部门名称
     *
     * @return deptName
     */
    public String getDeptName() {
        return this.deptName;
    }

    /**
     * 设置部门名称
     *
     * @param deptName 替换部门名称
     */
    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * 获取角色
     *
     * @return roles
     */
    public List<String> getRoles() {
        // Returns the stored list itself, so changes a caller makes to it show up in this object.
        return this.roles;
    }

    /**
     * 设置角色
     *
     * @param roles 替换角色
     */
    public void setRoles(List<String> roles) {
        // Stores the caller's list reference as it is, so later edits to that list change this
        // object's roles.
        this.roles = roles;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserPoliceStatus() {
        return userPoliceStatus;
    }

    public void setUserPoliceStatus(String userPoliceStatus) {
        this.userPoliceStatus = userPoliceStatus;
    }

    public String getUserTrafficTool() {
        return userTrafficTool;
    }

    public void setUserTrafficTool(String userTrafficTool) {
        this.userTrafficTool = userTrafficTool;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getTerminalPhone() {
        return terminalPhone;
    }

    public void setTerminalPhone(String terminalPhone) {
        this.terminalPhone = terminalPhone;
    }

    public String getVirtualPhone() {
        return virtualPhone;
    }

    public void setVirtualPhone(String virtualPhone) {
        this.virtualPhone = virtualPhone;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getUserMemo() {
        return userMemo;
    }

    public void setUserMemo(String userMemo) {
        this.userMemo = userMemo;
    }

    /**
     * 头像地址
     *
     * @return userPicUrl
     */
    @Override
    public String getUserPicUrl() {
        // Both picture URL overrides only forward to DeptBaseInfo, where the value is kept.
        return super.getUserPicUrl();
    }

    /**
     * 设置头像地址
     *
     * @param userPicUrl userPicUrl
     */
    @Override
    public void setUserPicUrl(String userPicUrl) {
        super.setUserPicUrl(userPicUrl);
    }

    /**
     * 获取警号
     *
     * @return policeCode
     */
    public String getPoliceCode() {
        return policeCode;
    }

    /**
     * 设置警号
     *
     * @param policeCode policeCode
     */
    public void setPoliceCode(String policeCode) {
        this.policeCode = policeCode;
    }

    /**
     * Roles and the bean id are not among the copied fields and keep this object's current values.
     * User code and name come across through the base copy because they live in the base fields.
     */
    public void copy(DeptUserInfo deptUserInfo) {
        // This must come first, because it carries the base fields, including the org code and org
        // name behind getUserCode and getName.
        super.copy(deptUserInfo);
        setUserName(deptUserInfo.getUserName());
        setDeptCode(deptUserInfo.getDeptCode());
        setDeptName(deptUserInfo.getDeptName());
        setUserType(deptUserInfo.getUserType());
        setUserPoliceStatus(deptUserInfo.getUserPoliceStatus());
        setUserTrafficTool(deptUserInfo.getUserTrafficTool());
        setUserPhone(deptUserInfo.getUserPhone());
        setTerminalPhone(deptUserInfo.getTerminalPhone());
        setVirtualPhone(deptUserInfo.getVirtualPhone());
        setUserTel(deptUserInfo.getUserTel());
        setUserMemo(deptUserInfo.getUserMemo());
        setPoliceCode(deptUserInfo.getPoliceCode());
    }

    /**
     * 获取bean id
     *
     * @return id
     */
    public int getId() {
        // The field is an int, so it reads 0 until setId is called.
        return id;
    }

    /**
     * 设置bean id
     *
     * @param id
     */
    public void setId(int id) {
        this.id = id;
    }
}
