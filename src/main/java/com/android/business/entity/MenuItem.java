/*
 * One menu or sub-function entry of a subsystem: codes and names for the subsystem and the menu,
 * two icon strings and two path strings, a sort position, and flags for menu versus sub-function,
 * permission and data scope. Every field is a plain getter and setter pair with no checks.
 */
package com.android.business.entity;

/**
 * The three flags are read through isMenu, isHasAuth and isDataScope and written through setMenu,
 * setHasAuth and setDataScope.
 */
public class MenuItem extends DataInfo {
    private String subSystemCode;//子系统编码
    private String systemName;//子系统名称
    private String menuCode;//菜单编码
    private String menuName;//菜单名称
    private String menuIcon1;//菜单图标1
    private String menuIcon2;//菜单图标2
    private String menuPath1;//菜单地址1
    private String menuPath2;//菜单地址2
    /**
     * Only stored here; this class does no ordering of its own.
     */
    private int sort;//菜单顺序
    private boolean isMenu;//菜单还是子功能
    /**
     * Starts false, so an entry counts as unauthorised until setHasAuth(true) is called.
     */
    private boolean hasAuth=false;//是否有权限
    private boolean isDataScope;//是否有数据范围

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuIcon1() {
        return menuIcon1;
    }

    public void setMenuIcon1(String menuIcon1) {
        this.menuIcon1 = menuIcon1;
    }

    public String getMenuIcon2() {
        return menuIcon2;
    }

    public void setMenuIcon2(String menuIcon2) {
        this.menuIcon2 = menuIcon2;
    }

    public String getMenuPath1() {
        return menuPath1;
    }

    public void setMenuPath1(String menuPath1) {
        this.menuPath1 = menuPath1;
    }

    public String getMenuPath2() {
        return menuPath2;
    }

    public void setMenuPath2(String menuPath2) {
        this.menuPath2 = menuPath2;
    }

    public boolean isMenu() {
        return isMenu;
    }

    public void setMenu(boolean menu) {
        isMenu = menu;
    }

    public boolean isDataScope() {
        return isDataScope;
    }

    public void setDataScope(boolean dataScope) {
        isDataScope = dataScope;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getSubSystemCode() {
        return subSystemCode;
    }

    public void setSubSystemCode(String subSystemCode) {
        this.subSystemCode = subSystemCode;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public boolean isHasAuth() {
        return hasAuth;
    }

    public void setHasAuth(boolean hasAuth) {
        this.hasAuth = hasAuth;
    }
}
