/* Part of the stand-in for the app's backend (see NofireServer): the Dahua camera paths (a platform
 * token and a camera's channels, asked of the video platform stand-in). A bound camera's detail and
 * settings (getYGDeviceDetail, setNoticeType, push time and number) are DeviceArea's, as for every device. */
package com.taldedor.server;

import com.google.gson.JsonObject;

import java.util.Map;

final class DahuaArea implements NofireServer.Area {

	@Override
	public Object handle(String m, Map<String, String> p) throws Exception {
		switch (m) {
			case "getToken":
				NofireServer.session(p);
				VideoPlatformServer.start();
				return VideoPlatformServer.appToken();
			case "getDetail": {
				NofireServer.User u = NofireServer.session(p);
				String sn = NofireServer.need(p, "deviceSn");
				if (own(u, "device_sn", sn) == null) throw new NofireServer.Fail(1, "设备不存在");
				JsonObject d = VideoPlatformServer.deviceDetail(p.getOrDefault("dahuaToken", ""), sn);
				if (d == null) throw new NofireServer.Fail(1, "平台上没有该设备");
				return d;
			}
			default:
				return NofireServer.NOT_MINE;
		}
	}

	private static JsonObject own(NofireServer.User u, String key, String value) {
		for (JsonObject d : u.devices) if (d.get(key).getAsString().equals(value)) return d;
		return null;
	}

}
