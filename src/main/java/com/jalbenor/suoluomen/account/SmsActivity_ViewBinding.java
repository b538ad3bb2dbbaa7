/*
 * Fills SmsActivity's six fields from a source view, using required, typed lookups that fail at
 * bind time on a missing or mismatched view. It also sends tv_back clicks through a debouncing
 * listener. unbind clears the fields, then the listener, and throws if called again.
 */
package com.jalbenor.suoluomen.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.jalbenor.suoluomen.R;

/**
 * Binds SmsActivity's header, tabs and pager; tv_back goes to onViewClicked.
 */
public class SmsActivity_ViewBinding implements Unbinder {
  private SmsActivity target;

  /**
   * Held so that unbind can detach the click listener after target.tvBack has been set to null.
   */
  private View tvBackView;

  @UiThread
  public SmsActivity_ViewBinding(SmsActivity target) {
    // Uses the window's decor view as the source, so the activity's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsActivity_ViewBinding(final SmsActivity target, View source) {
    this.target = target;

    View view;
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    // findRequiredViewAsType fails here if tab_sms is absent or is not an XTabLayout, instead of
    // failing later with a ClassCastException.
    target.tabSms = Utils.findRequiredViewAsType(source, R.id.tab_sms, "field 'tabSms'", XTabLayout.class);
    target.vpSms = Utils.findRequiredViewAsType(source, R.id.vp_sms, "field 'vpSms'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsActivity target = this.target;
    // After the first unbind, target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.flHead = null;
    target.tabSms = null;
    target.vpSms = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
