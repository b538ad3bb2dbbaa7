package com.jalbenor.suoluomen.server;

import java.util.ArrayList;
import java.util.Arrays;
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
 * Truck-owner side of transport orders. Table "orders": user_id cargo owner, user_yun truck owner offered or
 * taking it, order_status "0".."8" (notes/huozhu.md B), status = distribution: "0" no truck owner (已发布), "2" offered
 * (未接单), "1" accepted, "3" refused by the last one; refused = comma list of truck owner ids; region fields hold
 * region ids (names shown); zhuang_status "1" loading ticket in review, "2" passed, "3" rejected; jiehuo_pic, xiehuo_pic,
 * user_commit, huo_commit, toubao "1", che_del "1" (deleted from the truck owner's lists). Rating: 6 → 7 (truck owner
 * rated) or 8 (cargo owner rated) → 3 when both have. Reads "routes" (TruckArea), "realname", "company", "regions".
 */
public final class OrderArea {

	/**
	 * Offers a demand to the first truck owner (not in order.refused, not the cargo owner) with a visible route
	 * (routes.is_show "1") whose start_city and end_city equal the order's; else leaves it 已发布 (status "0", no user_yun).
	 * Called by HuoArea's huo/dorouteorder after inserting the order, and by user/jieorder after a refusal.
	 */
	public static void offer(Store st, Map<String, Object> order) {
		List<String> refused = Arrays.asList(str(order, "refused").split(","));
		for (Map<String, Object> route : st.find("routes", "is_show", "1")) {
			String truck = str(route, "user_id");
			if (!str(route, "start_city").equals(str(order, "start_city")) || !str(route, "end_city").equals(str(order, "end_city"))) continue;
			if (truck.isEmpty() || refused.contains(truck) || truck.equals(str(order, "user_id"))) continue;
			Map<String, Object> u = st.get("users", truck);
			if (u != null && !"1".equals(str(u, "user_type"))) continue;
			st.set(order, "user_yun", truck, "status", "2", "order_status", "0", "route_id", route.get("id"));
			AccountArea.notify(st, truck, order, "您有新的运输订单，请及时处理");
			return;
		}
		st.set(order, "user_yun", "", "status", "0", "order_status", "0");
	}

