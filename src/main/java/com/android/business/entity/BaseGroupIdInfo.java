/*
 * id and name are protected with no accessors, so only subclasses and classes in this package can
 * read them. The no-argument constructor leaves both null.
 */
package com.android.business.entity;

/**
 * Id and name of a group of one kind (alarm, door, playback, ...).
 */
public class BaseGroupIdInfo extends DataInfo {
	protected String id;
	protected String name;

	public BaseGroupIdInfo() {
	}

	public BaseGroupIdInfo(String id, String name) {
		this.id = id;
		this.name = name;
	}
}
