package com.jalbenor.suoluomen.main.huozhu;

import android.app.Dialog;
import android.location.Address;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.bean.BaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a demand (HuoZhuPublicActivity, opened from the home's publish tab). */
@RunWith(RobolectricTestRunner.class)
public class HuoZhuPublicTest extends AppTestBase {

	private static Address place(String line, double lat, double lng) {
		Address a = new Address(Locale.CHINA);
		a.setAddressLine(0, line);
		a.setLatitude(lat);
		a.setLongitude(lng);
		return a;
	}

	private static String submit(HuoZhuPublicActivity a) {
		HuoZhuHomeTest.click(a, R.id.tv_button);
		return ShadowToast.getTextOfLatestToast();
	}

	private static void type(HuoZhuPublicActivity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static int row(ListView lv, String name) {
		for (int i = 0; i < lv.getAdapter().getCount(); i++) if (((BaseModel) lv.getAdapter().getItem(i)).name.equals(name)) return i;
		return -1;
	}

	/** Opens the region picker of a field, taps the given levels, confirms. */
	private static void region(HuoZhuPublicActivity a, int field, String... names) {
		HuoZhuHomeTest.click(a, field);
		Dialog d = ShadowDialog.getLatestDialog();
		ListView lv = d.findViewById(R.id.lv_address);
		for (String n : names) {
			waitUntil(() -> row(lv, n) >= 0, 5000);
			int i = row(lv, n);
			lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		}
		d.findViewById(R.id.tv_end).performClick();
	}

	private static TextView find(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			TextView t = find(((ViewGroup) v).getChildAt(i), text);
			if (t != null) return t;
		}
		return null;
	}

	@Test
	public void demandIsCheckedInOrderGeocodedPublishedAndOfferedToATruckOwnerOnTheRoute() {
		Map<String, Object> truck = loginAs(1, "13900000721");
		server.store.insert("routes", "user_id", truck.get("id"), "start_province", "1", "start_city", "2", "end_province", "7", "end_city", "8", "is_show", "1");
		Object uid = loginAs(2, "13900000722").get("id");
		server.store.insert("realname", "user_id", uid, "real_name", "王货主", "status", "1");
		server.store.insert("company", "user_id", uid, "company_name", "顺达物流", "status", "1");
		ShadowGeocoder geo = shadowOf(SDKInitializer.geocoder(RuntimeEnvironment.getApplication()));
		HuoZhuPublicActivity a = Robolectric.buildActivity(HuoZhuPublicActivity.class).setup().get();

		assertEquals("您还没有选择起始位置省份,请重新选择", submit(a));
		region(a, R.id.et_start, "山东省");
		assertEquals("您还没有选择起始位置所在市,请重新选择", submit(a));
		region(a, R.id.et_start, "山东省", "济南市", "历下区");
		assertEquals("山东省济南市历下区", ((TextView) a.findViewById(R.id.et_start)).getText().toString());
		assertEquals("您还没有输入接货详细地址", submit(a));
		type(a, R.id.et_jeihuo_address, "经十路100号");
		assertEquals("您还没有选择终点位置省份,请重新选择", submit(a));
		region(a, R.id.et_end, "河北省");
		assertEquals("您还没有选择终点位置所在市,请重新选择", submit(a));
		region(a, R.id.et_end, "河北省", "石家庄市", "长安区");
		assertEquals("您还没有输入送货详细地址", submit(a));
		type(a, R.id.et_km, "中山路1号");
		assertEquals("请输入装车吨位", submit(a));
		type(a, R.id.et_zhong, "30");
		assertEquals("请输入车辆长度", submit(a));
		type(a, R.id.et_car_long, "9.6");
		assertEquals("请输入货物名称", submit(a));
		type(a, R.id.et_huo_name, "钢材");
		String today = ((TextView) a.findViewById(R.id.et_time)).getText().toString();
		type(a, R.id.et_time, "");
		assertEquals("您还没有输入送货时间", submit(a));
		HuoZhuHomeTest.click(a, R.id.et_time);
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		assertEquals(today, ((TextView) a.findViewById(R.id.et_time)).getText().toString());
		assertEquals("您还没有输入运输价格", submit(a));
		type(a, R.id.et_price, "120");

		HuoZhuHomeTest.click(a, R.id.et_car_type);
		Dialog types = ShadowDialog.getLatestDialog();
		ListView lv = types.findViewById(R.id.lv_grade);
		for (String t : new String[]{"平板", "高栏"}) lv.performItemClick(lv.getAdapter().getView(row(lv, t), null, lv), row(lv, t), row(lv, t));
		types.findViewById(R.id.rl_close).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("平板,高栏", ((TextView) a.findViewById(R.id.et_car_type)).getText().toString());
		((CheckBox) a.findViewById(R.id.cb_peng)).setChecked(true);
		type(a, R.id.et_type, "轻装轻卸");

		// the geocoder cannot place the addresses: both toasts, nothing sent
		geo.setErrorMessage("geocoder unavailable");
		submit(a);
		waitUntil(() -> ShadowToast.showedToast("起点地址无法获取经纬度信息，请重新填写")
				&& ShadowToast.showedToast("终点地址无法获取经纬度信息，请重新填写"), 5000);
		assertEquals(0, server.store.find("orders", "user_id", uid).size());

		geo.setErrorMessage(null);
		geo.setFromLocation(Arrays.asList(place("山东省济南市历下区经十路100号", 36.6512, 117.1201), place("河北省石家庄市长安区中山路1号", 38.0428, 114.5149)));
		submit(a);
		waitUntil(a::isFinishing, 8000);
		assertEquals("需求发布成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> o = server.store.first("orders", "user_id", uid);
		assertEquals(Arrays.asList("山东省", "济南市", "历下区", "经十路100号", "河北省", "石家庄市", "长安区", "中山路1号"),
				Arrays.asList(o.get("s_province"), o.get("s_city"), o.get("s_district"), o.get("start_address"),
						o.get("e_province"), o.get("e_city"), o.get("e_district"), o.get("end_address")));
		assertEquals(Arrays.asList("钢材", "30", "9.6", "平板,高栏", "120", today, "轻装轻卸", "篷布", ""),
				Arrays.asList(o.get("huo_type"), o.get("weight"), o.get("che_long"), o.get("che_type"), o.get("price"),
						o.get("start_time"), o.get("remark"), o.get("pengbu"), o.get("sanbu")));
		float[] m = new float[1];
		Location.distanceBetween(36.6512, 117.1201, 38.0428, 114.5149, m);
		assertEquals(m[0] / 1000, Double.parseDouble((String) o.get("km")), 2);
		assertEquals(truck.get("id"), o.get("user_yun"));
		assertEquals("2", o.get("status"));
		assertEquals("0", o.get("order_status"));
	}
}
