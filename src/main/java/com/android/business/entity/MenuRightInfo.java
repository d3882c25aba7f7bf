/*
 * Holds two lists of function codes, those granted and those forbidden; both setters keep the
 * caller's list reference, and each getter returns null until its setter runs.
 */
package com.android.business.entity;

import java.util.List;

public class MenuRightInfo  extends DataInfo {
    private List<String> menuRights; //用户有权限的功能编码
    private List<String> menuForbiden; //禁用的功能编码

    public void setMenuRights(List<String> menuRights){
        this.menuRights = menuRights;
    }

    public List<String> getMenuRights(){
        return this.menuRights;
    }

    public void setMenuForbiden(List<String> menuForbiden){
        this.menuForbiden = menuForbiden;
    }

    public List<String> getMenuForbiden(){
        return this.menuForbiden;
    }
}
