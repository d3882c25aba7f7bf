/*
 * Adds nothing to BaseGroupIdInfo; its id and name constructor forwards both values.
 */
package com.android.business.entity;

public class RealGroupIdInfo extends BaseGroupIdInfo {

    public RealGroupIdInfo() {

    }

    public RealGroupIdInfo(String id, String name) {
        super(id, name);
    }
}
