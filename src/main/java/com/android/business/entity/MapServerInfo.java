/*
 * Holds a server address as two strings. port is text, so callers parse it (for example "8080")
 * before using it as a number.
 */
package com.android.business.entity;

/**
 * Entity of the video platform SDK.
 */
public class MapServerInfo {
	private String ip;
	private String port;

	public String getIp() {
		return ip;
	}

	public String getPort() {
		return port;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setPort(String port) {
		this.port = port;
	}
}
