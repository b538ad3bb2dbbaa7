package com.jalbenor.suoluomen.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.jalbenor.suoluomen.server.StubServer.msg;
import static com.jalbenor.suoluomen.server.StubServer.now;
import static com.jalbenor.suoluomen.server.StubServer.ok;
import static com.jalbenor.suoluomen.server.StubServer.pageCount;
import static com.jalbenor.suoluomen.server.StubServer.pageOf;
import static com.jalbenor.suoluomen.server.StubServer.raw;
import static com.jalbenor.suoluomen.server.StubServer.refuse;
import static com.jalbenor.suoluomen.server.StubServer.reply;
import static com.jalbenor.suoluomen.server.Store.map;
import static com.jalbenor.suoluomen.server.Store.str;

/**
 * Part of the stand-in for the app's backend server.
 * Truck owner area: verification records "realname", "jia", "che" (one per user; status "0" under review,
 * "1" approved, "2" rejected, set by a manager), the home page (user/index, member/index_toubao), regions
 * (user/address), the owner's published routes "routes" (user_id, start_/end_province, _city, _district = region ids,
 * weight, che_long, che_type, price, km, huo_type, is_show "1"/"0", create_time), and the outside weather service.
 * Reads "orders" (user_yun, order_status, che_del, toubao) and MarketArea's "shoporders" (user_id, status); the badges
 * count what the matching order tabs list.
 */
final class TruckArea {
	static final String WEATHER = "www.sojson.com/open/api/weather/json.shtml";
	private static final String[] TYPES = {"晴", "多云", "阴", "小雨", "阵雨", "小雪"};
	private static final String[] WINDS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
	private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

	static void register(StubServer s) {
		Store st = s.store;

		s.on("user/realname", r -> record(st, "realname", r.user(), "message", "您还没有提交实名认证"));
		s.on("user/jia", r -> record(st, "jia", r.user(), "message", "您还没有提交驾驶证认证"));
		s.on("user/che", r -> record(st, "che", r.user(), "list", "您还没有提交车辆认证"));
		s.on("user/dorealname", r -> submit(st, "realname", r, new String[]{"real_name", "idcard"}, new String[]{"card_z", "card_f", "card_shou"}));
		s.on("user/dojia", r -> submit(st, "jia", r, new String[]{"jia_num", "jia_card"}, new String[]{"jia_zpic", "jia_fpic"}));
		s.on("user/doche", r -> submit(st, "che", r, new String[]{"che_long", "che_type", "che_num", "che_route"}, new String[]{"che_zpic", "che_fpic", "che_cpic"}));

		s.on("user/address", r -> {
			String pid = r.p("id").isEmpty() ? "0" : r.p("id");
			if (!pid.equals("0") && st.get("regions", pid) == null) return refuse("地区不存在");
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> g : st.find("regions", "pid", pid)) out.add(map("id", g.get("id"), "name", g.get("name"), "level", g.get("level")));
			return ok("address", out);
		});

		s.on("user/index", r -> {
			Map<String, Object> u = r.user();
			Object id = u.get("id");
			int[] n = new int[4];
			for (Map<String, Object> o : st.find("orders", "user_yun", id)) {
				if (!"1".equals(str(o, "che_del"))) n[Math.min(3, Store.num(o.get("order_status")))]++;
			}
			return ok("zhuangtai", verified(st, id), "telephone", st.one("settings").get("telephone"),
					"wei", n[0], "start", n[1], "ing", n[2], "done", n[3],
					"daifa", st.find("shoporders", "user_id", id, "status", "1").size(),
					"daishou", st.find("shoporders", "user_id", id, "status", "2").size(),
					"daiping", st.find("shoporders", "user_id", id, "status", "3").size(),
					"tui", countIn(st.find("shoporders", "user_id", id), "4", "5", "6", "7", "10", "12", "13"),
					"user", map("head_pic", str(u, "head_pic"), "real_name", realName(st, id), "user_phone", u.get("user_phone")));
		});
		s.on("member/index_toubao", r -> {
			Object id = r.user().get("id");
			List<Object> insured = new ArrayList<>();
			for (Map<String, Object> o : st.find("orders", "user_yun", id, "toubao", "1")) insured.add(o.get("id"));
			return ok("telephone", st.one("settings").get("telephone"), "count", insured.size(), "list", insured);
		});

