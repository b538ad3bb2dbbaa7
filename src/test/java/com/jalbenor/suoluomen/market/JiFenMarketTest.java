/*
 * Robolectric tests of the points market, one per owner role, built on the helpers of
 * MarketTestBase. The truck owner pages and refreshes the goods grid, adds items to the cart with
 * and without stock, and opens the cart and rules screens. The cargo owner opens a goods item from
 * the grid, sees its details, description and paged evaluations, adds it to the cart and buys it
 * at once. The assertions expect two goods already in the store, with goods 1 priced at 300 and
 * stocked 50.
 */
package com.jalbenor.suoluomen.market;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.gouwuche.GouWuCheActivity;
import com.jalbenor.suoluomen.main.MainActivity;
import com.jalbenor.suoluomen.main.huozhu.MainHuoZhuActivity;
import com.jalbenor.suoluomen.market.shopOrder.GuiZeActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Both tests read and change the goods, cart, commits and shoporders tables of the shared server
 * store.
 */
@RunWith(RobolectricTestRunner.class)
public class JiFenMarketTest extends MarketTestBase {

	@Test
	public void truckOwnerPagesTheGoodsGridAddsToCartAndOpensCartAndRules() throws Exception {
		// A truck owner (role 1) with 800 points, which the header shows as the usable balance.
		Map<String, Object> u = buyer(1, "13900000091", 800);
		// Ten goods numbered 3 to 12 join the two already stored, making 12, so the first page
		// shows 10 and the next page adds 2.
		for (int i = 3; i <= 12; i++) server.store.insert("goods", "pro_name", "商品" + i, "price", "10", "pro_img", "", "kucun", "5", "sales", "0");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main.findViewById(R.id.tv_jifen_market));
		View v = fragment(main, JiFenMarketFragment.class).getView();
		RecyclerView grid = v.findViewById(R.id.m_recyclerView);
		waitUntil(() -> count(grid) == 10, 5000);
		assertEquals("积分商城", ((TextView) v.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("800", ((TextView) v.findViewById(R.id.tv_can_use)).getText().toString());

		loadMore(grid);
		waitUntil(() -> count(grid) == 12, 5000);
		row(grid, 0);
		// Pulling to refresh drops back to the first page of 10.
		pull(v.findViewById(R.id.sw_refresh));
		waitUntil(() -> count(grid) == 10, 5000);

		click(row(grid, 0).findViewById(R.id.iv_add));
		waitUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()), 5000);
		assertEquals("1", server.store.first("cart", "user_id", u.get("id"), "pro_id", "1").get("num"));
		// Goods 2, the second grid row, loses its stock, so adding it gets the "库存不足" toast
		// instead of a cart row.
		server.store.set(server.store.get("goods", "2"), "kucun", "0");
		click(row(grid, 1).findViewById(R.id.iv_add));
		waitUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()), 5000);

		// The cart icon area starts GouWuCheActivity.
		click(v.findViewById(R.id.rl_head_pic));
		assertEquals(GouWuCheActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		click(v.findViewById(R.id.tv_guize));
		Intent rules = shadowOf(main).getNextStartedActivity();
		assertEquals(GuiZeActivity.class.getName(), rules.getComponent().getClassName());
		GuiZeActivity guize = Robolectric.buildActivity(GuiZeActivity.class, rules).setup().get();
		WebView web = guize.findViewById(R.id.tv_guize);
		// The rules screen puts its HTML into the WebView with loadDataWithBaseURL, and the polls
		// wait until that happens.
		waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5000);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("退款成功后退回"));
	}

	@Test
	public void cargoOwnerOpensGoodsFromTheGridSeesDetailsAndEvaluationsAddsToCartAndBuysNow() {
		// A cargo owner (role 2) with 0 points.
		Map<String, Object> u = buyer(2, "13900000092", 0);
		// Logs in as another user only to get an author id for the evaluations, then logs back in
		// as the buyer.
		Map<String, Object> other = loginAs(1, "13900000093");
		// Eleven evaluations of goods 1, one more than a page of 10.
		for (int i = 1; i <= 11; i++) server.store.insert("commits", "pro_id", "1", "user_id", other.get("id"), "level", "4", "content", "好用" + i, "create_time", "1704067200");
		loginAs(2, "13900000092");

		MainHuoZhuActivity main = Robolectric.buildActivity(MainHuoZhuActivity.class).setup().get();
		click(main.findViewById(R.id.tv_jifen_market));
		// Lets the tab switch settle before the fragment is looked up.
		idle();
		RecyclerView grid = fragment(main, JiFenMarketFragment.class).getView().findViewById(R.id.m_recyclerView);
		waitUntil(() -> count(grid) > 0, 5000);
		click(row(grid, 0));
		Intent open = started(main, ShangpinDeticalActivity.class);
		assertEquals("1", open.getStringExtra("id"));
		// The item's id and price travel as string extras to the detail screen.
		assertEquals("300", open.getStringExtra("price"));

		ShangpinDeticalActivity sda = Robolectric.buildActivity(ShangpinDeticalActivity.class, open).setup().get();
		View goods = fragment(sda, ShangPinFragment.class).getView();
		waitUntil(() -> ((TextView) goods.findViewById(R.id.tv_name)).getText().length() > 0, 5000);
		assertEquals("车载手机支架", ((TextView) goods.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("300", ((TextView) goods.findViewById(R.id.tv_jifen)).getText().toString());
		assertEquals("库存：50件", ((TextView) goods.findViewById(R.id.tv_kucun)).getText().toString());
		assertEquals("销量：3件", ((TextView) goods.findViewById(R.id.tv_xiaoliang)).getText().toString());
		assertEquals("黑色", ((TextView) ((LinearLayout) goods.findViewById(R.id.ll_info)).getChildAt(0)).getText().toString());
		Banner banner = goods.findViewById(R.id.banner);
		// Goods 1 has two banner images, counted through the adapter of the banner's inner
		// ViewPager.
		assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

		WebView web = fragment(sda, DeticalFragment.class).getView().findViewById(R.id.web);
		waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5000);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("出风口卡扣安装"));

		RecyclerView evaluations = fragment(sda, EvaluateFragment.class).getView().findViewById(R.id.m_recyclerView);
		waitUntil(() -> count(evaluations) == 10, 5000);
		// The newest evaluation comes first, and the author's phone is shown with its middle four
		// digits masked.
		assertEquals("好用11", ((TextView) row(evaluations, 0).findViewById(R.id.tv_content)).getText().toString());
		assertEquals("139****0093", ((TextView) row(evaluations, 0).findViewById(R.id.tv_name)).getText().toString());
		loadMore(evaluations);
		waitUntil(() -> count(evaluations) == 11, 5000);
		// Loading more appends the 11th and oldest evaluation at index 10.
		assertEquals("好用1", ((TextView) row(evaluations, 10).findViewById(R.id.tv_content)).getText().toString());

		click(sda.findViewById(R.id.tv_add_gouwu));
		waitUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()), 5000);
		assertEquals("1", server.store.first("cart", "user_id", u.get("id"), "pro_id", "1").get("num"));

		click(sda.findViewById(R.id.tv_now_by));
		// Buying at once starts PostOrderActivity with the id of a new shop order row.
		Intent post = started(sda, PostOrderActivity.class);
		Map<String, Object> o = server.store.get("shoporders", post.getStringExtra("id"));
		assertEquals(u.get("id"), o.get("user_id"));
		assertEquals("0", o.get("status"));
		// An order for one unit of goods 1 starts at status "0" with an amount equal to its price
		// of 300.
		assertEquals("300", o.get("order_amount"));
	}
}
