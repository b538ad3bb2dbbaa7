/*
 * Covers the truck owner's order lists in MyOrderActivity, accepting or refusing an offered order
 * on ActivityOrderDetail, and position reports made while an order is in transport. The static
 * helpers cargoOwner, order and truck insert the store rows that these tests and OrderDetailTest
 * build on. fragment and rows find a tab's fragment and the rows its adapter holds. Routes are
 * cleared before each test, so only trucks made inside a test can receive a refused offer.
 */
package com.jalbenor.suoluomen.account;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.main.MainActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Truck owner's transport orders: the lists, the offer of a demand, accepting or refusing it, and the track. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends AppTestBase {

	@Before
	public void noRoutes() {
		// Routes are cleared so that a truck() row from another test on the same 2→8 cities cannot
		// be picked when an offer is refused.
		server.store.table("routes").clear();
	}

	/** A cargo owner with a real-name and a company record. */
	static Map<String, Object> cargoOwner(String phone) {
		// A user_type "2" user with a password of "123456", plus realname and company rows with
		// status "1" linked by user_id.
		Map<String, Object> u = server.store.insert("users", "user_phone", phone, "password", "123456", "user_type", "2", "head_pic", "");
		server.store.insert("realname", "user_id", u.get("id"), "real_name", "李货主", "status", "1");
		server.store.insert("company", "user_id", u.get("id"), "company_name", "济南钢材贸易公司", "company_addr", "济南市历下区经十路1号", "company_pic", "", "status", "1");
		return u;
	}

	/** A demand 济南→石家庄 as huo/dorouteorder stores it (region ids), taken by truck (or offered, order_status "0"). */
	static Map<String, Object> order(Map<String, Object> cargo, Map<String, Object> truck, String orderStatus) {
		// Region ids 1/2/3 → 7/8/9 plus coordinates. An offered order ("0") gets status "2"; any
		// other order_status gets "1". zhuang_status always starts at "0", and a null truck leaves
		// user_yun as "".
		return server.store.insert("orders", "user_id", cargo.get("id"), "start_province", "1", "start_city", "2", "start_district", "3",
				"start_address", "经十路1号", "end_province", "7", "end_city", "8", "end_district", "9", "end_address", "中山路2号",
				"huo_type", "钢材", "weight", "30", "che_long", "9.6", "che_type", "平板", "price", "120", "start_time", "2024-05-01",
				"remark", "轻放", "yubu", "雨布", "qi_lat", "36.66", "qi_lng", "117.02", "end_lat", "38.04", "end_lng", "114.51", "km", "283",
				"order_status", orderStatus, "status", orderStatus.equals("0") ? "2" : "1", "zhuang_status", "0",
				"user_yun", truck == null ? "" : truck.get("id"));
	}

	/**
	 * A user_type "1" user with one route; start_city "2" and end_city "8" match the cities
	 * order() uses, so such a truck is a candidate for a refused offer.
	 */
	static Map<String, Object> truck(String phone, String startCity, String endCity, String show) {
		Map<String, Object> u = server.store.insert("users", "user_phone", phone, "password", "123456", "user_type", "1");
		server.store.insert("routes", "user_id", u.get("id"), "start_city", startCity, "end_city", endCity, "is_show", show);
		return u;
	}

	static <T extends Fragment> T fragment(FragmentActivity a, Class<T> c) {
		// Returns the first attached fragment of that class; an AssertionError means the tab has
		// not been created.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
		throw new AssertionError("no " + c.getSimpleName());
	}

	/** The rows the tab shows (its adapter without the load-more footer). */
	static RecyclerView.Adapter<?> rows(Fragment f) {
		// getOriginAdapter excludes the load-more footer, so counts here equal the rows loaded;
		// PointsTest, which uses getAdapter, sees ten rows plus one.
		return ((SwipeMenuRecyclerView) f.getView().findViewById(R.id.m_recyclerView)).getOriginAdapter();
	}

	@Test
	public void accountPageOpensTheAskedTabPagedWithRefreshLoadMoreAndRowsOpeningTheDetail() throws Exception {
		Map<String, Object> me = loginAs(1, "13900000101"), cargo = cargoOwner("13900000201");
		// Eleven untaken orders fill one page of ten plus one more, one order is in transport, and
		// one belongs to another truck and must not be listed.
		for (int i = 0; i < 11; i++) order(cargo, me, "1");
		order(cargo, me, "2");
		order(cargo, truck("13900000102", "2", "8", "1"), "1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rl_weijie_huo).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());

		ActivityController<MyOrderActivity> screen = Robolectric.buildActivity(MyOrderActivity.class, next).setup();
		MyOrderActivity act = screen.get();
		// The home button opens the list on page index 2, the untaken-goods tab.
		assertEquals(2, ((ViewPager) act.findViewById(R.id.vp_myPublic)).getCurrentItem());
		MyNoHuoFragment huo = fragment(act, MyNoHuoFragment.class);
		// Pages hold ten rows: 10 of the 11 untaken orders, the single in-transport order, and 10
		// of this truck's 12 orders in the all-orders tab.
		waitUntil(() -> rows(huo).getItemCount() == 10 && rows(fragment(act, MyYunIngFragment.class)).getItemCount() == 1
				&& rows(fragment(act, MyAllOrderFragment.class)).getItemCount() == 10, 8000);
		RecyclerView rv = huo.getView().findViewById(R.id.m_recyclerView);
		// Scrolling to the last row loads the next page, which adds the eleventh untaken order.
		rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
		waitUntil(() -> rows(huo).getItemCount() == 11, 5000);

		Map<String, Object> fresh = order(cargo, me, "1");
		refresh(huo.getView().findViewById(R.id.sw_order_huo));
		// A refresh reloads only the first page, so the count drops back to 10 even though there
		// are now 12 untaken orders.
		waitUntil(() -> rows(huo).getItemCount() == 10, 5000);
		rv.scrollToPosition(0);
		waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null, 3000);
		View first = rv.findViewHolderForAdapterPosition(0).itemView;
		// The first row is the order just inserted, as the id check below shows, so the newest
		// order is listed first with its region names resolved.
		assertEquals("未接货", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
		assertEquals("山东省  济南市", ((TextView) first.findViewById(R.id.tv_start_sheng)).getText().toString());
		assertEquals("李货主", ((TextView) first.findViewById(R.id.tv_ownner)).getText().toString());
		first.performClick();
		Intent detail = shadowOf(act).getNextStartedActivity();
		assertEquals(ActivityOrderDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(fresh.get("id"), detail.getStringExtra("id"));
		assertEquals("1", detail.getStringExtra("status"));

		refresh(huo.getView().findViewById(R.id.sw_order_huo));
		screen.pause().stop().destroy(); // leaving within the second the spinner stays
		// Idling after destroy lets any callback still queued for the destroyed screen run inside
		// this test.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void anOfferedOrderIsRefusedToTheNextTruckOwnerAndAcceptedThere() {
		Map<String, Object> cargo = cargoOwner("13900000202");
		Map<String, Object> first = truck("13900000111", "2", "8", "1"), second = truck("13900000112", "2", "8", "1");
		// Offered to the first truck only; the second truck has the same route.
		Map<String, Object> o = order(cargo, first, "0");

		loginAs(1, "13900000111");
		// Status extra 1 opens the tab of offers not yet accepted.
		MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("status", 1)).setup().get();
		MyNoDanFragment dan = fragment(list, MyNoDanFragment.class);
		RecyclerView rv = dan.getView().findViewById(R.id.m_recyclerView);
		// Also waits for a bound child view, since the row is read with getChildAt.
		waitUntil(() -> rows(dan).getItemCount() == 1 && rv.getChildCount() > 0, 8000);
		assertEquals("未接单", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
		rv.getChildAt(0).performClick();
		ActivityOrderDetail d = Robolectric.buildActivity(ActivityOrderDetail.class, shadowOf(list).getNextStartedActivity()).setup().get();
		// The accept and refuse buttons appear only once the order has loaded.
		waitUntil(() -> d.findViewById(R.id.tv_jujue).getVisibility() == View.VISIBLE, 5000);
		d.findViewById(R.id.tv_jujue).performClick();
		waitUntil(d::isFinishing, 5000);
		assertEquals("已拒绝该订单", ShadowToast.getTextOfLatestToast());
		// Refusing hands the offer to the other truck on the route, keeps status "2", and leaves
		// the first truck with no orders.
		assertEquals(second.get("id"), o.get("user_yun"));
		assertEquals("2", o.get("status"));
		assertTrue(server.store.find("orders", "user_yun", first.get("id")).isEmpty());

		loginAs(1, "13900000112");
		ActivityOrderDetail d2 = Robolectric.buildActivity(ActivityOrderDetail.class,
				new Intent().putExtra("id", (String) o.get("id")).putExtra("status", "0")).setup().get();
		waitUntil(() -> d2.findViewById(R.id.tv_jiedan).getVisibility() == View.VISIBLE, 5000);
		d2.findViewById(R.id.tv_jiedan).performClick();
		waitUntil(d2::isFinishing, 5000);
		assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
		// Accepting sets order_status "1" and writes a route log entry for the cargo owner.
		assertEquals("1", o.get("order_status"));
		assertNotNull(server.store.first("routelog", "user_id", cargo.get("id"), "order_id", o.get("id"), "name", "车主已接单，等待车主接货"));
	}

	@Test
	public void anOrderThatIsNoLongerOfferedCannotBeAcceptedOrRefused() {
		Map<String, Object> me = loginAs(1, "13900000131"), cargo = cargoOwner("13900000204");
		Map<String, Object> o = order(cargo, me, "0");
		ActivityOrderDetail d = Robolectric.buildActivity(ActivityOrderDetail.class,
				new Intent().putExtra("id", (String) o.get("id")).putExtra("status", "0")).setup().get();
		waitUntil(() -> d.findViewById(R.id.tv_jiedan).getVisibility() == View.VISIBLE, 5000);
		// The server changes the order behind the loaded page, so the page still shows both
		// buttons.
		server.store.set(o, "order_status", "1", "status", "1");
		d.findViewById(R.id.tv_jujue).performClick();
		waitUntil(() -> "该订单已处理，请勿重复操作".equals(ShadowToast.getTextOfLatestToast()), 5000);
		server.store.set(o, "user_yun", "99");
		d.findViewById(R.id.tv_jiedan).performClick();
		// Once user_yun names another truck, accepting gets the not-found toast; neither failure
		// closes the page or changes order_status.
		waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
		assertFalse(d.isFinishing());
		assertEquals("1", o.get("order_status"));
	}

	@Test
	public void positionsReportedInTransportAreKeptAsTheOrdersTrack() {
		Map<String, Object> me = loginAs(1, "13900000141"), cargo = cargoOwner("13900000205");
		Map<String, Object> o = order(cargo, me, "2");
		// Cleared so the screen cannot reuse coordinates cached by an earlier test.
		MyApp.jing = MyApp.wei = null;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(37.1);
		fix.setLongitude(116.2);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(fix);
		Robolectric.buildActivity(MainActivity.class).setup();
		// Only the in-transport order ("2") is checked; the reported fix is stored with shi_wei as
		// latitude and shi_jing as longitude, both as strings.
		waitUntil(() -> server.store.first("positions", "order_id", o.get("id")) != null, 8000);
		Map<String, Object> p = server.store.first("positions", "order_id", o.get("id"));
		assertEquals(me.get("id"), p.get("user_id"));
		assertEquals(37.1, Double.parseDouble((String) p.get("shi_wei")), 1e-6);
		assertEquals(116.2, Double.parseDouble((String) p.get("shi_jing")), 1e-6);
	}
}
