/*
 * Assigns StartActivity's imageViewApp from the layout and clears it on unbind. No click handlers
 * are bound, so there is nothing else to detach.
 */
package com.jalbenor.suoluomen.main.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;

/**
 * Binds StartActivity's splash image.
 */
public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.imageViewApp = Utils.findRequiredViewAsType(source, R.id.imageViewApp, "field 'imageViewApp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // unbind may run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewApp = null;
  }
}
