package com.jalbenor.suoluomen.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.jalbenor.suoluomen.server.StubServer.msg;
import static com.jalbenor.suoluomen.server.StubServer.now;
import static com.jalbenor.suoluomen.server.StubServer.ok;
import static com.jalbenor.suoluomen.server.StubServer.pageCount;
import static com.jalbenor.suoluomen.server.StubServer.pageOf;
import static com.jalbenor.suoluomen.server.StubServer.refuse;
import static com.jalbenor.suoluomen.server.StubServer.reply;
import static com.jalbenor.suoluomen.server.Store.map;
import static com.jalbenor.suoluomen.server.Store.num;
import static com.jalbenor.suoluomen.server.Store.str;

/**
 * Part of the stand-in for the app's backend server.
 * Manager area: admin/* for the manager's order lists, user lists and the review of the verification records
 * "realname", "jia", "che" (truck owners) and "company" (cargo owners; realname too), written by the owners' areas.
 * Record status "0" under review, "1" approved, "2" rejected (the manager screens read the same numbers). Every call
 * needs admin_id of an "admins" record. Reads "orders" (OrderArea), "users", "regions". Writes the record's status,
 * review_time and admin_id. admin/hetong: the manager's view of an order's contract (HeTongActivity, type "1"/"2").
 */
final class AdminArea {
	static void register(StubServer s) {
		Store st = s.store;
		s.on("admin/index", r -> {
			admin(st, r);
			String want = r.p("order_status"), phone = r.p("user_phone").trim();
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Map<String, Object> o : st.find("orders")) {
				if (!want.isEmpty() && (want.equals("3") ? num(o.get("order_status")) < 3 : !want.equals(str(o, "order_status")))) continue;
				Map<String, Object> huo = st.get("users", o.get("user_id")), che = st.get("users", o.get("user_yun"));
				if (!phone.isEmpty() && !str(huo, "user_phone").contains(phone) && !str(che, "user_phone").contains(phone)) continue;
				Map<String, Object> row = map("id", o.get("id"), "user_id", str(o, "user_id"), "km", OrderArea.km(o),
						"order_status", str(o, "order_status"), "status", str(o, "status"),
						"real_name", OrderArea.name(st, o.get("user_id")), "head_pic", str(huo, "head_pic"),
						"user_yunreal", OrderArea.name(st, o.get("user_yun")), "tou", str(che, "head_pic"));
				for (String k : new String[]{"huo_type", "weight", "che_long", "che_type", "price", "start_time"}) row.put(k, str(o, k));
				regions(st, o, row);
				rows.add(row);
			}
			Collections.reverse(rows);
			return ok("pagecount", pageCount(rows), "routeorder", pageOf(rows, r.p("page")));
		});
		s.on("admin/orderdetail", r -> {
			admin(st, r);
			Map<String, Object> o = st.get("orders", r.need("id"));
			if (o == null) return refuse("订单不存在");
			Map<String, Object> huo = st.get("users", o.get("user_id")), che = st.get("users", o.get("user_yun"));
			Map<String, Object> m = map("huo_real_name", OrderArea.name(st, o.get("user_id")), "user_yunreal", OrderArea.name(st, o.get("user_yun")),
					"user_id", str(o, "user_id"), "user_yun", str(o, "user_yun"), "huo_user_phone", str(huo, "user_phone"),
					"che_user_phone", str(che, "user_phone"), "huo_head_pic", str(huo, "head_pic"), "che_head_pic", str(che, "head_pic"));
			for (String k : new String[]{"huo_type", "weight", "price", "che_type", "che_long", "start_time", "remark", "user_commit", "huo_commit", "order_status"}) {
				m.put(k, str(o, k));
			}
			regions(st, o, m);
			return ok("message", m);
		});
		s.on("admin/user_che", r -> users(st, r, "1"));
		s.on("admin/user_huo", r -> users(st, r, "2"));

