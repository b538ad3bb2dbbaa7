/*
 * Connects MainActivity's layout to its fields and click handling. The constructors look up each
 * view by id under a root view and assign it to the activity's field. For each tab they also
 * install a debouncing listener that passes the clicked view to onViewClicked. The tab views are
 * kept in this object so unbind can later detach those listeners. unbind is one-shot: it clears
 * the activity's four fields and the three listeners.
 */
package com.jalbenor.suoluomen.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;

/**
 * Binds MainActivity's fragment container and its three tabs; clicks on the tabs go to
 * onViewClicked, which tells them apart by id.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * Same object as the activity's tvAccount but typed View. It exists only so unbind can still
   * remove the listener after the activity's field has been nulled.
   */
  private View tvAccountView;

  private View tvLuxianView;

  private View tvJifenMarketView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the content layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting the field description, if the id
    // is absent under source or the view has another type. Fields assigned before the failure stay
    // set.
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    tvAccountView = view;
    // The listener closes over the final target parameter rather than this.target, so it keeps
    // reaching the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_luxian, "field 'tvLuxian' and method 'onViewClicked'");
    target.tvLuxian = Utils.castView(view, R.id.tv_luxian, "field 'tvLuxian'", TextView.class);
    tvLuxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jifen_market, "field 'tvJifenMarket' and method 'onViewClicked'");
    target.tvJifenMarket = Utils.castView(view, R.id.tv_jifen_market, "field 'tvJifenMarket'", TextView.class);
    tvJifenMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMain = null;
    target.tvAccount = null;
    target.tvLuxian = null;
    target.tvJifenMarket = null;

    // Removing each listener drops the anonymous class holding the activity, so the tab views stop
    // referencing it.
    tvAccountView.setOnClickListener(null);
    tvAccountView = null;
    tvLuxianView.setOnClickListener(null);
    tvLuxianView = null;
    tvJifenMarketView.setOnClickListener(null);
    tvJifenMarketView = null;
  }
}
