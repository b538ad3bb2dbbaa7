package com.jalbenor.suoluomen.account.person;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends AppTestBase {

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The address list, opened from the personal info page as that page opens it. */
	private ShouHuoAddressActivity list(int rows) {
		PersonInfoActivity p = Robolectric.buildActivity(PersonInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonInfoActivity.class).putExtra("uType", "货主")).setup().get();
		click(p, R.id.rl_address);
		ShouHuoAddressActivity a = Robolectric.buildActivity(ShouHuoAddressActivity.class, PersonInfoTest.started(p, ShouHuoAddressActivity.class)).setup().get();
		RecyclerView rv = a.findViewById(R.id.m_recyclerView);
		waitUntil(() -> rv.getAdapter().getItemCount() == rows + 1 && rv.getChildCount() > rows, 5000);
		return a;
	}

	private static View row(ShouHuoAddressActivity a, int i) {
		return ((RecyclerView) a.findViewById(R.id.m_recyclerView)).getChildAt(i);
	}

	/** Taps the region in the picker's list once it is there. */
	private static void pick(Dialog d, String name) {
		ListView lv = d.findViewById(R.id.lv_address);
		waitUntil(() -> {
			for (int i = 0; i < lv.getChildCount(); i++) {
				if (((TextView) lv.getChildAt(i)).getText().toString().equals(name)) return true;
			}
			return false;
		}, 5000);
		for (int i = 0; i < lv.getChildCount(); i++) {
			if (((TextView) lv.getChildAt(i)).getText().toString().equals(name)) {
				lv.performItemClick(lv.getChildAt(i), i, i);
				return;
			}
		}
	}

	@Test
	public void addAnAddressWithEveryCheckAndTheRegionPicker() {
		Map<String, Object> me = loginAs(2, "13900000002");
		ShouHuoAddressActivity a = list(0);
		click(a, R.id.rl_add);
		ShadowActivity.IntentForResult add = shadowOf(a).getNextStartedActivityForResult();
		assertEquals("0", add.intent.getStringExtra("type"));
		AddShouHuoAddressActivity f = Robolectric.buildActivity(AddShouHuoAddressActivity.class, add.intent).setup().get();
		click(f, R.id.tv_button);
		assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
		type(f, R.id.et_name, "张三");
		click(f, R.id.tv_button);
		assertEquals("请填写收货人手机号码", ShadowToast.getTextOfLatestToast());
		type(f, R.id.et_phone, "1380000");
		click(f, R.id.tv_button);
		assertEquals("收货人手机号码格式不正确", ShadowToast.getTextOfLatestToast());
		type(f, R.id.et_phone, "13800000001");
		click(f, R.id.tv_button);
		assertEquals("您选择的省市区地址不完整，请重新选择", ShadowToast.getTextOfLatestToast());

		click(f, R.id.et_sheng_qu);
		Dialog d = ShadowDialog.getLatestDialog();
		pick(d, "山东省");
		pick(d, "济南市");
		pick(d, "历下区");
		assertEquals("山东省济南市历下区", text(d.getWindow().getDecorView(), R.id.tv_address));
		d.findViewById(R.id.tv_end).performClick();
		assertEquals("山东省济南市历下区", ((TextView) f.findViewById(R.id.et_sheng_qu)).getText().toString());
		click(f, R.id.tv_button);
		assertEquals("请填写收货的详细地址", ShadowToast.getTextOfLatestToast());
		type(f, R.id.et_address_detical, "经十路1号");
		((CheckBox) f.findViewById(R.id.cb_moren)).setChecked(true);
		click(f, R.id.tv_button);
		waitUntil(f::isFinishing, 5000);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertEquals(100, shadowOf(f).getResultCode());
		Map<String, Object> saved = server.store.first("addresses", "user_id", me.get("id"));
		assertEquals("1", saved.get("province"));
		assertEquals("3", saved.get("county"));
		assertEquals("1", saved.get("is_default"));

		shadowOf(a).receiveResult(add.intent, 100, null);
		RecyclerView rv = a.findViewById(R.id.m_recyclerView);
		waitUntil(() -> rv.getChildCount() > 1, 5000);
		assertEquals("张三", text(row(a, 0), R.id.tv_name));
		assertEquals("13800000001", text(row(a, 0), R.id.tv_phone));
		assertEquals("山东省济南市历下区经十路1号", text(row(a, 0), R.id.tv_address));
		assertTrue(((CheckBox) row(a, 0).findViewById(R.id.cb_moren)).isChecked());
	}

	@Test
	public void editSetTheDefaultAndDeleteFromTheList() {
		Map<String, Object> me = loginAs(2, "13900000012");
		Map<String, Object> home = server.store.insert("addresses", "user_id", me.get("id"), "name", "李四", "mobile", "13800000002",
				"province", "1", "city", "2", "county", "4", "addr", "泉城路2号", "is_default", "1");
		Map<String, Object> work = server.store.insert("addresses", "user_id", me.get("id"), "name", "李四", "mobile", "13800000002",
				"province", "1", "city", "2", "county", "3", "addr", "经十路9号", "is_default", "0");
		ShouHuoAddressActivity a = list(2);
		assertEquals("山东省济南市市中区泉城路2号", text(row(a, 0), R.id.tv_address));

		row(a, 1).findViewById(R.id.tv_edittor).performClick();
		ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(101, edit.requestCode);
		AddShouHuoAddressActivity f = Robolectric.buildActivity(AddShouHuoAddressActivity.class, edit.intent).setup().get();
		assertEquals("经十路9号", ((EditText) f.findViewById(R.id.et_address_detical)).getText().toString());
		assertEquals("山东省济南市历下区", ((EditText) f.findViewById(R.id.et_sheng_qu)).getText().toString());
		type(f, R.id.et_address_detical, "经十路10号");
		click(f, R.id.tv_button);
		waitUntil(f::isFinishing, 5000);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("经十路10号", work.get("addr"));
		assertEquals(2, server.store.find("addresses", "user_id", me.get("id")).size());

		shadowOf(a).receiveResult(edit.intent, 100, null);
		waitUntil(() -> text(row(a, 1), R.id.tv_address).endsWith("经十路10号"), 5000);
		int toasts = ShadowToast.shownToastCount();
		((CheckBox) row(a, 1).findViewById(R.id.cb_moren)).performClick();
		waitUntil(() -> ShadowToast.shownToastCount() > toasts, 5000);
		assertEquals("1", work.get("is_default"));
		assertEquals("one default per user", "0", home.get("is_default"));

		row(a, 0).findViewById(R.id.tv_delete).performClick();
		waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
		List<Map<String, Object>> left = server.store.find("addresses", "user_id", me.get("id"));
		assertEquals(1, left.size());
		assertEquals(work, left.get(0));
		RecyclerView rv = a.findViewById(R.id.m_recyclerView);
		waitUntil(() -> rv.getAdapter().getItemCount() == 2, 5000);
		assertEquals("经十路10号", text(row(a, 0), R.id.tv_address).substring(9));
	}
}