	static void register(StubServer s) {
		Store st = s.store;
		s.on("user/order", r -> {
			String uid = str(r.user(), "id"), want = r.p("order_status");
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Map<String, Object> o : st.find("orders", "user_yun", uid)) {
				int os = num(o.get("order_status"));
				if ("1".equals(str(o, "che_del")) || !want.isEmpty() && (want.equals("3") ? os < 3 : !want.equals(str(o, "order_status")))) continue;
				rows.add(map("id", o.get("id"), "start_province", region(st, o, "start_province"), "start_city", region(st, o, "start_city"),
						"start_district", region(st, o, "start_district"), "start_address", str(o, "start_address"), "end_address", str(o, "end_address"),
						"end_province", region(st, o, "end_province"), "end_city", region(st, o, "end_city"), "end_district", region(st, o, "end_district"),
						"weight", str(o, "weight"), "km", km(o), "che_long", str(o, "che_long"), "che_type", str(o, "che_type"),
						"huo_type", str(o, "huo_type"), "price", str(o, "price"), "order_status", str(o, "order_status"),
						"start_time", str(o, "start_time"), "head_pic", str(st.get("users", o.get("user_id")), "head_pic"),
						"real_name", name(st, o.get("user_id")), "zhuang_status", str(o, "zhuang_status")));
			}
			Collections.reverse(rows);
			return ok("pagecount", pageCount(rows), "list", pageOf(rows, r.p("page")));
		});
		s.on("user/orderdetail", r -> {
			Map<String, Object> o = mine(st, r);
			Map<String, Object> c = map("che_type", str(o, "che_type"), "start_time", str(o, "start_time"), "zhuang_status", str(o, "zhuang_status"),
					"end_lng", coord(o, "end_lng"), "end_lat", coord(o, "end_lat"), "user_commit", str(o, "user_commit"), "huo_commit", str(o, "huo_commit"),
					"huo_real_name", name(st, o.get("user_id")), "km", km(o), "order_status", str(o, "order_status"));
			for (String k : new String[]{"huo_type", "weight", "price", "che_long", "yubu", "pengbu", "shengsuo", "sanbu", "remark", "start_address", "end_address"}) {
				c.put(k, str(o, k));
			}
			for (String k : new String[]{"start_province", "start_city", "start_district", "end_province", "end_city", "end_district"}) {
				c.put(k, region(st, o, k));
			}
			return ok(c);
		});
		s.on("user/jieorder", r -> {
			Map<String, Object> o = mine(st, r);
			String uid = str(o, "user_yun"), answer = r.need("status");
			if (!"0".equals(str(o, "order_status")) || !"2".equals(str(o, "status"))) return refuse("该订单已处理，请勿重复操作");
			if (answer.equals("1")) {
				st.set(o, "order_status", "1", "status", "1", "jie_time", now());
				AccountArea.notify(st, str(o, "user_id"), o, "车主已接单，等待车主接货");
				return msg("接单成功");
			}
			if (!answer.equals("3")) return refuse("操作类型不正确");
			st.set(o, "refused", str(o, "refused").isEmpty() ? uid : str(o, "refused") + "," + uid, "status", "3");
			offer(st, o);
			return msg("已拒绝该订单");
		});
		s.on("user/jiehuo", r -> {
			Map<String, Object> o = mine(st, r);
			if (!"1".equals(str(o, "order_status"))) return refuse("当前订单状态不能接货");
			st.set(o, "jiehuo_pic", pic(r, "jiehuo_pic", "请上传装货磅单"), "zhuang_status", "1", "order_status", "2", "jiehuo_time", now());
			AccountArea.notify(st, str(o, "user_id"), o, "车主已接货，请审核装货磅单");
			return msg("接货成功，装货磅单已提交审核");
		});
		s.on("user/zhuang_pic", r -> {
			Map<String, Object> o = mine(st, r);
			if (!"2".equals(str(o, "order_status"))) return refuse("当前订单不在运输中");
			if ("1".equals(str(o, "zhuang_status"))) return refuse("装货磅单审核中，请等待");
			if ("2".equals(str(o, "zhuang_status"))) return refuse("装货磅单已通过审核");
			st.set(o, "jiehuo_pic", pic(r, "jiehuo_pic", "请上传装货磅单"), "zhuang_status", "1");
			AccountArea.notify(st, str(o, "user_id"), o, "车主重新上传了装货磅单，请审核");
			return msg("装货磅单已提交审核");
		});
		s.on("user/user_xiehuo", r -> {
			Map<String, Object> o = mine(st, r);
			String os = str(o, "order_status"), zs = str(o, "zhuang_status");
			if (os.equals("2") && zs.equals("3")) return refuse("请先上传装货磅单");
			if (os.equals("2") && zs.equals("1")) return refuse("装货磅单审核中，请等待");
			if (!os.equals("2") && !os.equals("5")) return refuse("当前订单状态不能上传卸货磅单");
			st.set(o, "xiehuo_pic", pic(r, "xiehuo_pic", "请上传卸货磅单"), "order_status", "4", "xiehuo_time", now());
			AccountArea.notify(st, str(o, "user_id"), o, "货物已送达，请审核卸货磅单");
			return msg("卸货磅单已提交，等待货主确认");
		});
		s.on("user/user_commit", r -> {
			Map<String, Object> o = mine(st, r);
			String text = r.p("user_commit").trim(), os = str(o, "order_status");
			if (!os.equals("6") && !os.equals("8")) return refuse(os.equals("7") || os.equals("3") ? "您已评价过该订单" : "当前订单还不能评价");
			if (text.isEmpty()) return refuse("请输入评价内容");
			st.set(o, "user_commit", text, "order_status", os.equals("8") ? "3" : "7", "user_commit_time", now());
			AccountArea.notify(st, str(o, "user_id"), o, "车主已评价");
			return msg("评价成功");
		});
		s.on("user/toubao", r -> {
			String uid = str(r.user(), "id");
			Map<String, Object> o = st.get("orders", r.need("id"));
			if (o == null || !uid.equals(str(o, "user_yun")) && !uid.equals(str(o, "user_id"))) return refuse("订单不存在");
			if ("1".equals(str(o, "toubao"))) return reply(2, "message", "当前订单已投保，请勿重复提交");
			st.set(o, "toubao", "1", "toubao_user", uid, "toubao_time", now());
			return msg("投保成功");
		});
		s.on("user/routedel", r -> {
			Map<String, Object> o = mine(st, r);
			if (!"3".equals(str(o, "order_status"))) return refuse("订单尚未完成，不能删除");
			st.set(o, "che_del", "1");
			return msg("删除成功");
		});
		s.on("user/user_huo", r -> {
			Map<String, Object> o = mine(st, r);
			Map<String, Object> u = st.get("users", o.get("user_id")), c = st.first("company", "user_id", o.get("user_id"));
			return ok("real_name", name(st, o.get("user_id")), "user_phone", str(u, "user_phone"), "head_pic", str(u, "head_pic"),
					"company_name", str(c, "company_name"), "company_addr", str(c, "company_addr"), "company_pic", str(c, "company_pic"));
		});
		s.on("member/hetong", r -> {
			String uid = str(r.user(), "id"), type = r.need("type");
			Map<String, Object> o = st.get("orders", r.need("id"));
			if (o == null || !uid.equals(str(o, type.equals("1") ? "user_yun" : "user_id"))) return refuse("订单不存在");
			if (num(o.get("order_status")) < 1) return refuse("车主尚未接单，暂无合同");
			return ok("content", "<h3>货物运输合同（" + (type.equals("1") ? "承运方车主" : "托运方货主") + "存档）</h3>"
					+ "<p>合同编号：" + str(o, "id") + "</p><p>托运方（甲方）：" + name(st, o.get("user_id")) + "　联系电话：" + str(st.get("users", o.get("user_id")), "user_phone") + "</p>"
					+ "<p>承运方（乙方）：" + name(st, o.get("user_yun")) + "　联系电话：" + str(st.get("users", o.get("user_yun")), "user_phone") + "</p>"
					+ "<p>起运地：" + region(st, o, "start_province") + region(st, o, "start_city") + region(st, o, "start_district") + str(o, "start_address") + "</p>"
					+ "<p>目的地：" + region(st, o, "end_province") + region(st, o, "end_city") + region(st, o, "end_district") + str(o, "end_address") + "</p>"
					+ "<p>货物：" + str(o, "huo_type") + "，" + str(o, "weight") + "吨；车辆：" + str(o, "che_long") + "米 " + str(o, "che_type") + "</p>"
					+ "<p>运价：" + str(o, "price") + "元/吨；装货日期：" + str(o, "start_time") + "</p>");
		});
	}

	/** The order "id" of the request, taken by (or offered to) the requesting truck owner; else refuses. */
	private static Map<String, Object> mine(Store st, StubServer.Req r) {
		String uid = str(r.user(), "id");
		Map<String, Object> o = st.get("orders", r.need("id"));
		if (o == null || !uid.equals(str(o, "user_yun"))) throw new StubServer.Refuse("订单不存在");
		return o;
	}

	/** The URL of an uploaded file part; refuses with text when none came. */
	private static String pic(StubServer.Req r, String part, String text) {
		String url = r.files.get(part);
		if (url == null) throw new StubServer.Refuse(text);
		return url;
	}

	/** A region field as its name (orders keep the region ids that huo/dorouteorder posts). */
	/** The name of the region whose id the record holds under k, else that value. */
	static String region(Store st, Map<String, Object> o, String k) {
		String v = str(o, k);
		Map<String, Object> reg = v.isEmpty() ? null : st.get("regions", v);
		return reg == null ? v : str(reg, "name");
	}

	/** A user's name: the real-name record, else the user's own real_name field. */
	static String name(Store st, Object uid) {
		Map<String, Object> rn = st.first("realname", "user_id", uid);
		return rn != null ? str(rn, "real_name") : str(st.get("users", uid), "real_name");
	}

	private static Object coord(Map<String, Object> o, String k) {
		try {
			return Double.parseDouble(str(o, k));
		} catch (NumberFormatException e) {
			return "";
		}
	}

	/** The order's km, else the great-circle distance between its pickup and delivery points. */
	static String km(Map<String, Object> o) {
		if (!str(o, "km").isEmpty()) return str(o, "km");
		Object a = coord(o, "qi_lat"), b = coord(o, "qi_lng"), c = coord(o, "end_lat"), d = coord(o, "end_lng");
		if (!(a instanceof Double && b instanceof Double && c instanceof Double && d instanceof Double)) return "";
		double la1 = Math.toRadians((Double) a), la2 = Math.toRadians((Double) c), dl = Math.toRadians((Double) d - (Double) b);
		double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2);
		return String.valueOf(Math.round(2 * 6371 * Math.asin(Math.sqrt(h))));
	}
}
