/*
 * Pairs a record id with a user id as the key of one detail query; until set, they read 0 and
 * null.
 */
package com.android.business.entity.jip;

/**
 * Key of a patrol task detail query.
 */
public class JIPClassDetailInfoCondition {
	private long recordId;
	private String userId;

	public long getRecordId() {
		return recordId;
	}

	public String getUserId() {
		return userId;
	}

	public void setRecordId(long recordId) {
		this.recordId = recordId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
