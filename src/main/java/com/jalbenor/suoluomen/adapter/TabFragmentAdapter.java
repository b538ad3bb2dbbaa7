/*
 * Serves a fixed list of fragments to a ViewPager, one page per entry, and getPageTitle reads the
 * title at the same index.
 */
package com.jalbenor.suoluomen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages from a prebuilt fragment list, with the tab titles at the same positions.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;
    private List<String> titles;

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> list, List<String> titles) {
        super(fm);
        this.list = list;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The same fragment instances are returned every time. The titles list must be at least as
        // long as the fragment list, or getPageTitle throws for the last pages.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
