/* Part of the stand-in for the app's backend (see NofireServer): the paths of smart locks. A lock is bound as a
 * device (bindDevice keeps its lockerID), gets its super-admin ids here (getRegistParams), is registered with the
 * sign key the lock gave (registLock) and then keeps its users, open records, alarms and temporary passwords.
 * What the lock itself reports over its NB link (opens, alarms, online state) comes in through the static calls. */
package com.taldedor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tmc.libprotocol.utils.CryptoUtils;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class LockArea implements NofireServer.Area {

	private static final Random RANDOM = new Random();
	private static final Map<String, JsonObject> locks = new HashMap<>();   // by lock id
	private static final Map<String, List<JsonObject>> users = new HashMap<>(), opens = new HashMap<>(), alarms = new HashMap<>();

	@Override
	public void reset() {
		locks.clear();
		users.clear();
		opens.clear();
		alarms.clear();
	}

	/** The lock reports an opening over its NB link (openMode as the lock names it: 密码, 卡片, 指纹 ...). */
	public static void reportOpen(String lockId, String lockerUserId, String openMode, int power) {
		synchronized (NofireServer.class) {
			JsonObject l = registered(lockId), o = new JsonObject(), u = user(lockId, lockerUserId);
			l.addProperty("power", String.valueOf(power));
			o.addProperty("lockerUserId", lockerUserId);
			o.addProperty("userName", u == null ? "" : u.get("userName").getAsString());
			o.addProperty("openMode", openMode);
			o.addProperty("electricity", String.valueOf(power));
			o.addProperty("openTime", now());
			opens.get(lockId).add(0, o);
		}
	}

	/** The lock raises an alarm (e.g. "撬锁报警"); it stays unread until the alarm list is read. */
	public static void reportAlarm(String lockId, String type, String content, String time) {
		synchronized (NofireServer.class) {
			registered(lockId);
			JsonObject a = new JsonObject();
			a.addProperty("alarmType", type);
			a.addProperty("alarmContent", content);
			a.addProperty("alarmTime", time);
			a.addProperty("read", false);
			alarms.get(lockId).add(0, a);
		}
	}

	/** The lock's NB link comes up or goes down; users added while it was down get their auth code when it is back. */
	public static void setOnline(String lockId, boolean online) {
		synchronized (NofireServer.class) {
			JsonObject l = registered(lockId);
			l.addProperty("status", online ? "1" : "0");
			if (online) for (JsonObject u : users.get(lockId)) if (u.get("authCode").getAsString().isEmpty()) u.addProperty("authCode", authCode(l, u));
		}
	}

	@Override
	public Object handle(String m, Map<String, String> p) throws Exception {
		switch (m) {
			case "getRegistParams": {
				JsonObject d = device(NofireServer.session(p), "device_id", need(p, "devId"));
				JsonObject l = locks.computeIfAbsent(d.get("lockerID").getAsString(), k -> new JsonObject());
				if (l.has("authKey")) throw new NofireServer.Fail(1, "门锁已注册");
				l.addProperty("lockerID", d.get("lockerID").getAsString());
				l.addProperty("keyId", "K" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE));
				l.addProperty("lockerSuperAdminId", String.valueOf(NofireServer.nextId++));
				l.addProperty("deviceId", d.get("device_id").getAsString());
				JsonObject r = new JsonObject();
				r.addProperty("time", now());
				r.add("keyId", l.get("keyId"));
				r.add("superAdminId", l.get("lockerSuperAdminId"));
				return r;
			}
			case "registLock": {
				String id = need(p, "lockId");
				device(NofireServer.session(p), "lockerID", id);
				JsonObject l = locks.get(id);
				if (l == null || !need(p, "superId").equals(l.get("lockerSuperAdminId").getAsString()) || !need(p, "keyid").equals(l.get("keyId").getAsString()))
					throw new NofireServer.Fail(1, "注册参数不符");
				l.addProperty("imei", need(p, "imei"));
				l.addProperty("authKey", need(p, "authkey"));
				l.addProperty("power", "100");
				l.addProperty("status", "1");
				users.put(id, new ArrayList<>());
				opens.put(id, new ArrayList<>());
				alarms.put(id, new ArrayList<>());
				return true;
			}
			case "unregistLock": {
				String id = need(p, "lockerId");
				device(NofireServer.session(p), "lockerID", id);
				if (locks.remove(id) == null) throw new NofireServer.Fail(1, "门锁未注册");
				users.remove(id);
				opens.remove(id);
				alarms.remove(id);
				return true;
			}
			case "getLockDetail": {
				JsonObject l = mine(p, "lockerId").deepCopy();
				int unread = 0;
				for (JsonObject a : alarms.get(l.get("lockerID").getAsString())) if (!a.get("read").getAsBoolean()) unread++;
				l.addProperty("unReadAlarmNum", String.valueOf(unread));
				return l;
			}
			case "getLockOpenList": {
				List<JsonObject> all = opens.get(mine(p, "lockerId").get("lockerID").getAsString());
				int size = NofireServer.intOf(p.get("size"), 20), from = (NofireServer.intOf(p.get("page"), 1) - 1) * size;
				return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
			}
			case "getLockWarnList": {
				Map<String, JsonObject> byDate = new LinkedHashMap<>();
				for (JsonObject a : alarms.get(mine(p, "lockerId").get("lockerID").getAsString())) {
					String date = a.get("alarmTime").getAsString().substring(0, 10);
					JsonObject g = byDate.computeIfAbsent(date, k -> {
						JsonObject o = new JsonObject();
						o.addProperty("date", k);
						o.add("list", new JsonArray());
						return o;
					});
					JsonObject shown = a.deepCopy();
					shown.remove("read");
					g.getAsJsonArray("list").add(shown);
					a.addProperty("read", true);
				}
				return byDate.values();
			}
			case "getTemproryPass": {
				JsonObject l = mine(p, "lockId");
				if (!"1".equals(l.get("status").getAsString())) throw new NofireServer.Fail(1, "门锁离线");
				JsonObject r = new JsonObject();   // one-time password, valid for the lock's current hour
				r.addProperty("pa", String.format("%06d", RANDOM.nextInt(1000000)));
				return r;
			}
			case "getLockUserList": {
				JsonObject l = mine(p, "lockId"), r = new JsonObject();
				int end = 0;
				for (JsonObject u : users.get(l.get("lockerID").getAsString())) if (u.has("cardNo")) end = Math.max(end, u.get("cardNo").getAsInt());
				r.addProperty("endCardNo", end);
				r.add("list", NofireServer.GSON.toJsonTree(users.get(l.get("lockerID").getAsString())));
				return r;
			}
			case "addLockUser": {
				JsonObject l = mine(p, "lockId"), u = new JsonObject();
				String name = need(p, "pa");
				List<JsonObject> list = users.get(l.get("lockerID").getAsString());
				for (JsonObject x : list) if (x.get("userName").getAsString().equals(name)) throw new NofireServer.Fail(1, "用户已存在");
				u.add("lockerID", l.get("lockerID"));
				u.addProperty("lockerUserID", String.valueOf(NofireServer.nextId++));
				u.add("keyId", l.get("keyId"));
				u.addProperty("userName", name);
				u.addProperty("userStatus", 1);
				u.addProperty("miMa", "0");
				u.addProperty("kaPian", "0");
				u.addProperty("zhiWen", "0");
				u.addProperty("frozenEndTime", "");
				u.addProperty("authCode", "1".equals(l.get("status").getAsString()) ? authCode(l, u) : "");
				list.add(u);
				return true;
			}
			case "deleteLockUser": {
				JsonObject u = lockUser(p);
				users.get(u.get("lockerID").getAsString()).remove(u);
				return true;
			}
			case "frozenLockUser": {
				JsonObject u = lockUser(p);
				boolean freeze = "1".equals(p.get("action"));
				if (freeze) new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(need(p, "time"));
				u.addProperty("userStatus", freeze ? 2 : 1);
				u.addProperty("frozenEndTime", freeze ? p.get("time") : "");
				return true;
			}
			case "handleLockPass": {
				JsonObject u = lockUser(p);
				if (!need(p, "pass").matches("\\d{6,10}")) throw new NofireServer.Fail(1, "密码须为6-10位数字");
				if ("3".equals(p.get("action")) != "1".equals(u.get("miMa").getAsString())) throw new NofireServer.Fail(1, "操作类型不符");
				u.addProperty("miMa", "1");
				u.addProperty("pass", p.get("pass"));
				return true;
			}
			case "handleLockCard": {
				JsonObject u = lockUser(p);
				u.addProperty("kaPian", "1");
				u.addProperty("cardNo", NofireServer.intOf(need(p, "cardNo"), 0));
				return true;
			}
			case "handleLockFingerprint": {
				JsonObject u = lockUser(p);
				u.addProperty("zhiWen", "1");
				u.addProperty("fingerprintNo", need(p, "fingerprintNo"));
				return true;
			}
			case "getElectricDetail": case "UpdateDevAddress": case "setNoticeType":
				return lockDevice(m, p);
			default:
				return NofireServer.NOT_MINE;
		}
	}

	/** The settings of a lock device as its edit screen reads and changes them (other devices: not this area's). */
	private static Object lockDevice(String m, Map<String, String> p) {
		NofireServer.User u = NofireServer.session(p);
		JsonObject d = null;
		for (JsonObject x : u.devices) if (x.get("device_id").getAsString().equals(p.get("deviceId")) && x.has("lockerID")) d = x;
		if (d == null) return NofireServer.NOT_MINE;
		if (m.equals("UpdateDevAddress")) {
			JsonObject a = NofireServer.address(u, need(p, "addressId"));
			if (a == null) throw new NofireServer.Fail(1, "请选择地址");
			d.add("address_id", a.get("address_id"));
			d.addProperty("position", need(p, "position"));
			d.addProperty("name", need(p, "name"));
			return true;
		}
		if (m.equals("setNoticeType")) {
			String[] keys = {"msgPush", "msgNote", "msgPhone"};
			int type = NofireServer.intOf(p.get("type"), 0);
			if (type < 1 || type > 3) throw new NofireServer.Fail(1, "通知类型错误");
			d.addProperty(keys[type - 1], "1".equals(p.get("state")) ? "1" : "0");
			return true;
		}
		JsonObject a = NofireServer.address(u, d.get("address_id").getAsString()), r = new JsonObject();
		r.add("device_id", d.get("device_id"));
		r.add("device_name", d.get("name"));
		r.add("device_sn", d.get("device_sn"));
		r.add("device_type", d.get("type"));
		r.add("Address", a.get("address_area"));
		r.add("AddressID", a.get("address_id"));
		r.add("Position", d.get("position"));
		for (String k : new String[]{"msgPush", "msgNote", "msgPhone"}) r.addProperty(k, d.has(k) ? d.get(k).getAsString() : "msgPush".equals(k) ? "1" : "0");
		for (String k : new String[]{"pushstartTime", "pushendtTime", "pushNumber", "pushfrequency"}) if (d.has(k)) r.add(k, d.get(k));   // set by DeviceArea
		return r;
	}

	/** userSign as the lock checks it: MD5(superAdminId, keyId, userId, super admin's sign key). */
	private static String authCode(JsonObject l, JsonObject u) {
		byte[] a = (l.get("lockerSuperAdminId").getAsString() + u.get("keyId").getAsString() + u.get("lockerUserID").getAsString()).getBytes(StandardCharsets.UTF_8);
		byte[] k = CryptoUtils.hexStr2Byte(l.get("authKey").getAsString()), all = new byte[a.length + k.length];
		System.arraycopy(a, 0, all, 0, a.length);
		System.arraycopy(k, 0, all, a.length, k.length);
		return CryptoUtils.md52HexStr(all);
	}

	private static String need(Map<String, String> p, String k) {
		return NofireServer.need(p, k);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static JsonObject device(NofireServer.User u, String key, String value) {
		for (JsonObject d : u.devices) if (d.has(key) && d.get(key).getAsString().equals(value)) return d;
		throw new NofireServer.Fail(1, "设备不存在");
	}

	private static JsonObject registered(String lockId) {
		JsonObject l = locks.get(lockId);
		if (l == null || !l.has("authKey")) throw new NofireServer.Fail(1, "门锁未注册");
		return l;
	}

	/** A registered lock bound by the logged-in user. */
	private static JsonObject mine(Map<String, String> p, String key) {
		String id = need(p, key);
		device(NofireServer.session(p), "lockerID", id);
		return registered(id);
	}

	private static JsonObject user(String lockId, String userId) {
		for (JsonObject u : users.getOrDefault(lockId, new ArrayList<>())) if (u.get("lockerUserID").getAsString().equals(userId)) return u;
		return null;
	}

	private static JsonObject lockUser(Map<String, String> p) {
		JsonObject u = user(mine(p, "lockerId").get("lockerID").getAsString(), need(p, "lockerUserId"));
		if (u == null) throw new NofireServer.Fail(1, "用户不存在");
		return u;
	}
}
