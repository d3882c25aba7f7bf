// Stand-in for the JPush/JCore SDK (not served): the base of the app's push service; it does no work of its own.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
	@Override
	public IBinder onBind(Intent intent) { return null; }
}
