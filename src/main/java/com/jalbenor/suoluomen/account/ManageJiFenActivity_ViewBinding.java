/*
 * Fills the four view fields of ManageJiFenActivity from a view tree and clears them again on
 * unbind.
 */
package com.jalbenor.suoluomen.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.jalbenor.suoluomen.R;

public class ManageJiFenActivity_ViewBinding implements Unbinder {
  private ManageJiFenActivity target;

  @UiThread
  public ManageJiFenActivity_ViewBinding(ManageJiFenActivity target) {
    // With no explicit source, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageJiFenActivity_ViewBinding(ManageJiFenActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout mismatch
    // shows up at bind time.
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.vpJifenRecoder = Utils.findRequiredViewAsType(source, R.id.vp_jifen_recoder, "field 'vpJifenRecoder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageJiFenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    this.target = null;

    target.tvJifen = null;
    target.rlBack = null;
    target.tab = null;
    target.vpJifenRecoder = null;
  }
}
