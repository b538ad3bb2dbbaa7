/*
 * Looks up the list, refresh layout and empty view of MyNoDanFragment under the given root and
 * stores them on its fields; unbind clears those fields and may run only once.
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

public class MyNoDanFragment_ViewBinding implements Unbinder {
  private MyNoDanFragment target;

  @UiThread
  public MyNoDanFragment_ViewBinding(MyNoDanFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.swOrderDan = Utils.findRequiredViewAsType(source, R.id.sw_order_dan, "field 'swOrderDan'", SwipeRefreshLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNoDanFragment target = this.target;
    // A second unbind throws instead of clearing an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swOrderDan = null;
    target.llNodata = null;
  }
}
