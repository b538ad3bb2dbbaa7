/*
 * Tests the message screens for both user kinds. An order is seeded with an order-area notice
 * through AccountArea.notify, and SmsActivity is opened until each of its three tabs shows a row.
 * Read state is checked through the unread dots on those rows and on the home screen. Detail pages
 * are built from the intent a row click started, and a news detail is shared through the QQ and
 * WeChat entries of its share dialog.
 */
package com.jalbenor.suoluomen.account;

import android.app.Dialog;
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

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTestBase {

	/** A truck owner, a cargo owner's order they took, and the order area's message about it to one of the two. */
	private Map<String, Object> order(Object cargo, String truckPhone, boolean forTruck, String text) {
		Map<String, Object> truck = server.store.insert("users", "user_phone", truckPhone, "user_type", "1", "real_name", "李师傅");
		// Region ids 1/2/3 and 1/5 appear as 山东省 济南市 and 山东省 青岛市 in the message row, as the first
		// test asserts.
		Map<String, Object> o = server.store.insert("orders", "user_id", cargo, "user_yun", truck.get("id"), "order_status", "1", "start_province", "1",
				"start_city", "2", "start_district", "3", "end_province", "1", "end_city", "5", "huo_type", "钢材", "start_time", "2024-05-01");
		// forTruck picks who receives the notice: the truck owner's id or the cargo owner's.
		AccountArea.notify(server.store, String.valueOf(forTruck ? truck.get("id") : cargo), o, text);
		return o;
	}

	/**
	 * Finds the list of the first fragment of that class. It returns the first row only once the
	 * list has more than one child, and null before that so callers keep waiting. A missing
	 * fragment of that class fails the test.
	 */
	private static View row(SmsActivity a, Class<? extends Fragment> type) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			RecyclerView rv = type.isInstance(f) ? f.getView().findViewById(R.id.m_recyclerView) : null;
			if (rv != null) return rv.getChildCount() > 1 ? rv.getChildAt(0) : null;
		}
		throw new AssertionError(type.getSimpleName());
	}

	private static int dot(View row) {
		return row.findViewById(R.id.iv_status).getVisibility();
	}

	private static SmsActivity open(Intent i) {
		SmsActivity sms = Robolectric.buildActivity(SmsActivity.class, i).setup().get();
		// Waiting until all three tabs show a row lets tests read rows without waiting again.
		waitUntil(() -> row(sms, SmsFragment.class) != null && row(sms, GongGaoFragment.class) != null && row(sms, ZiXunFragment.class) != null, 5000);
		return sms;
	}

	private static GongGaoDeticalActivity detail(Intent i, String title) {
		GongGaoDeticalActivity page = Robolectric.buildActivity(GongGaoDeticalActivity.class, i).setup().get();
		// The title text appearing shows that the detail reply has been applied.
		waitUntil(() -> text(page, R.id.tv_name).equals(title), 5000);
		return page;
	}

	@Test
	public void cargoOwnerReadsOrderMessagesAnnouncementsAndNewsFromTheAccountPage() {
		Object me = loginAs(2, "13900000002").get("id");
		Map<String, Object> o = order(me, "13800000008", false, "车主已接单");
		ActivityController<MainHuoZhuActivity> home = Robolectric.buildActivity(MainHuoZhuActivity.class).setup();
		View dot = home.get().findViewById(R.id.iv_sms_status);
		// The unread order notice should turn the home screen's dot on.
		waitUntil(() -> dot.getVisibility() == View.VISIBLE, 5000);
		home.get().findViewById(R.id.rl_head_pic).performClick();
		Intent i = started(home.get(), SmsActivity.class);
		SmsActivity sms = open(i);

		View msg = row(sms, SmsFragment.class);
		// Joining the five texts into one string lets a single assertion show every field when it
		// fails.
		assertEquals("车主已接单|山东省  济南市|山东省  青岛市|李师傅|货物名称：钢材", text(msg, R.id.tv_status) + "|" + text(msg, R.id.tv_start_sheng) + "|"
				+ text(msg, R.id.tv_end_sheng) + "|" + text(msg, R.id.tv_ownner) + "|" + text(msg, R.id.tv_start_time));
		assertEquals(View.VISIBLE, dot(msg));
		msg.performClick();
		assertEquals(o.get("id"), started(sms, ActivityOrderDetail.class).getStringExtra("id"));
		// Opening the order detail should mark the notice read, and the row's dot is expected to
		// disappear.
		waitUntil(() -> dot(row(sms, SmsFragment.class)) == View.GONE, 2000);

		row(sms, GongGaoFragment.class).performClick();
		GongGaoDeticalActivity page = detail(started(sms, GongGaoDeticalActivity.class), "平台上线公告");
		assertEquals(DateUtils.getCompleteTime2(1704067200L), text(page, R.id.tv_time));
		WebView web = page.findViewById(R.id.web);
		waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 2000);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("平台正式上线，欢迎车主与货主使用。"));
		assertEquals("no sharing here", View.GONE, page.findViewById(R.id.tv_right).getVisibility());
		// After only the announcement is read, resuming the home screen must still show the dot.
		home.pause().resume();
		awaitReplies();
		assertEquals("the news is still unread", View.VISIBLE, dot.getVisibility());

		row(sms, ZiXunFragment.class).performClick();
		detail(started(sms, GongGaoDeticalActivity.class), "冬季行车安全提示");
		home.pause().resume();
		waitUntil(() -> dot.getVisibility() == View.GONE, 5000);
		// new Intent(i) copies the intent, so the reopened list is built with the same extras.
		SmsActivity again = open(new Intent(i));
		assertEquals(View.GONE, dot(row(again, GongGaoFragment.class)));
		assertEquals(View.GONE, dot(row(again, SmsFragment.class)));
	}

	@Test
	public void shareANewsItemToQqAndWeChat() {
		loginAs(1, "13900000001");
		// These extras open the news item titled 冬季行车安全提示, as the wait on the title confirms.
		GongGaoDeticalActivity page = detail(new Intent(RuntimeEnvironment.getApplication(), GongGaoDeticalActivity.class)
				.putExtra("id", "101").putExtra("biaoji", 1), "冬季行车安全提示");
		TextView share = page.findViewById(R.id.tv_right);
		share.performClick();
		// Sharing is refused with this toast until the web page reports that it has finished
		// loading.
		assertEquals("当前页面尚未加载完毕", ShadowToast.getTextOfLatestToast());
		WebView web = page.findViewById(R.id.web);
		waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5000);
		// Calling onPageFinished directly marks the page as loaded, which allows the second share
		// tap.
		shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
		shadowOf(Looper.getMainLooper()).idle();
		share.performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.tv_qq).performClick();
		// The QQ share ends with a success toast, and Tencent.lastShare holds the fields that were
		// sent.
		waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 2000);
		assertEquals("冬季行车安全提示|雨雪天气请减速慢行|http://www.app.example/news/101", Tencent.lastShare.getString("title") + "|"
				+ Tencent.lastShare.getString("summary") + "|" + Tencent.lastShare.getString("targetUrl"));

		// The toast count taken before the two WeChat taps proves they add no toast.
		int toasts = ShadowToast.shownToastCount();
		d.findViewById(R.id.tv_wechat).performClick();
		d.findViewById(R.id.tv_frends).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("no WeChat installed: the SDK refuses without a word", toasts, ShadowToast.shownToastCount());
		assertFalse(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").isEmpty());
	}

	@Test
	public void truckOwnerSeesTheCargoOwnerAndReadsAreKeptPerUser() {
		// The cargo owner is inserted directly and never signs in, so only the truck owner's
		// session is active.
		Map<String, Object> cargo = server.store.insert("users", "user_phone", "13700000007", "user_type", "2", "real_name", "王老板");
		Object truck = order(cargo.get("id"), "13800000009", true, "您有新的订单").get("user_yun");
		// This read row belongs to the cargo owner, so it must not count as read for the truck
		// owner.
		server.store.insert("reads", "user_id", cargo.get("id"), "kind", "article", "item_id", "1");
		loginAs(1, "13800000009");
		SmsActivity sms = open(new Intent(RuntimeEnvironment.getApplication(), SmsActivity.class).putExtra("type", "1"));
		assertEquals("王老板", text(row(sms, SmsFragment.class), R.id.tv_ownner));
		assertEquals("送货时间：2024-05-01", text(row(sms, SmsFragment.class), R.id.tv_start_time));
		assertEquals("another user's read leaves this one's unread", View.VISIBLE, dot(row(sms, GongGaoFragment.class)));
		// The notice that notify stored for the truck owner is expected to be marked read ("1")
		// once the list is opened.
		assertEquals("1", server.store.first("routelog", "user_id", truck).get("is_read"));
	}
}
