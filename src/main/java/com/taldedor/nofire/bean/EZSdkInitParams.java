/*
 * Holds the settings passed when initialising the EZ SDK: app key, access token, two API server
 * addresses and a server area id.
 */
package com.taldedor.nofire.bean;

import com.google.gson.Gson;

public class EZSdkInitParams {
    public String appKey;
    public String accessToken;
    public String openApiServer;
    public String openAuthApiServer;
    public int serverAreaId;

    @Override
    public String toString() {
        // Builds a new Gson on every call and returns all five fields as JSON. An unset
        // serverAreaId prints as 0 and unset strings are omitted.
        return new Gson().toJson(this);
    }
}
