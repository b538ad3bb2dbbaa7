/*
 * Hosts Baidu route guidance as this fragment's view and passes lifecycle, back and key events on
 * to BNRouteGuideManager. The hosting activity must forward back presses and key presses to
 * onBackPressed and onKeyDown, because a Fragment receives neither by itself.
 */
package com.jalbenor.suoluomen.account.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

/**
 * The guidance of the route NavigationInitFragment planned; the guidance ending closes the screen.
 */
public class NavigationViewFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return BNRouteGuideManager.getInstance().onCreate(getActivity(), new BNRouteGuideManager.OnNavigationListener() {
			@Override
			public void onNaviGuideEnd() {
				// Guidance can end after the fragment has been detached. getActivity is then null,
				// and nothing is finished.
				if (getActivity() != null) {
					getActivity().finish();
				}
			}

			@Override
			public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The guide manager is torn down after the fragment's own onDestroy.
		BNRouteGuideManager.getInstance().onDestroy();
	}

	public void onBackPressed() {
		BNRouteGuideManager.getInstance().onBackPressed(false);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns the manager's answer, so the activity can tell whether the key was consumed.
		return BNRouteGuideManager.getInstance().onKeyDown(keyCode, event);
	}
}
