package com.taldedor.nofire.bean;

/**
 * Login channels. The constant names are the values, so renaming one changes every stored or
 * serialized name.
 */
public enum LoginType {
    phoneLogin,//手机登录
    weChartLogin,//微信登录
    QQLogin//qq登录
}
