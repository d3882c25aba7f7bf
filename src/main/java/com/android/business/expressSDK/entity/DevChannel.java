/*
 * Plain data holder pairing a channel with its device, display name and group.
 */
package com.android.business.expressSDK.entity;

import com.android.business.entity.DataInfo;

public class DevChannel extends DataInfo {
    public String deviceId;
    public String name;
    public String channelId;
    public String groupId;
}
