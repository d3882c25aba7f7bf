/*
 * Adds nothing to BaseGroupIdInfo; its id and name constructor forwards both values.
 */
package com.android.business.entity;

public class VideoTalkGroupIdInfo extends BaseGroupIdInfo {

    public VideoTalkGroupIdInfo() {

    }

    public VideoTalkGroupIdInfo(String id, String name) {
        super(id, name);
    }
}
