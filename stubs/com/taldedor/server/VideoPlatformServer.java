/*
 * Stand-in for the Dahua video platform (the EVO gateway the vendored SDK talks to; not part of this
 * project): a small HTTP server on 127.0.0.1 with an in-memory state. It serves the IMobileApi paths
 * under /evo-apigw (oauth, brm, records) as the SDK's beans read them: {"success","code","errMsg",
 * "data"}. Users, sub-system versions, organisations and devices with their channels come from
 * seed_dahua.json; sessions, passwords, keep-alives and records (added as a recorder would, with
 * addRecord) live in memory. Passwords arrive RSA-encrypted with the platform's public key. A
 * request without a valid "Authorization: bearer <token>" answers code 27003007 (token invalid); a
 * path whose version segment is neither the sub-system's version nor an older one it still serves
 * (seed "oldVersions") is not found (404). Alarm subscriptions
 * (the SDK's MQ topics) are kept by subscriber name; PTZ operations move a channel's camera (its last
 * position is kept); favourite folders come from the seed and the channels added to them are kept;
 * phones registered for alarm push and each user's push switch are kept; the e-map address, service
 * ports and the intercom call log come from the seed; alarms are raised with raiseAlarm, as a device
 * would, and keep their handling; patrol NFC tags and the swings of patrol staff at them are kept, and
 * so are each user's intercom subscription and phone token; access control: departments and persons
 * from the seed (deletions kept), the last command of each door; a person's detail, picture and doors,
 * and the video channels beside a door from the seed; the doors kept open by global control, elevator
 * calls, and the access log of door commands and card swipes (made with swipeCard, as a reader would).
 * Pushed messages go out on the MQ topics that each subscriber named, through a Moquette broker on
 * 127.0.0.1 (the address that mq-config gives): a raised alarm reaches the subscribers whose alarm topic
 * is subscribed. Video-analysis captures (humans, vehicles, non-vehicles) come from the seed, are
 * searched by the search info sent and paged, with their colour names from the seeded dictionary;
 * patrol tasks come from the seed, and a route of a task is swiped once its user swung at its NFC tag.
 * Alarms are paged and filtered alike on the evo-event and BRM paths and handled on either; a face an
 * alarm's camera recognised (recognize) comes from the seed's face library, and so do alarm link
 * plans and the FTP settings.
 */
package com.taldedor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;

public final class VideoPlatformServer {

	static final class Session {
		String user, userId, accessToken, refreshToken, magicId;
		boolean expired;
	}

	private static HttpServer server;
	private static Server broker;
	private static JsonObject seed;
	private static KeyPair keys;
	private static final Map<String, String> passwords = new HashMap<>();       // user -> password
	private static final Map<String, Session> sessions = new HashMap<>();       // access token -> session
	private static final Map<String, Integer> failures = new HashMap<>();       // user -> wrong passwords in a row (5 lock it)
	private static final Map<String, List<long[]>> records = new HashMap<>();   // channel -> {start, end, type}
	private static final List<String> log = new ArrayList<>();                   // "METHOD path" of each request
	private static final Map<String, JsonElement> subscriptions = new HashMap<>(); // subscriber -> monitors
	private static final Map<String, String> ptz = new HashMap<>();              // channel -> last PTZ position/operation
	private static final Map<String, JsonArray> favourites = new HashMap<>();    // folder -> channels
	private static final Map<String, JsonObject> pushDevices = new HashMap<>();  // user -> registered phone
	private static final Map<String, Boolean> pushOn = new HashMap<>();          // user -> alarm push on
	private static final List<JsonObject> alarms = new ArrayList<>();
	private static final Map<String, JsonObject> nfcTags = new LinkedHashMap<>(); // id -> {id, code, name}
	private static final List<String> nfcSwings = new ArrayList<>();             // "userId@code"
	private static final Map<String, String> talkSubscribed = new HashMap<>();   // user -> "0"/"1"
	private static final Map<String, JsonObject> talkTokens = new HashMap<>();   // user -> phone token
	private static final Map<String, String> doors = new HashMap<>();            // door -> "1" opened / "0" closed
	private static final List<String> deletedPersons = new ArrayList<>();
	private static final List<JsonObject> accessLog = new ArrayList<>();         // door commands and card swipes, in order
	private static final List<String> globalOpen = new ArrayList<>();            // doors kept open by global control
	private static final List<String> elevatorCalls = new ArrayList<>();
	private static final Map<String, String> nfcSwingTimes = new HashMap<>();    // "userId@code" -> time of the last swing

