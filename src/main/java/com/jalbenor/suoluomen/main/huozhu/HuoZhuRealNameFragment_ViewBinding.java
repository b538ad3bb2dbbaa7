/*
 * Connects HuoZhuRealNameFragment to the views under a given root view, and later disconnects it.
 * The constructor finds each required view by id, casts it and stores it in the fragment's field.
 * It also sends clicks on the three image views and the button to the fragment's onViewClicked.
 * unbind may run once after construction: it nulls those fields and removes the listeners the
 * constructor set.
 */
package com.jalbenor.suoluomen.main.huozhu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;

public class HuoZhuRealNameFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first by unbind; a null here means the bindings are already
   * gone.
   */
  private HuoZhuRealNameFragment target;

  /**
   * Held only so unbind can still reach this view to detach its click listener after the
   * fragment's own field has been nulled; the three fields below serve the same purpose.
   */
  private View viewPersonZheng;

  private View viewPersonFan;

  private View viewPersonHand;

  private View viewButton;

  @UiThread
  public HuoZhuRealNameFragment_ViewBinding(final HuoZhuRealNameFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if source has no view with this id or it
    // has the wrong type, so the layout must contain every view bound here.
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
    target.etPersonId = Utils.findRequiredViewAsType(source, R.id.et_person_id, "field 'etPersonId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_person_zheng, "field 'ivPersonZheng' and method 'onViewClicked'");
    target.ivPersonZheng = Utils.castView(view, R.id.iv_person_zheng, "field 'ivPersonZheng'", ImageView.class);
    viewPersonZheng = view;
    // The debouncing listener drops a click that follows another one too quickly, so a fast double
    // tap calls onViewClicked once; the clicked view is passed on so one handler can tell all four
    // sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_person_fan, "field 'ivPersonFan' and method 'onViewClicked'");
    target.ivPersonFan = Utils.castView(view, R.id.iv_person_fan, "field 'ivPersonFan'", ImageView.class);
    viewPersonFan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_person_hand, "field 'ivPersonHand' and method 'onViewClicked'");
    target.ivPersonHand = Utils.castView(view, R.id.iv_person_hand, "field 'ivPersonHand'", ImageView.class);
    viewPersonHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.tvJujue = Utils.findRequiredViewAsType(source, R.id.tv_jujue, "field 'tvJujue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoZhuRealNameFragment target = this.target;
    // Because target is cleared before anything else, a second call stops at this check instead of
    // calling setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPersonName = null;
    target.etPersonId = null;
    target.ivPersonZheng = null;
    target.ivPersonFan = null;
    target.ivPersonHand = null;
    target.tvButton = null;
    target.llNodata = null;
    target.tvJujue = null;

    // Detaching each listener drops the anonymous listener's reference to the fragment, which the
    // view would otherwise keep.
    viewPersonZheng.setOnClickListener(null);
    viewPersonZheng = null;
    viewPersonFan.setOnClickListener(null);
    viewPersonFan = null;
    viewPersonHand.setOnClickListener(null);
    viewPersonHand = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
