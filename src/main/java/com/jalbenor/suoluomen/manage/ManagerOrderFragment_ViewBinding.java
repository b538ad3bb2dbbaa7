/*
 * Binds ManagerOrderFragment's view fields to views found by id under the given root, and routes
 * clicks on the back text and the search button to its onViewClicked. The constructor fills every
 * field and fails if any required view is missing or has the wrong type. unbind reverses this by
 * nulling each field and detaching both click listeners, and it may run only once per binding.
 */
package com.jalbenor.suoluomen.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.jalbenor.suoluomen.R;

public class ManagerOrderFragment_ViewBinding implements Unbinder {
  private ManagerOrderFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View tvBackView;

  private View tvButtonView;

  @UiThread
  public ManagerOrderFragment_ViewBinding(final ManagerOrderFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so a layout missing any of these
    // views fails at bind time rather than later in initView.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views take no clicks, so each is found and cast to its type in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    target.tvHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.ivDian1 = Utils.findRequiredViewAsType(source, R.id.iv_dian_1, "field 'ivDian1'", ImageView.class);
    target.ivDian2 = Utils.findRequiredViewAsType(source, R.id.iv_dian_2, "field 'ivDian2'", ImageView.class);
    target.ivDian3 = Utils.findRequiredViewAsType(source, R.id.iv_dian_3, "field 'ivDian3'", ImageView.class);
    target.ivDian4 = Utils.findRequiredViewAsType(source, R.id.iv_dian_4, "field 'ivDian4'", ImageView.class);
    target.ivDian5 = Utils.findRequiredViewAsType(source, R.id.iv_dian_5, "field 'ivDian5'", ImageView.class);
    target.vpManagerOrder = Utils.findRequiredViewAsType(source, R.id.vp_manager_order, "field 'vpManagerOrder'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    tvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerOrderFragment target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.ivDian1 = null;
    target.ivDian2 = null;
    target.ivDian3 = null;
    target.ivDian4 = null;
    target.ivDian5 = null;
    target.vpManagerOrder = null;
    target.tab = null;
    target.etSearch = null;
    target.tvButton = null;

    // Detaching the listeners stops clicks on the old views from reaching the fragment after
    // unbind.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
  }
}
