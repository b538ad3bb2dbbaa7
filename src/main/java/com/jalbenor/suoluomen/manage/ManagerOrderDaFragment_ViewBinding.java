/*
 * Gives ManagerOrderDaFragment its recycler, refresh and empty-view fields by looking each one up
 * by id in the inflated view, and clears them on unbind.
 */
package com.jalbenor.suoluomen.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ManagerOrderDaFragment_ViewBinding implements Unbinder {
  private ManagerOrderDaFragment target;

  @UiThread
  public ManagerOrderDaFragment_ViewBinding(ManagerOrderDaFragment target, View source) {
    this.target = target;

    // Each lookup insists that the view exists and has the stated type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerOrderDaFragment target = this.target;
    // Guards against a double unbind. Nulling the fields is what makes the fragment's null checks
    // in its delayed runnables take effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swRefresh = null;
    target.llNodata = null;
  }
}
