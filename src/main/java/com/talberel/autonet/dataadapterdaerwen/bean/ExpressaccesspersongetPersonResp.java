/*
 * Holds a nested response record: a top-level success flag, code, error message and a data section
 * that groups base info, details, authentication and access-right sections. Every type is a plain
 * holder with public fields plus matching getters and setters, so a value can be read or written
 * either way with the same effect. Constructors and setters store the references they receive
 * without copying them. Each toString renders its object as brace-wrapped key:value pairs with no
 * quoting, nesting the sections' own toString output. List fields go through a local listToString
 * that prints null and empty lists alike as [].
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

public class ExpressaccesspersongetPersonResp {

	/**
	 * A primitive, so it reads false until set, including after the no-argument constructor.
	 */
	public boolean success;
	public String code;
	public String errMsg;
	/**
	 * The only path to the nested sections; toString renders it by concatenation, calling
	 * DataBean.toString when it is set.
	 */
	public DataBean data;

	/**
	 * Groups the four sections and checks none of them, so any may be null and a caller reading
	 * them must test each one.
	 */
	public static class DataBean {
		public BaseInfoBean baseInfo;

		public DetailsBean details;

		public AuthenticationBean authentication;

		public AccessRightBean accessRight;

		public DataBean() {}
		/**
		 * Stores the four references as given, so later changes made through the caller's objects
		 * show up here as well.
		 */
		public DataBean(BaseInfoBean baseInfo, DetailsBean details, AuthenticationBean authentication, AccessRightBean accessRight) {
			this.baseInfo = baseInfo;
			this.details = details;
			this.authentication = authentication;
			this.accessRight = accessRight;
		}

		/**
		 * Getters and setters read and write the same public fields directly, with no copying or
		 * checks.
		 */
		public BaseInfoBean getBaseInfo() {
			return baseInfo;
		}

		public void setBaseInfo(BaseInfoBean baseInfo) {
			this.baseInfo = baseInfo;
		}

		public DetailsBean getDetails() {
			return details;
		}

		public void setDetails(DetailsBean details) {
			this.details = details;
		}

		public AuthenticationBean getAuthentication() {
			return authentication;
		}

		public void setAuthentication(AuthenticationBean authentication) {
			this.authentication = authentication;
		}

		public AccessRightBean getAccessRight() {
			return accessRight;
		}

		public void setAccessRight(AccessRightBean accessRight) {
			this.accessRight = accessRight;
		}

		/**
		 * Concatenates every section, so a section that is null prints as the text null.
		 */
		@Override
		public String toString() {
			return "{baseInfo:" + baseInfo + ",details:" + details + ",authentication:" + authentication + ",accessRight:" + accessRight + "}";
		}
	}

	/**
	 * Fourteen String fields, each null until assigned; nothing checks their format or ties them
	 * to one another.
	 */
	public static class BaseInfoBean {
		public String id;
		public String personId;
		public String stageId;
		public String buildingId;
		public String unitId;
		public String roomId;
		public String firstName;
		public String lastName;
		public String departmentId;
		public String pictureData;
		public String gender;
		public String cardType;
		public String status;
		public String householder;

		public BaseInfoBean() {}
		/**
		 * Arguments are positional and all of type String, in the same order as the field
		 * declarations, so two swapped values still compile and land in the wrong fields.
		 */
		public BaseInfoBean(String id, String personId, String stageId, String buildingId, String unitId, String roomId, String firstName, String lastName, String departmentId, String pictureData, String gender, String cardType, String status, String householder) {
			this.id = id;
			this.personId = personId;
			this.stageId = stageId;
			this.buildingId = buildingId;
			this.unitId = unitId;
			this.roomId = roomId;
			this.firstName = firstName;
			this.lastName = lastName;
			this.departmentId = departmentId;
			this.pictureData = pictureData;
			this.gender = gender;
			this.cardType = cardType;
			this.status = status;
			this.householder = householder;
		}

		/**
		 * Like every accessor here, returns the field as is, null included.
		 */
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getPersonId() {
			return personId;
		}

		public void setPersonId(String personId) {
			this.personId = personId;
		}

		public String getStageId() {
			return stageId;
		}

		public void setStageId(String stageId) {
			this.stageId = stageId;
		}

		public String getBuildingId() {
			return buildingId;
		}

		public void setBuildingId(String buildingId) {
			this.buildingId = buildingId;
		}

		public String getUnitId() {
			return unitId;
		}

		public void setUnitId(String unitId) {
			this.unitId = unitId;
		}

		public String getRoomId() {
			return roomId;
		}

		public void setRoomId(String roomId) {
			this.roomId = roomId;
		}

		public String getFirstName() {
			return firstName;
		}

		public void setFirstName(String firstName) {
			this.firstName = firstName;
		}

		public String getLastName() {
			return lastName;
		}

		public void setLastName(String lastName) {
			this.lastName = lastName;
		}

		public String getDepartmentId() {
			return departmentId;
		}

		public void setDepartmentId(String departmentId) {
			this.departmentId = departmentId;
		}

		public String getPictureData() {
			return pictureData;
		}

		public void setPictureData(String pictureData) {
			this.pictureData = pictureData;
		}

		public String getGender() {
			return gender;
		}

		public void setGender(String gender) {
			this.gender = gender;
		}

		public String getCardType() {
			return cardType;
		}

		public void setCardType(String cardType) {
			this.cardType = cardType;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getHouseholder() {
			return householder;
		}

		public void setHouseholder(String householder) {
			this.householder = householder;
		}

		@Override
		public String toString() {
			// Fields appear in declaration order as key:value pairs joined by commas, unquoted and
			// unescaped; for example id a and personId b start the text as {id:a,personId:b, and a
			// null field prints as null.
			return "{id:" + id + ",personId:" + personId + ",stageId:" + stageId + ",buildingId:" + buildingId + ",unitId:" + unitId + ",roomId:" + roomId + ",firstName:" + firstName + ",lastName:" + lastName + ",departmentId:" + departmentId + ",pictureData:" + pictureData + ",gender:" + gender + ",cardType:" + cardType + ",status:" + status + ",householder:" + householder + "}";
		}
	}

	/**
	 * Sixteen String fields, including the time-named ones, which are kept as raw text with no
	 * parsing or validation.
	 */
	public static class DetailsBean {
		public String tel;
		public String email;
		public String idType;
		public String idNum;
		public String maritalStatus;
		public String nationalityId;
		public String birthday;
		public String degree;
		public String initialTime;
		public String expireTime;
		public String address;
		public String remark;
		public String useTimes;
		public String nickName;
		public String position;
		public String companyName;

		public DetailsBean() {
		}

		/**
		 * Sixteen positional String parameters in the same order as the fields, so an argument
		 * shifted by one compiles but fills the wrong field.
		 */
		public DetailsBean(String tel, String email, String idType, String idNum, String maritalStatus, String nationalityId, String birthday, String degree, String initialTime, String expireTime, String address, String remark, String useTimes, String nickName, String position, String companyName) {
			this.tel = tel;
			this.email = email;
			this.idType = idType;
			this.idNum = idNum;
			this.maritalStatus = maritalStatus;
			this.nationalityId = nationalityId;
			this.birthday = birthday;
			this.degree = degree;
			this.initialTime = initialTime;
			this.expireTime = expireTime;
			this.address = address;
			this.remark = remark;
			this.useTimes = useTimes;
			this.nickName = nickName;
			this.position = position;
			this.companyName = companyName;
		}

		public String getTel() {
			return tel;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}

		public String getEmail() {
			return email;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public String getIdType() {
			return idType;
		}

		public void setIdType(String idType) {
			this.idType = idType;
		}

		public String getIdNum() {
			return idNum;
		}

		public void setIdNum(String idNum) {
			this.idNum = idNum;
		}

		public String getMaritalStatus() {
			return maritalStatus;
		}

		public void setMaritalStatus(String maritalStatus) {
			this.maritalStatus = maritalStatus;
		}

		public String getNationalityId() {
			return nationalityId;
		}

		public void setNationalityId(String nationalityId) {
			this.nationalityId = nationalityId;
		}

		public String getBirthday() {
			return birthday;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public String getDegree() {
			return degree;
		}

		public void setDegree(String degree) {
			this.degree = degree;
		}

		public String getInitialTime() {
			return initialTime;
		}

		public void setInitialTime(String initialTime) {
			this.initialTime = initialTime;
		}

		public String getExpireTime() {
			return expireTime;
		}

		public void setExpireTime(String expireTime) {
			this.expireTime = expireTime;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getUseTimes() {
			return useTimes;
		}

		public void setUseTimes(String useTimes) {
			this.useTimes = useTimes;
		}

		public String getNickName() {
			return nickName;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public String getPosition() {
			return position;
		}

		public void setPosition(String position) {
			this.position = position;
		}

		public String getCompanyName() {
			return companyName;
		}

		public void setCompanyName(String companyName) {
			this.companyName = companyName;
		}

		@Override
		public String toString() {
			// Renders in declaration order with the same unquoted key:value format as the other
			// sections.
			return "{tel:" + tel + ",email:" + email + ",idType:" + idType + ",idNum:" + idNum + ",maritalStatus:" + maritalStatus + ",nationalityId:" + nationalityId + ",birthday:" + birthday + ",degree:" + degree + ",initialTime:" + initialTime + ",expireTime:" + expireTime + ",address:" + address + ",remark:" + remark + ",useTimes:" + useTimes + ",nickName:" + nickName + ",position:" + position + ",companyName:" + companyName + "}";
		}
	}

	/**
	 * Two String values plus five lists; each list may be null, empty or filled, and toString
	 * treats null and empty the same way.
	 */
	public static class AuthenticationBean {
		public String password;
		public String carportAmount;

		/**
		 * Each element is a CardsBean, whose own toString is used when the list is printed.
		 */
		public List<CardsBean> cards;

		public List<CarsBean> cars;

		public List<FingerPrintsBean> fingerPrints;

		public List<String> facePictures;

		public List<String> infraredFaceCodes;

		public AuthenticationBean() {
		}

		/**
		 * Keeps the caller's list objects rather than copies, so adding to a passed list
		 * afterwards also changes this bean.
		 */
		public AuthenticationBean(String password, String carportAmount, List<CardsBean> cards, List<CarsBean> cars, List<FingerPrintsBean> fingerPrints, List<String> facePictures, List<String> infraredFaceCodes) {
			this.password = password;
			this.carportAmount = carportAmount;
			this.cards = cards;
			this.cars = cars;
			this.fingerPrints = fingerPrints;
			this.facePictures = facePictures;
			this.infraredFaceCodes = infraredFaceCodes;
		}

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public String getCarportAmount() {
			return carportAmount;
		}

		public void setCarportAmount(String carportAmount) {
			this.carportAmount = carportAmount;
		}

		/**
		 * Returns the stored list itself, so a caller that modifies it modifies this bean.
		 */
		public List<CardsBean> getCards() {
			return cards;
		}

		public void setCards(List<CardsBean> cards) {
			this.cards = cards;
		}

		public List<CarsBean> getCars() {
			return cars;
		}

		public void setCars(List<CarsBean> cars) {
			this.cars = cars;
		}

		public List<FingerPrintsBean> getFingerPrints() {
			return fingerPrints;
		}

		public void setFingerPrints(List<FingerPrintsBean> fingerPrints) {
			this.fingerPrints = fingerPrints;
		}

		public List<String> getInfraredFaceCodes() {
			return infraredFaceCodes;
		}

		public void setInfraredFaceCodes(List<String> infraredFaceCodes) {
			this.infraredFaceCodes = infraredFaceCodes;
		}

		public List<String> getFacePictures() {
			return facePictures;
		}

		public void setFacePictures(List<String> facePictures) {
			this.facePictures = facePictures;
		}

		@Override
		public String toString() {
			// Lists go through listToString, so a null or empty list prints as [], whereas a null
			// section in DataBean prints as null; element beans contribute their brace-wrapped
			// toString.
			return "{password:" + password + ",carportAmount:" + carportAmount + ",cards:" + listToString(cards) + ",cars:" + listToString(cars) + ",fingerPrints:" + listToString(fingerPrints) + ",facePictures:" + listToString(facePictures) + ",infraredFaceCodes:" + listToString(infraredFaceCodes) + "}";
		}

		/**
		 * Builds the text by appending each element followed by a comma and then removing the
		 * final comma; for a list of a and b it grows from [ to [a, to [a,b, and ends as [a,b].
		 */
		public String listToString(List list) {
			// The early return matters: without it an empty list would give [, the
			// trailing-character removal would delete that bracket, and the result would be ]
			// instead of [].
			if (list == null || list.size() == 0)
				return "[]";

			StringBuffer temp = new StringBuffer();
			temp.append("[");
			// Elements are rendered with their own toString, so bean elements nest as
			// brace-wrapped text inside the brackets, with no space after each comma.
			for (Object obj : list) {
				temp.append(obj.toString());
				temp.append(",");
			}
			// drop the trailing separator
			temp.delete(temp.length() - 1, temp.length());
			temp.append("]");
			return temp.toString();
		}

		/**
		 * One card entry per list element; six String fields, none checked.
		 */
		public static class CardsBean {
			public String cardNo;
			public String issueDate;
			public String cardState;
			public String changeDate;
			public String duressFlag;
			/**
			 * Held as a String like the other flag-named fields, so the type does not limit which
			 * values it can take.
			 */
			public String masterFlag;

			public CardsBean() {
			}

			public CardsBean(String cardNo, String issueDate, String cardState, String changeDate, String duressFlag, String masterFlag) {
				this.cardNo = cardNo;
				this.issueDate = issueDate;
				this.cardState = cardState;
				this.changeDate = changeDate;
				this.duressFlag = duressFlag;
				this.masterFlag = masterFlag;
			}

			public String getCardNo() {
				return cardNo;
			}

			public void setCardNo(String cardNo) {
				this.cardNo = cardNo;
			}

			public String getIssueDate() {
				return issueDate;
			}

			public void setIssueDate(String issueDate) {
				this.issueDate = issueDate;
			}

			public String getCardState() {
				return cardState;
			}

			public void setCardState(String cardState) {
				this.cardState = cardState;
			}

			public String getChangeDate() {
				return changeDate;
			}

			public void setChangeDate(String changeDate) {
				this.changeDate = changeDate;
			}

			public String getDuressFlag() {
				return duressFlag;
			}

			public void setDuressFlag(String duressFlag) {
				this.duressFlag = duressFlag;
			}

			public String getMasterFlag() {
				return masterFlag;
			}

			public void setMasterFlag(String masterFlag) {
				this.masterFlag = masterFlag;
			}

			@Override
			public String toString() {
				// Renders the six fields in declaration order in the same unquoted format.
				return "{cardNo:" + cardNo + ",issueDate:" + issueDate + ",cardState:" + cardState + ",changeDate:" + changeDate + ",duressFlag:" + duressFlag + ",masterFlag:" + masterFlag + "}";
			}
		}

		/**
		 * One entry of the cars list, with three String fields.
		 */
		public static class CarsBean {
			public String carNo;
			public String carRight;
			public String carGroup;

			public CarsBean() {
			}

			public CarsBean(String carNo, String carRight, String carGroup) {
				this.carNo = carNo;
				this.carRight = carRight;
				this.carGroup = carGroup;
			}

			public String getCarNo() {
				return carNo;
			}

			public void setCarNo(String carNo) {
				this.carNo = carNo;
			}

			public String getCarRight() {
				return carRight;
			}

			public void setCarRight(String carRight) {
				this.carRight = carRight;
			}

			public String getCarGroup() {
				return carGroup;
			}

			public void setCarGroup(String carGroup) {
				this.carGroup = carGroup;
			}

			@Override
			public String toString() {
				// Printed inside the cars brackets by listToString, so two entries give two
				// brace-wrapped groups joined by a comma, with null fields printing as null.
				return "{carNo:" + carNo + ",carRight:" + carRight + ",carGroup:" + carGroup + "}";
			}
		}

		/**
		 * One entry of the fingerPrints list with four String fields, all printed in full by
		 * toString.
		 */
		public static class FingerPrintsBean {
			public String name;
			public String fingerPrint;
			public String threadFlag;
			public String masterFlag;

			public FingerPrintsBean() {
			}

			public FingerPrintsBean(String name, String fingerPrint, String threadFlag, String masterFlag) {
				this.name = name;
				this.fingerPrint = fingerPrint;
				this.threadFlag = threadFlag;
				this.masterFlag = masterFlag;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getFingerPrint() {
				return fingerPrint;
			}

			public void setFingerPrint(String fingerPrint) {
				this.fingerPrint = fingerPrint;
			}

			public String getThreadFlag() {
				return threadFlag;
			}

			public void setThreadFlag(String threadFlag) {
				this.threadFlag = threadFlag;
			}

			public String getMasterFlag() {
				return masterFlag;
			}

			public void setMasterFlag(String masterFlag) {
				this.masterFlag = masterFlag;
			}

			@Override
			public String toString() {
				return "{name:" + name + ",fingerPrint:" + fingerPrint + ",threadFlag:" + threadFlag + ",masterFlag:" + masterFlag + "}";
			}
		}
	}

	/**
	 * Three lists of Strings, each independently null, empty or filled.
	 */
	public static class AccessRightBean {
		public List<String> channelId;
		public List<String> doorGroupId;
		public List<String> entranceDeviceCode;

		public AccessRightBean() {}
		/**
		 * Stores the three list references as given, without copying.
		 */
		public AccessRightBean(List<String> channelId, List<String> doorGroupId, List<String> entranceDeviceCode) {
			this.channelId = channelId;
			this.doorGroupId = doorGroupId;
			this.entranceDeviceCode = entranceDeviceCode;
		}

		/**
		 * Returns the stored list reference, so changes made to it appear in this bean and in its
		 * toString.
		 */
		public List<String> getChannelId() {
			return channelId;
		}

		public void setChannelId(List<String> channelId) {
			this.channelId = channelId;
		}

		public List<String> getDoorGroupId() {
			return doorGroupId;
		}

		public void setDoorGroupId(List<String> doorGroupId) {
			this.doorGroupId = doorGroupId;
		}

		public List<String> getEntranceDeviceCode() {
			return entranceDeviceCode;
		}

		public void setEntranceDeviceCode(List<String> entranceDeviceCode) {
			this.entranceDeviceCode = entranceDeviceCode;
		}

		@Override
		public String toString() {
			// Each list goes through this class's own listToString, so a null list and an empty
			// one both print as [].
			return "{channelId:" + listToString(channelId) + ",doorGroupId:" + listToString(doorGroupId) + ",entranceDeviceCode:" + listToString(entranceDeviceCode) + "}";
		}

		/**
		 * Same steps as AuthenticationBean.listToString: a one-element list holding x becomes [x,
		 * and then [x] once the last comma is removed; the empty check again stops the removal
		 * from eating the opening bracket.
		 */
		public String listToString(List list) {
			if (list == null || list.size() == 0)
				return "[]";

			StringBuffer temp = new StringBuffer();
			temp.append("[");
			for (Object obj : list) {
				temp.append(obj.toString());
				temp.append(",");
			}
			// drop the trailing separator
			temp.delete(temp.length() - 1, temp.length());
			temp.append("]");
			return temp.toString();
		}
	}

	/**
	 * No-argument constructor leaves data null, and toString then prints it as null.
	 */
	public ExpressaccesspersongetPersonResp() {
	}

	/**
	 * Stores all four values as given; nothing links success to code or errMsg, so callers must
	 * keep them consistent themselves.
	 */
	public ExpressaccesspersongetPersonResp(boolean success, String code, String errMsg, DataBean data) {
		this.success = success;
		this.code = code;
		this.errMsg = errMsg;
		this.data = data;
	}

	public boolean getSuccess() {
		return success;
	}

	/**
	 * Sets the flag alone; code and errMsg are left unchanged.
	 */
	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	/**
	 * Returns the stored DataBean reference, which is null when none was set.
	 */
	public DataBean getData() {
		return data;
	}

	/**
	 * Replaces the whole data section; the previous DataBean is no longer reachable through this
	 * object.
	 */
	public void setData(DataBean data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// data is concatenated, so a null data, or any null section inside it, prints as the text
		// null.
		return "{success:" + success + ",code:" + code + ",errMsg:" + errMsg + ",data:" + data + "}";
	}
}
