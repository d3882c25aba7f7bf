/*
 * Only declares the ShareType enum, Record or Real; the class has no fields.
 */
package com.android.business.entity;

/**
 * Entity of the video platform SDK (a type the interfaces name).
 */
public class ShareVideoInfo {
	public enum ShareType {Record, Real}
}
