/*
 * Binds PostOrderActivity's view fields to views found by id and routes clicks on the back,
 * address and pay views to its onViewClicked. The lookups are required, so the constructor can
 * only run once the content view is set. unbind nulls every field and detaches the three click
 * listeners, which is why those views are kept in their own fields.
 */
package com.jalbenor.suoluomen.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.view.MyListView;

public class PostOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the bindings as released.
   */
  private PostOrderActivity target;

  /**
   * The three clickable views are held only so unbind can remove their listeners.
   */
  private View view2131231183;

  private View view2131231182;

  private View view2131231282;

  @UiThread
  public PostOrderActivity_ViewBinding(PostOrderActivity target) {
    // Searches the window's decor view, which covers the whole activity layout including the head
    // bar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostOrderActivity_ViewBinding(final PostOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout missing one of these views fails
    // here at bind time.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    // castView checks the found view's type; the same view serves as both the field and the click
    // source.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131231183 = view;
    // DebouncingOnClickListener ignores a repeat click until the main thread has cleared the
    // previous one, damping double taps on these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    target.tvHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_address_info, "field 'tvAddressInfo' and method 'onViewClicked'");
    target.tvAddressInfo = Utils.castView(view, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
    view2131231182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddressDetical = Utils.findRequiredViewAsType(source, R.id.tv_address_detical, "field 'tvAddressDetical'", TextView.class);
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    target.myListview = Utils.findRequiredViewAsType(source, R.id.my_listview, "field 'myListview'", MyListView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.etBeizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etBeizhu'", EditText.class);
    target.tvKeyong = Utils.findRequiredViewAsType(source, R.id.tv_keyong, "field 'tvKeyong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view2131231282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostOrderActivity target = this.target;
    // Calling unbind a second time throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.tvAddressInfo = null;
    target.tvAddressDetical = null;
    target.tvNamePhone = null;
    target.myListview = null;
    target.tvNum = null;
    target.tvJifen = null;
    target.etBeizhu = null;
    target.tvKeyong = null;
    target.tvPay = null;
    target.llNodata = null;

    // Removing the listeners drops the references those views hold to the activity through them.
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
    view2131231182.setOnClickListener(null);
    view2131231182 = null;
    view2131231282.setOnClickListener(null);
    view2131231282 = null;
  }
}
