/*
 * Binds the web and ll_nodata views from source into a DeticalFragment's fields, failing with the
 * quoted field description if the layout lacks either id. unbind() sets both fields to null again
 * and throws if it is called a second time.
 */
package com.jalbenor.suoluomen.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;

public class DeticalFragment_ViewBinding implements Unbinder {
  private DeticalFragment target;

  @UiThread
  public DeticalFragment_ViewBinding(DeticalFragment target, View source) {
    this.target = target;

    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeticalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing both fields drops the fragment's references to the old view hierarchy.
    target.web = null;
    target.llNodata = null;
  }
}
