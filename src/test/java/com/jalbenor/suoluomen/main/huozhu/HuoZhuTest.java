/*
 * Tests the cargo owner's side of the app: the home tabs and account page, the two verification
 * pages, and publishing a transport demand. The @Before method plants a location fix, a geocoder
 * answering with two addresses and a gallery photo, so location, address lookup and picture
 * uploads all have something to read. Helpers find views on an activity or a fragment's view and
 * tap through pickers and dialogs. They also seed realname and company rows, whose status strings
 * decide what each screen allows. Each form's toasts are checked in the order the fields are
 * validated, and the rows written are read back from `server.store`.
 */
package com.jalbenor.suoluomen.main.huozhu;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.SmsActivity;
import com.jalbenor.suoluomen.account.person.PersonInfoActivity;
import com.jalbenor.suoluomen.adapter.TabFragmentAdapter;
import com.jalbenor.suoluomen.bean.BaseModel;
import com.jalbenor.suoluomen.main.huozhu.xuqiu.HuoZhuXuQiuActivity;
import com.jalbenor.suoluomen.market.JiFenMarketFragment;
import com.jalbenor.suoluomen.renzheng.RenZhengZhongActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cargo owner's home (MainHuoZhuActivity, HuoZhuAccountFragment), verification and publishing a demand. */
@RunWith(RobolectricTestRunner.class)
public class HuoZhuTest extends AppTestBase {
	/**
	 * The ID number that passes the app's check; the real-name test shows a variant of it with a
	 * different last character being refused.
	 */
	private static final String ID = "11010519491231002X";
	/**
	 * Shadow of the geocoder the app gets from SDKInitializer; the demand test switches it to an
	 * error and back.
	 */
	private ShadowGeocoder geo;
	/**
	 * The image file returned as the gallery pick, written from the server's goods1.png during
	 * setup.
	 */
	private File photo;

	/**
	 * An address with one line and coordinates, in the form the geocoder returns.
	 */
	private static Address place(String line, double lat, double lng) {
		Address a = new Address(java.util.Locale.CHINA);
		a.setAddressLine(0, line);
		a.setLatitude(lat);
		a.setLongitude(lng);
		return a;
	}

