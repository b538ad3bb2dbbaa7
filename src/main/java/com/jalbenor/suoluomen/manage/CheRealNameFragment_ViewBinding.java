/*
 * Connects CheRealNameFragment's annotated fields to views in its layout and sends clicks on
 * tv_jujue and tv_tongguo to its onViewClicked. The constructor looks up every view and installs
 * the click listeners. unbind nulls the fields and detaches the listeners, so the fragment no
 * longer holds views.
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

public class CheRealNameFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses a null value to detect that the binding was already
   * released.
   */
  private CheRealNameFragment target;

  /**
   * This field and the next keep the two clickable views, so unbind can remove their listeners
   * after the fragment's fields are nulled.
   */
  private View view2131231248;

  private View view2131231321;

  @UiThread
  public CheRealNameFragment_ViewBinding(final CheRealNameFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the layout lacks the id or the view has another type, so
    // the layout and the fields must match.
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
    target.etPersonId = Utils.findRequiredViewAsType(source, R.id.et_person_id, "field 'etPersonId'", EditText.class);
    target.ivPersonZheng = Utils.findRequiredViewAsType(source, R.id.iv_person_zheng, "field 'ivPersonZheng'", ImageView.class);
    target.ivPersonFan = Utils.findRequiredViewAsType(source, R.id.iv_person_fan, "field 'ivPersonFan'", ImageView.class);
    target.ivPersonHand = Utils.findRequiredViewAsType(source, R.id.iv_person_hand, "field 'ivPersonHand'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_jujue, "field 'tvJujue' and method 'onViewClicked'");
    target.tvJujue = Utils.castView(view, R.id.tv_jujue, "field 'tvJujue'", TextView.class);
    view2131231248 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // quick double tap calls onViewClicked once and sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tongguo, "field 'tvTongguo' and method 'onViewClicked'");
    target.tvTongguo = Utils.castView(view, R.id.tv_tongguo, "field 'tvTongguo'", TextView.class);
    view2131231321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheRealNameFragment target = this.target;
    // A second unbind fails here, because the first one nulled target.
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

    // The listeners capture target, so removing them drops the views' reference to the fragment.
    view2131231248.setOnClickListener(null);
    view2131231248 = null;
    view2131231321.setOnClickListener(null);
    view2131231321 = null;
  }
}
