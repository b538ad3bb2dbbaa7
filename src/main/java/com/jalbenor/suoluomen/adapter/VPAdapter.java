/*
 * Supplies ViewPager pages from a fragment list built by the caller: getItem returns the fragment
 * at the page index and getCount the list size. The list must be non-null and hold one fragment
 * per page.
 */
package com.jalbenor.suoluomen.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class VPAdapter extends FragmentPagerAdapter {
    private List<Fragment> lv;
    private Context ctx;

    public VPAdapter(FragmentManager fm, List<Fragment> lv, Context ctx) {
        super(fm);
        this.lv = lv;
        this.ctx = ctx;
    }

    @Override
    public Fragment getItem(int position) {
        return lv.get(position);
    }

    @Override
    public int getCount() {
        return lv.size();
    }
}
