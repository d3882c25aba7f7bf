/* Part of the stand-in for the app's backend (see NofireServer): the paths of electrical monitors, door contacts, temperature and humidity, smart breakers.
 * Devices are the user's (User.devices); their readings, circuits, lines and switches are kept per device, first filled from seed_electric.json;
 * alarms live in the user's table "alarms" (raised by raiseAlarm, as a device would). */
package com.taldedor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ElectricArea implements NofireServer.Area {

	private static JsonObject seed;
	private static final Map<String, JsonObject> state = new HashMap<>();   // device_id -> readings, routes, lines, switches
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	@Override
	public void reset() {
		state.clear();
	}

	@Override
	public Object handle(String m, Map<String, String> p) throws Exception {
		switch (m) {
			case "getElectricDetail": case "controlDQByDevId": case "setDQControlElement": case "setDQWarnPhone": case "setNoticeType":
			case "updateDeviceName": case "updateElectricalDevicePushTime": case "updateElectricalDevicePhoneCallNum":
			case "getElectricalWiringListByDevID": case "updateElectricalWiringByDevID": case "NewsListByDay":
			case "getMenci": case "handleMenciProtect": case "setMenciTiming": case "UpdateElectricBox": case "getWenshidu": case "getWenshiduDatas":
			case "SelectDeviceList": case "getSelectLineDetail": case "Instructions": case "SelectLineUpLowerByLine": case "UpdateLine":
			case "SelectLineDetailByLine": case "getDeviceKwh": case "eleAnalysis": case "SelectAlarmConfig": case "AlarmSwitch":
				return serve(m, NofireServer.session(p), p);
			default:
				return NofireServer.NOT_MINE;
		}
	}

	private static Object serve(String m, NofireServer.User u, Map<String, String> p) {
		switch (m) {
			case "SelectDeviceList": {
				JsonArray list = new JsonArray();
				for (JsonObject d : u.devices) {
					if (!d.get("type").getAsString().equals(NofireServer.need(p, "deviceType"))) continue;
					JsonObject a = NofireServer.address(u, d.get("address_id").getAsString()), o = new JsonObject();
					o.add("DevID", d.get("device_id"));
					o.add("DevNum", d.get("device_sn"));
					o.add("DeviceName", d.get("name"));
					o.add("position", d.get("position"));
					o.add("ADID", d.get("address_id"));
					o.addProperty("Address", a == null ? "" : a.get("address_area").getAsString());
					o.addProperty("AddressName", a == null ? "" : a.get("address_community").getAsString());
					list.add(o);
				}
				return list;
			}
			case "getDeviceKwh": {
				float kwh = 0;
				for (JsonObject d : u.devices)
					if (d.get("device_sn").getAsString().equals(NofireServer.need(p, "code")))
						for (JsonElement l : st(d).getAsJsonArray("lines")) kwh += l.getAsJsonObject().get("AccumulatedElectricity").getAsFloat() / 1000f;
				JsonArray digits = new JsonArray();   // the app joins the parts back into one number
				for (char c : String.format("%.1f", kwh).toCharArray()) digits.add(String.valueOf(c));
				return digits;
			}
			case "eleAnalysis":
				return analysis(NofireServer.intOf(p.get("type"), 1), p.getOrDefault("dayOrMonth", ""));
			case "Instructions":
			case "SelectLineUpLowerByLine":
			case "UpdateLine":
			case "SelectLineDetailByLine":
				return line(m, u, p);
		}
		JsonObject d = device(u, p.containsKey("deviceId") ? p.get("deviceId") : NofireServer.need(p, "id"));
		JsonObject s = st(d);
		switch (m) {
			case "getElectricDetail": {
				JsonObject o = s.getAsJsonObject("readings").deepCopy();
				JsonObject a = NofireServer.address(u, d.get("address_id").getAsString());
				o.add("device_id", d.get("device_id"));
				o.add("device_sn", d.get("device_sn"));
				o.add("device_name", d.get("name"));
				o.add("device_type", d.get("type"));
				o.add("device_state", d.get("state"));
				o.add("Signal", d.get("signal"));
				o.add("bind_date", d.get("bind_date"));
				o.add("expiry_date", d.get("expiry_date"));
				o.add("AddressID", d.get("address_id"));
				o.add("Position", d.get("position"));
				o.addProperty("Address", a == null ? "" : a.get("address_area").getAsString());
				return o;
			}
			case "controlDQByDevId": {   // 1 reset, 2 silence
				String cmd = NofireServer.need(p, "state");
				if (!cmd.equals("1") && !cmd.equals("2")) throw new NofireServer.Fail(1, "无效的控制指令");
				if (!d.get("state").getAsString().equals("1")) throw new NofireServer.Fail(1, "设备未报警");
				if (cmd.equals("1")) d.addProperty("state", "0");
				s.getAsJsonObject("readings").addProperty("IsSilencing", "1");
				for (JsonObject al : alarms(u, d, false)) if (al.get("msg_state").getAsString().equals("0")) al.addProperty("msg_state", "1");
				return true;
			}
			case "setDQControlElement":
				return set(s, "IsClose", p.get("isControl"));
			case "setDQWarnPhone":
				return set(s, "TelephoneAlarmState", p.get("state"));
			case "setNoticeType": {
				int type = NofireServer.intOf(p.get("type"), 0);
				if (type < 1 || type > 3) throw new NofireServer.Fail(1, "无效的推送方式");
				return set(s, new String[]{"msgPush", "msgNote", "msgPhone"}[type - 1], p.get("state"));
			}
			case "updateDeviceName":
				d.addProperty("name", NofireServer.need(p, "name"));
				return true;
			case "updateElectricalDevicePushTime": {
				String from = NofireServer.need(p, "startTime"), to = NofireServer.need(p, "endTime");
				set(s, "pushstartTime", from);
				return set(s, "pushendtTime", to);
			}
			case "updateElectricalDevicePhoneCallNum": {
				String phone = NofireServer.need(p, "phonecallNum");
				if (!phone.matches("1\\d{10}")) throw new NofireServer.Fail(1, "请输入正确的手机号");
				int freq = NofireServer.intOf(p.get("freqMin"), -1);
				if (freq < 1 || freq > 1440) throw new NofireServer.Fail(1, "推送频率须为1-1440分钟");
				set(s, "pushNumber", phone);
				return set(s, "pushfrequency", String.valueOf(freq));
			}
			case "getElectricalWiringListByDevID": {
				JsonObject o = new JsonObject();
				o.add("device_id", d.get("device_id"));
				o.add("device_name", d.get("name"));
				o.add("device_num", d.get("device_sn"));
				o.add("device_route", s.get("routes").deepCopy());
				return o;
			}
			case "updateElectricalWiringByDevID": {
				JsonArray in = JsonParser.parseString(NofireServer.need(p, "json")).getAsJsonArray();
				Map<String, JsonObject> routes = new LinkedHashMap<>();
				for (JsonElement r : s.getAsJsonArray("routes")) routes.put(r.getAsJsonObject().get("route_num").getAsString(), r.getAsJsonObject());
				for (JsonElement e : in) {   // checked whole before any change
					JsonObject r = e.getAsJsonObject();
					String st = r.has("route_open_state") ? r.get("route_open_state").getAsString() : "";
					if (!r.has("route_num") || !routes.containsKey(r.get("route_num").getAsString())) throw new NofireServer.Fail(1, "线路不存在");
					if (!st.equals("0") && !st.equals("1")) throw new NofireServer.Fail(1, "无效的线路状态");
					if (!r.has("route_name") || r.get("route_name").getAsString().trim().isEmpty()) throw new NofireServer.Fail(1, "线路名称为空");
				}
				for (JsonElement e : in) {
					JsonObject r = e.getAsJsonObject(), t = routes.get(r.get("route_num").getAsString());
					t.add("route_name", r.get("route_name"));
					t.add("route_open_state", r.get("route_open_state"));
				}
				return true;
			}
			case "NewsListByDay": {   // the open alarms, paged, grouped by day
				List<JsonObject> all = alarms(u, d, true);
				int page = Math.max(1, NofireServer.intOf(p.get("pageIndex"), 1)), size = Math.max(1, NofireServer.intOf(p.get("pageSize"), 10));
				Map<String, JsonObject> days = new LinkedHashMap<>();
				for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
					String day = all.get(i).get("msg_time").getAsString().substring(0, 10);
					JsonObject g = days.computeIfAbsent(day, k -> {
						JsonObject n = new JsonObject();
						n.addProperty("day", k);
						n.addProperty("count", all.stream().filter(a -> a.get("msg_time").getAsString().startsWith(k)).count());   // the day's whole number
						n.add("NoticeList", new JsonArray());
						return n;
					});
					g.getAsJsonArray("NoticeList").add(all.get(i));
				}
				JsonObject o = new JsonObject();
				o.add("list", NofireServer.GSON.toJsonTree(days.values()));
				return o;
			}
			case "getMenci": {
				JsonObject o = s.getAsJsonObject("menci").deepCopy();
				return o;
			}
			case "handleMenciProtect": {
				int v = NofireServer.intOf(p.get("switchValue"), -1);
				if (v != 0 && v != 1) throw new NofireServer.Fail(1, "无效的布防指令");
				s.getAsJsonObject("menci").addProperty("armingState", v);
				return true;
			}
			case "setMenciTiming": {
				JsonObject mc = s.getAsJsonObject("menci");
				int v = NofireServer.intOf(p.get("switchValue"), -1);
				String week = p.getOrDefault("weekInt", ""), frame = p.getOrDefault("timeFrame", "");
				if (v == 1 && (week.isEmpty() || !frame.matches("\\d\\d:\\d\\d:\\d\\d-\\d\\d:\\d\\d:\\d\\d"))) throw new NofireServer.Fail(1, "请设置重复日期和时间段");
				if (v != 0 && v != 1) throw new NofireServer.Fail(1, "无效的定时指令");
				mc.addProperty("aotoArming", v);
				if (v == 1) {
					mc.addProperty("armingDateFrame", week);
					mc.addProperty("armingTimeFrame", frame);
				}
				return true;
			}
			case "UpdateElectricBox": {
				String addressId = NofireServer.need(p, "addressId");
				if (NofireServer.address(u, addressId) == null) throw new NofireServer.Fail(1, "地址不存在");
				d.addProperty("name", NofireServer.need(p, "name"));
				d.addProperty("position", NofireServer.need(p, "position"));
				d.addProperty("address_id", addressId);
				return true;
			}
			case "getWenshidu": {
				// Readings here are computed, not measured: the seed's hourly profile for the
				// hour, shifted by the day of the month. For example, on the 4th at 14:00 the
				// shift is 4 % 3 * 0.5 = 0.5, so the temperature is profile[14] + 0.5 and the
				// humidity is profile[14] - 1. The backend the app talks to returns what the
				// device actually recorded.
				LocalDateTime now = LocalDateTime.now();
				return climate(now.toLocalDate(), now.getHour());
			}
			case "getWenshiduDatas": {
				LocalDateTime from = LocalDateTime.parse(NofireServer.need(p, "startTime"), TIME), to = LocalDateTime.parse(NofireServer.need(p, "endTime"), TIME);
				LocalDateTime now = LocalDateTime.now();
				JsonArray list = new JsonArray();
				for (LocalDateTime t = from.withMinute(0).withSecond(0); !t.isAfter(to) && !t.isAfter(now); t = t.plusHours(1))
					if (!t.isBefore(from)) list.add(climate(t.toLocalDate(), t.getHour()));
				return list;
			}
			case "getSelectLineDetail":
				return s.get("lines").deepCopy();
			case "SelectAlarmConfig":
				return s.get("alarmConfig").deepCopy();
			case "AlarmSwitch": {
				int code = NofireServer.intOf(p.get("id"), -1), v = NofireServer.intOf(p.get("state"), -1);
				if (v != 0 && v != 1) throw new NofireServer.Fail(1, "无效的开关状态");
				for (String k : new String[]{"alarm", "early"})
					for (JsonElement e : s.getAsJsonObject("alarmConfig").getAsJsonArray(k))
						if (e.getAsJsonObject().get("code").getAsInt() == code) {
							e.getAsJsonObject().addProperty("state", v);
							return true;
						}
				throw new NofireServer.Fail(1, "无此报警项");
			}
			default:
				throw new NofireServer.Fail(404, "未知接口 " + m);
		}
	}

	/** Paths keyed by a breaker line (lineId) or by a device id and a line's nno. */
	private static Object line(String m, NofireServer.User u, Map<String, String> p) {
		JsonObject line = null;
		for (JsonObject d : u.devices)
			if (d.get("type").getAsString().equals("0307"))
				for (JsonElement e : st(d).getAsJsonArray("lines")) {
					JsonObject l = e.getAsJsonObject();
					if (p.containsKey("lineId") ? l.get("LineID").getAsString().equals(p.get("lineId"))
							: l.get("DevID").getAsString().equals(p.getOrDefault(m.equals("Instructions") ? "devId" : "id", "")) && l.get("nno").getAsString().equals(p.get("nno")))
						line = l;
				}
		if (line == null) throw new NofireServer.Fail(1, "线路不存在");
		switch (m) {
			case "Instructions": {
				String cmd = NofireServer.need(p, "cmd"), v = p.getOrDefault("value", "");
				// Here a1 and a2 only change LineState in the kept line object, and nothing is
				// sent to a breaker. The backend the app talks to passes the command on to the
				// device.
				if (cmd.equals("a1") || cmd.equals("a2")) {   // a1 closes the line (power on), a2 opens it
					line.addProperty("LineState", cmd.equals("a1") ? 1 : 0);
					return true;
				}
				if ((cmd.equals("c8") || cmd.equals("c6")) && v.matches("\\d+(\\.\\d+)?,0")) {   // current / power limit
					line.addProperty(cmd.equals("c8") ? "CURH" : "PWRH", v.substring(0, v.indexOf(',')));
					return true;
				}
				throw new NofireServer.Fail(1, "指令错误");
			}
			case "SelectLineUpLowerByLine":
				return line.deepCopy();
			case "UpdateLine": {
				int type = NofireServer.intOf(p.get("connectType"), -1);
				if (type != 0 && type != 1) throw new NofireServer.Fail(1, "无效的接线方式");
				line.addProperty("LineName", NofireServer.need(p, "lineName"));
				line.addProperty("LineAdr", NofireServer.need(p, "address"));
				line.addProperty("ConnectType", type);
				return true;
			}
			default: {   // SelectLineDetailByLine: the line's latest readings and those of the hours before
				JsonArray rows = new JsonArray();
				int i = 0;
				for (JsonElement t : seed().getAsJsonArray("lineDetailTypes")) {
					JsonObject r = line.deepCopy();
					r.add("typeName", t.getAsJsonObject().get("typeName"));
					r.add("typeCode", t.getAsJsonObject().get("typeCode"));
					r.addProperty("CreateTime", LocalDateTime.now().minusHours(i).format(TIME));
					// The history rows here are invented. Each row copies the line's current
					// values, dates itself one more hour back, and lowers CurrentNum by 10% per
					// row. For example, with a current of 20.0, the rows give 20.0, 18.0, 16.0 and
					// so on, one for each seeded type. They are not readings stored by a device.
					r.addProperty("CurrentNum", String.format("%.1f", line.get("CurrentNum").getAsFloat() * (1 - 0.1f * i++)));
					rows.add(r);
				}
				return rows;
			}
		}
	}

	/** kWh of a breaker by hour (type 1), over the last 7 days (3) or by day of a month "yyyy-MM" (2); nothing after today. */
	private static JsonArray analysis(int type, String month) {
		JsonArray profile = seed().getAsJsonArray("kwhByHour"), out = new JsonArray();
		LocalDate today = LocalDate.now();
		if (type == 1) {
			for (int h = 0; h <= LocalDateTime.now().getHour(); h++) {
				JsonObject o = new JsonObject();
				o.addProperty("hour", h);
				o.addProperty("Kwh", profile.get(h).getAsFloat());
				out.add(o);
			}
			return out;
		}
		List<LocalDate> days = new ArrayList<>();
		if (type == 3) {
			for (int i = 6; i >= 0; i--) days.add(today.minusDays(i));
		} else if (type == 2) {
			YearMonth ym;
			try {
				ym = YearMonth.parse(month);
			} catch (Exception e) {
				throw new NofireServer.Fail(1, "月份格式错误");
			}
			for (LocalDate x = ym.atDay(1); !x.isAfter(ym.atEndOfMonth()) && !x.isAfter(today); x = x.plusDays(1)) days.add(x);
		} else {
			throw new NofireServer.Fail(1, "无效的统计类型");
		}
		float daily = 0;
		for (JsonElement e : profile) daily += e.getAsFloat();
		for (LocalDate x : days) {
			JsonObject o = new JsonObject();
			o.addProperty("date", x.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")));
			o.addProperty("day", x.getDayOfMonth());
			// Daily kWh here is not metered. It is the sum of the seed's hourly profile, scaled by
			// 1 + (day % 5) / 10 and rounded to two decimals. For example, day 13 gives a factor
			// of 1 + 3 / 10 = 1.3, so a profile summing to 10 gives 13.0. The backend the app
			// talks to reports the energy the breaker actually measured.
			o.addProperty("Kwh", Math.round(daily * (1 + x.getDayOfMonth() % 5 / 10f) * 100) / 100f);
			out.add(o);
		}
		return out;
	}

	private static JsonObject climate(LocalDate day, int hour) {
		float shift = day.getDayOfMonth() % 3 * 0.5f;
		JsonObject o = new JsonObject();
		o.addProperty("time", day.atTime(hour, 0).format(TIME));
		o.addProperty("temperature", String.format("%.1f", seed().getAsJsonArray("temperature").get(hour).getAsFloat() + shift));
		o.addProperty("humidity", String.format("%.0f", seed().getAsJsonArray("humidity").get(hour).getAsFloat() - shift * 2));
		return o;
	}

	private static boolean set(JsonObject s, String key, String value) {
		if (value == null || value.isEmpty()) throw new NofireServer.Fail(1, "缺少参数");
		s.getAsJsonObject("readings").addProperty(key, value);
		return true;
	}

	/** The device's alarms, newest first (open = not closed only). */
	private static List<JsonObject> alarms(NofireServer.User u, JsonObject d, boolean open) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject al : u.table("alarms"))
			if (al.get("DevID").getAsString().equals(d.get("device_id").getAsString()) && (!open || !al.get("msg_state").getAsString().equals("2"))) list.add(0, al);
		return list;
	}

	static JsonObject device(NofireServer.User u, String id) {
		for (JsonObject d : u.devices) if (d.get("device_id").getAsString().equals(id)) return d;
		throw new NofireServer.Fail(1, "设备不存在");
	}

	private static JsonObject seed() {
		if (seed == null) seed = NofireServer.seed("seed_electric.json");
		return seed;
	}

	/** The device's own state, first filled from the seed. */
	private static JsonObject st(JsonObject d) {
		return state.computeIfAbsent(d.get("device_id").getAsString(), id -> {
			JsonObject s = new JsonObject();
			s.add("readings", seed().getAsJsonObject("electric").deepCopy());
			JsonArray routes = new JsonArray();
			int n = 2;   // route 1 is the app's own "总路"
			for (JsonElement name : seed().getAsJsonArray("routes")) {
				JsonObject r = new JsonObject();
				r.addProperty("route_num", String.valueOf(n++));
				r.add("route_name", name);
				r.addProperty("route_open_state", "1");
				routes.add(r);
			}
			s.add("routes", routes);
			JsonArray lines = new JsonArray();
			n = 1;
			for (JsonElement e : seed().getAsJsonArray("lines")) {
				JsonObject l = e.getAsJsonObject().deepCopy();
				l.addProperty("LineID", id + "-" + n);
				l.addProperty("DevID", id);
				l.addProperty("nno", String.valueOf(n++));
				l.addProperty("LineState", 1);
				l.addProperty("RemoteState", 1);
				l.addProperty("WarinState", 0);
				lines.add(l);
			}
			s.add("lines", lines);
			JsonObject mc = new JsonObject();
			mc.addProperty("armingState", 0);
			mc.addProperty("aotoArming", 0);
			mc.addProperty("armingDateFrame", "");
			mc.addProperty("armingTimeFrame", "");
			mc.addProperty("openState", 0);
			s.add("menci", mc);
			JsonObject cfg = seed().getAsJsonObject("alarmConfig").deepCopy();
			for (String k : new String[]{"alarm", "early"})
				for (JsonElement e : cfg.getAsJsonArray(k)) e.getAsJsonObject().addProperty("state", 1);
			s.add("alarmConfig", cfg);
			return s;
		});
	}

	/** A device raises an alarm (as the real device would report it); returns the alarm's id. Alarms are kept alike for every device. */
	public static String raiseAlarm(String deviceId, String title, String content) {
		return DeviceArea.raiseAlarm(deviceId, title, content);
	}

	/** A device reports a reading or a state (e.g. "Leakage", "openState"). */
	public static void report(String deviceId, String key, String value) {
		synchronized (NofireServer.class) {
			for (NofireServer.User u : NofireServer.users.values())
				for (JsonObject d : u.devices)
					if (d.get("device_id").getAsString().equals(deviceId)) {
						JsonObject s = st(d);
						(s.getAsJsonObject("menci").has(key) ? s.getAsJsonObject("menci") : s.getAsJsonObject("readings")).addProperty(key, value);
					}
		}
	}
}
