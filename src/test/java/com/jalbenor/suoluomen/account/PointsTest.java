/*
 * Checks a cargo owner's points screen: the total, and the gained and spent record tabs with
 * paging. The test seeds records through MarketArea.points and reaches ManageJiFenActivity from
 * the home screen. It reads each tab's list through records and loads the next page with dragUp, a
 * touch drag rather than a programmatic scroll.
 */
package com.jalbenor.suoluomen.account;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.main.huozhu.MainHuoZhuActivity;
import com.jalbenor.suoluomen.server.MarketArea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PointsTest extends AppTestBase {

	private static RecyclerView records(ManageJiFenActivity a, Class<?> type) {
		// Returns the list of the first fragment of that type; the AssertionError carries the type
		// name.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) return f.getView().findViewById(R.id.m_recyclerView);
		}
		throw new AssertionError(type.getSimpleName());
	}

	/** A finger dragging the list up, as a user scrolls to its end. */
	private static void dragUp(RecyclerView rv) {
		// A press 5 px above the bottom, ten moves 150 px higher every 10 ms, then a release 1500
		// px above the start point.
		long t = SystemClock.uptimeMillis();
		float x = rv.getWidth() / 2f, y = rv.getHeight() - 5;
		rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 150, 0));
		rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 1500, 0));
	}

	@Test
	public void totalAndTheGainedAndSpentRecordsPaged() {
		Map<String, Object> me = loginAs(2, "13900000002");
		// Eleven gains of 10 and one spend of 30 give a total of 11×10−30 = 80.
		for (int i = 1; i <= 11; i++) MarketArea.points(server.store, me, 10, "每日签到" + i);
		MarketArea.points(server.store, me, -30, "积分商城购物（订单1）");
		// create_time is stored in seconds and multiplied by 1000 to get milliseconds for Date;
		// the row with status "2" is the one the spent tab's time is checked against.
		long when = Long.parseLong((String) server.store.first("jifenlog", "status", "2").get("create_time")) * 1000;

		MainHuoZhuActivity home = Robolectric.buildActivity(MainHuoZhuActivity.class).setup().get();
		home.findViewById(R.id.tv_my_fb).performClick();
		ManageJiFenActivity a = Robolectric.buildActivity(ManageJiFenActivity.class, started(home, ManageJiFenActivity.class)).setup().get();
		waitUntil(() -> text(a, R.id.tv_jifen).equals("80"), 5000);
		RecyclerView got = records(a, GetRecoderFragment.class), used = records(a, UseRecoderFragment.class);
		waitUntil(() -> got.getChildCount() > 1 && used.getChildCount() > 1, 5000);
		// Newest first: the eleventh check-in is on top.
		assertEquals("每日签到11 +10", text(got.getChildAt(0), R.id.tv_use) + " " + text(got.getChildAt(0), R.id.tv_num));
		// Ten rows plus the footer make 11; after the drag, 12 is eleven rows plus the footer.
		assertEquals("a page of ten and the footer", 11, got.getAdapter().getItemCount());
		dragUp(got);
		waitUntil(() -> got.getAdapter().getItemCount() == 12, 5000);

		((ViewPager) a.findViewById(R.id.vp_jifen_recoder)).setCurrentItem(1);
		// The time is formatted as yyyy-MM-dd HH:mm in the device's default time zone.
		assertEquals("积分商城购物（订单1） -30 " + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(when)),
				text(used.getChildAt(0), R.id.tv_use) + " " + text(used.getChildAt(0), R.id.tv_num) + " " + text(used.getChildAt(0), R.id.tv_time));
	}
}
