/*
 * Wires the views of a RegisterXieYiActivity layout into that activity's fields and routes clicks
 * on the back text to its onViewClicked method. The constructor looks up every required view under
 * a root view and casts each one to its field type. unbind reverses this by nulling the same
 * fields and detaching the one click listener. A binding can be unbound only once, because the
 * stored target is cleared on the first call.
 */
package com.jalbenor.suoluomen.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;

public class RegisterXieYiActivity_ViewBinding implements Unbinder {
  private RegisterXieYiActivity target;

  /**
   * Holds the back view so that unbind can still remove its click listener after the target's
   * tvBack field has been nulled.
   */
  private View view2131231183;

  @UiThread
  public RegisterXieYiActivity_ViewBinding(RegisterXieYiActivity target) {
    // With only an activity to go on, the root for all lookups is its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterXieYiActivity_ViewBinding(final RegisterXieYiActivity target, View source) {
    this.target = target;

    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    // One lookup serves both the field and the click handler, which is why the error text names
    // both of them.
    View view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131231183 = view;
    // The debouncing listener filters repeated taps that arrive close together, so a double tap
    // does not run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    target.tvHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterXieYiActivity target = this.target;
    // A second unbind call fails here rather than working on a target that has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.web = null;
    target.llNodata = null;

    // Removing the listener releases the anonymous class's captured reference to the target
    // activity.
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
  }
}
