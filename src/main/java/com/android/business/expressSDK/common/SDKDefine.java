/*
 * Groups fixed protocol codes into nested static classes: integer codes for tree node kinds and
 * channel categories, and string codes for unit and channel types. Nothing here computes anything,
 * and callers compare against these values.
 */
package com.android.business.expressSDK.common;

public class SDKDefine {
    
    /**
     * 设备树节点类型
     */
    public static class DEV_TREE_NODE_TYPE
    {
     	/**
     	 * Node kinds 1 to 3 tell organisation, device and channel nodes apart in the tree.
     	 */
     	public static final int ORG   		= 1;		// 组织节点
    	public static final int DEV   		= 2;		// 设备节点
    	public static final int CHANNLE   	= 3;		// 通道节点
    }
    
    /**
     * 设备通道
     */
    public static class DEV_CATAGORY
    {
    	/**
    	 * These category numbers 1, 2, 4, 5 and 6 are the same values as DEV_ENC, DEV_DEC,
    	 * DEV_TVWALL, DEV_BAYONET and DEV_MARTIX in CMSDevMainType.
    	 */
    	public static final int ENC   		= 1;		// 编码通道
    	public static final int DEC   		= 2;		// 解码通道
    	public static final int BIG_SCREEN	= 4;		// 大屏
    	public static final int BAY   		= 5;		// 卡口
    	public static final int MATRIX   	= 6;		// 矩阵
    }
    /** 单元类型 */
    public static class DEV_UNIT_TYPE
    {
        /** ENC */
        public static final String ENC = "1";

        /** DEC */
        public static final String DEC = "2";

        /** ALARMIN */
        public static final String ALARM_IN = "3";

        /** ALARMOUT */
        public static final String ALARM_OUT = "4";

        /** DOOR */
        public static final String DOOR = "7";
    }
    /** 通道类型 */
    public static class CHANNEL_TYPE
    {
        /** VIDEO */
        public static final String VIDEO = "1";

        /** PIC */
        public static final String PIC = "2";

        /** MIX */
        public static final String MIX = "3";
    }
}
