/*
 * Stand-in for the app's backend (the real server is not part of this project): a small HTTP server
 * on 127.0.0.1 that serves the five clients of HttpUtil. Each path is named after the client method
 * (POST /login2 with form fields named after the values passed) and answers in the envelope
 * {"code":0,"msg":"","data":...}; 603 = logged in elsewhere, 611 = token expired. Users, addresses
 * and devices live in memory; what only a server makes (news, banners, device types, insurance
 * products, app version) comes from seed.json beside this file. WeChat's OAuth service is served under wx/
 * (WeChatOAuth).
 */
package com.taldedor.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class NofireServer {

	static final Gson GSON = new Gson();
	private static final Random RANDOM = new Random();
	private static HttpServer server;
	static JsonObject seed;
	static int nextId = 1000;
	static final Map<String, User> users = new LinkedHashMap<>();   // by phone
	static final Map<String, User> sessions = new HashMap<>();      // by token
	private static final Set<String> replacedTokens = new HashSet<>();      // tokens of an older login
	private static final Map<String, String> smsCodes = new HashMap<>();    // phone -> last SMS code
	private static final Map<String, String> captchas = new HashMap<>();    // key -> image captcha
	private static final Set<String> SESSION_PATHS = new HashSet<>(Arrays.asList("getUserInfo", "addOrAlterAddress", "deleteMyAddress", "getMyAddress", "getDeviceType", "bindDevice", "equipmentUnty", "myEquipmentList", "safetyGrade", "equipmentAllList", "getInsuranceReceiveUnReceiveList", "getSomeNewUserCenterData"));

	static final class User {
		String id, phone, pwd, name = "", head = "", qqId, wechatId, token, sid;
		final List<JsonObject> addresses = new ArrayList<>();
		final List<JsonObject> devices = new ArrayList<>();
		final List<String> receivedInsurances = new ArrayList<>();
		final List<JsonObject> hoses = new ArrayList<>();
		final Map<String, List<JsonObject>> tables = new HashMap<>();

		/** A list of this user's records kept by an area (contacts, locks, ...). */
		List<JsonObject> table(String name) {
			return tables.computeIfAbsent(name, k -> new ArrayList<>());
		}
	}

	/** The paths of one area, in a file of its own beside this one; NOT_MINE for a path it does not serve. */
	interface Area {
		Object handle(String method, Map<String, String> p) throws Exception;

		default void reset() {
		}
	}

	static final Object NOT_MINE = new Object();
	private static final Area[] AREAS = {new AccountArea(), new HomeArea(), new LockArea(), new DeviceArea(), new ElectricArea(),
			new CameraArea(), new ExamHoseArea(), new InsurancePromotionArea(), new DahuaArea()};

	static final class Fail extends RuntimeException {
		final int code;

		Fail(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	/** Starts the stand-in on 127.0.0.1 at a free port (once) and returns its base URL, ending in "/". */
	public static synchronized String start() {
		if (server == null) {
			try {
				seed = loadSeed("seed.json");
				server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
				server.createContext("/", NofireServer::exchange);
				server.createContext("/download/", AccountArea::download);
				server.createContext("/wx/", WeChatOAuth::exchange);
				server.start();
			} catch (Exception e) {
				throw new IllegalStateException("server stand-in did not start", e);
			}
		}
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public static synchronized void stop() {
		if (server != null) server.stop(0);
		server = null;
	}

	/** Clears every user and session (the seed stays). */
	public static synchronized void reset() {
		users.clear();
		sessions.clear();
		replacedTokens.clear();
		smsCodes.clear();
		captchas.clear();
		for (Area a : AREAS) a.reset();
		WeChatOAuth.reset();
	}

	/** Registers a user as the register path would, keeping the MD5-16 of the password. */
	public static synchronized String addUser(String phone, String plainPassword) {
		User u = new User();
		u.id = String.valueOf(nextId++);
		u.phone = phone;
		u.pwd = md5_16(plainPassword);
		users.put(phone, u);
		return u.id;
	}

	/** The last SMS code sent to a phone (what the user would read on the handset). */
	public static synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	/** The text of the image captcha generated for a key. */
	public static synchronized String captcha(String key) {
		return captchas.get(key);
	}

	/** A seed file beside this class (what only a server makes). */
	static JsonObject seed(String name) {
		try {
			return loadSeed(name);
		} catch (Exception e) {
			throw new IllegalStateException(name, e);
		}
	}

	private static JsonObject loadSeed(String name) throws Exception {
		InputStream in = NofireServer.class.getResourceAsStream(name);
		if (in == null) {
			File f = new File("stubs/com/taldedor/server/" + name);
			in = Files.newInputStream(f.toPath());
		}
		try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(r).getAsJsonObject();
		}
	}

	private static void exchange(HttpExchange ex) {
		JsonObject env = new JsonObject();
		int status = 200;
		try {
			String path = ex.getRequestURI().getPath();
			// the main client has no prefix; ht/, news/, user/ and ez/ keep same-named methods apart
			String method = path.substring(path.lastIndexOf('/') + 1);
			if (path.startsWith("/news/")) method = "news/" + method;
			if (path.startsWith("/ez/")) method = "ez/" + method;
			Map<String, String> p = new HashMap<>();
			parseForm(ex.getRequestURI().getRawQuery(), p);
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/")) {
				parseMultipart(new String(body, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9), p);
			} else {
				parseForm(new String(body, StandardCharsets.UTF_8), p);
			}
			Object data;
			synchronized (NofireServer.class) {
				data = handle(method, p);
			}
			env.addProperty("code", method.startsWith("ez/") ? 200 : 0);   // the EZVIZ open API's success code
			env.addProperty("msg", "");
			env.add("data", GSON.toJsonTree(data));
		} catch (Fail f) {
			env.addProperty("code", f.code);
			env.addProperty("msg", f.getMessage());
			if (f.code == 404) status = 404;
		} catch (Exception e) {
			env.addProperty("code", 500);
			env.addProperty("msg", String.valueOf(e));
			status = 500;
		}
		try {
			byte[] out = env.toString().getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			ex.sendResponseHeaders(status, out.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		} catch (Exception ignored) {
		}
		ex.close();
	}

	static void parseForm(String s, Map<String, String> p) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
	}

	/** Text parts become parameters; a file part is kept as its file name. */
	private static void parseMultipart(String body, String boundary, Map<String, String> p) {
		for (String part : body.split("--" + boundary)) {
			int head = part.indexOf("\r\n\r\n");
			int n = part.indexOf("name=\"");
			if (head < 0 || n < 0) continue;
			String name = part.substring(n + 6, part.indexOf('"', n + 6));
			int f = part.indexOf("filename=\"");
			String value = f >= 0 && f < head ? part.substring(f + 10, part.indexOf('"', f + 10))
					: new String(part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			p.put(name, value);
		}
	}

	private static Object handle(String m, Map<String, String> p) throws Exception {
		switch (m) {
			case "login2":
				return login(p);
			case "verificationCheck":
				return seed.get("imageCaptcha").getAsBoolean() ? "1" : "0";
			case "GenerateCheckCode":
				return captchaImage(need(p, "key"));
			case "getVerificationCode":
				return sendSms(p);
			case "register": {
				String phone = need(p, "phone");
				checkSms(phone, p.get("code"));
				if (users.containsKey(phone)) throw new Fail(1, "该手机号已注册");
				addUser(phone, need(p, "pwd"));
				return true;
			}
			case "forgetPassword": {
				User u = users.get(need(p, "phone"));
				if (u == null) throw new Fail(1, "该手机号未注册");
				checkSms(u.phone, p.get("code"));
				u.pwd = md5_16(need(p, "pwd"));
				return true;
			}
			case "getAppVersion": {
				JsonElement v = AccountArea.version(seed.getAsJsonObject("appVersions").get(p.getOrDefault("type", "1")));
				if (v == null) throw new Fail(1, "暂无版本信息");
				return v;
			}
			case "news/getHomeBanner":
				return news(null, 1, 0, 0);
			case "news/getNewsType":
				return seed.get("newsTypes");
			case "news/getNewsList":
				return news(p.get("typeId"), -1, intOf(p.get("pageIndex"), 1), intOf(p.get("pageSize"), 10));
			default:
				if (!SESSION_PATHS.contains(m)) {
					for (Area a : AREAS) {
						Object r = a.handle(m, p);
						if (r != NOT_MINE) return r;
					}
					throw new Fail(404, "未知接口 " + m);
				}
		}
		User u = session(p);
		switch (m) {
			case "getUserInfo": {
				JsonObject o = userInfo(u);
				o.add("addresslist", GSON.toJsonTree(u.addresses));
				return o;
			}
			case "addOrAlterAddress": {
				String id = p.get("addressId");
				JsonObject a = id == null || id.isEmpty() ? null : address(u, id);
				if (a == null) {
					a = new JsonObject();
					a.addProperty("address_id", String.valueOf(nextId++));
					u.addresses.add(a);
				}
				String[][] keys = {{"address", "address_area"}, {"community", "address_community"}, {"roomCount", "house_square"},
						{"province", "province"}, {"city", "city"}, {"area", "area"}, {"areaId", "CTID"}, {"streetId", "StreetID"},
						{"streetName", "StreetName"}, {"communityId", "CommunityID"}, {"alias", "Name"}};
				for (String[] k : keys) a.addProperty(k[1], p.getOrDefault(k[0], ""));
				return a.get("address_id").getAsString();
			}
			case "deleteMyAddress": {
				JsonObject a = address(u, need(p, "addressId"));
				if (a == null) throw new Fail(1, "地址不存在");
				u.addresses.remove(a);
				u.devices.removeIf(d -> d.get("address_id").getAsString().equals(p.get("addressId")));
				return true;
			}
			case "getMyAddress": {
				JsonArray list = new JsonArray();
				for (JsonObject a : u.addresses) {
					JsonObject o = new JsonObject();
					for (String k : new String[]{"address_id", "address_area", "address_community", "house_square"}) o.add(k, a.get(k));
					JsonObject ins = InsurancePromotionArea.freePolicy(u, a.get("address_id").getAsString());   // the free policy of the address
					o.addProperty("IsInsurance", ins == null ? 0 : 1);
					if (ins != null) o.addProperty("InsuranceStartTime", ins.get("StartTime").getAsString());
					if (ins != null) o.addProperty("InsuranceEndTime", ins.get("EndTime").getAsString());
					o.addProperty("DeviceNum", devicesAt(u, a.get("address_id").getAsString()).size());
					list.add(o);
				}
				return list;
			}
			case "getDeviceType": {
				JsonObject t = typeBySerial(need(p, "deviceNumber"));
				JsonObject o = new JsonObject();
				o.add("DevTypeNum", t.get("DeviceType_Num"));
				o.add("NetworkType", t.get("NetworkType"));
				o.addProperty("YsDevNum", p.get("deviceNumber"));
				o.addProperty("connectedNetwork", "0");
				o.addProperty("validateCode", CameraArea.validateCode(p.get("deviceNumber")));
				return o;
			}
			case "bindDevice": {
				String sn = need(p, "deviceId");
				if (address(u, need(p, "addressId")) == null) throw new Fail(1, "请选择地址");
				for (User other : users.values())
					for (JsonObject d : other.devices)
						if (d.get("device_sn").getAsString().equals(sn)) throw new Fail(1, "该设备已被绑定");
				JsonObject t = typeBySerial(sn);
				JsonObject d = new JsonObject();
				d.addProperty("device_id", String.valueOf(nextId++));
				d.addProperty("device_sn", sn);
				d.add("type", t.get("DeviceType_Num"));
				d.addProperty("name", p.getOrDefault("name", ""));
				d.addProperty("position", p.getOrDefault("position", ""));
				d.addProperty("address_id", p.get("addressId"));
				d.addProperty("state", "0");
				d.addProperty("bind_date", java.time.LocalDate.now().toString());
				d.addProperty("expiry_date", java.time.LocalDate.now().plusYears(1) + "T00:00:00");
				d.addProperty("signal", "4");
				d.addProperty("battery_Acqupower", "100");
				d.addProperty("battery_Compower", "100");
				d.add("device_icon", t.get("DeviceType_Icon"));
				if (p.get("lockId") != null && !p.get("lockId").isEmpty()) d.addProperty("lockerID", p.get("lockId"));
				for (String k : new String[]{"verifyCode", "wifiName"}) if (p.get(k) != null && !p.get(k).isEmpty()) d.addProperty(k.equals("verifyCode") ? "ValidateCode" : k, p.get(k));
				u.devices.add(d);
				JsonObject r = new JsonObject();
				r.addProperty("issucce", true);
				r.add("devid", d.get("device_id"));
				return r;
			}
			case "equipmentUnty":
				if (!u.devices.removeIf(d -> d.get("device_id").getAsString().equals(p.get("deviceId")))) throw new Fail(1, "设备不存在");
				return true;
			case "myEquipmentList": {
				JsonArray list = new JsonArray();
				for (JsonObject a : u.addresses) {
					JsonObject o = a.deepCopy();
					o.add("listmodel", GSON.toJsonTree(devicesAt(u, a.get("address_id").getAsString())));
					list.add(o);
				}
				if (!devicesAt(u, DeviceArea.UNASSIGNED).isEmpty()) {   // devices given to the user but not placed yet
					JsonObject o = new JsonObject();
					o.addProperty("address_id", DeviceArea.UNASSIGNED);
					o.addProperty("address_community", "未分配地址的设备");
					o.add("listmodel", GSON.toJsonTree(devicesAt(u, DeviceArea.UNASSIGNED)));
					list.add(o);
				}
				return list;
			}
			case "safetyGrade": {
				JsonArray list = new JsonArray();
				for (JsonObject a : u.addresses) {
					String id = a.get("address_id").getAsString();
					if (p.get("addressId") != null && !p.get("addressId").equals(id)) continue;
					Set<String> have = new HashSet<>();
					for (JsonObject d : devicesAt(u, id)) have.add(d.get("type").getAsString());
					JsonArray missing = new JsonArray();
					int wanted = 0;
					for (JsonElement e : seed.getAsJsonArray("deviceTypes")) {
						JsonObject t = e.getAsJsonObject();
						if (!t.get("recommended").getAsBoolean()) continue;
						wanted++;
						if (!have.contains(t.get("DeviceType_Num").getAsString())) missing.add(recommend(t));
					}
					JsonObject o = new JsonObject();
					o.addProperty("addressid", id);
					o.addProperty("result", wanted == 0 ? 5f : Math.round(10f * (wanted - missing.size()) / wanted) / 2f);
					o.add("RecommendDevice", missing);
					list.add(o);
				}
				return list;
			}
			case "equipmentAllList": {
				JsonArray list = new JsonArray();
				for (JsonElement e : seed.getAsJsonArray("deviceTypes")) {
					JsonObject t = e.getAsJsonObject(), o = new JsonObject();
					o.add("device_typeID", t.get("DeviceType_Num"));
					o.add("device_typeName", t.get("DeviceType_Name"));
					o.add("device_name", t.get("DeviceType_Name"));
					o.add("device_photo", t.get("DeviceType_Icon"));
					o.add("device_description", t.get("DeviceType_Detail"));
					o.add("device_buy", t.get("DeviceType_ShopUrl"));
					list.add(o);
				}
				return list;
			}
			case "getInsuranceReceiveUnReceiveList": {
				JsonArray unclaimed = new JsonArray(), mine = new JsonArray();
				int eligible = 0;
				for (JsonElement e : seed.getAsJsonArray("insurances")) {
					JsonObject t = e.getAsJsonObject();
					boolean ok = u.devices.size() >= t.get("minDevices").getAsInt();
					if (ok) eligible++;
					if (u.receivedInsurances.contains(t.get("ID").getAsString())) {
						JsonObject o = new JsonObject();
						o.add("InsuranceID", t.get("ID"));
						o.add("InsuranceName", t.get("InsuranceName"));
						o.add("image", t.get("image"));
						o.addProperty("InsuranceState", "1");
						JsonObject pol = InsurancePromotionArea.policy(u, t.get("ID").getAsString());
						o.add("Address", pol.get("Address"));
						o.add("StartTime", pol.get("StartTime"));
						o.add("EndTime", pol.get("EndTime"));
						mine.add(o);
					} else {
						JsonObject o = t.deepCopy();
						o.remove("minDevices");
						o.addProperty("state", ok ? "1" : "0");
						unclaimed.add(o);
					}
				}
				JsonObject r = new JsonObject();
				r.addProperty("SpeedProgress", String.valueOf(Math.min(200, eligible * 100)));
				r.add("unclaimedInsuranceList", unclaimed);
				r.add("myInsuranceList", mine);
				return r;
			}
			case "getSomeNewUserCenterData": {
				JsonArray pics = seed.getAsJsonArray("userCenterBanners");
				JsonObject r = new JsonObject();
				r.add("banner_pics", pics.size() > 0 ? pics.get(0) : null);
				r.add("banner_pics_list", pics);
				r.addProperty("bindDeviceNum", String.valueOf(u.devices.size()));
				r.addProperty("messageNum", "0");
				return r;
			}
			default:
				throw new Fail(404, "未知接口 " + m);
		}
	}

	private static JsonObject login(Map<String, String> p) {
		User u = null;
		String phone = p.get("phone"), qq = p.get("qqId"), wx = p.get("wechatId");
		if (phone != null && !phone.isEmpty()) {
			u = users.get(phone);
			if (u != null && !u.pwd.equalsIgnoreCase(p.getOrDefault("pwd", ""))) throw new Fail(1, "密码错误");
		} else if (qq != null && !qq.isEmpty() || wx != null && !wx.isEmpty()) {
			for (User x : users.values())
				if (qq != null && !qq.isEmpty() && qq.equals(x.qqId) || wx != null && !wx.isEmpty() && wx.equals(x.wechatId)) u = x;
		} else {
			throw new Fail(1, "请输入手机号");
		}
		JsonObject o = new JsonObject();
		if (u == null) {
			// not registered yet: the app goes on to registration
			o.addProperty("user_number", "");
			o.addProperty("user_id", "");
			return o;
		}
		if (u.token != null) {
			sessions.remove(u.token);
			replacedTokens.add(u.token);
		}
		u.token = UUID.randomUUID().toString().replace("-", "");
		u.sid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
		sessions.put(u.token, u);
		o = userInfo(u);
		o.addProperty("user_number", u.phone);
		o.addProperty("token", u.token);
		o.addProperty("sid", u.sid);
		o.add("customer_staff", seed.get("servicePhone"));
		o.addProperty("IsHosesShow", u.hoses.isEmpty() ? 1 : 0);
		o.add("addresslist", GSON.toJsonTree(u.addresses));
		return o;
	}

	static JsonObject userInfo(User u) {
		JsonObject o = new JsonObject();
		o.addProperty("user_id", u.id);
		o.addProperty("user_name", u.name);
		o.addProperty("phone_number", u.phone);
		o.addProperty("user_head", u.head);
		return o;
	}

	static User session(Map<String, String> p) {
		String token = p.get("token");
		User u = token == null ? null : sessions.get(token);
		if (u == null && replacedTokens.contains(token)) throw new Fail(603, "该账号已在其他设备登录");
		if (u == null || !u.sid.equals(p.get("sid"))) throw new Fail(611, "登录已过期，请重新登录");
		return u;
	}

	static JsonObject address(User u, String id) {
		for (JsonObject a : u.addresses) if (a.get("address_id").getAsString().equals(id)) return a;
		return null;
	}

	static List<JsonObject> devicesAt(User u, String addressId) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject d : u.devices) if (d.get("address_id").getAsString().equals(addressId)) list.add(d);
		return list;
	}

	static JsonObject typeBySerial(String sn) {
		for (JsonElement e : seed.getAsJsonArray("deviceTypes"))
			for (String prefix : e.getAsJsonObject().get("serialPrefix").getAsString().split("\\|"))   // alternatives: "YG|C"
				if (sn.toUpperCase().startsWith(prefix)) return e.getAsJsonObject();
		throw new Fail(1, "无法识别的设备编号");
	}

	static JsonObject recommend(JsonObject t) {
		JsonObject o = new JsonObject();
		for (String k : new String[]{"DeviceType_Num", "DeviceType_Name", "DeviceType_Detail", "DeviceType_Icon", "DeviceType_ShopUrl", "money"}) o.add(k, t.get(k));
		return o;
	}

	/** News of a type (null = all), newest first; state -1 = any; page 0 = no paging. */
	static JsonArray news(String typeId, int state, int page, int size) {
		List<JsonObject> all = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray("news")) {
			JsonObject n = e.getAsJsonObject();
			if ((typeId == null || typeId.equals(n.get("TypeID").getAsString())) && (state < 0 || n.get("State").getAsInt() == state)) all.add(n);
		}
		all.sort((a, b) -> b.get("CreateTime").getAsString().compareTo(a.get("CreateTime").getAsString()));
		JsonArray out = new JsonArray();
		int from = page <= 0 ? 0 : (page - 1) * size, to = page <= 0 ? all.size() : Math.min(all.size(), from + size);
		for (int i = from; i < to; i++) out.add(all.get(i));
		return out;
	}

	static Object sendSms(Map<String, String> p) {
		String phone = need(p, "phone");
		if (!phone.matches("1\\d{10}")) throw new Fail(1, "请输入正确的手机号");
		int type = intOf(p.get("type"), 0);
		if (type == 1 && users.containsKey(phone)) throw new Fail(1, "该手机号已注册");
		if (type == 3 && !users.containsKey(phone)) throw new Fail(1, "该手机号未注册");
		String key = p.get("key");
		if (key != null && !key.isEmpty() && seed.get("imageCaptcha").getAsBoolean()) {
			String c = captchas.remove(key);
			if (c == null || !c.equalsIgnoreCase(p.getOrDefault("captcha", ""))) throw new Fail(1, "校验码错误");
		}
		String sign = p.get("sign");
		if (sign != null && !sign.equalsIgnoreCase(md5_16(phone + seed.get("signSalt").getAsString()))) throw new Fail(1, "签名错误");
		smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
		return true;
	}

	static void checkSms(String phone, String code) {
		if (code == null || !code.equals(smsCodes.get(phone))) throw new Fail(1, "验证码错误");
		smsCodes.remove(phone);
	}

	private static String captchaImage(String key) throws Exception {
		String code = String.format("%04d", RANDOM.nextInt(10000));
		captchas.put(key, code);
		System.setProperty("java.awt.headless", "true");
		BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 100, 40);
		g.setColor(Color.DARK_GRAY);
		g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
		g.drawString(code, 14, 30);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
	}

	static String need(Map<String, String> p, String k) {
		String v = p.get(k);
		if (v == null || v.isEmpty()) throw new Fail(1, "缺少参数 " + k);
		return v;
	}

	static int intOf(String s, int def) {
		try {
			return Integer.parseInt(s);
		} catch (Exception e) {
			return def;
		}
	}

	/** MD5-16 as the app's login sends it: the middle 16 hex digits of the 32-digit MD5. */
	static String md5_16(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : d) hex.append(String.format("%02x", b));
			return hex.substring(8, 24);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
