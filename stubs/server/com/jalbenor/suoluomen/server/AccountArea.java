package com.jalbenor.suoluomen.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.jalbenor.suoluomen.server.StubServer.msg;
import static com.jalbenor.suoluomen.server.StubServer.now;
import static com.jalbenor.suoluomen.server.StubServer.ok;
import static com.jalbenor.suoluomen.server.StubServer.pageCount;
import static com.jalbenor.suoluomen.server.StubServer.pageOf;
import static com.jalbenor.suoluomen.server.StubServer.refuse;
import static com.jalbenor.suoluomen.server.Store.map;
import static com.jalbenor.suoluomen.server.Store.num;
import static com.jalbenor.suoluomen.server.Store.str;

/**
 * Part of the stand-in for the app's backend server.
 * Account pages of both owners: member/* of messages, points, passwords, personal info, phone, addresses.
 * Tables: "routelog" (order messages: user_id, order_id, name, status = order_status then, is_read, create_time; written
 * by notify(); a list reply marks the rows it serves read), "reads" (user_id, kind "article"/"news", item_id: what each
 * user opened through member/articledetail; seeded "articles" and "news" share one id space, as articledetail gets only
 * the id), "jifenlog" (user_id, name, price, status "1" gained / "2" spent, create_time; with users.jifen, see MarketArea.points),
 * "addresses" (user_id, name, mobile, province, city, county = region ids, addr, is_default); users.password,
 * users.pay_password (until set, the old payment password asked for is the login password), users.head_pic,
 * and the real name of the approved "realname" record (else users.real_name).
 */
public final class AccountArea {
	/** An order message for userId: whoever changes an order's state calls this. */
	public static Map<String, Object> notify(Store st, String userId, Map<String, Object> order, String text) {
		return st.insert("routelog", "user_id", userId, "order_id", str(order, "id"), "name", text,
				"status", str(order, "order_status"), "is_read", "0", "create_time", now());
	}

	/** The user's shown name: the real name of their approved verification, else users.real_name, else "". */
	static String realName(Store st, Map<String, Object> u) {
		if (u == null) return "";
		Map<String, Object> rn = st.first("realname", "user_id", u.get("id"), "status", "1");
		return rn != null ? str(rn, "real_name") : str(u, "real_name");
	}

	static void register(StubServer s) {
		Store st = s.store;

		// ---- messages
		s.on("member/routelog", r -> {
			Map<String, Object> u = r.user();
			List<Map<String, Object>> rows = newest(st.find("routelog", "user_id", u.get("id")));
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> log : pageOf(rows, r.p("page"))) {
				Map<String, Object> o = st.get("orders", log.get("order_id"));
				Map<String, Object> other = st.get("users", str(o, "user_id").equals(u.get("id")) ? str(o, "user_yun") : str(o, "user_id"));
				list.add(map("id", log.get("order_id"), "log", log.get("name"), "add_time", num(log.get("create_time")),
						"head_pic", str(other, "head_pic"), "real_name", realName(st, other), "huo_type", str(o, "huo_type"),
						"start_time", str(o, "start_time"), "start_province", OrderArea.region(st, o, "start_province"),
						"start_city", OrderArea.region(st, o, "start_city"), "start_district", OrderArea.region(st, o, "start_district"),
						"end_province", OrderArea.region(st, o, "end_province"), "end_city", OrderArea.region(st, o, "end_city"),
						"end_district", OrderArea.region(st, o, "end_district"), "is_read", str(log, "is_read")));
				st.set(log, "is_read", "1");
			}
			return ok("pagecount", pageCount(rows), "list", list);
		});
		s.on("member/article", r -> ok(items(st, r, "articles", "article")));
		s.on("member/zixun", r -> ok(items(st, r, "news", "news")));
		s.on("member/articledetail", r -> {
			Map<String, Object> u = r.user();
			String kind = "article";
			Map<String, Object> a = st.get("articles", r.need("id"));
			if (a == null) {
				kind = "news";
				a = st.get("news", r.need("id"));
			}
			if (a == null) return refuse("该消息不存在");
			if (st.first("reads", "user_id", u.get("id"), "kind", kind, "item_id", a.get("id")) == null) {
				st.insert("reads", "user_id", u.get("id"), "kind", kind, "item_id", a.get("id"));
			}
			return ok("message", map("title", str(a, "title"), "abstract", str(a, "abstract"), "content", str(a, "content"),
					"create_time", num(a.get("create_time"))));
		});
		s.on("member/article_wei", r -> ok("count", unread(st, r.user(), "articles", "article")));
		s.on("member/zixun_wei", r -> ok("count", unread(st, r.user(), "news", "news")));
		s.on("member/routelog_wei", r -> ok("count", st.find("routelog", "user_id", r.user().get("id"), "is_read", "0").size()));

