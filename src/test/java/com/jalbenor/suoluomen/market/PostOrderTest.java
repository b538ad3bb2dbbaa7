/*
 * Checks that `PostOrderActivity` pays an order with points. Each test seeds a buyer and an order,
 * opens the page with the order id, and waits until the available points appear. It then pays
 * through the password dialog and checks the store. The first test also changes the default
 * address in the store and resumes the page to make it reload. The second walks the refusals:
 * wrong password, too few points, no address.
 */
package com.jalbenor.suoluomen.market;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.person.ShouHuoAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostOrderTest extends MarketTestBase {

	private static ActivityController<PostOrderActivity> open(Map<String, Object> order) {
		// The page takes the order id as its "id" extra.
		ActivityController<PostOrderActivity> c = Robolectric.buildActivity(PostOrderActivity.class,
				new Intent().putExtra("id", (String) order.get("id"))).setup();
		// The points field filling in shows that the order data has loaded.
		waitUntil(() -> text(c.get(), R.id.tv_keyong).length() > 0, 5000);
		return c;
	}

	/**
	 * The remark is typed before the tap, and the password dialog must be showing before the
	 * password goes in.
	 */
	private static void pay(PostOrderActivity a, String remark, String password) {
		((EditText) a.findViewById(R.id.et_beizhu)).setText(remark);
		click(a.findViewById(R.id.tv_pay));
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		((EditText) d.findViewById(R.id.et_pwd)).setText(password);
		click(d.findViewById(R.id.tv_ok));
	}

	@Test
	public void paysTheOrderWithPointsToTheChosenAddress() {
		// 1000 points against one unit of goods "1", unpaid.
		Map<String, Object> u = buyer(1, "13900000094", 1000), o = order(u, "0", "1", 1);
		Map<String, Object> home = server.store.first("addresses", "user_id", u.get("id"));
		// This second address has an empty county, so its detail reads only province, city and
		// street.
		Map<String, Object> other = server.store.insert("addresses", "user_id", u.get("id"), "name", "李四", "mobile", "13700000000", "province", "1", "city", "5", "county", "", "addr", "香港路8号", "is_default", "0");
		ActivityController<PostOrderActivity> c = open(o);
		PostOrderActivity a = c.get();
		assertEquals("1000", text(a, R.id.tv_keyong));
		assertEquals("山东省济南市历下区经十路1号", text(a, R.id.tv_address_detical));
		assertEquals("共1件商品，合计：", text(a, R.id.tv_num));
		// `tv_jifen` is found through `tv_num`'s parent, which holds the total.
		assertEquals("300.0", ((TextView) ((View) a.findViewById(R.id.tv_num).getParent()).findViewById(R.id.tv_jifen)).getText().toString());

		click(a.findViewById(R.id.tv_address_info));
		// The picker is started for a result, but no result is returned; the defaults are flipped
		// in the store and pause/resume makes the page load the new default.
		assertEquals(ShouHuoAddressActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
		server.store.set(home, "is_default", "0");
		server.store.set(other, "is_default", "1");
		c.pause().resume();
		waitUntil(() -> text(a, R.id.tv_address_detical).equals("山东省青岛市香港路8号"), 5000);
		assertEquals("李四   13700000000", text(a, R.id.tv_name_phone));

		// 1000 - 300 leaves 700 points; the spend is logged with status "2" and price "300".
		pay(a, "工作日送", "666666");
		waitUntil(a::isFinishing, 5000);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(100, shadowOf(a).getResultCode());
		assertEquals(700, jifen(u));
		assertNotNull(server.store.first("jifenlog", "user_id", u.get("id"), "status", "2", "price", "300"));
		// The order map is the store's row, so it shows the server's update directly.
		assertEquals("1", o.get("status"));
		assertEquals("工作日送", o.get("remark"));
		assertEquals("山东省青岛市", o.get("area_name"));
		// The stock of goods "1" reads "49" after this one unit is sold.
		assertEquals("49", server.store.get("goods", "1").get("kucun"));
	}

	@Test
	public void refusesAWrongPasswordTooFewPointsAndAMissingAddress() {
		// Only 400 points, below the order's cost.
		Map<String, Object> u = buyer(2, "13900000095", 400), o = order(u, "0", "2", 1);
		PostOrderActivity a = open(o).get();
		// A wrong password is refused first; with the right password the points check then
		// refuses.
		pay(a, "请尽快发货", "123123");
		waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
		pay(a, "请尽快发货", "666666");
		waitUntil(() -> "积分不足，当前可用积分400".equals(ShadowToast.getTextOfLatestToast()), 5000);
		assertFalse(a.isFinishing());
		// After both refusals the order, points and stock are unchanged.
		assertEquals("0", o.get("status"));
		assertEquals(400, jifen(u));
		assertEquals("20", server.store.get("goods", "2").get("kucun"));

		// With the only address removed, a reopened page prompts for an address.
		server.store.remove("addresses", server.store.first("addresses", "user_id", u.get("id")));
		PostOrderActivity b = open(o).get();
		assertEquals("请设置收货地址", text(b, R.id.tv_address_detical));
		((EditText) b.findViewById(R.id.et_beizhu)).setText("请尽快发货");
		// The toast is checked right after the tap, with no password dialog in between.
		click(b.findViewById(R.id.tv_pay));
		assertEquals("尚无收货地址，请选择", ShadowToast.getTextOfLatestToast());
	}
}
