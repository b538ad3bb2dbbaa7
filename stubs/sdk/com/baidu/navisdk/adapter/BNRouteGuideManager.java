// Stand-in for the Baidu Navigation SDK's BNRouteGuideManager: its guidance view is a plain text
// view naming the route that BaiduNaviManager planned; back ends the guidance through the listener.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public class BNRouteGuideManager {
	public interface OnNavigationListener {
		void onNaviGuideEnd();

		void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
	}

	private static final BNRouteGuideManager instance = new BNRouteGuideManager();
	private OnNavigationListener listener;

	public static BNRouteGuideManager getInstance() {
		return instance;
	}

	public View onCreate(Activity activity, OnNavigationListener listener) {
		this.listener = listener;
		StringBuilder sb = new StringBuilder("导航中");
		for (BNRoutePlanNode n : BaiduNaviManager.getInstance().route) {
			sb.append('\n').append(n.getName() != null ? n.getName() : "").append(" (").append(n.getLatitude()).append(", ").append(n.getLongitude()).append(')');
		}
		TextView view = new TextView(activity);
		view.setGravity(Gravity.CENTER);
		view.setText(sb);
		return view;
	}

	public void onBackPressed(boolean isShowDialog) {
		if (listener != null) {
			listener.onNaviGuideEnd();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public void onDestroy() {
		listener = null;
	}
}
