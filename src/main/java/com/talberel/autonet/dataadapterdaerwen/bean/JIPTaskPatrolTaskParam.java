/*
 * Asks for a page of patrol tasks filtered by patrolStat and type.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call JIPTaskPatrolTask (Gson JSON).
 */
public class JIPTaskPatrolTaskParam {
	public String patrolStat;
	/**
	 * pageNo and pageSize are ints, so Gson writes JSON numbers and sends 0 when they are left
	 * unset.
	 */
	public int pageNo;
	public int pageSize;
	public String type;

	public JIPTaskPatrolTaskParam() {
	}

	public JIPTaskPatrolTaskParam(String patrolStat, int pageNo, int pageSize, String type) {
		this.patrolStat = patrolStat;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.type = type;
	}
}