	/** Starts the stand-in (once) and returns its address "127.0.0.1:port". */
	public static synchronized String start() {
		if (server == null) {
			try {
				seed = NofireServer.seed("seed_dahua.json");
				KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
				g.initialize(1024);
				keys = g.generateKeyPair();
				server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
				server.createContext("/", VideoPlatformServer::exchange);
				server.start();
				Properties mq = new Properties();
				mq.setProperty("host", "127.0.0.1");
				mq.setProperty("port", "0");
				mq.setProperty("websocket_port", "disabled");
				mq.setProperty("persistence_enabled", "false");
				mq.setProperty("allow_anonymous", "true");
				broker = new Server();
				broker.startServer(new MemoryConfig(mq));
				reset();
			} catch (Exception e) {
				throw new IllegalStateException("platform stand-in did not start", e);
			}
		}
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	/** Back to the seed: seeded passwords, no session, no record, empty request log. */
	public static synchronized void reset() {
		passwords.clear();
		for (JsonElement u : seed.getAsJsonArray("users"))
			passwords.put(u.getAsJsonObject().get("name").getAsString(), u.getAsJsonObject().get("password").getAsString());
		sessions.clear();
		failures.clear();
		records.clear();
		log.clear();
		subscriptions.clear();
		ptz.clear();
		favourites.clear();
		pushDevices.clear();
		pushOn.clear();
		alarms.clear();
		nfcTags.clear();
		nfcSwings.clear();
		talkSubscribed.clear();
		talkTokens.clear();
		doors.clear();
		deletedPersons.clear();
		accessLog.clear();
		globalOpen.clear();
		elevatorCalls.clear();
		nfcSwingTimes.clear();
	}

	/** A recording of a channel, made by its recorder: start and end in seconds, type 1 manual, 2 alarm, 0 timer. */
	public static synchronized void addRecord(String channel, long start, long end, int type) {
		records.computeIfAbsent(channel, k -> new ArrayList<>()).add(new long[]{start, end, type});
	}

	/** Opens a session for the platform account the app backend uses; returns {access_token, token_type}. */
	public static synchronized JsonObject appToken() {
		Session s = open(seed.getAsJsonArray("users").get(0).getAsJsonObject().get("name").getAsString());
		JsonObject o = new JsonObject();
		o.addProperty("access_token", s.accessToken);
		o.addProperty("token_type", "bearer");
		return o;
	}

	/** A device as the app backend hands it on (units with channels), for a valid token; null when unknown. */
	public static synchronized JsonObject deviceDetail(String accessToken, String code) {
		if (!loggedIn(accessToken)) throw new NofireServer.Fail(1, "平台令牌无效");
		JsonObject d = device(code);
		return d == null ? null : deviceJson(d);
	}

	public static synchronized String password(String user) {
		return passwords.get(user);
	}

	/** Whether a session with this access token is open and its token valid. */
	public static synchronized boolean loggedIn(String accessToken) {
		return sessions.containsKey(accessToken) && !sessions.get(accessToken).expired;
	}

	/** What the channel's camera last did: "direct <d> <command>", "camera <type> <op>", "preset <code>" or "position x,y,z". */
	public static synchronized String ptz(String channel) {
		return ptz.get(channel);
	}

	/** An alarm of a channel or device (type, grade, place, pictures), now and unhandled; returns its code. */
	public static synchronized String raiseAlarm(String nodeCode, int type, int grade, String position, String... pictures) {
		JsonObject a = new JsonObject();
		a.addProperty("id", alarms.size() + 1);
		a.addProperty("alarmCode", "A" + (alarms.size() + 1));
		a.addProperty("nodeCode", nodeCode);
		a.addProperty("alarmType", type);
		a.addProperty("alarmGrade", grade);
		a.addProperty("alarmPosition", position);
		a.addProperty("alarmDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new java.util.Date()));
		a.addProperty("handleStat", 0);
		JsonArray pics = new JsonArray();
		for (String p : pictures) pics.add(p);
		a.add("pictures", pics);
		alarms.add(a);
		publish("alarm", "alarm.msg", a);
		return a.get("alarmCode").getAsString();
	}

	/** Sends {method, info} on the topic of each subscriber whose monitor of this category subscribes all. */
	private static void publish(String category, String method, JsonObject info) {
		JsonObject message = new JsonObject();
		message.addProperty("method", method);
		message.add("info", info);
		for (JsonElement monitors : subscriptions.values()) {
			for (JsonElement e : monitors.getAsJsonArray()) {
				JsonObject monitor = e.getAsJsonObject(), event = monitor.getAsJsonArray("events").get(0).getAsJsonObject();
				if (str(event, "category").equals(category) && str(event, "subscribeAll").equals("1"))
					broker.internalPublish(MqttMessageBuilders.publish().topicName(str(monitor, "monitor")).qos(MqttQoS.AT_MOST_ONCE)
							.payload(Unpooled.copiedBuffer(message.toString(), StandardCharsets.UTF_8)).build(), "platform");
			}
		}
	}

	/** The face the camera of an alarm recognised: a person of the face library with a similarity; the alarm becomes a face alarm. */
	public static synchronized void recognize(String alarmCode, String personId, String similarity) {
		for (JsonElement e : seed.getAsJsonArray("faces")) {
			if (!str(e.getAsJsonObject(), "personId").equals(personId)) continue;
			JsonObject f = e.getAsJsonObject().deepCopy(), a = alarm(alarmCode);
			f.addProperty("similarity", similarity);
			f.add("detectionImageUrl", a.getAsJsonArray("pictures").get(0));
			a.add("faceRecognition", f);
		}
	}

	/** The phone token a platform user set for intercom calls: {objCategory, objCode, userId, locale}. */
	public static synchronized JsonObject talkToken(String user) {
		return talkTokens.get(user);
	}

	/** The last command sent to a door: "1" open, "0" close; null when none. */
	public static synchronized String door(String doorId) {
		return doors.get(doorId);
	}

	/** A card swiped at a door's reader at a time ("yyyy-MM-dd HH:mm:ss"), inOut "1" in, "2" out: let in (subevent "1") when its holder may pass that door. */
	public static synchronized void swipeCard(String door, String cardNo, String inOut, String time) {
		JsonObject holder = null;
		for (JsonElement e : seed.getAsJsonArray("persons"))
			if (str(e.getAsJsonObject(), "cardNo").equals(cardNo) && person(str(e.getAsJsonObject(), "personId")) != null) holder = e.getAsJsonObject();
		boolean may = holder != null && holder.has("doors") && holder.getAsJsonArray("doors").contains(new com.google.gson.JsonPrimitive(door));
		logAccess(door, "1", may ? "1" : "0", holder, inOut, time);
	}

	/** The doors kept open by global control; the elevators called, in order. */
	public static synchronized List<String> globalOpen() {
		return new ArrayList<>(globalOpen);
	}

	public static synchronized List<String> elevatorCalls() {
		return new ArrayList<>(elevatorCalls);
	}

	/** An access log entry: event "1" a card swipe (subevent "1" let in, "0" refused), "2" a door command from the app (subevent the command). */
	private static void logAccess(String door, String event, String subevent, JsonObject person, String inOut, String time) {
		JsonObject r = new JsonObject();
		r.addProperty("time", time);
		r.addProperty("channelId", door);
		r.addProperty("channelName", channelName(door));
		r.addProperty("deviceName", str(device(door.split("\\$")[0]), "name"));
		r.addProperty("eventType", event);
		r.addProperty("subeventType", subevent);
		r.addProperty("inOut", inOut);
		for (String k : new String[]{"personId", "firstName", "lastName", "departmentId", "roomId"}) r.addProperty(k, str(person, k));
		accessLog.add(r);
	}

	private static JsonObject person(String id) {
		if (deletedPersons.contains(id)) return null;
		for (JsonElement e : seed.getAsJsonArray("persons")) if (str(e.getAsJsonObject(), "personId").equals(id)) return e.getAsJsonObject();
		return null;
	}

	/** Patrol swings at NFC tags, "userId@code", in order. */
	public static synchronized List<String> nfcSwings() {
		return new ArrayList<>(nfcSwings);
	}

	private static JsonObject nfcByCode(String code) {
		for (JsonObject t : nfcTags.values()) if (str(t, "code").equals(code)) return t;
		return null;
	}

	private static JsonObject alarm(String code) {
		for (JsonObject a : alarms) if (a.get("alarmCode").getAsString().equals(code)) return a;
		return null;
	}

	/** Whether a filter list of the request (absent or empty: any) holds the value. */
	private static boolean in(JsonObject filter, String key, String value) {
		if (!filter.has(key) || !filter.get(key).isJsonArray() || filter.getAsJsonArray(key).size() == 0) return true;
		for (JsonElement e : filter.getAsJsonArray(key)) if (e.getAsString().equals(value)) return true;
		return false;
	}

	private static long seconds(String date) throws Exception {
		return date.isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date).getTime() / 1000;
	}

	/** Page no (counted from 1) of the items, size a page. */
	private static JsonArray page(Iterable<? extends JsonElement> in, int no, int size) {
		JsonArray page = new JsonArray();
		int i = 0;
		for (JsonElement e : in) {
			if (i >= (no - 1) * size && i < no * size) page.add(e);
			i++;
		}
		return page;
	}

	/** An alarm as the BRM queries give it: times in seconds, the source split into device and channel, pictures joined by ';'. */
	private static JsonObject brm(JsonObject a) throws Exception {
		String node = str(a, "nodeCode"), dev = node.split("\\$")[0];
		JsonObject o = new JsonObject();
		o.addProperty("alarmId", str(a, "id"));
		o.addProperty("alarmCode", str(a, "alarmCode"));
		o.addProperty("alarmDate", String.valueOf(seconds(str(a, "alarmDate"))));
		o.addProperty("alarmGrade", str(a, "alarmGrade"));
		o.addProperty("alarmStatus", "1");
		o.addProperty("alarmType", str(a, "alarmType"));
		o.addProperty("channelId", node.contains("$") ? node : "");
		o.addProperty("channelName", channelName(node));
		o.addProperty("deviceCode", dev);
		o.addProperty("deviceName", str(device(dev), "name"));
		o.addProperty("handleStatus", str(a, "handleStat"));
		o.addProperty("handleUser", str(a, "handleUser"));
		o.addProperty("handleMessage", str(a, "handleMessage"));
		o.addProperty("handleDate", str(a, "handleDate").isEmpty() ? "" : String.valueOf(seconds(str(a, "handleDate"))));
		o.addProperty("mailReceivers", str(a, "mailReceivers"));
		List<String> pictures = new ArrayList<>();
		for (JsonElement p : a.getAsJsonArray("pictures")) pictures.add(p.getAsString());
		o.addProperty("picture", String.join(";", pictures));
		o.addProperty("pictureSize", String.valueOf(pictures.size()));
		o.add("faceRecognition", a.get("faceRecognition"));
		return o;
	}

	/** The phone registered for alarm push by a user: {userId, clientPushId, lang, deviceCode, deviceType}. */
	public static synchronized JsonObject pushDevice(String user) {
		return pushDevices.get(user);
	}

	public static synchronized Map<String, JsonElement> subscriptions() {
		return new HashMap<>(subscriptions);
	}

	public static synchronized List<String> requests() {
		return new ArrayList<>(log);
	}

	/** Ends every session, as an administrator signing the users out: access and refresh tokens stop working. */
	public static synchronized void endSessions() {
		sessions.clear();
	}

	/** Lets every access token expire, as time does; the refresh tokens stay valid. */
	public static synchronized void expireTokens() {
		for (Session s : sessions.values()) s.expired = true;
	}

	private static Session open(String user) {
		Session s = new Session();
		s.user = user;
		for (JsonElement u : seed.getAsJsonArray("users"))
			if (u.getAsJsonObject().get("name").getAsString().equals(user)) s.userId = u.getAsJsonObject().get("id").getAsString();
		s.accessToken = UUID.randomUUID().toString();
		s.refreshToken = UUID.randomUUID().toString();
		s.magicId = UUID.randomUUID().toString().substring(0, 8);
		sessions.put(s.accessToken, s);
		return s;
	}

	private static void exchange(HttpExchange ex) {
		byte[] out;
		int status = 200;
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = new LinkedHashMap<>();
			String query = ex.getRequestURI().getRawQuery();
			if (query != null) for (String kv : query.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
			}
			String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
			JsonObject answer;
			synchronized (VideoPlatformServer.class) {
				log.add(ex.getRequestMethod() + " " + path);
				answer = handle(ex.getRequestMethod(), path, q, body, ex.getRequestHeaders().getFirst("Authorization"));
			}
			if (answer == null) {
				status = 404;
				out = "{}".getBytes(StandardCharsets.UTF_8);
			} else if ("1".equals(ex.getRequestHeaders().getFirst("compress"))) {
				ByteArrayOutputStream zipped = new ByteArrayOutputStream();
				try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
					gz.write(answer.toString().getBytes(StandardCharsets.UTF_8));
				}
				out = Base64.getEncoder().encode(zipped.toByteArray());
			} else {
				out = answer.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			status = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		try {
			ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			ex.sendResponseHeaders(status, out.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		} catch (Exception ignored) {
		}
	}

	private static String version(String system) {
		JsonElement v = seed.getAsJsonObject("versions").get(system);
		return v == null ? null : v.getAsString();
	}

	private static JsonObject ok(JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("success", "true");
		o.addProperty("code", "0");
		o.addProperty("errMsg", "");
		if (data != null) o.add("data", data);
		return o;
	}

	private static JsonObject fail(String code, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("success", "false");
		o.addProperty("code", code);
		o.addProperty("errMsg", msg);
		return o;
	}

	private static String decrypt(String base64) {
		try {
			Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
			return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	private static String str(JsonObject o, String k) {
		return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
	}

	private static final Pattern VERSIONED = Pattern.compile("^/evo-apigw/(evo-[a-z-]+)/([^/]+)(/.*)$");

	private static JsonObject handle(String method, String path, Map<String, String> q, JsonObject body, String authorization) throws Exception {
		if (path.equals("/evo-apigw/evo-brm/version")) {
			JsonObject d = new JsonObject();
			d.addProperty("version", version("evo-brm"));
			return ok(d);
		}
		String rest = path;
		Matcher m = VERSIONED.matcher(path);
		if (m.matches()) {
			JsonElement old = seed.getAsJsonObject("oldVersions").get(m.group(1));
			if (version(m.group(1)) != null && !m.group(2).equals(version(m.group(1))) && !(old != null && old.getAsString().equals(m.group(2)))) return null;
			rest = "/" + m.group(1) + m.group(3);
		}
		switch (rest) {
			case "/evo-brm/config/get-version": {
				JsonArray list = new JsonArray();
				for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("versions").entrySet()) {
					JsonObject v = new JsonObject();
					v.addProperty("systemName", e.getKey());
					v.add("version", e.getValue());
					list.add(v);
				}
				JsonObject d = new JsonObject();
				d.add("versionInfo", list);
				return ok(d);
			}
			case "/evo-oauth/oauth/public-key": {
				if (!passwords.containsKey(q.get("username"))) return fail("28110005", "用户名错误");
				JsonObject d = new JsonObject();
				d.addProperty("publicKey", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
				return ok(d);
			}
			case "/evo-oauth/oauth/extend/token": {
				String user = str(body, "username");
				if (!passwords.containsKey(user)) return fail("28110005", "用户名错误");
				if (failures.getOrDefault(user, 0) >= 5) return fail("28110010", "用户已被锁定");
				if (!"password".equals(str(body, "grant_type")) || !passwords.get(user).equals(decrypt(str(body, "password")))) {
					failures.merge(user, 1, Integer::sum);
					return fail("28110009", "密码错误");
				}
				failures.remove(user);
				return ok(token(open(user)));
			}
			case "/evo-oauth/oauth/extend/refresh/token": {
				for (Session s : sessions.values()) {
					if (s.refreshToken.equals(str(body, "refresh_token"))) {
						sessions.remove(s.accessToken);
						s.accessToken = UUID.randomUUID().toString();
						s.expired = false;
						sessions.put(s.accessToken, s);
						return ok(token(s));
					}
				}
				return fail("27001000", "刷新令牌无效");
			}
		}
		if (rest.equals("/evo-brm/user/keepalive")) {
			for (Session k : sessions.values()) if (k.magicId.equals(str(body, "magicId")) && !k.expired) return ok(null);
			return fail("27001007", "会话已失效");
		}
		Session s = authorization == null ? null : sessions.get(authorization.replaceFirst("^\\S+ ", ""));
		if (s == null || s.expired) return fail("27003007", "令牌无效");
		switch (rest) {
			case "/evo-oauth/oauth/logout":
				sessions.remove(s.accessToken);
				return ok(null);
			case "/evo-oauth/oauth/change/password": {
				String old = decrypt(str(body, "oldLoginPass")), now = decrypt(str(body, "loginPass"));
				String user = str(body, "loginName");
				if (!passwords.containsKey(user) || !passwords.get(user).equals(old)) return fail("28110060", "原密码错误");
				if (now == null || now.isEmpty()) return fail("28110061", "新密码不能为空");
				passwords.put(user, now);
				return ok(null);
			}
			case "/evo-runs-adapt/cloud/db/query-setting": {
				JsonObject d = new JsonObject();
				d.add("moduleList", seed.get("modules"));
				return ok(d);
			}
			case "/evo-brm/user/get-menus": {
				JsonObject d = new JsonObject();
				d.add("value", seed.get("menus"));
				return ok(d);
			}
			case "/evo-brm/resources-info/get-resource":
				return ok(seed.get("package"));
			case "/evo-event/subscribe/mq-config": {
				JsonObject d = new JsonObject();
				d.addProperty("serverURIs", "tcp://127.0.0.1:" + broker.getPort());
				return ok(d);
			}
			case "/evo-event/subscribe/mqinfo": {
				if (method.equals("DELETE")) {
					if (subscriptions.remove(q.getOrDefault("name", "")) == null) return fail("27004001", "没有该订阅");
					return ok(null);
				}
				JsonObject param = body.getAsJsonObject("param");
				String name = param == null ? "" : str(param.getAsJsonObject("subsystem"), "name");
				if (name.isEmpty()) return fail("27004002", "订阅者为空");
				subscriptions.put(name, param.get("monitors"));
				return ok(null);
			}
			case "/evo-event/alarm/types": {
				JsonObject d = new JsonObject();
				d.add("alarmTypeTreeList", seed.get("alarmTypes"));
				return ok(d);
			}
			case "/evo-event/alarm-record/detail":
			case "/evo-event/alarm-record/picture": {
				JsonObject a = alarm(q.getOrDefault("alarmCode", ""));
				if (a == null) return fail("27009001", "报警不存在");
				if (rest.endsWith("detail")) return ok(a);
				JsonObject d = new JsonObject();
				d.add("pictures", a.get("pictures"));
				return ok(d);
			}
			case "/evo-event/alarm-record/stat": {
				JsonObject a = alarm(str(body, "alarmCode"));
				if (a == null) return fail("27009001", "报警不存在");
				for (String k : new String[]{"handleStat", "handleUser", "handleMessage", "handleDate"}) a.add(k, body.get(k));
				return ok(new com.google.gson.JsonPrimitive("true"));
			}
			case "/evo-event/alarm-record/page/client": {
				List<JsonObject> found = new ArrayList<>();
				int type = body.has("alarmType") ? body.get("alarmType").getAsInt() : 0;
				double maxId = body.has("searchMaxId") ? body.get("searchMaxId").getAsDouble() : 0;
				String from = str(body, "alarmStartDateString"), to = str(body, "alarmEndDateString"), user = str(body, "handleUser");
				for (int i = alarms.size() - 1; i >= 0; i--) {
					JsonObject a = alarms.get(i);
					String date = str(a, "alarmDate");
					if (!in(body, "nodeCodeList", str(a, "nodeCode")) || !in(body, "orgCodeList", str(device(str(a, "nodeCode").split("\\$")[0]), "org"))
							|| !in(body, "alarmTypeList", str(a, "alarmType")) || !in(body, "alarmGrade", str(a, "alarmGrade"))
							|| !in(body, "handleStatList", str(a, "handleStat")) || (type > 0 && type != a.get("alarmType").getAsInt())
							|| date.compareTo(from) < 0 || (!to.isEmpty() && date.compareTo(to) > 0) || (!user.isEmpty() && !user.equals(str(a, "handleUser")))
							|| (maxId > 0 && a.get("id").getAsLong() > maxId)) continue;
					found.add(a);
				}
				int no = body.get("pageNum").getAsInt(), size = body.get("pageSize").getAsInt();
				JsonObject d = new JsonObject();
				d.addProperty("totalRows", found.size());
				d.add("pageData", page(found, no, size));
				return ok(d);
			}
			case "/evo-jpatrol/nfc": {
				String code = str(body, "code"), id = method.equals("PUT") ? str(body, "id") : "N" + (nfcTags.size() + 1);
				JsonObject same = nfcByCode(code);
				if (code.isEmpty() || (same != null && !str(same, "id").equals(id))) return fail("27010001", "标签编码为空或已存在");
				if (method.equals("PUT") && !nfcTags.containsKey(id)) return fail("27010002", "标签不存在");
				JsonObject t = new JsonObject();
				t.addProperty("id", id);
				t.addProperty("code", code);
				t.addProperty("name", str(body, "name"));
				nfcTags.put(id, t);
				return ok(null);
			}
			case "/evo-jpatrol/record/nfcswing":
				if (nfcByCode(str(body, "code")) == null) return fail("27010002", "标签不存在");
				nfcSwings.add(str(body, "userId") + "@" + str(body, "code"));
				nfcSwingTimes.put(str(body, "userId") + "@" + str(body, "code"), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new java.util.Date()));
				return ok(null);
			case "/evo-linkage/app-push/device/item":
				if (str(body, "deviceCode").isEmpty() || str(body, "userId").isEmpty()) return fail("27007001", "设备令牌为空");
				pushDevices.put(str(body, "userId"), body);
				return ok(null);
			case "/evo-linkage/app-push/subscribe": {
				JsonObject param = body.getAsJsonObject("param");
				boolean on = param.get("pushStatus").getAsBoolean();
				for (JsonElement mon : param.getAsJsonArray("monitors")) pushOn.put(str(mon.getAsJsonObject(), "monitorType"), on);
				return ok(null);
			}
			case "/evo-jpatrol/record/tasks": {
				int size = body.get("pageSize").getAsInt(), no = body.get("pageNo").getAsInt();
				if (size < 1 || no < 1) return fail("27010003", "分页参数错误");
				List<JsonElement> in = new ArrayList<>();
				for (JsonElement e : seed.getAsJsonArray("patrolTasks"))
					if (str(body, "patrolStat").matches("0?") || str(body, "patrolStat").equals(str(e.getAsJsonObject(), "stat"))) in.add(e);
				JsonArray page = new JsonArray();
				for (JsonElement e : page(in, no, size)) {
					JsonObject t = e.getAsJsonObject().deepCopy();
					t.remove("routes");
					page.add(t);
				}
				JsonObject d = new JsonObject();
				d.add("pageData", page);
				d.addProperty("totalRows", in.size());
				return ok(d);
			}
			case "/evo-jpatrol/record/tasks/detail":
				for (JsonElement e : seed.getAsJsonArray("patrolTasks")) {
					if (!str(e.getAsJsonObject(), "id").equals(str(body, "recordId"))) continue;
					JsonObject t = e.getAsJsonObject().deepCopy();
					JsonArray routes = new JsonArray();
					for (JsonElement r : t.getAsJsonArray("routes")) {
						String code = str(r.getAsJsonObject(), "code"), swing = nfcSwingTimes.get(str(body, "userId") + "@" + code);
						JsonObject o = new JsonObject();
						o.addProperty("channelName", nfcByCode(code) != null ? str(nfcByCode(code), "name") : str(r.getAsJsonObject(), "name"));
						o.addProperty("stat", swing != null ? "1" : "0");
						o.addProperty("swipeTime", swing != null ? swing : "");
						routes.add(o);
					}
					t.add("routes", routes);
					return ok(t);
				}
				return fail("27010004", "任务不存在");
			case "/evo-brm/tree/client/device-org":
				return ok(orgs(str(body, "orgCode")));
			case "/evo-brm/device/list":
				return ok(devices(body));
		}
		if (path.startsWith("/evo-apigw/admin/API/server/serviceStatus/")) {
			JsonElement port = seed.getAsJsonObject("services").get(path.substring(path.lastIndexOf('/') + 1).trim());
			if (port == null) return fail("27008001", "服务不存在");
			JsonObject d = new JsonObject();
			d.add("servicePort", port);
			return ok(d);
		}
		if (rest.startsWith("/evo-jpatrol/nfc/")) {
			JsonObject t = nfcTags.get(rest.substring(rest.lastIndexOf('/') + 1));
			return t == null ? fail("27010002", "标签不存在") : ok(t);
		}
		if (rest.startsWith("/evo-linkage/app-push/subscribe/order/")) {
			JsonObject d = new JsonObject();
			d.addProperty("pushStatus", String.valueOf(pushOn.getOrDefault(rest.substring(rest.lastIndexOf('/') + 1), false)));
			return ok(d);
		}
		if (rest.startsWith("/evo-brm/user/")) {
			for (JsonElement u : seed.getAsJsonArray("users")) {
				if (str(u.getAsJsonObject(), "id").equals(rest.substring(14)) || str(u.getAsJsonObject(), "name").equals(rest.substring(14))) {
					JsonObject d = new JsonObject();
					d.add("isInitialPassword", u.getAsJsonObject().get("initial"));
					d.add("personId", u.getAsJsonObject().get("id"));
					return ok(d);
				}
			}
			return fail("27001002", "用户不存在");
		}
		JsonObject data = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : new JsonObject();
		switch (path) {
			case "/evo-apigw/videoService/version":
				return ok(seed.get("platform"));
			case "/evo-apigw/admin/API/BRM/Device/GetCurrentMediaVK":
				return device(str(data, "deviceCode")) == null ? fail("27002001", "设备不存在") : ok(vk(str(data, "deviceCode"), System.currentTimeMillis() / 1000 / 86400 * 86400));
			case "/evo-apigw/admin/API/BRM/Device/GetMediaVKs": {
				if (device(str(data, "deviceCode")) == null) return fail("27002001", "设备不存在");
				JsonArray vks = new JsonArray();
				long begin = Long.parseLong(str(data, "beginTime")), end = Long.parseLong(str(data, "endTime"));
				for (long day = begin - begin % 86400; day <= end; day += 86400) vks.add(vk(str(data, "deviceCode"), day));
				JsonObject d = new JsonObject();
				d.add("vks", vks);
				return ok(d);
			}
			case "/evo-apigw/admin/API/SS/Record/QueryRecords":
				return ok(recordList(str(data, "channelId"), Long.parseLong(str(data, "beginTime")), Long.parseLong(str(data, "endTime")),
						str(data, "recordType"), str(data, "recordSource")));
			case "/evo-apigw/admin/API/SS/Record/GetAlarmRecords":
				return ok(recordList(str(data, "channelId"), 0, Long.MAX_VALUE, "2", "1"));
			case "/evo-apigw/admin/API/SS/Record/GetChannelMonthRecordStatus": {
				Calendar c = Calendar.getInstance();
				c.setTime(new SimpleDateFormat("yyyyMM", Locale.CHINA).parse(str(data, "month")));
				StringBuilder days = new StringBuilder();
				for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
					c.set(Calendar.DAY_OF_MONTH, d);
					long start = c.getTimeInMillis() / 1000;
					boolean had = recordList(str(data, "channelId"), start, start + 86399, "0", str(data, "recordSource")).getAsJsonArray("records").size() > 0;
					days.append(d > 1 ? "," : "").append(had ? "1" : "0");
				}
				JsonObject o = new JsonObject();
				o.addProperty("days", days.toString());
				return ok(o);
			}
			case "/evo-apigw/admin/API/DMS/Ptz/GetPresetPoints":
			case "/evo-apigw/admin/API/DMS/Ptz/OperatePresetPoint":
			case "/evo-apigw/admin/API/DMS/Ptz/OperateDirect":
			case "/evo-apigw/admin/API/DMS/Ptz/OperateCamera":
			case "/evo-apigw/admin/API/DMS/Ptz/SitPosition": {
				String channel = str(data, "channelId");
				if (!channelExists(channel)) return null;
				JsonArray presets = seed.getAsJsonObject("presets").has(channel) ? seed.getAsJsonObject("presets").getAsJsonArray(channel) : new JsonArray();
				switch (path.substring(path.lastIndexOf('/') + 1)) {
					case "GetPresetPoints": {
						JsonObject d = new JsonObject();
						d.add("presetPoints", presets);
						return ok(d);
					}
					case "OperatePresetPoint":
						for (JsonElement e : presets)
							if (str(e.getAsJsonObject(), "presetPointCode").equals(str(data, "presetPointCode"))) {
								ptz.put(channel, "preset " + str(data, "presetPointCode"));
								return ok(null);
							}
						return fail("27005001", "预置点不存在");
					case "OperateDirect":
						ptz.put(channel, "direct " + str(data, "direct") + " " + str(data, "command"));
						return ok(null);
					case "OperateCamera":
						ptz.put(channel, "camera " + str(data, "operateType") + " " + str(data, "direct"));
						return ok(null);
					default:
						ptz.put(channel, "position " + str(data, "pointX") + "," + str(data, "pointY") + "," + str(data, "pointZ"));
						return ok(null);
				}
			}
			case "/evo-apigw/admin/API/devicesManager/collection/organizations": {
				JsonArray list = new JsonArray();
				for (JsonElement e : seed.getAsJsonArray("favOrgs")) {
					JsonObject o = e.getAsJsonObject().deepCopy();
					o.addProperty("hasData", favourites.containsKey(str(o, "orgCode")));
					list.add(o);
				}
				JsonObject d = new JsonObject();
				d.add("results", list);
				return ok(d);
			}
			case "/evo-apigw/admin/API/devicesManager/collection/channels": {
				if (method.equals("PUT")) {
					for (JsonElement e : body.getAsJsonArray("listChannel")) {
						JsonObject c = e.getAsJsonObject();
						if (!channelExists(str(c, "channelCode"))) return null;
						JsonArray in = favourites.computeIfAbsent(str(c, "orgCode"), k -> new JsonArray());
						boolean had = false;
						for (JsonElement x : in) had |= str(x.getAsJsonObject(), "channelCode").equals(str(c, "channelCode"));
						if (!had) in.add(c);
					}
					return ok(null);
				}
				JsonArray in = favourites.getOrDefault(q.getOrDefault("nodeCodes", ""), new JsonArray()), page = new JsonArray();
				for (JsonElement e : page(in, Integer.parseInt(q.getOrDefault("page", "1")), Integer.parseInt(q.getOrDefault("pageSize", "20")))) {
					JsonObject c = e.getAsJsonObject(), o = new JsonObject();
					o.add("channelCode", c.get("channelCode"));
					o.addProperty("channelName", channelName(str(c, "channelCode")));
					o.add("orgCode", c.get("orgCode"));
					o.add("unitType", c.get("unitType"));
					o.addProperty("state", "1");
					page.add(o);
				}
				JsonObject d = new JsonObject();
				d.add("results", page);
				return ok(d);
			}
			case "/evo-apigw/admin/API/vtalk/phone/user/subscribe/status": {
				if (method.equals("GET")) {
					JsonObject d = new JsonObject();
					d.addProperty("subscribeStatus", talkSubscribed.getOrDefault(s.user, "0"));
					return ok(d);
				}
				String status = str(body, "subscribeStatus");
				if (!status.equals("0") && !status.equals("1")) return fail("27011001", "订阅状态错误");
				talkSubscribed.put(s.user, status);
				return ok(null);
			}
			case "/evo-apigw/admin/API/vtalk/phone/user/device/token":
				if (str(body, "objCode").isEmpty()) return fail("27011002", "令牌为空");
				talkTokens.put(s.user, body);
				return ok(null);
			case "/OBMS/accessControl/door/control":
				if (!channelExists(str(body, "doorId")) || !str(body, "cmd").matches("[01]")) return fail("27012001", "门禁通道或命令错误");
				doors.put(str(body, "doorId"), str(body, "cmd"));
				logAccess(str(body, "doorId"), "2", str(body, "cmd"), null, "", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new java.util.Date()));
				return ok(null);
			case "/OBMS/accessControl/department/tree": {
				JsonArray nodes = new JsonArray();
				for (JsonElement e : seed.getAsJsonArray("departments")) {
					JsonObject dep = e.getAsJsonObject().deepCopy();
					if (!q.getOrDefault("keyWord", "").isEmpty() && !str(dep, "name").contains(q.get("keyWord"))) continue;
					int children = 0;
					for (JsonElement c : seed.getAsJsonArray("departments")) children += str(c.getAsJsonObject(), "parentId").equals(str(dep, "id")) ? 1 : 0;
					dep.addProperty("childNum", String.valueOf(children));
					nodes.add(dep);
				}
				JsonObject d = new JsonObject();
				d.add("departmentNodes", nodes);
				return ok(d);
			}
			case "/evo-apigw/OBMS/accessControl/personList": {
				List<JsonElement> in = new ArrayList<>();
				for (JsonElement e : seed.getAsJsonArray("persons"))
					if (!deletedPersons.contains(str(e.getAsJsonObject(), "personId"))) in.add(e);
				JsonObject d = new JsonObject();
				d.add("pageData", page(in, Integer.parseInt(q.getOrDefault("page", "1")), Integer.parseInt(q.getOrDefault("pagesize", "20"))));
				return ok(d);
			}
			case "/OBMS/accessControl/person": {
				for (String id : q.getOrDefault("personIds", "").split(",")) if (!id.isEmpty()) deletedPersons.add(id);
				return ok(null);
			}
			case "/OBMS/accessControl/personList/pic": {
				List<JsonObject> in = new ArrayList<>();
				for (JsonElement id : body.has("personIds") ? body.getAsJsonArray("personIds") : new JsonArray())
					if (person(id.getAsString()) != null) in.add(person(id.getAsString()));
				JsonArray page = new JsonArray();
				for (JsonElement e : page(in, Integer.parseInt(str(body, "pageNo")), Integer.parseInt(str(body, "pageSize")))) {
					JsonObject o = new JsonObject();
					o.add("personId", e.getAsJsonObject().get("personId"));
					o.add("pic", e.getAsJsonObject().get("pic"));
					page.add(o);
				}
				JsonObject d = new JsonObject();
				d.add("pageData", page);
				return ok(d);
			}
			case "/OBMS/accessControl/elevator/call":
				for (String id : str(body, "ids").split(",")) if (!channelExists(id)) return fail("27012002", "梯控通道不存在");
				elevatorCalls.addAll(Arrays.asList(str(body, "ids").split(",")));
				return ok(null);
			case "/OBMS/accessControl/door/globalControl/config": {
				List<String> ids = new ArrayList<>();
				for (JsonElement c : body.has("channelId") ? body.getAsJsonArray("channelId") : new JsonArray()) {
					if (!channelExists(c.getAsString())) return fail("27012001", "门禁通道或命令错误");
					ids.add(c.getAsString());
				}
				globalOpen.clear();
				globalOpen.addAll(ids);
				return ok(null);
			}
			case "/OBMS/accessControl/door/globalControl/control": {
				JsonObject d = new JsonObject();
				d.addProperty("status", globalOpen.isEmpty() ? "0" : "1");
				return ok(d);
			}
			case "/admin/API/log/accessControl": {
				List<JsonObject> in = new ArrayList<>();
				JsonArray doorsIn = body.has("channelIds") && body.get("channelIds").isJsonArray() ? body.getAsJsonArray("channelIds") : new JsonArray();
				for (JsonObject r : accessLog) {
					boolean match = (doorsIn.size() == 0 || doorsIn.contains(r.get("channelId")))
							&& str(r, "time").compareTo(str(body, "startTime")) >= 0 && (str(body, "endTime").isEmpty() || str(r, "time").compareTo(str(body, "endTime")) <= 0);
					for (String k : new String[]{"eventType", "subeventType", "firstName", "lastName", "departmentId", "personId", "inOrOut"})
						match &= str(body, k).isEmpty() || str(body, k).equals(str(r, k.equals("inOrOut") ? "inOut" : k));
					if (match) in.add(r);
				}
				JsonObject d = new JsonObject();
				d.add("records", page(in, Integer.parseInt(str(body, "pageNo")), Integer.parseInt(str(body, "pageSize"))));
				return ok(d);
			}
			case "/evo-apigw/admin/API/BRM/Config/GetEmapInfo": {
				JsonObject d = new JsonObject();
				d.add("addr", seed.get("emap"));
				return ok(d);
			}
			case "/OBMS/vtalk/callLogList": {
				JsonArray page = new JsonArray();
				for (JsonElement e : seed.getAsJsonArray("callLog")) {
					JsonObject c = e.getAsJsonObject();
					String t = str(c, "callTime");
					if (t.compareTo(str(body, "beginTime")) < 0 || (!str(body, "endTime").isEmpty() && t.compareTo(str(body, "endTime")) > 0)) continue;
					if (!str(body, "callType").isEmpty() && !str(body, "callType").equals(str(c, "callType"))) continue;
					if (!str(body, "endState").isEmpty() && !str(body, "endState").equals(str(c, "endState"))) continue;
					page.add(c);
				}
				JsonObject d = new JsonObject();
				d.add("pageData", page);
				return ok(d);
			}
			case "/evo-apigw/admin/API/device/dictionary": {
				JsonArray list = new JsonArray();
				for (String type : q.getOrDefault("types", "").split(",")) {
					JsonObject dict = seed.getAsJsonObject("dictionary");
					if (!dict.has(type)) continue;
					for (JsonElement e : dict.getAsJsonArray(type)) {
						JsonObject o = e.getAsJsonObject().deepCopy();
						o.addProperty("type", type);
						list.add(o);
					}
				}
				if (list.size() == 0) return fail("27006001", "字典类型不存在");
				JsonObject d = new JsonObject();
				d.add("value", list);
				return ok(d);
			}
			case "/evo-apigw//admin/API/BRM/VideoAnalyse/Human/list":
				return analysis("humans", data);
			case "/evo-apigw//admin/API/BRM/VideoAnalyse/Vehicle/list":
				return analysis("vehicles", data);
			case "/evo-apigw//admin/API/BRM/VideoAnalyse/NonVehicle/list":
				return analysis("nonVehicles", data);
			case "/evo-apigw/admin/API/BRM/User/GetRightUsers": {
				JsonArray users = new JsonArray();
				for (String u : passwords.keySet()) users.add(u);
				JsonObject d = new JsonObject();
				d.add("users", users);
				return ok(d);
			}
			case "/admin/API/BRM/Alarm/QueryAlarms":
			case "/admin/API/BRM/Alarm/Face/QueryAlarms": {
				JsonObject search = data.has("searchInfo") ? data.getAsJsonObject("searchInfo") : new JsonObject();
				JsonObject paging = data.has("pageInfo") ? data.getAsJsonObject("pageInfo") : new JsonObject();
				long from = str(search, "startAlarmDate").isEmpty() ? 0 : Long.parseLong(str(search, "startAlarmDate"));
				long to = str(search, "endAlarmDate").isEmpty() ? 0 : Long.parseLong(str(search, "endAlarmDate"));
				List<JsonObject> found = new ArrayList<>();
				for (JsonObject a : alarms) {
					JsonObject b = brm(a);
					long date = Long.parseLong(str(b, "alarmDate"));
					boolean same = true;
					for (String k : new String[]{"alarmCode", "deviceCode", "channelId", "handleUser"})
						same &= str(search, k).isEmpty() || str(search, k).equals(str(b, k));
					if (same && a.has("faceRecognition") == path.contains("/Face/") && in(search, "alarmType", str(b, "alarmType"))
							&& in(search, "alarmGrade", str(b, "alarmGrade")) && in(search, "handleStatus", str(b, "handleStatus"))
							&& (from <= 0 || date >= from) && (to <= 0 || date <= to)) found.add(b);
				}
				if (str(data.getAsJsonObject("orderInfo"), "direction").equals("1")) java.util.Collections.reverse(found);
				JsonObject d = new JsonObject();
				d.add("alarms", page(found, Integer.parseInt(str(paging, "pageNo")), Integer.parseInt(str(paging, "pageSize"))));
				return ok(d);
			}
			case "/admin/API/BRM/Alarm/HandleAlarm": {
				JsonObject a = alarm(str(data, "alarmCode"));
				if (a == null || !str(data, "handleStatus").matches("[1-5]")) return fail("27009001", "报警不存在或处理状态错误");
				List<String> receivers = new ArrayList<>();
				if (data.has("mailReceivers")) for (JsonElement e : data.getAsJsonArray("mailReceivers")) receivers.add(e.getAsString());
				a.addProperty("handleStat", Integer.parseInt(str(data, "handleStatus")));
				a.addProperty("handleUser", str(data, "handleUser"));
				a.addProperty("handleMessage", str(data, "comment"));
				a.addProperty("handleDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new java.util.Date()));
				a.addProperty("mailReceivers", String.join(",", receivers));
				return ok(null);
			}
			case "/evo-apigw/admin/API/BRM/Alarm/GetAlarmFaceRecognitionInfo": {
				JsonObject a = alarm(str(data, "alarmId"));
				if (a == null || !a.has("faceRecognition")) return fail("27009001", "报警不存在");
				JsonObject d = a.getAsJsonObject("faceRecognition").deepCopy();
				d.addProperty("alarmTime", String.valueOf(seconds(str(a, "alarmDate"))));
				return ok(d);
			}
			case "/evo-apigw/admin/evo-event/getAllAlarmLinkRecord": {
				JsonArray plans = new JsonArray();
				for (JsonElement e : seed.getAsJsonArray("alarmPlans")) {
					JsonObject p = e.getAsJsonObject(), o = new JsonObject();
					JsonArray vos = new JsonArray();
					for (JsonElement c : p.getAsJsonArray("channels")) {
						JsonObject v = new JsonObject();
						v.add("channelId", c);
						v.addProperty("name", channelName(c.getAsString()));
						v.addProperty("screenId", String.valueOf(vos.size()));
						v.addProperty("streamType", "1");
						vos.add(v);
					}
					o.add("linkId", p.get("linkId"));
					o.add("prerecordTime", p.get("prerecordTime"));
					o.add("alarmLinkRecordVos", vos);
					plans.add(o);
				}
				JsonObject d = new JsonObject();
				d.add("alarmPlanList", plans);
				return ok(d);
			}
			case "/evo-apigw/admin/API/BRM/Config/GetFtpConfigs": {
				JsonObject d = seed.getAsJsonObject("ftp").deepCopy();
				d.addProperty("lanPath", server.getAddress().getHostString() + ":21");
				return ok(d);
			}
		}
		if (path.startsWith("/OBMS/accessControl/person/")) {
			JsonObject p = person(path.substring(path.lastIndexOf('/') + 1));
			if (p == null) return null;
			JsonObject base = new JsonObject(), details = new JsonObject(), auth = new JsonObject(), right = new JsonObject(), d = new JsonObject();
			for (String k : new String[]{"personId", "firstName", "lastName", "departmentId", "roomId", "gender", "cardType"}) base.add(k, p.get(k));
			for (String k : new String[]{"tel", "email", "initialTime", "expireTime"}) if (p.has(k)) details.add(k, p.get(k));
			JsonArray cards = new JsonArray(), fingers = new JsonArray();
			if (!str(p, "cardNo").isEmpty()) {
				JsonObject c = new JsonObject();
				c.add("cardNo", p.get("cardNo"));
				cards.add(c);
			}
			if (str(p, "hasFinger").equals("1")) fingers.add(new JsonObject());
			auth.add("cards", cards);
			auth.add("fingerPrints", fingers);
			right.add("channelId", p.has("doors") ? p.get("doors") : new JsonArray());
			d.add("baseInfo", base);
			d.add("details", details);
			d.add("authentication", auth);
			d.add("accessRight", right);
			return ok(d);
		}
		if (path.startsWith("/admin/API/resource/videoRealation/")) {
			String door = path.substring(path.lastIndexOf('/') + 1);
			if (!channelExists(door)) return null;
			JsonArray list = new JsonArray();
			JsonObject rel = seed.getAsJsonObject("videoRelations");
			for (JsonElement c : rel.has(door) ? rel.getAsJsonArray(door) : new JsonArray()) {
				JsonObject o = new JsonObject();
				o.add("deviceId", c);
				list.add(o);
			}
			JsonObject d = new JsonObject();
			d.add("realations", list);
			return ok(d);
		}
		return null;
	}

	/** Fields of the captures that carry a dictionary code, with the dictionary type of their names. */
	private static final String[][] NAMED = {{"humans", "coatColor", "9041"}, {"humans", "trousersColor", "9041"},
			{"vehicles", "carColor", "2001"}, {"vehicles", "plateColor", "22"}, {"nonVehicles", "carColor", "2053"}};

	/**
	 * A page of the seeded captures of a kind that match the search info: capture time within
	 * [startTime, endTime] (endTime 0: no end), a field in each non-empty list sent (channelIds on
	 * channelId; plates fuzzy; "-1" any) and equal to each non-empty value sent. Unknown channels are refused.
	 */
	private static JsonObject analysis(String kind, JsonObject data) {
		JsonObject info = data.has("searchInfo") ? data.getAsJsonObject("searchInfo") : new JsonObject();
		JsonObject pageInfo = data.has("pageInfo") ? data.getAsJsonObject("pageInfo") : new JsonObject();
		if (info.has("channelIds")) for (JsonElement c : info.getAsJsonArray("channelIds"))
			if (!channelExists(c.getAsString())) return fail("27002002", "通道不存在");
		long start = Long.parseLong("0" + str(info, "startTime")), end = Long.parseLong("0" + str(info, "endTime"));
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonObject("analysis").getAsJsonArray(kind)) {
			JsonObject r = e.getAsJsonObject();
			long t = Long.parseLong(str(r, "captureTime"));
			boolean match = t >= start && (end == 0 || t <= end);
			for (Map.Entry<String, JsonElement> f : info.entrySet()) {
				if (f.getKey().endsWith("Time") || f.getValue().isJsonNull()) continue;
				String have = str(r, f.getKey().equals("channelIds") ? "channelId" : f.getKey());
				if (f.getValue().isJsonArray()) {
					JsonArray want = f.getValue().getAsJsonArray();
					if (want.size() == 0 || want.contains(new com.google.gson.JsonPrimitive("-1"))) continue;
					boolean any = false;
					for (JsonElement w : want) any |= f.getKey().equals("plate") ? have.contains(w.getAsString()) : have.equals(w.getAsString());
					match &= any;
				} else if (!f.getValue().getAsString().isEmpty()) match &= have.equals(f.getValue().getAsString());
			}
			if (match) found.add(r);
		}
		JsonArray page = new JsonArray();
		for (JsonElement e : page(found, Integer.parseInt(str(pageInfo, "pageNo")), Integer.parseInt(str(pageInfo, "pageSize")))) {
			JsonObject r = e.getAsJsonObject().deepCopy();
			for (String[] n : NAMED) {
				JsonElement dict = seed.getAsJsonObject("dictionary").get(n[2]);
				if (n[0].equals(kind) && dict != null)
					for (JsonElement c : dict.getAsJsonArray())
						if (str(c.getAsJsonObject(), "code").equals(str(r, n[1]))) r.add(n[1] + "Name", c.getAsJsonObject().get("name"));
			}
			page.add(r);
		}
		JsonObject d = new JsonObject();
		d.add(kind, page);
		d.addProperty("totalCount", found.size());
		return ok(d);
	}

	private static JsonObject token(Session s) {
		JsonObject d = new JsonObject();
		d.addProperty("access_token", s.accessToken);
		d.addProperty("refresh_token", s.refreshToken);
		d.addProperty("token_type", "bearer");
		d.addProperty("magicId", s.magicId);
		d.addProperty("userId", s.userId);
		// The reply gives a lifetime of 7200 seconds, but no timer ends a token in this stub. A
		// token here stops working only when expireTokens or endSessions is called. Under OAuth,
		// expires_in is the number of seconds the access token stays valid.
		d.addProperty("expires_in", 7200);
		return d;
	}

	private static JsonObject vk(String device, long day) {
		JsonObject o = new JsonObject();
		o.addProperty("vkId", device + "-" + day);
		o.addProperty("vkValue", Integer.toHexString((device + day).hashCode()));
		o.addProperty("algorithm", "AES");
		o.addProperty("createDate", String.valueOf(day));
		return o;
	}

	private static String channelName(String channel) {
		for (JsonElement d : seed.getAsJsonArray("devices"))
			for (JsonElement c : d.getAsJsonObject().getAsJsonArray("channels"))
				if (c.getAsJsonObject().get("code").getAsString().equals(channel)) return c.getAsJsonObject().get("name").getAsString();
		return null;
	}

	private static boolean channelExists(String channel) {
		return channelName(channel) != null;
	}

	private static JsonObject device(String code) {
		for (JsonElement d : seed.getAsJsonArray("devices"))
			if (d.getAsJsonObject().get("code").getAsString().equals(code)) return d.getAsJsonObject();
		return null;
	}

	/** A device in the form of the device list: units of channels. */
	private static JsonObject deviceJson(JsonObject d) {
		JsonObject o = new JsonObject();
		o.add("deviceCode", d.get("code"));
		o.add("deviceName", d.get("name"));
		o.add("deviceCategory", d.get("category"));
		o.add("deviceType", d.get("type"));
		o.add("isOnline", d.get("online"));
		o.add("ownerCode", d.get("org"));
		JsonArray channels = new JsonArray();
		int seq = 0;
		for (JsonElement c : d.getAsJsonArray("channels")) {
			JsonObject ch = new JsonObject();
			ch.add("channelCode", c.getAsJsonObject().get("code"));
			ch.add("channelName", c.getAsJsonObject().get("name"));
			ch.addProperty("channelSeq", seq++);
			ch.addProperty("channelType", "1");
			ch.addProperty("cameraType", "1");
			ch.addProperty("capability", "0");
			ch.add("isOnline", d.get("online"));
			channels.add(ch);
		}
		JsonObject unit = new JsonObject();
		unit.addProperty("unitType", "1");
		unit.add("channels", channels);
		JsonArray units = new JsonArray();
		units.add(unit);
		o.add("units", units);
		return o;
	}

	private static JsonObject orgs(String orgCode) {
		JsonArray list = new JsonArray();
		for (JsonElement e : seed.getAsJsonArray("orgs")) {
			JsonObject org = e.getAsJsonObject().deepCopy();
			String code = org.get("code").getAsString();
			if (!orgCode.isEmpty() && !code.equals(orgCode) && !org.get("parentCode").getAsString().equals(orgCode)) continue;
			JsonArray devs = new JsonArray(), chans = new JsonArray();
			for (JsonElement d : seed.getAsJsonArray("devices")) {
				if (!d.getAsJsonObject().get("org").getAsString().equals(code)) continue;
				JsonObject id = new JsonObject();
				id.add("id", d.getAsJsonObject().get("code"));
				devs.add(id);
				for (JsonElement c : d.getAsJsonObject().getAsJsonArray("channels")) {
					JsonObject cid = new JsonObject();
					cid.add("id", c.getAsJsonObject().get("code"));
					chans.add(cid);
				}
			}
			org.add("device", devs);
			org.add("channel", chans);
			list.add(org);
		}
		JsonObject d = new JsonObject();
		d.add("organizations", list);
		return d;
	}

	private static JsonObject devices(JsonObject body) {
		List<String> codes = new ArrayList<>();
		if (body.has("deviceCodes") && body.get("deviceCodes").isJsonArray())
			for (JsonElement c : body.getAsJsonArray("deviceCodes")) codes.add(c.getAsString());
		String org = str(body, "orgCode");
		JsonArray list = new JsonArray();
		for (JsonElement e : seed.getAsJsonArray("devices")) {
			JsonObject d = e.getAsJsonObject();
			if (!codes.isEmpty() ? codes.contains(d.get("code").getAsString()) : org.isEmpty() || org.equals(d.get("org").getAsString()))
				list.add(deviceJson(d));
		}
		JsonObject o = new JsonObject();
		o.add("devices", list);
		return o;
	}

	/** Records of a channel that overlap [begin, end], of a type ("0" any) and a source ("1" any, "2" device, "3" platform: all are device records here). */
	private static JsonObject recordList(String channel, long begin, long end, String type, String source) {
		JsonArray list = new JsonArray();
		int n = 0;
		for (long[] r : records.getOrDefault(channel, new ArrayList<>())) {
			n++;
			if (r[1] < begin || r[0] > end || !(type.isEmpty() || type.equals("0") || type.equals(String.valueOf(r[2])))) continue;
			if (source.equals("3")) continue;
			JsonObject o = new JsonObject();
			o.addProperty("channelId", channel);
			o.addProperty("startTime", String.valueOf(r[0]));
			o.addProperty("endTime", String.valueOf(r[1]));
			o.addProperty("recordName", channel + "_" + r[0] + ".dav");
			o.addProperty("fileLength", String.valueOf((r[1] - r[0]) * 256));
			o.addProperty("recordSource", "2");
			o.addProperty("recordType", String.valueOf(r[2]));
			o.addProperty("diskId", "1");
			o.addProperty("ssId", "1");
			o.addProperty("streamId", String.valueOf(n));
			list.add(o);
		}
		JsonObject d = new JsonObject();
		d.add("records", list);
		return d;
	}
}
