/*
 * Holds string codes for alarm group and source categories, each described by its trailing
 * comment. The codes run from single types such as "1" to grouped ranges. The 1000s gather whole
 * device families, the 2000s cover channel kinds, and 3001, 5000 and 5002 are narrower alarm
 * sources.
 */
package com.android.business.entity;

public class AlarmGroupType {
    /**
     * These fields are not final, so they are not compile-time constants. They are read from this
     * class at run time rather than copied into callers, unlike the constants in AbilityDefine.
     */
    public static String DEVICE = "1";//终端设备

    public static String SYSTEM = "6";//系统设备

    public static String VECHILE = "9";//交通传感器

    public static String VTT = "10";//ATM

    public static String MCS = "12";//MCS

    public static String EVS_NVR_DEVICE = "22";//智慧NVR编码器

    public static String AUDIO_DETECTION = "24";//声音探测器

    public static String AC_DEVICE = "25";//门禁设备

    public static String CUSTOM_ALARM ="26";//自定义告警事件

    public static String PERSON_TYPE ="18";//人员类型报警

    public static String DOOR_ALARM ="16";//开门异常事件
    public static String DOOR_EXCEPTION ="15";//设备远程解密事件
    public static String EMERGENCY ="20";//紧急解决

    public static String RADAR = "21";//雷达

    public static String ACCESS ="23";//接入

    public static String NET_STORAGE_DEVICE = "1001";//所有远程存储类设备

    public static String CLOUD_STORAGE_DEVICE = "1002";//所有云存储类设备

    public static String COMMON_DEVICE = "1000";//所有通用设备，包含终端、互联网、安防设备、智慧、告警、智能交通设备

    public static String ALARM_DEVICE = "1003";//告警设备，包含终端、互联网、安防设备、智慧设备

    public static String ALARM_HOST = "8";//告警主机

    public static String ALARM_INPUT_CHL = "2002";//包含所有告警输入通道

    public static String ENC_CHL = "2001";//包含所有视频输入通道

    public static String TRAFFIC_VIOLATION = "17";//道路交通违章事件

    public static String FACE_CHANNEL_ALARM = "5000";//人脸卡口的精确告警

    public static String IVS_CHANNEL = "2003";//IVS通道

    public static String PASSENGERS_AREA = "5002";//客流量启用的区域

    public static String DOOR_CHANNEL = "2006";//DOOR通道

    public static String THERMAL = "2005";//热成像通道

    public static String FACE_RECOGNIZE = "19";//人脸识别

    public static String TRAFFIC_ALARM = "3001";//交通相关告警

    public static String ENVIRONMENT = "2007";//环保通道
}
