/*
 * Adds one string, params, to DataInfo, reached through a plain getter and setter.
 */
package com.android.business.entity.jip;

import com.android.business.entity.DataInfo;

public class LoginEntity extends DataInfo {
    String params;

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
