/*
 * Adds nothing to BaseGroupIdInfo; its id and name constructor forwards both values.
 */
package com.android.business.entity;

public class VideoGroupIdInfo extends BaseGroupIdInfo {

    public VideoGroupIdInfo() {

    }

    public VideoGroupIdInfo(String id, String name) {
        super(id, name);
    }
}
