/*
 * Robolectric tests of the manager's users tab, covering the truck-owner list and the cargo-owner
 * list. They check row labels, paging, phone search and the intent that opens the review screen,
 * then what the review page shows for a rejected record and for an owner with no record. The
 * @Before method empties the users and review tables so row counts see only each test's inserts.
 * The static user and record helpers seed the fake server store and are also used by the review
 * test. Data is seeded before the manager screen is built and the tab is opened.
 */
package com.jalbenor.suoluomen.manage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.jalbenor.suoluomen.manage.ManagerOrderTest.fragment;
import static com.jalbenor.suoluomen.manage.ManagerOrderTest.shown;
import static com.jalbenor.suoluomen.manage.ManagerOrderTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The manager's truck-owner and cargo-owner lists. */
@RunWith(RobolectricTestRunner.class)
public class ManagerUserTest extends AppTestBase {

	/**
	 * Runs before each test; without it, users left by earlier tests would change the page counts
	 * and the search results asserted here.
	 */
	@Before
	public void noUsers() {
		for (String t : new String[]{"users", "realname", "jia", "che", "company"}) server.store.table(t).clear();
	}

	/**
	 * Inserts an owner with a fixed password, the given type and creation time, and an avatar
	 * served by the test server. It returns the stored map, whose "id" links records and is
	 * checked against intent extras.
	 */
	static Map<String, Object> user(String type, String phone, String created) {
		return server.store.insert("users", "user_phone", phone, "password", "123456", "user_type", type,
				"head_pic", server.base() + "/files/goods1.png", "create_time", created);
	}

	/**
	 * Inserts a row tied to the user with the given status, then applies any extra key/value
	 * pairs. For example, record("jia", truck, "0") makes a bare licence row with status "0".
	 * Status "0" reads as not reviewed, "1" as passed and "2" as not passed or rejected.
	 */
	static void record(String table, Map<String, Object> u, String status, Object... kv) {
		server.store.set(server.store.insert(table, "user_id", u.get("id"), "status", status), kv);
	}

	/**
	 * Logs in as role 0 and opens the users tab, where the truck-owner list is the first one
	 * shown.
	 */
	private static ManagerMainActivity usersTab() {
		loginAs(0, null);
		ManagerMainActivity main = Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
		click(main.findViewById(R.id.tv_user));
		return main;
	}

	@Test
	public void ownerListsShowRegistrationAndReviewLabelsPageSearchAndOpenTheReviewScreen() {
		// Adds twenty truck owners, phones "13800000110" to "13800000129", so with the truck below
		// there are 21 type-"1" rows to page through.
		for (int i = 10; i < 30; i++) user("1", "138000001" + i, "1704067200");
		// The truck is inserted after the filler and has the latest creation time; the assertions
		// expect it on top of the first page.
		Map<String, Object> truck = user("1", "13800000001", "1704153600"), cargo = user("2", "13800000002", "1704240000");
		record("realname", truck, "1", "real_name", "刘车主");
		record("jia", truck, "0");
		record("che", truck, "2");
		record("realname", cargo, "0", "real_name", "马货主");
		record("company", cargo, "1");
		ManagerMainActivity main = usersTab();
		ManagerCheFragment che = fragment(main.getSupportFragmentManager(), ManagerCheFragment.class);
		RecyclerView list = che.getView().findViewById(R.id.m_recyclerView);
		// Pages hold 10 rows, so 21 truck owners load as 10, then 20, then 21.
		waitUntil(() -> rows(che) == 10 && list.getChildCount() > 0, 8000);
		View top = list.getChildAt(0);
		assertEquals("刘车主", text(top, R.id.tv_name));
		assertEquals("手机号：13800000001", text(top, R.id.tv_phone));
		// The label is built from the creation time in seconds through DateUtils.getCompleteTime.
		assertEquals("注册时间：" + DateUtils.getCompleteTime(1704153600L), text(top, R.id.tv_time));
		// Realname "1", jia "0" and che "2" map to passed, not reviewed and not passed.
		assertEquals("实名已通过 驾驶证未审核 车辆未通过", text(top, R.id.tv_status1) + " " + text(top, R.id.tv_status2) + " " + text(top, R.id.tv_status3));
		// Scrolling to the last loaded item triggers the next page; the scroll is repeated once
		// the second page has arrived.
		list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
		waitUntil(() -> rows(che) == 20, 5000);
		list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
		waitUntil(() -> rows(che) == 21, 5000);

		TextView button = che.getView().findViewById(R.id.tv_button);
		click(button);
		// With an empty phone field the search button only shows a prompt toast.
		assertEquals("请输入要搜索的手机号码", ShadowToast.getTextOfLatestToast());
		((EditText) che.getView().findViewById(R.id.et_phone)).setText("13800000001");
		click(button);
		// After a search starts, the same button reads "清空" and serves to clear the search.
		assertEquals("清空", button.getText().toString());
		waitUntil(() -> rows(che) == 1 && shown(list) == 1, 5000);
		list.getChildAt(0).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(CheApplicationActivity.class.getName(), open.getComponent().getClassName());
		// The review screen receives the user id, name, phone and avatar URL as string extras.
		assertEquals(truck.get("id") + " 刘车主 13800000001 " + truck.get("head_pic"),
				open.getStringExtra("id") + " " + open.getStringExtra("name") + " " + open.getStringExtra("phone") + " " + open.getStringExtra("head"));

		ManagerUserFragment users = fragment(main.getSupportFragmentManager(), ManagerUserFragment.class);
		((ViewGroup) ((ViewGroup) users.getView().findViewById(R.id.tab)).getChildAt(0)).getChildAt(1).performClick();
		ManagerHuoFragment huo = fragment(main.getSupportFragmentManager(), ManagerHuoFragment.class);
		RecyclerView cargoes = huo.getView().findViewById(R.id.m_recyclerView);
		waitUntil(() -> rows(huo) == 1 && cargoes.getChildCount() > 0, 5000);
		View row = cargoes.getChildAt(0);
		assertEquals("马货主 实名未审核 公司已通过", text(row, R.id.tv_name) + " " + text(row, R.id.tv_status1) + " " + text(row, R.id.tv_status2));
		// Cargo rows use only two labels, real name and company, so the third status view is
		// hidden.
		assertEquals(View.GONE, row.findViewById(R.id.tv_status3).getVisibility());
		row.performClick();
		Intent huoOpen = shadowOf(main).getNextStartedActivity();
		assertEquals(HuoApplicationActivity.class.getName(), huoOpen.getComponent().getClassName());
		assertEquals(cargo.get("id"), huoOpen.getStringExtra("id"));
		assertEquals(cargo.get("head_pic"), huoOpen.getStringExtra("head"));
	}

