/*
 * Group id entry that adds a JSON content string to the id and name passed to BaseGroupIdInfo.
 */
package com.android.business.entity;

public class CustomFilterGroupIdInfo extends BaseGroupIdInfo {
    public static final String CLM_CONTENT = "content";
    String contentJson;

    /**
     * Leaves contentJson null; visible only within the package.
     */
    CustomFilterGroupIdInfo(){}

    public CustomFilterGroupIdInfo(String nodeId, String nodeName, String contentJson) {
        super(nodeId, nodeName);
        this.contentJson = contentJson;
    }

    public String getContentJson() {
        return contentJson;
    }
}
