/*
 * Looks up the detail activity's views by id under one root view and stores each in the matching
 * activity field. The lookup fails if a view is missing or has the wrong type. Six of the views
 * also get click listeners, and each listener forwards the clicked view to the activity's single
 * onViewClicked handler. unbind() reverses this: it clears the fields, removes those six listeners
 * and drops the activity reference. After unbind the binding cannot be used again.
 */
package com.jalbenor.suoluomen.main.huozhu.xuqiu;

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
import com.jalbenor.suoluomen.view.ViewPagerLock;

/**
 * Holds the binding state between the constructor and unbind(). Keep it alive as long as the
 * activity's fields are needed.
 */
public class XuQiuDeticalActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind() runs, so unbind() uses it to tell whether the bindings were
   * already cleared.
   */
  private XuQiuDeticalActivity target;

  /**
   * Holds a raw reference to each clickable view so that unbind() can still detach its listener
   * after the activity's fields have been set to null.
   */
  private View tvBackView;
  private View tvHeadInfoView;
  private View llOrderView;
  private View llWuliuView;
  private View tvToubaoView;
  private View llBangdanView;

  @UiThread
  public XuQiuDeticalActivity_ViewBinding(XuQiuDeticalActivity target) {
    // Searches the whole window's decor view, so the activity must already have set its content
    // view before this binding is created, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XuQiuDeticalActivity_ViewBinding(final XuQiuDeticalActivity target, View source) {
    this.target = target;

    View view;
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    // Each clickable view is found once as a plain View, cast for the typed field, and kept in the
    // raw field. Then the listener is attached to that same object.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener ignores a repeat click while the previous one is still pending. All
    // six listeners call the same onViewClicked, which has to branch on the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use a single call that looks up the view and casts it in one
    // step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_head_info, "field 'tvHeadInfo' and method 'onViewClicked'");
    target.tvHeadInfo = Utils.castView(view, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
    tvHeadInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.tvStartQu = Utils.findRequiredViewAsType(source, R.id.tv_start_qu, "field 'tvStartQu'", TextView.class);
    target.tvStartSheng = Utils.findRequiredViewAsType(source, R.id.tv_start_sheng, "field 'tvStartSheng'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", TextView.class);
    target.tvEndQu = Utils.findRequiredViewAsType(source, R.id.tv_end_qu, "field 'tvEndQu'", TextView.class);
    target.tvEndSheng = Utils.findRequiredViewAsType(source, R.id.tv_end_sheng, "field 'tvEndSheng'", TextView.class);
    target.llUp = Utils.findRequiredViewAsType(source, R.id.ll_up, "field 'llUp'", LinearLayout.class);
    target.tvOrderDetical = Utils.findRequiredViewAsType(source, R.id.tv_order_detical, "field 'tvOrderDetical'", TextView.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWuliu = Utils.findRequiredViewAsType(source, R.id.tv_wuliu, "field 'tvWuliu'", TextView.class);
    target.ivWuliu = Utils.findRequiredViewAsType(source, R.id.iv_wuliu, "field 'ivWuliu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wuliu, "field 'llWuliu' and method 'onViewClicked'");
    target.llWuliu = Utils.castView(view, R.id.ll_wuliu, "field 'llWuliu'", LinearLayout.class);
    llWuliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager field has the project's own ViewPagerLock type, so the layout must declare that
    // exact class at this id.
    target.vpXuQiu = Utils.findRequiredViewAsType(source, R.id.vp_xuqiu, "field 'vpXuQiu'", ViewPagerLock.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toubao, "field 'tvToubao' and method 'onViewClicked'");
    target.tvToubao = Utils.castView(view, R.id.tv_toubao, "field 'tvToubao'", TextView.class);
    tvToubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBangdan = Utils.findRequiredViewAsType(source, R.id.tv_bangdan, "field 'tvBangdan'", TextView.class);
    target.ivBangdan = Utils.findRequiredViewAsType(source, R.id.iv_bangdan, "field 'ivBangdan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_bangdan, "field 'llBangdan' and method 'onViewClicked'");
    target.llBangdan = Utils.castView(view, R.id.ll_bangdan, "field 'llBangdan'", LinearLayout.class);
    llBangdanView = view;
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
    XuQiuDeticalActivity target = this.target;
    // A second call to unbind() fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the guard above holds even if a later step throws.
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.tvStartQu = null;
    target.tvStartSheng = null;
    target.tvDis = null;
    target.tvEndQu = null;
    target.tvEndSheng = null;
    target.llUp = null;
    target.tvOrderDetical = null;
    target.ivOrder = null;
    target.llOrder = null;
    target.tvWuliu = null;
    target.ivWuliu = null;
    target.llWuliu = null;
    target.vpXuQiu = null;
    target.tvStatus = null;
    target.tvToubao = null;
    target.tvBangdan = null;
    target.ivBangdan = null;
    target.llBangdan = null;

    // Listeners are removed through the saved raw references, because the typed fields were
    // already set to null above.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvHeadInfoView.setOnClickListener(null);
    tvHeadInfoView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    llWuliuView.setOnClickListener(null);
    llWuliuView = null;
    tvToubaoView.setOnClickListener(null);
    tvToubaoView = null;
    llBangdanView.setOnClickListener(null);
    llBangdanView = null;
  }
}
