// Stand-in for com.androidkun.xtablayout.XTabLayout: the design library's TabLayout, whose
// setTabMode, setupWithViewPager and setTabsFromPagerAdapter the code calls.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {
	public XTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
