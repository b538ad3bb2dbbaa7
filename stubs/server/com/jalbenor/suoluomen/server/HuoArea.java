package com.jalbenor.suoluomen.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.jalbenor.suoluomen.server.StubServer.msg;
import static com.jalbenor.suoluomen.server.StubServer.now;
import static com.jalbenor.suoluomen.server.StubServer.obj;
import static com.jalbenor.suoluomen.server.StubServer.ok;
import static com.jalbenor.suoluomen.server.StubServer.pageCount;
import static com.jalbenor.suoluomen.server.StubServer.pageOf;
import static com.jalbenor.suoluomen.server.StubServer.refuse;
import static com.jalbenor.suoluomen.server.StubServer.reply;
import static com.jalbenor.suoluomen.server.Store.num;
import static com.jalbenor.suoluomen.server.Store.str;

/**
 * Part of the stand-in for the app's backend server.
 * Cargo-owner side: huo/*. Tables: "company" {user_id, company_name, company_card, company_addr, company_pic,
 * status "0" review / "1" approved / "2" rejected}; reads "realname", "che", "jia", "regions", "positions", "settings".
 * Demands are "orders" records written by huo/dorouteorder: user_id (cargo owner), start_province/start_city/
 * start_district and end_* (region ids), s_province/s_city/s_district and e_* (their names), start_address, end_address,
 * huo_type, weight, che_long, che_type, price, start_time, remark, sanbu/pengbu/shengsuo/yubu, qi_lat, qi_lng, end_lat,
 * end_lng, km (straight-line distance of the two coordinates), order_no, create_time; then OrderArea.offer sets user_yun,
 * status, order_status. The cargo owner moves them on: zhuang_status "2"/"3" (loading ticket), order_status "6"/"5"
 * (unloading ticket), his rating huo_commit (order_status "8", or "3" when the truck owner rated first, "7"), and
 * deletes them: removed while published (order_status "0"), huo_del "1" once done ("3"). huo/routelist's filters:
 * order_status as asked ("3" = delivered: 3 and after, as OrderArea's user/order), fa=1 no truck owner (status "0"),
 * fa=2 offered to one; the home badges count what those tabs list.
 */
final class HuoArea {
	private static final String[] ROW = {"id", "s_province", "s_city", "s_district", "e_province", "e_city", "e_district",
			"start_address", "end_address", "weight", "km", "che_long", "che_type", "huo_type", "price", "order_status",
			"status", "start_time", "remark", "user_commit", "huo_commit", "jiehuo_pic", "xiehuo_pic", "yubu", "pengbu",
			"shengsuo", "sanbu", "zhuang_status", "order_no"};

