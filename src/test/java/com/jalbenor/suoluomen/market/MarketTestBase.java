/*
 * Shared helpers for market UI tests under Robolectric. They seed rows into `server.store`, then
 * drive and read the screens that load those rows. `buyer` must run before `order`, and `order`
 * needs an existing goods row. `line` and `jifen` read results back from the same maps and tables
 * the screens change. The other helpers tap dialogs, find fragments, count and scroll lists, and
 * play a pull-down gesture.
 */
package com.jalbenor.suoluomen.market;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.server.MarketArea;
import com.jalbenor.suoluomen.server.StubServer;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public abstract class MarketTestBase extends AppTestBase {

	/** A signed-in user with points, a payment password and a default address. */
	protected static Map<String, Object> buyer(int type, String phone, int points) {
		// The user map from `loginAs` is also the map later store writes go through, so tests can
		// read it again after the screens act.
		Map<String, Object> u = loginAs(type, phone);
		// Tests that pay type this same password into the password dialog.
		server.store.set(u, "pay_password", "666666");
		// With zero points no ledger entry is written, so `jifen` keeps whatever `loginAs` left.
		if (points > 0) MarketArea.points(server.store, u, points, "运单奖励");
		// An address is added only when the user has none, so a second call does not make a second
		// default.
		if (server.store.first("addresses", "user_id", u.get("id")) == null) {
			server.store.insert("addresses", "user_id", u.get("id"), "name", "张三", "mobile", phone, "province", "1", "city", "2", "county", "3", "addr", "经十路1号", "is_default", "1");
		}
		return u;
	}

	/** An order in the given status with one line of the goods. */
	protected static Map<String, Object> order(Map<String, Object> u, String status, String goodsId, int num) {
		Map<String, Object> g = server.store.get("goods", goodsId);
		// The price must parse as an int, or `parseInt` throws; for example a price of "300" with
		// `num` 2 gives an amount of "600".
		int amount = Integer.parseInt(String.valueOf(g.get("price"))) * num;
		// The order number joins the time, goods id and status, so orders of different goods or
		// statuses get different numbers.
		Map<String, Object> o = server.store.insert("shoporders", "user_id", u.get("id"), "order_no", "SC" + StubServer.now() + goodsId + status,
				"status", status, "order_amount", String.valueOf(amount), "create_time", StubServer.now());
		// Unpaid orders (status "0") get no pay time or delivery fields; any other status gets
		// them, and detail pages show them back.
		if (!status.equals("0")) server.store.set(o, "pay_time", StubServer.now(), "person", "张三", "area_name", "山东省济南市历下区", "address", "经十路1号", "remark", "工作日送");
		// Each order gets one line, with `tui` "0" (nothing returned), priced at the goods' price.
		server.store.insert("shoplines", "order_id", o.get("id"), "pro_id", goodsId, "pro_name", g.get("pro_name"), "pro_img", g.get("pro_img"),
				"spec_price", g.get("price"), "num", String.valueOf(num), "tui", "0");
		return o;
	}

	/** The confirmation dialog asks the question; OK is tapped. */
	protected static void confirm(String question) {
		// This reads the most recent dialog, so call it straight after the tap that opened it.
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(question, text(d.getWindow().getDecorView(), R.id.tv_content));
		click(d.findViewById(R.id.tv_ok));
	}

	protected static Map<String, Object> line(Map<String, Object> order) {
		// Orders built by `order` have one line, so the first line is that line.
		return server.store.first("shoplines", "order_id", order.get("id"));
	}

	protected static int jifen(Map<String, Object> u) {
		// This reads the map each call, so it shows changes the server wrote into it, e.g. 1000
		// becomes 700 after paying 300.
		return Integer.parseInt(String.valueOf(u.get("jifen")));
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
		// Returns the first fragment of the type; if none matches, the test fails with the type's
		// name.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
		throw new AssertionError("no " + type.getSimpleName());
	}

	protected static int count(RecyclerView list) {
		// This counts the original adapter's items; a list that is not a `SwipeMenuRecyclerView`
		// throws `ClassCastException`.
		return ((SwipeMenuRecyclerView) list).getOriginAdapter().getItemCount();
	}

	protected static void loadMore(RecyclerView list) {
		// Scrolls to the last item of `getAdapter()`; an empty list yields position -1.
		list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
	}

	/** A finger drags down and lets go; the spinner's animation (not run without drawing) then ends. */
	protected static void pull(View layout) throws Exception {
		// All events share down time t; event times rise with y, so the gesture spans 900 ms.
		long t = SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		// Twenty moves of 40 px take the finger from y 10 down to 800.
		for (int y = 40; y <= 800; y += 40) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 800, 0));
		// `onAnimationEnd` is protected on `View`, so reflection with `setAccessible` is needed to
		// call it.
		Method end = View.class.getDeclaredMethod("onAnimationEnd");
		end.setAccessible(true);
		ViewGroup g = (ViewGroup) layout;
		// Children are matched by simple class name, and each match gets its animation end.
		for (int i = 0; i < g.getChildCount(); i++) if (g.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) end.invoke(g.getChildAt(i));
	}

	protected static View row(RecyclerView list, int position) {
		// Scrolling first lets the list bind a holder for the position; the wait allows up to 3000
		// ms.
		list.scrollToPosition(position);
		waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 3000);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}
}
