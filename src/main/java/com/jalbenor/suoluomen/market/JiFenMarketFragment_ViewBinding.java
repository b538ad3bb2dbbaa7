/*
 * Binds the views of a JiFenMarketFragment layout onto the fragment's fields and routes taps on
 * two of them to the fragment's onViewClicked. The constructor finds each view by id inside the
 * source view, casts it to the field's type and assigns it. The two clickable views are also kept
 * in this object's own fields so that unbind can detach their listeners. unbind may run only once,
 * and afterwards every bound view field on the fragment is null.
 */
package com.jalbenor.suoluomen.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class JiFenMarketFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. It becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private JiFenMarketFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View rlHeadPicView;

  private View tvGuizeView;

  @UiThread
  public JiFenMarketFragment_ViewBinding(final JiFenMarketFragment target, View source) {
    this.target = target;

    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    // Fetched as a plain View first because the same view is both a field and a click source. The
    // description names both, so a missing id gives a clear failure message.
    View view = Utils.findRequiredView(source, R.id.rl_head_pic, "field 'rlHeadPic' and method 'onViewClicked'");
    target.rlHeadPic = Utils.castView(view, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    rlHeadPicView = view;
    // A debouncing listener, so rapid repeated taps lead to a single onViewClicked call. Both
    // clickable views share that handler, which tells them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.tvCanUse = Utils.findRequiredViewAsType(source, R.id.tv_can_use, "field 'tvCanUse'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_guize, "field 'tvGuize' and method 'onViewClicked'");
    target.tvGuize = Utils.castView(view, R.id.tv_guize, "field 'tvGuize'", TextView.class);
    tvGuizeView = view;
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
    JiFenMarketFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the view fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.tvCanUse = null;
    target.mRecyclerView = null;
    target.swRefresh = null;
    target.llNodata = null;
    target.tvGuize = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, so these views no
    // longer keep it reachable.
    rlHeadPicView.setOnClickListener(null);
    rlHeadPicView = null;
    tvGuizeView.setOnClickListener(null);
    tvGuizeView = null;
  }
}
