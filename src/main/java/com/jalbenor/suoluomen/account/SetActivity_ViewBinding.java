/*
 * Binds SetActivity's views from a source view into its thirteen fields. Five of those views are
 * clickable, and each gets its own debouncing listener that passes the clicked view on. The
 * remaining eight are bound only as fields. unbind nulls every field, then detaches and drops the
 * five listener views, and it must be called only once. Every lookup is required, so a missing id
 * or a view of the wrong class fails during construction.
 */
package com.jalbenor.suoluomen.account;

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

/**
 * Binds SetActivity's header and setting rows; clicks on the rows and on tv_back go to one
 * onViewClicked, which tells them apart by id.
 */
public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * One raw view is kept per clickable id, so unbind can detach its listener even after the
   * matching target field has been cleared.
   */
  private View tvBackView;

  private View rlVersionView;

  private View rlModifyPayView;

  private View rlModifyLoginView;

  private View rlAboutView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // This form binds against the activity window's decor view, so the activity's content view
    // must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent or the view has
    // another class. Fields bound this way get no listener.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    target.tvHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
    target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    // Each clickable view is fetched as a plain View first. The same object can then be cast into
    // the typed field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, which is what lets a single handler serve all five
        // views.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onViewClicked'");
    target.rlVersion = Utils.castView(view, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    rlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_pay, "field 'rlModifyPay' and method 'onViewClicked'");
    target.rlModifyPay = Utils.castView(view, R.id.rl_modify_pay, "field 'rlModifyPay'", RelativeLayout.class);
    rlModifyPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_login, "field 'rlModifyLogin' and method 'onViewClicked'");
    target.rlModifyLogin = Utils.castView(view, R.id.rl_modify_login, "field 'rlModifyLogin'", RelativeLayout.class);
    rlModifyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llNodata is bound last and only as a field, with no listener.
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // Guards against a second unbind: the first call sets target to null, so the next call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvHeadInfo = null;
    target.rlHeadPic = null;
    target.flHead = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.tvVersion = null;
    target.rlVersion = null;
    target.rlModifyPay = null;
    target.rlModifyLogin = null;
    target.rlAbout = null;
    target.llNodata = null;

    // Listeners are removed from the kept views, not through the target fields, because those
    // fields were just set to null.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    rlVersionView.setOnClickListener(null);
    rlVersionView = null;
    rlModifyPayView.setOnClickListener(null);
    rlModifyPayView = null;
    rlModifyLoginView.setOnClickListener(null);
    rlModifyLoginView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
  }
}
