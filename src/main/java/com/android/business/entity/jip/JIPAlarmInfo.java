package com.android.business.entity.jip;

/**
 * Entity of the video platform SDK (a type the interfaces name; no member is read).
 */
public class JIPAlarmInfo {
}
