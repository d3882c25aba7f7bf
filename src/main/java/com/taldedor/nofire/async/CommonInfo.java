/*
 * Holds the current user and environment info in one process-wide instance and writes login
 * details to preferences through SPUtils, which must be initialised first.
 */
package com.taldedor.nofire.async;

import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.UserInfo;

/**
 * 存储用户信息
 *
 */

public class CommonInfo {

    private UserInfo mUserInfo;

    private EnvironmentInfo mEnvironmentInfo;

    public static CommonInfo getInstance() {
        // The nested holder class creates the instance only when it is first loaded, which happens
        // on the first getInstance call.
        return Instance.instance;
    }

    /**
     * Fields are plain, unsynchronised references; a value set on one thread has no visibility
     * guarantee on another.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.mUserInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return this.mUserInfo;
    }

    public void setEnvironmentInfo(EnvironmentInfo environmentInfo) {
        this.mEnvironmentInfo = environmentInfo;
    }

    public EnvironmentInfo getEnvironmentInfo() {
        return mEnvironmentInfo;
    }

    public void saveLoginData(String ip, String port, String name, String password) {
        // Each call commits separately, so the four values are not written atomically; SPUtils
        // encodes both keys and values.
        SPUtils.saveString("ip", ip);
        SPUtils.saveString("port", port);
        SPUtils.saveString("username", name);
        SPUtils.saveString("password", password);
    }


    static class Instance {
        static CommonInfo instance = new CommonInfo();
    }

}
