// Stand-in for the EZVIZ SDK (not served): the error a player message carries.
package com.videogo.errorlayer;

public class ErrorInfo {
	public int errorCode;
	public String moduleCode = "";
	public String description;
	public String sulution = "";

	public ErrorInfo(int errorCode, String description) {
		this.errorCode = errorCode;
		this.description = description;
	}

	@Override
	public String toString() {
		return "ErrorInfo{errorCode=" + errorCode + ", moduleCode=" + moduleCode + ", description=" + description + ", sulution=" + sulution + "}";
	}
}