	@Test
	public void aSearchWithoutMatchEmptiesTheListAndARejectedRecordCannotBeRejectedTwice() {
		Map<String, Object> truck = user("1", "13800000201", "1704067200"), bare = user("1", "13800000202", "1704067200");
		record("realname", truck, "2", "real_name", "黄车主", "idcard", "370102199001011234");
		server.store.set(truck, "head_pic", ""); // no avatar load lays the list out again
		server.store.set(bare, "head_pic", "");
		ManagerMainActivity main = usersTab();
		ManagerCheFragment che = fragment(main.getSupportFragmentManager(), ManagerCheFragment.class);
		RecyclerView list = che.getView().findViewById(R.id.m_recyclerView);
		// Both owners have an empty avatar, so two rows are expected with no image load in
		// between.
		waitUntil(() -> rows(che) == 2 && shown(list) == 2, 8000);
		((EditText) che.getView().findViewById(R.id.et_phone)).setText("13999999999");
		che.getView().findViewById(R.id.tv_button).performClick();
		View screen = main.getWindow().getDecorView(); // the screen settles before the reply arrives, as on a phone
		screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, screen.getWidth(), screen.getHeight());
		// A phone with no match must empty the row data even after the screen has been laid out.
		waitUntil(() -> rows(che) == 0, 5000);
		awaitReplies();
		// After every pending reply is handled, no row may still be shown.
		assertEquals(0, shown(list));

		// Opened directly with extras rather than from the list, to check the page for a record
		// already rejected.
		CheApplicationActivity act = Robolectric.buildActivity(CheApplicationActivity.class, new Intent()
				.putExtra("id", (String) truck.get("id")).putExtra("name", "黄车主").putExtra("phone", "13800000201")).setup().get();
		View real = fragment(act.getSupportFragmentManager(), CheRealNameFragment.class).getView();
		// Status "2" shows the reject button as already rejected, yet the button bar stays
		// visible.
		waitUntil(() -> text(real, R.id.tv_jujue).equals("已拒绝"), 5000);
		assertEquals(View.VISIBLE, real.findViewById(R.id.ll_button).getVisibility());
		// Rejecting again only gets a "do not repeat" toast, and the stored status stays "2".
		click(real.findViewById(R.id.tv_jujue));
		waitUntil(() -> "该实名认证已拒绝，请勿重复操作".equals(ShadowToast.getTextOfLatestToast()), 5000);
		assertEquals("2", server.store.first("realname", "user_id", truck.get("id")).get("status"));

		// This owner has no realname row and the intent carries no name.
		CheApplicationActivity none = Robolectric.buildActivity(CheApplicationActivity.class, new Intent()
				.putExtra("id", (String) bare.get("id")).putExtra("phone", "13800000202")).setup().get();
		View empty = fragment(none.getSupportFragmentManager(), CheRealNameFragment.class).getView();
		// Toasts are cleared first, so the null check below covers only what loading an owner with
		// no record produces.
		ShadowToast.reset();
		awaitReplies();
		assertEquals("", text(empty, R.id.et_person_name));
		assertEquals(View.GONE, empty.findViewById(R.id.ll_button).getVisibility());
		assertNull(ShadowToast.getTextOfLatestToast());
		// Without a name extra the title falls back to "----".
		assertEquals("----", ((TextView) none.findViewById(R.id.tv_name)).getText().toString());
	}
}
