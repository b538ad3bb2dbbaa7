package com.jalbenor.suoluomen.server;

import java.util.ArrayList;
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
 * Points market: goods/* and the shop member/* endpoints. Tables: "goods" (seed: pro_name, price, pro_img,
 * more_img[], gui[], kucun, sales, content), "cart" (user_id, pro_id, num), "shoporders" (user_id, order_no, status,
 * order_amount, remark, area_name, address, person, telphone, pay_time, fa_time, shou_time, shipping_name,
 * shipping_num, tui_shipping, tui_shipcode, create_time), "shoplines" (order_id, pro_id, pro_name, pro_img,
 * spec_price, num, tui "0"/"1", tui_huostatus, tui_yuan, tui_money, tui_shuo), "commits" (pro_id, order_id, user_id,
 * level, content, create_time); settings.jifen_guize (rules page), settings.shop_cang_* (return warehouse).
 * Points: users.jifen and "jifenlog" (status "1" gained, "2" spent). Order status: 0 unpaid, 1 paid, 2 shipped,
 * 3 received, 4 refund asked, 5 return asked, 6 refunded, 7 returned, 9 evaluated, 10 return agreed, 13 return shipped.
 * The back office's steps (grant points, ship, agree) are the static functions below.
 */
public final class MarketArea {
	private static final List<String> TUI = java.util.Arrays.asList("4", "5", "6", "7", "10", "12", "13");

