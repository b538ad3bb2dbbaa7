/*
 * Tests navigation from an order detail page. MyApp's static stasus, jing and wei fields are set
 * before each page opens, and they decide whether the head button refuses, plans a route from the
 * current position, or fails planning. The open helpers set the location permission, log a user
 * in, insert an order with order_status 2 whose delivery point is 38.04, 114.51, and wait for the
 * page to show tv_songda. The static NavigationInitFragment instance exposes isNavigationAlready,
 * which the tests poll: for 3 when jing and wei are null, and for 1 once the permission is
 * granted.
 */
package com.jalbenor.suoluomen.account.guide;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.ActivityOrderDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 导航 on an order: refused out of transport; in transport the route to the delivery address is planned and guided. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends AppTestBase {

	/**
	 * Opens with the location permission granted, the case most tests need.
	 */
	private ActivityOrderDetail open(String phone) throws Exception {
		return open(phone, true);
	}

	/**
	 * located decides whether ACCESS_FINE_LOCATION is granted or denied on the application before
	 * the page is built, so the page sees that state when it is created; user_yun is set to the
	 * logged-in user's id, which ties the order to that user.
	 */
	private ActivityOrderDetail open(String phone, boolean located) throws Exception {
		if (located) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Map<String, Object> me = loginAs(1, phone);
		Map<String, Object> o = server.store.insert("orders", "user_id", "1", "user_yun", me.get("id"), "order_status", "2", "zhuang_status", "2",
				"start_province", "1", "start_city", "2", "end_province", "7", "end_city", "8", "end_address", "中山路2号",
				"huo_type", "钢材", "che_type", "平板", "start_time", "2024-05-01", "end_lat", "38.04", "end_lng", "114.51");
		ActivityOrderDetail d = Robolectric.buildActivity(ActivityOrderDetail.class,
				new Intent().putExtra("id", (String) o.get("id")).putExtra("status", "2")).setup().get();
		// Returns only once tv_songda is visible, which the tests take as the page being ready to
		// tap.
		waitUntil(() -> d.findViewById(R.id.tv_songda).getVisibility() == View.VISIBLE, 5000);
		return d;
	}

	@Test
	public void inTransportTheRouteToTheDeliveryAddressIsPlannedAndGuidedAndBackLeaves() throws Exception {
		// With stasus 0, the tap must only toast and start nothing; jing 117.02 and wei 36.66 are
		// the later starting point.
		MyApp.stasus = 0;
		MyApp.jing = "117.02";
		MyApp.wei = "36.66";
		ActivityOrderDetail d = open("13900000501");
		d.findViewById(R.id.tv_head_info).performClick();
		assertEquals("当前不在运输状态", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(d).getNextStartedActivity());

		// Switching stasus to 1 lets the same page plan, and idling the main looper runs any
		// posted work before the second tap.
		MyApp.stasus = 1;
		shadowOf(Looper.getMainLooper()).idle();
		d.findViewById(R.id.tv_head_info).performClick();
		Intent nav = shadowOf(d).getNextStartedActivity();
		assertEquals(BaiNavigationActivity.class.getName(), nav.getComponent().getClassName());
		// longitude comes from the order's end_lng, 114.51, and destination is the city text
		// expected for end_city 8.
		assertEquals(114.51, nav.getDoubleExtra("longitude", 0), 1e-9);
		assertEquals("石家庄市", nav.getStringExtra("destination"));

		BaiNavigationActivity guide = Robolectric.buildActivity(BaiNavigationActivity.class, nav).setup().get();
		waitUntil(() -> guide.getSupportFragmentManager().findFragmentById(R.id.navigation_layout) instanceof NavigationViewFragment, 5000);
		String shown = ((TextView) guide.getSupportFragmentManager().findFragmentById(R.id.navigation_layout).getView()).getText().toString();
		// The fragment's view is a TextView that starts with the guiding label and lists origin
		// and destination as name (lat, lng); jing 117.02 and wei 36.66 appear as (36.66, 117.02),
		// so wei is printed first.
		assertTrue(shown, shown.startsWith("导航中") && shown.contains("济南市 (36.66, 117.02)") && shown.contains("石家庄市 (38.04, 114.51)"));
		guide.onBackPressed();
		assertTrue(guide.isFinishing());
	}

	@Test
	public void withoutACurrentPositionPlanningFailsAndIsRetriedOnTheNextTap() throws Exception {
		MyApp.stasus = 1;
		// With no position stored, the first tap shows the planning-in-progress toast and then the
		// failure toast, and it starts nothing.
		MyApp.jing = MyApp.wei = null;
		ActivityOrderDetail d = open("13900000502");
		waitUntil(() -> NavigationInitFragment.getInstance().isNavigationAlready == 3, 5000);
		d.findViewById(R.id.tv_head_info).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.showedToast("正在规划路线,请稍后！"));
		assertEquals("算路失败", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(d).getNextStartedActivity());

		// Restoring the position and tapping again starts navigation without reopening the page,
		// so a failed plan is retried on the next tap.
		MyApp.jing = "117.02";
		MyApp.wei = "36.66";
		d.findViewById(R.id.tv_head_info).performClick();
		waitUntil(() -> shadowOf(d).peekNextStartedActivity() != null, 5000);
		assertEquals(BaiNavigationActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theLocationGrantedOnTheOrderPageLetsThePlanningGoOn() throws Exception {
		MyApp.jing = "117.02";
		MyApp.wei = "36.66";
		ActivityOrderDetail d = open("13900000503", false);
		// Because the page opened with the permission denied, it asks for ACCESS_FINE_LOCATION.
		// Robolectric only records that request, so the grant is both set on the application and
		// reported through onRequestPermissionsResult.
		ShadowActivity.PermissionsRequest asked = shadowOf(d).getLastRequestedPermission();
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		d.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
		waitUntil(() -> NavigationInitFragment.getInstance().isNavigationAlready == 1, 5000);
	}
}
