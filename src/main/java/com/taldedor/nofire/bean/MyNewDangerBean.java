/*
 * Public-field holder for a person record: address, phone, identity, icon, village and an
 * application id.
 */
package com.taldedor.nofire.bean;

public class MyNewDangerBean {
	public String Address;
	public String Phone;
	public String UserID;
	public String UserIcon;
	public String UserName;
	public String VillageName;
	public String friend_applyID;
}
