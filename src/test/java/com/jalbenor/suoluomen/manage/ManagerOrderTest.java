/*
 * Drives the manager's side of the app under Robolectric. It covers the home screen with its
 * orders and users tabs, the order lists with paging, refresh and phone search, the order detail
 * with its track map and contract links, and switching back to login. Each test logs in as the
 * manager with loginAs(0, null), seeds users and orders in the stub server's store through owner
 * and order, then builds ManagerMainActivity and finds its fragments with fragment. noOrders runs
 * first, so list counts see only the orders that test seeds, and asynchronous replies are awaited
 * with waitUntil.
 */
package com.jalbenor.suoluomen.manage;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.HeTongActivity;
import com.jalbenor.suoluomen.main.LoginActivity;
import com.jalbenor.suoluomen.server.StubServer;
import com.yanzhenjie.recyclerview.swipe.SwipeAdapterWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The manager's home, order lists, order detail with track and contracts, and switching role. */
@RunWith(RobolectricTestRunner.class)
public class ManagerOrderTest extends AppTestBase {

	@Before
	public void noOrders() {
		// Runs before every test; only the orders table is emptied.
		server.store.table("orders").clear();
	}

	/** An owner (type "1" truck, "2" cargo) with an approved real name. */
	static Map<String, Object> owner(String type, String phone, String name) {
		// head_pic is built from the phone, and the order detail test expects that exact value as
		// the head extra of the truck owner's intent.
		Map<String, Object> u = server.store.insert("users", "user_phone", phone, "password", "123456", "user_type", type,
				"head_pic", server.base() + "/files/" + phone + ".png", "create_time", "1704067200");
		server.store.insert("realname", "user_id", u.get("id"), "real_name", name, "idcard", "370102199001011234", "status", "1");
		return u;
	}

	/** A demand 济南 历下区 → 青岛 市南区 as huo/dorouteorder stores it, taken by truck (or none). */
	static Map<String, Object> order(Map<String, Object> cargo, Map<String, Object> truck, String orderStatus) {
		// Region fields are codes, 1/2/3 for the start and 1/5/6 for the end, which the screens
		// show as 山东省济南市历下区 and 山东省青岛市市南区. status is "1" only when a truck owner is given, and
		// user_yun is empty otherwise.
		return server.store.insert("orders", "user_id", cargo.get("id"), "user_yun", truck == null ? "" : truck.get("id"),
				"start_province", "1", "start_city", "2", "start_district", "3", "end_province", "1", "end_city", "5", "end_district", "6",
				"huo_type", "钢材", "weight", "30", "che_long", "9.6", "che_type", "平板", "price", "120", "start_time", "2024-05-01",
				"remark", "轻装轻卸", "qi_lat", "36.65", "qi_lng", "117.12", "end_lat", "36.07", "end_lng", "120.38", "km", "300",
				"order_status", orderStatus, "status", truck == null ? "0" : "1", "create_time", StubServer.now());
	}

