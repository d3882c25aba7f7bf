/* Part of the stand-in for the app's backend (see NofireServer): the paths of devices: detail, settings, linkage and alarms.
 * Settings are kept on the device record; alarms live in the user's table "alarms" (raised by raiseAlarm, as a device would),
 * linkages in the user's table "linkages"; what only a server knows (advice, readings, trigger conditions, functions) is in seed_device.json.
 * The settings paths of electrical monitors and breakers are ElectricArea's. */
package com.taldedor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class DeviceArea implements NofireServer.Area {

	/** The pseudo-address of devices that are the user's but not yet placed at one of the addresses. */
	static final String UNASSIGNED = "1234567890";
	private static final List<String> ELECTRIC = Arrays.asList("0303", "0307");
	private static JsonObject seed;

	@Override
	public Object handle(String m, Map<String, String> p) throws Exception {
		switch (m) {
			case "setNoticeType": case "updateDeviceName": case "updateElectricalDevicePushTime": case "updateElectricalDevicePhoneCallNum": {
				JsonObject d = device(NofireServer.session(p), NofireServer.need(p, "deviceId"));
				if (ELECTRIC.contains(d.get("type").getAsString())) return NofireServer.NOT_MINE;
				return settings(m, d, p);
			}
			case "getYGDeviceDetail": case "getDQDeviceDetail": case "controlRQByDevId": case "getBDUserByDevNum":
			case "getCondition": case "getLinkageDevices": case "getLinkageFunctionList": case "getLinkageRelationList": case "bindLinkage":
			case "getNewsList": case "getNewsDetail": case "getDQWarninDetail": case "FalsePositives": case "CloseNew": case "ClosePolice": case "closeAllAlarm":
				return serve(m, NofireServer.session(p), p);
			default:
				return NofireServer.NOT_MINE;
		}
	}

	private static Object settings(String m, JsonObject d, Map<String, String> p) {
		switch (m) {
			case "setNoticeType": {
				int type = NofireServer.intOf(p.get("type"), 0), state = NofireServer.intOf(p.get("state"), -1);
				if (type < 1 || type > 3 || state < 0 || state > 1) throw new NofireServer.Fail(1, "无效的推送方式");
				d.addProperty(new String[]{"msgPush", "msgNote", "msgPhone"}[type - 1], String.valueOf(state));
				return true;
			}
			case "updateDeviceName":
				d.addProperty("name", NofireServer.need(p, "name"));
				return true;
			case "updateElectricalDevicePushTime": {
				String start = NofireServer.need(p, "startTime"), end = NofireServer.need(p, "endTime");
				if (!start.matches("\\d\\d:\\d\\d") || !end.matches("\\d\\d:\\d\\d")) throw new NofireServer.Fail(1, "时间格式错误");
				d.addProperty("pushstartTime", start);
				d.addProperty("pushendtTime", end);
				return true;
			}
			default: {
				String phone = NofireServer.need(p, "phonecallNum");
				int freq = NofireServer.intOf(p.get("freqMin"), 0);
				if (!phone.matches("1\\d{10}")) throw new NofireServer.Fail(1, "请输入正确的手机号");
				if (freq < 1 || freq > 1440) throw new NofireServer.Fail(1, "推送频率应为1-1440分钟");
				d.addProperty("pushNumber", phone);
				d.addProperty("pushfrequency", String.valueOf(freq));
				return true;
			}
		}
	}

	private static Object serve(String m, NofireServer.User u, Map<String, String> p) {
		switch (m) {
			case "getYGDeviceDetail": case "getDQDeviceDetail": {
				JsonObject d = device(u, NofireServer.need(p, "deviceId")), o = new JsonObject(), t = NofireServer.typeBySerial(d.get("device_sn").getAsString());
				if (m.equals("getDQDeviceDetail")) o = seed().getAsJsonObject("electric").deepCopy();
				o.add("device_id", d.get("device_id"));
				o.add("device_sn", d.get("device_sn"));
				o.add("device_cost", t.get("money"));   // the yearly service fee that RenewActivity multiplies
				o.add("device_name", d.get("name"));
				o.add("device_state", d.get("state"));
				o.add("device_NetworkType", t.get("NetworkType"));
				String bind = d.has("bind_date") ? d.get("bind_date").getAsString() : LocalDate.now().toString();
				o.addProperty("bind_date", bind + "T09:30:00.000");
				o.add("expiry_date", d.get("expiry_date"));
				JsonElement advice = seed().getAsJsonObject("advice").get(t.get("DeviceType_Num").getAsString());
				o.add("advice", advice != null ? advice : seed().getAsJsonObject("advice").get("other"));
				String[][] keys = {{"msgPush", "1"}, {"msgNote", "0"}, {"msgPhone", "0"}, {"pushstartTime", "00:00"}, {"pushendtTime", "23:59"},
						{"pushNumber", u.phone}, {"pushfrequency", "30"}, {"wifiName", ""}};
				for (String[] k : keys) o.addProperty(k[0], d.has(k[0]) ? d.get(k[0]).getAsString() : k[1]);
				List<JsonObject> open = alarms(u, d.get("device_id").getAsString(), true);
				if (!open.isEmpty()) {
					o.add("TitleID", open.get(0).get("msg_id"));
					o.add("FaultName", open.get(0).get("msg_title"));
				}
				return o;
			}
			case "controlRQByDevId": {   // 1 reset, 2 silence, 3 close the gas valve
				JsonObject d = device(u, NofireServer.need(p, "deviceId"));
				int cmd = NofireServer.intOf(p.get("state"), 0);
				if (cmd < 1 || cmd > 3) throw new NofireServer.Fail(1, "无效的控制指令");
				if (cmd < 3 && !d.get("state").getAsString().equals("1")) throw new NofireServer.Fail(1, "设备未报警");
				if (cmd == 1) d.addProperty("state", "0");
				if (cmd == 3) d.addProperty("valve", "0");
				for (JsonObject al : alarms(u, d.get("device_id").getAsString(), true)) {
					if (cmd == 2) al.addProperty("msg_state", "1");
					process(al, new String[]{"设备复位", "设备消音", "关闭阀门"}[cmd - 1], "用户远程操作");
				}
				return true;
			}
			case "getBDUserByDevNum": {
				JsonObject d = null;
				for (JsonObject x : u.devices) if (x.get("device_sn").getAsString().equalsIgnoreCase(NofireServer.need(p, "deviceNumber"))) d = x;
				if (d == null) throw new NofireServer.Fail(1, "设备不存在");
				if (NofireServer.address(u, NofireServer.need(p, "addressId")) == null) throw new NofireServer.Fail(1, "请选择地址");
				d.addProperty("address_id", p.get("addressId"));
				return true;
			}
			case "getCondition": {
				JsonElement c = seed().getAsJsonObject("conditions").get(NofireServer.need(p, "deviceType"));
				return c == null ? new JsonArray() : c;
			}
			case "getLinkageDevices":
				return u.devices;
			case "getLinkageFunctionList": {
				JsonElement f = seed().getAsJsonObject("functions").get(NofireServer.need(p, "type"));
				return f == null ? new JsonArray() : f;
			}
			case "getLinkageRelationList": {
				JsonArray list = new JsonArray();
				for (JsonObject r : u.table("linkages"))
					if (str(r, "main").equals(NofireServer.need(p, "deviceId"))) list.add(r);
				return list;
			}
			case "bindLinkage": {
				List<JsonObject> relations = new ArrayList<>();
				String main = null;
				for (JsonElement e : JsonParser.parseString(NofireServer.need(p, "json")).getAsJsonArray()) {
					JsonObject b = e.getAsJsonObject();
					main = str(b, "deviceId");
					JsonObject md = bySn(u, main);
					JsonElement conds = seed().getAsJsonObject("conditions").get(md.get("type").getAsString());
					if (conds == null || !conds.toString().contains("\"datatypeValue\":\"" + str(b, "datatypeValue") + "\"")) throw new NofireServer.Fail(1, "无效的触发条件");
					if (!b.has("lowerDevices") || !b.get("lowerDevices").isJsonArray() || b.getAsJsonArray("lowerDevices").size() == 0) throw new NofireServer.Fail(1, "请选择要联动设备的功能");
					for (JsonElement l : b.getAsJsonArray("lowerDevices")) {
						JsonObject lo = l.getAsJsonObject(), r = new JsonObject();
						int fn = lo.get("deviceDictFunctionId").getAsInt();
						if (!hasFunction(bySn(u, str(lo, "deviceId")).get("type").getAsString(), fn)) throw new NofireServer.Fail(1, "设备不支持该联动功能");
						r.addProperty("main", main);
						r.add("deviceId", lo.get("deviceId"));
						r.addProperty("deviceDictFunctionId", fn);
						r.add("datatypeValue", b.get("datatypeValue"));
						relations.add(r);
					}
				}
				if (main == null) throw new NofireServer.Fail(1, "缺少参数 json");
				String m0 = main;
				u.table("linkages").removeIf(r -> str(r, "main").equals(m0));
				u.table("linkages").addAll(relations);
				return true;
			}
			case "getNewsList": {   // the alarms of one device (or of all when deviceId is empty), newest first, paged
				String id = p.getOrDefault("deviceId", "");
				List<JsonObject> all = new ArrayList<>();
				for (JsonObject al : u.table("alarms")) if (id.isEmpty() || id.equals(str(al, "DevID"))) all.add(0, al);
				int page = Math.max(1, NofireServer.intOf(p.get("pageIndex"), 1)), size = Math.max(1, NofireServer.intOf(p.get("pageCount"), 10));
				JsonObject o = new JsonObject();
				JsonArray list = new JsonArray();
				for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(all.get(i));
				o.add("NoticeList", list);
				o.addProperty("totalCount", all.size());
				o.addProperty("pageCount", size);
				o.addProperty("currentPage", page);
				o.addProperty("totalPage", (all.size() + size - 1) / size);
				return o;
			}
			case "getNewsDetail": case "getDQWarninDetail": {
				JsonObject al = alarm(u, p), o = m.equals("getDQWarninDetail") ? seed().getAsJsonObject("electricWarning").deepCopy() : new JsonObject();
				for (Map.Entry<String, JsonElement> e : al.entrySet()) o.add(e.getKey(), e.getValue());
				JsonObject d = deviceOf(u, al);
				o.addProperty("NetworkType", d == null ? "" : NofireServer.typeBySerial(d.get("device_sn").getAsString()).get("NetworkType").getAsString().toLowerCase());
				JsonArray people = seed().getAsJsonArray("propertyContacts").deepCopy();
				for (JsonObject c : u.table("contacts")) {   // the address's contacts kept by AccountArea (state 2 property, 1/3 helpers)
					if (d == null || !str(c, "address_id").equals(str(d, "address_id"))) continue;
					JsonObject pc = new JsonObject();
					pc.addProperty("userName", str(c, "user_name"));
					pc.addProperty("user_Phone", str(c, "phone_number"));
					pc.addProperty("userType", NofireServer.intOf(str(c, "state"), 1));
					people.add(pc);
				}
				o.add("peopleList", people);
				if (m.equals("getDQWarninDetail")) return o;
				JsonArray list = new JsonArray();
				list.add(o);
				return list;
			}
			case "closeAllAlarm": {   // a door contact's alarms: one (msgId) or all
				String id = NofireServer.need(p, "deviceId"), msgId = p.getOrDefault("msgId", "");
				int n = 0;
				for (JsonObject al : alarms(u, id, true))
					if (msgId.isEmpty() || msgId.equals(str(al, "msg_id"))) {
						close(u, al, "关闭警情");
						n++;
					}
				if (n == 0) throw new NofireServer.Fail(1, "没有可关闭的报警");
				return true;
			}
			default: {   // FalsePositives, CloseNew, ClosePolice
				JsonObject al = alarm(u, p);
				if (str(al, "msg_state").equals("2")) throw new NofireServer.Fail(1, "该警情已处理");
				if (m.equals("ClosePolice") && !str(al, "Device_Type").matches("0201|0202|0205")) throw new NofireServer.Fail(1, "该设备不支持远程关警");
				close(u, al, m.equals("FalsePositives") ? "误报" : m.equals("CloseNew") ? "关闭警情" : "远程关警");
				return true;
			}
		}
	}

	/** A device raises an alarm (as the real device would report it); returns the alarm's id. */
	public static String raiseAlarm(String deviceId, String title, String content) {
		synchronized (NofireServer.class) {
			for (NofireServer.User u : NofireServer.users.values())
				for (JsonObject d : u.devices)
					if (d.get("device_id").getAsString().equals(deviceId)) {
						JsonObject a = NofireServer.address(u, d.get("address_id").getAsString()), al = new JsonObject();
						al.addProperty("msg_id", String.valueOf(NofireServer.nextId++));
						al.addProperty("msg_title", title);
						al.addProperty("msg_content", content);
						al.addProperty("msg_time", now());
						al.add("msg_device_name", d.get("name"));
						al.addProperty("msg_address", a == null ? "" : a.get("address_area").getAsString());
						al.addProperty("msg_state", "0");
						al.add("Device_Type", d.get("type"));
						al.add("DevID", d.get("device_id"));
						process(al, title, content);
						u.table("alarms").add(al);
						d.addProperty("state", "1");
						return al.get("msg_id").getAsString();
					}
			throw new IllegalArgumentException("no device " + deviceId);
		}
	}

	/** The maker or an installer registers a device to a user before it is placed at an address (the app's unassigned group). */
	public static String deliver(String phone, String sn, String name) {
		synchronized (NofireServer.class) {
			JsonObject t = NofireServer.typeBySerial(sn), d = new JsonObject();
			d.addProperty("device_id", String.valueOf(NofireServer.nextId++));
			d.addProperty("device_sn", sn);
			d.add("type", t.get("DeviceType_Num"));
			d.addProperty("name", name);
			d.addProperty("position", "");
			d.addProperty("address_id", UNASSIGNED);
			d.addProperty("state", "0");
			d.addProperty("expiry_date", LocalDate.now().plusYears(1) + "T00:00:00");
			d.addProperty("signal", "4");
			d.addProperty("battery_Acqupower", "100");
			d.add("device_icon", t.get("DeviceType_Icon"));
			NofireServer.users.get(phone).devices.add(d);
			return d.get("device_id").getAsString();
		}
	}

	private static void close(NofireServer.User u, JsonObject al, String how) {
		al.addProperty("msg_state", "2");
		process(al, how, "警情已关闭");
		JsonObject d = deviceOf(u, al);
		if (d != null && alarms(u, str(al, "DevID"), true).isEmpty()) d.addProperty("state", "0");
	}

	private static void process(JsonObject al, String title, String content) {
		JsonObject pr = new JsonObject();
		pr.addProperty("process_title", title);
		pr.addProperty("process_content", content);
		pr.addProperty("process_time", now());
		if (!al.has("process")) al.add("process", new JsonArray());
		al.getAsJsonArray("process").add(pr);
	}

	/** The device's alarms, newest first (open = not closed only). */
	private static List<JsonObject> alarms(NofireServer.User u, String deviceId, boolean open) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject al : u.table("alarms"))
			if (str(al, "DevID").equals(deviceId) && (!open || !str(al, "msg_state").equals("2"))) list.add(0, al);
		return list;
	}

	private static JsonObject alarm(NofireServer.User u, Map<String, String> p) {
		for (JsonObject al : u.table("alarms")) if (str(al, "msg_id").equals(NofireServer.need(p, "msgId"))) return al;
		throw new NofireServer.Fail(1, "警情不存在");
	}

	static JsonObject device(NofireServer.User u, String id) {
		for (JsonObject d : u.devices) if (d.get("device_id").getAsString().equals(id)) return d;
		throw new NofireServer.Fail(1, "设备不存在");
	}

	private static JsonObject bySn(NofireServer.User u, String sn) {
		for (JsonObject d : u.devices) if (d.get("device_sn").getAsString().equals(sn)) return d;
		throw new NofireServer.Fail(1, "设备不存在");
	}

	private static JsonObject deviceOf(NofireServer.User u, JsonObject al) {
		for (JsonObject d : u.devices) if (d.get("device_id").getAsString().equals(str(al, "DevID"))) return d;
		return null;
	}

	private static boolean hasFunction(String type, int id) {
		JsonElement f = seed().getAsJsonObject("functions").get(type);
		if (f != null) for (JsonElement e : f.getAsJsonArray()) if (e.getAsJsonObject().get("id").getAsInt() == id) return true;
		return false;
	}

	private static String str(JsonObject o, String k) {
		return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static JsonObject seed() {
		if (seed == null) seed = NofireServer.seed("seed_device.json");
		return seed;
	}
}
