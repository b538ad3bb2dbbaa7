/*
 * Connects MainHuoZhuActivity's three tabs and its fragment container to the activity's fields.
 * Each tab gets a debouncing listener that passes the clicked view to onViewClicked. Binding works
 * in one pass: find each view by id under a root, assign the field, keep the tab view here and
 * attach its listener. unbind reverses this once, clearing the four fields and the three
 * listeners.
 */
package com.jalbenor.suoluomen.main.huozhu;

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
 * Binds MainHuoZhuActivity's three tabs and its fragment container; tab clicks go to
 * onViewClicked, which tells them apart by id.
 */
public class MainHuoZhuActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private MainHuoZhuActivity target;

  /**
   * Typed View and used only by unbind to remove the listener, since the activity's own field is
   * nulled first.
   */
  private View tvJifenMarketView;

  private View tvLuxianView;

  private View tvAccountView;

  @UiThread
  public MainHuoZhuActivity_ViewBinding(MainHuoZhuActivity target) {
    // Searches the decor view, so setContentView must have run or the lookups for missing ids
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainHuoZhuActivity_ViewBinding(final MainHuoZhuActivity target, View source) {
    this.target = target;

    View view;
    // Views are looked up independently from source, so the order tabs-then-container has no
    // effect on the result. A missing id or wrong type throws IllegalStateException naming the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_jifen_market, "field 'tvJifenMarket' and method 'onViewClicked'");
    target.tvJifenMarket = Utils.castView(view, R.id.tv_jifen_market, "field 'tvJifenMarket'", TextView.class);
    tvJifenMarketView = view;
    // Captures the final target parameter, so clicks keep reaching the activity until unbind
    // clears the listener.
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
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    tvAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // flMain has no click handler, so it is only assigned and needs no detach step in unbind.
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHuoZhuActivity target = this.target;
    // Throws on a second call rather than tolerating it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJifenMarket = null;
    target.tvLuxian = null;
    target.tvAccount = null;
    target.flMain = null;

    // Detaches through the cached View fields, because the activity's fields were already set to
    // null above.
    tvJifenMarketView.setOnClickListener(null);
    tvJifenMarketView = null;
    tvLuxianView.setOnClickListener(null);
    tvLuxianView = null;
    tvAccountView.setOnClickListener(null);
    tvAccountView = null;
  }
}
