/*
 * Assigns the three @BindView fields of XuQiuYunFragment from the inflated layout and clears them
 * again. ButterKnife.bind in the fragment's initView creates this object, and the fragment's
 * onDestroyView calls unbind.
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

public class XuQiuYunFragment_ViewBinding implements Unbinder {
  private XuQiuYunFragment target;

  @UiThread
  public XuQiuYunFragment_ViewBinding(XuQiuYunFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // belongs to another view type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.swOrderAll = Utils.findRequiredViewAsType(source, R.id.sw_order_all, "field 'swOrderAll'", SwipeRefreshLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XuQiuYunFragment target = this.target;
    // Clearing target first makes the binding single-use, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's delayed runnables check these nulled fields before they touch the views.
    target.mRecyclerView = null;
    target.swOrderAll = null;
    target.llNodata = null;
  }
}
