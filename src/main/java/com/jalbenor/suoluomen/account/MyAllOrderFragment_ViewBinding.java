/*
 * Looks up the list, refresh layout and empty view of MyAllOrderFragment under the given root and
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

public class MyAllOrderFragment_ViewBinding implements Unbinder {
  private MyAllOrderFragment target;

  @UiThread
  public MyAllOrderFragment_ViewBinding(MyAllOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.swOrderAll = Utils.findRequiredViewAsType(source, R.id.sw_order_all, "field 'swOrderAll'", SwipeRefreshLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAllOrderFragment target = this.target;
    // A second unbind throws instead of clearing an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swOrderAll = null;
    target.llNodata = null;
  }
}
