package com.jalbenor.suoluomen.account.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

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

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneTest extends AppTestBase {

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Taps 获取验证码 and returns the code the stand-in sent to that phone. */
	private static String code(Activity a, String phone) {
		int toasts = ShadowToast.shownToastCount();
		click(a, R.id.tv_get_code);
		waitUntil(() -> ShadowToast.shownToastCount() > toasts && "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()), 5000);
		return String.valueOf(server.store.first("codes", "user_phone", phone).get("code"));
	}

	private ModifyPhoneActivity stepOne(String phone) {
		PersonInfoActivity p = Robolectric.buildActivity(PersonInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonInfoActivity.class).putExtra("uType", "货主")).setup().get();
		click(p, R.id.rl_phone_num);
		ModifyPhoneActivity one = Robolectric.buildActivity(ModifyPhoneActivity.class, PersonInfoTest.started(p, ModifyPhoneActivity.class)).setup().get();
		TextView shown = one.findViewById(R.id.tv_phone);
		waitUntil(() -> shown.getText().toString().equals(phone), 5000);
		return one;
	}

	@Test
	public void changeThePhoneNumberThenTheNewNumberLogsIn() {
		Map<String, Object> me = loginAs(2, "13900000005");
		ModifyPhoneActivity one = stepOne("13900000005");
		click(one, R.id.tv_button);
		assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
		String c1 = code(one, "13900000005");
		click(one, R.id.tv_get_code);
		assertEquals("验证码正在发送中，请勿重复获取", ShadowToast.getTextOfLatestToast());
		type(one, R.id.et_yanzheng, c1.equals("000000") ? "111111" : "000000");
		click(one, R.id.tv_button);
		assertEquals("您填写的验证码不正确，请确认后重新填写", ShadowToast.getTextOfLatestToast());
		type(one, R.id.et_yanzheng, c1);
		click(one, R.id.tv_button);
		ShadowActivity.IntentForResult next = shadowOf(one).getNextStartedActivityForResult();
		assertEquals(ModifyPhoneTwoActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(100, next.requestCode);

		ModifyPhoneTwoActivity two = Robolectric.buildActivity(ModifyPhoneTwoActivity.class, next.intent).setup().get();
		click(two, R.id.tv_get_code);
		assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
		type(two, R.id.et_account, "1360000");
		click(two, R.id.tv_get_code);
		assertEquals("请填写正规手机号码", ShadowToast.getTextOfLatestToast());
		type(two, R.id.et_account, "13600000006");
		String c2 = code(two, "13600000006");
		type(two, R.id.et_yanzheng, c2);
		type(two, R.id.et_account, "13600000007");
		click(two, R.id.tv_button);
		assertEquals("获取验证码的手机号和当前填写的不一致，请确认后重新填写", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		type(two, R.id.et_account, "13600000006");
		click(two, R.id.tv_button);
		assertEquals("the countdown's end dropped the code", "您填写的验证码不正确，请确认后重新填写", ShadowToast.getTextOfLatestToast());
		type(two, R.id.et_yanzheng, code(two, "13600000006"));
		click(two, R.id.tv_button);
		waitUntil(two::isFinishing, 5000);
		assertEquals("手机号码修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals(88, shadowOf(two).getResultCode());
		assertEquals("13600000006", me.get("user_phone"));
		shadowOf(one).receiveResult(next.intent, 88, null);
		assertTrue(one.isFinishing());

		LoginCheHuoActivity login = Robolectric.buildActivity(LoginCheHuoActivity.class, new Intent().putExtra("biaoji", 2)).setup().get();
		type(login, R.id.et_account, "13900000005");
		type(login, R.id.et_pwd, "123456");
		click(login, R.id.tv_button);
		waitUntil(() -> "该账号尚未注册".equals(ShadowToast.getTextOfLatestToast()), 5000);
		type(login, R.id.et_account, "13600000006");
		click(login, R.id.tv_button);
		waitUntil(login::isFinishing, 5000);
		PersonInfoTest.started(login, MainHuoZhuActivity.class);
	}

	@Test
	public void aNumberAnotherUserHoldsIsNotTaken() {
		loginAs(1, "13900000008");
		Map<String, Object> me = loginAs(2, "13900000009");
		ModifyPhoneActivity one = stepOne("13900000009");
		type(one, R.id.et_yanzheng, code(one, "13900000009"));
		click(one, R.id.tv_button);
		ModifyPhoneTwoActivity two = Robolectric.buildActivity(ModifyPhoneTwoActivity.class, shadowOf(one).getNextStartedActivity()).setup().get();
		type(two, R.id.et_account, "13900000008");
		type(two, R.id.et_yanzheng, code(two, "13900000008"));
		click(two, R.id.tv_button);
		long end = System.nanoTime() + 1_000_000_000L;
		waitUntil(() -> System.nanoTime() > end, 5000);
		assertFalse(two.isFinishing());
		assertEquals("13900000009", me.get("user_phone"));
	}
}
