/*
 * Connects a cart screen's activity fields to the views in its layout and sends clicks on four of
 * those views to the activity. The constructor looks up each view by resource id, checks its type,
 * stores it in the activity, and for the back, header-info, checkout and delete views also keeps a
 * reference and attaches a click listener. All four listeners call the same onViewClicked method.
 * unbind undoes this: it may run only once and must come after construction, since it clears the
 * fields and detaches the listeners set up there.
 */
package com.jalbenor.suoluomen.gouwuche;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class GouWuCheActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; after that it is null, which is how a second unbind call
   * is detected.
   */
  private GouWuCheActivity target;

  /**
   * The four View fields keep the clickable views so unbind can later remove their listeners
   * without looking them up again.
   */
  private View viewTvBack;

  private View viewTvHeadInfo;

  private View viewTvJiesuan;

  private View viewTvDelete;

  @UiThread
  public GouWuCheActivity_ViewBinding(GouWuCheActivity target) {
    // Uses the window's decor view as the search root, so any view in the whole window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GouWuCheActivity_ViewBinding(final GouWuCheActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field in that error message.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    // Each clickable view is looked up once, then cast, stored on the activity, saved here and
    // given a listener, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves all four views, so onViewClicked must tell them apart by the id
        // of p0.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_head_info, "field 'tvHeadInfo' and method 'onViewClicked'");
    target.tvHeadInfo = Utils.castView(view, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
    viewTvHeadInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jiesuan, "field 'tvJiesuan' and method 'onViewClicked'");
    target.tvJiesuan = Utils.castView(view, R.id.tv_jiesuan, "field 'tvJiesuan'", TextView.class);
    viewTvJiesuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.cbAllDelete = Utils.findRequiredViewAsType(source, R.id.cb_all_delete, "field 'cbAllDelete'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDelect = Utils.findRequiredViewAsType(source, R.id.rl_delect, "field 'rlDelect'", RelativeLayout.class);
    target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GouWuCheActivity target = this.target;
    // The target is copied and then nulled before any field is cleared, so calling unbind a second
    // time throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.mRecyclerView = null;
    target.swRefresh = null;
    target.cbAll = null;
    target.tvPrice = null;
    target.tvJiesuan = null;
    target.llNodata = null;
    target.cbAllDelete = null;
    target.tvDelete = null;
    target.rlDelect = null;
    target.rlPay = null;

    // Listeners are removed before the references are dropped, so these views no longer hold the
    // anonymous listeners, which keep the activity reachable.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvHeadInfo.setOnClickListener(null);
    viewTvHeadInfo = null;
    viewTvJiesuan.setOnClickListener(null);
    viewTvJiesuan = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
