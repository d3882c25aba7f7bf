package com.android.business.entity.passenger;

/**
 * Entity of the video platform SDK (a type the interfaces name; no member is read).
 */
public class PassengerRuleInfo {
}
