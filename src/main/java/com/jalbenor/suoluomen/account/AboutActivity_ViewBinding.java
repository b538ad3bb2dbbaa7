/*
 * Looks up AboutActivity's views in a source view, stores them in the activity's fields and wires
 * tv_back's click to onViewClicked; unbind reverses all of it. Every lookup is required, so a
 * missing id or a view of the wrong class fails at bind time rather than later. The one-argument
 * constructor uses the window's decor view as the source, so the activity's content must already
 * be set.
 */
package com.jalbenor.suoluomen.account;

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
 * Binds AboutActivity's header, name and version lines; tv_back goes to onViewClicked.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept apart from target.tvBack so that unbind can still detach the listener after the target's
   * fields are cleared.
   */
  private View tvBackView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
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
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // unbind may run only once. The first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.flHead = null;
    target.tvName = null;
    target.tvVersion = null;

    // The listener is removed through the kept view, because target.tvBack was just set to null.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
