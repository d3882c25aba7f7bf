// Stand-in for the Tencent QQ SDK (not served): login answers cancelled unless a test has set a signed-in openid.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	private static String testOpenId;
	private final String appId;

	private Tencent(String appId) { this.appId = appId; }

	public static Tencent createInstance(String appId, Context context) { return new Tencent(appId); }

	/** For tests only: the openid that the next logins report (null = the user cancels). */
	public static void setTestOpenId(String openId) { testOpenId = openId; }

	/** Answers on the main thread, as the QQ screen would on return. */
	public int login(Activity activity, String scope, final IUiListener listener) {
		final String openId = testOpenId;
		// Unlike the real SDK, which starts QQ's login screen and answers via
		// onActivityResultData, this stub opens no screen.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (openId == null) {
					listener.onCancel();
					return;
				}
				try {
					listener.onComplete(new JSONObject().put("openid", openId).put("appid", appId));
				} catch (JSONException e) {
					listener.onError(new UiError(-1, e.getMessage(), null));
				}
			}
		});
		return 0;
	}

	/** The answer was already given by login, so there is nothing to hand on here. */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}
}
