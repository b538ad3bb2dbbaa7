/*
 * Drives the cargo owner's demand list and demand detail screens under Robolectric against the
 * stub server's store, and checks what they show, which screens they start and what they write
 * back. Each test first calls owner, which logs in a truck owner into the truck field and then the
 * cargo owner. It then seeds orders with demand, and its taken demands point at that truck owner.
 * detail reaches a detail screen the way a user does, from the 全部 list, and ticket opens that
 * screen's weighbridge page. Asynchronous replies are awaited with waitUntil rather than read
 * once.
 */
package com.jalbenor.suoluomen.main.huozhu.xuqiu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.adapter.TabFragmentAdapter;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.main.huozhu.HuoHeTongActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.jalbenor.suoluomen.main.huozhu.HuoZhuTest.text;
import static org.robolectric.Shadows.shadowOf;

/** My demands (HuoZhuXuQiuActivity) and a demand's detail (XuQiuDeticalActivity) with its pages. */
@RunWith(RobolectricTestRunner.class)
public class XuQiuTest extends AppTestBase {
	/**
	 * Truck owner logged in by the latest owner call; demand reads its id, so owner must run
	 * before any demand.
	 */
	private Map<String, Object> truck;

	/** A demand as huo/dorouteorder keeps it, in a state (taken by the truck owner unless published). */
	private Map<String, Object> demand(Object uid, String orderStatus, Object... more) {
		// status is "0" only for a published demand and "1" otherwise, and user_yun is empty only
		// then, so every taken demand names the current truck owner.
		Map<String, Object> o = server.store.insert("orders", "user_id", uid, "start_city", "2", "s_province", "山东省",
				"s_city", "济南市", "s_district", "历下区", "start_address", "经十路100号", "end_city", "8", "e_province", "河北省",
				"e_city", "石家庄市", "e_district", "长安区", "end_address", "中山路1号", "huo_type", "钢材", "weight", "30",
				"che_long", "9.6", "che_type", "平板", "price", "120", "start_time", "2025-03-01", "remark", "轻装轻卸", "pengbu", "篷布",
				"qi_lat", "36.6512", "qi_lng", "117.1201", "end_lat", "38.0428", "end_lng", "114.5149", "km", "276",
				"order_status", orderStatus, "status", orderStatus.equals("0") ? "0" : "1", "zhuang_status", "0",
				"user_yun", orderStatus.equals("0") ? "" : truck.get("id"));
		// Extra key/value pairs in more overwrite the defaults after the insert, e.g. "status",
		// "2" in the first test; the tests later read the returned map to see what the screens
		// wrote, such as huo_commit, huo_del or order_status.
		return server.store.set(o, more);
	}

	private Object owner(String phone) {
		// The truck owner's phone puts the cargo phone's last four digits between 139 and 9999,
		// e.g. 13900000731 gives 13907319999, which the truck owner's info screen later shows as
		// 139****9999. The cargo owner logs in last, so the screens run as the cargo owner.
		truck = loginAs(1, "139" + phone.substring(7) + "9999");
		Object t = truck.get("id");
		// An approved real name and truck for the truck owner, which the list's owner column and
		// the truck owner's info screen read back.
		server.store.insert("realname", "user_id", t, "real_name", "张师傅", "status", "1");
		server.store.insert("che", "user_id", t, "che_long", "9.6", "che_type", "平板", "che_num", "鲁A12345", "status", "1");
		return loginAs(2, phone).get("id");
	}

	private static SwipeMenuRecyclerView rows(HuoZhuXuQiuActivity a, int tab) {
		ViewPager vp = a.findViewById(R.id.vp_myPublic);
		// Goes through the pager's adapter, so a tab's list is found even when that tab is not the
		// current page.
		return ((TabFragmentAdapter) vp.getAdapter()).getItem(tab).getView().findViewById(R.id.m_recyclerView);
	}

	/** Rows of the list's own adapter (the recycler's adapter adds the load-more footer). */
	private static int n(SwipeMenuRecyclerView rv) {
		return rv.getOriginAdapter().getItemCount();
	}

	private static View row(RecyclerView rv, int pos) {
		// Scrolling and then idling the main looper lets the recycler lay the row out; otherwise
		// the view holder for a position off screen would be null.
		rv.scrollToPosition(pos);
		shadowOf(Looper.getMainLooper()).idle();
		return rv.findViewHolderForAdapterPosition(pos).itemView;
	}

	private static HuoZhuXuQiuActivity list(int status) {
		// The status extra picks the tab the pager starts on, as the first test checks with 2.
		return Robolectric.buildActivity(HuoZhuXuQiuActivity.class, new Intent().putExtra("status", status)).setup().get();
	}

