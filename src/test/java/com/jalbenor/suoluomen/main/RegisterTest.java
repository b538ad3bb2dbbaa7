/*
 * Tests registration started from the owner login. It covers getting an SMS code, the field checks
 * in the screen's order and the agreement step. It then checks the account that results and logs
 * in with it. `openFromLogin` replays the intent the login screen starts. `fill` types all four
 * fields at once, so each check row sets the whole form.
 */
package com.jalbenor.suoluomen.main;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Map;

import static com.jalbenor.suoluomen.main.LoginTest.clickForToast;
import static com.jalbenor.suoluomen.main.LoginTest.next;
import static com.jalbenor.suoluomen.main.LoginTest.open;
import static com.jalbenor.suoluomen.main.LoginTest.ownerLogin;
import static com.jalbenor.suoluomen.main.LoginTest.prefs;
import static com.jalbenor.suoluomen.main.LoginTest.text;
import static com.jalbenor.suoluomen.main.LoginTest.type;
import static com.jalbenor.suoluomen.main.LoginTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTestBase {

	/**
	 * biaoji 1 or 2 picks the role the register screen shows.
	 */
	private static RegisterActivity openFromLogin(int biaoji) {
		LoginCheHuoActivity login = open(LoginCheHuoActivity.class, ownerLogin(biaoji));
		click(login, R.id.tv_register);
		Intent i = shadowOf(login).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), i.getComponent().getClassName());
		return open(RegisterActivity.class, i);
	}

	private static void fill(RegisterActivity r, String phone, String pwd, String pwd2, String code) {
		type(r, R.id.et_phone_num, phone);
		type(r, R.id.et_pwd_one, pwd);
		type(r, R.id.et_pwd_two, pwd2);
		type(r, R.id.et_yanzheng, code);
	}

	@Test
	public void truckOwnerRegistersWithTheSmsCodeAndThenLogsIn() {
		RegisterActivity r = openFromLogin(1);
		assertEquals("我是车主", text(r, R.id.tv_role));
		clickForToast(r, R.id.tv_get_code, "请填写手机号码");
		// Ten digits is refused as not a proper phone number; eleven digits gets the code.
		type(r, R.id.et_phone_num, "1390000032");
		clickForToast(r, R.id.tv_get_code, "请填写正规手机号码");
		type(r, R.id.et_phone_num, "13900000321");
		clickForToast(r, R.id.tv_get_code, "验证码已发送，请注意查收");
		// After sending, the button counts down in seconds (a value in the fifties here), and a
		// second tap during the countdown is refused.
		assertTrue(text(r, R.id.tv_get_code).matches("5\\ds"));
		clickForToast(r, R.id.tv_get_code, "验证码正在发送中，请勿重复获取");
		String code = String.valueOf(server.store.first("codes", "user_phone", "13900000321").get("code"));
		// Idling 61 seconds of main-looper time runs the countdown out and restores the button
		// label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("获取验证码", text(r, R.id.tv_get_code));

		// Rows are phone, password, repeat, code and expected toast. The last row has every field
		// right but the agreement box unchecked, and none of the rows creates a user.
		String[][] checks = {
				{"", "", "", "", "请输入手机号码"},
				{"2390000032", "", "", "", "手机号码格式不正确，请重新输入"},
				{"13900000321", "", "", "", "请输入登录密码"},
				{"13900000321", "12345", "", "", "登录密码不得少于6位"},
				{"13900000321", "123456", "", "", "请再次输入登录密码"},
				{"13900000321", "123456", "123457", "", "两次输入密码不一致"},
				{"13900000321", "123456", "123456", "", "请输入验证码"},
				{"13900000321", "123456", "123456", code, "请阅读并同意当前协议后,进行下一步操作"}};
		for (String[] c : checks) {
			fill(r, c[0], c[1], c[2], c[3]);
			clickForToast(r, R.id.tv_button, c[4]);
		}
		assertEquals(null, server.store.first("users", "user_phone", "13900000321"));

		// Tapping the agreement row both checks the box and opens the agreement screen, whose web
		// view loads the truck-owner text.
		click(r, R.id.ll_xieyi);
		assertTrue(((CheckBox) r.findViewById(R.id.cb_xieyi)).isChecked());
		RegisterXieYiActivity xieyi = open(RegisterXieYiActivity.class, shadowOf(r).getNextStartedActivity());
		assertEquals("注册协议", text(xieyi, R.id.tv_title));
		ShadowWebView web = shadowOf((WebView) xieyi.findViewById(R.id.web));
		waitUntil(() -> web.getLastLoadDataWithBaseURL() != null, 5000);
		assertTrue(web.getLastLoadDataWithBaseURL().data.contains("车主注册协议"));

		fill(r, "13900000329", "123456", "123456", code); // the phone changed after its code arrived
		clickForToast(r, R.id.tv_button, "验证码不正确");
		assertEquals(null, server.store.first("users", "user_phone", "13900000329"));
		type(r, R.id.et_phone_num, "13900000321");
		// Back on the phone that got the code, registration succeeds, closes the screen and saves
		// type 1; the login screen then offers the new account.
		clickForToast(r, R.id.tv_button, "注册成功");
		assertTrue(r.isFinishing());
		Map<String, Object> u = server.store.first("users", "user_phone", "13900000321");
		assertEquals("1", u.get("user_type"));
		assertEquals(1, prefs().getInt("type", -1));

		LoginCheHuoActivity login = open(LoginCheHuoActivity.class, ownerLogin(1));
		assertEquals("13900000321", text(login, R.id.et_account));
		type(login, R.id.et_pwd, "123456");
		click(login, R.id.tv_button);
		assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
	}

	@Test
	public void aPhoneAlreadyRegisteredIsRefused() {
		// An existing truck account: registering the same phone as a cargo owner must leave both
		// the size of the users table and the old password unchanged.
		user("1", "13900000322", "123456");
		RegisterActivity r = openFromLogin(2);
		assertEquals("我是货主", text(r, R.id.tv_role));
		type(r, R.id.et_phone_num, "13900000322");
		clickForToast(r, R.id.tv_get_code, "验证码已发送，请注意查收");
		String code = String.valueOf(server.store.first("codes", "user_phone", "13900000322").get("code"));
		fill(r, "13900000322", "abcdef", "abcdef", code);
		((CheckBox) r.findViewById(R.id.cb_xieyi)).setChecked(true);
		int before = server.store.table("users").size();
		clickForToast(r, R.id.tv_button, "该手机号码已注册");
		assertFalse(r.isFinishing());
		assertEquals(before, server.store.table("users").size());
		assertEquals("123456", server.store.first("users", "user_phone", "13900000322").get("password"));
	}
}
