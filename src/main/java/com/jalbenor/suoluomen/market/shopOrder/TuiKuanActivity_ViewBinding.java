/*
 * Binds the refund screen's views into the activity's fields by required id lookup and routes
 * clicks on the back and submit views to onViewClicked through debounced listeners. Those two
 * views are kept so that unbind can detach their listeners, and unbind also nulls every field and
 * refuses a second call. The one-argument constructor binds against the window's decor view, so
 * the content view must be set before it runs.
 */
package com.jalbenor.suoluomen.market.shopOrder;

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

public class TuiKuanActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a repeat unbind throw.
   */
  private TuiKuanActivity target;

  private View tvBackView;

  private View tvButtonView;

  @UiThread
  public TuiKuanActivity_ViewBinding(TuiKuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiKuanActivity_ViewBinding(final TuiKuanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent in source, naming the field from the quoted
    // text.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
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
    target.myListview = Utils.findRequiredViewAsType(source, R.id.my_listview, "field 'myListview'", MyListView.class);
    target.etShangpinStatus = Utils.findRequiredViewAsType(source, R.id.et_shangpin_status, "field 'etShangpinStatus'", EditText.class);
    target.etTuiReason = Utils.findRequiredViewAsType(source, R.id.et_tui_reason, "field 'etTuiReason'", EditText.class);
    target.etTuiMoney = Utils.findRequiredViewAsType(source, R.id.et_tui_money, "field 'etTuiMoney'", EditText.class);
    target.etTuiExplain = Utils.findRequiredViewAsType(source, R.id.et_tui_explain, "field 'etTuiExplain'", EditText.class);
    // The submit view shares onViewClicked with the back view; the activity tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    tvButtonView = view;
    // The debounced listener drops repeat taps that arrive before it re-enables itself on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  /**
   * An override must call this; clearing target first means fields and listeners are released only
   * once.
   */
  @Override
  @CallSuper
  public void unbind() {
    TuiKuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.myListview = null;
    target.etShangpinStatus = null;
    target.etTuiReason = null;
    target.etTuiMoney = null;
    target.etTuiExplain = null;
    target.tvButton = null;
    target.llNodata = null;

    // Detaching the listeners releases the anonymous classes, which hold the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
  }
}
