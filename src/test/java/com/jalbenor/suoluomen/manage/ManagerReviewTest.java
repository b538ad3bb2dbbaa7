/*
 * Robolectric tests walk the manager through reviewing one truck owner's and one cargo owner's
 * records, then log in as that owner and check that their app reacts. Each test empties the users
 * table, seeds one owner with records at status "0", logs in as role 0 and reaches the review
 * screen through openFromList. It then passes or rejects each record with decide and confirms the
 * dialog toast, the page buttons, the manager's list labels and the stored status. The store is
 * shared through server.store, and the user, record, fragment and shown helpers come from the
 * sibling manager tests.
 */
package com.jalbenor.suoluomen.manage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.luxian.LuXianActivity;
import com.jalbenor.suoluomen.main.MainActivity;
import com.jalbenor.suoluomen.main.huozhu.HuoZhuPublicActivity;
import com.jalbenor.suoluomen.main.huozhu.MainHuoZhuActivity;
import com.jalbenor.suoluomen.renzheng.InfoExamineActivity;
import com.jalbenor.suoluomen.renzheng.RealNameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.jalbenor.suoluomen.manage.ManagerOrderTest.fragment;
import static com.jalbenor.suoluomen.manage.ManagerOrderTest.shown;
import static com.jalbenor.suoluomen.manage.ManagerUserTest.record;
import static com.jalbenor.suoluomen.manage.ManagerUserTest.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The manager reviews an owner's documents from the user lists; the owner's app then follows the decision. */
@RunWith(RobolectricTestRunner.class)
public class ManagerReviewTest extends AppTestBase {

	/** Opens the users tab (and the cargo-owner list if asked), waits for the owner's row and taps it. */
	private static <A extends Activity> A openFromList(ManagerMainActivity main, boolean cargo, Class<A> screen) {
		// The list fragments are only reached through the users tab, so it is tapped before any
		// list is looked up.
		click(main.findViewById(R.id.tv_user));
		if (cargo) {
			// Taps the second child of the tab strip's first child, after which the cargo-owner
			// list fragment is read instead of the truck-owner one.
			View tabs = fragment(main.getSupportFragmentManager(), ManagerUserFragment.class).getView().findViewById(R.id.tab);
			((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(1).performClick();
		}
		// Exactly one shown row is required because each test clears the users table and seeds a
		// single owner, so child 0 is that owner.
		RecyclerView list = listOf(main, cargo);
		waitUntil(() -> shown(list) == 1, 8000);
		list.getChildAt(0).performClick();
		// Under Robolectric the tap only queues an intent; building the activity from that intent
		// gives it the extras the list row put in.
		return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/**
	 * Looks the fragment up on every call rather than caching it, so later polls read the list as
	 * it stands at that moment.
	 */
	private static RecyclerView listOf(ManagerMainActivity main, boolean cargo) {
		return (cargo ? fragment(main.getSupportFragmentManager(), ManagerHuoFragment.class)
				: fragment(main.getSupportFragmentManager(), ManagerCheFragment.class)).getView().findViewById(R.id.m_recyclerView);
	}

	/**
	 * The toast text is the only sign that the decision reply came back. A toast equal to the
	 * latest one already shown would end the wait at once, and every call in these tests expects a
	 * different text.
	 */
	private static void decide(View page, int button, String toast) {
		click(page.findViewById(button));
		waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 5000);
	}

	private static void opensWhenVerified(Activity home, Class<?> next) {
		// The route button is tapped again on each poll because a tap made before the owner's
		// verified status has loaded need not start the wanted screen.
		waitUntil(() -> {
			click(home.findViewById(R.id.tv_luxian));
			// Drains every queued intent, so a wrong screen started by an earlier tap cannot mask
			// the right one; intents without a component are skipped.
			for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(next.getName())) return true;
			}
			return false;
		}, 8000);
	}

