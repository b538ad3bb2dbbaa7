/*
 * Links ManagerOrderDeticalFragment to its layout: ButterKnife.bind builds one of these and
 * returns it as the fragment's Unbinder. The constructor looks up each view by id, stores it in
 * the fragment's matching field and gives the four clickable views a listener that forwards to
 * onViewClicked. It keeps its own references to those four views, so unbind can detach their
 * listeners after the fragment's fields are nulled. unbind may run only once per binding.
 */
package com.jalbenor.suoluomen.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;

public class ManagerOrderDeticalFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first thing in unbind, so a second call can be detected.
   */
  private ManagerOrderDeticalFragment target;

  /**
   * Held apart from the fragment's fields so their listeners can still be removed after those
   * fields are set to null.
   */
  private View viewTvChezhuName;
  private View viewTvHuozhuName;
  private View viewTvHetongChe;
  private View viewTvHetongHuo;

  /**
   * Each lookup is required: ButterKnife throws if the id is missing from source or has the wrong
   * type, so the layout must contain every id below.
   */
  @UiThread
  public ManagerOrderDeticalFragment_ViewBinding(final ManagerOrderDeticalFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    // Found once and used both as the field and as the click target, which is why the text names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_chezhu_name, "field 'tvChezhuName' and method 'onViewClicked'");
    target.tvChezhuName = Utils.castView(view, R.id.tv_chezhu_name, "field 'tvChezhuName'", TextView.class);
    viewTvChezhuName = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // finished, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huozhu_name, "field 'tvHuozhuName' and method 'onViewClicked'");
    target.tvHuozhuName = Utils.castView(view, R.id.tv_huozhu_name, "field 'tvHuozhuName'", TextView.class);
    viewTvHuozhuName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHuoName = Utils.findRequiredViewAsType(source, R.id.tv_huo_name, "field 'tvHuoName'", TextView.class);
    target.tvHuoNum = Utils.findRequiredViewAsType(source, R.id.tv_huo_num, "field 'tvHuoNum'", TextView.class);
    target.tvHuoPrice = Utils.findRequiredViewAsType(source, R.id.tv_huo_price, "field 'tvHuoPrice'", TextView.class);
    target.tvCheType = Utils.findRequiredViewAsType(source, R.id.tv_che_type, "field 'tvCheType'", TextView.class);
    target.tvCheLong = Utils.findRequiredViewAsType(source, R.id.tv_che_long, "field 'tvCheLong'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvHuoType = Utils.findRequiredViewAsType(source, R.id.tv_huo_type, "field 'tvHuoType'", TextView.class);
    // The two contract views share onViewClicked with the name views; the method tells them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.tv_hetong_che, "field 'tv_hetong_che' and method 'onViewClicked'");
    target.tv_hetong_che = Utils.castView(view, R.id.tv_hetong_che, "field 'tv_hetong_che'", TextView.class);
    viewTvHetongChe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hetong_huo, "field 'tv_hetong_huo' and method 'onViewClicked'");
    target.tv_hetong_huo = Utils.castView(view, R.id.tv_hetong_huo, "field 'tv_hetong_huo'", TextView.class);
    viewTvHetongHuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.tvChePing = Utils.findRequiredViewAsType(source, R.id.tv_che_ping, "field 'tvChePing'", TextView.class);
    target.tvHuoPing = Utils.findRequiredViewAsType(source, R.id.tv_huo_ping, "field 'tvHuoPing'", TextView.class);
    target.llPingjia = Utils.findRequiredViewAsType(source, R.id.ll_pingjia, "field 'llPingjia'", LinearLayout.class);
  }

  /**
   * Nulls every view field the constructor set, then detaches and drops the four listeners, so the
   * fragment holds no views after its own view is destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    ManagerOrderDeticalFragment target = this.target;
    // A second unbind finds target already null and fails loudly rather than clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderStatus = null;
    target.tvChezhuName = null;
    target.tvHuozhuName = null;
    target.tvHuoName = null;
    target.tvHuoNum = null;
    target.tvHuoPrice = null;
    target.tvCheType = null;
    target.tvCheLong = null;
    target.tvEndAddress = null;
    target.tvStartAddress = null;
    target.tvStartTime = null;
    target.tvHuoType = null;
    target.tv_hetong_che = null;
    target.tv_hetong_huo = null;
    target.scrollView = null;
    target.llNodata = null;
    target.tvChePing = null;
    target.tvHuoPing = null;
    target.llPingjia = null;

    viewTvChezhuName.setOnClickListener(null);
    viewTvChezhuName = null;
    viewTvHuozhuName.setOnClickListener(null);
    viewTvHuozhuName = null;
    viewTvHetongChe.setOnClickListener(null);
    viewTvHetongChe = null;
    viewTvHetongHuo.setOnClickListener(null);
    viewTvHetongHuo = null;
  }
}
