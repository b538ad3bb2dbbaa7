/*
 * Tests publishing a transport route by a truck owner (login type 1) whose realname, jia and che
 * records all have status 1. One test fills the whole form through region and vehicle-type picker
 * dialogs, then checks the stored routes row and how it appears in MyPublicActivity. The other
 * walks the form's checks in order, ending with an unparseable price. The pick and find helpers
 * work on whichever dialog is latest and look items up by the adapter's BaseModel name, so they
 * can reach rows that are not laid out yet.
 */
package com.jalbenor.suoluomen.luxian;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.MyPublicActivity;
import com.jalbenor.suoluomen.bean.BaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouteTest extends AppTestBase {

	@Test
	public void publishedRouteShowsInMyRoutes() {
		Map<String, Object> u = verifiedTruckOwner("13900004101");
		LuXianActivity act = Robolectric.buildActivity(LuXianActivity.class, new Intent()).setup().get();
		assertEquals("发布路线", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
		clickHandled(act.findViewById(R.id.et_start));
		pick(R.id.lv_address, "山东省");
		pick(R.id.lv_address, "济南市");
		pick(R.id.lv_address, "历下区");
		clickHandled(ShadowDialog.getLatestDialog().findViewById(R.id.tv_end));
		clickHandled(act.findViewById(R.id.et_end));
		pick(R.id.lv_address, "河北省");
		pick(R.id.lv_address, "石家庄市");
		// The end region stops at the city: confirming without a district is accepted.
		clickHandled(ShadowDialog.getLatestDialog().findViewById(R.id.tv_end));
		assertEquals("山东省济南市历下区", text(act, R.id.et_start));
		assertEquals("河北省石家庄市", text(act, R.id.et_end));
		clickHandled(act.findViewById(R.id.et_car_type));
		pick(R.id.lv_grade, "罐车");
		type(act, R.id.et_zhong, "30");
		type(act, R.id.et_car_long, "13");
		type(act, R.id.et_price, "120");
		type(act, R.id.et_km, "310");
		type(act, R.id.et_type, "钢材");
		clickHandled(act.findViewById(R.id.tv_button));
		waitUntil(act::isFinishing, 5000);
		assertEquals("路线发布成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> route = server.store.first("routes", "user_id", u.get("id"));
		// Stored codes: start district 3 for 历下区, end city 8 for 石家庄市, and an empty end district
		// because none was picked.
		assertEquals("3", route.get("start_district"));
		assertEquals("8", route.get("end_city"));
		assertEquals("", route.get("end_district"));
		assertEquals("罐车", route.get("che_type"));
		assertEquals("310", route.get("km"));
		assertEquals("钢材", route.get("huo_type"));
		assertEquals("1", route.get("is_show"));

		MyPublicActivity list = Robolectric.buildActivity(MyPublicActivity.class, new Intent().putExtra("status", 0)).setup().get();
		RecyclerView rv = list.findViewById(R.id.recycler_view);
		waitUntil(() -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(R.id.tv_start_sheng) != null
				&& ((TextView) rv.getChildAt(0).findViewById(R.id.tv_start_sheng)).length() > 0, 5000);
		View row = rv.getChildAt(0);
		// The list row joins province and city with three spaces and shows ---- for the missing
		// end district; km gets the 公里 suffix, and is_show 1 turns the switch on.
		assertEquals("山东省   济南市", ((TextView) row.findViewById(R.id.tv_start_sheng)).getText().toString());
		assertEquals("历下区", ((TextView) row.findViewById(R.id.tv_start_qu)).getText().toString());
		assertEquals("----", ((TextView) row.findViewById(R.id.tv_end_qu)).getText().toString());
		assertEquals("310公里", ((TextView) row.findViewById(R.id.tv_dis)).getText().toString());
		assertTrue(((Switch) row.findViewById(R.id.sw_select)).isChecked());
	}

	@Test
	public void theFormIsCheckedInOrderBeforeAnythingIsSent() {
		Map<String, Object> u = verifiedTruckOwner("13900004102");
		LuXianActivity act = Robolectric.buildActivity(LuXianActivity.class, new Intent()).setup().get();
		// Each expect taps publish with the next field still missing, in this order: start
		// province, start city, end province, tonnage, length, vehicle type, price.
		expect(act, "您还没有选择起始位置省份,请重新选择");
		clickHandled(act.findViewById(R.id.et_start));
		pick(R.id.lv_address, "河北省");
		clickHandled(ShadowDialog.getLatestDialog().findViewById(R.id.tv_end));
		expect(act, "您还没有选择起始位置所在市,请重新选择");
		clickHandled(act.findViewById(R.id.et_start));
		pick(R.id.lv_address, "河北省");
		pick(R.id.lv_address, "石家庄市");
		// Picking a city shows its districts, and the back button returns the dialog to the city
		// list while its address line keeps the province and city.
		waitUntil(() -> find(R.id.lv_address, "长安区") >= 0, 5000);
		clickHandled(ShadowDialog.getLatestDialog().findViewById(R.id.tv_back_address));
		waitUntil(() -> find(R.id.lv_address, "石家庄市") >= 0, 5000);
		assertEquals("河北省石家庄市", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_address)).getText().toString());
		clickHandled(ShadowDialog.getLatestDialog().findViewById(R.id.tv_end));
		expect(act, "您还没有选择终点位置省份,请重新选择");
		clickHandled(act.findViewById(R.id.et_end));
		pick(R.id.lv_address, "山东省");
		pick(R.id.lv_address, "青岛市");
		clickHandled(ShadowDialog.getLatestDialog().findViewById(R.id.tv_end));
		expect(act, "请输入装车吨位");
		type(act, R.id.et_zhong, "20");
		expect(act, "请输入车辆长度");
		type(act, R.id.et_car_long, "9.6");
		expect(act, "请选择车辆类型");
		clickHandled(act.findViewById(R.id.et_car_type));
		pick(R.id.lv_grade, "平板");
		expect(act, "您还没有输入运输价格");
		// A non-numeric price passes the empty check but fails the format check; the test waits
		// for that toast, and no route is stored.
		type(act, R.id.et_price, "abc");
		clickHandled(act.findViewById(R.id.tv_button));
		waitUntil(() -> "运输价格格式不正确".equals(ShadowToast.getTextOfLatestToast()), 5000);
		assertTrue(server.store.find("routes", "user_id", u.get("id")).isEmpty());
	}

	/**
	 * Logs in as type 1 and inserts a status 1 row for that user in realname, jia and che before
	 * any form opens.
	 */
	private static Map<String, Object> verifiedTruckOwner(String phone) {
		Map<String, Object> u = loginAs(1, phone);
		for (String t : new String[]{"realname", "jia", "che"}) server.store.insert(t, "user_id", u.get("id"), "status", "1");
		return u;
	}

	private static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void expect(android.app.Activity a, String toast) {
		clickHandled(a.findViewById(R.id.tv_button));
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/** Taps a row of the list in the latest dialog by its text, once that list shows it. */
	private static void pick(int listId, String name) {
		// Waits until the item is in the adapter, then builds its view from the adapter instead of
		// using a laid-out child. It then idles the main looper so the dialog's next list is
		// loaded before the next pick.
		waitUntil(() -> find(listId, name) >= 0, 5000);
		ListView lv = ShadowDialog.getLatestDialog().findViewById(listId);
		int pos = find(listId, name);
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int find(int listId, String name) {
		// Returns -1 while no dialog or list exists, so it can be polled before the dialog
		// appears.
		ListView lv = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(listId);
		for (int i = 0; lv != null && i < lv.getAdapter().getCount(); i++) if (name.equals(((BaseModel) lv.getAdapter().getItem(i)).name)) return i;
		return -1;
	}
}
