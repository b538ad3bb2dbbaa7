/*
 * Binds RenZhengZhongActivity's views to its fields, connects the back label's click to
 * onViewClicked, and reverses both in unbind. The one-argument constructor searches the activity's
 * window decor view, so it is meant to run after setContentView. Only tv_back gets a listener, so
 * it is the only view kept in viewSource for unbind to detach.
 */
package com.jalbenor.suoluomen.renzheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;

public class RenZhengZhongActivity_ViewBinding implements Unbinder {
  private RenZhengZhongActivity target;

  private View viewSource;

  @UiThread
  public RenZhengZhongActivity_ViewBinding(RenZhengZhongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenZhengZhongActivity_ViewBinding(final RenZhengZhongActivity target, View source) {
    this.target = target;

    View view;
    // head is stored as a plain View, so no cast is needed.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    target.tvHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.tvSheheing = Utils.findRequiredViewAsType(source, R.id.tv_sheheing, "field 'tvSheheing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenZhengZhongActivity target = this.target;
    // Throws on a repeated call, so unbind must run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.tvSheheing = null;

    // The listener is removed through viewSource because target.tvBack has already been nulled
    // above.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
