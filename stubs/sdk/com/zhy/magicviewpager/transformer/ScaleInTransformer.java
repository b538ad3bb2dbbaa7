// Stand-in for magic-viewpager's ScaleInTransformer: the page in the middle is full size, its
// neighbours shrink towards 85% as they move out, pivoting on the side that faces the middle.
package com.zhy.magicviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleInTransformer implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = 0.85f;

	@Override
	public void transformPage(View page, float position) {
		float p = Math.max(-1f, Math.min(1f, position));
		float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(p));
		page.setPivotY(page.getHeight() / 2f);
		page.setPivotX(page.getWidth() * (0.5f - p / 2));
		page.setScaleX(scale);
		page.setScaleY(scale);
	}
}
