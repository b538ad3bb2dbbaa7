package com.jalbenor.suoluomen.account;

import android.view.View;

/**
 * Position is an index into the list the adapter was built with.
 */
public interface OnViewClickListener {
    /**
     * RecyclerView的Item的Click
     *
     * @param position 点击的position。
     * @param v        点击的View。
     */
    void ViewClicked(int position, View v);
}
