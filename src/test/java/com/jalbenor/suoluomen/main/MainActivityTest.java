/*
 * Checks the truck owner's home screen. The tab buttons swap fragments, and the route tab needs
 * approved realname, jia and che records. Destroying both home screens takes their receivers away.
 * The field `act` holds the screen opened last, `open` replaces it, and `click` idles the main
 * looper so fragment transactions land before `shown` inspects the fragment manager.
 */
package com.jalbenor.suoluomen.main;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.AccoutFragment;
import com.jalbenor.suoluomen.luxian.LuXianActivity;
import com.jalbenor.suoluomen.main.huozhu.MainHuoZhuActivity;
import com.jalbenor.suoluomen.market.JiFenMarketFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {
	private MainActivity act;

	@Test
	public void tabsSwitchAndTheRouteTabWaitsForAllThreeApprovals() {
		Map<String, Object> u = loginAs(1, "13900004401");
		MyApp.stasus = 0;
		open();
		assertTrue(shown(AccoutFragment.class));
		click(R.id.tv_jifen_market);
		assertTrue(shown(JiFenMarketFragment.class));
		assertFalse(shown(AccoutFragment.class));
		click(R.id.tv_account);
		assertTrue(shown(AccoutFragment.class));
		assertFalse(shown(JiFenMarketFragment.class));
		click(R.id.tv_luxian);
		assertEquals("您的认证信息当前尚不完善，无法进行此操作", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(act).getNextStartedActivity());

		// All three records are set to status 1 and the screen is reopened, so its status queries
		// run again and the route tab now starts LuXianActivity.
		for (String t : new String[]{"realname", "jia", "che"}) server.store.insert(t, "user_id", u.get("id"), "status", "1");
		open();
		click(R.id.tv_luxian);
		assertEquals(LuXianActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bothHomesTakeTheirCloseReceiverAwayWhenDestroyed() {
		loginAs(1, "13900004402");
		ActivityController<MainActivity> truck = Robolectric.buildActivity(MainActivity.class).setup();
		ActivityController<MainHuoZhuActivity> cargo = Robolectric.buildActivity(MainHuoZhuActivity.class).setup();
		awaitReplies();
		// The receivers are counted after both screens are set up and their replies handled, so
		// only the two destroys change the count.
		int before = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
		truck.destroy();
		cargo.destroy();
		assertEquals(before - 2, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
	}

	/** Starts the home screen as the login and splash screens do, and lets its three status queries answer. */
	private void open() {
		act = Robolectric.buildActivity(MainActivity.class).setup().get();
		awaitReplies();
	}

	private boolean shown(Class<? extends Fragment> c) {
		// Only the first fragment of the class is looked at; it counts as shown when it is added
		// and not hidden.
		for (Fragment f : act.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f.isAdded() && !f.isHidden();
		return false;
	}

	private void click(int id) {
		assertTrue(act.findViewById(id).performClick());
		// Runs the queued main-thread work, such as fragment commits, before the test looks at the
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
