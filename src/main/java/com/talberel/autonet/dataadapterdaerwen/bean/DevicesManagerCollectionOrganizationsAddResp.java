/*
 * A response body with no fields; toString always returns the fixed text {} and carries no
 * content.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

public class DevicesManagerCollectionOrganizationsAddResp {

	@Override
    public String toString(){
		return "{"
				+ "}";
	}
}
