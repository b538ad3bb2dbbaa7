/*
 * Covers the shop order screens: the five-tab list, the order detail page and the evaluation page.
 * The first test seeds one order in each status 0, 1, 2, 3 and 5, and opens the list on the tab
 * given by the "status" extra. It checks each tab's count and deletes the unpaid order. It then
 * confirms receipt from the list and from the detail page, after a `MarketArea.ship` call and a
 * pause/resume reload. The second test evaluates a received order, then checks that the review
 * shows on the goods page.
 */
package com.jalbenor.suoluomen.market.shopOrder;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.market.EvaluateFragment;
import com.jalbenor.suoluomen.market.MarketTestBase;
import com.jalbenor.suoluomen.market.PingJiaActivity;
import com.jalbenor.suoluomen.market.ShangpinDeticalActivity;
import com.jalbenor.suoluomen.server.MarketArea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest extends MarketTestBase {

	private static RecyclerView list(ShopOrderActivity a, Class<? extends Fragment> tab, int rows) {
		// Finds this tab's list and waits until it has the expected count of rows.
		RecyclerView list = fragment(a, tab).getView().findViewById(R.id.m_recyclerView);
		waitUntil(() -> count(list) == rows, 5000);
		return list;
	}

	@Test
	public void fiveTabsDeleteAnUnpaidOrderConfirmReceiptAndShowTheDetail() {
		Map<String, Object> u = buyer(1, "13900000097", 0);
		// Statuses 1, 2, 3 and 5 fill the to-ship, to-receive, to-review and return tabs with one
		// row each; the all tab shows all five.
		Map<String, Object> unpaid = order(u, "0", "2", 1), paid = order(u, "1", "1", 1), shipped = order(u, "2", "1", 2);
		order(u, "3", "2", 1);
		order(u, "5", "1", 1);
		// The "status" extra 2 opens page index 2, and its tab marker is visible.
		ShopOrderActivity a = Robolectric.buildActivity(ShopOrderActivity.class, new Intent().putExtra("status", 2)).setup().get();
		assertEquals(2, ((ViewPager) a.findViewById(R.id.vp_shop_order)).getCurrentItem());
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_bai2).getVisibility());
		RecyclerView all = list(a, ShopAllOrderFragment.class, 5);
		list(a, ShopDaiFaFragment.class, 1);
		RecyclerView daiShou = list(a, ShopDaiShouFragment.class, 1);
		list(a, ShopDaiPingFragment.class, 1);
		assertEquals("待退货", text(row(list(a, ShopTuiFragment.class, 1), 0), R.id.tv_status));

		// The unpaid order, inserted first, sits at the bottom of the all tab, at position 4.
		View last = row(all, 4);
		assertEquals("未支付", text(last, R.id.tv_status));
		click(last.findViewById(R.id.tv_delete));
		// Deleting drops the all tab to 4 rows and removes the row from the store.
		waitUntil(() -> count(all) == 4, 5000);
		assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
		assertEquals(null, server.store.get("shoporders", unpaid.get("id")));

		View s = row(daiShou, 0);
		// The shipped order has 2 units, hence "共2件商品".
		assertEquals("共2件商品，合计：", text(s, R.id.tv_num));
		click(s.findViewById(R.id.tv_shouhuo));
		// Confirming receipt moves the order to status "3", so the to-review tab grows to 2 rows.
		confirm("您确定收到货了么？");
		list(a, ShopDaiPingFragment.class, 2);
		assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
		assertEquals("3", shipped.get("status"));

		// Row 3 of the all tab is now the paid order, whose id goes to the detail page as "id".
		click(row(all, 3));
		Intent open = started(a, ShopOrderDeticalActivity.class);
		assertEquals(paid.get("id"), open.getStringExtra("id"));
		ActivityController<ShopOrderDeticalActivity> c = Robolectric.buildActivity(ShopOrderDeticalActivity.class, open).setup();
		View d = c.get().getWindow().getDecorView();
		waitUntil(() -> text(d, R.id.tv_status).equals("等待卖家发货"), 5000);
		assertEquals("工作日送", text(d, R.id.tv_beizhu));
		assertEquals("山东省济南市历下区经十路1号", text(d, R.id.tv_address));
		assertEquals("300.0", text(d, R.id.tv_need_jifen));
		// A paid, unshipped order shows no action buttons on the detail page.
		assertEquals(View.GONE, d.findViewById(R.id.ll_button).getVisibility());

		// Shipping in the store, then pause/resume, reloads the page; the expected status text
		// ends in a space.
		MarketArea.ship(server.store, paid.get("id"), "顺丰速运", "SF1001");
		c.pause().resume();
		waitUntil(() -> text(d, R.id.tv_status).equals("等待买家收货 "), 5000);
		assertEquals("快递单号：SF1001", text(d, R.id.tv_kuaidi_danhao));
		click(d.findViewById(R.id.tv_shouhuo));
		confirm("您确定收到货了么？");
		waitUntil(c.get()::isFinishing, 5000);
		assertEquals("3", paid.get("status"));
	}

	/**
	 * Opens the evaluation page for the order, waits for its single goods row, taps the first
	 * `stars` star views and submits; more than 5 stars overruns the array.
	 */
	private static PingJiaActivity evaluate(Map<String, Object> order, int stars, String words) {
		PingJiaActivity a = Robolectric.buildActivity(PingJiaActivity.class, new Intent().putExtra("id", (String) order.get("id"))).setup().get();
		RecyclerView rows = a.findViewById(R.id.m_recyclerView);
		waitUntil(() -> count(rows) == 1, 5000);
		View r = row(rows, 0);
		assertEquals("保温水杯", text(r, R.id.tv_name));
		int[] star = {R.id.rl_star1, R.id.rl_star2, R.id.rl_star3, R.id.rl_star4, R.id.rl_star5};
		for (int i = 0; i < stars; i++) click(r.findViewById(star[i]));
		((EditText) r.findViewById(R.id.et_pingjia)).setText(words);
		click(a.findViewById(R.id.tv_button));
		return a;
	}

	@Test
	public void evaluatesTheGoodsOfAReceivedOrderAndTheEvaluationShowsOnTheGoods() {
		Map<String, Object> u = buyer(2, "13900000098", 0), o = order(u, "3", "2", 1);
		PingJiaActivity a = evaluate(o, 4, "保温效果很好");
		waitUntil(a::isFinishing, 5000);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		// Evaluation sets the order to status "9" and stores a review with the star count as
		// `level`.
		assertEquals("9", o.get("status"));
		Map<String, Object> c = server.store.first("commits", "order_id", o.get("id"));
		assertEquals("4", c.get("level"));
		assertEquals("2", c.get("pro_id"));

		ShangpinDeticalActivity goods = Robolectric.buildActivity(ShangpinDeticalActivity.class,
				new Intent().putExtra("id", "2").putExtra("price", "500")).setup().get();
		// The goods page for id "2" holds an `EvaluateFragment` whose list shows the new review.
		RecyclerView rows = fragment(goods, EvaluateFragment.class).getView().findViewById(R.id.m_recyclerView);
		waitUntil(() -> count(rows) == 1, 5000);
		assertEquals("保温效果很好", text(row(rows, 0), R.id.tv_content));
	}
}
