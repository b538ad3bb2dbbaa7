package com.jalbenor.suoluomen.main.huozhu.xuqiu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.main.huozhu.HuoHeTongActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My demands (HuoZhuXuQiuActivity) and a demand's detail (XuQiuDeticalActivity) with its pages. */
@RunWith(RobolectricTestRunner.class)
public class XuQiuTest extends AppTestBase {
	private Map<String, Object> truck;

	/** A demand as huo/dorouteorder keeps it, then in the given state (taken by the truck owner unless still published). */
	private Map<String, Object> demand(Object uid, String orderStatus, Object... more) {
		Map<String, Object> o = server.store.insert("orders", "user_id", uid, "start_province", "1", "start_city", "2",
				"start_district", "3", "s_province", "山东省", "s_city", "济南市", "s_district", "历下区", "start_address", "经十路100号",
				"end_province", "7", "end_city", "8", "end_district", "9", "e_province", "河北省", "e_city", "石家庄市",
				"e_district", "长安区", "end_address", "中山路1号", "huo_type", "钢材", "weight", "30", "che_long", "9.6",
				"che_type", "平板", "price", "120", "start_time", "2025-03-01", "remark", "轻装轻卸", "pengbu", "篷布",
				"qi_lat", "36.6512", "qi_lng", "117.1201", "end_lat", "38.0428", "end_lng", "114.5149", "km", "276",
				"order_no", "SLM" + SystemClock.uptimeMillis(), "order_status", orderStatus, "status", "1", "zhuang_status", "0",
				"user_yun", truck.get("id"));
		if (orderStatus.equals("0")) server.store.set(o, "status", "0", "user_yun", "");
		return server.store.set(o, more);
	}

	private Object owner(String phone) {
		truck = loginAs(1, "139" + phone.substring(7) + "9999");
		server.store.set(truck, "head_pic", "");
		server.store.insert("realname", "user_id", truck.get("id"), "real_name", "张师傅", "status", "1");
		server.store.insert("che", "user_id", truck.get("id"), "che_long", "9.6", "che_type", "平板", "che_num", "鲁A12345",
				"che_zpic", server.base() + "/files/goods1.png", "che_cpic", server.base() + "/files/goods2.png", "status", "1");
		server.store.insert("jia", "user_id", truck.get("id"), "jia_zpic", server.base() + "/files/goods1.png", "status", "1");
		return loginAs(2, phone).get("id");
	}

