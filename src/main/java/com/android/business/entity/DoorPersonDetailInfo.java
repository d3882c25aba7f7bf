/*
 * Holds the detail of one access-control person: identity, contact, department, card and
 * fingerprint numbers, a list of door channel ids, and a start and expiry time as longs. Setters
 * store values unchanged, and the list setter keeps the caller's reference. Getters cover only the
 * first name, phone, card number, fingerprint number, door channel ids and expiry; the rest are
 * write-only.
 */
package com.android.business.entity;

import java.util.List;

/**
 * Entity of the video platform SDK.
 */
public class DoorPersonDetailInfo {
	/**
	 * cardNum is an int, so it cannot hold values above 2147483647.
	 */
	private int cardNum;
	private int cardType;
	private String departmentId;
	private List<String> doorChannelIds;
	private String email;
	/**
	 * expiredTime and initialTime are raw longs; nothing here requires expiry to come after the
	 * start.
	 */
	private long expiredTime;
	private int fingerPrints;
	private String firstName;
	private int gender;
	private long initialTime;
	private String lastName;
	private String personId;
	private String telNumber;

	public void setCardNum(int cardNum) {
		this.cardNum = cardNum;
	}

	public void setCardType(int cardType) {
		this.cardType = cardType;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public void setDoorChannelIds(List<String> doorChannelIds) {
		this.doorChannelIds = doorChannelIds;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setExpiredTime(long expiredTime) {
		this.expiredTime = expiredTime;
	}

	public void setFingerPrints(int fingerPrints) {
		this.fingerPrints = fingerPrints;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setInitialTime(long initialTime) {
		this.initialTime = initialTime;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public void setTelNumber(String telNumber) {
		this.telNumber = telNumber;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getTelNumber() {
		return telNumber;
	}

	public int getCardNum() {
		return cardNum;
	}

	public int getFingerPrints() {
		return fingerPrints;
	}

	/**
	 * Returns the stored list itself, or null if setDoorChannelIds was never called.
	 */
	public List<String> getDoorChannelIds() {
		return doorChannelIds;
	}

	public long getExpiredTime() {
		return expiredTime;
	}
}
