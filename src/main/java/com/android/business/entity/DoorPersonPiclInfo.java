/*
 * Pairs a person id with a picture string. Both can be set and read, and both are null until set.
 */
package com.android.business.entity;

/**
 * Entity of the video platform SDK.
 */
public class DoorPersonPiclInfo {
	private String personId;
	private String pic;

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getPersonId() {
		return personId;
	}

	public String getPic() {
		return pic;
	}
}
