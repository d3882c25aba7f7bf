/*
 * Carries a patrol state plus a page number and size for a paged query. All three are plain ints
 * that read 0 until set, and nothing checks their range.
 */
package com.android.business.entity.jip;

/**
 * Filter of a patrol task query: state and page.
 */
public class JIPClassInfoCondition {
	private int patrolStat;
	private int pageNo;
	private int pageSize;

	public int getPatrolStat() {
		return patrolStat;
	}

	public int getPageNo() {
		return pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPatrolStat(int patrolStat) {
		this.patrolStat = patrolStat;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
