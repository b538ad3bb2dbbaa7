package com.jalbenor.suoluomen;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.jalbenor.suoluomen.server.StubServer;
import com.jalbenor.suoluomen.utils.OkNetUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one server stand-in per test class, started before the Application is created, so
 * MyApp.host (System property "suoluomen.host") points at it. Plain-HTTP requests to outside hosts are proxied to it too.
 */
public abstract class AppTestBase {
	protected static StubServer server;

	@BeforeClass
	public static void startServer() {
		server = StubServer.start();
		System.setProperty("suoluomen.host", server.host());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", server.base().substring(server.base().lastIndexOf(':') + 1));
	}

	/**
	 * Robolectric drops the looper's pending work between tests, and with it ButterKnife's re-enabling of clicks after
	 * the last one (a static flag); the FileProvider also caches its roots, the last test's temporary folders, statically.
	 */
	@Before
	public void freshStatics() throws Exception {
		Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
		f.setAccessible(true);
		f.setBoolean(null, true);
		Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
	}

	/** Lets the app's requests still in flight answer within this test, not at the start of the next one. */
	@After
	public void settleRequests() {
		try {
			awaitReplies();
		} catch (AssertionError ignored) {
		}
	}

	/** Runs the main looper until every request of the app's OkNetUtil has been answered and its reply handled. */
	protected static void awaitReplies() {
		Dispatcher d;
		try {
			Field f = OkNetUtil.class.getDeclaredField("client");
			f.setAccessible(true);
			d = ((OkHttpClient) f.get(null)).dispatcher();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idle();
			boolean quiet = d.runningCallsCount() + d.queuedCallsCount() == 0;
			shadowOf(Looper.getMainLooper()).idle();
			return quiet && d.runningCallsCount() + d.queuedCallsCount() == 0;
		}, 5000);
	}

	/** Whether the app has told the media scanner of a picture it saved under that name (its last step in saving it). */
	protected static boolean scanned(String name) {
		for (Intent i : new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())) {
			if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()) && i.getData().getPath().endsWith("/" + name)) return true;
		}
		return false;
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/**
	 * Runs the main looper, its clock moving 20 ms a step (so postDelayed work comes due), until cond holds. The wall-clock
	 * bound is four times the given one, for slow (emulated) machines.
	 */
	protected static void waitUntil(BooleanSupplier cond, long timeoutMs) {
		long end = System.currentTimeMillis() + 4 * timeoutMs;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in " + timeoutMs + " ms");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** A tap; the looper then runs (ButterKnife re-enables taps with a posted runnable). */
	public static void click(View v) {
		shadowOf(Looper.getMainLooper()).idle();
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap that a click listener of the view must handle. */
	public static void clickHandled(View v) {
		assertTrue(v.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void click(Activity a, int id) {
		click(a.findViewById(id));
	}

	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The latest Activity of that class the screen started, waiting for it (home screens also ask for permissions). */
	public static Intent started(Activity a, Class<?> type) {
		Intent[] found = new Intent[1];
		waitUntil(() -> {
			for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
			}
			return found[0] != null;
		}, 5000);
		return found[0];
	}

	/** The list's pull-to-refresh listener runs, as when a finger pulls it down (the spinner's end is not drawn here). */
	public static void refresh(View swipeRefreshLayout) throws Exception {
		Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
		f.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) f.get(swipeRefreshLayout)).onRefresh();
	}

	/**
	 * Saves a signed-in user as the login screens do (prefs "suoluomen": account, type, id; not a first start):
	 * type 1 truck owner, 2 cargo owner (registered in the stand-in with password "123456" if new), 0 the seeded manager.
	 */
	protected static Map<String, Object> loginAs(int type, String phone) {
		Map<String, Object> u = type == 0 ? server.store.first("admins") : server.store.first("users", "user_phone", phone);
		if (u == null) u = server.store.insert("users", "user_phone", phone, "password", "123456", "user_type", String.valueOf(type), "is_login", "0", "create_time", StubServer.now());
		String account = type == 0 ? String.valueOf(u.get("admin_name")) : phone, id = String.valueOf(u.get("id"));
		RuntimeEnvironment.getApplication().getSharedPreferences("suoluomen", 0).edit().putBoolean("isFirst", false)
				.putString("account", account).putInt("type", type).putString("id", id).commit();
		MyApp.model.id = id;
		MyApp.model.name = account;
		MyApp.type = type == 1 ? 0 : type == 2 ? 1 : 2;
		return u;
	}
}
