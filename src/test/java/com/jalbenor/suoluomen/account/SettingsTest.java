package com.jalbenor.suoluomen.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.main.LoginCheHuoActivity;
import com.jalbenor.suoluomen.main.MainActivity;
import com.jalbenor.suoluomen.main.huozhu.MainHuoZhuActivity;
import com.jalbenor.suoluomen.utils.DownloadUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

	@Before
	public void grant() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
	}

	static Intent started(Activity a, Class<?> type) {
		Intent i, found = null;
		while ((i = shadowOf(a).getNextStartedActivity()) != null) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found = i;
		}
		assertNotNull(type.getSimpleName() + " not started", found);
		return found;
	}

	/** A click on a ButterKnife-bound view, then the looper runs (its debounce lets the next click through). */
	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(Activity a, String... old_new_again) {
		int[] ids = {R.id.et_pwd_old, R.id.et_pwd_one, R.id.et_pwd_two};
		for (int i = 0; i < ids.length; i++) ((EditText) a.findViewById(ids[i])).setText(i < old_new_again.length ? old_new_again[i] : "");
		click(a, R.id.tv_button);
	}

	private SetActivity settings() {
		MainHuoZhuActivity home = Robolectric.buildActivity(MainHuoZhuActivity.class).setup().get();
		home.findViewById(R.id.tv_shezhi).performClick();
		return Robolectric.buildActivity(SetActivity.class, started(home, SetActivity.class)).setup().get();
	}

	@Test
	public void settingsShowTheVersionAndOfferTheUpdate() throws Exception {
		loginAs(2, "13900000002");
		SetActivity set = settings();
		assertEquals("1.0", ((TextView) set.findViewById(R.id.tv_version)).getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
		click(set, R.id.rl_version);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, d.findViewById(R.id.ll_no).getVisibility());
		d.findViewById(R.id.tv_close).performClick();
		assertFalse(d.isShowing());

		Map<String, Object> v = server.store.one("version");
		v.put("ban_num", 2);
		v.put("ban_name", "1.1");
		v.put("ban_newcontent", "修复已知问题");
		SetActivity newer = settings();
		waitUntil(() -> {
			click(newer, R.id.rl_version);
			return ShadowDialog.getLatestDialog().findViewById(R.id.ll_update).getVisibility() == View.VISIBLE;
		}, 5000);
		Dialog up = ShadowDialog.getLatestDialog();
		assertEquals("当前版本：1.0", ((TextView) up.findViewById(R.id.tv_old_version)).getText().toString());
		assertEquals("新版本：1.1", ((TextView) up.findViewById(R.id.tv_new_version)).getText().toString());
		assertEquals("更新信息：修复已知问题", ((TextView) up.findViewById(R.id.tv_new_info)).getText().toString());
		up.findViewById(R.id.tv_ok).performClick();
		waitUntil(() -> ShadowToast.showedToast("下载完成") && ShadowToast.showedToast("安装包校验失败"), 5000);
		assertNull("not signed like the installed app: no installer", shadowOf(newer).peekNextStartedActivity());
		assertFalse(up.isShowing());
		assertTrue(Arrays.equals(server.file(String.valueOf(v.get("update_biao"))), Files.readAllBytes(DownloadUtil.file.toPath())));
	}

	@Test
	public void aboutPageFromSettingsAndFromBothAccountPages() {
		loginAs(2, "13900000002");
		SetActivity set = settings();
		click(set, R.id.rl_about);
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started(set, AboutActivity.class)).setup().get();
		assertEquals(RuntimeEnvironment.getApplication().getApplicationInfo().loadLabel(RuntimeEnvironment.getApplication().getPackageManager()).toString(),
				((TextView) about.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("当前版本：1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

		MainHuoZhuActivity huo = Robolectric.buildActivity(MainHuoZhuActivity.class).setup().get();
		huo.findViewById(R.id.tv_about_my).performClick();
		started(huo, AboutActivity.class);
		loginAs(1, "13900000001");
		MainActivity che = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		che.findViewById(R.id.tv_about_my).performClick();
		started(che, AboutActivity.class);
	}

	@Test
	public void changeTheLoginPasswordWithEveryCheckThenTheOldOneIsRefused() {
		Map<String, Object> me = loginAs(2, "13900000003");
		SetActivity set = settings();
		click(set, R.id.rl_modify_login);
		ModifyLoginActivity m = Robolectric.buildActivity(ModifyLoginActivity.class, started(set, ModifyLoginActivity.class)).setup().get();
		type(m);
		assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
		type(m, "123456");
		assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
		type(m, "123456", "abc12");
		assertEquals("新密码长度不得少于6位", ShadowToast.getTextOfLatestToast());
		type(m, "123456", "abc123");
		assertEquals("请再一次输入新密码", ShadowToast.getTextOfLatestToast());
		type(m, "123456", "abc123", "abc124");
		assertEquals("两次输入新密码不一致，请确认后重新输入", ShadowToast.getTextOfLatestToast());
		type(m, "000000", "abc123", "abc123");
		waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
		assertFalse(m.isFinishing());
		type(m, "123456", "abc123", "abc123");
		waitUntil(() -> "登录密码修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
		assertTrue(m.isFinishing());
		assertEquals("abc123", me.get("password"));

		LoginCheHuoActivity login = Robolectric.buildActivity(LoginCheHuoActivity.class, new Intent().putExtra("biaoji", 2)).setup().get();
		((EditText) login.findViewById(R.id.et_account)).setText("13900000003");
		((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
		click(login, R.id.tv_button);
		waitUntil(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
		((EditText) login.findViewById(R.id.et_pwd)).setText("abc123");
		click(login, R.id.tv_button);
		waitUntil(() -> login.isFinishing(), 5000);
		started(login, MainHuoZhuActivity.class);
	}

	@Test
	public void setThePaymentPasswordWithTheLoginOneThenChangeIt() {
		Map<String, Object> me = loginAs(1, "13900000004");
		ModifyPayActivity m = Robolectric.buildActivity(ModifyPayActivity.class).setup().get();
		assertEquals("支付密码", ((TextView) m.findViewById(R.id.tv_title)).getText().toString());
		type(m, "123456", "111111", "111111");
		waitUntil(() -> "支付密码修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
		assertEquals("111111", me.get("pay_password"));
		assertEquals("123456", me.get("password"));

		ModifyPayActivity again = Robolectric.buildActivity(ModifyPayActivity.class).setup().get();
		type(again, "123456", "222222", "222222");
		waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
		type(again, "111111", "222222", "222222");
		waitUntil(() -> "支付密码修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
		assertEquals("222222", me.get("pay_password"));
	}
}
