/*
 * Wraps the channel elements to add in one listChannel field, so Gson writes them as a single JSON
 * array under that key.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

/**
 * Request bean of the video platform call DevicesManagerCollectionChannelsAdd (Gson JSON).
 */
public class DevicesManagerCollectionChannelsAddParam {
	public List<com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionChannelsAdd.RequestData.DataElement> listChannel;

	/**
	 * Lets the bean start empty; listChannel stays null until set, and Gson then leaves it out of
	 * the body by default.
	 */
	public DevicesManagerCollectionChannelsAddParam() {
	}

	/**
	 * Keeps the caller's list itself rather than a copy.
	 */
	public DevicesManagerCollectionChannelsAddParam(List<com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionChannelsAdd.RequestData.DataElement> listChannel) {
		this.listChannel = listChannel;
	}
}
