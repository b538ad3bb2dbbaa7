/*
 * Covers the refund and return flows. `choose` opens the type picker with an order line and taps
 * refund or return. Its started intent goes to `fill`, which completes and submits the form. The
 * tests then check the new order status. `MarketArea.agree` plays the merchant's approval, after
 * which the refund restores points. A return instead leads to entering the carrier and tracking
 * number.
 */
package com.jalbenor.suoluomen.market.shopOrder;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.market.MarketTestBase;
import com.jalbenor.suoluomen.server.MarketArea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TuiTest extends MarketTestBase {

	/** As the order line's 退款/退货 button opens it; then the type is chosen. */
	private static Intent choose(Map<String, Object> order, int type) {
		// The picker gets the order line's id, not the order's, plus the order's status string.
		SelectTuiTypeActivity s = Robolectric.buildActivity(SelectTuiTypeActivity.class, new Intent()
				.putExtra("id", (String) line(order).get("id")).putExtra("status", (String) order.get("status"))).setup().get();
		ListView goods = s.findViewById(R.id.my_listview);
		// The goods list loading one row shows that the line data arrived.
		waitUntil(() -> goods.getAdapter().getCount() == 1, 5000);
		click(s.findViewById(type));
		// The picker starts the form for a result; the test builds the form from that intent
		// itself.
		return shadowOf(s).getNextStartedActivityForResult().intent;
	}

	/**
	 * Serves both form pages, which share these field ids; it waits for the one-row goods list
	 * before typing.
	 */
	private static <T extends Activity> T fill(Class<T> type, Intent intent, String reason, String money, String words) {
		T a = Robolectric.buildActivity(type, intent).setup().get();
		waitUntil(() -> ((ListView) a.findViewById(R.id.my_listview)).getAdapter().getCount() == 1, 5000);
		((EditText) a.findViewById(R.id.et_tui_explain)).setText(reason);
		((EditText) a.findViewById(R.id.et_tui_money)).setText(money);
		((EditText) a.findViewById(R.id.et_tui_reason)).setText(words);
		click(a.findViewById(R.id.tv_button));
		return a;
	}

	@Test
	public void refundsAPaidOrderAndThePointsComeBackWhenTheMerchantAgrees() {
		// 700 points plus a paid order of goods "1", whose refund of 300 should bring the user to
		// 1000.
		Map<String, Object> u = buyer(1, "13900000100", 700), o = order(u, "1", "1", 1);
		Intent form = choose(o, R.id.ll_tuikuan);
		assertEquals(TuiKuanActivity.class.getName(), form.getComponent().getClassName());
		TuiKuanActivity t = fill(TuiKuanActivity.class, form, "不想要了", "300", "下错单了");
		assertEquals("已支付", text(t, R.id.et_shangpin_status));
		waitUntil(t::isFinishing, 5000);
		assertEquals("退款申请已提交，等待商家处理", ShadowToast.getTextOfLatestToast());
		assertEquals(100, shadowOf(t).getResultCode());
		// Submitting a refund sets status "4" and stores the reason on the order line as
		// `tui_yuan`.
		assertEquals("4", o.get("status"));
		assertEquals("不想要了", line(o).get("tui_yuan"));

		ActivityController<ShopOrderActivity> c = Robolectric.buildActivity(ShopOrderActivity.class, new Intent().putExtra("status", 4)).setup();
		RecyclerView tui = fragment(c.get(), ShopTuiFragment.class).getView().findViewById(R.id.m_recyclerView);
		waitUntil(() -> count(tui) == 1, 5000);
		// The expected status text ends in a space.
		assertEquals("待退款 ", text(row(tui, 0), R.id.tv_status));

		// The merchant agrees in the store; pause/resume reloads the tab, which then shows "已退款".
		MarketArea.agree(server.store, o.get("id"));
		c.pause().resume();
		waitUntil(() -> text(row(tui, 0), R.id.tv_status).equals("已退款"), 5000);
		assertEquals(1000, jifen(u));
		// The credit is logged with status "1", while a spend is logged with status "2".
		assertNotNull(server.store.first("jifenlog", "user_id", u.get("id"), "status", "1", "price", "300"));
	}

	@Test
	public void returnsReceivedGoodsWithTheCarrierAndTrackingNumber() {
		// A received order (status "3") is returned, not refunded.
		Map<String, Object> u = buyer(2, "13900000101", 500), o = order(u, "3", "2", 1);
		Intent form = choose(o, R.id.ll_tuihuo);
		assertEquals(TuiHuoActivity.class.getName(), form.getComponent().getClassName());
		TuiHuoActivity t = fill(TuiHuoActivity.class, form, "有破损", "500", "杯盖裂了");
		waitUntil(t::isFinishing, 5000);
		assertEquals("退货申请已提交，等待商家处理", ShadowToast.getTextOfLatestToast());
		// A return request sets status "5".
		assertEquals("5", o.get("status"));

		MarketArea.agree(server.store, o.get("id"));
		ShopOrderDeticalActivity d = Robolectric.buildActivity(ShopOrderDeticalActivity.class, new Intent().putExtra("id", (String) o.get("id"))).setup().get();
		waitUntil(() -> text(d, R.id.tv_status).equals("商家同意退货"), 5000);
		// After agreement, `tv_tui` starts the tracking-number page with a plain start, not for a
		// result.
		click(d.findViewById(R.id.tv_tui));
		Intent next = shadowOf(d).getNextStartedActivity();
		assertEquals(WriteOrderNumActivity.class.getName(), next.getComponent().getClassName());
		WriteOrderNumActivity w = Robolectric.buildActivity(WriteOrderNumActivity.class, next).setup().get();
		// The merchant's return address loads into the page before the carrier and number are
		// typed.
		waitUntil(() -> text(w, R.id.tv_address).length() > 0, 5000);
		assertEquals("山东省济南市历下区经十路100号", text(w, R.id.tv_address));
		assertEquals("王仓管     13800000001", text(w, R.id.tv_shouhuo_name));
		((EditText) w.findViewById(R.id.et_wuliu)).setText("顺丰速运");
		((EditText) w.findViewById(R.id.et_danhao)).setText("SF2002");
		click(w.findViewById(R.id.tv_button));
		waitUntil(w::isFinishing, 5000);
		assertEquals("退货物流已提交", ShadowToast.getTextOfLatestToast());
		// Sending the tracking number sets status "13" and stores it as `tui_shipcode`.
		assertEquals("13", o.get("status"));
		assertEquals("SF2002", o.get("tui_shipcode"));
	}
}
