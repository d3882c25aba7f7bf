package com.android.business.entity.facehouse;

/**
 * Entity of the video platform SDK (a type the interfaces name; no member is read).
 */
public class FacePersonType {
}
