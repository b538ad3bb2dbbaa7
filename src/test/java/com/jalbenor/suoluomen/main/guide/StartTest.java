/*
 * Tests the start-up path of StartActivity. A first run goes to the guide pages, and a later run
 * goes to login or to the home that matches a saved user. A newer version in the version row
 * brings up an update dialog. Before each test the version row is copied and storage is granted,
 * and after it the copy is written back, since `offerUpdate` changes that shared row. `d` keeps
 * the dialog `offerUpdate` found, so tests can tap its buttons.
 */
package com.jalbenor.suoluomen.main.guide;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.main.LoginActivity;
import com.jalbenor.suoluomen.main.MainActivity;
import com.jalbenor.suoluomen.main.huozhu.MainHuoZhuActivity;
import com.jalbenor.suoluomen.manage.ManagerMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {
	private Map<String, Object> version;
	private Dialog d;

	@Before
	public void grant() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// A copy rather than the live map, so restoreVersion can undo the changes offerUpdate
		// makes.
		version = new HashMap<>(server.store.one("version"));
	}

	@After
	public void restoreVersion() {
		server.store.one("version").putAll(version);
	}

	private static Intent next(Activity a) {
		// Start-up screens get a longer wait here, 10 seconds, than LoginTest's version.
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 10000);
		return shadowOf(a).getNextStartedActivity();
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/** Offers version banName (forced unless isQiang is "0"), starts the app and returns it with its update dialog in d. */
	private StartActivity offerUpdate(String banName, String isQiang) {
		// With ban_num 2 the app offers an update, while the dialog shows the installed version as
		// 1.0.
		server.store.one("version").put("ban_num", 2);
		server.store.one("version").put("ban_name", banName);
		server.store.one("version").put("ban_newcontent", "修复已知问题");
		server.store.one("version").put("is_qiang", isQiang);
		// isFirst false skips the guide, so start-up goes on to the version check.
		RuntimeEnvironment.getApplication().getSharedPreferences("suoluomen", 0).edit().putBoolean("isFirst", false).commit();
		StartActivity start = Robolectric.setupActivity(StartActivity.class);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
		d = ShadowDialog.getLatestDialog();
		assertEquals("当前版本：1.0", text(d, R.id.tv_old_version));
		assertEquals("新版本：" + banName, text(d, R.id.tv_new_version));
		assertEquals("更新信息：修复已知问题", text(d, R.id.tv_new_info));
		return start;
	}

	@Test
	public void freshInstallGoesThroughTheThreeGuidePagesToLogin() {
		StartActivity start = Robolectric.setupActivity(StartActivity.class);
		// With no isFirst flag saved, start-up goes to the guide, LoadActivity.
		assertEquals(LoadActivity.class.getName(), next(start).getComponent().getClassName());

		LoadActivity guide = Robolectric.setupActivity(LoadActivity.class);
		ViewPager pager = guide.findViewById(R.id.splash_vp);
		assertEquals(3, pager.getAdapter().getCount());
		// Jumps to the last of the three pages without animation, then clicks the last child view,
		// which leads to login.
		pager.setCurrentItem(2, false);
		waitUntil(() -> pager.getChildCount() > 0, 2000);
		pager.getChildAt(pager.getChildCount() - 1).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void laterStartWithNoSavedUserGoesStraightToLogin() {
		RuntimeEnvironment.getApplication().getSharedPreferences("suoluomen", 0).edit().putBoolean("isFirst", false).commit();
		StartActivity start = Robolectric.setupActivity(StartActivity.class);
		assertEquals(LoginActivity.class.getName(), next(start).getComponent().getClassName());
	}

	@Test
	public void savedUserIsTakenToTheHomeOfItsType() {
		// storage not granted yet: the permissions are asked first, the version check waits for the answer
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		loginAs(2, "13900000302");
		StartActivity huo = Robolectric.setupActivity(StartActivity.class);
		ShadowActivity.PermissionsRequest asked = shadowOf(huo).getLastRequestedPermission();
		assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)));
		// The permission request shows up as a started activity, and nothing else may start until
		// the answer arrives.
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(huo).getNextStartedActivity().getAction());
		assertNull(shadowOf(huo).peekNextStartedActivity());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
		// An int array of zeros reports every permission as granted, since PERMISSION_GRANTED is
		// 0.
		huo.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
		assertEquals(MainHuoZhuActivity.class.getName(), next(huo).getComponent().getClassName());
		// The saved cargo user (type 2) lands on MainHuoZhuActivity with MyApp.type 1.
		assertEquals(1, MyApp.type);

		Map<String, Object> che = loginAs(1, "13900000301");
		// With an order of order_status 2 on this truck owner, start-up must set MyApp.stasus to 1
		// and report is_login "1".
		server.store.insert("orders", "user_id", "99", "user_yun", che.get("id"), "order_status", "2");
		MyApp.stasus = 0;
		StartActivity truck = Robolectric.setupActivity(StartActivity.class);
		assertEquals(MainActivity.class.getName(), next(truck).getComponent().getClassName());
		assertEquals(0, MyApp.type);
		assertEquals(1, MyApp.stasus);
		waitUntil(() -> "1".equals(che.get("is_login")), 5000);

		// A saved type 0 with no phone is the manager, whose home is ManagerMainActivity with
		// MyApp.type 2.
		loginAs(0, null);
		StartActivity admin = Robolectric.setupActivity(StartActivity.class);
		assertEquals(ManagerMainActivity.class.getName(), next(admin).getComponent().getClassName());
		assertEquals(2, MyApp.type);
	}

	@Test
	public void optionalUpdateShowsBothVersionsAndCanBePutOff() {
		StartActivity start = offerUpdate("1.1", "0");
		// Putting off an optional update closes the dialog, and start-up continues to login.
		d.findViewById(R.id.tv_no).performClick();
		assertFalse(d.isShowing());
		assertEquals(LoginActivity.class.getName(), next(start).getComponent().getClassName());
	}

	@Test
	public void forcedUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
		StartActivity start = offerUpdate("2.0", "1");
		// A forced update (is_qiang "1") refuses to be put off, keeps the dialog up and starts
		// nothing.
		d.findViewById(R.id.tv_no).performClick();
		assertEquals("此次更新您必须更新到新版本，请谅解", ShadowToast.getTextOfLatestToast());
		assertTrue(d.isShowing());
		assertNull(shadowOf(start).peekNextStartedActivity());

		d.findViewById(R.id.tv_ok).performClick();
		// The second tap, made while the download runs, only shows the in-progress toast.
		d.findViewById(R.id.tv_ok).performClick();
		assertEquals("当前正在更新中，请耐心等待.....", ShadowToast.getTextOfLatestToast());
		// Once the download ends, the app starts the installer with a content URI from its file
		// provider and grants read access to it.
		Intent install = next(start);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		Uri apk = install.getData();
		assertEquals("content", apk.getScheme());
		assertEquals("com.jalbenor.suoluomen.fileprovider", apk.getAuthority());
		assertTrue(apk.getPath().endsWith("/haipeigou/suoluomen-update.apk"));
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		assertFalse(d.isShowing());
		waitUntil(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()), 5000);
		// The URI path begins with /download/, which is cut off to find the file under external
		// storage; its bytes must match the file named in the saved update_biao.
		try (InputStream in = new FileInputStream(new File(Environment.getExternalStorageDirectory(), apk.getPath().substring("/download/".length())))) {
			ByteArrayOutputStream got = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) got.write(buf, 0, n);
			assertArrayEquals(server.file(String.valueOf(version.get("update_biao"))), got.toByteArray());
		}
	}
}
