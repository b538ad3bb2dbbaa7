/*
 * Tests password recovery end to end. From the owner login, a phone account opens
 * LostPwdOneActivity, and an SMS code read from the codes table unlocks LostPwdTwoActivity. After
 * the reset, only the new password logs in. `forgot` replays the intent the login screen started.
 * Each screen is checked in the order it validates, ending on result codes that close the chain.
 */
package com.jalbenor.suoluomen.main;

import android.content.Intent;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static com.jalbenor.suoluomen.main.LoginTest.clickForToast;
import static com.jalbenor.suoluomen.main.LoginTest.next;
import static com.jalbenor.suoluomen.main.LoginTest.open;
import static com.jalbenor.suoluomen.main.LoginTest.ownerLogin;
import static com.jalbenor.suoluomen.main.LoginTest.text;
import static com.jalbenor.suoluomen.main.LoginTest.type;
import static com.jalbenor.suoluomen.main.LoginTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LostPwdTest extends AppTestBase {

	/** LoginCheHuoActivity's "forgot password" with this account typed, then the first recovery screen. */
	private static LostPwdOneActivity forgot(String account) {
		LoginCheHuoActivity login = open(LoginCheHuoActivity.class, ownerLogin(1));
		type(login, R.id.et_account, account);
		click(login, R.id.tv_lost_pwd);
		Intent i = shadowOf(login).getNextStartedActivityForResult().intent; // a plain start: requestCode -1
		// Robolectric records the start in both lists, so the plain record is drained too, leaving
		// an empty queue for later checks.
		shadowOf(login).getNextStartedActivity();
		assertEquals(account, i.getStringExtra("phone"));
		return open(LostPwdOneActivity.class, i);
	}

	@Test
	public void passwordIsResetByTheSmsCodeAndOnlyTheNewOneLogsIn() {
		Map<String, Object> u = user("2", "13900000331", "123456");
		LoginCheHuoActivity login = open(LoginCheHuoActivity.class, ownerLogin(2));
		// With no account, and then with an account that is not a phone number, the forgot link
		// refuses with a toast before opening anything.
		clickForToast(login, R.id.tv_lost_pwd, "请先填写您的登录账号");
		type(login, R.id.et_account, "zhang");
		clickForToast(login, R.id.tv_lost_pwd, "您的登录账号不是手机号码格式");

		LostPwdOneActivity one = forgot("13900000331");
		assertEquals("忘记密码", text(one, R.id.tv_title));
		assertEquals("13900000331", text(one, R.id.et_account));
		assertFalse(one.findViewById(R.id.et_account).isFocusable());
		clickForToast(one, R.id.tv_button, "请输入验证码");
		clickForToast(one, R.id.tv_get_code, "验证码已发送，请注意查收");
		// The real code is read from the codes table, and a different six-digit value is typed
		// first to get the mismatch toast; if the real code is 000000 the wrong guess becomes
		// 111111, so the two never match.
		String code = String.valueOf(server.store.first("codes", "user_phone", "13900000331").get("code"));
		type(one, R.id.et_yanzheng, code.equals("000000") ? "111111" : "000000");
		clickForToast(one, R.id.tv_button, "验证码不正确");
		type(one, R.id.et_yanzheng, code);
		click(one, R.id.tv_button);
		waitUntil(() -> shadowOf(one).peekNextStartedActivityForResult() != null, 5000);
		ShadowActivity.IntentForResult toTwo = shadowOf(one).getNextStartedActivityForResult();
		shadowOf(one).getNextStartedActivity(); // Robolectric keeps a second record of every start
		// The first screen starts the second for a result with request code 100 and passes the
		// phone on.
		assertEquals(100, toTwo.requestCode);
		assertEquals("13900000331", toTwo.intent.getStringExtra("phone"));

		LostPwdTwoActivity two = open(LostPwdTwoActivity.class, toTwo.intent);
		// Each row is new password, repeat and expected toast, in the order the screen checks
		// them; only the last row succeeds.
		String[][] checks = {{"", "", "请输入新密码"}, {"65432", "", "新密码不得少于6位"}, {"654321", "", "请再次输入新密码"},
				{"654321", "654322", "两次输入的新密码不一致"}, {"654321", "654321", "密码重置成功，请使用新密码登录"}};
		for (String[] c : checks) {
			type(two, R.id.et_pwd_one, c[0]);
			type(two, R.id.et_pwd_two, c[1]);
			clickForToast(two, R.id.tv_button, c[2]);
		}
		// Success returns 88, and feeding that result back to the first screen must close it too.
		assertEquals(88, shadowOf(two).getResultCode());
		assertTrue(two.isFinishing());
		shadowOf(one).receiveResult(toTwo.intent, 88, null);
		assertTrue(one.isFinishing());
		// The stored row now holds the new password, so the login below refuses the old one and
		// accepts the new.
		assertEquals("654321", u.get("password"));

		type(login, R.id.et_account, "13900000331");
		type(login, R.id.et_pwd, "123456");
		clickForToast(login, R.id.tv_button, "登录密码错误");
		type(login, R.id.et_pwd, "654321");
		click(login, R.id.tv_button);
		assertEquals("com.jalbenor.suoluomen.main.huozhu.MainHuoZhuActivity", next(login).getComponent().getClassName());
	}

	@Test
	public void anUnregisteredPhoneCannotBeRecovered() {
		// A phone with no users row still gets a code, but the next step is refused and nothing is
		// started.
		LostPwdOneActivity one = forgot("13900000339");
		clickForToast(one, R.id.tv_get_code, "验证码已发送，请注意查收");
		type(one, R.id.et_yanzheng, String.valueOf(server.store.first("codes", "user_phone", "13900000339").get("code")));
		clickForToast(one, R.id.tv_button, "该账号尚未注册");
		assertEquals(null, shadowOf(one).peekNextStartedActivity());
	}
}
