package com.android.business.entity;

/**
 * Entity of the video platform SDK (a type the interfaces name; no member is read).
 */
public class WifiInfo {
}
