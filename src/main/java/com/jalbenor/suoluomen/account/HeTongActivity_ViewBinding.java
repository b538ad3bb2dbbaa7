/*
 * Connects HeTongActivity's header, web view and no-data fields to their views and sends
 * back-button clicks to onViewClicked. The one-argument constructor uses the activity's window
 * decor view as the search root, and the two-argument one does the lookups. Each lookup fails if
 * its id is missing or has the wrong type. unbind clears every field, detaches the back listener,
 * and may run only once.
 */
package com.jalbenor.suoluomen.account;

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

public class HeTongActivity_ViewBinding implements Unbinder {
  private HeTongActivity target;

  /**
   * Kept because unbind needs the back view to remove its click listener after the tvBack field
   * has been nulled.
   */
  private View tvBackView;

  @UiThread
  public HeTongActivity_ViewBinding(HeTongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeTongActivity_ViewBinding(final HeTongActivity target, View source) {
    this.target = target;

    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    View view;
    // Looked up as a plain View first, so the same reference can be cast into tvBack and can also
    // receive the listener. The message names both the field and the method that need this view.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap does not run
    // onViewClicked twice.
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
    HeTongActivity target = this.target;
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

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
