package com.jalbenor.suoluomen.main.huozhu;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.SmsActivity;
import com.jalbenor.suoluomen.account.person.PersonInfoActivity;
import com.jalbenor.suoluomen.main.huozhu.xuqiu.HuoZhuXuQiuActivity;
import com.jalbenor.suoluomen.market.JiFenMarketFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cargo owner's home shell (MainHuoZhuActivity) and its account page (HuoZhuAccountFragment). */
@RunWith(RobolectricTestRunner.class)
public class HuoZhuHomeTest extends AppTestBase {

	@Before
	public void device() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(36.6512);
		fix.setLongitude(117.1201);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		Address a = new Address(Locale.CHINA);
		a.setAddressLine(0, "山东省济南市历下区经十路100号");
		a.setAdminArea("山东省");
		a.setLocality("济南市");
		a.setSubLocality("历下区");
		a.setLatitude(36.6512);
		a.setLongitude(117.1201);
		shadowOf(SDKInitializer.geocoder(app)).setFromLocation(Collections.singletonList(a));
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void tabsSwitchAndThePublishTabOpensOnlyWhenBothVerificationsAreApproved() {
		Map<String, Object> u = loginAs(2, "13900000701");
		server.store.insert("realname", "user_id", u.get("id"), "real_name", "王货主", "status", "1");
		Map<String, Object> company = server.store.insert("company", "user_id", u.get("id"), "company_name", "顺达物流", "status", "0");
		MainHuoZhuActivity home = Robolectric.buildActivity(MainHuoZhuActivity.class).setup().get();
		waitUntil(() -> text(home, R.id.tv_phone_num).contains("13900000701"), 5000);

		click(home, R.id.tv_jifen_market);
		Map<Class<?>, Boolean> shown = new java.util.HashMap<>();
		for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) shown.put(f.getClass(), !f.isHidden());
		assertTrue(shown.get(JiFenMarketFragment.class));
		assertFalse(shown.get(HuoZhuAccountFragment.class));
		click(home, R.id.tv_account);
		assertTrue(home.findViewById(R.id.tv_phone_num).isShown());

		click(home, R.id.tv_luxian);
		assertEquals("您的认证信息当前尚不完善，无法进行此操作", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());

		server.store.set(company, "status", "1");
		MainHuoZhuActivity again = Robolectric.buildActivity(MainHuoZhuActivity.class).setup().get();
		waitUntil(() -> {
			click(again, R.id.tv_luxian);
			return shadowOf(again).peekNextStartedActivity() != null;
		}, 5000);
		assertEquals(HuoZhuPublicActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按返回键退出应用！", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
	}

	@Test
	public void accountPageShowsOwnerBadgesWeatherInsuranceServicePhoneAndOpensEachEntry() {
		Map<String, Object> u = loginAs(2, "13900000702");
		Object id = u.get("id");
		server.store.insert("realname", "user_id", id, "real_name", "王货主", "status", "1");
		for (String[] o : new String[][]{{"0", "2"}, {"0", "2"}, {"0", "0"}, {"1", "1"}, {"3", "1"}}) {
			server.store.insert("orders", "user_id", id, "order_status", o[0], "status", o[1]);
		}
		server.store.insert("shop_orders", "user_id", id, "status", "1");
		server.store.insert("routelog", "user_id", id, "order_id", "1", "name", "车主已接单", "status", "1", "is_read", "0");
		MainHuoZhuActivity home = Robolectric.buildActivity(MainHuoZhuActivity.class).setup().get();
		waitUntil(() -> text(home, R.id.tv_real_name).equals("王货主") && text(home, R.id.tv_tianqi).contains("|"), 8000);
		assertEquals("联系电话：13900000702", text(home, R.id.tv_phone_num));
		assertEquals("2", text(home, R.id.tv_weijie_dan));
		assertEquals("1", text(home, R.id.tv_weijie_huo));
		assertEquals(View.GONE, home.findViewById(R.id.tv_yunshu_num).getVisibility());
		assertEquals("1", text(home, R.id.tv_no_num));
		assertEquals("1", text(home, R.id.tv_daifa));
		assertTrue(text(home, R.id.tv_tianqi).matches("济南市历下区\\|星期.  \\S+  \\S+  \\d级 +-?\\d+℃~ ?-?\\d+℃"));
		waitUntil(() -> home.findViewById(R.id.iv_sms_status).getVisibility() == View.VISIBLE, 5000);

		click(home, R.id.tv_toubao);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		click(home, R.id.tv_kefu_phone);
		Intent dial = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-600-8800", dial.getDataString());

		Object[][] entries = {{R.id.tv_my_order, HuoZhuXuQiuActivity.class, "status", 0}, {R.id.rl_fabu_dan, HuoZhuXuQiuActivity.class, "status", 1},
				{R.id.rl_weijie_dan, HuoZhuXuQiuActivity.class, "status", 2}, {R.id.rl_yunshu, HuoZhuXuQiuActivity.class, "status", 4},
				{R.id.rl_songda, HuoZhuXuQiuActivity.class, "status", 5}, {R.id.tv_info_rz, HuoZhuRenZhengActivity.class, "status", 0},
				{R.id.iv_head, PersonInfoActivity.class, "uType", "货主"}, {R.id.rl_head_pic, SmsActivity.class, "type", "2"}};
		for (Object[] e : entries) {
			click(home, (Integer) e[0]);
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
			assertEquals(e[3], next.getExtras().get((String) e[2]));
		}
	}
}
