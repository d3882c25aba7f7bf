/* Part of the stand-in for the app's backend (see NofireServer): the Dahua camera paths (a platform
 * token and a camera's channels, asked of the video platform stand-in) and the settings of a bound
 * device (detail, notice switches, push time, push number). */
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
			case "getYGDeviceDetail": {
				JsonObject d = device(p);
				JsonObject o = new JsonObject();
				o.add("device_id", d.get("device_id"));
				o.add("device_sn", d.get("device_sn"));
				o.add("device_name", d.get("name"));
				o.add("device_state", d.get("state"));
				for (String k : new String[]{"expiry_date", "wifiName", "msgPush", "msgNote", "msgPhone", "pushNumber", "pushstartTime", "pushendtTime", "pushfrequency"})
					o.addProperty(k, d.has(k) ? d.get(k).getAsString() : "");
				return o;
			}
			case "setNoticeType": {
				int type = NofireServer.intOf(p.get("type"), 0);
				if (type != 1 && type != 2) throw new NofireServer.Fail(1, "通知类型错误");
				device(p).addProperty(type == 1 ? "msgPush" : "msgNote", String.valueOf(NofireServer.intOf(p.get("state"), 0)));
				return true;
			}
			case "updateElectricalDevicePushTime": {
				JsonObject d = device(p);
				d.addProperty("pushstartTime", NofireServer.need(p, "startTime"));
				d.addProperty("pushendtTime", NofireServer.need(p, "endTime"));
				return true;
			}
			case "updateElectricalDevicePhoneCallNum": {
				JsonObject d = device(p);
				d.addProperty("pushNumber", NofireServer.need(p, "phonecallNum"));
				d.addProperty("pushfrequency", p.getOrDefault("freqMin", ""));
				return true;
			}
			default:
				return NofireServer.NOT_MINE;
		}
	}

	private static JsonObject own(NofireServer.User u, String key, String value) {
		for (JsonObject d : u.devices) if (d.get(key).getAsString().equals(value)) return d;
		return null;
	}

	private static JsonObject device(Map<String, String> p) {
		JsonObject d = own(NofireServer.session(p), "device_id", NofireServer.need(p, "deviceId"));
		if (d == null) throw new NofireServer.Fail(1, "设备不存在");
		return d;
	}
}
