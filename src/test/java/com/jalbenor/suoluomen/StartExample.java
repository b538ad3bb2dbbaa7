/*
 * Walks the app from its launcher activity to the login screen. Each next activity is built from
 * the intent the previous one started and is then screenshotted. A screen that holds the guide
 * pager is paged to its end, and a tap on its last child starts the next screen. The shot counter
 * numbers the screenshots in the order taken, so the file names sort by screen.
 */
package com.jalbenor.suoluomen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the server stand-in, the app pointed at it, StartActivity launched as the launcher does and
 * followed to the login screen, through the guide pages on a fresh install. Prints each screen, saves a screenshot
 * of each under target/start/. Not part of the test run (pom excludes it); run it with -Dtest=StartExample.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTestBase {
	private int shot;

	@Test
	public void start() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Activity screen = Robolectric.buildActivity(Class.forName(launcher()).asSubclass(Activity.class)).setup().get();
		show(screen);
		while (true) {
			Activity from = screen;
			// Each screen must start the next one within waitUntil's wall-clock bound of four
			// times 15000 ms, or the walk fails.
			waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 15000);
			Intent next = shadowOf(from).getNextStartedActivity();
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			// Login ends the walk. Its replies are awaited first, so the screenshot shows the
			// loaded screen.
			if (screen.getClass().getSimpleName().equals("LoginActivity")) {
				awaitReplies();
				show(screen);
				break;
			}
			show(screen);
			ViewPager pager = screen.findViewById(R.id.splash_vp);
			if (pager != null) {
				// Page 0 is already on screen, so paging starts at 1. With 3 pages, pages 1 and 2
				// are shown and captured.
				for (int page = 1; page < pager.getAdapter().getCount(); page++) {
					pager.setCurrentItem(page, false);
					shadowOf(Looper.getMainLooper()).idle();
					show(screen);
				}
				// The tap on the pager's last child view is expected to start the next activity,
				// which the next loop turn waits for.
				pager.getChildAt(pager.getChildCount() - 1).performClick();
			}
		}
	}

	private static String launcher() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Takes the first activity that answers MAIN with the LAUNCHER category inside the app's
		// own package.
		return RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
	}

	private void show(Activity a) throws Exception {
		View root = a.getWindow().getDecorView();
		// The pre-increment numbers files from 1, for example target/start/1-<ActivityName>.png.
		File out = new File("target/start/" + (++shot) + "-" + a.getClass().getSimpleName() + ".png");
		out.getParentFile().mkdirs();
		// The decor view must already be laid out, because Bitmap.createBitmap throws on a zero
		// width or height.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream o = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		System.out.println("showing: " + a.getClass().getName() + " (screenshot " + out + ")");
	}
}
