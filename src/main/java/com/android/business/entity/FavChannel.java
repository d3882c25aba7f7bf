/*
 * Value object for one favourited channel, tying a channel's id, name, type, parent name and
 * capability to a folder id and a favorites id, with string key constants named after those
 * fields.
 */
package com.android.business.entity;

public class FavChannel {

    /**
     * Stays 0 unless the seven-argument constructor or setCapability sets it.
     */
    private long capability;
    /**
     * Key strings that mirror the field names, e.g. COL_INDEX is "channelIndex".
     */
    public static final String COL_CHANNEL_TYPE = "channelType";
    public static final String COL_CHANNEL_ID = "channelId";
    public static final String COL_INDEX = "channelIndex";
    public static final String COL_CHANNEL_NAME = "channelName";
    public static final String COL_FOLDER_ID = "folderId";
    public static final String COL_PARENT_NAME = "parentName";
    public static final String COL_FAVORITES_ID = "favoritesId";

    private String channelId;
    private long channelIndex;
    private String channelName;
    private String channelType;
    private String parentName;
    private long folderId;
    /**
     * Package-private with no setter, so only constructors or code in this package can assign it.
     */
    long favoritesId;

    public FavChannel() {
    }

    /**
     * Sets only channelIndex; every other field keeps its default of null or 0.
     */
    public FavChannel(long channelIndex) {
        this.channelIndex = channelIndex;
    }

    /**
     * Leaves channelIndex and capability at 0; the seven-argument form is the one that supplies
     * capability.
     */
    public FavChannel(String channelId, String channelName,String channelType,String parentName, long folderId, long favoritesId) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelType = channelType;
        this.parentName = parentName;
        this.folderId = folderId;
        this.favoritesId = favoritesId;
    }

    public FavChannel(String channelId, String channelName,String channelType,String parentName, long folderId, long favoritesId,long capability) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelType = channelType;
        this.parentName = parentName;
        this.folderId = folderId;
        this.favoritesId = favoritesId;
        this.capability = capability;
    }

    public long getCapability()
    {
        return capability;
    }

    public void setCapability(long capability)
    {
        this.capability = capability;
    }

    public String getChannelId() {
        return channelId;
    }

    public long getChannelIndex() {
        return channelIndex;
    }

    public String getParentName() {
        return parentName;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public long getFolderId() {
        return folderId;
    }

    /**
     * parentName and capability are the only fields with setters; the rest are fixed once
     * constructed.
     */
    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public long getFavoritesId() {
        return favoritesId;
    }
}
