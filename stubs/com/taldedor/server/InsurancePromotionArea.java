/* Part of the stand-in for the app's backend (see NofireServer): the paths of insurance, promotion, renewal and payment.
 * What only a server makes (product details, the referred customers and their earnings, site texts, pay parameters)
 * comes from seed_promotion.json; each user's copy of the customers and earnings, withdrawals, bank card, free
 * policies and orders are kept per user. */
package com.taldedor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InsurancePromotionArea implements NofireServer.Area {
	private static JsonObject seed;

	private static JsonObject seed() {
		if (seed == null) seed = NofireServer.seed("seed_promotion.json");
		return seed;
	}

	@Override
	public Object handle(String m, Map<String, String> p) throws Exception {
		switch (m) {
			case "PhoneCheckNum": case "addInsurance": case "selectInsurance": case "getUnReceivedInsuranceDetail": case "addInsuranceInfo":
			case "getReceivedInsuranceDetail": case "addOrder": case "orderAlipay": case "weChaPay": case "SelectSiteImageUrl":
			case "SelectSiteConfigure": case "GetUserCard": case "BindBankCard": case "WithdrawalApply": case "myPromotePage":
			case "myPromoteCustomer": case "myProfitPage": case "myProfitSummary": case "myProfitCash":
				return serve(m, NofireServer.session(p), p);
			default:
				return NofireServer.NOT_MINE;
		}
	}

	private static Object serve(String m, NofireServer.User u, Map<String, String> p) {
		switch (m) {
			case "PhoneCheckNum": {   // 5 insurance, 6 bank card, 7 withdrawal; the insurance screens sign with a salt of their own
				String phone = NofireServer.need(p, "phone");
				Map<String, String> q = new HashMap<>(p);
				if (NofireServer.md5_16(phone + "YOUR_SIGN_SALT").equalsIgnoreCase(p.getOrDefault("sign", ""))) q.remove("sign");
				return NofireServer.sendSms(q);
			}
			case "addInsurance": {   // the free policy of one address
				String id = NofireServer.need(p, "addressId");
				if (NofireServer.address(u, id) == null) throw new NofireServer.Fail(1, "地址不存在");
				if (freePolicy(u, id) != null) throw new NofireServer.Fail(1, "该地址已领取保险");
				NofireServer.checkSms(NofireServer.need(p, "phone"), p.get("code"));
				JsonObject o = new JsonObject();
				o.addProperty("addressId", id);
				String[][] keys = {{"startDay", "StartTime"}, {"endDay", "EndTime"}, {"userName", "user_name"}, {"cardNum", "user_cardID"},
						{"phone", "user_phone"}, {"addressText", "Address"}};
				for (String[] k : keys) o.addProperty(k[1], NofireServer.need(p, k[0]));
				u.table("freeInsurance").add(o);
				return true;
			}
			case "selectInsurance": {
				JsonObject o = freePolicy(u, NofireServer.need(p, "addressId"));
				if (o == null) throw new NofireServer.Fail(1, "该地址未领取保险");
				return o;
			}
			case "getUnReceivedInsuranceDetail":
				return detail(NofireServer.need(p, "insuranceId"));
			case "addInsuranceInfo": {
				String id = NofireServer.need(p, "insuranceId");
				JsonObject t = product(id);
				if (u.receivedInsurances.contains(id)) throw new NofireServer.Fail(1, "该保险已领取");
				if (u.devices.size() < t.get("minDevices").getAsInt()) throw new NofireServer.Fail(1, "绑定设备数量不足");
				if (NofireServer.address(u, NofireServer.need(p, "addressId")) == null) throw new NofireServer.Fail(1, "地址不存在");
				if (!"Y".equals(p.get("agree"))) throw new NofireServer.Fail(1, "请同意投保须知");
				NofireServer.checkSms(NofireServer.need(p, "holderPhone"), p.get("verifyCode"));
				JsonObject o = new JsonObject();
				o.addProperty("insuranceId", id);
				o.addProperty("InsuranceNo", "BD" + NofireServer.nextId++);
				o.addProperty("UserName", NofireServer.need(p, "insuredName"));
				o.addProperty("Address", NofireServer.need(p, "address"));
				o.addProperty("StartTime", LocalDate.now() + " 00:00");
				o.addProperty("EndTime", LocalDate.now().plusYears(1) + " 00:00");
				u.table("policies").add(o);
				u.receivedInsurances.add(id);
				return true;
			}
			case "getReceivedInsuranceDetail": {
				String id = NofireServer.need(p, "insuranceId");
				for (JsonObject o : u.table("policies"))
					if (o.get("insuranceId").getAsString().equals(id)) {
						JsonObject d = o.deepCopy(), s = detail(id);
						d.add("InsuranceName", product(id).get("InsuranceName"));
						d.add("InsuranceMessage", s.get("InsuranceMessage"));
						d.add("ClaimsTelephone", seed().get("claimsTelephone"));
						JsonArray items = new JsonArray();
						for (JsonElement e : s.getAsJsonArray("GuaranteeProjects")) items.add(e.getAsJsonObject().get("ProjectsName"));
						d.add("GuaranteeProjects", items);
						return d;
					}
				throw new NofireServer.Fail(1, "保单不存在");
			}
			case "addOrder": {   // a renewal of count years of one device's service
				int count = NofireServer.intOf(p.get("count"), 0);
				if (count < 1) throw new NofireServer.Fail(1, "续费数量错误");
				String id = NofireServer.need(p, "deviceId");
				JsonObject d = null;
				for (JsonObject x : u.devices) if (x.get("device_id").getAsString().equals(id)) d = x;
				if (d == null) throw new NofireServer.Fail(1, "设备不存在");
				JsonObject o = new JsonObject();
				o.addProperty("orderID", "NO" + NofireServer.nextId++);
				o.addProperty("deviceId", id);
				o.addProperty("count", count);
				o.addProperty("amount", new BigDecimal(NofireServer.typeBySerial(d.get("device_sn").getAsString()).get("money").getAsString()).multiply(BigDecimal.valueOf(count)));
				o.addProperty("paid", false);
				u.table("orders").add(o);
				return o;
			}
			case "orderAlipay": case "weChaPay": {
				JsonObject o = order(u, NofireServer.need(p, "orderId"));
				if (m.equals("orderAlipay")) {
					JsonObject r = new JsonObject();
					// In this stub the order string is only app_id, out_trade_no, total_amount and
					// subject joined with '&', and it has no sign. A string made for Alipay's app
					// payment puts the order fields in biz_content, adds method, charset,
					// sign_type, timestamp and version, and is signed with the merchant's key, so
					// Alipay would refuse this one.
					r.addProperty("Value", "app_id=" + seed().get("alipayAppId").getAsString() + "&out_trade_no=" + o.get("orderID").getAsString()
							+ "&total_amount=" + o.get("amount").getAsString() + "&subject=" + "服务续费");
					return r;
				}
				JsonObject r = seed().getAsJsonObject("wechatPay").deepCopy();
				// In this stub the prepay id is made locally from the order id. With WeChat Pay it
				// comes back from WeChat's unified order call.
				r.addProperty("prepayid", "wx" + o.get("orderID").getAsString());
				r.addProperty("noncestr", Long.toHexString(System.nanoTime()));
				r.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
				// In this stub the sign is md5_16 of prepayid and noncestr alone. WeChat Pay wants
				// a sign over appid, noncestr, package, partnerid, prepayid and timestamp, made
				// with the merchant's API key, and its SDK rejects a payment whose sign fails to
				// check.
				r.addProperty("sign", NofireServer.md5_16(r.get("prepayid").getAsString() + r.get("noncestr").getAsString()));
				return r;
			}
			case "SelectSiteImageUrl":
				return seed().get("siteImages");
			case "SelectSiteConfigure":
				return seed().get("rule");
			case "GetUserCard": {
				List<JsonObject> t = u.table("bankCard");
				if (!t.isEmpty()) return t.get(0);
				JsonObject o = new JsonObject();
				for (String k : new String[]{"bankCard", "cardAccountName", "cardOutlet", "network", "CardData"}) o.addProperty(k, "");
				return o;
			}
			case "BindBankCard": {
				NofireServer.checkSms(u.phone, p.get("code"));
				JsonObject o = new JsonObject();
				o.addProperty("cardAccountName", NofireServer.need(p, "name"));
				o.addProperty("cardOutlet", NofireServer.need(p, "bank"));
				o.addProperty("bankCard", NofireServer.need(p, "cardNo"));
				o.addProperty("network", NofireServer.need(p, "branch"));
				o.addProperty("CardData", "CARD" + NofireServer.nextId++);
				u.table("bankCard").clear();
				u.table("bankCard").add(o);
				return true;
			}
			case "WithdrawalApply": {
				List<JsonObject> card = u.table("bankCard");
				if (card.isEmpty() || !card.get(0).get("CardData").getAsString().equals(p.get("cardData"))) throw new NofireServer.Fail(1, "请先绑定银行卡");
				BigDecimal money;
				try {
					money = new BigDecimal(NofireServer.need(p, "money"));
				} catch (NumberFormatException e) {
					throw new NofireServer.Fail(1, "提现金额有误");
				}
				if (money.signum() <= 0) throw new NofireServer.Fail(1, "提现金额有误");
				if (money.compareTo(balance(u)) > 0) throw new NofireServer.Fail(1, "提现金额超出可提现金额");
				NofireServer.checkSms(u.phone, p.get("code"));
				JsonObject o = new JsonObject();
				o.addProperty("title", "收益提现");
				o.addProperty("cash_amount", money.toPlainString());
				o.addProperty("pay_amount", money.toPlainString());
				o.addProperty("card", card.get(0).get("bankCard").getAsString());
				o.addProperty("cash_status", "0");
				o.addProperty("create_time", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
				o.addProperty("confirm_time", "");
				o.addProperty("pay_time", "");
				withdrawals(u).add(0, o);
				return true;
			}
			case "myPromotePage": {
				JsonObject o = new JsonObject();
				o.addProperty("ROW_NUMBER", "1");
				o.addProperty("my_user_num", String.valueOf(customers(u).size()));
				o.addProperty("total_profit", total(earnings(u)).toPlainString());
				o.addProperty("profit_balance", balance(u).toPlainString());
				return o;
			}
			case "myPromoteCustomer": {   // typeId 1 all, 2 direct, 3 indirect, 4 real (with bound devices)
				String type = p.getOrDefault("typeId", "1"), search = p.getOrDefault("search", "");
				List<JsonObject> all = customers(u), rows = new ArrayList<>();
				int direct = 0, real = 0;
				for (JsonObject c : all) {
					boolean isDirect = "1".equals(c.get("level").getAsString()), isReal = c.get("is_bind").getAsInt() > 0;
					if (isDirect) direct++;
					if (isReal) real++;
					boolean ofType = type.equals("1") || type.equals("2") && isDirect || type.equals("3") && !isDirect || type.equals("4") && isReal;
					if (ofType && (c.get("UserName").getAsString().contains(search) || c.get("Phone").getAsString().contains(search))) rows.add(c);
				}
				JsonObject o = new JsonObject();
				o.addProperty("UserID", u.id);
				o.addProperty("my_user_num", String.valueOf(all.size()));
				o.addProperty("my_user_num1", String.valueOf(direct));
				o.addProperty("my_user_num2", String.valueOf(all.size() - direct));
				o.addProperty("my_real_num", String.valueOf(real));
				o.add("list", page(rows, p));
				return o;
			}
			case "myProfitPage": {   // typeId 1 all, 2 direct, 3 indirect
				String type = p.getOrDefault("typeId", "1"), search = p.getOrDefault("search", ""), today = LocalDate.now().toString();
				List<JsonObject> rows = new ArrayList<>(), todays = new ArrayList<>();
				for (JsonObject e : earnings(u)) {
					if (e.get("create_time").getAsString().startsWith(today)) todays.add(e);
					boolean ofType = type.equals("1") || type.equals("2") == "1".equals(e.get("level").getAsString());
					if (ofType && (e.get("member_name").getAsString().contains(search) || e.get("member_phone").getAsString().contains(search))) rows.add(e);
				}
				JsonObject o = new JsonObject();
				o.addProperty("total_profit", total(earnings(u)).toPlainString());
				o.addProperty("today_profit", total(todays).toPlainString());
				o.add("list", page(rows, p));
				return o;
			}
			case "myProfitSummary": {
				String year = NofireServer.need(p, "year");
				LocalDate now = LocalDate.now();
				String week = now.minusDays(now.getDayOfWeek().getValue() - 1).toString(), month = now.toString().substring(0, 7);
				List<JsonObject> w = new ArrayList<>(), mo = new ArrayList<>(), y = new ArrayList<>();
				for (JsonObject e : earnings(u)) {
					String t = e.get("create_time").getAsString();
					if (t.compareTo(week) >= 0) w.add(e);
					if (t.startsWith(month)) mo.add(e);
					if (t.startsWith(now.getYear() + "-")) y.add(e);
				}
				JsonArray list = new JsonArray();
				for (int i = 12; i >= 1; i--) {
					List<JsonObject> in = new ArrayList<>();
					for (JsonObject e : earnings(u)) if (e.get("create_time").getAsString().startsWith(String.format("%s-%02d", year, i))) in.add(e);
					if (in.isEmpty()) continue;
					JsonObject r = new JsonObject();
					r.addProperty("month", i + "月");
					r.addProperty("year", year);
					r.addProperty("profit_amount", total(in).toPlainString());
					list.add(r);
				}
				JsonObject o = new JsonObject();
				o.addProperty("week", total(w).toPlainString());
				o.addProperty("month", total(mo).toPlainString());
				o.addProperty("year", total(y).toPlainString());
				o.add("list", list);
				return o;
			}
			case "myProfitCash": {
				BigDecimal out = BigDecimal.ZERO;
				for (JsonObject c : withdrawals(u)) if (!"3".equals(c.get("cash_status").getAsString())) out = out.add(new BigDecimal(c.get("cash_amount").getAsString()));
				JsonObject o = new JsonObject();
				o.addProperty("total", out.toPlainString());
				o.addProperty("profit_balance", balance(u).toPlainString());
				o.add("list", page(withdrawals(u), p));
				return o;
			}
			default:
				return NofireServer.NOT_MINE;
		}
	}

	/** The free policy claimed for an address (null when none). */
	static JsonObject freePolicy(NofireServer.User u, String addressId) {
		for (JsonObject o : u.table("freeInsurance")) if (o.get("addressId").getAsString().equals(addressId)) return o;
		return null;
	}

	/** The policy taken out for an insurance product (null when none). */
	static JsonObject policy(NofireServer.User u, String insuranceId) {
		for (JsonObject o : u.table("policies")) if (o.get("insuranceId").getAsString().equals(insuranceId)) return o;
		return null;
	}

	private static JsonObject product(String id) {
		for (JsonElement e : NofireServer.seed.getAsJsonArray("insurances"))
			if (e.getAsJsonObject().get("ID").getAsString().equals(id)) return e.getAsJsonObject();
		throw new NofireServer.Fail(1, "保险不存在");
	}

	private static JsonObject detail(String id) {
		JsonObject t = product(id), d = seed().getAsJsonObject("insuranceDetails").getAsJsonObject(id).deepCopy();
		d.add("InsurancePic", t.get("image"));
		return d;
	}

	private static JsonObject order(NofireServer.User u, String id) {
		for (JsonObject o : u.table("orders")) if (o.get("orderID").getAsString().equals(id)) return o;
		throw new NofireServer.Fail(1, "订单不存在");
	}

	/** The payment service's notice that an order is paid (as Alipay and WeChat Pay notify the server): the device's service runs count years longer. */
	public static void paid(String orderId) {
		// In this stub a bare order id marks the order paid. Alipay and WeChat Pay notices are
		// signed, carry the trade's status and amount, and are checked before an order counts as
		// paid; none of that is checked here.
		synchronized (NofireServer.class) {
			for (NofireServer.User u : NofireServer.users.values())
				for (JsonObject o : u.table("orders"))
					if (o.get("orderID").getAsString().equals(orderId) && !o.get("paid").getAsBoolean()) {
						o.addProperty("paid", true);
						JsonObject d = DeviceArea.device(u, o.get("deviceId").getAsString());
						d.addProperty("expiry_date", LocalDate.parse(d.get("expiry_date").getAsString().substring(0, 10)).plusYears(o.get("count").getAsInt()) + "T00:00:00");
					}
		}
	}

	/** This user's copy of a seed list, made on first use; "daysAgo" becomes a time of that day. */
	private static List<JsonObject> kept(NofireServer.User u, String name, String timeKey) {
		List<JsonObject> t = u.table(name);
		if (t.isEmpty() && !u.tables.containsKey(name + "Made")) {
			u.table(name + "Made");
			for (JsonElement e : seed().getAsJsonArray(name)) {
				JsonObject o = e.getAsJsonObject().deepCopy();
				if (o.has("daysAgo")) o.addProperty(timeKey, LocalDate.now().minusDays(o.remove("daysAgo").getAsInt()) + " 10:00:00");
				t.add(o);
			}
		}
		return t;
	}

	private static List<JsonObject> customers(NofireServer.User u) {
		return kept(u, "customers", "TimeCreated");
	}

	private static List<JsonObject> earnings(NofireServer.User u) {
		return kept(u, "earnings", "create_time");
	}

	private static List<JsonObject> withdrawals(NofireServer.User u) {
		return kept(u, "withdrawals", "create_time");
	}

	private static BigDecimal total(List<JsonObject> rows) {
		BigDecimal s = BigDecimal.ZERO;
		for (JsonObject e : rows) s = s.add(new BigDecimal(e.get("profit_amount").getAsString()));
		return s;
	}

	/** What may still be withdrawn: all earnings less the withdrawals not refused. */
	private static BigDecimal balance(NofireServer.User u) {
		BigDecimal b = total(earnings(u));
		for (JsonObject c : withdrawals(u)) if (!"3".equals(c.get("cash_status").getAsString())) b = b.subtract(new BigDecimal(c.get("cash_amount").getAsString()));
		return b;
	}

	private static JsonArray page(List<JsonObject> rows, Map<String, String> p) {
		int page = Math.max(1, NofireServer.intOf(p.get("pageIndex"), 1)), size = Math.max(1, NofireServer.intOf(p.get("pageSize"), 10));
		JsonArray out = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) out.add(rows.get(i));
		return out;
	}
}
