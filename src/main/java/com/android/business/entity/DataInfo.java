/*
 * mNodeType has only a getter, so subclasses assign it directly, and it stays 0 unless one does.
 * uuid stays null until setUuid is called.
 */
package com.android.business.entity;

import java.io.Serializable;

/**
 * Base of the SDK's tree nodes (groups, devices, channels): a uuid and a node type; serializable so
 * that a node can travel in an Intent.
 */
public class DataInfo implements Serializable {
	protected int mNodeType;
	protected String uuid;

	public int getNodeType() {
		return mNodeType;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
