/*
 * Carries one alarm of the kind AlarmDataAdapterInterface returns, with uuid and node type
 * inherited from DataInfo. Most fields are write-only here. Only time, alarmId, handleStatus,
 * faceInfo and the picture list are read back. The picture list has no setter, so callers add URLs
 * through getPicurlArray.
 */
package com.android.business.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An alarm of the platform: source, type, level, time (seconds), handling state, pictures and, for
 * a face alarm, the matched person.
 */
public class AlarmMessageInfo extends DataInfo {
	/**
	 * Two-valued state stored by setReadType; no getter exposes it.
	 */
	public enum ReadType {Readed, UnReaded}

	private String alarmId;
	private String alarmSourceId;
	/**
	 * alarmType is a raw int, while eventType is an AlarmEventType. They are set independently,
	 * and nothing here keeps them consistent.
	 */
	private int alarmType;
	private String channelId;
	private AlarmDealwithType dealWith;
	private String deviceId;
	private AlarmEventType eventType;
	private FaceInfo faceInfo;
	private String handleDate;
	private String handleMessage;
	/**
	 * handleStatus is a String, unlike the HandleStatus enum of DoorQueryAlarmInfo, so whatever
	 * text is set is kept as is.
	 */
	private String handleStatus;
	private String handleUser;
	private int level;
	private String message;
	private String name;
	private ReadType readType;
	/**
	 * realId is a numeric id kept alongside the String alarmId; only alarmId has a getter.
	 */
	private long realId;
	/**
	 * time is a raw long with no conversion, so getTime returns exactly the unit that setTime
	 * received.
	 */
	private long time;
	/**
	 * The list is final and created with the object, so getPicurlArray never returns null. It
	 * returns the live list, so adding to it changes this alarm.
	 */
	private final List<String> picurlArray = new ArrayList<>();

	public List<String> getPicurlArray() {
		return picurlArray;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getAlarmId() {
		return alarmId;
	}

	public void setAlarmId(String alarmId) {
		this.alarmId = alarmId;
	}

	public void setAlarmSourceId(String alarmSourceId) {
		this.alarmSourceId = alarmSourceId;
	}

	public void setAlarmType(int alarmType) {
		this.alarmType = alarmType;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setDealWith(AlarmDealwithType dealWith) {
		this.dealWith = dealWith;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setEventType(AlarmEventType eventType) {
		this.eventType = eventType;
	}

	/**
	 * Returns null until setFaceInfo is called.
	 */
	public FaceInfo getFaceInfo() {
		return faceInfo;
	}

	public void setFaceInfo(FaceInfo faceInfo) {
		this.faceInfo = faceInfo;
	}

	public void setHandleDate(String handleDate) {
		this.handleDate = handleDate;
	}

	public void setHandleMessage(String handleMessage) {
		this.handleMessage = handleMessage;
	}

	public String getHandleStatus() {
		return handleStatus;
	}

	public void setHandleStatus(String handleStatus) {
		this.handleStatus = handleStatus;
	}

	public void setHandleUser(String handleUser) {
		this.handleUser = handleUser;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setReadType(ReadType readType) {
		this.readType = readType;
	}

	public void setRealId(long realId) {
		this.realId = realId;
	}

	/**
	 * The person a face alarm matched.
	 */
	public static class FaceInfo {
		/**
		 * Every person field is a String, similarity and time included. A similarity such as
		 * "92.5" must be parsed before comparing, and only name has a getter.
		 */
		private String birthday, faceImageUrl, gender, housePhotoUrl, name, nationality, personId, personTypeName,
				repositoryName, similarity, time;

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public void setFaceImageUrl(String faceImageUrl) {
			this.faceImageUrl = faceImageUrl;
		}

		public void setGender(String gender) {
			this.gender = gender;
		}

		public void setHousePhotoUrl(String housePhotoUrl) {
			this.housePhotoUrl = housePhotoUrl;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setNationality(String nationality) {
			this.nationality = nationality;
		}

		public void setPersonId(String personId) {
			this.personId = personId;
		}

		public void setPersonTypeName(String personTypeName) {
			this.personTypeName = personTypeName;
		}

		public void setRepositoryName(String repositoryName) {
			this.repositoryName = repositoryName;
		}

		public void setSimilarity(String similarity) {
			this.similarity = similarity;
		}

		/**
		 * This time is text and separate from the enclosing alarm's long time; setting one never
		 * changes the other.
		 */
		public void setTime(String time) {
			this.time = time;
		}
	}
}
