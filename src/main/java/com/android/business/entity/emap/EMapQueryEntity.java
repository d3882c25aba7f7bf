package com.android.business.entity.emap;

/**
 * Entity of the video platform SDK (a type the interfaces name; no member is read).
 */
public class EMapQueryEntity {
}
