/*
 * Looks up each view the detail activity declares by resource id inside a source view and stores
 * it in the activity's matching field. It also wires the back view and the write-order-number view
 * to the activity's onViewClicked. The binding keeps the activity and those two clickable views so
 * that unbind can later null every field and detach both listeners. Construction must run on the
 * UI thread once the layout exists, because every lookup is required, and unbind may run only
 * once.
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

public class TuiHuoDeticalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as spent, so a second unbind throws.
   */
  private TuiHuoDeticalActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View tvBackView;

  /**
   * Kept for the same reason as tvBackView: unbind detaches its listener through this reference.
   */
  private View tvWriterOrderNumView;

  /**
   * Binds against the activity's window decor view, so the activity's content must already be set
   * or the required lookups fail.
   */
  @UiThread
  public TuiHuoDeticalActivity_ViewBinding(TuiHuoDeticalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiHuoDeticalActivity_ViewBinding(final TuiHuoDeticalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field in
    // that error.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    // One lookup serves both the field and the click method; castView then checks that the view is
    // a TextView before storing it.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap reaches onViewClicked once.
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
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvShouhuoName = Utils.findRequiredViewAsType(source, R.id.tv_shouhuo_name, "field 'tvShouhuoName'", TextView.class);
    target.myListview = Utils.findRequiredViewAsType(source, R.id.my_listview, "field 'myListview'", MyListView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvTuikuanTime = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan_time, "field 'tvTuikuanTime'", TextView.class);
    target.llEndTime = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // Both clickable views call the same onViewClicked, so the activity must branch on the id of
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_writer_order_num, "field 'tvWriterOrderNum' and method 'onViewClicked'");
    target.tvWriterOrderNum = Utils.castView(view, R.id.tv_writer_order_num, "field 'tvWriterOrderNum'", TextView.class);
    tvWriterOrderNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.tvKuaidi = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi, "field 'tvKuaidi'", TextView.class);
    target.tvKuaidiDanhao = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi_danhao, "field 'tvKuaidiDanhao'", TextView.class);
  }

  /**
   * CallSuper means an override must still call this so fields and listeners get cleared. Clearing
   * target before the fields means a second call hits the null check and throws instead of running
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    TuiHuoDeticalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.tvStatus = null;
    target.tvAddress = null;
    target.tvShouhuoName = null;
    target.myListview = null;
    target.tvReason = null;
    target.tvMoney = null;
    target.tvStartTime = null;
    target.tvTuikuanTime = null;
    target.llEndTime = null;
    target.tvOrderNum = null;
    target.tvInfo = null;
    target.tvWriterOrderNum = null;
    target.llNodata = null;
    target.tvKuaidi = null;
    target.tvKuaidiDanhao = null;

    // Removing the listeners releases the anonymous classes' hold on the activity, so the views no
    // longer keep it reachable.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvWriterOrderNumView.setOnClickListener(null);
    tvWriterOrderNumView = null;
  }
}