	/** The device: location granted with a fix in 济南市历下区, its geocoder, a photo in the gallery. */
	@Before
	public void device() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		// The network fix at 36.6512, 117.1201 is the same point as the first geocoder address.
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(36.6512);
		fix.setLongitude(117.1201);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		geo = shadowOf(SDKInitializer.geocoder(app));
		// The geocoder answers with both addresses, the Jinan one first; the demand test expects
		// qi_lat from the first and end_lng from the second.
		geo.setFromLocation(Arrays.asList(place("山东省济南市历下区经十路100号", 36.6512, 117.1201), place("河北省石家庄市长安区中山路1号", 38.0428, 114.5149)));
		photo = new File(app.getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			out.write(server.file(server.base() + "/files/goods1.png"));
		}
	}

	/** A view of a screen (Activity) or of a page (View). */
	private static <T extends View> T in(Object screen, int id) {
		// An Activity is searched from its window's decor view and anything else is cast to View,
		// so one helper serves both screens and fragment pages.
		return (screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen).findViewById(id);
	}

	public static String text(Object screen, int id) {
		return HuoZhuTest.<TextView>in(screen, id).getText().toString();
	}

	private static void type(Object screen, int id, String s) {
		HuoZhuTest.<TextView>in(screen, id).setText(s);
	}

	/** Taps the form's submit button; returns the toast. */
	private static String submit(Object screen) {
		// The toast is read right after the click, so this only catches checks that toast at once;
		// answers from the server are waited for separately.
		click(in(screen, R.id.tv_button));
		return ShadowToast.getTextOfLatestToast();
	}

	private static Map<String, Object> owner(String phone, String realname, String company) {
		// loginAs with type 2 makes a cargo owner. A null status skips that record, and a status
		// string is stored as given: in these tests "1" is approved, "0" under review and "2"
		// rejected.
		Map<String, Object> u = loginAs(2, phone);
		String pic = server.base() + "/files/goods1.png";
		if (realname != null) server.store.insert("realname", "user_id", u.get("id"), "real_name", "王货主", "idcard", ID, "card_z", pic, "card_f", pic, "card_shou", pic, "status", realname);
		if (company != null) server.store.insert("company", "user_id", u.get("id"), "company_name", "顺达物流", "company_addr", "济南", "company_card", "3701", "company_pic", pic, "status", company);
		return u;
	}

	private static MainHuoZhuActivity home() {
		return Robolectric.buildActivity(MainHuoZhuActivity.class).setup().get();
	}

	private static HuoZhuRenZhengActivity verification() {
		// Opened with status 0 in the intent, the same extra the account page's entry passes.
		return Robolectric.buildActivity(HuoZhuRenZhengActivity.class, new Intent().putExtra("status", 0)).setup().get();
	}

	private static View page(HuoZhuRenZhengActivity a, Class<?> cls) {
		// Returns the view of the first attached fragment of the class, failing the test with the
		// class name if there is none.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
		throw new AssertionError(cls.getSimpleName());
	}

	/** Taps a picture, chooses 从相册选择 and returns the photo from the gallery. */
	private void pick(Activity a, View page, int id) {
		click(page.findViewById(id));
		// The picture dialog's album choice starts a gallery pick for a result, which is answered
		// with RESULT_OK and the photo's file URI.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera_album).performClick();
		Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
	}

	private static int row(ListView lv, String name) {
		// Index of the first item whose name matches, or -1 when none does.
		for (int i = 0; i < lv.getAdapter().getCount(); i++) if (((BaseModel) lv.getAdapter().getItem(i)).name.equals(name)) return i;
		return -1;
	}

	private static void tapRow(ListView lv, String name) {
		// Lists are filled from server replies, so it waits for the row before building its view
		// and clicking it.
		waitUntil(() -> row(lv, name) >= 0, 5000);
		int i = row(lv, name);
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
	}

	/** The region picker of a field: taps the given levels, confirms. */
	private static void region(Activity a, int field, String... names) {
		click(a.findViewById(field));
		Dialog d = ShadowDialog.getLatestDialog();
		// Each name is the next level down (province, city, district), tapped in turn before
		// tv_end confirms.
		for (String n : names) tapRow(d.findViewById(R.id.lv_address), n);
		d.findViewById(R.id.tv_end).performClick();
	}

	@Test
	public void tabsSwitchAndThePublishTabOpensOnlyWhenBothVerificationsAreApproved() {
		// Real name approved ("1") but company under review ("0"), so the publish tab must refuse.
		Map<String, Object> u = owner("13900000701", "1", "0");
		MainHuoZhuActivity home = home();
		waitUntil(() -> text(home, R.id.tv_phone_num).contains("13900000701"), 5000);
		click(home.findViewById(R.id.tv_jifen_market));
		for (Fragment f : home.getSupportFragmentManager().getFragments()) {
			// After the market tab is tapped, only the market fragment may be visible among these
			// two; other fragments are skipped.
			if (f instanceof JiFenMarketFragment || f instanceof HuoZhuAccountFragment) assertEquals(f instanceof JiFenMarketFragment, !f.isHidden());
		}
		click(home.findViewById(R.id.tv_account));
		click(home.findViewById(R.id.tv_luxian));
		assertEquals("您的认证信息当前尚不完善，无法进行此操作", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());

		// After the company is approved a new home screen is opened, and the click is repeated
		// inside the wait until the tab starts an activity.
		server.store.set(server.store.first("company", "user_id", u.get("id")), "status", "1");
		MainHuoZhuActivity again = home();
		waitUntil(() -> {
			click(again.findViewById(R.id.tv_luxian));
			return shadowOf(again).peekNextStartedActivity() != null;
		}, 5000);
		assertEquals(HuoZhuPublicActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		// Unlike MainActivityTest, which waits more than two seconds between presses, two quick
		// presses here finish the screen.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		again.dispatchKeyEvent(back);
		assertEquals("再按返回键退出应用！", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
		again.dispatchKeyEvent(back);
		assertTrue(again.isFinishing());
	}

	@Test
	public void accountPageShowsOwnerBadgesWeatherInsuranceServicePhoneAndOpensEachEntry() {
		Object id = owner("13900000702", "1", null).get("id");
		// Pairs of order_status and status; each badge below must equal the count its list tab
		// loads from these rows.
		for (String[] o : new String[][]{{"0", "2"}, {"0", "2"}, {"0", "0"}, {"1", "1"}, {"2", "1"}, {"2", "1"}, {"2", "1"}, {"3", "1"}}) {
			server.store.insert("orders", "user_id", id, "order_status", o[0], "status", o[1]);
		}
		server.store.insert("shoporders", "user_id", id, "status", "1");
		server.store.insert("routelog", "user_id", id, "order_id", "1", "name", "车主已接单", "is_read", "0");
		MainHuoZhuActivity home = home();
		// Name, weather text and message icon are filled by separate replies, so all three are
		// waited for together.
		waitUntil(() -> text(home, R.id.tv_real_name).equals("王货主") && text(home, R.id.tv_tianqi).contains("|")
				&& home.findViewById(R.id.iv_sms_status).getVisibility() == View.VISIBLE, 8000);
		assertEquals(Arrays.asList("联系电话：13900000702", "1"), Arrays.asList(text(home, R.id.tv_phone_num), text(home, R.id.tv_daifa)));
		assertEquals(View.GONE, home.findViewById(R.id.tv_daishou).getVisibility());
		// Each order tile's badge counts the rows of the tab it opens: 已发布, 未接单, 运输中, 已送达.
		int[][] tiles = {{R.id.rl_fabu_dan, R.id.tv_weijie_dan, 1}, {R.id.rl_weijie_dan, R.id.tv_weijie_huo, 2},
				{R.id.rl_yunshu, R.id.tv_yunshu_num, 4}, {R.id.rl_songda, R.id.tv_no_num, 5}};
		for (int[] t : tiles) {
			click(home.findViewById(t[0]));
			Intent next = shadowOf(home).getNextStartedActivity();
			// Class name and status extra are compared as one string, so a mismatch shows both.
			assertEquals(HuoZhuXuQiuActivity.class.getName() + t[2], next.getComponent().getClassName() + next.getIntExtra("status", -1));
			HuoZhuXuQiuActivity list = Robolectric.buildActivity(HuoZhuXuQiuActivity.class, next).setup().get();
			// The tab at index t[2] of the list's pager holds the recycler view; once it loads,
			// its item count must equal the badge on the home tile.
			SwipeMenuRecyclerView rv = ((TabFragmentAdapter) ((ViewPager) list.findViewById(R.id.vp_myPublic)).getAdapter())
					.getItem(t[2]).getView().findViewById(R.id.m_recyclerView);
			waitUntil(() -> rv.getOriginAdapter().getItemCount() > 0, 5000);
			assertEquals(String.valueOf(rv.getOriginAdapter().getItemCount()), text(home, t[1]));
			assertEquals(View.VISIBLE, home.findViewById(t[1]).getVisibility());
		}
		// Weather text: the district, a bar, the weekday, two words, a wind level and a
		// temperature range in ℃.
		assertTrue(text(home, R.id.tv_tianqi).matches("济南市历下区\\|星期.  \\S+  \\S+  \\d级 +-?\\d+℃~ ?-?\\d+℃"));

		click(home.findViewById(R.id.tv_toubao));
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		click(home.findViewById(R.id.tv_kefu_phone));
		Intent dial = shadowOf(home).getNextStartedActivity();
		// The service number is opened with ACTION_DIAL and a tel: URI.
		assertEquals(Intent.ACTION_DIAL + " tel:400-600-8800", dial.getAction() + " " + dial.getDataString());

		// Each row: view to tap, expected screen, extra key and its value.
		Object[][] entries = {{R.id.tv_my_order, HuoZhuXuQiuActivity.class, "status", 0}, {R.id.tv_info_rz, HuoZhuRenZhengActivity.class, "status", 0},
				{R.id.iv_head, PersonInfoActivity.class, "uType", "货主"}, {R.id.rl_head_pic, SmsActivity.class, "type", "2"}};
		for (Object[] e : entries) {
			click(home.findViewById((Integer) e[0]));
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
			assertEquals(e[3], next.getExtras().get((String) e[2]));
		}
	}

	@Test
	public void newOwnerSubmitsRealNameThenCompanyWithEveryCheckInOrder() {
		Object uid = owner("13900000711", null, null).get("id");
		HuoZhuRenZhengActivity a = verification();
		View real = page(a, HuoZhuRealNameFragment.class);
		// Three-entry rows type a value after the toast and two-entry rows pick a photo, each fix
		// moving the form on to the next toast; the first ID number typed is refused before ID is
		// entered.
		String[][] steps = {{"请输入您的真实姓名", "" + R.id.et_person_name, "李明"}, {"请输入您的身份证号码", "" + R.id.et_person_id, "110105194912310021"},
				{"请输入真实有效的身份证号码", "" + R.id.et_person_id, ID}, {"请选择要上传的身份证正面照", "" + R.id.iv_person_zheng},
				{"请选择要上传的身份证反面照", "" + R.id.iv_person_fan}, {"请选择要上传的手持身份证照片", "" + R.id.iv_person_hand}};
		for (String[] s : steps) {
			assertEquals(s[0], submit(real));
			if (s.length == 3) type(real, Integer.parseInt(s[1]), s[2]);
			else pick(a, real, Integer.parseInt(s[1]));
		}
		// The last submit uploads and answers later, so its toast is waited for, after which the
		// button shows the under-review label.
		submit(real);
		waitUntil(() -> "提交成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals("审核中", text(real, R.id.tv_button));
		Map<String, Object> rec = server.store.first("realname", "user_id", uid);
		assertEquals(Arrays.asList("李明", ID, "0"), Arrays.asList(rec.get("real_name"), rec.get("idcard"), rec.get("status")));
		// The hand-held ID photo must be stored as a non-empty file.
		assertTrue(server.file((String) rec.get("card_shou")).length > 0);

		// After the real-name page succeeds, the pager moves on to the company page by itself.
		waitUntil(() -> ((ViewPager) a.findViewById(R.id.vp_info)).getCurrentItem() == 1, 3000);
		View company = page(a, CompanyRenZhengFragment.class);
		// The company page uses the ids et_person_name and et_person_id for company name and
		// address.
		String[][] fields = {{"请输入公司名称", "" + R.id.et_person_name, "顺达物流有限公司"}, {"请输入公司地址", "" + R.id.et_person_id, "济南市经十路100号"},
				{"请输入公司工商注册号", "" + R.id.et_zhizhao_num, "370102000012345"}};
		for (String[] s : fields) {
			assertEquals(s[0], submit(company));
			type(company, Integer.parseInt(s[1]), s[2]);
		}
		assertEquals("请选择上传的营业执照图片", submit(company));
		pick(a, company, R.id.iv_zhizhao);
		submit(company);
		// Company success closes the screen and opens RenZhengZhongActivity, with the company row
		// stored at status "0".
		waitUntil(a::isFinishing, 10000);
		assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
		assertEquals(RenZhengZhongActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		Map<String, Object> c = server.store.first("company", "user_id", uid);
		assertEquals(Arrays.asList("济南市经十路100号", "370102000012345", "0"), Arrays.asList(c.get("company_addr"), c.get("company_card"), c.get("status")));
		assertTrue(server.file((String) c.get("company_pic")).length > 0);
	}

	@Test
	public void rejectedRealNameComesBackFilledInAndIsSentAgain() {
		// Status "2" marks a rejected record, which loads back into the form.
		Object uid = owner("13900000712", "2", null).get("id");
		Map<String, Object> rec = server.store.first("realname", "user_id", uid);
		String old = (String) rec.get("card_z");
		HuoZhuRenZhengActivity a = verification();
		View real = page(a, HuoZhuRealNameFragment.class);
		waitUntil(() -> "重新提交".equals(text(real, R.id.tv_button)), 5000);
		assertEquals("您的信息已被后台拒绝，请重新填写", text(real, R.id.tv_jujue));
		// The name comes back with its middle character hidden, and the ID number as loaded also
		// fails the check until retyped.
		assertEquals("王*主", text(real, R.id.et_person_name));
		assertEquals(0, ((ViewPager) a.findViewById(R.id.vp_info)).getCurrentItem());
		// the record comes back masked: as it is, the ID number fails the check
		assertEquals("请输入真实有效的身份证号码", submit(real));

		waitUntil(() -> scanned("huoshou.jpg"), 10000);
		type(real, R.id.et_person_id, ID);
		submit(real);
		waitUntil(() -> "提交成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals("the masked name left as shown is sent unmasked", "王货主", rec.get("real_name"));
		// Resubmitting updates the one existing row rather than adding another, sets it back to
		// "0" and stores a new picture path.
		assertEquals(1, server.store.find("realname", "user_id", uid).size());
		assertEquals("0", rec.get("status"));
		assertNotEquals(old, rec.get("card_z"));
	}

	@Test
	public void approvedRecordsUnlockTheTabsAndRecordsUnderReviewLeadToTheWaitingPage() {
		Object uid = owner("13900000713", "1", "1").get("id");
		HuoZhuRenZhengActivity a = verification();
		ViewPager pager = a.findViewById(R.id.vp_info);
		// The tap is repeated inside the wait until the pager shows the company page.
		waitUntil(() -> {
			click(a.findViewById(R.id.tv_company));
			return pager.getCurrentItem() == 1;
		}, 5000);
		View company = page(a, CompanyRenZhengFragment.class);
		waitUntil(() -> "已通过".equals(text(company, R.id.tv_button)), 5000);
		// An approved record refuses a second submit with a toast.
		assertEquals("资料审核已通过，请勿重复提交", submit(company));
		click(a.findViewById(R.id.tv_real_name));
		assertEquals(0, pager.getCurrentItem());

		// With both records back under review, a new verification screen closes at once and opens
		// the waiting page.
		server.store.set(server.store.first("realname", "user_id", uid), "status", "0");
		server.store.set(server.store.first("company", "user_id", uid), "status", "0");
		HuoZhuRenZhengActivity waiting = verification();
		waitUntil(waiting::isFinishing, 5000);
		assertEquals(RenZhengZhongActivity.class.getName(), shadowOf(waiting).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void demandIsCheckedInOrderGeocodedPublishedAndOfferedToATruckOwnerOnTheRoute() {
		Map<String, Object> truck = loginAs(1, "13900000721");
		// A truck owner with a visible route; the published order must end up assigned to this
		// owner.
		server.store.insert("routes", "user_id", truck.get("id"), "start_city", "2", "end_city", "8", "is_show", "1");
		Object uid = owner("13900000722", "1", "1").get("id");
		HuoZhuPublicActivity a = Robolectric.buildActivity(HuoZhuPublicActivity.class).setup().get();
		// Today's date is filled in at start; clearing it lets the time check fire, and the
		// picker's confirm puts it back.
		String today = text(a, R.id.et_time);
		type(a, R.id.et_time, "");
		// Each row: expected toast, field to fix, then the values. Region fields take a list of
		// levels, and the first region row picks only the province so the city check fires next.
		// The time row confirms the picker's default.
		Object[][] steps = {{"您还没有选择起始位置省份,请重新选择", R.id.et_start, "山东省"}, {"您还没有选择起始位置所在市,请重新选择", R.id.et_start, "山东省", "济南市", "历下区"},
				{"您还没有输入接货详细地址", R.id.et_jeihuo_address, "经十路100号"}, {"您还没有选择终点位置省份,请重新选择", R.id.et_end, "河北省"},
				{"您还没有选择终点位置所在市,请重新选择", R.id.et_end, "河北省", "石家庄市", "长安区"}, {"您还没有输入送货详细地址", R.id.et_km, "中山路1号"},
				{"请输入装车吨位", R.id.et_zhong, "30"}, {"请输入车辆长度", R.id.et_car_long, "9.6"}, {"请输入货物名称", R.id.et_huo_name, "钢材"},
				{"您还没有输入送货时间", R.id.et_time}, {"您还没有输入运输价格", R.id.et_price, "120"}};
		for (Object[] s : steps) {
			assertEquals(s[0], submit(a));
			int field = (Integer) s[1];
			// copyOfRange into String[] turns the trailing Objects into the names region takes.
			if (field == R.id.et_start || field == R.id.et_end) region(a, field, Arrays.copyOfRange(s, 2, s.length, String[].class));
			else if (field != R.id.et_time) type(a, field, (String) s[2]);
			else {
				click(a.findViewById(field));
				// The picker's confirm button is reached by position: first child of the dialog
				// content, its first child, then the third child.
				ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
				((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick(); // 确定
			}
		}
		assertEquals(Arrays.asList("山东省济南市历下区", "河北省石家庄市长安区", today), Arrays.asList(text(a, R.id.et_start), text(a, R.id.et_end), text(a, R.id.et_time)));
		click(a.findViewById(R.id.et_car_type));
		Dialog types = ShadowDialog.getLatestDialog();
		// Both types are tapped in the list and appear in the field joined by a comma.
		for (String t : new String[]{"平板", "高栏"}) tapRow(types.findViewById(R.id.lv_grade), t);
		click(types.findViewById(R.id.rl_close));
		assertEquals("平板,高栏", text(a, R.id.et_car_type));
		((CheckBox) a.findViewById(R.id.cb_peng)).setChecked(true);
		type(a, R.id.et_type, "轻装轻卸");

		// the geocoder cannot place the addresses: both toasts, nothing sent
		geo.setErrorMessage("geocoder unavailable");
		submit(a);
		// Both addresses fail to geocode, so both toasts appear and no order row is made.
		waitUntil(() -> ShadowToast.showedToast("起点地址无法获取经纬度信息，请重新填写") && ShadowToast.showedToast("终点地址无法获取经纬度信息，请重新填写"), 5000);
		assertEquals(0, server.store.find("orders", "user_id", uid).size());
		geo.setErrorMessage(null);
		submit(a);
		waitUntil(a::isFinishing, 8000);
		assertEquals("需求发布成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> o = server.store.first("orders", "user_id", uid);
		// The row keeps the region parts, addresses and form values; pengbu holds 篷布 from the
		// checked box, sanbu stays empty, and the coordinates come from the geocoder addresses.
		String[] keys = {"s_province", "s_city", "s_district", "start_address", "e_province", "e_city", "e_district", "end_address",
				"huo_type", "weight", "che_long", "che_type", "price", "start_time", "remark", "pengbu", "sanbu", "qi_lat", "end_lng"};
		assertEquals(Arrays.asList("山东省", "济南市", "历下区", "经十路100号", "河北省", "石家庄市", "长安区", "中山路1号", "钢材", "30", "9.6",
				"平板,高栏", "120", today, "轻装轻卸", "篷布", "", "36.6512", "114.5149"), Arrays.stream(keys).map(o::get).collect(Collectors.toList()));
		float[] m = new float[1];
		// km must equal the straight-line distance between the two geocoded points, in metres
		// divided by 1000, to within 2 km.
		Location.distanceBetween(36.6512, 117.1201, 38.0428, 114.5149, m);
		assertEquals(m[0] / 1000, Double.parseDouble((String) o.get("km")), 2);
		// The order goes to the truck owner with the route, with status "2" and order_status "0".
		assertEquals(Arrays.asList(truck.get("id"), "2", "0"), Arrays.asList(o.get("user_yun"), o.get("status"), o.get("order_status")));
	}
}
