/*
 * Finds each bound view of HuoRealNameFragment in the given root and stores it in the fragment's
 * fields, including the three photo views and the llButton row. Clicks on tv_jujue and tv_tongguo
 * are forwarded to onViewClicked. The fragment may only use these fields after the constructor has
 * run. unbind nulls every field and detaches both listeners, and a second call throws.
 */
package com.jalbenor.suoluomen.manage;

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

public class HuoRealNameFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private HuoRealNameFragment target;

  /**
   * Stored so unbind can clear this view's listener directly.
   */
  private View tvJujueView;

  private View tvTongguoView;

  @UiThread
  public HuoRealNameFragment_ViewBinding(final HuoRealNameFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class. The message names
    // the field.
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
    target.etPersonId = Utils.findRequiredViewAsType(source, R.id.et_person_id, "field 'etPersonId'", EditText.class);
    target.ivPersonZheng = Utils.findRequiredViewAsType(source, R.id.iv_person_zheng, "field 'ivPersonZheng'", ImageView.class);
    target.ivPersonFan = Utils.findRequiredViewAsType(source, R.id.iv_person_fan, "field 'ivPersonFan'", ImageView.class);
    target.ivPersonHand = Utils.findRequiredViewAsType(source, R.id.iv_person_hand, "field 'ivPersonHand'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_jujue, "field 'tvJujue' and method 'onViewClicked'");
    target.tvJujue = Utils.castView(view, R.id.tv_jujue, "field 'tvJujue'", TextView.class);
    tvJujueView = view;
    // The debouncing listener ignores clicks that follow too closely on one it just handled, so a
    // double tap posts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tongguo, "field 'tvTongguo' and method 'onViewClicked'");
    target.tvTongguo = Utils.castView(view, R.id.tv_tongguo, "field 'tvTongguo'", TextView.class);
    tvTongguoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llButton and llNodata are looked up after the clickable views. They are plain fields with no
    // listener.
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoRealNameFragment target = this.target;
    // Guards against clearing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPersonName = null;
    target.etPersonId = null;
    target.ivPersonZheng = null;
    target.ivPersonFan = null;
    target.ivPersonHand = null;
    target.tvJujue = null;
    target.tvTongguo = null;
    target.llButton = null;
    target.llNodata = null;

    // Detaching the listeners releases the captured fragment reference held by each anonymous
    // listener.
    tvJujueView.setOnClickListener(null);
    tvJujueView = null;
    tvTongguoView.setOnClickListener(null);
    tvTongguoView = null;
  }
}
