package com.jalbenor.suoluomen.market;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.server.MarketArea;
import com.jalbenor.suoluomen.server.StubServer;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.After;

import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The market's tests: a signed-in buyer with points, a payment password and an address; orders as the store keeps them. */
public abstract class MarketTestBase extends AppTestBase {

	/** ButterKnife turns clicks off until a posted task turns them on again: let it run before the next test. */
	@After
	public void clicksOnAgain() {
		idle();
	}

	protected static Map<String, Object> buyer(int type, String phone, int points) {
		Map<String, Object> u = loginAs(type, phone);
		server.store.set(u, "pay_password", "666666");
		if (points > 0) MarketArea.points(server.store, u, points, "运单奖励");
		if (server.store.first("addresses", "user_id", u.get("id")) == null) {
			server.store.insert("addresses", "user_id", u.get("id"), "name", "张三", "mobile", phone, "province", "1", "city", "2", "county", "3", "addr", "经十路1号", "is_default", "1");
		}
		return u;
	}

	/** An order of the user in the given status, with one line of the goods (points already paid if status > 0). */
	protected static Map<String, Object> order(Map<String, Object> u, String status, String goodsId, int num) {
		Map<String, Object> g = server.store.get("goods", goodsId);
		int amount = Integer.parseInt(String.valueOf(g.get("price"))) * num;
		Map<String, Object> o = server.store.insert("shoporders", "user_id", u.get("id"), "order_no", "SC" + StubServer.now() + goodsId + status,
				"status", status, "order_amount", String.valueOf(amount), "create_time", StubServer.now());
		if (!status.equals("0")) {
			server.store.set(o, "pay_time", StubServer.now(), "person", "张三", "telphone", u.get("user_phone"), "area_name", "山东省济南市历下区", "address", "经十路1号", "remark", "工作日送");
		}
		server.store.insert("shoplines", "order_id", o.get("id"), "pro_id", goodsId, "pro_name", g.get("pro_name"), "pro_img", g.get("pro_img"),
				"spec_price", g.get("price"), "num", String.valueOf(num), "tui", "0");
		return o;
	}

	protected static Map<String, Object> line(Map<String, Object> order) {
		return server.store.first("shoplines", "order_id", order.get("id"));
	}

	protected static int jifen(Map<String, Object> u) {
		return Integer.parseInt(String.valueOf(u.get("jifen")));
	}

	/** Lets a reply that shows nothing arrive and be handled. */
	protected static void settle() {
		long end = System.currentTimeMillis() + 800;
		waitUntil(() -> System.currentTimeMillis() > end, 3000);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** The rows the screen's adapter holds (without the load-more footer). */
	protected static int count(RecyclerView list) {
		return ((SwipeMenuRecyclerView) list).getOriginAdapter().getItemCount();
	}

	/** A fling to the end of the list, which asks for the next page. */
	protected static void loadMore(RecyclerView list) {
		list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
	}

	/** The row view at position (laid out on demand). */
	protected static View row(RecyclerView list, int position) {
		list.scrollToPosition(position);
		waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 3000);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}
}
