/*
 * ButterKnife binder for MyYunIngFragment: the constructor looks up the recycler view, refresh
 * layout and empty-data layout by id and assigns them to the fragment's fields, and unbind clears
 * them.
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

public class MyYunIngFragment_ViewBinding implements Unbinder {
  private MyYunIngFragment target;

  @UiThread
  public MyYunIngFragment_ViewBinding(MyYunIngFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.swOrderYun = Utils.findRequiredViewAsType(source, R.id.sw_order_yun, "field 'swOrderYun'", SwipeRefreshLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyYunIngFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swOrderYun = null;
    target.llNodata = null;
  }
}
