/*
 * Links HuoApplicationActivity's annotated fields to views and sends clicks on tv_back,
 * tv_real_name and tv_company_info to its onViewClicked. The one-argument constructor searches
 * from the window's decor view. The two-argument constructor does the lookups and installs the
 * listeners. unbind clears the 13 view fields and removes the three listeners; calling it again
 * throws.
 */
package com.jalbenor.suoluomen.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;

public class HuoApplicationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind checks it to detect a repeated call.
   */
  private HuoApplicationActivity target;

  /**
   * This field and the next two keep the clickable views, so unbind can take off their listeners
   * after the activity's fields are nulled.
   */
  private View view2131231183;

  private View view2131231291;

  private View view2131231204;

  @UiThread
  public HuoApplicationActivity_ViewBinding(HuoApplicationActivity target) {
    // The decor view is the root of the activity's window, so the content view must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoApplicationActivity_ViewBinding(final HuoApplicationActivity target, View source) {
    this.target = target;

    // head is kept as a plain View, so only a lookup is done, with no cast.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    View view;
    // Each clickable view is looked up once, cast to the field's type, and also stored in its own
    // field for unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131231183 = view;
    // The debouncing listener ignores a tap that arrives before the main thread re-enables clicks,
    // so a double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id or wrong view type makes these lookups throw, with the field's name in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    target.tvHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.ivCheHead = Utils.findRequiredViewAsType(source, R.id.iv_che_head, "field 'ivCheHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName' and method 'onViewClicked'");
    target.tvRealName = Utils.castView(view, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_info, "field 'tvCompanyInfo' and method 'onViewClicked'");
    target.tvCompanyInfo = Utils.castView(view, R.id.tv_company_info, "field 'tvCompanyInfo'", TextView.class);
    view2131231204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpHuozhu = Utils.findRequiredViewAsType(source, R.id.vp_huozhu, "field 'vpHuozhu'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoApplicationActivity target = this.target;
    // Because target is nulled before the fields are cleared, any later unbind stops at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.ivCheHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvRealName = null;
    target.tvCompanyInfo = null;
    target.vpHuozhu = null;

    // Each listener captures the activity, so removing them drops that reference from the views.
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131231204.setOnClickListener(null);
    view2131231204 = null;
  }
}
