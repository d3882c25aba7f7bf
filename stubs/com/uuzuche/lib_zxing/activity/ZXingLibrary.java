// Stand-in for lib_zxing (not served): keeps the screen size that the scanner screen sizes itself by.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {
	public static int screenWidth;
	public static int screenHeight;

	public static void initDisplayOpinion(Context context) {
		if (context == null) return;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}
}
