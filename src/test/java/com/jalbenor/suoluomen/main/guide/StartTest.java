package com.jalbenor.suoluomen.main.guide;

import android.Manifest;
import android.support.v4.view.ViewPager;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.main.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

	@Before
	public void grant() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	@Test
	public void freshInstallGoesThroughTheThreeGuidePagesToLogin() {
		StartActivity start = Robolectric.setupActivity(StartActivity.class);
		waitUntil(() -> shadowOf(start).peekNextStartedActivity() != null, 10000);
		assertEquals(LoadActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

		LoadActivity guide = Robolectric.setupActivity(LoadActivity.class);
		ViewPager pager = guide.findViewById(R.id.splash_vp);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2, false);
		waitUntil(() -> pager.getChildCount() > 0, 2000);
		pager.getChildAt(pager.getChildCount() - 1).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void laterStartWithNoSavedUserGoesStraightToLogin() {
		RuntimeEnvironment.getApplication().getSharedPreferences("suoluomen", 0).edit().putBoolean("isFirst", false).commit();
		StartActivity start = Robolectric.setupActivity(StartActivity.class);
		waitUntil(() -> shadowOf(start).peekNextStartedActivity() != null, 10000);
		assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}
}
