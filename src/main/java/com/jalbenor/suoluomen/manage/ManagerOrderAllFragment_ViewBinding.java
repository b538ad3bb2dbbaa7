/*
 * Connects ManagerOrderAllFragment's three view fields to their views by id and clears them again.
 * The constructor does the lookups, and unbind nulls the fields and drops the target.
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

public class ManagerOrderAllFragment_ViewBinding implements Unbinder {
  private ManagerOrderAllFragment target;

  @UiThread
  public ManagerOrderAllFragment_ViewBinding(ManagerOrderAllFragment target, View source) {
    this.target = target;

    // The required lookup fails if the id is absent or the view has a different type, rather than
    // leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerOrderAllFragment target = this.target;
    // A second unbind throws. Once it is done, the fields are null, which the fragment's delayed
    // runnables check for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swRefresh = null;
    target.llNodata = null;
  }
}
