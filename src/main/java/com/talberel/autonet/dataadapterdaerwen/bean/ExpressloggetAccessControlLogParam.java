/*
 * Carries the access-control log query: paging, a time range, an event type and optional person,
 * department and channel filters. Every field except channelIds is a string, so numbers and times
 * go in as text. Gson omits null fields by default, so any filter left unset is simply absent from
 * the body.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Request bean of the video platform call ExpressloggetAccessControlLog (Gson JSON).
 */
public class ExpressloggetAccessControlLogParam {
	public String pageNo;
	public String pageSize;
	public String eventType;
	/**
	 * Null is omitted from the body, while an empty list is still sent as an empty array.
	 */
	public List<String> channelIds;
	public String startTime;
	public String endTime;
	public String logTag;
	public String subeventType;
	public String firstName;
	public String lastName;
	public String inOrOut;
	public String departmentId;
	public String personId;

	/**
	 * Lets a caller set only the filters it needs and leave the rest null.
	 */
	public ExpressloggetAccessControlLogParam() {
	}

	/**
	 * Thirteen arguments, twelve of them strings, so swapping neighbours compiles unnoticed; pass
	 * them in the declared order.
	 */
	public ExpressloggetAccessControlLogParam(String pageNo, String pageSize, String eventType, List<String> channelIds, String startTime, String endTime, String logTag, String subeventType, String firstName, String lastName, String inOrOut, String departmentId, String personId) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.eventType = eventType;
		this.channelIds = channelIds;
		this.startTime = startTime;
		this.endTime = endTime;
		this.logTag = logTag;
		this.subeventType = subeventType;
		this.firstName = firstName;
		this.lastName = lastName;
		this.inOrOut = inOrOut;
		this.departmentId = departmentId;
		this.personId = personId;
	}
}
