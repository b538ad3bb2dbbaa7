/*
 * Tests the account page of MainActivity for a signed-in truck owner against the stub server. Each
 * test seeds rows in server.store, signs a user in with loginAs, builds the page through open(),
 * and reads views through the act field that open sets. Reads of the page's state wait with
 * waitUntil, because the page fills in from asynchronous replies. Before each test, noFixYet
 * resets MyApp's static location fields, so a position left by an earlier test cannot supply the
 * weather line or the position report.
 */
package com.jalbenor.suoluomen.account;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.person.PersonInfoActivity;
import com.jalbenor.suoluomen.gouwuche.GouWuCheActivity;
import com.jalbenor.suoluomen.main.MainActivity;
import com.jalbenor.suoluomen.market.shopOrder.ShopOrderActivity;
import com.jalbenor.suoluomen.renzheng.InfoExamineActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountPageTest extends AppTestBase {
	/**
	 * Set by open(). The text, assertBadge and click helpers all read through it, so open must run
	 * before any of them.
	 */
	private MainActivity act;

	@Before
	public void noFixYet() {
		// These statics live on across tests in one run, so they are cleared here. The position
		// test then waits for city to be filled anew.
		MyApp.jing = MyApp.wei = MyApp.city = MyApp.shi = null;
		MyApp.stasus = 0;
	}

	@Test
	public void headerBadgesStatusAndUnreadDot() {
		Map<String, Object> u = loginAs(1, "13900004301");
		Object id = u.get("id");
		server.store.set(u, "head_pic", server.base() + "/files/goods1.png");
		// One approved row in each of the three tables gives the 已认证 status and the name that the
		// wait below looks for.
		for (String t : new String[]{"realname", "jia", "che"}) server.store.insert(t, "user_id", id, "status", "1", "real_name", "赵六");
		// The asserted badges follow from these rows. Two 0 rows give 2, one 1 gives 1, one 2
		// gives 1, and 3, 5 and 8 together give 3. The extra status-3 row marked che_del is left
		// out, or that badge would read 4.
		for (String s : new String[]{"0", "0", "1", "2", "3", "5", "8"}) server.store.insert("orders", "user_yun", id, "order_status", s);
		server.store.insert("orders", "user_yun", id, "order_status", "3", "che_del", "1");
		// No status-3 shop order exists, so the review badge stays hidden, and statuses 4 and 9
		// together give a return badge of only 1.
		for (String s : new String[]{"1", "2", "2", "4", "9"}) server.store.insert("shoporders", "user_id", id, "status", s);
		ActivityController<MainActivity> c = open();
		// Waiting on the name lets the asynchronous profile reply land before the other texts are
		// read.
		waitUntil(() -> text(R.id.tv_real_name).equals("赵六"), 5000);
		assertEquals("已认证", text(R.id.tv_status));
		assertEquals("联系电话：13900004301", text(R.id.tv_phone_num));
		assertBadge(R.id.tv_weijie_dan, "2");
		assertBadge(R.id.tv_weijie_huo, "1");
		assertBadge(R.id.tv_yunshu_num, "1");
		assertBadge(R.id.tv_no_num, "3");
		assertBadge(R.id.tv_daifa, "1");
		assertBadge(R.id.tv_daishou, "2");
		assertBadge(R.id.tv_daiping, null);
		assertBadge(R.id.tv_tui, "1");
		waitUntil(() -> act.findViewById(R.id.iv_sms_status).getVisibility() == View.VISIBLE, 5000);
		waitUntil(() -> ((ImageView) act.findViewById(R.id.iv_head)).getDrawable() instanceof GlideDrawable, 5000);

		// Marking every article and news item read for this user should clear the unread dot,
		// which the page checks again when it resumes.
		for (Map<String, Object> a : server.store.find("articles")) server.store.insert("reads", "user_id", id, "kind", "article", "item_id", a.get("id"));
		for (Map<String, Object> a : server.store.find("news")) server.store.insert("reads", "user_id", id, "kind", "news", "item_id", a.get("id"));
		c.pause().resume();
		waitUntil(() -> act.findViewById(R.id.iv_sms_status).getVisibility() == View.GONE, 5000);
	}

	@Test
	public void servicePhoneAndInsuranceDialog() {
		loginAs(1, "13900004302");
		Map<String, Object> settings = server.store.one("settings");
		// put returns the seeded number, so it can be restored below. While the value is empty, a
		// tap must give the no-number toast.
		Object phone = settings.put("telephone", "");
		ActivityController<MainActivity> c = open();
		waitUntil(() -> text(R.id.tv_phone_num).length() > 0, 5000);
		click(R.id.tv_kefu_phone);
		assertEquals("当前暂无客服号码", ShadowToast.getTextOfLatestToast());
		settings.put("telephone", phone);
		// Resuming makes the page fetch the settings again, and awaitReplies lets that reply
		// arrive before the second tap.
		c.pause().resume();
		awaitReplies();
		click(R.id.tv_kefu_phone);
		Intent dial = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-600-8800", dial.getDataString());

		click(R.id.tv_toubao);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) d.findViewById(R.id.tv_content)).getText().toString().contains("投保"));
		d.findViewById(R.id.tv_ok).performClick();
		assertFalse(d.isShowing());
	}

	@Test
	public void eachEntryOpensItsScreen() {
		loginAs(1, "13900004303");
		open();
		// Each row holds the view id, the activity that must start, the extra key, and the value
		// that extra must carry.
		Object[][] entries = {
				{R.id.rl_weijie_dan, MyOrderActivity.class, "status", 1}, {R.id.rl_weijie_huo, MyOrderActivity.class, "status", 2},
				{R.id.rl_yunshu, MyOrderActivity.class, "status", 3}, {R.id.rl_songda, MyOrderActivity.class, "status", 4},
				{R.id.tv_my_order, MyOrderActivity.class, "status", 0}, {R.id.tv_car, GouWuCheActivity.class, "status", 0},
				{R.id.tv_manage_jifen, ManageJiFenActivity.class, "status", 0}, {R.id.tv_find_weizhang, WeiZhangActivity.class, "status", 0},
				{R.id.tv_shezhi, SetActivity.class, "status", 0}, {R.id.tv_about_my, AboutActivity.class, "status", 0},
				{R.id.ll_real_name, PersonInfoActivity.class, "uType", "车主"}, {R.id.iv_head, PersonInfoActivity.class, "uType", "车主"},
				{R.id.ll_real_name_right, PersonInfoActivity.class, "uType", "车主"}, {R.id.tv_my_fb, MyPublicActivity.class, "status", 0},
				{R.id.tv_info_rz, InfoExamineActivity.class, "status", 0}, {R.id.rl_head_pic, SmsActivity.class, "type", "1"},
				{R.id.tv_market_order, ShopOrderActivity.class, "status", 0}, {R.id.rl_daifa, ShopOrderActivity.class, "status", 1},
				{R.id.rl_daishou, ShopOrderActivity.class, "status", 2}, {R.id.rl_daiping, ShopOrderActivity.class, "status", 3},
				{R.id.rl_tuihuo, ShopOrderActivity.class, "status", 4}};
		for (Object[] e : entries) {
			click((Integer) e[0]);
			Intent next = shadowOf(act).getNextStartedActivity();
			// The resource entry name labels a failing assertion with the entry that broke.
			String what = act.getResources().getResourceEntryName((Integer) e[0]);
			assertEquals(what, ((Class<?>) e[1]).getName(), next.getComponent().getClassName());
			assertEquals(what, e[3], next.getExtras().get((String) e[2]));
		}
	}

	@Test
	public void positionIsReportedOnceAndTheWeatherOfTheDistrictShown() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(36.6512);
		fix.setLongitude(117.1201);
		fix.setTime(System.currentTimeMillis());
		// The GPS fix below and the geocoder reply are what the location lookup receives in this
		// test.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		Address place = new Address(Locale.CHINA);
		place.setAdminArea("山东省");
		place.setLocality("济南市");
		place.setSubLocality("历下区");
		// The geocoder yields district 历下区 and city 济南市, which the app is expected to store in
		// MyApp.city and MyApp.shi.
		shadowOf(SDKInitializer.geocoder(app)).setFromLocation(Collections.singletonList(place));
		Map<String, Object> u = loginAs(1, "13900004304");
		waitUntil(() -> "历下区".equals(MyApp.city), 5000);
		assertEquals("济南市", MyApp.shi);

		open();
		waitUntil(() -> text(R.id.tv_tianqi).startsWith("济南市历下区|"), 5000);
		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting one indexes the array.
		// On a Monday, 2 picks 星期一.
		String week = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"}[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
		// The line reads city and district, then weekday, two words, a wind level digit, and a
		// range of two signed temperatures, with the exact spacing the page builds.
		assertTrue(text(R.id.tv_tianqi), text(R.id.tv_tianqi).matches("济南市历下区\\|" + week + "  \\S+  \\S+  \\d级   -?\\d+℃~ -?\\d+℃"));
		waitUntil(() -> !server.store.find("positions", "user_id", u.get("id")).isEmpty(), 5000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the page polls the position each second
		awaitReplies();
		// Five seconds of polling must still leave a single row, which shows the position is
		// reported once and not on each poll.
		assertEquals(1, server.store.find("positions", "user_id", u.get("id")).size());
		Map<String, Object> p = server.store.first("positions", "user_id", u.get("id"));
		assertEquals("117.1201", p.get("shi_jing"));
		assertEquals("36.6512", p.get("shi_wei"));
	}

	private ActivityController<MainActivity> open() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		act = c.get();
		return c;
	}

	private String text(int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	/**
	 * A null count means the badge must be hidden. Otherwise it must be visible and show that
	 * count.
	 */
	private void assertBadge(int id, String n) {
		TextView tv = act.findViewById(id);
		assertEquals(n == null ? View.GONE : View.VISIBLE, tv.getVisibility());
		if (n != null) assertEquals(n, tv.getText().toString());
	}

	/**
	 * Unlike AppTestBase.click, this asserts that a listener handled the tap, then idles the
	 * looper so posted work runs.
	 */
	private void click(int id) {
		assertTrue(act.findViewById(id).performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}
}
