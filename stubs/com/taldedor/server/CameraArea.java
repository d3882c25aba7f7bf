/* Part of the stand-in for the app's backend (see NofireServer): the paths of cameras and Wi-Fi provisioning. */
package com.taldedor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class CameraArea implements NofireServer.Area {

	/** Model and firmware of the cameras (what the EZVIZ platform knows). */
	private static JsonObject seed;

	@Override
	public Object handle(String m, Map<String, String> p) throws Exception {
		switch (m) {
			case "getEZUserInfo": {
				NofireServer.User u = NofireServer.session(p);
				List<JsonObject> t = u.table("ezToken");
				if (t.isEmpty()) {
					JsonObject o = new JsonObject();
					o.addProperty("accessToken", "at." + UUID.randomUUID().toString().replace("-", ""));
					o.addProperty("expireTime", String.valueOf(System.currentTimeMillis() + 7 * 24 * 3600_000L));
					t.add(o);
				}
				return t.get(0);
			}
			case "getEZDeviceDetailInfo": {
				JsonObject d = device(NofireServer.session(p), NofireServer.need(p, "deviceId"));
				JsonObject o = camera(d);
				o.add("device_sn", d.get("device_sn"));
				o.add("DeviceName", d.get("name"));
				o.add("CurrentVersion", seed().get("version"));
				o.add("Model", seed().get("model"));
				o.add("device_WifiName", d.get("wifiName"));
				return o;
			}
			case "getEZDeviceList": {
				// the user's cameras; with a deviceId (split screen) that camera comes first
				String first = p.get("deviceId");
				JsonArray list = new JsonArray();
				for (JsonObject d : NofireServer.session(p).devices) {
					if (!"0503".equals(d.get("type").getAsString())) continue;
					JsonObject o = camera(d);
					o.add("device_id", d.get("device_id"));
					o.add("device_num", d.get("device_sn"));
					o.add("device_name", d.get("name"));
					if (d.get("device_id").getAsString().equals(first)) {
						JsonArray moved = new JsonArray();
						moved.add(o);
						moved.addAll(list);
						list = moved;
					} else {
						list.add(o);
					}
				}
				return list;
			}
			case "updateDevConnectedWifi": {
				JsonObject d = device(NofireServer.session(p), NofireServer.need(p, "deviceSerial"));
				d.addProperty("wifiName", NofireServer.need(p, "ssid"));
				NofireServer.need(p, "psw");
				return true;
			}
			case "ez/updateEZDeviceName": {
				// the EZVIZ open API: the account is found by its access token
				for (NofireServer.User u : NofireServer.users.values())
					for (JsonObject t : u.table("ezToken"))
						if (t.get("accessToken").getAsString().equals(p.get("accessToken"))) {
							device(u, NofireServer.need(p, "deviceSerial")).addProperty("name", NofireServer.need(p, "deviceName"));
							return true;
						}
				throw new NofireServer.Fail(10002, "accessToken异常或被删除");
			}
			case "updateDeviceName": {
				JsonObject d = device(NofireServer.session(p), NofireServer.need(p, "deviceId"));
				d.addProperty("name", NofireServer.need(p, "name"));
				return true;
			}
			default:
				return NofireServer.NOT_MINE;
		}
	}

	/** The verify code printed on a camera's label: six capitals made from its serial ("" for other devices). */
	static String validateCode(String sn) {
		if (!"0503".equals(NofireServer.typeBySerial(sn).get("DeviceType_Num").getAsString())) return "";
		StringBuilder code = new StringBuilder();
		for (int h = sn.toUpperCase().hashCode() & 0x7fffffff, i = 0; i < 6; i++, h /= 26) code.append((char) ('A' + h % 26));
		return code.toString();
	}

	/** A field of a bound device as the server holds it (null when unset or no such device). */
	public static String deviceField(String deviceId, String key) {
		synchronized (NofireServer.class) {
			for (NofireServer.User u : NofireServer.users.values())
				for (JsonObject d : u.devices)
					if (d.get("device_id").getAsString().equals(deviceId))
						return d.has(key) && !d.get(key).isJsonNull() ? d.get(key).getAsString() : null;
		}
		return null;
	}

	private static JsonObject seed() {
		if (seed == null) seed = NofireServer.seed("seed_camera.json");
		return seed;
	}

	/** The user's device by its id or serial. */
	private static JsonObject device(NofireServer.User u, String id) {
		for (JsonObject d : u.devices)
			if (d.get("device_id").getAsString().equals(id) || d.get("device_sn").getAsString().equals(id)) return d;
		throw new NofireServer.Fail(1, "设备不存在");
	}

	/** What the EZVIZ platform reports of a camera: its serial, verify code and one channel. */
	private static JsonObject camera(JsonObject d) {
		String sn = d.get("device_sn").getAsString();
		JsonObject o = new JsonObject(), ch = new JsonObject();
		o.addProperty("DeviceSerial", sn);
		o.addProperty("ValidateCode", d.has("ValidateCode") ? d.get("ValidateCode").getAsString() : validateCode(sn));
		ch.addProperty("ChannelNo", 1);
		ch.addProperty("DeviceSerial", sn);
		JsonArray chs = new JsonArray();
		chs.add(ch);
		o.add("DevPassageway", chs);
		return o;
	}
}