	static void register(StubServer s) {
		Store st = s.store;
		s.on("goods/guize", r -> ok("content", st.one("settings").get("jifen_guize")));
		s.on("goods/goodslist", r -> {
			Map<String, Object> u = r.user();
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Map<String, Object> g : st.find("goods")) {
				rows.add(map("id", g.get("id"), "pro_name", g.get("pro_name"), "price", g.get("price"), "pro_img", g.get("pro_img")));
			}
			return ok("integral", String.valueOf(num(u.get("jifen"))), "pagecount", pageCount(rows), "list", pageOf(rows, r.p("page")));
		});
		s.on("goods/goodsdetail", r -> {
			r.user();
			Map<String, Object> g = goods(st, r.need("pro_id"));
			return ok("goods", map("id", g.get("id"), "pro_name", g.get("pro_name"), "price", g.get("price"), "kucun", g.get("kucun"),
					"sales", g.get("sales"), "pro_img", g.get("pro_img"), "content", g.get("content")), "more_img", g.get("more_img"), "gui", g.get("gui"));
		});
		s.on("goods/goodscommit", r -> {
			r.user();
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Map<String, Object> c : st.find("commits", "pro_id", goods(st, r.need("pro_id")).get("id"))) {
				Map<String, Object> u = st.get("users", c.get("user_id"));
				Map<String, Object> real = st.first("realname", "user_id", c.get("user_id"), "status", "1");
				String phone = str(u, "user_phone");
				String name = real != null ? str(real, "real_name") : phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
				rows.add(0, map("id", c.get("id"), "head_pic", str(u, "head_pic"), "real_name", name, "level", c.get("level"),
						"content", c.get("content"), "create_time", c.get("create_time")));
			}
			return ok("pagecount", pageCount(rows), "list", pageOf(rows, r.p("page")));
		});

		s.on("goods/addcard", r -> {
			Map<String, Object> u = r.user(), g = goods(st, r.need("pro_id"));
			Map<String, Object> c = st.first("cart", "user_id", u.get("id"), "pro_id", g.get("id"));
			if (num(g.get("kucun")) <= (c == null ? 0 : num(c.get("num")))) return refuse("库存不足");
			if (c == null) st.insert("cart", "user_id", u.get("id"), "pro_id", g.get("id"), "num", "1", "create_time", now());
			else st.set(c, "num", String.valueOf(num(c.get("num")) + 1));
			return msg("已加入购物车");
		});
		s.on("goods/card", r -> {
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Map<String, Object> c : st.find("cart", "user_id", r.user().get("id"))) {
				Map<String, Object> g = st.get("goods", c.get("pro_id"));
				rows.add(map("id", c.get("id"), "pro_id", c.get("pro_id"), "pro_name", str(g, "pro_name"), "spec_price", str(g, "price"),
						"pro_img", str(g, "pro_img"), "num", c.get("num")));
			}
			return ok("list", rows);
		});
		s.on("goods/deletecard", r -> {
			Map<String, Object> u = r.user();
			List<Map<String, Object>> del = new ArrayList<>();
			for (String id : r.need("id").split(",")) {
				Map<String, Object> c = st.first("cart", "id", id.trim(), "user_id", u.get("id"));
				if (c == null) return refuse("购物车中没有该商品");
				del.add(c);
			}
			for (Map<String, Object> c : del) st.remove("cart", c);
			return msg("删除成功");
		});
		s.on("goods/addorderdan", r -> {
			Map<String, Object> u = r.user(), g = goods(st, r.need("pro_id"));
			int n = num(r.need("num"));
			if (n < 1) return refuse("购买数量不正确");
			List<Object[]> items = new ArrayList<>();
			items.add(new Object[]{g, n});
			return ok("order_id", newOrder(st, u, items).get("id"));
		});
		s.on("goods/addorder", r -> {
			Map<String, Object> u = r.user();
			List<Object[]> items = new ArrayList<>();
			List<Map<String, Object>> used = new ArrayList<>();
			for (String part : r.need("goods").split("/")) {
				String[] f = part.split(",");
				Map<String, Object> c = st.first("cart", "id", f[0], "user_id", u.get("id"));
				if (c == null) return refuse("购物车中没有该商品");
				int n = f.length > 1 ? num(f[1]) : 0;
				if (n < 1) return refuse("购买数量不正确");
				items.add(new Object[]{goods(st, str(c, "pro_id")), n});
				used.add(c);
			}
			Map<String, Object> o = newOrder(st, u, items);
			for (Map<String, Object> c : used) st.remove("cart", c);
			return ok("order_id", o.get("id"));
		});
		s.on("goods/order", r -> {
			Map<String, Object> u = r.user(), o = order(st, u, r.need("order_id"));
			if (!str(o, "status").equals("0")) return refuse("该订单已支付");
			Map<String, Object> a = address(st, u);
			List<Map<String, Object>> goods = new ArrayList<>();
			for (Map<String, Object> l : st.find("shoplines", "order_id", o.get("id"))) {
				goods.add(map("pro_name", l.get("pro_name"), "pro_img", l.get("pro_img"), "spec_price", l.get("spec_price"), "num", l.get("num")));
			}
			Object addr = a == null ? null : map("id", a.get("id"), "name", a.get("name"), "mobile", a.get("mobile"), "province", OrderArea.region(st, a, "province"),
					"city", OrderArea.region(st, a, "city"), "county", OrderArea.region(st, a, "county"), "addr", a.get("addr"));
			return ok("is_address", a == null ? "0" : "1", "address", addr, "integral", String.valueOf(num(u.get("jifen"))), "goods", goods);
		});
		s.on("goods/pay", r -> {
			Map<String, Object> u = r.user(), o = order(st, u, r.need("order_id"));
			if (!str(o, "status").equals("0")) return refuse("该订单已支付");
			Map<String, Object> a = st.first("addresses", "id", r.need("address_id"), "user_id", u.get("id"));
			if (a == null) return refuse("收货地址不存在");
			if (str(u, "pay_password").isEmpty()) return refuse("请先设置支付密码");
			if (!str(u, "pay_password").equals(r.p("pay_pass"))) return refuse("支付密码错误");
			int amount = num(o.get("order_amount")), have = num(u.get("jifen"));
			if (have < amount) return refuse("积分不足，当前可用积分" + have);
			List<Map<String, Object>> lines = st.find("shoplines", "order_id", o.get("id"));
			for (Map<String, Object> l : lines) {
				Map<String, Object> g = st.get("goods", l.get("pro_id"));
				if (num(g.get("kucun")) < num(l.get("num"))) return refuse(l.get("pro_name") + "库存不足");
			}
			for (Map<String, Object> l : lines) {
				Map<String, Object> g = st.get("goods", l.get("pro_id"));
				st.set(g, "kucun", String.valueOf(num(g.get("kucun")) - num(l.get("num"))), "sales", String.valueOf(num(g.get("sales")) + num(l.get("num"))));
			}
			points(st, u, -amount, "积分商城购物（订单" + o.get("order_no") + "）");
			st.set(o, "status", "1", "pay_time", now(), "remark", r.p("remark"), "person", a.get("name"), "telphone", a.get("mobile"),
					"area_name", OrderArea.region(st, a, "province") + OrderArea.region(st, a, "city") + OrderArea.region(st, a, "county"), "address", a.get("addr"));
			return msg("支付成功");
		});

		s.on("member/orderlist", r -> {
			String want = r.p("status");
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Map<String, Object> o : st.find("shoporders", "user_id", r.user().get("id"))) {
				String status = str(o, "status");
				if (want.isEmpty() || (want.equals("4") ? TUI.contains(status) : want.equals(status))) {
					List<Map<String, Object>> pro = new ArrayList<>();
					for (Map<String, Object> l : st.find("shoplines", "order_id", o.get("id"))) pro.add(line(l, "tui"));
					rows.add(0, map("id", o.get("id"), "order_no", o.get("order_no"), "status", status, "order_amount", o.get("order_amount"), "pro", pro));
				}
			}
			// the app's order lists send no page: then the whole list is one page
			return r.p("page").isEmpty() ? ok("pagecount", 1, "list", rows) : ok("pagecount", pageCount(rows), "list", pageOf(rows, r.p("page")));
		});
		s.on("member/deleteorder", r -> {
			Map<String, Object> o = order(st, r.user(), r.need("id"));
			if (!str(o, "status").equals("0")) return refuse("只能删除未支付的订单");
			for (Map<String, Object> l : st.find("shoplines", "order_id", o.get("id"))) st.remove("shoplines", l);
			st.remove("shoporders", o);
			return msg("订单已删除");
		});
		s.on("member/queren", r -> {
			Map<String, Object> o = order(st, r.user(), r.need("order_id"));
			if (!str(o, "status").equals("2")) return refuse("该订单尚未发货");
			st.set(o, "status", "3", "shou_time", now());
			return msg("已确认收货");
		});
		s.on("member/orderdetail", r -> {
			Map<String, Object> o = order(st, r.user(), r.need("order_id"));
			List<Map<String, Object>> pro = new ArrayList<>();
			for (Map<String, Object> l : st.find("shoplines", "order_id", o.get("id"))) pro.add(line(l));
			Map<String, Object> c = map("pro", pro);
			for (String k : new String[]{"id", "order_no", "status", "order_amount", "remark", "area_name", "address", "person", "telphone",
					"shipping_name", "shipping_num", "pay_time", "fa_time", "shou_time"}) c.put(k, str(o, k));
			return ok(c);
		});
		s.on("member/commit", r -> {
			Map<String, Object> o = order(st, r.user(), r.need("order_id"));
			if (!str(o, "status").equals("3")) return refuse("该订单当前不能评价");
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Map<String, Object> l : st.find("shoplines", "order_id", o.get("id"))) {
				rows.add(map("pro_id", l.get("pro_id"), "pro_name", l.get("pro_name"), "pro_img", l.get("pro_img")));
			}
			return ok(rows);
		});
		s.on("member/docommit", r -> {
			Map<String, Object> u = r.user(), o = order(st, u, r.need("order_id"));
			if (!str(o, "status").equals("3")) return refuse("该订单当前不能评价");
			List<Map<String, Object>> add = new ArrayList<>();
			for (String item : r.need("commit").split("\\$%")) {
				String[] f = item.split("\\^%", -1);
				int level = f.length == 3 ? num(f[0]) : 0;
				if (f.length != 3 || st.first("shoplines", "order_id", o.get("id"), "pro_id", f[2]) == null) return refuse("评价的商品不在该订单中");
				if (level < 1 || level > 5) return refuse("请为每件商品打分");
				String text = f[1].equals("null") ? "" : f[1].trim();
				add.add(map("pro_id", f[2], "order_id", o.get("id"), "user_id", u.get("id"), "level", String.valueOf(level),
						"content", text, "create_time", now()));
			}
			for (Map<String, Object> c : add) st.add("commits", c);
			st.set(o, "status", "9");
			return msg("评价成功");
		});
		s.on("member/tuitype", r -> reply(1, "message", line(ownLine(st, r.user(), r.need("cart_id")))));
		s.on("member/dotuikuan", r -> tui(st, r, "4", "该订单当前不能申请退款"));
		s.on("member/dotuihuo", r -> tui(st, r, "5", "确认收货后才能申请退货"));
		s.on("member/shangaddress", r -> {
			r.user();
			Map<String, Object> set = st.one("settings");
			return ok("shop_cang_addr", set.get("shop_cang_addr"), "shop_cang_person", set.get("shop_cang_person"), "shop_cang_phone", set.get("shop_cang_phone"));
		});
		s.on("member/doshippingtui", r -> {
			Map<String, Object> o = order(st, r.user(), r.need("order_id"));
			if (!str(o, "status").equals("10") && !str(o, "status").equals("12")) return refuse("商家尚未同意退货");
			st.set(o, "status", "13", "tui_shipping", r.need("tui_shipping"), "tui_shipcode", r.need("tui_shipcode"));
			return msg("退货物流已提交");
		});
	}

	// ---- the back office's steps (tests and the start example)

	/** Grants (or, negative, takes) points: users.jifen and a jifenlog line. */
	public static void points(Store st, Map<String, Object> user, int points, String name) {
		st.set(user, "jifen", String.valueOf(num(user.get("jifen")) + points));
		st.insert("jifenlog", "user_id", user.get("id"), "name", name, "price", String.valueOf(Math.abs(points)),
				"status", points >= 0 ? "1" : "2", "create_time", now());
	}

	/** The merchant ships a paid order. */
	public static void ship(Store st, Object orderId, String carrier, String number) {
		Map<String, Object> o = step(st, orderId, "1");
		st.set(o, "status", "2", "fa_time", now(), "shipping_name", carrier, "shipping_num", number);
	}

	/** The merchant agrees to a refund (points come back) or to a return (the buyer then sends the goods back). */
	public static void agree(Store st, Object orderId) {
		Map<String, Object> o = st.get("shoporders", orderId);
		if (str(o, "status").equals("5")) st.set(o, "status", "10");
		else refund(st, step(st, orderId, "4"));
	}

	private static void refund(Store st, Map<String, Object> o) {
		int back = 0;
		for (Map<String, Object> l : st.find("shoplines", "order_id", o.get("id"), "tui", "1")) back += num(l.get("tui_money"));
		points(st, st.get("users", o.get("user_id")), back, "积分商城退款（订单" + o.get("order_no") + "）");
		st.set(o, "status", "6");
	}

	private static Map<String, Object> step(Store st, Object orderId, String from) {
		Map<String, Object> o = st.get("shoporders", orderId);
		if (o == null || !str(o, "status").equals(from)) throw new IllegalStateException("order " + orderId + " is not in status " + from);
		return o;
	}

	// ---- helpers

	private static StubServer.Reply tui(Store st, StubServer.Req r, String status, String refusal) {
		Map<String, Object> l = ownLine(st, r.user(), r.need("cart_id"));
		Map<String, Object> o = st.get("shoporders", l.get("order_id"));
		boolean can = status.equals("4") ? str(o, "status").equals("1") || str(o, "status").equals("2") : str(o, "status").equals("3");
		if (!can) return refuse(refusal);
		String money = r.need("tui_money").trim();
		int most = num(l.get("spec_price")) * num(l.get("num"));
		if (!money.matches("\\d+") || num(money) <= 0) return refuse("请输入正确的退款金额（整数积分）");
		if (num(money) > most) return refuse("退款金额不能超过" + most + "积分");
		st.set(l, "tui", "1", "tui_huostatus", r.p("tui_huostatus").trim(), "tui_yuan", r.need("tui_yuan"), "tui_money", money, "tui_shuo", r.p("tui_shuo"));
		st.set(o, "status", status);
		return msg(status.equals("4") ? "退款申请已提交，等待商家处理" : "退货申请已提交，等待商家处理");
	}

	private static Map<String, Object> newOrder(Store st, Map<String, Object> u, List<Object[]> items) {
		int amount = 0;
		for (Object[] it : items) {
			@SuppressWarnings("unchecked") Map<String, Object> g = (Map<String, Object>) it[0];
			if (num(g.get("kucun")) < (int) it[1]) throw new StubServer.Refuse(g.get("pro_name") + "库存不足");
			amount += num(g.get("price")) * (int) it[1];
		}
		Map<String, Object> o = st.insert("shoporders", "user_id", u.get("id"), "status", "0", "order_amount", String.valueOf(amount), "create_time", now());
		st.set(o, "order_no", "SC" + now() + o.get("id"));
		for (Object[] it : items) {
			@SuppressWarnings("unchecked") Map<String, Object> g = (Map<String, Object>) it[0];
			st.insert("shoplines", "order_id", o.get("id"), "pro_id", g.get("id"), "pro_name", g.get("pro_name"), "pro_img", g.get("pro_img"),
					"spec_price", g.get("price"), "num", String.valueOf(it[1]), "tui", "0");
		}
		return o;
	}

	private static Map<String, Object> goods(Store st, String id) {
		Map<String, Object> g = st.get("goods", id);
		if (g == null) throw new StubServer.Refuse("商品不存在");
		return g;
	}

	private static Map<String, Object> order(Store st, Map<String, Object> u, String id) {
		Map<String, Object> o = st.first("shoporders", "id", id, "user_id", u.get("id"));
		if (o == null) throw new StubServer.Refuse("订单不存在");
		return o;
	}

	private static Map<String, Object> ownLine(Store st, Map<String, Object> u, String id) {
		Map<String, Object> l = st.get("shoplines", id);
		if (l == null) throw new StubServer.Refuse("订单商品不存在");
		order(st, u, str(l, "order_id"));
		return l;
	}

	private static Map<String, Object> line(Map<String, Object> l, String... more) {
		Map<String, Object> m = map("id", l.get("id"), "pro_name", l.get("pro_name"), "pro_img", l.get("pro_img"), "spec_price", l.get("spec_price"), "num", l.get("num"));
		for (String k : more) m.put(k, str(l, k));
		return m;
	}

	/** The user's default address, else the first one, else null. */
	private static Map<String, Object> address(Store st, Map<String, Object> u) {
		Map<String, Object> a = st.first("addresses", "user_id", u.get("id"), "is_default", "1");
		return a != null ? a : st.first("addresses", "user_id", u.get("id"));
	}
}
