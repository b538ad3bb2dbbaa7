package com.jalbenor.suoluomen.market;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.gouwuche.GouWuCheActivity;
import com.jalbenor.suoluomen.main.MainActivity;
import com.jalbenor.suoluomen.market.shopOrder.GuiZeActivity;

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
public class JiFenMarketTest extends MarketTestBase {

	@Test
	public void truckOwnerPagesTheGoodsGridAddsToCartAndOpensCartAndRules() {
		Map<String, Object> u = buyer(1, "13900000091", 800);
		for (int i = 3; i <= 12; i++) {
			server.store.insert("goods", "pro_name", "商品" + i, "price", "10", "pro_img", "", "more_img", new java.util.ArrayList<>(), "gui", new java.util.ArrayList<>(), "kucun", "5", "sales", "0");
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tv_jifen_market).performClick();
		idle();
		View v = fragment(main, JiFenMarketFragment.class).getView();
		RecyclerView grid = v.findViewById(R.id.m_recyclerView);
		waitUntil(() -> count(grid) == 10, 5000);
		assertEquals("积分商城", ((TextView) v.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("800", ((TextView) v.findViewById(R.id.tv_can_use)).getText().toString());

		loadMore(grid);
		waitUntil(() -> count(grid) == 12, 5000);
		row(grid, 0);
		System.out.println("DBG canScrollUp=" + grid.canScrollVertically(-1) + " h=" + grid.getHeight() + " sw=" + v.findViewById(R.id.sw_refresh).getHeight() + " page count=" + count(grid));
		pull(v.findViewById(R.id.sw_refresh));
		System.out.println("DBG refreshing=" + ((android.support.v4.widget.SwipeRefreshLayout) v.findViewById(R.id.sw_refresh)).isRefreshing());
		waitUntil(() -> count(grid) == 10, 5000);

		row(grid, 0).findViewById(R.id.iv_add).performClick();
		waitUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()), 5000);
		assertEquals("1", server.store.first("cart", "user_id", u.get("id"), "pro_id", "1").get("num"));

		v.findViewById(R.id.rl_head_pic).performClick();
		assertEquals(GouWuCheActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		v.findViewById(R.id.tv_guize).performClick();
		Intent rules = shadowOf(main).getNextStartedActivity();
		assertEquals(GuiZeActivity.class.getName(), rules.getComponent().getClassName());
		GuiZeActivity guize = Robolectric.buildActivity(GuiZeActivity.class, rules).setup().get();
		waitUntil(() -> shadowOf((android.webkit.WebView) guize.findViewById(R.id.tv_guize)).getLastLoadDataWithBaseURL() != null, 5000);
		assertTrue(shadowOf((android.webkit.WebView) guize.findViewById(R.id.tv_guize)).getLastLoadDataWithBaseURL().data.contains("退款成功后退回"));
	}

	/** A finger drags the list down and lets go. */
	private static void pull(View layout) {
		long t = android.os.SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 20; y <= 800; y += 40) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 800, 0));
	}
}
