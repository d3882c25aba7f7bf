/*
 * One news item. State decides whether it goes to the carousel or the list, and Thumbnails holds
 * its image addresses.
 */
package com.taldedor.nofire.bean;

import java.util.List;

/**
 * 资讯; state 1 为轮播图, 0 为列表
 */
public class NewsBean {
    private String NewsID;
    private String Title;
    private String Author;
    private String CreateTime;
    /**
     * Being an int, a missing value reads as 0, which puts the item in the list rather than the
     * carousel.
     */
    private int State;
    private List<String> Thumbnails;

    public String getNewsID() {
        return NewsID;
    }

    public String getTitle() {
        return Title;
    }

    public String getAuthor() {
        return Author;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getState() {
        return State;
    }

    public List<String> getThumbnails() {
        return Thumbnails;
    }
}
