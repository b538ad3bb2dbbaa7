package com.jalbenor.suoluomen.account;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.main.huozhu.MainHuoZhuActivity;
import com.jalbenor.suoluomen.server.AccountArea;
import com.jalbenor.suoluomen.utils.DateUtils;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTestBase {

	/** A truck owner (phone truckPhone), a cargo owner's order they took, and the message the order area leaves for one of them. */
	private Map<String, Object> order(String cargo, String truckPhone, boolean forTruck, String text) {
		Map<String, Object> truck = server.store.insert("users", "user_phone", truckPhone, "password", "123456", "user_type", "1", "real_name", "李师傅");
		Map<String, Object> o = server.store.insert("orders", "user_id", cargo, "user_yun", truck.get("id"), "order_status", "1",
				"start_province", "1", "start_city", "2", "start_district", "3", "end_province", "1", "end_city", "5", "end_district", "",
				"huo_type", "钢材", "start_time", "2024-05-01");
		AccountArea.notify(server.store, forTruck ? String.valueOf(truck.get("id")) : cargo, o, text);
		return o;
	}

	private static RecyclerView list(SmsActivity a, Class<? extends Fragment> type) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) return f.getView().findViewById(R.id.m_recyclerView);
		}
		throw new AssertionError(type.getSimpleName());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static SmsActivity open(Intent i) {
		SmsActivity sms = Robolectric.buildActivity(SmsActivity.class, i).setup().get();
		waitUntil(() -> list(sms, SmsFragment.class).getChildCount() > 1 && list(sms, GongGaoFragment.class).getChildCount() > 1
				&& list(sms, ZiXunFragment.class).getChildCount() > 1, 5000);
		return sms;
	}

	@Test
	public void cargoOwnerReadsOrderMessagesAnnouncementsAndNewsFromTheAccountPage() {
		String me = String.valueOf(loginAs(2, "13900000002").get("id"));
		Map<String, Object> o = order(me, "13800000008", false, "车主已接单");
		ActivityController<MainHuoZhuActivity> home = Robolectric.buildActivity(MainHuoZhuActivity.class).setup();
		View dot = home.get().findViewById(R.id.iv_sms_status);
		waitUntil(() -> dot.getVisibility() == View.VISIBLE, 5000);
		home.get().findViewById(R.id.rl_head_pic).performClick();
		Intent i = SettingsTest.started(home.get(), SmsActivity.class);
		assertEquals("2", i.getStringExtra("type"));
		SmsActivity sms = open(i);

		View msg = list(sms, SmsFragment.class).getChildAt(0);
		assertEquals("车主已接单", text(msg, R.id.tv_status));
		assertEquals("山东省  济南市", text(msg, R.id.tv_start_sheng));
		assertEquals("历下区", text(msg, R.id.tv_start_qu));
		assertEquals("山东省  青岛市", text(msg, R.id.tv_end_sheng));
		assertEquals("李师傅", text(msg, R.id.tv_ownner));
		assertEquals("货物名称：钢材", text(msg, R.id.tv_start_time));
		assertEquals(View.VISIBLE, msg.findViewById(R.id.iv_status).getVisibility());
		msg.performClick();
		Intent detail = SettingsTest.started(sms, ActivityOrderDetail.class);
		assertEquals(o.get("id"), detail.getStringExtra("id"));
		waitUntil(() -> list(sms, SmsFragment.class).getChildAt(0).findViewById(R.id.iv_status).getVisibility() == View.GONE, 2000);

		View notice = list(sms, GongGaoFragment.class).getChildAt(0);
		assertEquals("平台上线公告", text(notice, R.id.tv_name));
		assertEquals(View.VISIBLE, notice.findViewById(R.id.iv_status).getVisibility());
		notice.performClick();
		Intent ni = SettingsTest.started(sms, GongGaoDeticalActivity.class);
		assertEquals("1", ni.getStringExtra("id"));
		GongGaoDeticalActivity page = Robolectric.buildActivity(GongGaoDeticalActivity.class, ni).setup().get();
		TextView title = page.findViewById(R.id.tv_name);
		waitUntil(() -> title.getText().length() > 0, 5000);
		assertEquals("平台上线公告", title.getText().toString());
		assertEquals(DateUtils.getCompleteTime2(1704067200L), ((TextView) page.findViewById(R.id.tv_time)).getText().toString());
		WebView web = page.findViewById(R.id.web);
		waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 2000);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("平台正式上线，欢迎车主与货主使用。"));
		assertEquals(View.GONE, page.findViewById(R.id.tv_right).getVisibility());

		home.pause().resume();
		long end = System.nanoTime() + 1_000_000_000L;
		waitUntil(() -> System.nanoTime() > end, 5000);
		assertEquals(1, server.store.find("reads", "user_id", me).size());
		assertEquals("the news is still unread", View.VISIBLE, dot.getVisibility());

		list(sms, ZiXunFragment.class).getChildAt(0).performClick();
		Intent zi = SettingsTest.started(sms, GongGaoDeticalActivity.class);
		assertEquals(1, zi.getIntExtra("biaoji", 0));
		GongGaoDeticalActivity news = Robolectric.buildActivity(GongGaoDeticalActivity.class, zi).setup().get();
		waitUntil(() -> ((TextView) news.findViewById(R.id.tv_name)).getText().toString().equals("冬季行车安全提示"), 5000);
		home.pause().resume();
		waitUntil(() -> dot.getVisibility() == View.GONE, 5000);

		SmsActivity again = open(new Intent(i));
		assertEquals(View.GONE, list(again, GongGaoFragment.class).getChildAt(0).findViewById(R.id.iv_status).getVisibility());
		assertEquals(View.GONE, list(again, SmsFragment.class).getChildAt(0).findViewById(R.id.iv_status).getVisibility());
	}

	@Test
	public void shareANewsItemToQqAndWeChat() {
		loginAs(1, "13900000001");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), GongGaoDeticalActivity.class).putExtra("id", "101").putExtra("biaoji", 1);
		GongGaoDeticalActivity page = Robolectric.buildActivity(GongGaoDeticalActivity.class, i).setup().get();
		TextView share = page.findViewById(R.id.tv_right);
		assertEquals("分享", share.getText().toString());
		share.performClick();
		assertEquals("当前页面尚未加载完毕", ShadowToast.getTextOfLatestToast());

		WebView web = page.findViewById(R.id.web);
		waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5000);
		shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
		shadowOf(Looper.getMainLooper()).idle();
		share.performClick();
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		d.findViewById(R.id.tv_qq).performClick();
		waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 2000);
		assertEquals("冬季行车安全提示", Tencent.lastShare.getString("title"));
		assertEquals("雨雪天气请减速慢行", Tencent.lastShare.getString("summary"));
		assertEquals("http://www.app.example/news/101", Tencent.lastShare.getString("targetUrl"));

		int toasts = ShadowToast.shownToastCount();
		d.findViewById(R.id.tv_wechat).performClick();
		d.findViewById(R.id.tv_frends).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("no WeChat here: the SDK refuses quietly", toasts, ShadowToast.shownToastCount());
		assertFalse(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").isEmpty());
		d.findViewById(R.id.tv_cancel).performClick();
		assertFalse(d.isShowing());
	}

	@Test
	public void truckOwnerSeesTheCargoOwnerAndDeliveryDateAndReadsAreKeptPerUser() {
		Map<String, Object> cargo = server.store.insert("users", "user_phone", "13700000007", "password", "123456", "user_type", "2", "real_name", "王老板");
		Map<String, Object> o = order(String.valueOf(cargo.get("id")), "13800000009", true, "您有新的订单");
		String truck = String.valueOf(o.get("user_yun"));
		loginAs(1, "13800000009");
		server.store.insert("reads", "user_id", cargo.get("id"), "kind", "article", "item_id", "1");
		SmsActivity sms = open(new Intent(RuntimeEnvironment.getApplication(), SmsActivity.class).putExtra("type", "1"));
		View msg = list(sms, SmsFragment.class).getChildAt(0);
		assertEquals("王老板", text(msg, R.id.tv_ownner));
		assertEquals("送货时间：2024-05-01", text(msg, R.id.tv_start_time));
		assertEquals("another user's read leaves this one's unread", View.VISIBLE,
				list(sms, GongGaoFragment.class).getChildAt(0).findViewById(R.id.iv_status).getVisibility());
		assertNull(server.store.first("routelog", "user_id", truck, "is_read", "0"));
		assertNotNull(server.store.first("routelog", "user_id", truck, "is_read", "1"));
	}
}