		// ---- points
		s.on("member/user_xiang", r -> ok("integral", String.valueOf(num(r.user().get("jifen")))));
		s.on("member/jifenlog", r -> {
			String type = r.need("type");
			List<Map<String, Object>> rows = newest(st.find("jifenlog", "user_id", r.user().get("id"), "status", type));
			List<Map<String, Object>> list = new ArrayList<>();
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
			for (Map<String, Object> log : pageOf(rows, r.p("page"))) {
				list.add(map("desc", str(log, "name"), "log_type", str(log, "status"), "integral", str(log, "price"),
						"create_time", f.format(new Date(num(log.get("create_time")) * 1000L))));
			}
			return ok("pagecount", pageCount(rows), "list", list);
		});

		// ---- passwords
		s.on("member/chong", r -> {
			Map<String, Object> u = r.user();
			if (!str(u, "password").equals(r.p("pass"))) return refuse("原密码错误");
			String p = newPassword(r.p("user_pass"), r.p("re_user_pass"));
			st.set(u, "password", p);
			return msg("登录密码修改成功");
		});
		s.on("member/paychong", r -> {
			Map<String, Object> u = r.user();
			String old = str(u, "pay_password").isEmpty() ? str(u, "password") : str(u, "pay_password");
			if (!old.equals(r.p("pass"))) return refuse("原密码错误");
			String p = newPassword(r.p("pay_pass"), r.p("re_pay_pass"));
			st.set(u, "pay_password", p);
			return msg("支付密码修改成功");
		});

		// ---- personal info and phone
		s.on("member/index", r -> {
			Map<String, Object> u = r.user();
			return ok("real_name", realName(st, u), "user_phone", str(u, "user_phone"), "head_pic", str(u, "head_pic"));
		});
		s.on("member/addhead_pic", r -> {
			Map<String, Object> u = r.user();
			String url = r.files.get("head_pic");
			if (url == null) return refuse("请选择头像");
			st.set(u, "head_pic", url);
			return msg("头像修改成功");
		});
		s.on("member/phone", r -> msg(str(r.user(), "user_phone")));
		s.on("member/newphone", r -> {
			Map<String, Object> u = r.user();
			String phone = r.need("phone");
			if (!phone.matches("1\\d{10}")) return refuse("手机号码格式不正确");
			if (phone.equals(str(u, "user_phone"))) return refuse("新手机号与当前手机号相同");
			if (st.first("users", "user_phone", phone) != null) return refuse("该手机号已被注册");
			Map<String, Object> old = st.first("codes", "user_phone", str(u, "user_phone"), "checked", "1");
			if (old == null) return refuse("请先验证当前手机号码");
			Map<String, Object> c = st.first("codes", "user_phone", phone);
			if (c == null || !str(c, "code").equals(r.p("mobile_code"))) return refuse("验证码不正确");
			st.remove("codes", old);
			st.remove("codes", c);
			st.set(u, "user_phone", phone);
			return msg("手机号码修改成功");
		});

