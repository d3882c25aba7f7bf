/* Part of the stand-in for the app's backend (see NofireServer): the paths of the family safety exam and gas hoses.
 * The paper (questions, options, correct answers, suggestions), report texts, hose types and locations come from
 * seed_exam_hose.json; each user's submitted papers live in its table "exams" (one per address), hoses in User.hoses.
 * Scores, reports and a hose's expiry are computed from those. */
package com.taldedor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ExamHoseArea implements NofireServer.Area {

	private static final DateTimeFormatter SLASHED = DateTimeFormatter.ofPattern("yyyy/MM/dd");
	private static JsonObject seed;

	@Override
	public Object handle(String m, Map<String, String> p) throws Exception {
		switch (m) {
			case "getUserInfo2": case "getExamPaper": case "submitExamPaper": case "getExamParsePaper": case "getExamFamilyReportScore":
			case "getExamFamilyReport": case "getFamilyReportDeviceList": case "getFamilyReportInsureState":
				return exam(m, NofireServer.session(p), p);
			case "getHoseTypeList": case "getHoseLocationList": case "bindHose": case "getHoseList": case "delHoseInfo":
			case "changeHoseInfo": case "getHoseDetail":
				return hose(m, NofireServer.session(p), p);
			default:
				return NofireServer.NOT_MINE;
		}
	}

	private static Object exam(String m, NofireServer.User u, Map<String, String> p) {
		JsonArray questions = seed().getAsJsonObject("paper").getAsJsonArray("QuestionList");
		if (m.equals("getUserInfo2")) {
			JsonArray list = new JsonArray();
			for (JsonObject a : u.addresses) {
				JsonObject o = a.deepCopy();
				o.addProperty("IFAnswer", exam(u, a.get("address_id").getAsString()) == null ? "0" : "1");
				list.add(o);
			}
			JsonObject r = new JsonObject();
			r.add("addresslist", list);
			return r;
		}
		if (m.equals("getExamPaper")) {   // the paper without its answers, counts and full marks per question type
			JsonObject paper = paper(null);
			for (JsonElement q : paper.getAsJsonArray("QuestionList"))
				for (JsonElement c : q.getAsJsonObject().getAsJsonArray("Chle")) c.getAsJsonObject().remove("IfRight");
			return list(paper);
		}
		String addressId = NofireServer.need(p, "addressId");
		JsonObject address = NofireServer.address(u, addressId), done = exam(u, addressId);
		if (address == null) throw new NofireServer.Fail(1, "地址不存在");
		switch (m) {
			case "submitExamPaper": {
				String[] segments = NofireServer.need(p, "answer").split(";");
				Map<String, String> chosen = new HashMap<>();
				for (String s : segments) {
					String[] f = s.split("-", 4);
					if (f.length < 4 || !f[0].equals(seed().getAsJsonObject("paper").get("Paper_Id").getAsString()))
						throw new NofireServer.Fail(1, "答案格式错误");
					chosen.put(f[2], f[3]);
				}
				int score = 0;
				for (JsonElement e : questions) {
					JsonObject q = e.getAsJsonObject();
					String c = chosen.get(q.get("Ques_Id").getAsString());
					if (c == null || c.isEmpty()) throw new NofireServer.Fail(1, "您未答完全部题目");
					if (set(c).equals(set(right(q)))) score += q.get("score").getAsInt();
				}
				if (done == null) u.table("exams").add(done = new JsonObject());
				done.addProperty("addressId", addressId);
				done.addProperty("score", score);
				done.add("answers", NofireServer.GSON.toJsonTree(chosen));
				JsonObject r = new JsonObject();
				r.addProperty("Score", String.valueOf(score));
				return r;
			}
			case "getExamParsePaper":   // the paper with the right answers and this address's choices
				return done == null ? new JsonArray() : list(paper(done));
			case "getExamFamilyReportScore": {
				if (done == null) return new JsonArray();
				JsonObject o = new JsonObject();
				o.addProperty("Score", done.get("score").getAsString());
				return list(o);
			}
			case "getExamFamilyReport": {
				int score = ((done == null ? 0 : done.get("score").getAsInt()) + deviceScore(u, address)) / 2;
				JsonArray chil = new JsonArray();
				if (done == null) chil.add(seed().get("notAnswered"));
				else for (JsonElement e : questions) {
					JsonObject q = e.getAsJsonObject();
					if (set(done.getAsJsonObject("answers").get(q.get("Ques_Id").getAsString()).getAsString()).equals(set(right(q)))) continue;
					JsonObject s = new JsonObject();
					for (String k : new String[]{"Lib_Id", "Lib_Name", "Title", "Content"}) s.add(k, q.get(k));
					s.add("socre", q.get("score"));
					chil.add(s);
				}
				String tip = "";
				for (JsonElement b : seed().getAsJsonArray("bands"))
					if (tip.isEmpty() && score <= b.getAsJsonObject().get("max").getAsInt()) tip = b.getAsJsonObject().get("text").getAsString();
				JsonObject o = new JsonObject();
				o.addProperty("ZHScore", String.valueOf(score));
				o.addProperty("ZHContent", tip);
				o.add("chil", chil);
				return list(o);
			}
			case "getFamilyReportDeviceList": {
				JsonObject o = new JsonObject();
				o.addProperty("AddressID", addressId);
				o.add("AddressName", address.get("address_area"));
				o.add("ResidentialArea", address.get("house_square"));
				o.add("DevCount", shouldInstall(u, address));
				return list(o);
			}
			default: {   // getFamilyReportInsureState: as getMyAddress's IsInsurance
				JsonObject o = new JsonObject();
				o.addProperty("State", u.receivedInsurances.isEmpty() ? "0" : "1");
				return o;
			}
		}
	}

	private static JsonObject exam(NofireServer.User u, String addressId) {
		for (JsonObject e : u.table("exams")) if (e.get("addressId").getAsString().equals(addressId)) return e;
		return null;
	}

	/** The seed paper as the app's beans read it; with a submitted exam: each option's IfRight and CustomerAnswer. */
	private static JsonObject paper(JsonObject done) {
		JsonObject paper = seed().getAsJsonObject("paper").deepCopy();
		JsonArray qs = paper.remove("QuestionList").getAsJsonArray();
		Map<String, int[]> perType = new HashMap<>();   // code -> {count, full marks}
		for (JsonElement e : qs) {
			int[] t = perType.computeIfAbsent(e.getAsJsonObject().get("Ques_Code").getAsString(), k -> new int[2]);
			t[0]++;
			t[1] += e.getAsJsonObject().get("score").getAsInt();
		}
		for (JsonElement e : qs) {
			JsonObject q = e.getAsJsonObject();
			int[] t = perType.get(q.get("Ques_Code").getAsString());
			q.addProperty("QuesCount", String.valueOf(t[0]));
			q.addProperty("QuesFraction", String.valueOf(t[1]));
			for (String k : new String[]{"score", "Lib_Id", "Lib_Name", "Title", "Content"}) q.remove(k);
			if (done == null) {
				q.remove("Remarks");
				continue;
			}
			List<String> mine = set(done.getAsJsonObject("answers").get(q.get("Ques_Id").getAsString()).getAsString());
			for (JsonElement c : q.getAsJsonArray("Chle"))
				c.getAsJsonObject().addProperty("CustomerAnswer", mine.contains(c.getAsJsonObject().get("Answer_Code").getAsString()) ? 1 : 0);
		}
		paper.add(done == null ? "QuestionList" : "QuesXList", qs);
		return paper;
	}

	private static String right(JsonObject q) {
		StringBuilder s = new StringBuilder();
		for (JsonElement c : q.getAsJsonArray("Chle"))
			if (c.getAsJsonObject().get("IfRight").getAsInt() == 1) s.append(c.getAsJsonObject().get("Answer_Code").getAsString()).append(',');
		return s.toString();
	}

	private static List<String> set(String codes) {
		List<String> l = new ArrayList<>(Arrays.asList(codes.split(",")));
		l.removeIf(String::isEmpty);
		l.sort(null);
		return l;
	}

	/** Per recommended type: installed at the address and wanted (one a room for perRoom types). */
	private static JsonArray shouldInstall(NofireServer.User u, JsonObject address) {
		int rooms = Math.max(1, NofireServer.intOf(address.get("house_square").getAsString(), 1));
		JsonArray list = new JsonArray();
		for (JsonElement e : seed().getAsJsonArray("roomDevices")) {
			String type = e.getAsJsonObject().get("DevType").getAsString();
			JsonObject t = null;
			for (JsonElement d : NofireServer.seed.getAsJsonArray("deviceTypes"))
				if (d.getAsJsonObject().get("DeviceType_Num").getAsString().equals(type)) t = d.getAsJsonObject();
			int have = 0;
			for (JsonObject d : NofireServer.devicesAt(u, address.get("address_id").getAsString())) if (d.get("type").getAsString().equals(type)) have++;
			JsonObject o = new JsonObject();
			o.addProperty("DevType", type);
			o.add("TypeName", t.get("DeviceType_Name"));
			o.add("DocName", t.get("DeviceType_Icon"));
			o.addProperty("WasinstalledCount", have);
			o.addProperty("ShouldinstalledCount", e.getAsJsonObject().get("perRoom").getAsBoolean() ? rooms : 1);
			list.add(o);
		}
		return list;
	}

	/** 0..100: the share of the wanted devices installed. */
	private static int deviceScore(NofireServer.User u, JsonObject address) {
		int want = 0, have = 0;
		for (JsonElement e : shouldInstall(u, address)) {
			int w = e.getAsJsonObject().get("ShouldinstalledCount").getAsInt();
			want += w;
			have += Math.min(w, e.getAsJsonObject().get("WasinstalledCount").getAsInt());
		}
		return want == 0 ? 100 : 100 * have / want;
	}

	private static Object hose(String m, NofireServer.User u, Map<String, String> p) {
		switch (m) {
			case "getHoseTypeList": {
				JsonArray list = seed().getAsJsonArray("hoseTypes").deepCopy();
				for (JsonElement t : list) t.getAsJsonObject().remove("months");
				return list;
			}
			case "getHoseLocationList":
				return seed().get("hoseLocations");
			case "bindHose": {
				if (NofireServer.address(u, NofireServer.need(p, "addressId")) == null) throw new NofireServer.Fail(1, "地址不存在");
				JsonObject h = new JsonObject();
				h.addProperty("hoseid", String.valueOf(NofireServer.nextId++));
				h.addProperty("address_id", p.get("addressId"));
				h.add("hoseaddressid", named("hoseLocations", "hoseaddressid", NofireServer.need(p, "hoseAddressId")).get("hoseaddressid"));
				set(h, p);
				u.hoses.add(h);
				JsonObject r = new JsonObject();
				r.add("hoseid", h.get("hoseid"));
				return r;
			}
			case "getHoseList": {
				JsonArray list = new JsonArray();
				for (JsonObject a : u.addresses) {
					JsonArray hoses = new JsonArray();
					for (JsonObject h : u.hoses) if (h.get("address_id").equals(a.get("address_id"))) hoses.add(detail(u, h));
					if (hoses.size() == 0) continue;
					JsonObject o = new JsonObject();
					o.add("address_id", a.get("address_id"));
					o.add("address", a.get("address_area"));
					o.add("hosesList", hoses);
					list.add(o);
				}
				return list;
			}
			case "delHoseInfo":
				u.hoses.remove(hose(u, p));
				return true;
			case "changeHoseInfo":
				set(hose(u, p), p);
				return true;
			default:   // getHoseDetail
				return detail(u, hose(u, p));
		}
	}

	/** Type and install date from the request (the date as the app's picker gives it: yyyy-MM-dd). */
	private static void set(JsonObject h, Map<String, String> p) {
		h.add("hosestypeid", named("hoseTypes", "hosestypeid", NofireServer.need(p, "hoseTypeId")).get("hosestypeid"));
		try {
			h.addProperty("installtime", LocalDate.parse(NofireServer.need(p, "installTime")).toString());
		} catch (java.time.format.DateTimeParseException e) {
			throw new NofireServer.Fail(1, "安装时间格式错误");
		}
	}

	private static JsonObject hose(NofireServer.User u, Map<String, String> p) {
		String id = NofireServer.need(p, "hoseId");
		for (JsonObject h : u.hoses) if (h.get("hoseid").getAsString().equals(id)) return h;
		throw new NofireServer.Fail(1, "软管不存在");
	}

	/** A stored hose as the app's HoseDetailBean reads it; dates in the server's own form, yyyy/MM/dd HH:mm:ss. */
	private static JsonObject detail(NofireServer.User u, JsonObject h) {
		JsonObject type = named("hoseTypes", "hosestypeid", h.get("hosestypeid").getAsString());
		LocalDate installed = LocalDate.parse(h.get("installtime").getAsString());
		JsonObject o = new JsonObject();
		o.add("hoseid", h.get("hoseid"));
		o.add("hosestypeid", type.get("hosestypeid"));
		o.add("hosestypename", type.get("hosestypename"));
		o.addProperty("installtime", installed.format(SLASHED) + " 00:00:00");
		o.addProperty("expiretime", installed.plusMonths(type.get("months").getAsInt()).format(SLASHED) + " 00:00:00");
		JsonObject a = NofireServer.address(u, h.get("address_id").getAsString());
		o.addProperty("address", a == null ? "" : a.get("address_area").getAsString());
		o.add("hoseaddressname", named("hoseLocations", "hoseaddressid", h.get("hoseaddressid").getAsString()).get("hoseaddressname"));
		o.add("ensuredata", type.get("months"));
		return o;
	}

	private static JsonObject named(String list, String key, String id) {
		for (JsonElement e : seed().getAsJsonArray(list)) if (e.getAsJsonObject().get(key).getAsString().equals(id)) return e.getAsJsonObject();
		throw new NofireServer.Fail(1, list.equals("hoseTypes") ? "软管类型不存在" : "安装位置不存在");
	}

	private static JsonArray list(JsonObject o) {
		JsonArray a = new JsonArray();
		a.add(o);
		return a;
	}

	private static JsonObject seed() {
		if (seed == null) seed = NofireServer.seed("seed_exam_hose.json");
		return seed;
	}
}
