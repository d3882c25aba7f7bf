// Stand-in for the EZVIZ SDK (not served): screen sizes the app hands in.
package com.videogo.util;

public class LocalInfo {
	private static final LocalInfo INSTANCE = new LocalInfo();
	private int screenWidth, screenHeight, navigationBarHeight;

	public static LocalInfo getInstance() { return INSTANCE; }

	public void setScreenWidthHeight(int width, int height) {
		screenWidth = width;
		screenHeight = height;
	}

	public void setNavigationBarHeight(int height) { navigationBarHeight = height; }

	public int getScreenHeight() { return screenHeight; }
}
