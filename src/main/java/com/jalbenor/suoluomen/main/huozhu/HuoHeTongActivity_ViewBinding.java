/*
 * Binds HuoHeTongActivity's views. The one-argument constructor uses the window's decor view as
 * the root, and the two-argument one looks up each id in that root and stores the view in the
 * activity's field. Only the back view gets a debouncing click listener, which calls the
 * activity's no-argument onViewClicked. unbind sets all fields to null, removes that listener, and
 * throws if it is called twice.
 */
package com.jalbenor.suoluomen.main.huozhu;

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

public class HuoHeTongActivity_ViewBinding implements Unbinder {
  private HuoHeTongActivity target;

  private View viewTvBack;

  @UiThread
  public HuoHeTongActivity_ViewBinding(HuoHeTongActivity target) {
    // The decor view covers the whole window, so every id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoHeTongActivity_ViewBinding(final HuoHeTongActivity target, View source) {
    this.target = target;

    View view;
    // head is stored as a plain View, with no type cast.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    HuoHeTongActivity target = this.target;
    // target is cleared first so a repeated unbind fails at once.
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

    // Detaching the listener drops the back view's reference to the activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
