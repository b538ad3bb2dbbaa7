/*
 * Looks up XuQiuDanFragment's three bound views by id and assigns them to its fields, and nulls
 * them on unbind. The constructor fails if any id is missing or the view found has another type.
 * unbind is single-use, since a second call throws IllegalStateException.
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

public class XuQiuDanFragment_ViewBinding implements Unbinder {
  private XuQiuDanFragment target;

  @UiThread
  public XuQiuDanFragment_ViewBinding(XuQiuDanFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.swOrderAll = Utils.findRequiredViewAsType(source, R.id.sw_order_all, "field 'swOrderAll'", SwipeRefreshLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XuQiuDanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.swOrderAll = null;
    target.llNodata = null;
  }
}
