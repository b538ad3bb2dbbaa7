/*
 * Connects the views of LoginActivity's layout to its @BindView fields and sends clicks on
 * tv_chezhu and tv_huozhu to onViewClicked. The constructor finds all twelve views under the given
 * root. It keeps the two clickable ones privately so unbind can remove their listeners.
 * ButterKnife.bind(this) in LoginActivity.initView builds this binding with the activity's decor
 * view as root.
 */
package com.jalbenor.suoluomen.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  private LoginActivity target;

  private View viewTvChezhu;

  private View viewTvHuozhu;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as root, so every lookup below searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field if R.id.head is absent. Every
    // field below is required the same way, so the layout must contain all twelve ids.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    target.tvHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // Only these two views get listeners, matching the two ids in LoginActivity's @OnClick. The
    // logo's long press is set by the activity itself.
    view = Utils.findRequiredView(source, R.id.tv_chezhu, "field 'tvChezhu' and method 'onViewClicked'");
    target.tvChezhu = Utils.castView(view, R.id.tv_chezhu, "field 'tvChezhu'", TextView.class);
    viewTvChezhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Rapid repeated taps are filtered by DebouncingOnClickListener before they reach
        // onViewClicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huozhu, "field 'tvHuozhu' and method 'onViewClicked'");
    target.tvHuozhu = Utils.castView(view, R.id.tv_huozhu, "field 'tvHuozhu'", TextView.class);
    viewTvHuozhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.ivLogo = null;
    target.tvChezhu = null;
    target.tvHuozhu = null;
    target.llNodata = null;
    target.flHead = null;
    target.tvKefu = null;

    // Removing the listeners breaks the link from the views back to the activity that the
    // anonymous listener classes hold.
    viewTvChezhu.setOnClickListener(null);
    viewTvChezhu = null;
    viewTvHuozhu.setOnClickListener(null);
    viewTvHuozhu = null;
  }
}
