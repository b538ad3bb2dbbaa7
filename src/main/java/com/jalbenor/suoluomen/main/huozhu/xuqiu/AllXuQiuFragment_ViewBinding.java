/*
 * Connects AllXuQiuFragment to its layout. The constructor finds the list, the refresh layout and
 * the no-data view in the given root and stores them in the fragment's fields; the lookup throws
 * if a view is missing or has another type. unbind clears those fields again.
 */
package com.jalbenor.suoluomen.main.huozhu.xuqiu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AllXuQiuFragment_ViewBinding implements Unbinder {
    private AllXuQiuFragment target;

    @UiThread
    public AllXuQiuFragment_ViewBinding(AllXuQiuFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
        target.swOrderAll = Utils.findRequiredViewAsType(source, R.id.sw_order_all, "field 'swOrderAll'", SwipeRefreshLayout.class);
        target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllXuQiuFragment target = this.target;
        // Clearing target before the fields are reset makes a second unbind throw instead of
        // touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.swOrderAll = null;
        target.llNodata = null;
    }
}