	/** Opens the demand's detail as the user does: its row in 全部 (newest first). */
	private XuQiuDeticalActivity detail(Map<String, Object> o) {
		HuoZhuXuQiuActivity a = list(0);
		SwipeMenuRecyclerView rv = rows(a, 0);
		int p = 0;
		// The list is newest first, so the demand's position is the count of the same owner's
		// orders with a larger id that are not marked huo_del "1". E.g. with a finished demand and
		// a newer published one, the finished one sits at position 1.
		for (Map<String, Object> x : server.store.find("orders", "user_id", o.get("user_id"))) {
			if (Integer.parseInt((String) x.get("id")) > Integer.parseInt((String) o.get("id")) && !"1".equals(x.get("huo_del"))) p++;
		}
		int pos = p;
		// The row must be among the rows the first load brings in; nothing scrolls to reach later
		// pages.
		waitUntil(() -> n(rv) > pos, 5000);
		click(row(rv, pos));
		// The detail screen is built from the intent that the row click started, as the system
		// would do.
		return Robolectric.buildActivity(XuQiuDeticalActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
	}

	/** The weighbridge page's row: 0 loading ticket, 1 unloading ticket. */
	private static View ticket(XuQiuDeticalActivity d, int row) {
		// Clicking ll_bangdan switches the detail to its weighbridge page before the row view is
		// taken from the list's adapter.
		click(d.findViewById(R.id.ll_bangdan));
		ListView lv = d.findViewById(R.id.lv_pic);
		return lv.getAdapter().getView(row, null, lv);
	}

	@Test
	public void sixTabsFilterPageRefreshAndStartOnTheAskedTab() throws Exception {
		Object uid = owner("13900000731");
		for (int i = 0; i < 12; i++) demand(uid, "0");
		demand(uid, "0", "status", "2", "user_yun", truck.get("id"));
		for (String s : new String[]{"1", "2", "3", "6"}) demand(uid, s);
		// Opened on tab 2 to check the starting tab; the other tabs still load.
		HuoZhuXuQiuActivity a = list(2);
		assertEquals(2, ((ViewPager) a.findViewById(R.id.vp_myPublic)).getCurrentItem());
		// 17 demands are seeded: 13 published, one of them with status "2" and a truck owner, plus
		// one each in order_status 1, 2, 3 and 6. Tab 0 shows 10 of its 17 as a first page, and
		// the scroll below brings it to 17.
		int[] expected = {10, 10, 1, 1, 1, 2};
		for (int tab = 0; tab < 6; tab++) {
			SwipeMenuRecyclerView rv = rows(a, tab);
			int n = expected[tab];
			waitUntil(() -> n(rv) == n, 5000);
		}
		assertEquals("未接单", text(row(rows(a, 2), 0), R.id.tv_status));
		assertEquals("张师傅", text(row(rows(a, 3), 0), R.id.tv_ownner));
		assertEquals("待评价", text(row(rows(a, 5), 0), R.id.tv_status));

		SwipeMenuRecyclerView all = rows(a, 0);
		all.smoothScrollToPosition(all.getAdapter().getItemCount() - 1);
		// Scrolling to the footer loads the rest of 全部; waiting for SCROLL_STATE_IDLE lets the
		// refresh below start after the scroll has settled.
		waitUntil(() -> n(all) == 17 && all.getScrollState() == RecyclerView.SCROLL_STATE_IDLE, 5000);
		// A demand added after the list loaded shows up only after a pull to refresh, which also
		// drops the list back to one page of 10 with the new 水泥 demand first.
		demand(uid, "0", "huo_type", "水泥");
		row(all, 0);
		((SwipeRefreshLayout) all.getParent()).setRefreshing(true);
		refresh((View) all.getParent());
		waitUntil(() -> n(all) == 10 && text(row(all, 0), R.id.tv_name).equals("水泥"), 5000);

		// Row 1 is the newest demand before 水泥, the order_status "6" one seeded last in the loop,
		// so the started intent's HuoWuModel carries status "6".
		click(row(all, 1));
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(XuQiuDeticalActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("6", ((HuoWuModel) next.getBundleExtra("bundle").getSerializable("model")).status);
	}

	@Test
	public void aTabThatWasEmptyLoadsMorePagesAfterARefresh() throws Exception {
		Object uid = owner("13900000739");
		HuoZhuXuQiuActivity a = list(5);
		SwipeMenuRecyclerView rv = rows(a, 5);
		// Lets the first, empty load finish before any demand exists, so the later load-more
		// starts from a tab that was empty.
		awaitReplies();
		for (int i = 0; i < 11; i++) demand(uid, "3");
		refresh((View) rv.getParent());
		waitUntil(() -> n(rv) == 10, 5000);
		// With 11 matches the refresh shows 10; scrolling to the footer must fetch the 11th as
		// page two.
		rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
		waitUntil(() -> n(rv) == 11, 5000);
	}

	@Test
	public void publishedDemandShowsItsDetailsAndIsDeletedAsIsAFinishedOne() {
		Object uid = owner("13900000732");
		// The finished demand is older than the published one, so detail finds the published one
		// at position 0.
		Map<String, Object> done = demand(uid, "3", "user_commit", "货主很好", "huo_commit", "司机准时");
		Map<String, Object> published = demand(uid, "0");
		XuQiuDeticalActivity d = detail(published);
		assertEquals(Arrays.asList("已发布", "276公里", "历下区", "河北省  石家庄市", "----", "120元/吨", "篷布,轻装轻卸"),
				Arrays.asList(text(d, R.id.tv_status), text(d, R.id.tv_dis), text(d, R.id.tv_start_qu), text(d, R.id.tv_end_sheng),
						text(d, R.id.tv_ownner_name), text(d, R.id.tv_huo_price), text(d, R.id.tv_huo_type)));
		// A published demand has no truck owner, so its owner name reads ---- and both this tap
		// and the track button only answer with toasts.
		click(d.findViewById(R.id.tv_ownner_name));
		assertEquals("暂未有车主接单", ShadowToast.getTextOfLatestToast());
		click(d.findViewById(R.id.ll_wuliu));
		assertEquals("该需求暂无车主接单，尚无轨迹", ShadowToast.getTextOfLatestToast());

		// The array is built before the loop runs, so both details open while the published demand
		// still exists, and the finished one is found at position 1.
		for (XuQiuDeticalActivity x : new XuQiuDeticalActivity[]{d, detail(done)}) {
			assertEquals("删除", text(x, R.id.tv_head_info));
			click(x.findViewById(R.id.tv_head_info));
			click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
			waitUntil(x::isFinishing, 5000);
		}
		assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
		// The published demand's row leaves the store, while the finished one is only marked
		// huo_del "1".
		assertNull(server.store.get("orders", published.get("id")));
		assertEquals("1", done.get("huo_del"));
	}

	@Test
	public void deliveredDemandShowsTheTruckOwnerAndContractIsRatedAndInsured() {
		Map<String, Object> o = demand(owner("13900000733"), "6");
		XuQiuDeticalActivity d = detail(o);
		assertEquals("待评价", text(d, R.id.tv_status));
		assertEquals("张师傅", text(d, R.id.tv_ownner_name));

		click(d.findViewById(R.id.tv_ownner_name));
		Intent info = shadowOf(d).getNextStartedActivity();
		// The truck owner's info screen is given the order id, not the truck owner's user id.
		assertEquals(o.get("id"), info.getStringExtra("id"));
		Activity che = Robolectric.buildActivity(CheZhuInfoActivity.class, info).setup().get();
		waitUntil(() -> text(che, R.id.tv_che_num).equals("鲁A12345"), 5000);
		// Real name and masked phone are joined so that one assertion covers both fields.
		assertEquals("张师傅手机号：139****9999", text(che, R.id.tv_real_name) + text(che, R.id.tv_phone_num));

		click(d.findViewById(R.id.tv_hetong));
		Intent contract = shadowOf(d).getNextStartedActivity();
		assertEquals(HuoHeTongActivity.class.getName(), contract.getComponent().getClassName());
		Activity ht = Robolectric.buildActivity(HuoHeTongActivity.class, contract).setup().get();
		WebView web = ht.findViewById(R.id.web);
		waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5000);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("承运方（乙方）：张师傅"));

		// The second insurance request must be refused as a duplicate, so the toast is checked
		// after each click.
		click(d.findViewById(R.id.tv_toubao));
		waitUntil(() -> "投保成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
		click(d.findViewById(R.id.tv_toubao));
		waitUntil(() -> "当前订单已投保，请勿重复提交".equals(ShadowToast.getTextOfLatestToast()), 5000);

		// On a delivered demand tv_head_info opens the rating dialog; posting it moves
		// order_status from 6 to 8 and stores the text in huo_commit.
		click(d.findViewById(R.id.tv_head_info));
		Dialog rate = ShadowDialog.getLatestDialog();
		((TextView) rate.findViewById(R.id.et_pingjia)).setText("准时送达，服务好");
		click(rate.findViewById(R.id.tv_post_pingjia));
		waitUntil(d::isFinishing, 5000);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("8", "准时送达，服务好"), Arrays.asList(o.get("order_status"), o.get("huo_commit")));
	}

