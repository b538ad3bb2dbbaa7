/*
 * Connects ManagerMainActivity's container and its two tabs to the activity's fields. Each tab's
 * clicks pass the clicked view to onViewClicked through a debouncing listener. The two tab views
 * are also kept here so unbind can detach their listeners. unbind clears the three fields and both
 * listeners and may run only once.
 */
package com.jalbenor.suoluomen.manage;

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
 * Binds ManagerMainActivity's fragment container and its order and user tabs; tab clicks go to
 * onViewClicked.
 */
public class ManagerMainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value makes any later unbind throw.
   */
  private ManagerMainActivity target;

  /**
   * Kept only for listener removal in unbind; the activity's tvOrder is nulled separately.
   */
  private View tvOrderView;

  private View tvUserView;

  @UiThread
  public ManagerMainActivity_ViewBinding(ManagerMainActivity target) {
    // Searches the window's decor view, which holds the activity's views only after its layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerMainActivity_ViewBinding(final ManagerMainActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if fl_manager_main is absent or not a
    // FrameLayout.
    target.flManagerMain = Utils.findRequiredViewAsType(source, R.id.fl_manager_main, "field 'flManagerMain'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    // Both tab listeners call the same onViewClicked and hold the final target, so the activity
    // stays reachable from the tabs until unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onViewClicked'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    tvUserView = view;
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
    ManagerMainActivity target = this.target;
    // One-shot guard: a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flManagerMain = null;
    target.tvOrder = null;
    target.tvUser = null;

    // Uses the cached View fields, since the activity's own references were already nulled just
    // above.
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvUserView.setOnClickListener(null);
    tvUserView = null;
  }
}