	@SuppressWarnings("unchecked")
	static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
		// Depth first: a direct match in this manager wins, then each fragment's child manager is
		// searched, but only for fragments that have a view; null comes back when nothing matches.
		for (Fragment f : fm.getFragments()) {
			if (type.isInstance(f)) return (T) f;
			T inner = f.getView() == null ? null : fragment(f.getChildFragmentManager(), type);
			if (inner != null) return inner;
		}
		return null;
	}

	/** Rows the list holds (the list's own adapter, without the load-more footer). */
	static int rows(Fragment f) {
		RecyclerView.Adapter a = ((RecyclerView) f.getView().findViewById(R.id.m_recyclerView)).getAdapter();
		// The recycler's adapter is the swipe library's wrapper, so its origin adapter is read,
		// which leaves out the load-more footer.
		return ((SwipeAdapterWrapper) a).getOriginAdapter().getItemCount();
	}

	/** Rows on screen (the load-more footer left out). */
	static int shown(RecyclerView list) {
		int n = 0;
		// A child counts as a row only when it holds R.id.tv_name.
		for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(R.id.tv_name) != null) n++;
		return n;
	}

	@Test
	public void homeOpensOnTheOrdersTabSwitchesToUsersAndLeavesWithADoubleBack() {
		loginAs(0, null); // as the manager login leaves it (LoginTest)
		ManagerMainActivity main = Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
		int green = main.getResources().getColor(R.color.text_green);
		TextView orders = main.findViewById(R.id.tv_order), users = main.findViewById(R.id.tv_user);
		// The orders tab starts selected, with its text in text_green and the order fragment
		// showing 订单列表.
		assertEquals(green, orders.getCurrentTextColor());
		assertEquals("订单列表", text(fragment(main.getSupportFragmentManager(), ManagerOrderFragment.class).getView(), R.id.tv_title));
		click(users);
		assertEquals(green, users.getCurrentTextColor());
		// Switching tabs hides the order fragment rather than removing it, so fragment still finds
		// it.
		assertTrue(fragment(main.getSupportFragmentManager(), ManagerOrderFragment.class).isHidden());
		assertTrue(fragment(main.getSupportFragmentManager(), ManagerUserFragment.class).isVisible());

		// The first back press only warns with a toast, and the second one finishes the activity.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按返回键退出应用！", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void aRecreatedHomeShowsOneTabOnly() {
		loginAs(0, null);
		ActivityController<ManagerMainActivity> c = Robolectric.buildActivity(ManagerMainActivity.class).setup();
		click(c.get().findViewById(R.id.tv_user));
		// After recreate, the restored fragments must not be joined by newly added ones: exactly
		// one order fragment, and exactly one of the two tab fragments visible.
		c.recreate();
		int orderTabs = 0, shown = 0;
		for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
			if (f instanceof ManagerOrderFragment) orderTabs++;
			if ((f instanceof ManagerOrderFragment || f instanceof ManagerUserFragment) && !f.isHidden()) shown++; // not Glide's headless fragment
		}
		assertEquals(1, orderTabs);
		assertEquals(1, shown);
	}

	@Test
	public void orderTabsFilterByStatusPageRefreshAndSearchByPhone() throws Exception {
		loginAs(0, null);
		Map<String, Object> cargo = owner("2", "13700000001", "王货主"), other = owner("2", "13700000002", "赵货主"),
				truck = owner("1", "13700000011", "刘车主");
		// Eleven published orders from one cargo owner, plus one order_status 2 order that another
		// cargo owner has with the truck owner: 12 in all, more than a first page of 10.
		for (int i = 0; i < 11; i++) order(cargo, null, "0");
		order(other, truck, "2");
		ManagerMainActivity main = Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
		FragmentManager fm = main.getSupportFragmentManager();
		ManagerOrderFragment host = fragment(fm, ManagerOrderFragment.class);
		XTabLayout tabLayout = host.getView().findViewById(R.id.tab);
		ViewGroup tabs = (ViewGroup) tabLayout.getChildAt(0);
		assertEquals("全部 已送达", tabLayout.getTabAt(0).getText() + " " + tabLayout.getTabAt(4).getText());
		ManagerOrderAllFragment all = fragment(fm, ManagerOrderAllFragment.class);
		ManagerOrderDanFragment dan = fragment(fm, ManagerOrderDanFragment.class);
		ManagerOrderYunFragment yun = fragment(fm, ManagerOrderYunFragment.class);
		ManagerOrderDaFragment da = fragment(fm, ManagerOrderDaFragment.class);
		// 全部 and ManagerOrderDanFragment show a first page of 10, ManagerOrderYunFragment holds
		// the single taken order and ManagerOrderHuoFragment is empty.
		waitUntil(() -> rows(all) == 10 && rows(dan) == 10 && rows(yun) == 1 && rows(fragment(fm, ManagerOrderHuoFragment.class)) == 0, 8000);
		RecyclerView list = all.getView().findViewById(R.id.m_recyclerView);
		waitUntil(() -> list.getChildCount() > 0, 3000);
		View top = list.getChildAt(0);
		// The top row is the newest order, the taken one, shown under its cargo owner 赵货主 as 已接受.
		assertEquals("赵货主|山东省  济南市|市南区|9.6米   平板  30吨   120元/吨|已接受", text(top, R.id.tv_ownner) + "|" + text(top, R.id.tv_start_sheng)
				+ "|" + text(top, R.id.tv_end_qu) + "|" + text(top, R.id.tv_content) + "|" + text(top, R.id.tv_fen_status));

		// Scrolling to the footer loads page two, which brings 全部 to all 12.
		list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
		waitUntil(() -> rows(all) == 12, 5000);

		order(cargo, truck, "3");
		// The tab strip is the tab layout's first child, and clicking its fifth child selects 已送达;
		// the new order_status 3 order shows in ManagerOrderDaFragment only after that list is
		// refreshed.
		tabs.getChildAt(4).performClick();
		refresh(da.getView().findViewById(R.id.sw_refresh));
		waitUntil(() -> rows(da) == 1, 5000);

		EditText box = host.getView().findViewById(R.id.et_search);
		TextView button = host.getView().findViewById(R.id.tv_button);
		click(button);
		// An empty box only gives a toast.
		assertEquals("请输入要查询的手机号", ShadowToast.getTextOfLatestToast());
		box.setText("13700000002");
		// A search filters every list to that phone's orders, here only 赵货主's taken order, and
		// turns the button into 清空; pressing it again empties the box and reloads the unfiltered
		// lists.
		click(button);
		assertEquals("清空", button.getText().toString());
		waitUntil(() -> rows(all) == 1 && rows(dan) == 0 && rows(yun) == 1 && rows(da) == 0, 5000);
		click(button);
		assertEquals("搜索", button.getText().toString());
		assertEquals("", box.getText().toString());
		waitUntil(() -> rows(all) == 10 && rows(dan) == 10 && rows(da) == 1, 5000);
	}

	@Test
	public void orderDetailShowsBothOwnersOpensTheirReviewScreensAndBothContracts() {
		loginAs(0, null);
		Map<String, Object> cargo = owner("2", "13700000021", "孙货主"), truck = owner("1", "13700000022", "周车主");
		Map<String, Object> o = order(cargo, truck, "3");
		// user_commit is expected in tv_che_ping and huo_commit in tv_huo_ping.
		server.store.set(o, "user_commit", "货主很守时", "huo_commit", "车主服务好");
		ManagerMainActivity main = Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
		ManagerOrderAllFragment all = fragment(main.getSupportFragmentManager(), ManagerOrderAllFragment.class);
		RecyclerView list = all.getView().findViewById(R.id.m_recyclerView);
		waitUntil(() -> rows(all) == 1 && list.getChildCount() > 0, 8000);
		list.getChildAt(0).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ManagerOrderDeticalActivity.class.getName(), next.getComponent().getClassName());

		ManagerOrderDeticalActivity act = Robolectric.buildActivity(ManagerOrderDeticalActivity.class, next).setup().get();
		View v = fragment(act.getSupportFragmentManager(), ManagerOrderDeticalFragment.class).getView();
		// Waits for the detail's own load; order_status 3 reads 已完成.
		waitUntil(() -> text(v, R.id.tv_order_status).equals("已完成"), 5000);
		StringBuilder shown = new StringBuilder();
		for (int id : new int[]{R.id.tv_huozhu_name, R.id.tv_chezhu_name, R.id.tv_huo_name, R.id.tv_huo_num, R.id.tv_huo_price, R.id.tv_huo_type,
				R.id.tv_che_ping, R.id.tv_huo_ping, R.id.tv_start_address, R.id.tv_end_address}) shown.append(text(v, id)).append('|');
		assertEquals("孙货主|周车主|钢材|30|120|轻装轻卸|货主很守时|车主服务好|山东省济南市历下区|山东省青岛市市南区|", shown.toString());

		click(v.findViewById(R.id.tv_chezhu_name));
		Intent che = shadowOf(act).getNextStartedActivity();
		// Class name and extras are joined into one string per intent: the truck owner's review
		// screen gets id, phone and head picture, the cargo owner's gets id and name.
		assertEquals(CheApplicationActivity.class.getName() + truck.get("id") + "13700000022" + truck.get("head_pic"),
				che.getComponent().getClassName() + che.getStringExtra("id") + che.getStringExtra("phone") + che.getStringExtra("head"));
		click(v.findViewById(R.id.tv_huozhu_name));
		Intent huo = shadowOf(act).getNextStartedActivity();
		assertEquals(HuoApplicationActivity.class.getName() + cargo.get("id") + "孙货主",
				huo.getComponent().getClassName() + huo.getStringExtra("id") + huo.getStringExtra("name"));

		click(v.findViewById(R.id.tv_hetong_che));
		Intent c1 = shadowOf(act).getNextStartedActivity();
		assertEquals(HeTongActivity.class.getName(), c1.getComponent().getClassName());
		// Both contract links start HeTongActivity, told apart by type: "1" for the truck owner's
		// and "2" for the cargo owner's, which also carries the order id.
		assertEquals("1", c1.getStringExtra("type"));
		click(v.findViewById(R.id.tv_hetong_huo));
		Intent c2 = shadowOf(act).getNextStartedActivity();
		assertEquals(o.get("id"), c2.getStringExtra("id"));
		assertEquals("2", c2.getStringExtra("type"));
		HeTongActivity contract = Robolectric.buildActivity(HeTongActivity.class, c2).setup().get();
		android.webkit.WebView web = contract.findViewById(R.id.web);
		waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5000);
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("托运方货主") && html.contains("孙货主") && html.contains("周车主"));
	}

	@Test
	public void trackTabDrawsStartReportedPointsAndTheTruckWhereItIs() {
		loginAs(0, null);
		Map<String, Object> cargo = owner("2", "13700000031", "钱货主"), truck = owner("1", "13700000032", "吴车主");
		Map<String, Object> o = order(cargo, truck, "2");
		// Each entry is longitude, then latitude; the middle point is 4.9E-324 for both, the
		// smallest positive double.
		for (String[] p : new String[][]{{"117.50", "36.60"}, {"4.9E-324", "4.9E-324"}, {"118.90", "36.40"}}) {
			server.store.insert("positions", "user_id", truck.get("id"), "order_id", o.get("id"), "shi_jing", p[0], "shi_wei", p[1], "time", StubServer.now());
		}
		ManagerMainActivity main = Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
		ManagerOrderAllFragment all = fragment(main.getSupportFragmentManager(), ManagerOrderAllFragment.class);
		RecyclerView list = all.getView().findViewById(R.id.m_recyclerView);
		waitUntil(() -> rows(all) == 1 && list.getChildCount() > 0, 8000);
		list.getChildAt(0).performClick();
		ManagerOrderDeticalActivity act = Robolectric.buildActivity(ManagerOrderDeticalActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		click(act.findViewById(R.id.ll_wuliu));
		View v = fragment(act.getSupportFragmentManager(), ManagerOrderGuiJiFragment.class).getView();
		BaiduMap map = ((MapView) v.findViewById(R.id.bmapView)).getMap();
		// Three overlays: the two markers and one polyline.
		waitUntil(() -> map.getOverlays().size() == 3, 5000);
		List<String> titles = new ArrayList<>();
		Polyline line = null;
		for (Overlay ov : map.getOverlays()) {
			if (ov instanceof Marker) titles.add(((Marker) ov).getTitle() + "@" + ((Marker) ov).getPosition().latitude);
			else line = (Polyline) ov;
		}
		// The start marker sits at the order's qi_lat, 36.65; the 运输中 marker and, below, the map
		// center sit at the last reported latitude, 36.4.
		assertEquals("[起点@36.65, 运输中@36.4]", titles.toString());
		// The line's first point is the last reported one, 118.90, and its second is the first
		// reported one, 117.50, so the 4.9E-324 point does not come between them.
		assertEquals(118.90, line.getPoints().get(0).longitude, 1e-9);
		assertEquals(117.50, line.getPoints().get(1).longitude, 1e-9);
		assertEquals(36.4, map.getMapStatus().target.latitude, 1e-9);
	}

	@Test
	public void switchingRoleOnEitherTabClearsTheSavedUserAndOpensLogin() {
		// The same checks run once from each tab, with a fresh login and home screen each time.
		for (int tab : new int[]{R.id.tv_order, R.id.tv_user}) {
			loginAs(0, null);
			ManagerMainActivity main = Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
			click(main.findViewById(tab));
			Fragment f = tab == R.id.tv_order ? fragment(main.getSupportFragmentManager(), ManagerOrderFragment.class)
					: fragment(main.getSupportFragmentManager(), ManagerUserFragment.class);
			click(f.getView().findViewById(R.id.tv_back));
			assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
			assertTrue(main.isFinishing());
			// The saved id is overwritten with an empty string, not removed; a removed key would
			// return the null default and fail this check.
			assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("suoluomen", 0).getString("id", null));
		}
	}
}
