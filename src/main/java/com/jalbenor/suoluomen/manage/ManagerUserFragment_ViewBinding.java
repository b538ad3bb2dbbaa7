/*
 * Connects a ManagerUserFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each required view by id in source, stores it in the fragment's field, and
 * routes clicks on tv_back to target.onViewClicked(). unbind() reverses all of this, so it must
 * follow the constructor and run only once.
 */
package com.jalbenor.suoluomen.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.jalbenor.suoluomen.R;

public class ManagerUserFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks this binding as already
   * released.
   */
  private ManagerUserFragment target;

  /**
   * Kept only so unbind() can detach the click listener from the same view that received it.
   */
  private View viewTvBack;

  @UiThread
  public ManagerUserFragment_ViewBinding(final ManagerUserFragment target, View source) {
    this.target = target;

    View view;
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.ivDian1 = Utils.findRequiredViewAsType(source, R.id.iv_dian_1, "field 'ivDian1'", ImageView.class);
    target.ivDian2 = Utils.findRequiredViewAsType(source, R.id.iv_dian_2, "field 'ivDian2'", ImageView.class);
    target.vpManagerOrder = Utils.findRequiredViewAsType(source, R.id.vp_manager_order, "field 'vpManagerOrder'", ViewPager.class);
    // tv_back is both a field and a click target, so it is found once as a plain View and then
    // cast, letting the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerUserFragment target = this.target;
    // A second unbind() fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tab = null;
    target.ivDian1 = null;
    target.ivDian2 = null;
    target.vpManagerOrder = null;
    target.tvBack = null;

    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
