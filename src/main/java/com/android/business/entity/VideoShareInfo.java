/*
 * Groups the video share enums and an empty query condition under one holder type.
 */
package com.android.business.entity;

/**
 * Entity of the video platform SDK (a type the interfaces name).
 */
public class VideoShareInfo {
	public enum VideoType {Real, Record}

	public enum CategoryType {Share, Received}

	public static class QueryCondition {
	}
}
