/*
 * Wires HuoZhuXuQiuActivity's header, title, tab bar and pager fields to views by id, and routes
 * clicks on the back text to onViewClicked. unbind sets every field to null and removes the click
 * listener; calling it a second time throws IllegalStateException.
 */
package com.jalbenor.suoluomen.main.huozhu.xuqiu;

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

import com.androidkun.xtablayout.XTabLayout;
import com.jalbenor.suoluomen.R;

public class HuoZhuXuQiuActivity_ViewBinding implements Unbinder {
  private HuoZhuXuQiuActivity target;

  private View tvBackView;

  @UiThread
  public HuoZhuXuQiuActivity_ViewBinding(HuoZhuXuQiuActivity target) {
    // The one-argument form looks up every id in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoZhuXuQiuActivity_ViewBinding(final HuoZhuXuQiuActivity target, View source) {
    this.target = target;

    View view;
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    // The back view is kept so that unbind can remove its listener.
    tvBackView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap calls onViewClicked once.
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
    target.tabMyPub = Utils.findRequiredViewAsType(source, R.id.tab_my_pub, "field 'tabMyPub'", XTabLayout.class);
    target.vpMyPublic = Utils.findRequiredViewAsType(source, R.id.vp_myPublic, "field 'vpMyPublic'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoZhuXuQiuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.tabMyPub = null;
    target.vpMyPublic = null;

    // Removing the listener also drops the anonymous listener's reference to the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
