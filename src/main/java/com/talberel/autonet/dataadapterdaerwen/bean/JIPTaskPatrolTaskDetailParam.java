/*
 * Asks for one patrol record by recordId for the given userId.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

/**
 * Request bean of the video platform call JIPTaskPatrolTaskDetail (Gson JSON).
 */
public class JIPTaskPatrolTaskDetailParam {
	public String userId;
	public String recordId;

	public JIPTaskPatrolTaskDetailParam() {
	}

	/**
	 * Both arguments are strings, so reversing userId and recordId compiles unnoticed.
	 */
	public JIPTaskPatrolTaskDetailParam(String userId, String recordId) {
		this.userId = userId;
		this.recordId = recordId;
	}
}