	@Test
	public void truckOwnersRealNameLicenceAndVehicleArePassedOrRejectedAndHisAppFollows() {
		// Keeps the owner list to this one user, which openFromList relies on.
		server.store.table("users").clear();
		Map<String, Object> t = user("1", "13600000001", "1704067200");
		// Every record starts at status "0", which the list shows as "not yet reviewed" on the row
		// checked below.
		record("realname", t, "0", "real_name", "陈车主", "idcard", "370102199001011234", "card_z", "", "card_f", "", "card_shou", "");
		record("jia", t, "0", "jia_num", "370102199001011234", "jia_card", "370100123456", "jia_zpic", "", "jia_fpic", "");
		record("che", t, "0", "che_long", "9.6", "che_type", "平板", "che_num", "鲁A12345", "che_route", "济南-青岛", "che_zpic", "", "che_fpic", "", "che_cpic", "");
		// Role 0 with no phone is the manager side that owns ManagerMainActivity.
		loginAs(0, null);
		ManagerMainActivity main = Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
		CheApplicationActivity act = openFromList(main, false, CheApplicationActivity.class);
		// Kept only for the first label check; later label checks re-read the row through listOf
		// on each poll.
		View row = listOf(main, false).getChildAt(0);
		assertEquals("实名未审核", text(row, R.id.tv_status1));

		View real = fragment(act.getSupportFragmentManager(), CheRealNameFragment.class).getView();
		waitUntil(() -> text(real, R.id.et_person_name).equals("陈车主"), 5000);
		assertEquals("370102199001011234", text(real, R.id.et_person_id));
		// Before any decision the reject button shows its plain label; after a rejection it
		// changes to the "rejected" text.
		assertEquals("拒绝", text(real, R.id.tv_jujue));
		decide(real, R.id.tv_tongguo, "实名认证已通过");
		// Passing hides the whole button bar, so no second decision can be made on this page.
		waitUntil(() -> real.findViewById(R.id.ll_button).getVisibility() == View.GONE, 5000);
		waitUntil(() -> text(listOf(main, false).getChildAt(0), R.id.tv_status1).equals("实名已通过"), 5000);
		// A passed record is stored as "1"; a rejected one stays "2", as the user-list test
		// checks.
		assertEquals("1", server.store.first("realname", "user_id", t.get("id")).get("status"));

		click(act.findViewById(R.id.tv_drivie_info));
		// The licence tab moves the pager to page 1, the second page after real name.
		assertEquals(1, ((ViewPager) act.findViewById(R.id.vp_chezhu)).getCurrentItem());
		View drive = fragment(act.getSupportFragmentManager(), CheDrivieInfoFragment.class).getView();
		waitUntil(() -> text(drive, R.id.et_dangan).equals("370100123456"), 5000);
		// The licence is rejected first and then passed, showing that a rejected licence can still
		// be passed from the same page.
		decide(drive, R.id.tv_jujue, "驾驶证认证已拒绝");
		waitUntil(() -> text(drive, R.id.tv_jujue).equals("已拒绝"), 5000);
		waitUntil(() -> text(listOf(main, false).getChildAt(0), R.id.tv_status2).equals("驾驶证未通过"), 5000);
		decide(drive, R.id.tv_tongguo, "驾驶证认证已通过");

		click(act.findViewById(R.id.tv_che_info));
		View car = fragment(act.getSupportFragmentManager(), CheCarInfoFragment.class).getView();
		waitUntil(() -> text(car, R.id.et_chepai).equals("鲁A12345"), 5000);
		// The stored length "9.6" is shown with a metre suffix, "9.6米".
		assertEquals("9.6米", text(car, R.id.et_chang));
		decide(car, R.id.tv_tongguo, "车辆认证已通过");
		waitUntil(() -> text(listOf(main, false).getChildAt(0), R.id.tv_status3).equals("车辆已通过"), 5000);

		// The same phone as the reviewed owner, with role 1, so the following screens load that
		// owner's own statuses.
		loginAs(1, "13600000001");
		InfoExamineActivity pages = Robolectric.buildActivity(InfoExamineActivity.class, new Intent().putExtra("status", 0)).setup().get();
		// The owner's own real-name page reflects the manager's pass through its button label.
		waitUntil(() -> text(fragment(pages.getSupportFragmentManager(), RealNameFragment.class).getView(), R.id.tv_button).equals("已通过"), 8000);
		// With real name, licence and vehicle all passed, the route button on the truck owner's
		// home eventually starts LuXianActivity.
		opensWhenVerified(Robolectric.buildActivity(MainActivity.class).setup().get(), LuXianActivity.class);
	}

	@Test
	public void cargoOwnersRealNameAndCompanyArePassedOrRejectedAndHisAppFollows() {
		// Clears users so only the cargo owner appears in the cargo list that openFromList waits
		// on.
		server.store.table("users").clear();
		// User type "2" is the cargo owner, who appears in the second tab and later logs in with
		// role 2.
		Map<String, Object> c = user("2", "13600000002", "1704067200");
		record("realname", c, "0", "real_name", "林货主", "idcard", "370102199202021234", "card_z", "", "card_f", "", "card_shou", "");
		record("company", c, "0", "company_name", "顺达物流", "company_card", "91370100MA3C", "company_addr", "济南市历下区经十路1号", "company_pic", "");
		loginAs(0, null);
		ManagerMainActivity main = Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
		HuoApplicationActivity act = openFromList(main, true, HuoApplicationActivity.class);

		View real = fragment(act.getSupportFragmentManager(), HuoRealNameFragment.class).getView();
		waitUntil(() -> text(real, R.id.et_person_name).equals("林货主"), 5000);
		decide(real, R.id.tv_tongguo, "实名认证已通过");
		waitUntil(() -> text(listOf(main, true).getChildAt(0), R.id.tv_status1).equals("实名已通过"), 5000);

		click(act.findViewById(R.id.tv_company_info));
		View company = fragment(act.getSupportFragmentManager(), HuoComPanyFragment.class).getView();
		waitUntil(() -> text(company, R.id.et_company_name).equals("顺达物流"), 5000);
		assertEquals("济南市历下区经十路1号", text(company, R.id.et_company_address));
		// Reject then pass mirrors the licence case: a rejected company can still be passed
		// afterwards.
		decide(company, R.id.tv_jujue, "公司认证已拒绝");
		waitUntil(() -> text(company, R.id.tv_jujue).equals("已拒绝"), 5000);
		waitUntil(() -> text(listOf(main, true).getChildAt(0), R.id.tv_status2).equals("公司未通过"), 5000);
		decide(company, R.id.tv_tongguo, "公司认证已通过");
		// After passing, the pass button itself is hidden, so the page cannot pass the company
		// twice.
		waitUntil(() -> company.findViewById(R.id.tv_tongguo).getVisibility() == View.GONE, 5000);
		assertEquals("1", server.store.first("company", "user_id", c.get("id")).get("status"));

		loginAs(2, "13600000002");
		// With real name and company passed, the route button on the cargo owner's home eventually
		// starts HuoZhuPublicActivity.
		opensWhenVerified(Robolectric.buildActivity(MainHuoZhuActivity.class).setup().get(), HuoZhuPublicActivity.class);
	}
}
