// Stand-in for the Baidu Navigation SDK's BaiduNaviManager: init reports success to its listener;
// launchNavigator records the route asked for and, on the main thread, reports onJumpToNavigator
// when it has a start and an end that are real, distinct points (no point at 0,0 or out of range),
// else onRoutePlanFailed. The guidance view (BNRouteGuideManager) shows the recorded route.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduNaviManager {
	public interface NaviInitListener {
		void onAuthResult(int status, String msg);

		void initStart();

		void initSuccess();

		void initFailed();
	}

	public interface RoutePlanListener {
		void onJumpToNavigator();

		void onRoutePlanFailed();
	}

	private static final BaiduNaviManager instance = new BaiduNaviManager();
	private static boolean inited;
	private final Handler main = new Handler(Looper.getMainLooper());
	List<BNRoutePlanNode> route = new ArrayList<>();

	public static BaiduNaviManager getInstance() {
		return instance;
	}

	public static boolean isNaviInited() {
		return inited;
	}

	public void init(Activity activity, String sdcardRootPath, String appFolderName, final NaviInitListener listener) {
		main.post(new Runnable() {
			@Override
			public void run() {
				listener.initStart();
				listener.onAuthResult(0, "key校验成功!");
				inited = true;
				listener.initSuccess();
			}
		});
	}

	public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference, boolean isGPSNav, final RoutePlanListener listener) {
		route = new ArrayList<>(nodes);
		final boolean ok = inited && nodes.size() >= 2 && usable(nodes.get(0)) && usable(nodes.get(nodes.size() - 1))
				&& (nodes.get(0).getLatitude() != nodes.get(nodes.size() - 1).getLatitude() || nodes.get(0).getLongitude() != nodes.get(nodes.size() - 1).getLongitude());
		main.post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (ok) {
					listener.onJumpToNavigator();
				} else {
					listener.onRoutePlanFailed();
				}
			}
		});
		return ok;
	}

	private static boolean usable(BNRoutePlanNode n) {
		return Math.abs(n.getLatitude()) <= 90 && Math.abs(n.getLongitude()) <= 180 && (n.getLatitude() != 0 || n.getLongitude() != 0);
	}
}