		s.on("user/doroute", r -> {
			Map<String, Object> u = r.user();
			if (!"1".equals(str(u, "user_type"))) return refuse("只有车主可以发布路线");
			if (!verified(st, u.get("id")).equals("已认证")) return refuse("您的认证信息当前尚不完善，无法进行此操作");
			String sp = r.need("start_province"), sc = r.need("start_city"), ep = r.need("end_province"), ec = r.need("end_city");
			String sd = r.p("start_district"), ed = r.p("end_district");
			if (!child(st, sc, sp) || !child(st, ec, ep) || !sd.isEmpty() && !child(st, sd, sc) || !ed.isEmpty() && !child(st, ed, ec)) return refuse("所选地区不正确");
			for (String k : new String[]{"weight", "che_long", "price"}) {
				if (!r.need(k).matches("\\d+(\\.\\d+)?")) return refuse(k.equals("price") ? "运输价格格式不正确" : k.equals("weight") ? "装车吨位格式不正确" : "车辆长度格式不正确");
			}
			st.insert("routes", "user_id", u.get("id"), "start_province", sp, "start_city", sc, "start_district", sd,
					"end_province", ep, "end_city", ec, "end_district", ed, "weight", r.p("weight"), "che_long", r.p("che_long"),
					"che_type", r.need("che_type"), "price", r.p("price"), "km", r.p("km"), "huo_type", r.p("huo_type"),
					"is_show", "1", "create_time", now());
			return msg("路线发布成功");
		});
		s.on("user/routelist", r -> {
			List<Map<String, Object>> rows = st.find("routes", "user_id", r.user().get("id"));
			Collections.reverse(rows);
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> t : pageOf(rows, r.p("page"))) {
				Map<String, Object> m = route(st, t, "s_", "e_");
				m.put("id", t.get("id"));
				out.add(m);
			}
			return ok("pagecount", pageCount(rows), "list", out);
		});
		s.on("user/routedetail", r -> ok(route(st, ownRoute(st, r), "start_", "end_")));
		s.on("user/routedelete", r -> {
			st.remove("routes", ownRoute(st, r));
			return msg("路线已删除");
		});
		s.on("user/routeshow", r -> {
			Map<String, Object> t = ownRoute(st, r);
			st.set(t, "is_show", "1".equals(str(t, "is_show")) ? "0" : "1");
			return msg("1".equals(str(t, "is_show")) ? "路线已显示" : "路线已隐藏");
		});

		// The outside weather service the account pages ask (reached through the proxy setting): a plain stand-in
		// whose forecast for today is worked out from the city's name.
		s.on(WEATHER, r -> {
			String city = r.p("city").trim();
			if (city.isEmpty()) return raw("application/json; charset=utf-8", StubServer.obj("status", 400, "message", "city不能为空").toString());
			// Low, high, sky, wind direction and wind force all come only from the city name's
			// hash, so a given city gets the same figures on every request and every day, unlike a
			// live weather service, and only the date label changes; the low always lies between
			// -5 and 14 and the high is 4 to 10 above it.
			int h = city.hashCode() & 0x7fffffff;
			int low = h % 20 - 5, high = low + 4 + h % 7;
			Calendar c = Calendar.getInstance();
			Map<String, Object> today = map("date", c.get(Calendar.DAY_OF_MONTH) + "日" + WEEK[c.get(Calendar.DAY_OF_WEEK) - 1],
					"low", "低温 " + low + "℃", "high", "高温 " + high + "℃", "type", TYPES[h % TYPES.length],
					"fx", WINDS[h / 7 % WINDS.length], "fl", (1 + h % 4) + "级");
			return raw("application/json; charset=utf-8", StubServer.obj("status", 200, "city", city,
					"data", map("forecast", Collections.singletonList(today))).toString());
		});
	}

	/** A user's verification record under key, or code 2 when there is none. */
	private static StubServer.Reply record(Store st, String table, Map<String, Object> u, String key, String none) {
		Map<String, Object> rec = st.first(table, "user_id", u.get("id"));
		return rec == null ? reply(2, "message", none) : ok(key, rec);
	}

	/** Adds or (after a rejection) replaces the user's record; it is then under review. */
	private static StubServer.Reply submit(Store st, String table, StubServer.Req r, String[] texts, String[] files) {
		Map<String, Object> u = r.user();
		Map<String, Object> rec = st.first(table, "user_id", u.get("id"));
		if (rec != null && "0".equals(str(rec, "status"))) return refuse("资料审核中，请勿重复提交");
		if (rec != null && "1".equals(str(rec, "status"))) return refuse("资料审核已通过，请勿重复提交");
		if (rec != null && !str(rec, "id").equals(r.p("id"))) return refuse("请重新提交被拒绝的资料");
		if (rec == null && !r.p("id").isEmpty()) return refuse("资料不存在");
		Map<String, Object> values = map("user_id", u.get("id"), "status", "0", "create_time", now());
		for (int i = 0; i < texts.length; i++) {
			values.put(texts[i], texts[i].equals("che_route") ? r.p(texts[i]) : r.need(texts[i]));
		}
		for (String f : files) {
			if (!r.files.containsKey(f)) return refuse("请上传全部照片");
			values.put(f, r.files.get(f));
		}
		if (rec == null) st.add(table, values);
		else rec.putAll(values);
		return msg("提交成功，请等待审核");
	}

	/** "已认证" when all three records are approved, else the least advanced state. */
	static String verified(Store st, Object userId) {
		int none = 0, review = 0, rejected = 0;
		for (String t : new String[]{"realname", "jia", "che"}) {
			Map<String, Object> rec = st.first(t, "user_id", userId);
			String s = rec == null ? "" : str(rec, "status");
			if (s.equals("2")) rejected++;
			else if (s.equals("0")) review++;
			else if (!s.equals("1")) none++;
		}
		return rejected > 0 ? "认证未通过" : none > 0 ? "未认证" : review > 0 ? "审核中" : "已认证";
	}

	private static String realName(Store st, Object userId) {
		Map<String, Object> rec = st.first("realname", "user_id", userId, "status", "1");
		return rec == null ? "" : str(rec, "real_name");
	}

	private static int countIn(List<Map<String, Object>> rows, String... states) {
		int n = 0;
		for (Map<String, Object> o : rows) {
			for (String s : states) if (s.equals(str(o, "status"))) n++;
		}
		return n;
	}

	private static boolean child(Store st, String id, String parent) {
		Map<String, Object> g = st.get("regions", id);
		return g != null && str(g, "pid").equals(parent);
	}

	private static Map<String, Object> ownRoute(Store st, StubServer.Req r) {
		Map<String, Object> t = st.first("routes", "id", r.need("id"), "user_id", r.user().get("id"));
		if (t == null) throw new StubServer.Refuse("路线不存在");
		return t;
	}

	private static String name(Store st, Object regionId) {
		Map<String, Object> g = st.get("regions", regionId);
		return g == null ? "" : str(g, "name");
	}

	/** A route as the app reads it: region names under the given prefixes, and its figures. */
	private static Map<String, Object> route(Store st, Map<String, Object> t, String s, String e) {
		Map<String, Object> m = map(s + "province", name(st, t.get("start_province")), s + "city", name(st, t.get("start_city")),
				s + "district", name(st, t.get("start_district")), e + "province", name(st, t.get("end_province")),
				e + "city", name(st, t.get("end_city")), e + "district", name(st, t.get("end_district")));
		for (String k : new String[]{"weight", "km", "che_long", "che_type", "huo_type", "price", "is_show"}) m.put(k, str(t, k));
		return m;
	}
}
