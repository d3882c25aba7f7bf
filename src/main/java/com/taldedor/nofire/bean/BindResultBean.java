/*
 * Holds the result of a device-binding request: a success flag and the device id it refers to.
 */
package com.taldedor.nofire.bean;

public class BindResultBean {

    /**
     * issucce : false
     * devid : 68FF7F95959021</>
     */

    private boolean issucce;
    private String devid;

    /**
     * Returns false when the JSON has no "issucce" key, the default for a boolean field.
     */
    public boolean isIssucce() {
        return issucce;
    }

    public void setIssucce(boolean issucce) {
        this.issucce = issucce;
    }

    public String getDevid() {
        return devid;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }
}
