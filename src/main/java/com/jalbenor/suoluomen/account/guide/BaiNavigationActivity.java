/*
 * Hosts Baidu turn-by-turn guidance inside navigation_layout. onCreate reads isNavigationAlready
 * on the shared NavigationInitFragment from getInstance: it shows the guidance fragment at once,
 * waits for route planning and then shows it, or first adds the init fragment to run setup.
 * Guidance is a NavigationViewFragment carrying the planned route node; once it exists, back
 * presses and key events are routed to it. Permission results are forwarded to the init fragment.
 */
package com.jalbenor.suoluomen.account.guide;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.baidu.navisdk.adapter.BNOuterLogUtil;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.jalbenor.suoluomen.R;

public class BaiNavigationActivity extends FragmentActivity{
	private NavigationViewFragment fragmentView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_navigation);
		// Runs half a second later on the main looper, logging the thread name under "crug" and
		// then calling delayTest, whose body is empty.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				String name = Thread.currentThread().getName();
				Log.i("crug",name);
				delayTest();
			}
		}, 500);
		BNOuterLogUtil.setLogSwitcher(true);

		// 根据导航初始化状态决定直接显示导航页、等待算路或先初始化
		if (NavigationInitFragment.getInstance().isNavigationAlready == 1) {
			initFragmentView();
			Log.e("test_TTS", "startGuide");
		} else if (NavigationInitFragment.getInstance().isNavigationAlready == 3) {
			Toast.makeText(this, "正在规划路线,请稍后！", Toast.LENGTH_LONG).show();
			// Route planning ends in one of two callbacks: success builds the guidance fragment,
			// failure shows a toast and closes this activity.
			NavigationInitFragment.getInstance().initConfig(this, true, new BaiduNaviManager.RoutePlanListener() {
				@Override
				public void onJumpToNavigator() {
					initFragmentView();
					Log.e("test_TTS", "startGuide");
				}

				@Override
				public void onRoutePlanFailed() {
					Toast.makeText(BaiNavigationActivity.this, "算路失败", Toast.LENGTH_SHORT).show();
					finish();
				}
			});
		} else {
			// Any other state configures the init fragment with the intent extras and adds it. A
			// restored copy has no extras, so it is swapped for the configured instance.
			NavigationInitFragment.getInstance().configFirst(0, getIntent().getExtras());
			// 跳转导航
			if (savedInstanceState == null) {
				pageAddFragment(NavigationInitFragment.getInstance(), true);
			} else {
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.navigation_layout, NavigationInitFragment.getInstance()).commitNow();
			}
		}

	}
	/**
	 * Builds the guidance fragment with the route node, when one was planned, as its
	 * "routePlanNode" argument; setting fragmentView also switches back and key handling over to
	 * it.
	 */
	private void initFragmentView() {
		// fragmentView初始化
		fragmentView = new NavigationViewFragment();
		Bundle bundle = new Bundle();
		NavigationInitFragment frInit = NavigationInitFragment.getInstance();
		if (frInit.mBNRoutePlanNode != null) {
			bundle.putSerializable("routePlanNode", frInit.mBNRoutePlanNode);
		}
		fragmentView.setArguments(bundle);
		pageAddFragment(fragmentView, false);
		Log.e("test_TTS", "startGuide");
	}
	/**
	 * Adds the fragment on top of the container or replaces what is there, tagging replacements
	 * with the fragment's toString; commit is asynchronous, unlike the commitNow used for the
	 * restored case.
	 */
	private void pageAddFragment(Fragment fragment, boolean isAdd) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (isAdd) {
			ft.add(R.id.navigation_layout, fragment);
		} else {
			ft.replace(R.id.navigation_layout, fragment, fragment.toString());
		}
		ft.commit();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	public void delayTest() {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (NavigationInitFragment.getInstance() != null) {
			NavigationInitFragment.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	@Override
	public void onBackPressed() {
		// Until guidance has been created, back behaves as normal and closes the activity.
		if (fragmentView != null) {
			fragmentView.onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The fragment sees every key event, but its result is ignored and the activity's own
		// handling decides the return value.
		if (fragmentView != null) {
			fragmentView.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}
}
