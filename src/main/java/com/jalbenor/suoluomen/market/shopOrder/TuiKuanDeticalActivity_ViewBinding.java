/*
 * Connects each @BindView field of TuiKuanDeticalActivity to its view in the given source, and
 * routes clicks on the back TextView to onViewClicked. The one-argument constructor uses the
 * window's decor view as the source. unbind sets every field to null and detaches the click
 * listener. A second unbind call throws.
 */
package com.jalbenor.suoluomen.market.shopOrder;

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
import com.jalbenor.suoluomen.view.MyListView;

public class TuiKuanDeticalActivity_ViewBinding implements Unbinder {
  private TuiKuanDeticalActivity target;

  /**
   * Kept so that unbind can remove the click listener from this same view after the target
   * reference has been cleared.
   */
  private View tvBackView;

  @UiThread
  public TuiKuanDeticalActivity_ViewBinding(TuiKuanDeticalActivity target) {
    // The decor view holds the whole window hierarchy, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiKuanDeticalActivity_ViewBinding(final TuiKuanDeticalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing and names the field in its message. A layout
    // that lacks one of these views therefore fails here, not later through a null field.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    // The view is looked up once as a plain View, so the cast field and the listener share the
    // same instance.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onViewClicked only once.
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
    target.myListview = Utils.findRequiredViewAsType(source, R.id.my_listview, "field 'myListview'", MyListView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvTuikuanTime = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan_time, "field 'tvTuikuanTime'", TextView.class);
    target.llEndTime = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiKuanDeticalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the binding as released; the check above throws on any later call.
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.myListview = null;
    target.tvReason = null;
    target.tvMoney = null;
    target.tvStartTime = null;
    target.tvTuikuanTime = null;
    target.llEndTime = null;
    target.tvOrderNum = null;
    target.tvInfo = null;
    target.llNodata = null;

    // Removing the listener drops the reference to the activity that the anonymous class holds.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
