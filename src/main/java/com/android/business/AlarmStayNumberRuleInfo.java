package com.android.business;

/**
 * Holder of the video platform SDK (a type the interfaces name; no member is read).
 */
public class AlarmStayNumberRuleInfo {
}