	static void register(StubServer s) {
		Store st = s.store;
		s.on("huo/index", r -> {
			Map<String, Object> u = r.user();
			List<Map<String, Object>> mine = mine(st, u);
			return ok("telephone", str(st.one("settings"), "telephone"),
					"wei", count(mine, "0", "1"), "start", count(mine, "0", "2"), "ing", count(mine, "2", ""),
					"done", count(mine, "3", ""), "daifa", shop(st, u, "1"), "daishou", shop(st, u, "2"),
					"daiping", shop(st, u, "3"), "tui", shop(st, u, "4", "5", "6", "7", "10", "12", "13"),
					"user", obj("head_pic", str(u, "head_pic"), "real_name", realName(st, u), "user_phone", str(u, "user_phone")));
		});
		s.on("huo/realname", r -> record(st, "realname", r.user(), "您还没有提交实名认证"));
		s.on("huo/company", r -> record(st, "company", r.user(), "您还没有提交公司认证"));
		s.on("huo/docompany", r -> {
			Map<String, Object> u = r.user(), c = st.first("company", "user_id", u.get("id"));
			if (c != null && str(c, "status").equals("0")) return reply(2, "message", "资料审核中，请勿重复提交");
			if (c != null && str(c, "status").equals("1")) return reply(2, "message", "资料审核已通过，请勿重复提交");
			String name = r.need("company_name"), card = r.need("company_card"), addr = r.need("company_addr");
			if (!r.files.containsKey("company_pic")) return refuse("请上传营业执照图片");
			if (c == null) c = st.insert("company", "user_id", u.get("id"));
			st.set(c, "company_name", name, "company_card", card, "company_addr", addr, "company_pic", r.p("company_pic"),
					"status", "0", "create_time", now());
			return msg("提交成功，请等待审核");
		});

		s.on("huo/dorouteorder", r -> {
			Map<String, Object> u = r.user();
			if (!str(u, "user_type").equals("2")) return refuse("该账号不是货主账号");
			if (!approved(st, "realname", u) || !approved(st, "company", u)) return refuse("您的认证信息当前尚不完善，无法进行此操作");
			Map<String, Object> o = new LinkedHashMap<>();
			o.put("user_id", u.get("id"));
			for (String side : new String[]{"start", "end"}) {
				String p = side.substring(0, 1) + "_", parent = "0";
				for (String level : new String[]{"province", "city", "district"}) {
					String id = level.equals("district") ? r.p(side + "_district") : r.need(side + "_" + level);
					Map<String, Object> reg = id.isEmpty() ? null : st.get("regions", id);
					if (!id.isEmpty() && (reg == null || !str(reg, "pid").equals(parent))) return refuse("所选地区不正确");
					o.put(side + "_" + level, id);
					o.put(p + level, str(reg, "name"));
					parent = id;
				}
				o.put(side + "_address", r.need(side + "_address"));
			}
			for (String k : new String[]{"huo_type", "weight", "che_long", "price", "start_time", "qi_lat", "qi_lng", "end_lat", "end_lng"}) {
				o.put(k, r.need(k));
			}
			for (String k : new String[]{"che_type", "remark", "sanbu", "pengbu", "shengsuo", "yubu"}) o.put(k, r.p(k));
			double[] a = coords(r.p("qi_lat"), r.p("qi_lng")), b = coords(r.p("end_lat"), r.p("end_lng"));
			if (a == null || b == null) return refuse("地址经纬度不正确");
			o.put("km", OrderArea.km(o));
			o.put("order_status", "0");
			o.put("status", "0");
			o.put("zhuang_status", "0");
			o.put("create_time", now());
			st.add("orders", o);
			st.set(o, "order_no", "SLM" + now() + o.get("id"));
			OrderArea.offer(st, o);
			return msg("需求发布成功");
		});
		s.on("huo/routelist", r -> {
			List<Map<String, Object>> rows = new ArrayList<>();
			String os = r.p("order_status"), fa = r.p("fa");
			for (Map<String, Object> o : mine(st, r.user())) {
				if (listed(o, os, fa)) rows.add(row(st, o));
			}
			return ok("pagecount", pageCount(rows), "list", pageOf(rows, r.p("page")));
		});
		s.on("huo/routedetail", r -> ok(row(st, order(st, r, "id"))));
		s.on("huo/routedelete", r -> {
			Map<String, Object> o = order(st, r, "id");
			if (!str(o, "order_status").equals("0")) return refuse("车主已接单，无法删除");
			st.remove("orders", o);
			return msg("需求已删除");
		});
		s.on("huo/routedel", r -> {
			Map<String, Object> o = order(st, r, "id");
			if (!str(o, "order_status").equals("3")) return refuse("订单尚未完成，无法删除");
			st.set(o, "huo_del", "1");
			return msg("订单已删除");
		});
		s.on("huo/huo_commit", r -> {
			Map<String, Object> o = order(st, r, "id");
			String was = str(o, "order_status"), text = r.need("huo_commit");
			if (!was.equals("6") && !was.equals("7")) return refuse("当前订单不可评价");
			st.set(o, "huo_commit", text, "order_status", was.equals("7") ? "3" : "8");
			tell(st, o, "货主已评价您的运输：" + text);
			return msg("评价成功");
		});
		s.on("huo/user_yun", r -> {
			Map<String, Object> o = order(st, r, "id"), t = st.get("users", str(o, "user_yun"));
			if (t == null) return refuse("暂无车主接单");
			Map<String, Object> che = last(st, "che", t), jia = last(st, "jia", t);
			return ok("real_name", realName(st, t), "user_phone", str(t, "user_phone"), "head_pic", str(t, "head_pic"),
					"che_long", str(che, "che_long"), "che_type", str(che, "che_type"), "che_num", str(che, "che_num"),
					"che_zpic", str(che, "che_zpic"), "che_cpic", str(che, "che_cpic"), "jia_zpic", str(jia, "jia_zpic"));
		});
		s.on("huo/guiji", r -> {
			Map<String, Object> o = order(st, r, "order_id");
			List<Object> points = new ArrayList<>();
			for (Map<String, Object> p : st.find("positions", "order_id", o.get("id"))) {
				double[] c = coords(str(p, "shi_wei"), str(p, "shi_jing"));
				if (c != null) points.add(obj("lat", c[0], "lng", c[1]));
			}
			return ok("qi", point(str(o, "qi_lat"), str(o, "qi_lng")), "zhong", point(str(o, "end_lat"), str(o, "end_lng")), "points", points);
		});
		s.on("huo/zhuang_status", r -> {
			Map<String, Object> o = order(st, r, "id");
			String v = r.need("zhuang_status");
			if (!v.equals("2") && !v.equals("3")) return refuse("审核状态不正确");
			if (!str(o, "zhuang_status").equals("1")) return refuse("当前没有待审核的装货磅单");
			st.set(o, "zhuang_status", v);
			tell(st, o, v.equals("2") ? "货主已通过您的装货磅单" : "货主已拒绝您的装货磅单，请重新上传");
			return msg(v.equals("2") ? "装货磅单已通过" : "装货磅单已拒绝");
		});
		s.on("huo/huo_shouhuo", r -> {
			Map<String, Object> o = order(st, r, "id");
			String v = r.need("order_status");
			if (!v.equals("6") && !v.equals("5")) return refuse("审核状态不正确");
			if (!str(o, "order_status").equals("4")) return refuse("当前没有待审核的卸货磅单");
			st.set(o, "order_status", v);
			tell(st, o, v.equals("6") ? "货主已通过您的卸货磅单" : "货主已拒绝您的卸货磅单，请重新上传");
			return msg(v.equals("6") ? "卸货磅单已通过" : "卸货磅单已拒绝");
		});
	}

