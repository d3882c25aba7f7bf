/*
 * Built through one of three constructors; whichever image source is not given stays at its
 * default, 0 or null.
 */
package com.taldedor.nofire.base;

/**
 * 轮播图的一页: 网络图片地址或本地图片, 标题, 对应资讯 id
 */
public class CustomData {
    private String imageUrl;
    private int drawableRes;
    private String title;
    private String id;

    public CustomData(String imageUrl, String title, String newsId) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.id = newsId;
    }

    public CustomData(String imageUrl, String title) {
        // Without a news id, getId returns null.
        this(imageUrl, title, null);
    }

    /**
     * For a drawable page, imageUrl and id stay null, so callers can choose the image source by
     * testing the URL for null.
     */
    public CustomData(int drawableRes, String title) {
        this.drawableRes = drawableRes;
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
