/*
 * Asks for person pictures by personIds, one page at a time.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Request bean of the video platform call ExpressaccesspersongetPersonPicList (Gson JSON).
 */
public class ExpressaccesspersongetPersonPicListParam {
	/**
	 * pageNo and pageSize are strings here, so Gson writes them as JSON strings, not numbers.
	 */
	public String pageNo;
	public String pageSize;
	public List<String> personIds;

	public ExpressaccesspersongetPersonPicListParam() {
	}

	/**
	 * Stores the list reference as given; a null personIds is omitted from the body by default.
	 */
	public ExpressaccesspersongetPersonPicListParam(String pageNo, String pageSize, List<String> personIds) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.personIds = personIds;
	}
}
