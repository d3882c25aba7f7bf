/*
 * Favourite entry for an organisation: it tags itself as FavType.FavOrg on construction and adds
 * an org code, a has-child flag and a sort value.
 */
package com.android.business.entity;

public class FavOrgInfo extends FavDataInfo {
    private String orgCode;
    boolean hasChild = false;  //是否有子组织
    /**
     * Starts at -1 until setSort is called.
     */
    private int sort = -1;

    public FavOrgInfo(){
        mType = FavType.FavOrg;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
