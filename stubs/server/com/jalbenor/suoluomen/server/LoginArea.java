package com.jalbenor.suoluomen.server;

import java.util.Map;
import java.util.Random;

import static com.jalbenor.suoluomen.server.StubServer.msg;
import static com.jalbenor.suoluomen.server.StubServer.now;
import static com.jalbenor.suoluomen.server.StubServer.ok;
import static com.jalbenor.suoluomen.server.StubServer.refuse;
import static com.jalbenor.suoluomen.server.Store.num;
import static com.jalbenor.suoluomen.server.Store.str;

/**
 * Part of the stand-in for the app's backend server.
 * Start and login area. Tables: "version" (seed; the highest ban_num is offered), "settings" (seed: telephone,
 * che_register, huo_register), "users" (user_phone, password, user_type "1" truck / "2" cargo owner, is_login,
 * create_time), "admins" (seed: admin_name, password), "codes" (user_phone, code, checked), "positions" (user_id,
 * order_id of the order then in transport or "", shi_jing, shi_wei, time), read: "orders" (user_yun = truck owner id,
 * order_status "2" = in transport, "3".."8" = delivered and after).
 */
final class LoginArea {
	private static final Random RND = new Random();

	static void register(StubServer s) {
		Store st = s.store;
		s.on("member/geng", r -> {
			Map<String, Object> newest = null;
			for (Map<String, Object> v : st.find("version")) {
				if (newest == null || num(v.get("ban_num")) > num(newest.get("ban_num"))) newest = v;
			}
			return ok(newest);
		});
		StubServer.Handler phone = r -> ok("telephone", st.one("settings").get("telephone"));
		s.on("login/index", phone);
		s.on("login/che_login", phone);
		s.on("login/huo_login", phone);
		s.on("login/che_register", r -> ok("content", st.one("settings").get("che_register")));
		s.on("login/huo_register", r -> ok("content", st.one("settings").get("huo_register")));

		s.on("login/dologin", r -> {
			Map<String, Object> u = st.first("users", "user_phone", r.need("user_phone"));
			if (u == null) return refuse("该账号尚未注册");
			if (!str(u, "password").equals(r.p("password"))) return refuse("登录密码错误");
			if (!str(u, "user_type").equals(r.p("user_type"))) return refuse(r.p("user_type").equals("2") ? "该账号不是货主账号" : "该账号不是车主账号");
			return ok("user_id", u.get("id"), "user_type", u.get("user_type"));
		});
		s.on("login/doadminlogin", r -> {
			Map<String, Object> a = st.first("admins", "admin_name", r.need("admin_name"));
			if (a == null || !str(a, "password").equals(r.p("password"))) return refuse("管理员账号或密码错误");
			return ok("admin_id", a.get("id"), "admin_name", a.get("admin_name"));
		});
		s.on("login/is_login", r -> {
			String v = r.need("is_login");
			if (!v.equals("1") && !v.equals("2")) return refuse("登录状态不正确");
			st.set(r.user(), "is_login", v, "login_time", now());
			return msg("操作成功");
		});

		StubServer.Handler sendCode = r -> {
			String code = String.format("%06d", RND.nextInt(1000000));
			Map<String, Object> c = st.first("codes", "user_phone", r.need("user_phone"));
			if (c == null) st.insert("codes", "user_phone", r.need("user_phone"), "code", code, "checked", "0", "time", now());
			else st.set(c, "code", code, "checked", "0", "time", now());
			return msg("验证码已发送");
		};
		s.on("login/send", sendCode);
		s.on("login/sendsms", sendCode);
		s.on("login/do_load", r -> {
			String p = r.need("user_phone");
			Map<String, Object> c = st.first("codes", "user_phone", p);
			if (c == null || !str(c, "code").equals(r.p("mobile_code"))) return refuse("验证码不正确");
			if (st.first("users", "user_phone", p) == null) return refuse("该账号尚未注册");
			st.set(c, "checked", "1");
			return msg("验证成功");
		});
		s.on("login/doreset", r -> {
			String p = r.need("user_phone");
			Map<String, Object> u = st.first("users", "user_phone", p);
			Map<String, Object> c = st.first("codes", "user_phone", p, "checked", "1");
			if (u == null) return refuse("该账号尚未注册");
			if (c == null) return refuse("请先验证手机号码");
			String bad = badPassword(r.p("password"), r.p("re_password"));
			if (bad != null) return refuse(bad);
			st.set(u, "password", r.p("password"));
			st.remove("codes", c);
			return msg("密码重置成功，请使用新密码登录");
		});
		s.on("login/doregister", r -> {
			String p = r.need("user_phone"), type = r.p("user_type");
			if (st.first("users", "user_phone", p) != null) return refuse("该手机号码已注册");
			if (!type.equals("1") && !type.equals("2")) return refuse("用户类型不正确");
			if (!r.p("xieyi").equals("1")) return refuse("请阅读并同意注册协议");
			Map<String, Object> c = st.first("codes", "user_phone", p);
			if (c == null || !str(c, "code").equals(r.p("mobile_code"))) return refuse("验证码不正确");
			String bad = badPassword(r.p("password"), r.p("re_password"));
			if (bad != null) return refuse(bad);
			st.insert("users", "user_phone", p, "password", r.p("password"), "user_type", type, "is_login", "0", "create_time", now());
			st.remove("codes", c);
			return msg("注册成功");
		});

		s.on("member/shishi", r -> {
			Map<String, Object> u = r.user();
			String jing = r.p("shi_jing"), wei = r.p("shi_wei");
			if (!jing.matches("-?[\\d.E-]+") || !wei.matches("-?[\\d.E-]+")) return refuse("没有位置信息");
			Map<String, Object> o = st.first("orders", "user_yun", u.get("id"), "order_status", "2");
			st.insert("positions", "user_id", u.get("id"), "order_id", o == null ? "" : o.get("id"), "shi_jing", jing, "shi_wei", wei, "time", now());
			return msg("位置已上报");
		});
		s.on("user/userstatus", r -> {
			int status = 0;
			for (Map<String, Object> o : st.find("orders", "user_yun", r.user().get("id"))) {
				int os = num(o.get("order_status"));
				if (os == 2) return ok("status", 1);
				if (os >= 1) status = os >= 3 ? 2 : 0;
			}
			return ok("status", status);
		});
	}

	private static String badPassword(String pwd, String again) {
		if (pwd.length() < 6) return "密码不得少于6位";
		return pwd.equals(again) ? null : "两次输入的密码不一致";
	}
}
