/* Part of the stand-in for the app's backend (see NofireServer): the paths of account, addresses and emergency contacts. */
package com.taldedor.server;

import static com.taldedor.server.NofireServer.GSON;
import static com.taldedor.server.NofireServer.Fail;
import static com.taldedor.server.NofireServer.User;
import static com.taldedor.server.NofireServer.address;
import static com.taldedor.server.NofireServer.md5_16;
import static com.taldedor.server.NofireServer.need;
import static com.taldedor.server.NofireServer.session;
import static com.taldedor.server.NofireServer.users;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class AccountArea implements NofireServer.Area {

	private static JsonObject seed;
	private static JsonObject version;   // the release published by a test; null = seed.json's

	private static JsonObject seed() {
		if (seed == null) seed = NofireServer.seed("seed_account.json");
		return seed;
	}

	@Override
	public void reset() {
		version = null;
	}

	@Override
	public Object handle(String m, Map<String, String> p) throws Exception {
		switch (m) {
			case "getStreetAreaList": {
				session(p);
				JsonArray out = new JsonArray();
				JsonArray level = "86".equals(need(p, "parentId")) ? seed().getAsJsonArray("regions") : children(seed().getAsJsonArray("regions"), p.get("parentId"));
				String name = p.getOrDefault("name", "");
				if (level != null)
					for (JsonElement e : level) {
						JsonObject r = e.getAsJsonObject(), o = new JsonObject();
						if (!r.get("Name").getAsString().contains(name)) continue;
						o.add("ID", r.get("ID"));
						o.add("Name", r.get("Name"));
						out.add(o);
					}
				return out;
			}
			case "updateUserName":
				session(p).name = need(p, "name");
				return true;
			case "alterPassword": {
				User u = session(p);
				if (!u.pwd.equalsIgnoreCase(md5_16(need(p, "oldPwd")))) throw new Fail(1, "原密码错误");
				u.pwd = md5_16(need(p, "newPwd"));
				return true;
			}
			case "alterPhone": {
				User u = session(p);
				String phone = need(p, "phone");
				if (users.containsKey(phone)) throw new Fail(1, "该手机号已注册");
				NofireServer.checkSms(phone, p.get("code"));
				users.remove(u.phone);
				u.phone = phone;
				users.put(phone, u);
				return true;
			}
			case "deleteUser": {
				User u = session(p);
				if (!u.id.equals(p.get("eid"))) throw new Fail(1, "账号不符");
				users.remove(u.phone);
				NofireServer.sessions.remove(u.token);
				for (User o : users.values()) o.table("contacts").removeIf(c -> u.id.equals(c.get("user_id").getAsString()));
				return true;
			}
			case "getMyContact": {
				User u = session(p);
				JsonArray out = new JsonArray();
				for (JsonObject a : u.addresses) {
					JsonObject g = a.deepCopy();
					JsonArray people = new JsonArray();
					JsonObject prop = property(a);
					if (prop != null) people.add(contact("p" + a.get("CommunityID").getAsString(), "", prop.get("name").getAsString(), prop.get("phone").getAsString(), 2));
					for (JsonObject c : u.table("contacts")) if (c.get("address_id").equals(a.get("address_id"))) people.add(c);
					g.add("MyContact", people);
					out.add(g);
				}
				return out;
			}
			case "addContact": {
				User u = session(p);
				String phone = need(p, "phone"), name = need(p, "name"), id = p.getOrDefault("friendId", "");
				JsonObject a = address(u, need(p, "addressId"));
				if (a == null) throw new Fail(1, "地址不存在");
				if (phone.equals(u.phone)) throw new Fail(1, "不能添加自己的手机号");
				JsonObject c = null;
				for (JsonObject x : u.table("contacts")) {
					if (x.get("my_friend_id").getAsString().equals(id)) c = x;
					else if (x.get("address_id").equals(a.get("address_id")) && x.get("phone_number").getAsString().equals(phone)) throw new Fail(1, "该联系人已存在");
				}
				if (!id.isEmpty() && c == null) throw new Fail(1, "联系人不存在");
				if (c != null && c.get("state").getAsInt() == 3) throw new Fail(1, "互助联系人不可修改");
				if (c == null) {
					User other = users.get(phone);
					c = contact(String.valueOf(NofireServer.nextId++), other == null ? "" : other.id, name, phone, NofireServer.intOf(p.get("state"), 1));
					u.table("contacts").add(c);
				}
				c.addProperty("user_name", name);
				c.addProperty("phone_number", phone);
				c.add("address_id", a.get("address_id"));
				return true;
			}
			case "deleteContact": {
				// the backend's answer for a contact that is gone (MyHelperFragment treats it as deleted)
				if (!session(p).table("contacts").removeIf(c -> c.get("my_friend_id").getAsString().equals(p.get("friendId")))) throw new Fail(1, "事务提交执行失败");
				return true;
			}
			case "MySameUser": {
				User u = session(p);
				JsonArray out = new JsonArray();
				for (JsonObject a : u.addresses) {
					JsonArray people = new JsonArray();
					for (User o : users.values())
						if (o != u && !o.phone.isEmpty())
							for (JsonObject b : o.addresses)
								if (sameCommunity(a, b)) {
									people.add(contact("", o.id, o.name, o.phone, 1));
									break;
								}
					if (people.size() == 0) continue;
					JsonObject g = a.deepCopy();
					g.add("MyContact", people);
					out.add(g);
				}
				return out;
			}
			case "SelectFirendNotBindAddress": {
				User u = session(p);
				String friend = need(p, "userId");
				JsonArray out = new JsonArray();
				for (JsonObject a : u.addresses)
					if (a.get("address_community").getAsString().equals(p.get("community")) && !hasFriend(u, a, friend)) out.add(a);
				return out;
			}
			case "AddMutualAidContact": {
				User u = session(p), f = null;
				for (User o : users.values()) if (o.id.equals(p.get("userId"))) f = o;
				JsonObject a = address(u, need(p, "addressId"));
				if (f == null || a == null) throw new Fail(1, "联系人或地址不存在");
				if (hasFriend(u, a, f.id)) throw new Fail(1, "已是该地址的互助联系人");
				JsonObject c = contact(String.valueOf(NofireServer.nextId++), f.id, f.name, f.phone, 3);
				c.add("address_id", a.get("address_id"));
				u.table("contacts").add(c);
				JsonObject apply = new JsonObject();
				apply.addProperty("friend_applyID", String.valueOf(NofireServer.nextId++));
				apply.addProperty("UserID", u.id);
				apply.addProperty("UserName", u.name);
				apply.addProperty("Phone", u.phone);
				apply.addProperty("UserIcon", u.head);
				apply.add("Address", a.get("address_area"));
				apply.add("VillageName", a.get("address_community"));
				f.table("applies").add(apply);
				return true;
			}
			case "getNewFriendApply":
				return session(p).table("applies");
			case "handleFriendApply": {
				User u = session(p), from = null;
				JsonObject apply = null;
				for (JsonObject x : u.table("applies")) if (x.get("friend_applyID").getAsString().equals(p.get("friendApplyId"))) apply = x;
				if (apply == null) throw new Fail(1, "申请不存在");
				for (User o : users.values()) if (o.id.equals(apply.get("UserID").getAsString())) from = o;
				if (NofireServer.intOf(p.get("state"), 0) == 1 && from != null) {
					JsonObject mine = null;
					for (JsonObject a : u.addresses) if (a.get("address_community").equals(apply.get("VillageName")) || mine == null) mine = a;
					if (mine == null) throw new Fail(1, "请先添加地址");
					if (!hasFriend(u, mine, from.id)) {
						JsonObject c = contact(String.valueOf(NofireServer.nextId++), from.id, from.name, from.phone, 3);
						c.add("address_id", mine.get("address_id"));
						u.table("contacts").add(c);
					}
				}
				u.table("applies").remove(apply);
				return true;
			}
			case "GetUntreatedCount": {
				User u = session(p);
				JsonObject o = new JsonObject();
				o.addProperty("UnreadCount", String.valueOf(u.table("applies").size()));
				int open = 0;
				for (JsonObject x : u.table("alarms")) if (x.get("msg_state").getAsString().equals("0")) open++;
				o.addProperty("NotClosedCount", String.valueOf(open));
				return o;
			}
			default:
				return NofireServer.NOT_MINE;
		}
	}

	/** The regions under a parent id, searched through the whole tree. */
	private static JsonArray children(JsonArray level, String id) {
		if (level == null) return null;
		for (JsonElement e : level) {
			JsonObject r = e.getAsJsonObject();
			if (r.get("ID").getAsString().equals(id)) return r.has("children") ? r.getAsJsonArray("children") : new JsonArray();
			JsonArray found = children(r.getAsJsonArray("children"), id);
			if (found != null) return found;
		}
		return null;
	}

	private static JsonObject property(JsonObject address) {
		JsonElement id = address.get("CommunityID");
		if (id == null || id.getAsString().isEmpty()) return null;
		String streetId = id.getAsString().substring(0, Math.min(8, id.getAsString().length()));
		JsonArray list = children(seed().getAsJsonArray("regions"), streetId);
		if (list != null)
			for (JsonElement e : list)
				if (e.getAsJsonObject().get("ID").getAsString().equals(id.getAsString())) return e.getAsJsonObject().getAsJsonObject("property");
		return null;
	}

	private static boolean sameCommunity(JsonObject a, JsonObject b) {
		String ia = a.get("CommunityID").getAsString(), ib = b.get("CommunityID").getAsString();
		return !ia.isEmpty() ? ia.equals(ib) : a.get("address_community").equals(b.get("address_community"));
	}

	private static boolean hasFriend(User u, JsonObject a, String friendId) {
		for (JsonObject c : u.table("contacts"))
			if (c.get("address_id").equals(a.get("address_id")) && c.get("user_id").getAsString().equals(friendId)) return true;
		return false;
	}

	private static JsonObject contact(String friendId, String userId, String name, String phone, int state) {
		JsonObject c = new JsonObject();
		c.addProperty("my_friend_id", friendId);
		c.addProperty("user_id", userId);
		c.addProperty("user_name", name);
		c.addProperty("phone_number", phone);
		c.addProperty("user_head", "");
		c.addProperty("user_remark", "");
		c.addProperty("state", state);
		return c;
	}

	/** A user that has signed in with QQ or WeChat before (what the backend keeps from the OAuth sign-in). */
	public static synchronized void bindSocial(String phone, String qqId, String wechatId) {
		synchronized (NofireServer.class) {
			users.get(phone).qqId = qqId;
			users.get(phone).wechatId = wechatId;
		}
	}

	/** A test publishes a new release of the app (what getAppVersion then answers). */
	public static synchronized void publishVersion(int code, String version) {
		JsonObject v = new JsonObject();
		v.addProperty("version", version);
		v.addProperty("code", code);
		v.addProperty("upgradeLog", "新版本 " + version);
		v.addProperty("url", NofireServer.start() + "download/智慧巡防v" + version + ".apk");
		AccountArea.version = v;
	}

	static JsonElement version(JsonElement fromSeed) {
		return version != null ? version : fromSeed;
	}

	/**
	 * A device of the user raises an alarm, as the device would: the backend keeps it and returns the
	 * JSON that it pushes as the custom message's "Content" (the keys AlarmInfoBean reads).
	 */
	public static String raiseAlarm(String phone, String deviceSn, String value) {
		synchronized (NofireServer.class) {
			User u = users.get(phone);
			JsonObject d = null;
			for (JsonObject x : u.devices) if (x.get("device_sn").getAsString().equals(deviceSn)) d = x;
			JsonObject a = address(u, d.get("address_id").getAsString());
			String type = d.get("type").getAsString();
			JsonObject texts = seed().getAsJsonObject("alarmTexts");
			JsonObject text = texts.has(type) ? texts.getAsJsonObject(type) : texts.getAsJsonObject("default");
			JsonObject al = new JsonObject();
			al.addProperty("msg_id", DeviceArea.raiseAlarm(d.get("device_id").getAsString(), text.get("title").getAsString(), text.get("message").getAsString()));
			al.add("Address", a.get("address_area"));
			al.add("AddressID", a.get("address_id"));
			al.add("msg_title", text.get("title"));
			al.add("msg_Message", text.get("message"));
			al.add("DevID", d.get("device_id"));
			al.addProperty("DevType", type);
			al.addProperty("Pic", "");
			al.addProperty("AlarmValue", value);
			al.addProperty("NetworkType", NofireServer.typeBySerial(deviceSn).get("NetworkType").getAsString().toLowerCase());
			JsonArray people = new JsonArray();
			Map<String, String> p = new java.util.HashMap<>();
			p.put("token", u.token);
			p.put("sid", u.sid);
			for (JsonElement g : (JsonArray) GSON.toJsonTree(handleQuietly("getMyContact", p)))
				if (g.getAsJsonObject().get("address_id").equals(a.get("address_id")))
					for (JsonElement c : g.getAsJsonObject().getAsJsonArray("MyContact")) {
						JsonObject o = new JsonObject(), ci = c.getAsJsonObject();
						o.add("user_ID", ci.get("user_id"));
						o.add("user_Name", ci.get("user_name"));
						o.add("user_Phone", ci.get("phone_number"));
						o.addProperty("user_type", ci.get("state").getAsString());
						people.add(o);
					}
			al.add("peopleList", people);
			return al.toString();
		}
	}

	/** A stored alarm of a user by its message id (DeviceArea's record: msg_state "0" open, "2" handled). */
	public static JsonObject alarm(String phone, String msgId) {
		for (JsonObject x : users.get(phone).table("alarms")) if (x.get("msg_id").getAsString().equals(msgId)) return x;
		return null;
	}

	/** Serves the published release's file (GET /download/<name>). */
	static void download(com.sun.net.httpserver.HttpExchange ex) throws java.io.IOException {
		String name = ex.getRequestURI().getPath().substring("/download/".length());
		byte[] body = ("nofire release " + name).getBytes(java.nio.charset.StandardCharsets.UTF_8);
		boolean ok = version != null && version.get("url").getAsString().endsWith("/" + name);
		ex.sendResponseHeaders(ok ? 200 : 404, ok ? body.length : -1);
		if (ok) try (java.io.OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
		ex.close();
	}

	private static Object handleQuietly(String m, Map<String, String> p) {
		try {
			return new AccountArea().handle(m, p);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
