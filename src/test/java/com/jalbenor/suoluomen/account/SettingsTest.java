/*
 * Exercises the settings reached from the cargo owner home: the version check and update download,
 * the about page, the login password change and the payment password. settings() grants storage
 * and opens SetActivity by clicking through the home screen, with started() taking the intent the
 * click produced. type() fills the three password fields, clears any that are not given, submits,
 * and waits for the expected toast, so each check can be reached in turn.
 */
package com.jalbenor.suoluomen.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.main.LoginCheHuoActivity;
import com.jalbenor.suoluomen.main.huozhu.MainHuoZhuActivity;
import com.jalbenor.suoluomen.utils.DownloadUtil;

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

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

	private static void type(Activity a, String toast, String... oldNewAgain) {
		int[] ids = {R.id.et_pwd_old, R.id.et_pwd_one, R.id.et_pwd_two};
		// Fields beyond the given values are set to "", so type(m, "请输入原密码") submits with all
		// three fields empty.
		for (int i = 0; i < ids.length; i++) ((EditText) a.findViewById(ids[i])).setText(i < oldNewAgain.length ? oldNewAgain[i] : "");
		click(a, R.id.tv_button);
		waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 5000);
	}

	private static SetActivity settings() {
		// Storage access is granted because the update is downloaded to a file.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		MainHuoZhuActivity home = Robolectric.buildActivity(MainHuoZhuActivity.class).setup().get();
		home.findViewById(R.id.tv_shezhi).performClick();
		return Robolectric.buildActivity(SetActivity.class, started(home, SetActivity.class)).setup().get();
	}

	@Test
	public void settingsShowTheVersionOfferTheUpdateAndLeadToAbout() throws Exception {
		loginAs(2, "13900000002");
		SetActivity set = settings();
		assertEquals("1.0", text(set, R.id.tv_version));
		click(set, R.id.rl_version);
		// With the stored version not newer, the dialog shows its no-update panel.
		assertEquals("no newer version", View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.ll_no).getVisibility());

		// The server's version becomes 2 with name "1.1", and a new settings screen is opened.
		Map<String, Object> v = server.store.set(server.store.one("version"), "ban_num", 2, "ban_name", "1.1", "ban_newcontent", "修复已知问题");
		SetActivity newer = settings();
		waitUntil(() -> {
			// The click is repeated inside the wait, so the test passes as soon as the screen
			// knows about the newer version.
			click(newer, R.id.rl_version);
			return ShadowDialog.getLatestDialog().findViewById(R.id.ll_update).getVisibility() == View.VISIBLE;
		}, 5000);
		View up = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("当前版本：1.0|新版本：1.1|更新信息：修复已知问题", text(up, R.id.tv_old_version) + "|" + text(up, R.id.tv_new_version) + "|" + text(up, R.id.tv_new_info));
		up.findViewById(R.id.tv_ok).performClick();
		waitUntil(() -> ShadowToast.showedToast("下载完成") && ShadowToast.showedToast("安装包校验失败"), 5000);
		// The download completes but fails the package check, so no installer activity is started.
		assertNull("not signed like the installed app: no installer", shadowOf(newer).peekNextStartedActivity());
		// The downloaded file matches, byte for byte, the server file named by update_biao.
		assertTrue(Arrays.equals(server.file(String.valueOf(v.get("update_biao"))), Files.readAllBytes(DownloadUtil.file.toPath())));

		click(set, R.id.rl_about);
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started(set, AboutActivity.class)).setup().get();
		// The about page shows the app's label and the current version.
		assertEquals(set.getApplicationInfo().loadLabel(set.getPackageManager()).toString(), text(about, R.id.tv_name));
		assertEquals("当前版本：1.0", text(about, R.id.tv_version));
		MainHuoZhuActivity huo = Robolectric.buildActivity(MainHuoZhuActivity.class).setup().get();
		click(huo, R.id.tv_about_my);
		started(huo, AboutActivity.class);
	}

	@Test
	public void changeTheLoginPasswordWithEveryCheckThenTheOldOneIsRefused() {
		Map<String, Object> me = loginAs(2, "13900000003");
		SetActivity set = settings();
		click(set, R.id.rl_modify_login);
		ModifyLoginActivity m = Robolectric.buildActivity(ModifyLoginActivity.class, started(set, ModifyLoginActivity.class)).setup().get();
		type(m, "请输入原密码");
		// Checks run in this order: old password empty, new empty, new shorter than 6 ("abc12" has
		// five characters), confirmation empty, mismatch, then a wrong old password, which leaves
		// the screen open.
		type(m, "请输入新密码", "123456");
		type(m, "新密码长度不得少于6位", "123456", "abc12");
		type(m, "请再一次输入新密码", "123456", "abc123");
		type(m, "两次输入新密码不一致，请确认后重新输入", "123456", "abc123", "abc124");
		type(m, "原密码错误", "000000", "abc123", "abc123");
		assertFalse(m.isFinishing());
		type(m, "登录密码修改成功", "123456", "abc123", "abc123");
		assertTrue(m.isFinishing());
		// Success finishes the screen and writes the new password into the user row.
		assertEquals("abc123", me.get("password"));

		// Logging in again shows the old password refused and the new one accepted, leading to the
		// cargo owner home.
		LoginCheHuoActivity login = Robolectric.buildActivity(LoginCheHuoActivity.class, new Intent().putExtra("biaoji", 2)).setup().get();
		((EditText) login.findViewById(R.id.et_account)).setText("13900000003");
		((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
		click(login, R.id.tv_button);
		waitUntil(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
		((EditText) login.findViewById(R.id.et_pwd)).setText("abc123");
		click(login, R.id.tv_button);
		waitUntil(login::isFinishing, 5000);
		started(login, MainHuoZhuActivity.class);
	}

	@Test
	public void setThePaymentPasswordWithTheLoginOneThenChangeIt() {
		Map<String, Object> me = loginAs(1, "13900000004");
		ModifyPayActivity m = Robolectric.buildActivity(ModifyPayActivity.class).setup().get();
		// Before any payment password exists, the login password serves as the old one; afterwards
		// only the payment password is accepted, and the login password stays unchanged.
		type(m, "支付密码修改成功", "123456", "111111", "111111");
		assertEquals("111111|123456", me.get("pay_password") + "|" + me.get("password"));
		ModifyPayActivity again = Robolectric.buildActivity(ModifyPayActivity.class).setup().get();
		type(again, "原密码错误", "123456", "222222", "222222");
		type(again, "支付密码修改成功", "111111", "222222", "222222");
		assertEquals("222222", me.get("pay_password"));
	}
}