		// ---- delivery addresses
		s.on("member/deliver", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> a : st.find("addresses", "user_id", r.user().get("id"))) {
				list.add(map("id", a.get("id"), "name", str(a, "name"), "mobile", str(a, "mobile"), "province", str(a, "province"),
						"city", str(a, "city"), "county", str(a, "county"), "addr", str(a, "addr"),
						"province_name", OrderArea.region(st, a, "province"), "city_name", OrderArea.region(st, a, "city"),
						"county_name", OrderArea.region(st, a, "county"), "is_default", str(a, "is_default")));
			}
			return ok("routelist", list);
		});
		s.on("member/adddeliver", r -> {
			Map<String, Object> u = r.user();
			Map<String, Object> a = null;
			if (!r.p("id").isEmpty()) {
				a = st.first("addresses", "id", r.p("id"), "user_id", u.get("id"));
				if (a == null) return refuse("地址不存在");
			}
			String name = r.need("name"), mobile = r.need("mobile"), addr = r.need("addr");
			if (!mobile.matches("1\\d{10}")) return refuse("收货人手机号码格式不正确");
			Map<String, Object> p = st.get("regions", r.p("province")), c = st.get("regions", r.p("city")), d = st.get("regions", r.p("county"));
			if (p == null || c == null || d == null || !str(p, "level").equals("1") || !str(c, "pid").equals(str(p, "id"))
					|| !str(d, "pid").equals(str(c, "id")) || !str(d, "level").equals("3")) {
				return refuse("省市区地址不正确");
			}
			String def = r.p("is_default").equals("1") ? "1" : "0";
			if (def.equals("1")) {
				for (Map<String, Object> o : st.find("addresses", "user_id", u.get("id"))) st.set(o, "is_default", "0");
			}
			Object[] kv = {"user_id", u.get("id"), "name", name, "mobile", mobile, "province", p.get("id"), "city", c.get("id"),
					"county", d.get("id"), "addr", addr, "is_default", def};
			if (a == null) {
				st.insert("addresses", kv);
				return msg("添加成功");
			}
			st.set(a, kv);
			return msg("修改成功");
		});
		s.on("member/deletedeliver", r -> {
			Map<String, Object> a = st.first("addresses", "id", r.need("address_id"), "user_id", r.user().get("id"));
			if (a == null) return refuse("地址不存在");
			st.remove("addresses", a);
			return msg("删除成功");
		});
	}

	private static String newPassword(String p, String again) {
		if (p.isEmpty()) throw new StubServer.Refuse("请输入新密码");
		if (p.length() < 6) throw new StubServer.Refuse("新密码长度不得少于6位");
		if (!p.equals(again)) throw new StubServer.Refuse("两次输入新密码不一致");
		return p;
	}

	/** Announcements or news, newest first, paged, each with is_read for the asking user. */
	private static Map<String, Object> items(Store st, StubServer.Req r, String table, String kind) {
		Map<String, Object> u = r.user();
		List<Map<String, Object>> rows = newest(st.find(table));
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> a : pageOf(rows, r.p("page"))) {
			boolean read = st.first("reads", "user_id", u.get("id"), "kind", kind, "item_id", a.get("id")) != null;
			list.add(map("id", a.get("id"), "title", str(a, "title"), "create_time", num(a.get("create_time")), "is_read", read ? "1" : "0"));
		}
		return map("pagecount", pageCount(rows), "list", list);
	}

	private static int unread(Store st, Map<String, Object> u, String table, String kind) {
		int n = 0;
		for (Map<String, Object> a : st.find(table)) {
			if (st.first("reads", "user_id", u.get("id"), "kind", kind, "item_id", a.get("id")) == null) n++;
		}
		return n;
	}

	/** Newest first (create_time, then id, descending). */
	private static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
		rows.sort((a, b) -> num(a.get("create_time")) != num(b.get("create_time"))
				? Integer.compare(num(b.get("create_time")), num(a.get("create_time")))
				: Integer.compare(num(b.get("id")), num(a.get("id"))));
		return rows;
	}

	/** A region field as a name: the "regions" record's name when the field holds its id, else the field itself. */
}
