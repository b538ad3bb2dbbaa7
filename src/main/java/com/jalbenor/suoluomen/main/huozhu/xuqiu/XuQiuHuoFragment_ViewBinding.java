/*
 * Binds the fragment's recycler view, refresh layout and no-data layout by id under the view the
 * fragment passes in. unbind() sets those fields to null and throws if it is called a second time.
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

public class XuQiuHuoFragment_ViewBinding implements Unbinder {
  private XuQiuHuoFragment target;

  /**
   * The source view is the fragment's inflated layout, so all three ids must exist in it or
   * binding fails.
   */
  @UiThread
  public XuQiuHuoFragment_ViewBinding(XuQiuHuoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.swOrderAll = Utils.findRequiredViewAsType(source, R.id.sw_order_all, "field 'swOrderAll'", SwipeRefreshLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XuQiuHuoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind() hit the exception above.
    this.target = null;

    target.mRecyclerView = null;
    target.swOrderAll = null;
    target.llNodata = null;
  }
}