	@Test
	public void trackShowsTheReportedPointsOnTheMapOnceTheGoodsArePickedUp() {
		Object uid = owner("13900000734");
		XuQiuDeticalActivity d = detail(demand(uid, "1"));
		// With order_status 1 nothing has been picked up, so the track button only toasts and the
		// pager stays on page 0.
		click(d.findViewById(R.id.ll_wuliu));
		assertEquals("车主尚未接货，暂无轨迹", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ViewPager) d.findViewById(R.id.vp_xuqiu)).getCurrentItem());

		// A demand with zhuang_status 2, whose track is shown; the positions below are tied to it
		// and to the truck owner.
		Map<String, Object> moving = demand(uid, "2", "zhuang_status", "2");
		double[][] pts = {{36.70, 117.00}, {37.20, 116.20}, {37.60, 115.30}};
		TreeSet<Double> reported = new TreeSet<>(), line = new TreeSet<>();
		for (double[] p : pts) {
			server.store.insert("positions", "user_id", truck.get("id"), "order_id", moving.get("id"), "shi_wei", "" + p[0], "shi_jing", "" + p[1]);
			// Each point is folded into one double, latitude × 1000 plus longitude, so the sets
			// compare points regardless of order; e.g. 36.70, 117.00 becomes 36817.0.
			reported.add(p[0] * 1000 + p[1]);
		}
		XuQiuDeticalActivity m = detail(moving);
		click(m.findViewById(R.id.ll_wuliu));
		assertEquals(1, ((ViewPager) m.findViewById(R.id.vp_xuqiu)).getCurrentItem());
		List<Overlay> drawn = ((MapView) m.findViewById(R.id.bmapView)).getMap().getOverlays();
		// Four overlays: the two markers checked below, and the rest read as polylines whose
		// points together must equal the reported set.
		waitUntil(() -> drawn.size() == 4, 5000);
		List<String> markers = new ArrayList<>();
		for (Overlay ov : drawn) {
			if (ov instanceof Marker) markers.add(((Marker) ov).getTitle() + ((Marker) ov).getPosition().latitude);
			else for (LatLng p : ((Polyline) ov).getPoints()) line.add(p.latitude * 1000 + p.longitude);
		}
		// The start marker sits at the demand's qi_lat, not at a reported point; the 运输中 marker
		// sits at the last reported latitude, 37.6.
		assertEquals(Arrays.asList("起点36.6512", "运输中37.6"), markers);
		assertEquals(reported, line);
	}

	@Test
	public void weighbridgeTicketsArePassedOrRejectedOnceAndTheTruckOwnerIsTold() {
		Object uid = owner("13900000735");
		String pic = server.base() + "/files/goods1.png";
		// A loading ticket awaiting review (zhuang_status 1), and an unloading one in order_status
		// 4 with both pictures uploaded.
		Map<String, Object> loading = demand(uid, "2", "zhuang_status", "1", "jiehuo_pic", pic);
		Map<String, Object> unloading = demand(uid, "4", "zhuang_status", "2", "jiehuo_pic", pic, "xiehuo_pic", pic);

		XuQiuDeticalActivity d = detail(loading);
		assertEquals("装货磅单", text(ticket(d, 0), R.id.tv_tt));
		// The loading demand has no xiehuo_pic, so passing row 1 only toasts.
		click(ticket(d, 1).findViewById(R.id.tv_tongguo));
		assertEquals("暂无上传磅单", ShadowToast.getTextOfLatestToast());
		click(ticket(d, 0).findViewById(R.id.tv_tongguo));
		waitUntil(d::isFinishing, 5000);
		assertEquals("装货磅单已通过", ShadowToast.getTextOfLatestToast());
		// Passing the loading ticket sets zhuang_status to 2; reopening and rejecting it
		// afterwards is refused with a toast.
		assertEquals("2", loading.get("zhuang_status"));
		click(ticket(detail(loading), 0).findViewById(R.id.tv_jujue));
		assertEquals("您已通过车主的装货磅单", ShadowToast.getTextOfLatestToast());

		XuQiuDeticalActivity u = detail(unloading);
		click(ticket(u, 1).findViewById(R.id.tv_jujue));
		waitUntil(u::isFinishing, 5000);
		assertEquals("卸货磅单已拒绝", ShadowToast.getTextOfLatestToast());
		// Rejecting the unloading ticket moves order_status from 4 to 5.
		assertEquals("5", unloading.get("order_status"));
		List<Object> told = new ArrayList<>();
		for (Map<String, Object> m : server.store.find("routelog", "user_id", truck.get("id"))) told.add(m.get("name"));
		// The truck owner receives one routelog message per review, in the order the reviews
		// happened.
		assertEquals(Arrays.asList("货主已通过您的装货磅单", "货主已拒绝您的卸货磅单，请重新上传"), told);
	}
}
