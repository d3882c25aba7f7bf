/*
 * code and name are write-only. PtzPrePointOperation offers Goto, Set and Delete but is not stored
 * in the object.
 */
package com.android.business.entity;

/**
 * A PTZ preset of a channel: its code and name.
 */
public class PtzPrePointInfo {
	public enum PtzPrePointOperation {Goto, Set, Delete}

	private int code;
	private String name;

	public void setCode(int code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}
}
