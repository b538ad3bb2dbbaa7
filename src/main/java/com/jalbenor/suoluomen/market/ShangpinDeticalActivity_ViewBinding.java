/*
 * Connects ShangpinDeticalActivity's seven view fields and wires click listeners on four of them,
 * all forwarding to onViewClicked. The four clickable views are also stored here, so unbind can
 * detach their listeners after clearing the activity's fields. The one-argument constructor binds
 * against the window's decor view, so it must run after the content view is set.
 */
package com.jalbenor.suoluomen.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.jalbenor.suoluomen.R;

public class ShangpinDeticalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then refuses a second call.
   */
  private ShangpinDeticalActivity target;

  /**
   * The view fields are named by resource id and kept only so unbind can remove their click
   * listeners.
   */
  private View view2131231064;

  private View view2131231072;

  private View view2131231179;

  private View view2131231271;

  @UiThread
  public ShangpinDeticalActivity_ViewBinding(ShangpinDeticalActivity target) {
    // The decor view is the root that holds the whole content view, so every id is looked up
    // there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangpinDeticalActivity_ViewBinding(final ShangpinDeticalActivity target, View source) {
    this.target = target;

    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    // Reused for each clickable view: it is looked up, cast into its field, stored for unbind, and
    // then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout and fails with the field name
    // otherwise.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131231064 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabDetical = Utils.findRequiredViewAsType(source, R.id.tab_detical, "field 'tabDetical'", XTabLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_gouwuche, "field 'rlGouwuche' and method 'onViewClicked'");
    target.rlGouwuche = Utils.castView(view, R.id.rl_gouwuche, "field 'rlGouwuche'", RelativeLayout.class);
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpShangpin = Utils.findRequiredViewAsType(source, R.id.vp_shangpin, "field 'vpShangpin'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_add_gouwu, "field 'tvAddGouwu' and method 'onViewClicked'");
    target.tvAddGouwu = Utils.castView(view, R.id.tv_add_gouwu, "field 'tvAddGouwu'", TextView.class);
    view2131231179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_now_by, "field 'tvNowBy' and method 'onViewClicked'");
    target.tvNowBy = Utils.castView(view, R.id.tv_now_by, "field 'tvNowBy'", TextView.class);
    view2131231271 = view;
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
    ShangpinDeticalActivity target = this.target;
    // A second unbind throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.rlBack = null;
    target.tabDetical = null;
    target.rlGouwuche = null;
    target.vpShangpin = null;
    target.tvAddGouwu = null;
    target.tvNowBy = null;

    // Detaching the listeners removes the view references to the activity held by the anonymous
    // listeners.
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231179.setOnClickListener(null);
    view2131231179 = null;
    view2131231271.setOnClickListener(null);
    view2131231271 = null;
  }
}
