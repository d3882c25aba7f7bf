// Stand-in for the EZVIZ SDK (not served): dp conversion and toasts.
package com.videogo.util;

import android.content.Context;
import android.widget.Toast;

public class Utils {
	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/** The message followed by the error code. */
	public static void showToast(Context context, int resId, int errCode) {
		Toast.makeText(context, context.getString(resId) + " (" + errCode + ")", Toast.LENGTH_SHORT).show();
	}
}
