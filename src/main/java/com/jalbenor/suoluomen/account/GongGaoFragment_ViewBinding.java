/*
 * Connects GongGaoFragment's three view fields to their views in a given layout and clears them
 * again on unbind. Each lookup in the constructor goes through Utils.findRequiredViewAsType and
 * fails if the id is missing or has the wrong type; the quoted text names the field in that error.
 */
package com.jalbenor.suoluomen.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class GongGaoFragment_ViewBinding implements Unbinder {
  private GongGaoFragment target;

  @UiThread
  public GongGaoFragment_ViewBinding(GongGaoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GongGaoFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swRefresh = null;
    target.llNodata = null;
  }
}
