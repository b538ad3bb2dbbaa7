/*
 * Tests MyPublicActivity's list of a truck owner's published routes. Rows are seeded with route(),
 * open() builds the screen and keeps its SwipeMenuRecyclerView in rv, and the helpers read rows by
 * adapter position. The tests cover paging of ten rows with load-more, pull-to-refresh, the show
 * switch, swipe deletion, and the detail screen's switch and delete, whose results reach the list
 * through receiveResult.
 */
package com.jalbenor.suoluomen.account;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyRoutesTest extends AppTestBase {
	private MyPublicActivity act;
	private SwipeMenuRecyclerView rv;

	@Test
	public void pagedListRefreshesLoadsMoreAndSwitchesARouteOff() throws Exception {
		Map<String, Object> u = loginAs(1, "13900004201");
		// Twelve routes weigh 101 to 112. The first page holds 10, with the newest (112) on top.
		for (int i = 1; i <= 12; i++) route(u, "" + (100 + i), "1");
		open();
		waitUntil(() -> count() == 10, 5000);
		assertEquals("13米     高栏      承重112吨", content(0));
		// Scrolling past the last loaded row should load the remaining 2.
		rv.smoothScrollToPosition(count());
		waitUntil(() -> count() == 12, 5000);

		// This route is inserted after the list has loaded, so only the refresh below can show it.
		Map<String, Object> newest = route(u, "200", "1");
		rv.scrollToPosition(0);
		refresh(act.findViewById(R.id.refresh_layout));
		// Refresh goes back to a first page of 10, with the new 200 route on top.
		waitUntil(() -> count() == 10 && content(0).endsWith("承重200吨"), 5000);

		Switch sw = row(0).findViewById(R.id.sw_select);
		assertTrue(sw.isChecked());
		sw.performClick();
		waitUntil(() -> "0".equals(newest.get("is_show")), 5000);
		waitUntil(() -> "路线已隐藏".equals(ShadowToast.getTextOfLatestToast()), 5000);
	}

	@Test
	public void swipeDeleteRemovesOnlyThatRoute() {
		Map<String, Object> u = loginAs(1, "13900004202");
		// Inserting c, b, then a makes a (100) the newest, so it is row 0, and the hidden b (200)
		// is row 1.
		Map<String, Object> c = route(u, "300", "1"), b = route(u, "200", "0"), a = route(u, "100", "1");
		open();
		waitUntil(() -> count() == 3, 5000);
		assertFalse(((Switch) row(1).findViewById(R.id.sw_select)).isChecked());
		SwipeMenuLayout swipe = (SwipeMenuLayout) row(0);
		rv.smoothOpenRightMenu(0);
		// computeScroll is called on each step, so the menu's opening scroll advances until
		// isMenuOpen reports true.
		waitUntil(() -> {
			swipe.computeScroll();
			return swipe.isMenuOpen();
		}, 5000);
		SwipeMenuView menu = rightMenu(swipe);
		// The first menu item is blank and must delete nothing. The second item deletes the row.
		clickHandled(menu.getChildAt(0));
		awaitReplies();
		assertEquals("the blank item deletes nothing", 3, count());
		clickHandled(menu.getChildAt(1));
		waitUntil(() -> server.store.get("routes", a.get("id")) == null && count() == 2, 5000);
		awaitReplies();
		assertEquals("the next rows keep their state", "0", b.get("is_show"));
		assertEquals("1", c.get("is_show"));
		assertEquals("路线已删除", ShadowToast.getTextOfLatestToast());
		assertTrue(content(0).endsWith("承重200吨"));
		assertFalse(((Switch) row(0).findViewById(R.id.sw_select)).isChecked());
	}

	@Test
	public void detailShowsTheRouteSwitchesItAndDeletesIt() {
		Map<String, Object> u = loginAs(1, "13900004203");
		Map<String, Object> r = route(u, "25", "1");
		open();
		waitUntil(() -> count() == 1, 5000);
		clickHandled(row(0));
		Intent asked = shadowOf(act).getNextStartedActivity();
		assertEquals(DeticalFaBuActivity.class.getName(), asked.getComponent().getClassName());
		assertEquals(r.get("id"), asked.getStringExtra("id"));

		DeticalFaBuActivity d = Robolectric.buildActivity(DeticalFaBuActivity.class, asked).setup().get();
		waitUntil(() -> ((TextView) d.findViewById(R.id.tv_price)).length() > 0, 5000);
		assertEquals("山东省   济南市", text(d, R.id.tv_start_sheng));
		assertEquals("历下区", text(d, R.id.tv_start_qu));
		assertEquals("河北省   石家庄市", text(d, R.id.tv_end_sheng));
		// An empty end district is shown as ----.
		assertEquals("----", text(d, R.id.tv_end_qu));
		assertEquals("120元/吨", text(d, R.id.tv_price));
		assertEquals("25吨", text(d, R.id.tv_weight));
		assertEquals("13米", text(d, R.id.tv_che_long));
		Switch sw = d.findViewById(R.id.sw_status);
		assertTrue(sw.isChecked());
		awaitReplies();
		assertEquals("opening the detail leaves the route shown", "1", r.get("is_show"));
		sw.performClick();
		waitUntil(() -> "0".equals(r.get("is_show")), 5000);
		clickHandled(d.findViewById(R.id.tv_back));
		// Back is expected to return result code 80. Fed to the list through receiveResult, that
		// code turns the row's switch off.
		assertEquals(80, shadowOf(d).getResultCode());
		shadowOf(act).receiveResult(asked, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(((Switch) row(0).findViewById(R.id.sw_select)).isChecked());

		clickHandled(row(0));
		asked = shadowOf(act).getNextStartedActivity();
		DeticalFaBuActivity d2 = Robolectric.buildActivity(DeticalFaBuActivity.class, asked).setup().get();
		clickHandled(d2.findViewById(R.id.rl_head_pic));
		clickHandled(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
		waitUntil(d2::isFinishing, 5000);
		// Deletion from the detail screen is expected to return result code 100, and the list
		// drops the row once that result arrives.
		assertEquals(100, shadowOf(d2).getResultCode());
		assertNull(server.store.get("routes", r.get("id")));
		shadowOf(act).receiveResult(asked, 100, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, count());
	}

	/** A published route from 山东省济南市历下区 to 河北省石家庄市 (seed region ids). */
	private static Map<String, Object> route(Map<String, Object> u, String weight, String show) {
		// Every route shares the same regions, length and price, and only weight and is_show
		// differ, so the trailing 承重N吨 in content(0) tells the rows apart.
		return server.store.insert("routes", "user_id", u.get("id"), "start_province", "1", "start_city", "2", "start_district", "3",
				"end_province", "7", "end_city", "8", "end_district", "", "weight", weight, "che_long", "13", "che_type", "高栏",
				"price", "120", "km", "", "huo_type", "", "is_show", show, "create_time", "1700000000");
	}

	private void open() {
		act = Robolectric.buildActivity(MyPublicActivity.class, new Intent().putExtra("status", 0)).setup().get();
		rv = act.findViewById(R.id.recycler_view);
	}

	private int count() {
		// Counts the app's own adapter, not the wrapper that the swipe list puts around it.
		return rv.getOriginAdapter().getItemCount();
	}

	private View row(int pos) {
		// Idling first lets any pending layout bind the row. Without it,
		// findViewHolderForAdapterPosition could return null and the next call would throw.
		shadowOf(Looper.getMainLooper()).idle();
		return rv.findViewHolderForAdapterPosition(pos).itemView;
	}

	private String content(int pos) {
		RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
		// Returns "" while the row is not laid out, so waits can poll it without failing.
		return h == null ? "" : ((TextView) h.itemView.findViewById(R.id.tv_content)).getText().toString();
	}

	/**
	 * Searches the row's view tree for a SwipeMenuView with exactly two items. A later match at
	 * the same level replaces an earlier one, and child groups are searched only while nothing has
	 * been found.
	 */
	private static SwipeMenuView rightMenu(ViewGroup g) {
		SwipeMenuView found = null;
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			if (v instanceof SwipeMenuView && ((SwipeMenuView) v).getChildCount() == 2) found = (SwipeMenuView) v;
			else if (v instanceof ViewGroup && found == null) found = rightMenu((ViewGroup) v);
		}
		return found;
	}

}
