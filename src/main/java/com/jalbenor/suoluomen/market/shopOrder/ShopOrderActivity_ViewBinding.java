/*
 * Fills ShopOrderActivity's view fields, either from its window's decor view or from a given
 * source view, and wires the tv_back view to onViewClicked. Unbind clears every field and removes
 * that click listener. Lookups go through findRequiredView or findRequiredViewAsType, which throw
 * if a view is missing or has the wrong type.
 */
package com.jalbenor.suoluomen.market.shopOrder;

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

public class ShopOrderActivity_ViewBinding implements Unbinder {
  private ShopOrderActivity target;

  /**
   * Keeps the tv_back view so unbind can still remove its listener after target.tvBack has been
   * nulled.
   */
  private View view2131231183;

  @UiThread
  public ShopOrderActivity_ViewBinding(ShopOrderActivity target) {
    // The single-argument form uses the activity's decor view as the search root, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderActivity_ViewBinding(final ShopOrderActivity target, View source) {
    this.target = target;

    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    View view;
    // tv_back is looked up once and then cast, because the same view serves both the tvBack field
    // and the click method.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131231183 = view;
    // The DebouncingOnClickListener filters rapid repeated clicks before it calls doClick. The
    // anonymous listener captures target, so it holds the activity until unbind removes it.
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
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.vpShopOrder = Utils.findRequiredViewAsType(source, R.id.vp_shop_order, "field 'vpShopOrder'", ViewPager.class);
    target.ivBai0 = Utils.findRequiredViewAsType(source, R.id.iv_bai0, "field 'ivBai0'", ImageView.class);
    target.ivBai1 = Utils.findRequiredViewAsType(source, R.id.iv_bai1, "field 'ivBai1'", ImageView.class);
    target.ivBai2 = Utils.findRequiredViewAsType(source, R.id.iv_bai2, "field 'ivBai2'", ImageView.class);
    target.ivBai3 = Utils.findRequiredViewAsType(source, R.id.iv_bai3, "field 'ivBai3'", ImageView.class);
    target.ivBai4 = Utils.findRequiredViewAsType(source, R.id.iv_bai4, "field 'ivBai4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.tab = null;
    target.vpShopOrder = null;
    target.ivBai0 = null;
    target.ivBai1 = null;
    target.ivBai2 = null;
    target.ivBai3 = null;
    target.ivBai4 = null;

    // Removing the listener drops the listener's reference to the activity as well as the click
    // handling itself.
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
  }
}
