/*
 * Door-access subtype of BaseGroupIdInfo that adds no state; both constructors only pass through
 * to the parent.
 */
package com.android.business.entity;

/**
 * 门禁部分组织id信息
 */
public class DoorGroupIdInfo extends BaseGroupIdInfo {
    public DoorGroupIdInfo() {
        super();
    }

    public DoorGroupIdInfo(String loadID, String uuid) {
        super(loadID, uuid);
    }
}
