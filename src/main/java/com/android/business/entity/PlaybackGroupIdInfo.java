/*
 * Adds nothing to BaseGroupIdInfo; its id and name constructor forwards both values.
 */
package com.android.business.entity;

public class PlaybackGroupIdInfo extends BaseGroupIdInfo {

    public PlaybackGroupIdInfo() {

    }

    public PlaybackGroupIdInfo(String id, String name) {
        super(id, name);
    }
}