		s.on("admin/realname", r -> record(st, r, "realname", new String[]{"real_name", "idcard", "card_z", "card_f", "card_shou"}, "实名认证"));
		s.on("admin/jia", r -> record(st, r, "jia", new String[]{"jia_num", "jia_card", "jia_zpic", "jia_fpic"}, "驾驶证认证"));
		s.on("admin/che", r -> record(st, r, "che", new String[]{"che_long", "che_num", "che_type", "che_route", "che_zpic", "che_fpic", "che_cpic"}, "车辆认证"));
		s.on("admin/company", r -> record(st, r, "company", new String[]{"company_name", "company_card", "company_addr", "company_pic"}, "公司认证"));
		s.on("admin/dorealname", r -> review(st, r, "realname", "实名认证"));
		s.on("admin/dojia", r -> review(st, r, "jia", "驾驶证认证"));
		s.on("admin/doche", r -> review(st, r, "che", "车辆认证"));
		s.on("admin/docompany", r -> review(st, r, "company", "公司认证"));
		s.on("admin/hetong", r -> {
			admin(st, r);
			Map<String, Object> o = st.get("orders", r.need("id"));
			String type = r.need("type");
			if (o == null) return refuse("订单不存在");
			if (num(o.get("order_status")) < 1) return refuse("车主尚未接单，暂无合同");
			Map<String, Object> addr = map();
			regions(st, o, addr);
			return ok("content", "<h3>货物运输合同（" + (type.equals("1") ? "承运方车主" : "托运方货主") + "存档）</h3><p>合同编号：" + o.get("id") + "</p>"
					+ "<p>托运方（甲方）：" + OrderArea.name(st, o.get("user_id")) + "　联系电话：" + str(st.get("users", o.get("user_id")), "user_phone") + "</p>"
					+ "<p>承运方（乙方）：" + OrderArea.name(st, o.get("user_yun")) + "　联系电话：" + str(st.get("users", o.get("user_yun")), "user_phone") + "</p>"
					+ "<p>起运地：" + addr.get("start_province") + addr.get("start_city") + addr.get("start_district") + str(o, "start_address") + "</p>"
					+ "<p>目的地：" + addr.get("end_province") + addr.get("end_city") + addr.get("end_district") + str(o, "end_address") + "</p>"
					+ "<p>货物：" + str(o, "huo_type") + "，" + str(o, "weight") + "吨；运价：" + str(o, "price") + "元/吨；装货日期：" + str(o, "start_time") + "</p>");
		});
	}

	private static Map<String, Object> admin(Store st, StubServer.Req r) {
		Map<String, Object> a = st.get("admins", r.need("admin_id"));
		if (a == null) throw new StubServer.Refuse("管理员不存在，请重新登录");
		return a;
	}

	/** Region fields of an order as names (orders keep the region ids huo/dorouteorder posts). */
	private static void regions(Store st, Map<String, Object> o, Map<String, Object> into) {
		for (String k : new String[]{"start_province", "start_city", "start_district", "end_province", "end_city", "end_district"}) {
			into.put(k, OrderArea.region(st, o, k));
		}
	}

	/** A record's status for the lists: "0".."2", or "0" (not reviewed) while nothing is submitted. */
	private static String status(Store st, String table, Object userId) {
		Map<String, Object> rec = st.first(table, "user_id", userId);
		return rec == null || str(rec, "status").isEmpty() ? "0" : str(rec, "status");
	}

	private static StubServer.Reply users(Store st, StubServer.Req r, String type) {
		admin(st, r);
		String phone = r.p("user_phone").trim();
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> u : st.find("users", "user_type", type)) {
			if (!phone.isEmpty() && !str(u, "user_phone").contains(phone)) continue;
			Object id = u.get("id");
			Map<String, Object> row = map("user_id", id, "real_name", OrderArea.name(st, id), "user_phone", str(u, "user_phone"),
					"head_pic", str(u, "head_pic"), "status", str(u, "status"), "shi_status", status(st, "realname", id),
					"create_time", str(u, "create_time").isEmpty() ? "0" : str(u, "create_time"));
			if (type.equals("1")) {
				row.put("jia_status", status(st, "jia", id));
				row.put("che_status", status(st, "che", id));
			} else {
				row.put("company_status", status(st, "company", id));
			}
			rows.add(row);
		}
		Collections.reverse(rows);
		return ok("pagecount", pageCount(rows), "list", pageOf(rows, r.p("page")));
	}

	private static Map<String, Object> user(Store st, StubServer.Req r) {
		admin(st, r);
		Map<String, Object> u = st.get("users", r.need("user_id"));
		if (u == null) throw new StubServer.Refuse("用户不存在");
		return u;
	}

	/** Code 1 with the record under message, or code 2 with a text while the user has submitted nothing. */
	private static StubServer.Reply record(Store st, StubServer.Req r, String table, String[] fields, String what) {
		Map<String, Object> rec = st.first(table, "user_id", user(st, r).get("id"));
		if (rec == null) return reply(2, "message", "该用户尚未提交" + what);
		Map<String, Object> m = map("id", rec.get("id"), "status", str(rec, "status"));
		for (String f : fields) m.put(f, str(rec, f));
		return ok("message", m);
	}

	/** status "1" passes, "2" rejects the user's record; the same decision twice is refused. */
	private static StubServer.Reply review(Store st, StubServer.Req r, String table, String what) {
		Map<String, Object> a = admin(st, r);
		Map<String, Object> rec = st.first(table, "user_id", user(st, r).get("id"));
		String status = r.need("status");
		if (rec == null) return refuse("该用户尚未提交" + what);
		if (!status.equals("1") && !status.equals("2")) return refuse("审核状态不正确");
		if (status.equals(str(rec, "status"))) return refuse(status.equals("1") ? "该" + what + "已通过，请勿重复操作" : "该" + what + "已拒绝，请勿重复操作");
		st.set(rec, "status", status, "review_time", now(), "admin_id", a.get("id"));
		return msg(status.equals("1") ? what + "已通过" : what + "已拒绝");
	}
}
