/*
 * Sets up Baidu turn-by-turn navigation and plans a two-point route for the screen that hosts this
 * fragment. getInstance hands out one shared fragment. configFirst stores the route preference and
 * bundle, and it must run before the fragment is attached, because onActivityCreated reads that
 * bundle. initConfig asks for fine location on API 23 and up. Then initNavi brings the engine up
 * and routePlan launches the planner toward the bundle's destination. Every failure path, from
 * permission, init, missing location or planning, ends in planFailed.
 */
package com.jalbenor.suoluomen.account.guide;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The one navigation set-up: initialises the navigation engine and plans the route of the bundle
 * given to configFirst. isNavigationAlready: 0 not started, 2 planning, 1 route planned (guidance
 * can start), 3 planning failed (plan again).
 */
public class NavigationInitFragment extends Fragment {
	private static final int REQUEST_NAVI = 11;
	/**
	 * Static and lazily created, so every caller of getInstance shares one fragment and its
	 * isNavigationAlready state.
	 */
	private static NavigationInitFragment instance;
	public int isNavigationAlready = 0;
	/**
	 * Start node of the last route planned. It is set just before launchNavigator is called.
	 */
	public BNRoutePlanNode mBNRoutePlanNode;
	/**
	 * Passed unchanged to launchNavigator as the route preference.
	 */
	private int preference;
	private Bundle bundle;
	private Activity activity;
	private boolean isJump;
	private BaiduNaviManager.RoutePlanListener listener;

	public static NavigationInitFragment getInstance() {
		if (instance == null) {
			instance = new NavigationInitFragment();
		}
		return instance;
	}

	/**
	 * Returns this so the call can be chained. The bundle is expected to hold longitude, latitude
	 * and isInit, and optionally destination, cityLocal and lngLocal/latLocal.
	 */
	public NavigationInitFragment configFirst(int preference, Bundle bundle) {
		this.preference = preference;
		this.bundle = bundle;
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_navigation_init, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Added by BaiNavigationActivity: plan now, and open the guidance if the bundle asks to.
		initConfig(getActivity(), bundle.getBoolean("isInit"), null);
	}

	/**
	 * Plans the route; when it is planned and isJump is set, the listener (or, without one, a new
	 * BaiNavigationActivity) opens the guidance.
	 */
	public void initConfig(Activity activity, boolean isJump, BaiduNaviManager.RoutePlanListener listener) {
		this.activity = activity;
		this.isJump = isJump;
		this.listener = listener;
		// State 2 is set before the permission check, so while the permission dialog is up the
		// fragment already reads as planning.
		isNavigationAlready = 2;
		// On API 23 and up without fine location, planning stops here and resumes only in
		// onRequestPermissionsResult.
		if (Build.VERSION.SDK_INT >= 23 && activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_NAVI);
			return;
		}
		initNavi();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Ignores results for other request codes, and results that arrive before initConfig has
		// stored an activity.
		if (requestCode != REQUEST_NAVI || activity == null) {
			return;
		}
		// An empty grantResults, as after an interrupted request, counts as a denial and ends in
		// planFailed.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			initNavi();
		} else {
			planFailed();
		}
	}

	private void initNavi() {
		// When the engine is already up, planning starts at once without a second init.
		if (BaiduNaviManager.isNaviInited()) {
			routePlan();
			return;
		}
		// The outcome arrives through the listener. initSuccess leads to routePlan and initFailed
		// to planFailed, while the auth result is only logged.
		BaiduNaviManager.getInstance().init(activity, Environment.getExternalStorageDirectory().getPath(), "suoluomen", new BaiduNaviManager.NaviInitListener() {
			@Override
			public void onAuthResult(int status, String msg) {
				LogUtil.i("导航授权==" + status + "==" + msg);
			}

			@Override
			public void initStart() {
			}

			@Override
			public void initSuccess() {
				routePlan();
			}

			@Override
			public void initFailed() {
				planFailed();
			}
		});
	}

	private void routePlan() {
		double lng, lat;
		// The start point is chosen in order: lngLocal/latLocal from the bundle, else the last fix
		// MyApp stored as text, else no plan. For example, with no lngLocal key and jing "116.4",
		// wei "39.9", the route starts at 116.4, 39.9.
		if (bundle.containsKey("lngLocal")) {
			lng = bundle.getDouble("lngLocal");
			lat = bundle.getDouble("latLocal");
		} else if (!TextUtils.isEmpty(MyApp.jing) && !TextUtils.isEmpty(MyApp.wei)) {
			lng = Double.parseDouble(MyApp.jing);
			lat = Double.parseDouble(MyApp.wei);
		} else {
			planFailed();
			return;
		}
		// Both nodes use BD09LL, the same type as the bd09ll fixes MyApp requests. A missing
		// longitude or latitude key reads as 0.0.
		BNRoutePlanNode start = new BNRoutePlanNode(lng, lat, bundle.getString("cityLocal"), null, BNRoutePlanNode.CoordinateType.BD09LL);
		BNRoutePlanNode end = new BNRoutePlanNode(bundle.getDouble("longitude"), bundle.getDouble("latitude"), bundle.getString("destination"), null, BNRoutePlanNode.CoordinateType.BD09LL);
		List<BNRoutePlanNode> list = new ArrayList<>();
		list.add(start);
		list.add(end);
		mBNRoutePlanNode = start;
		BaiduNaviManager.getInstance().launchNavigator(activity, list, preference, true, new BaiduNaviManager.RoutePlanListener() {
			@Override
			public void onJumpToNavigator() {
				// State 1 is set whether or not a jump follows, so a caller that passed isJump
				// false can start guidance later.
				isNavigationAlready = 1;
				if (!isJump) {
					return;
				}
				// A listener supplied by the caller takes over the jump. Without one, this
				// fragment opens BaiNavigationActivity and finishes the hosting activity.
				if (listener != null) {
					listener.onJumpToNavigator();
				} else {
					activity.startActivity(new Intent(activity, BaiNavigationActivity.class));
					activity.finish();
				}
			}

			@Override
			public void onRoutePlanFailed() {
				planFailed();
			}
		});
	}

	private void planFailed() {
		// With a listener, only the listener is told. Without one, a toast and finish happen only
		// when a jump was requested; otherwise the state change is the only effect.
		isNavigationAlready = 3;
		if (listener != null) {
			listener.onRoutePlanFailed();
		} else if (isJump) {
			Toast.makeText(activity, "算路失败", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
}
