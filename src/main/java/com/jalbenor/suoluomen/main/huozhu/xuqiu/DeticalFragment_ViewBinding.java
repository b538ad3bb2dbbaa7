/*
 * Binds DeticalFragment's fields to views under the given root by resource id. Clicks on the owner
 * name and contract labels go to onViewClicked along with the clicked view, so the fragment can
 * tell them apart. Unlike the activity binding, there is only the two-argument constructor,
 * because the fragment supplies its own inflated view. A missing or wrongly typed view makes the
 * Utils lookups throw. unbind clears every field and both listeners, and throws if called a second
 * time.
 */
package com.jalbenor.suoluomen.main.huozhu.xuqiu;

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

public class DeticalFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private DeticalFragment target;

  /**
   * Kept apart from the fragment's field so unbind can detach this view's listener after the field
   * is nulled.
   */
  private View tvOwnnerNameView;

  private View tvHetongView;

  @UiThread
  public DeticalFragment_ViewBinding(final DeticalFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so one view object fills the field and also gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_ownner_name, "field 'tvOwnnerName' and method 'onViewClicked'");
    target.tvOwnnerName = Utils.castView(view, R.id.tv_ownner_name, "field 'tvOwnnerName'", TextView.class);
    tvOwnnerNameView = view;
    // p0 is the tapped view. onViewClicked switches on its id, which lets both listeners share one
    // target method.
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
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.tvChePing = Utils.findRequiredViewAsType(source, R.id.tv_che_ping, "field 'tvChePing'", TextView.class);
    target.tvHuoPing = Utils.findRequiredViewAsType(source, R.id.tv_huo_ping, "field 'tvHuoPing'", TextView.class);
    target.llPingjia = Utils.findRequiredViewAsType(source, R.id.ll_pingjia, "field 'llPingjia'", LinearLayout.class);
    // Same pattern as the owner label. Both clicks reach onViewClicked and are told apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.tv_hetong, "field 'tvHetong' and method 'onViewClicked'");
    target.tvHetong = Utils.castView(view, R.id.tv_hetong, "field 'tvHetong'", TextView.class);
    tvHetongView = view;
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
    DeticalFragment target = this.target;
    // A repeated unbind fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOwnnerName = null;
    target.tvHuoName = null;
    target.tvHuoNum = null;
    target.tvHuoPrice = null;
    target.tvCheType = null;
    target.tvCheLong = null;
    target.tvEndAddress = null;
    target.tvStartAddress = null;
    target.tvStartTime = null;
    target.tvHuoType = null;
    target.scrollView = null;
    target.llNodata = null;
    target.tvChePing = null;
    target.tvHuoPing = null;
    target.llPingjia = null;
    target.tvHetong = null;

    // Detaching both listeners drops their references to the fragment, so these views no longer
    // keep it reachable.
    tvOwnnerNameView.setOnClickListener(null);
    tvOwnnerNameView = null;
    tvHetongView.setOnClickListener(null);
    tvHetongView = null;
  }
}
