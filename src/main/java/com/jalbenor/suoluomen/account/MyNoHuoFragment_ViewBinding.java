/*
 * Connects MyNoHuoFragment's recycler view, refresh layout and empty-data layout to the views with
 * matching IDs in the inflated layout, and clears those fields in unbind.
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

public class MyNoHuoFragment_ViewBinding implements Unbinder {
  private MyNoHuoFragment target;

  @UiThread
  public MyNoHuoFragment_ViewBinding(MyNoHuoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from the layout or the view has another
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.swOrderHuo = Utils.findRequiredViewAsType(source, R.id.sw_order_huo, "field 'swOrderHuo'", SwipeRefreshLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNoHuoFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swOrderHuo = null;
    target.llNodata = null;
  }
}
