/*
 * Carries one group node: ids, name, description, parent links, sort order and type fields, plus
 * the device and channel id lists under it and flags for children, filtering and finished device
 * loading. The plain list getters return fresh copies that are never null, while the raw getters
 * and the setters share the stored list reference directly. A boxed Integer id holds the database
 * key through getDBId and setDBId.
 */
package com.android.business.entity;

import java.util.ArrayList;
import java.util.List;

public class GroupInfo extends DataInfo {

    private String  groupId;
    private String  groupName;
    private String  groupDesc;
    private String  groupParentId;
    private String parentUuid;
    private int sort;
    /**
     * Null until set; the plain getters turn null into an empty list, while the raw getters return
     * it as is.
     */
    private List<String> devList;
    private List<String> channelList;
    private boolean hasChild = false;
    private boolean isFilter = false;
    private boolean isDeviceLoadFinished = false;
    /**
     * Boxed and null until setDBId runs; getDBId unboxes it.
     */
    protected Integer id;

    public boolean isDeviceLoadFinished() {
        return isDeviceLoadFinished;
    }

    public void setDeviceLoadFinished(boolean deviceKey) {
        isDeviceLoadFinished = deviceKey;
    }

    /**
     * Copies into a new ArrayList, so adding to or removing from the result never touches the
     * stored list; a null stored list gives an empty result. Example: stored ["d1"] yields a
     * separate ["d1"].
     */
    public List<String> getDevList() {
        List<String> devList = new ArrayList<>();
        if(this.devList != null) {
            devList.addAll(this.devList);
        }
        return devList;
    }

    /**
     * Returns the stored reference itself, possibly null; changes to it change this group's list.
     */
    public List<String> getRawDevList(){
        return this.devList;
    }

    /**
     * Keeps the caller's list object without copying, so later changes the caller makes show
     * through both getters.
     */
    public void setDevList(List<String> devList) {
        this.devList = devList;
    }

    /**
     * Same copy rule as getDevList, applied to the channel list.
     */
    public List<String> getChannelList() {
        List<String> channelList = new ArrayList<>();
        if(this.channelList != null) {
            channelList.addAll(this.channelList);
        }
        return channelList;
    }

    public List<String> getRawChannelList(){
        return this.channelList;
    }

    public void setChannelList(List<String> channelList) {
        this.channelList = channelList;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getGroupParentId() {
        return groupParentId;
    }

    public void setGroupParentId(String groupParentId) {
        this.groupParentId = groupParentId;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isFilter() {
        return isFilter;
    }

    public void setFilter(boolean filter) {
        isFilter = filter;
    }

    private int platformId;

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    /**
     * Needs setDBId to have run first, because unboxing a null Integer throws
     * NullPointerException.
     */
    public int getDBId() {
        return id;
    }
    public void setDBId(int id) {
        this.id = id;
    }
    private int groupType;
    private String orgUUID;
    private String province;
    private int placeType;

    public int getGroupType() { return groupType; }
    public void setGroupType(int groupType) { this.groupType = groupType;}

    public String getOrgUUID() {
        return orgUUID;
    }

    public void setOrgUUID(String orgUUID) {
        this.orgUUID = orgUUID;
    }

    public String getProvince() {
        return province;
    }
    public void setProvince(String province) {
        this.province = province;
    }


    public int getPlaceType() { return placeType; }

    public void setPlaceType(int placeType) { this.placeType = placeType; }
}
