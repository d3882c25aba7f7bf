/*
 * A response body with no fields; toString always returns the fixed text {} whatever was received.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

public class DevicesManagerCollectionChannelsAddResp {

	@Override
    public String toString(){
		return "{"
				+ "}";
	}
}
