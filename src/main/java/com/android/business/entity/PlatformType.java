/*
 * Integer codes for platform types: -1 means no type is set, and 0, 1 and 2 name the three
 * platforms.
 */
package com.android.business.entity;

public class PlatformType {

    /**
     * 默认：不设置平台类型
     */
    public static final int PLATFORM_TYPE_DEFAULT = -1;

    /**
     * dpsdk 平台
     */
    public static final int PLATFORM_TYPE_DPSDK = 0;

    /**
     * 云端平台
     */
    public static final int PLATFORM_TYPE_CLOUD = 1;

    /**
     * 极简 平台
     */
    public static final int PLATFORM_TYPE_EXPRESS = 2;

}
