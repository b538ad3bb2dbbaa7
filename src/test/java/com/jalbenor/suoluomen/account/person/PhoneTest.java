/*
 * Tests changing a cargo owner's phone number in two steps. ModifyPhoneActivity checks a code sent
 * to the current number, then ModifyPhoneTwoActivity checks a code sent to the new number and
 * stores it; after that, only the new number can log in. Codes are read by phone from the server
 * store's codes table. Each step is also pushed through its refusals: a missing or wrong code, a
 * repeated code request, a malformed number, and a number different from the one the code went to.
 */
package com.jalbenor.suoluomen.account.person;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.main.LoginCheHuoActivity;
import com.jalbenor.suoluomen.main.huozhu.MainHuoZhuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneTest extends AppTestBase {

	/**
	 * A field of 0 skips filling, and a null toast skips the check; callers use that for taps
	 * whose reply arrives later and wait for it themselves.
	 */
	private static void tap(Activity a, int field, String value, int button, String toast) {
		if (field != 0) ((EditText) a.findViewById(field)).setText(value);
		click(a, button);
		if (toast != null) assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/** Taps 获取验证码 and returns the code the stand-in sent to that phone. */
	private static String code(Activity a, String phone) {
		// Comparing toast counts means the wait needs a new toast, so an earlier toast with the
		// same text cannot end it.
		int toasts = ShadowToast.shownToastCount();
		click(a, R.id.tv_get_code);
		waitUntil(() -> ShadowToast.shownToastCount() > toasts && "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()), 5000);
		return String.valueOf(server.store.first("codes", "user_phone", phone).get("code"));
	}

	/** The personal info page's phone row opens step one, which shows the current number. */
	private static ModifyPhoneActivity stepOne(String phone) {
		PersonInfoActivity p = Robolectric.buildActivity(PersonInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonInfoActivity.class).putExtra("uType", "货主")).setup().get();
		click(p, R.id.rl_phone_num);
		ModifyPhoneActivity one = Robolectric.buildActivity(ModifyPhoneActivity.class, started(p, ModifyPhoneActivity.class)).setup().get();
		waitUntil(() -> text(one, R.id.tv_phone).equals(phone), 5000);
		return one;
	}

	@Test
	public void changeThePhoneNumberThenTheNewNumberLogsIn() {
		Map<String, Object> me = loginAs(2, "13900000005");
		ModifyPhoneActivity one = stepOne("13900000005");
		tap(one, 0, null, R.id.tv_button, "请填写验证码");
		String c1 = code(one, "13900000005");
		tap(one, 0, null, R.id.tv_get_code, "验证码正在发送中，请勿重复获取");
		// Any six digits other than c1 count as wrong: 111111 if c1 is 000000, otherwise 000000.
		tap(one, R.id.et_yanzheng, c1.equals("000000") ? "111111" : "000000", R.id.tv_button, null);
		waitUntil(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()), 5000);
		tap(one, R.id.et_yanzheng, c1, R.id.tv_button, null);
		// Step one starts step two for a result with request code 100.
		waitUntil(() -> shadowOf(one).peekNextStartedActivityForResult().requestCode == 100, 5000);
		ShadowActivity.IntentForResult next = shadowOf(one).getNextStartedActivityForResult();
		assertEquals(100, next.requestCode);

		ModifyPhoneTwoActivity two = Robolectric.buildActivity(ModifyPhoneTwoActivity.class, next.intent).setup().get();
		tap(two, R.id.et_account, "1360000", R.id.tv_get_code, "请填写正规手机号码");
		((EditText) two.findViewById(R.id.et_account)).setText("13600000006");
		String c2 = code(two, "13600000006");
		tap(two, R.id.et_yanzheng, c2.equals("000000") ? "111111" : "000000", R.id.tv_button, null);
		waitUntil(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()), 5000);
		// A wrong code leaves the stored number unchanged.
		assertEquals("13900000005", me.get("user_phone"));
		((EditText) two.findViewById(R.id.et_yanzheng)).setText(c2);
		// c2 stays filled in. Asking for a code for 13600000007 is refused as a repeat, and
		// submitting that number is refused because the code went to 13600000006, so only
		// 13600000006 is accepted.
		tap(two, R.id.et_account, "13600000007", R.id.tv_get_code, "验证码正在发送中，请勿重复获取");
		tap(two, R.id.et_account, "13600000007", R.id.tv_button, "获取验证码的手机号和当前填写的不一致，请确认后重新填写");
		tap(two, R.id.et_account, "13600000006", R.id.tv_button, null);
		waitUntil(two::isFinishing, 5000);
		assertEquals("手机号码修改成功", ShadowToast.getTextOfLatestToast());
		// Step two finishes with result 88, and feeding that result back to step one finishes step
		// one too.
		assertEquals(88, shadowOf(two).getResultCode());
		assertEquals("13600000006", me.get("user_phone"));
		shadowOf(one).receiveResult(next.intent, 88, null);
		assertTrue(one.isFinishing());

		// biaoji 2 opens the cargo-owner login with the same password; the old number is now
		// unknown there, while the new one opens MainHuoZhuActivity.
		LoginCheHuoActivity login = Robolectric.buildActivity(LoginCheHuoActivity.class, new Intent().putExtra("biaoji", 2)).setup().get();
		((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
		tap(login, R.id.et_account, "13900000005", R.id.tv_button, null);
		waitUntil(() -> "该账号尚未注册".equals(ShadowToast.getTextOfLatestToast()), 5000);
		tap(login, R.id.et_account, "13600000006", R.id.tv_button, null);
		waitUntil(login::isFinishing, 5000);
		started(login, MainHuoZhuActivity.class);
	}
}
