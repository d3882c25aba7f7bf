package com.taldedor.nofire.util.ezutils;

import android.app.Application;

import com.taldedor.nofire.bean.EZSdkInitParams;

/**
 * Entry point for setting up the SDK from the application object; the body is empty, so calling it
 * has no effect.
 */
public class SdkInitTool {

    /**
     * 参数 ：APP对象， 萤石SDK初始化的参数
     * 当前不做任何初始化
     */
    public static void initSdk(Application mApplication, EZSdkInitParams params) {
    }

}
