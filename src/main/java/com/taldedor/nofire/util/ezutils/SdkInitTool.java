package com.taldedor.nofire.util.ezutils;

import android.app.Application;

import com.taldedor.nofire.bean.EZSdkInitParams;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EzvizAPI;

/**
 * Entry point for setting up the SDK from the application object.
 */
public class SdkInitTool {

    /**
     * 参数 ：APP对象， 萤石SDK初始化的参数
     */
    public static void initSdk(Application mApplication, EZSdkInitParams params) {
        EZOpenSDK.initLib(mApplication, params.appKey);
        if (params.openApiServer != null) {
            EzvizAPI.getInstance().setServerUrl(params.openApiServer, params.openAuthApiServer);
        }
        if (params.accessToken != null) {
            EZOpenSDK.getInstance().setAccessToken(params.accessToken);
        }
    }

}
