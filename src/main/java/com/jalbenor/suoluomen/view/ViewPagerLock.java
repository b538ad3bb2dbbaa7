/*
 * A ViewPager that, while locked, declines both to intercept and to handle touch events, so a
 * swipe cannot turn the page, while setCurrentItem still moves it. Unlocked, both calls defer to
 * ViewPager. The flag starts false, so a new pager swipes normally.
 */
package com.jalbenor.suoluomen.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be locked; setCurrentItem still changes the page.
 */
public class ViewPagerLock extends ViewPager {
    private boolean locked;

    public ViewPagerLock(Context context) {
        super(context);
    }

    public ViewPagerLock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !locked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !locked && super.onTouchEvent(ev);
    }
}
