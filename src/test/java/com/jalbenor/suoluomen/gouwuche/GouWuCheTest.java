/*
 * Tests the shopping cart of a buyer with two cart rows. It covers the quantity buttons, selection
 * and select-all totals, deleting in edit mode, and settling, which creates a shop order and
 * empties the cart. Prices come from the products set up by MarketTestBase; the totals show
 * product 1 at 300 and the whole cart at 1300, so product 2's two units come to 1000.
 */
package com.jalbenor.suoluomen.gouwuche;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.market.MarketTestBase;
import com.jalbenor.suoluomen.market.PostOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GouWuCheTest extends MarketTestBase {

	@Test
	public void changesQuantitiesSelectsDeletesAndSettlesTheCart() {
		Map<String, Object> u = buyer(1, "13900000096", 0);
		server.store.insert("cart", "user_id", u.get("id"), "pro_id", "1", "num", "1");
		server.store.insert("cart", "user_id", u.get("id"), "pro_id", "2", "num", "2");
		GouWuCheActivity a = Robolectric.buildActivity(GouWuCheActivity.class).setup().get();
		RecyclerView rows = a.findViewById(R.id.m_recyclerView);
		waitUntil(() -> count(rows) == 2, 5000);
		assertEquals("购物车", text(a, R.id.tv_title));
		View first = row(rows, 0);
		assertEquals("车载手机支架", text(first, R.id.tv_name));
		click(first.findViewById(R.id.tv_jia));
		assertEquals("2", text(first, R.id.tv_shuliang));
		// Two minus taps from 2 stop at 1, so the quantity does not drop below 1.
		click(first.findViewById(R.id.tv_jian));
		click(first.findViewById(R.id.tv_jian));
		assertEquals("1", text(first, R.id.tv_shuliang));

		click(first.findViewById(R.id.rl_xuanze));
		// Selecting row 0 at 1 unit gives 300.0; select-all adds row 1's 2 units, worth 1000, for
		// 1300.0.
		assertEquals("300.0", text(a, R.id.tv_price));
		click(a.findViewById(R.id.cb_all));
		assertEquals("1300.0", text(a, R.id.tv_price));

		click(a.findViewById(R.id.tv_head_info));
		assertEquals("完成", text(a, R.id.tv_head_info));
		// A selection made before edit mode does not count for deleting, so the first delete is
		// refused after its confirmation.
		click(a.findViewById(R.id.tv_delete));
		confirm("您确定要删除该商品么？");
		assertEquals("请选择将要删除的货物", ShadowToast.getTextOfLatestToast());
		click(row(rows, 1).findViewById(R.id.rl_xuanze));
		click(a.findViewById(R.id.tv_delete));
		confirm("您确定要删除该商品么？");
		waitUntil(() -> count(rows) == 1, 5000);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// Deleting row 1 leaves one cart row; the header goes back to 编辑 and the pay bar shows
		// again.
		assertEquals(1, server.store.find("cart", "user_id", u.get("id")).size());
		assertEquals("编辑", text(a, R.id.tv_head_info));
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_pay).getVisibility());

		click(a.findViewById(R.id.tv_jiesuan));
		// After the deletion no row is selected for settling; row 0 is raised to 2 units and
		// selected, so the order total is 2 x 300 = 600.
		assertEquals("请选择将要结算的货物", ShadowToast.getTextOfLatestToast());
		click(row(rows, 0).findViewById(R.id.tv_jia));
		click(row(rows, 0).findViewById(R.id.rl_xuanze));
		click(a.findViewById(R.id.tv_jiesuan));
		waitUntil(a::isFinishing, 5000);
		Intent post = shadowOf(a).getNextStartedActivity();
		assertEquals(PostOrderActivity.class.getName(), post.getComponent().getClassName());
		Map<String, Object> o = server.store.get("shoporders", post.getStringExtra("id"));
		assertEquals("600", o.get("order_amount"));
		assertEquals("2", server.store.first("shoplines", "order_id", o.get("id")).get("num"));
		// Settling finishes the cart, starts PostOrderActivity with the new order's id, and
		// removes the settled rows from the cart.
		assertTrue(server.store.find("cart", "user_id", u.get("id")).isEmpty());
	}
}
