/*
 * Summary of one access-control person, filled once by the ten-argument constructor and not
 * changed afterwards. Only personId and firstName can be read back.
 */
package com.android.business.entity;

/**
 * Entity of the video platform SDK.
 */
public class DoorPersonInfo {
	private String personId;
	private String roomId;
	private int cardType;
	private String firstName;
	private String lastName;
	private String departmentId;
	private int gender;
	private int cardType2;
	private String cardNo;
	private String hasFinger;

	/**
	 * Arguments are positional. cardType and cardType2 are both ints, and firstName, lastName and
	 * the id strings share a type, so swapping any of them still compiles.
	 */
	public DoorPersonInfo(String personId, String roomId, int cardType, String firstName, String lastName, String departmentId, int gender, int cardType2, String cardNo, String hasFinger) {
		this.personId = personId;
		this.roomId = roomId;
		this.cardType = cardType;
		this.firstName = firstName;
		this.lastName = lastName;
		this.departmentId = departmentId;
		this.gender = gender;
		this.cardType2 = cardType2;
		this.cardNo = cardNo;
		this.hasFinger = hasFinger;
	}

	public String getPersonId() {
		return personId;
	}

	public String getFirstName() {
		return firstName;
	}
}