	/** The cargo owner's demands, newest first, less those he deleted after completion. */
	private static List<Map<String, Object>> mine(Store st, Map<String, Object> u) {
		List<Map<String, Object>> l = st.find("orders", "user_id", u.get("id"));
		l.removeIf(o -> str(o, "huo_del").equals("1"));
		l.sort(Comparator.comparingInt((Map<String, Object> o) -> num(o.get("id"))).reversed());
		return l;
	}

	/** Whether huo/routelist lists this demand for these filters: "3" is delivered and after, fa as in the class comment. */
	private static boolean listed(Map<String, Object> o, String os, String fa) {
		if (!os.isEmpty() && (os.equals("3") ? num(o.get("order_status")) < 3 : !str(o, "order_status").equals(os))) return false;
		return !(fa.equals("1") && !str(o, "status").equals("0") || fa.equals("2") && str(o, "status").equals("0"));
	}

	/** Demands that the tab asking huo/routelist with these filters lists. */
	private static int count(List<Map<String, Object>> mine, String os, String fa) {
		int n = 0;
		for (Map<String, Object> o : mine) if (listed(o, os, fa)) n++;
		return n;
	}

	/** The user's shop orders (MarketArea's "shoporders") in these shop states, as its member/orderlist tabs list them. */
	private static int shop(Store st, Map<String, Object> u, String... states) {
		int n = 0;
		for (Map<String, Object> o : st.find("shoporders", "user_id", u.get("id"))) {
			if (java.util.Arrays.asList(states).contains(str(o, "status"))) n++;
		}
		return n;
	}

	/** A demand of the asking cargo owner, by the id in param key. */
	private static Map<String, Object> order(Store st, StubServer.Req r, String key) {
		Map<String, Object> u = r.user(), o = st.get("orders", r.need(key));
		if (o == null || !str(o, "user_id").equals(str(u, "id")) || str(o, "huo_del").equals("1")) throw new StubServer.Refuse("需求不存在");
		return o;
	}

	/** A list row / detail of a demand: its fields ("" when unset), with the truck owner's name and avatar. */
	private static Map<String, Object> row(Store st, Map<String, Object> o) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (String k : ROW) m.put(k, str(o, k));
		Map<String, Object> t = st.get("users", str(o, "user_yun"));
		boolean taken = t != null && !str(o, "order_status").equals("0");
		m.put("user_yunreal", taken ? realName(st, t) : "");
		m.put("head_pic", taken ? str(t, "head_pic") : "");
		return m;
	}

	/** content.message = the user's verification record (status as a number), or code 2 when there is none. */
	private static StubServer.Reply record(Store st, String table, Map<String, Object> u, String missing) {
		Map<String, Object> rec = last(st, table, u);
		if (rec == null) return reply(2, "message", missing);
		Map<String, Object> m = new LinkedHashMap<>(rec);
		m.put("status", num(rec.get("status")));
		return ok("message", m);
	}

	private static Map<String, Object> last(Store st, String table, Map<String, Object> u) {
		List<Map<String, Object>> l = st.find(table, "user_id", u.get("id"));
		return l.isEmpty() ? null : l.get(l.size() - 1);
	}

	private static boolean approved(Store st, String table, Map<String, Object> u) {
		return str(last(st, table, u), "status").equals("1");
	}

	private static String realName(Store st, Map<String, Object> u) {
		Map<String, Object> rec = last(st, "realname", u);
		return approved(st, "realname", u) ? str(rec, "real_name") : "";
	}

	private static void tell(Store st, Map<String, Object> o, String text) {
		if (!str(o, "user_yun").isEmpty()) AccountArea.notify(st, str(o, "user_yun"), o, text);
	}

	private static double[] coords(String lat, String lng) {
		try {
			return new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static Object point(String lat, String lng) {
		double[] c = coords(lat, lng);
		return c == null ? null : obj("lat", c[0], "lng", c[1]);
	}
}
