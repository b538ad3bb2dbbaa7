/*
 * Connects MySongDaFragment's three view fields to views under the fragment's root by id. unbind
 * nulls them again, and a second call to unbind throws. No click listeners are bound here.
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

public class MySongDaFragment_ViewBinding implements Unbinder {
  private MySongDaFragment target;

  @UiThread
  public MySongDaFragment_ViewBinding(MySongDaFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.swOrderSong = Utils.findRequiredViewAsType(source, R.id.sw_order_song, "field 'swOrderSong'", SwipeRefreshLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySongDaFragment target = this.target;
    // target is cleared on the first call, so repeating unbind fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swOrderSong = null;
    target.llNodata = null;
  }
}
