/*
 * Looks up the order-detail activity's views in a view tree by resource id, stores them in the
 * activity's fields, and routes clicks on five of them (back, pingjia, shouhuo, tui, pay) to the
 * activity's single onViewClicked method. A binding is created against the activity once its views
 * exist, and unbind later reverses it by clearing every field it set and removing the five click
 * listeners. The private view fields exist only so unbind can still reach those clickable views
 * after the activity's own references are cleared. Calls go in the order construct, then at most
 * one unbind.
 */
package com.jalbenor.suoluomen.market.shopOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.view.MyListView;

public class ShopOrderDeticalActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ShopOrderDeticalActivity target;

  /**
   * Kept apart from the activity's tvBack field so unbind can still detach the listener after that
   * field has been nulled.
   */
  private View viewTvBack;
  private View viewTvPingjia;
  private View viewTvShouhuo;
  private View viewTvTui;
  private View viewTvPay;

  @UiThread
  public ShopOrderDeticalActivity_ViewBinding(ShopOrderDeticalActivity target) {
    // Uses the window's decor view as the root, so each id below is searched across the whole
    // window; the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderDeticalActivity_ViewBinding(final ShopOrderDeticalActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws IllegalStateException naming the quoted field when the id
    // is absent from source. head is stored as a plain View with no cast.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws with the field name otherwise.
    // The same view object is then kept in viewTvBack for unbind.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap calls onViewClicked once. The listener captures target,
    // which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call this same method with the clicked view, so the activity
        // has to tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    target.tvHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvKuaidi = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi, "field 'tvKuaidi'", TextView.class);
    target.tvKuaidiDanhao = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi_danhao, "field 'tvKuaidiDanhao'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvShouhuoName = Utils.findRequiredViewAsType(source, R.id.tv_shouhuo_name, "field 'tvShouhuoName'", TextView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    // Typed as the app's own MyListView rather than a framework list class.
    target.myListview = Utils.findRequiredViewAsType(source, R.id.my_listview, "field 'myListview'", MyListView.class);
    target.tvShangpinNum = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_num, "field 'tvShangpinNum'", TextView.class);
    target.tvNeedJifen = Utils.findRequiredViewAsType(source, R.id.tv_need_jifen, "field 'tvNeedJifen'", TextView.class);
    target.tvDingdanNum = Utils.findRequiredViewAsType(source, R.id.tv_dingdan_num, "field 'tvDingdanNum'", TextView.class);
    target.tvXiadanTime = Utils.findRequiredViewAsType(source, R.id.tv_xiadan_time, "field 'tvXiadanTime'", TextView.class);
    target.tvFahuoTime = Utils.findRequiredViewAsType(source, R.id.tv_fahuo_time, "field 'tvFahuoTime'", TextView.class);
    target.tvShouhuoTime = Utils.findRequiredViewAsType(source, R.id.tv_shouhuo_time, "field 'tvShouhuoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pingjia, "field 'tvPingjia' and method 'onViewClicked'");
    target.tvPingjia = Utils.castView(view, R.id.tv_pingjia, "field 'tvPingjia'", TextView.class);
    viewTvPingjia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shouhuo, "field 'tvShouhuo' and method 'onViewClicked'");
    target.tvShouhuo = Utils.castView(view, R.id.tv_shouhuo, "field 'tvShouhuo'", TextView.class);
    viewTvShouhuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tui, "field 'tvTui' and method 'onViewClicked'");
    target.tvTui = Utils.castView(view, R.id.tv_tui, "field 'tvTui'", TextView.class);
    viewTvTui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.scOrder = Utils.findRequiredViewAsType(source, R.id.sc_order, "field 'scOrder'", ScrollView.class);
    target.llWuliu = Utils.findRequiredViewAsType(source, R.id.ll_wuliu, "field 'llWuliu'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llBeizhu = Utils.findRequiredViewAsType(source, R.id.ll_beizhu, "field 'llBeizhu'", LinearLayout.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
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
    ShopOrderDeticalActivity target = this.target;
    // A second unbind, or any unbind after the target was cleared, fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so that any repeated call hits the check above.
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.tvStatus = null;
    target.tvKuaidi = null;
    target.tvKuaidiDanhao = null;
    target.tvAddress = null;
    target.tvShouhuoName = null;
    target.tvBeizhu = null;
    target.myListview = null;
    target.tvShangpinNum = null;
    target.tvNeedJifen = null;
    target.tvDingdanNum = null;
    target.tvXiadanTime = null;
    target.tvFahuoTime = null;
    target.tvShouhuoTime = null;
    target.tvPingjia = null;
    target.tvShouhuo = null;
    target.tvTui = null;
    target.llNodata = null;
    target.scOrder = null;
    target.llWuliu = null;
    target.llAddress = null;
    target.llBeizhu = null;
    target.llOther = null;
    target.llButton = null;
    target.tvPay = null;

    // Removing each listener drops the anonymous class that captured the activity, so the views no
    // longer keep it reachable. The saved view fields are nulled afterwards.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvPingjia.setOnClickListener(null);
    viewTvPingjia = null;
    viewTvShouhuo.setOnClickListener(null);
    viewTvShouhuo = null;
    viewTvTui.setOnClickListener(null);
    viewTvTui = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
  }
}
