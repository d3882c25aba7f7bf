/*
 * Event object for a bottom-tab badge: which tab it targets, the count text or a plain dot, the
 * badge name, text size in pixels, and whether it stays visible once selected. Fields are only set
 * and read; nothing here derives or checks them.
 */
package com.android.business.entity;

/**
 * @description: 首页消息提示事件,用于动态刷新提示的变化
 */
public class MainTipEvent extends DataInfo {
    /**
     * Stored as text rather than an int; nothing here parses or bounds it.
     */
    private String count;//消息数量
    private String tagName;//角标名称
    private boolean isShowNumber;//是否显示数字，否则显示小红点
    private boolean isSelectNotHide;//选择不隐藏
    private int tabItemID;//底部导航栏选项
    private int textSizePx;//文字尺寸
    public void setCount(String count){
        this.count = count;
    }
    public String getCount(){
        return this.count;
    }

    public void setTagName(String tagName){
        this.tagName = tagName;
    }
    public String getTagName(){
        return this.tagName;
    }

    public void setIsShowNumber(boolean isShowNumber){
        this.isShowNumber = isShowNumber;
    }
    public boolean getIsShowNumber(){
        return this.isShowNumber;
    }

    public void setIsSelectNotHide(boolean selectNotHide) {
        isSelectNotHide = selectNotHide;
    }

    public boolean getIsSelectNotHide() {
        return isSelectNotHide;
    }

    public void setTabItemID(int tabItemID){
        this.tabItemID = tabItemID;
    }

    public int getTabItemID(){
        return this.tabItemID;
    }

    public void setTextSizePx(int textSizePx){
        this.textSizePx = textSizePx;
    }

    public int getTextSizePx(){
        return this.textSizePx;
    }
}
