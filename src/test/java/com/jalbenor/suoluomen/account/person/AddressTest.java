/*
 * Tests the delivery-address screens, reached from the personal info page of a user logged in as
 * type 2. One test adds an address through AddShouHuoAddressActivity, meeting each validation
 * toast and the province-city-district picker dialog; the other edits an address, makes it default
 * and deletes one from ShouHuoAddressActivity's list. Forms are built from the intent the list
 * started for a result, and their result code 100 is fed back to the list with receiveResult so
 * the list reloads. Assertions read server store rows that the app updates in place, so a row map
 * held by the test shows later changes.
 */
package com.jalbenor.suoluomen.account.person;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends AppTestBase {

	/** The address list, opened from the personal info page, once it shows that many rows. */
	private static ShouHuoAddressActivity list(int rows) {
		PersonInfoActivity p = Robolectric.buildActivity(PersonInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonInfoActivity.class).putExtra("uType", "货主")).setup().get();
		click(p, R.id.rl_address);
		ShouHuoAddressActivity a = Robolectric.buildActivity(ShouHuoAddressActivity.class, started(p, ShouHuoAddressActivity.class)).setup().get();
		RecyclerView rv = a.findViewById(R.id.m_recyclerView);
		// The adapter holds one more item than there are addresses: 0 addresses give 1 item and 2
		// give 3. At least min(rows + 1, 2) children must be laid out, so row(a, 0) and, when
		// there are addresses, row(a, 1) exist.
		waitUntil(() -> rv.getAdapter().getItemCount() == rows + 1 && rv.getChildCount() >= Math.min(rows + 1, 2), 5000);
		return a;
	}

	/**
	 * Returns the laid-out child at i, or null when fewer children are laid out; index 0 is the
	 * first visible child.
	 */
	private static View row(Activity a, int i) {
		return ((RecyclerView) a.findViewById(R.id.m_recyclerView)).getChildAt(i);
	}

	/**
	 * Taps save and waits for the given toast to be the latest; if that text is already the latest
	 * toast, this returns at once.
	 */
	private static void save(Activity f, String toast) {
		click(f, R.id.tv_button);
		waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 5000);
	}

	/** Taps the region in the picker's list once it is there. */
	private static void pick(Dialog d, String name) {
		// Only laid-out children are matched. The wait ends on performItemClick's return value, so
		// a row whose click goes unhandled is retried until the limit.
		ListView lv = d.findViewById(R.id.lv_address);
		waitUntil(() -> {
			for (int i = 0; i < lv.getChildCount(); i++) {
				if (((TextView) lv.getChildAt(i)).getText().toString().equals(name)) return lv.performItemClick(lv.getChildAt(i), i, i);
			}
			return false;
		}, 5000);
	}

	@Test
	public void addAnAddressWithEveryCheckAndTheRegionPicker() {
		Map<String, Object> me = loginAs(2, "13900000002");
		ShouHuoAddressActivity a = list(0);
		click(a, R.id.rl_add);
		ShadowActivity.IntentForResult add = shadowOf(a).getNextStartedActivityForResult();
		AddShouHuoAddressActivity f = Robolectric.buildActivity(AddShouHuoAddressActivity.class, add.intent).setup().get();
		// Each save is refused by one check, in this order: name, phone present, phone format (a
		// 7-digit number fails), complete region, detail address.
		save(f, "请填写收货人姓名");
		((EditText) f.findViewById(R.id.et_name)).setText("张三");
		save(f, "请填写收货人手机号码");
		((EditText) f.findViewById(R.id.et_phone)).setText("1380000");
		save(f, "收货人手机号码格式不正确");
		((EditText) f.findViewById(R.id.et_phone)).setText("13800000001");
		save(f, "您选择的省市区地址不完整，请重新选择");
		click(f, R.id.et_sheng_qu);
		// The picker dialog's list moves from provinces to cities to districts after each pick,
		// and tv_end confirms the choice.
		Dialog d = ShadowDialog.getLatestDialog();
		pick(d, "山东省");
		pick(d, "济南市");
		pick(d, "历下区");
		d.findViewById(R.id.tv_end).performClick();
		save(f, "请填写收货的详细地址");
		((EditText) f.findViewById(R.id.et_address_detical)).setText("经十路1号");
		((CheckBox) f.findViewById(R.id.cb_moren)).setChecked(true);
		save(f, "添加成功");
		// The list expects result 100. The picked 山东省/济南市/历下区 is stored as county 3, and the
		// checked box makes this the user's default address.
		assertEquals(100, shadowOf(f).getResultCode());
		assertEquals("3", server.store.first("addresses", "user_id", me.get("id"), "is_default", "1").get("county"));

		shadowOf(a).receiveResult(add.intent, 100, null);
		waitUntil(() -> row(a, 1) != null, 5000);
		// A row shows the name, the phone, and the region text joined with the detail address.
		assertEquals("张三 13800000001 山东省济南市历下区经十路1号", text(row(a, 0), R.id.tv_name) + " " + text(row(a, 0), R.id.tv_phone) + " " + text(row(a, 0), R.id.tv_address));
		assertTrue(((CheckBox) row(a, 0).findViewById(R.id.cb_moren)).isChecked());
	}

	@Test
	public void editSetTheDefaultAndDeleteFromTheList() {
		Map<String, Object> me = loginAs(2, "13900000012");
		// Both addresses use province 1 and city 2; home (county 4) is the default and work
		// (county 3) is not.
		Map<String, Object> home = server.store.insert("addresses", "user_id", me.get("id"), "name", "李四", "mobile", "13800000002",
				"province", "1", "city", "2", "county", "4", "addr", "泉城路2号", "is_default", "1");
		Map<String, Object> work = server.store.insert("addresses", "user_id", me.get("id"), "name", "李四", "mobile", "13800000002",
				"province", "1", "city", "2", "county", "3", "addr", "经十路9号", "is_default", "0");
		ShouHuoAddressActivity a = list(2);
		// Row 1 holds work, the second row inserted.
		row(a, 1).findViewById(R.id.tv_edittor).performClick();
		ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
		AddShouHuoAddressActivity f = Robolectric.buildActivity(AddShouHuoAddressActivity.class, edit.intent).setup().get();
		// The form is filled in from the row; county 3 under province 1 and city 2 shows the same
		// region text the add test picked.
		assertEquals("山东省济南市历下区", text(f, R.id.et_sheng_qu));
		((EditText) f.findViewById(R.id.et_address_detical)).setText("经十路10号");
		save(f, "修改成功");
		assertEquals("经十路10号", work.get("addr"));

		shadowOf(a).receiveResult(edit.intent, 100, null);
		waitUntil(() -> row(a, 1) != null && text(row(a, 1), R.id.tv_address).endsWith("经十路10号"), 5000);
		// Ticking work's box makes it the default. awaitReplies runs before home's flag and row
		// 0's box are read, and both are expected to be cleared, leaving one default per user.
		row(a, 1).findViewById(R.id.cb_moren).performClick();
		waitUntil(() -> "1".equals(work.get("is_default")) && "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
		awaitReplies();
		assertEquals("one default per user", "0", home.get("is_default"));
		assertFalse("the old default is unchecked", ((CheckBox) row(a, 0).findViewById(R.id.cb_moren)).isChecked());

		// Deleting row 0 (home) leaves work as the only address, so the list shows two children:
		// that row and the extra item.
		row(a, 0).findViewById(R.id.tv_delete).performClick();
		waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && ((RecyclerView) a.findViewById(R.id.m_recyclerView)).getChildCount() == 2, 5000);
		assertEquals(Collections.singletonList(work), server.store.find("addresses", "user_id", me.get("id")));
	}
}
