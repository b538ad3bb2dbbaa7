/*
 * Drives the app's login screens in Robolectric against `server.store` and checks where each login
 * leads. Small static helpers create users, start activities, type into fields, click and wait for
 * a given toast, and wait for the next started activity. The other test classes in this package
 * import these helpers statically. Each test seeds rows first, then opens a screen and walks it
 * from the empty-field toasts to a successful login. The order of typing and clicking therefore
 * follows the order in which the screen checks its fields.
 */
package com.jalbenor.suoluomen.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.widget.EditText;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.main.huozhu.MainHuoZhuActivity;
import com.jalbenor.suoluomen.manage.ManagerMainActivity;
import com.jalbenor.suoluomen.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

	/**
	 * Inserts a users row with the given user_type, phone and password, marked is_login "0", and
	 * returns the stored map. Tests later read its id from it and wait on it for changes the app's
	 * requests make, such as is_login or password.
	 */
	static Map<String, Object> user(String type, String phone, String password) {
		return server.store.insert("users", "user_phone", phone, "password", password, "user_type", type, "is_login", "0", "create_time", StubServer.now());
	}

	/**
	 * `setup()` runs the activity through create, start and resume to visible. A null caller falls
	 * back to a bare explicit intent for cls, while a given intent lets a test replay the exact
	 * intent another screen started.
	 */
	static <T extends Activity> T open(Class<T> cls, Intent caller) {
		return Robolectric.buildActivity(cls, caller == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : caller).setup().get();
	}

	/**
	 * The intent LoginActivity sends to LoginCheHuoActivity: biaoji 1 gives the truck-owner role
	 * label and 2 the cargo-owner one, as the tests' role checks show.
	 */
	static Intent ownerLogin(int biaoji) {
		return new Intent(RuntimeEnvironment.getApplication(), LoginCheHuoActivity.class).putExtra("biaoji", biaoji);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Clicks the button and waits for the stand-in's answer to show as this toast. */
	static void clickForToast(Activity a, int id, String toast) {
		// Clearing the toast record first means the wait below only ends on a toast raised by this
		// click, not an identical one left from an earlier step.
		ShadowToast.reset();
		click(a, id);
		waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 5000);
	}

	/**
	 * Waits up to 5 seconds for another activity to start, then takes that record off the queue so
	 * the next call sees the following start.
	 */
	static Intent next(Activity a) {
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 5000);
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * The app's "suoluomen" preferences file in private mode (0), where the tests read the saved
	 * account, id and type.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("suoluomen", 0);
	}

	@Test
	public void loginScreenShowsTheHotlineAndOpensTheThreeLogins() {
		LoginActivity login = open(LoginActivity.class, null);
		// The hotline text is filled in from the settings row only after a reply, so it is waited
		// for rather than read at once.
		waitUntil(() -> text(login, R.id.tv_kefu).equals(server.store.one("settings").get("telephone")), 5000);

		// Each entry starts its login for a result with request code 200: the truck entry passes
		// biaoji 1, the cargo entry biaoji 2, and a long press on the logo opens the manager
		// login.
		click(login, R.id.tv_chezhu);
		ShadowActivity.IntentForResult che = shadowOf(login).getNextStartedActivityForResult();
		assertEquals(LoginCheHuoActivity.class.getName(), che.intent.getComponent().getClassName());
		assertEquals(1, che.intent.getIntExtra("biaoji", 0));
		assertEquals(200, che.requestCode);
		click(login, R.id.tv_huozhu);
		assertEquals(2, shadowOf(login).getNextStartedActivityForResult().intent.getIntExtra("biaoji", 0));
		login.findViewById(R.id.iv_logo).performLongClick();
		ShadowActivity.IntentForResult manager = shadowOf(login).getNextStartedActivityForResult();
		assertEquals(ManagerLoginActivity.class.getName(), manager.intent.getComponent().getClassName());
		assertEquals(200, manager.requestCode);

		// Result code 100 is what a successful login returns (see the later tests), and receiving
		// it makes LoginActivity finish.
		shadowOf(login).receiveResult(che.intent, 100, null);
		assertTrue(login.isFinishing());
	}

	@Test
	public void truckOwnerLogsInReportingPositionAndState() {
		// Location is granted and a GPS fix is planted at 117.12, 36.65, so the waits below can
		// expect those exact values in MyApp.jing and in the positions row.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLongitude(117.12);
		fix.setLatitude(36.65);
		fix.setTime(System.currentTimeMillis());
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		Map<String, Object> u = user("1", "13900000311", "123456");
		// An order with order_status 5 for this truck owner is seeded before login; with it in
		// place the assertion on MyApp.stasus below expects 2.
		server.store.insert("orders", "user_id", "99", "user_yun", u.get("id"), "order_status", "5");

		LoginCheHuoActivity a = open(LoginCheHuoActivity.class, ownerLogin(1));
		assertEquals("我是车主", text(a, R.id.tv_role));
		// Waits for both asynchronous reads, the location into MyApp.jing and the hotline from
		// settings, before clicking, so the toast checks don't race them.
		waitUntil(() -> "117.12".equals(MyApp.jing) && text(a, R.id.tv_phone_kefu).equals(server.store.one("settings").get("telephone")), 5000);
		// The checks come in the screen's order: empty account, empty password, then a wrong
		// password, which must start no activity.
		clickForToast(a, R.id.tv_button, "请输入登录账号");
		type(a, R.id.et_account, "13900000311");
		clickForToast(a, R.id.tv_button, "请输入登录密码");
		type(a, R.id.et_pwd, "654321");
		clickForToast(a, R.id.tv_button, "登录密码错误");
		assertNull(shadowOf(a).peekNextStartedActivity());

		type(a, R.id.et_pwd, "123456");
		click(a, R.id.tv_button);
		// A correct truck-owner login opens MainActivity, sets MyApp.type to 0 and returns 100.
		// The preferences keep the account, owner type 1 and the user id, and that id is also the
		// push alias.
		assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
		assertEquals(2, MyApp.stasus);
		assertEquals(0, MyApp.type);
		assertEquals(100, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
		assertEquals("13900000311", prefs().getString("account", null));
		assertEquals(1, prefs().getInt("type", -1));
		assertEquals(u.get("id"), prefs().getString("id", null));
		assertEquals(u.get("id"), JPushInterface.alias);
		// is_login "1" and the positions row are written by requests made after the login, hence
		// the wait.
		waitUntil(() -> "1".equals(u.get("is_login")) && server.store.first("positions", "user_id", u.get("id")) != null, 5000);
		Map<String, Object> pos = server.store.first("positions", "user_id", u.get("id"));
		// The position is stored as strings, longitude in shi_jing and latitude in shi_wei.
		assertEquals("117.12", pos.get("shi_jing"));
		assertEquals("36.65", pos.get("shi_wei"));
	}

	@Test
	public void cargoOwnerGoesStraightHomeAndATruckAccountIsRefusedThere() {
		// A truck account (type 1) and a cargo account (type 2): the cargo login must refuse the
		// first with a toast and accept the second.
		user("1", "13900000312", "123456");
		Map<String, Object> huo = user("2", "13900000313", "abcdef");
		LoginCheHuoActivity a = open(LoginCheHuoActivity.class, ownerLogin(2));
		assertEquals("我是货主", text(a, R.id.tv_role));
		type(a, R.id.et_account, "13900000312");
		type(a, R.id.et_pwd, "123456");
		clickForToast(a, R.id.tv_button, "该账号不是货主账号");
		type(a, R.id.et_account, "13900000313");
		type(a, R.id.et_pwd, "abcdef");
		click(a, R.id.tv_button);
		// Cargo owners land on MainHuoZhuActivity with MyApp.type 1 and preference type 2, whereas
		// truck owners get MyApp.type 0 and preference type 1.
		assertEquals(MainHuoZhuActivity.class.getName(), next(a).getComponent().getClassName());
		assertEquals(1, MyApp.type);
		assertEquals(huo.get("id"), MyApp.model.id);
		assertEquals(2, prefs().getInt("type", -1));
		assertEquals(100, shadowOf(a).getResultCode());
	}

	@Test
	public void managerLogsInWithTheSeededAccountAndIsRememberedThere() {
		// Nothing is seeded here: the admin row already exists in the admins table, and of the two
		// passwords tried only admin123 is accepted.
		ManagerLoginActivity a = open(ManagerLoginActivity.class, null);
		clickForToast(a, R.id.tv_button, "请输入登录账号");
		type(a, R.id.et_account, "admin");
		clickForToast(a, R.id.tv_button, "请输入登录密码");
		type(a, R.id.et_pwd, "admin");
		clickForToast(a, R.id.tv_button, "管理员账号或密码错误");
		type(a, R.id.et_pwd, "admin123");
		click(a, R.id.tv_button);
		assertEquals(ManagerMainActivity.class.getName(), next(a).getComponent().getClassName());
		assertEquals(100, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
		assertEquals(server.store.first("admins", "admin_name", "admin").get("id"), MyApp.model.id);
		// A manager login is saved with preference type 0.
		assertEquals(0, prefs().getInt("type", -1));

		// the saved manager account is offered again on the manager login only
		assertEquals("admin", text(open(ManagerLoginActivity.class, null), R.id.et_account));
		// An owner login opened afterwards starts with an empty account field.
		assertEquals("", text(open(LoginCheHuoActivity.class, ownerLogin(1)), R.id.et_account));
	}

	@Test
	public void secondBackPressWithinTwoSecondsLeavesAndReportsLoggedOut() throws InterruptedException {
		Map<String, Object> u = loginAs(1, "13900000314");
		MainActivity main = open(MainActivity.class, null);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertEquals("再按返回键退出应用！", ShadowToast.getTextOfLatestToast());
		Thread.sleep(2100); // the app times the presses by the wall clock
		ShadowToast.reset();
		// More than two seconds after the first press, the next press only repeats the toast; a
		// third press right after it finishes the activity.
		main.dispatchKeyEvent(back);
		assertEquals("再按返回键退出应用！", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
		// Leaving is reported to the server, which the store shows as is_login "2".
		waitUntil(() -> "2".equals(u.get("is_login")), 5000);
	}
}