	private static void click(View v) {
		shadowOf(Looper.getMainLooper()).idle();
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static HuoZhuXuQiuActivity list(int status) {
		return Robolectric.buildActivity(HuoZhuXuQiuActivity.class, new Intent().putExtra("status", status)).setup().get();
	}

	private static RecyclerView rows(HuoZhuXuQiuActivity a, int tab) {
		ViewPager vp = a.findViewById(R.id.vp_myPublic);
		return ((com.jalbenor.suoluomen.adapter.TabFragmentAdapter) vp.getAdapter()).getItem(tab).getView().findViewById(R.id.m_recyclerView);
	}

	/** Rows the list's own adapter holds (the recycler's adapter adds the load-more footer). */
	private static int n(RecyclerView rv) {
		return ((com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) rv).getOriginAdapter().getItemCount();
	}

	private static View row(RecyclerView rv, int pos) {
		rv.scrollToPosition(pos);
		shadowOf(Looper.getMainLooper()).idle();
		return rv.findViewHolderForAdapterPosition(pos).itemView;
	}

	/** Opens the demand's detail as the user does: its row in 全部. */
	private XuQiuDeticalActivity detail(Map<String, Object> o) {
		HuoZhuXuQiuActivity a = list(0);
		RecyclerView rv = rows(a, 0);
		int pos = 0;
		for (Map<String, Object> x : server.store.find("orders", "user_id", o.get("user_id"))) {
			if (Integer.parseInt((String) x.get("id")) > Integer.parseInt((String) o.get("id")) && !"1".equals(x.get("huo_del"))) pos++;
		}
		int p = pos;
		waitUntil(() -> n(rv) > p, 5000);
		click(row(rv, p));
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(o.get("id"), ((HuoWuModel) next.getBundleExtra("bundle").getSerializable("model")).id);
		return Robolectric.buildActivity(XuQiuDeticalActivity.class, next).setup().get();
	}

	/** A pull on the list: the refresh listener the list set on its SwipeRefreshLayout (no spinner animation here). */
	private static void pull(SwipeRefreshLayout sw) throws Exception {
		java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
		f.setAccessible(true);
		sw.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) f.get(sw)).onRefresh();
	}

	@Test
	public void sixTabsFilterPageRefreshAndStartOnTheAskedTab() throws Exception {
		Object uid = owner("13900000731");
		for (int i = 0; i < 12; i++) demand(uid, "0");
		demand(uid, "0", "status", "2");
		for (String s : new String[]{"1", "2", "3", "6"}) demand(uid, s);
		HuoZhuXuQiuActivity a = list(2);
		assertEquals(2, ((ViewPager) a.findViewById(R.id.vp_myPublic)).getCurrentItem());
		int[] expected = {10, 10, 1, 1, 1, 1};
		for (int tab = 0; tab < 6; tab++) {
			RecyclerView rv = rows(a, tab);
			int n = expected[tab];
			waitUntil(() -> n(rv) == n, 5000);
		}
		assertEquals("未接单", text(row(rows(a, 2), 0), R.id.tv_status));
		assertEquals("9.6米   平板  30吨   120元/吨", text(row(rows(a, 2), 0), R.id.tv_content));
		assertEquals("张师傅", text(row(rows(a, 3), 0), R.id.tv_ownner));
		assertEquals("已完成", text(row(rows(a, 5), 0), R.id.tv_status));

		RecyclerView all = rows(a, 0);
		all.smoothScrollToPosition(all.getAdapter().getItemCount() - 1);
		waitUntil(() -> n(all) == 17 && all.getScrollState() == RecyclerView.SCROLL_STATE_IDLE, 5000);
		demand(uid, "0", "huo_type", "水泥");
		row(all, 0);
		pull((SwipeRefreshLayout) ((View) all.getParent()));
		waitUntil(() -> n(all) == 10 && text(row(all, 0), R.id.tv_name).equals("水泥"), 5000);

		click(row(all, 1));
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(XuQiuDeticalActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("6", ((HuoWuModel) next.getBundleExtra("bundle").getSerializable("model")).status);
	}

	@Test
	public void publishedDemandShowsItsDetailsAndIsDeletedAsIsAFinishedOne() {
		Object uid = owner("13900000732");
		Map<String, Object> done = demand(uid, "3", "user_commit", "货主很好", "huo_commit", "司机准时");
		Map<String, Object> published = demand(uid, "0");
		XuQiuDeticalActivity d = detail(published);
		assertEquals("已发布", text(d.getWindow().getDecorView(), R.id.tv_status));
		assertEquals("276公里", text(d.getWindow().getDecorView(), R.id.tv_dis));
		assertEquals("历下区", text(d.getWindow().getDecorView(), R.id.tv_start_qu));
		assertEquals("河北省  石家庄市", text(d.getWindow().getDecorView(), R.id.tv_end_sheng));
		View page = d.findViewById(R.id.scrollView);
		assertEquals("----", text(page, R.id.tv_ownner_name));
		assertEquals("120元/吨", text(page, R.id.tv_huo_price));
		assertEquals("篷布,轻装轻卸", text(page, R.id.tv_huo_type));
		assertEquals(View.GONE, d.findViewById(R.id.ll_pingjia).getVisibility());
		click(d.findViewById(R.id.tv_ownner_name));
		assertEquals("暂未有车主接单", ShadowToast.getTextOfLatestToast());
		click(d.findViewById(R.id.ll_wuliu));
		assertEquals("该需求暂无车主接单，尚无轨迹", ShadowToast.getTextOfLatestToast());

		for (Map<String, Object> o : new Map[]{published, done}) {
			XuQiuDeticalActivity x = o == published ? d : detail(o);
			assertEquals("删除", text(x.getWindow().getDecorView(), R.id.tv_head_info));
			click(x.findViewById(R.id.tv_head_info));
			click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
			waitUntil(x::isFinishing, 5000);
		}
		assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
		assertNull(server.store.get("orders", published.get("id")));
		assertEquals("1", done.get("huo_del"));
		assertEquals(1, server.store.find("orders", "user_id", uid).size());
	}

	@Test
	public void deliveredDemandShowsTheTruckOwnerAndContractIsRatedAndInsured() {
		Object uid = owner("13900000733");
		Map<String, Object> o = demand(uid, "6");
		XuQiuDeticalActivity d = detail(o);
		assertEquals("待评价", text(d.getWindow().getDecorView(), R.id.tv_status));
		assertEquals("张师傅", text(d.findViewById(R.id.scrollView), R.id.tv_ownner_name));

		click(d.findViewById(R.id.tv_ownner_name));
		Intent info = shadowOf(d).getNextStartedActivity();
		assertEquals(o.get("id"), info.getStringExtra("id"));
		Activity che = Robolectric.buildActivity(CheZhuInfoActivity.class, info).setup().get();
		waitUntil(() -> text(che.getWindow().getDecorView(), R.id.tv_che_num).equals("鲁A12345"), 5000);
		assertEquals("张师傅", text(che.getWindow().getDecorView(), R.id.tv_real_name));
		assertEquals("手机号：139****9999", text(che.getWindow().getDecorView(), R.id.tv_phone_num));

		click(d.findViewById(R.id.tv_hetong));
		Intent contract = shadowOf(d).getNextStartedActivity();
		assertEquals(HuoHeTongActivity.class.getName(), contract.getComponent().getClassName());
		Activity ht = Robolectric.buildActivity(HuoHeTongActivity.class, contract).setup().get();
		ShadowWebView web = shadowOf((android.webkit.WebView) ht.findViewById(R.id.web));
		waitUntil(() -> web.getLastLoadDataWithBaseURL() != null, 5000);
		assertTrue(web.getLastLoadDataWithBaseURL().data.contains("托运方货主"));
		assertTrue(web.getLastLoadDataWithBaseURL().data.contains("承运方（乙方）：张师傅"));

		click(d.findViewById(R.id.tv_toubao));
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
		click(d.findViewById(R.id.tv_toubao));
		waitUntil(() -> "当前订单已投保，请勿重复提交".equals(ShadowToast.getTextOfLatestToast()), 5000);

		click(d.findViewById(R.id.tv_head_info));
		Dialog rate = ShadowDialog.getLatestDialog();
		((TextView) rate.findViewById(R.id.et_pingjia)).setText("准时送达，服务好");
		click(rate.findViewById(R.id.tv_post_pingjia));
		waitUntil(d::isFinishing, 5000);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		assertEquals("8", o.get("order_status"));
		assertEquals("准时送达，服务好", o.get("huo_commit"));
	}

	@Test
	public void trackShowsTheReportedPointsOnTheMapOnceTheGoodsArePickedUp() {
		Object uid = owner("13900000734");
		Map<String, Object> waiting = demand(uid, "1");
		Map<String, Object> moving = demand(uid, "2", "zhuang_status", "2");
		double[][] pts = {{36.70, 117.00}, {37.20, 116.20}, {37.60, 115.30}};
		for (double[] p : pts) {
			server.store.insert("positions", "user_id", truck.get("id"), "order_id", moving.get("id"), "shi_wei", String.valueOf(p[0]), "shi_jing", String.valueOf(p[1]));
		}
		XuQiuDeticalActivity d = detail(waiting);
		click(d.findViewById(R.id.ll_wuliu));
		assertEquals("车主尚未接货，暂无轨迹", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ViewPager) d.findViewById(R.id.vp_xuqiu)).getCurrentItem());

		XuQiuDeticalActivity m = detail(moving);
		click(m.findViewById(R.id.ll_wuliu));
		assertEquals(1, ((ViewPager) m.findViewById(R.id.vp_xuqiu)).getCurrentItem());
		List<Overlay> drawn = ((MapView) m.findViewById(R.id.bmapView)).getMap().getOverlays();
		waitUntil(() -> drawn.size() == 4, 5000);
		List<String> markers = new ArrayList<>();
		java.util.Set<Double> line = new java.util.TreeSet<>();
		for (Overlay ov : drawn) {
			if (ov instanceof Marker) markers.add(((Marker) ov).getTitle() + ((Marker) ov).getPosition().latitude);
			else for (com.baidu.mapapi.model.LatLng p : ((Polyline) ov).getPoints()) line.add(p.latitude + p.longitude);
		}
		assertEquals(java.util.Arrays.asList("起点36.6512", "运输中37.6"), markers);
		assertEquals(new java.util.TreeSet<>(java.util.Arrays.asList(pts[0][0] + pts[0][1], pts[1][0] + pts[1][1], pts[2][0] + pts[2][1])), line);
	}

	@Test
	public void weighbridgeTicketsArePassedOrRejectedOnceAndTheTruckOwnerIsTold() {
		Object uid = owner("13900000735");
		String ticket = server.base() + "/files/goods1.png";
		Map<String, Object> loading = demand(uid, "2", "zhuang_status", "1", "jiehuo_pic", ticket);
		Map<String, Object> unloading = demand(uid, "4", "zhuang_status", "2", "jiehuo_pic", ticket, "xiehuo_pic", ticket);

		XuQiuDeticalActivity d = detail(loading);
		click(d.findViewById(R.id.ll_bangdan));
		ListView lv = d.findViewById(R.id.lv_pic);
		View load = lv.getAdapter().getView(0, null, lv), unload = lv.getAdapter().getView(1, null, lv);
		assertEquals("装货磅单", text(load, R.id.tv_tt));
		click(unload.findViewById(R.id.tv_tongguo));
		assertEquals("暂无上传磅单", ShadowToast.getTextOfLatestToast());
		click(load.findViewById(R.id.tv_tongguo));
		waitUntil(d::isFinishing, 5000);
		assertEquals("装货磅单已通过", ShadowToast.getTextOfLatestToast());
		assertEquals("2", loading.get("zhuang_status"));

		XuQiuDeticalActivity again = detail(loading);
		click(again.findViewById(R.id.ll_bangdan));
		ListView lv2 = again.findViewById(R.id.lv_pic);
		click(lv2.getAdapter().getView(0, null, lv2).findViewById(R.id.tv_jujue));
		assertEquals("您已通过车主的装货磅单", ShadowToast.getTextOfLatestToast());

		XuQiuDeticalActivity u = detail(unloading);
		click(u.findViewById(R.id.ll_bangdan));
		ListView lv3 = u.findViewById(R.id.lv_pic);
		click(lv3.getAdapter().getView(1, null, lv3).findViewById(R.id.tv_jujue));
		waitUntil(u::isFinishing, 5000);
		assertEquals("卸货磅单已拒绝", ShadowToast.getTextOfLatestToast());
		assertEquals("5", unloading.get("order_status"));
		List<String> told = new ArrayList<>();
		for (Map<String, Object> m : server.store.find("routelog", "user_id", truck.get("id"))) told.add((String) m.get("name"));
		assertEquals(java.util.Arrays.asList("货主已通过您的装货磅单", "货主已拒绝您的卸货磅单，请重新上传"), told);
	}
}
