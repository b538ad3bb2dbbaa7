/*
 * Wires CheDrivieInfoFragment's annotated fields to views in the inflated layout, eight in all. It
 * routes clicks on tv_jujue and tv_tongguo to onViewClicked, which is how the fragment's @OnClick
 * handler is reached. unbind nulls those fields and removes the two listeners, and it throws if
 * called a second time.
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

public class CheDrivieInfoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released.
   */
  private CheDrivieInfoFragment target;

  private View jujueView;
  private View tongguoView;

  @UiThread
  public CheDrivieInfoFragment_ViewBinding(final CheDrivieInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the layout
    // lacks the id or the view has a different type.
    target.etDirve = Utils.findRequiredViewAsType(source, R.id.et_dirve, "field 'etDirve'", EditText.class);
    target.etDangan = Utils.findRequiredViewAsType(source, R.id.et_dangan, "field 'etDangan'", EditText.class);
    target.ivPersonZheng = Utils.findRequiredViewAsType(source, R.id.iv_person_zheng, "field 'ivPersonZheng'", ImageView.class);
    target.ivPersonFan = Utils.findRequiredViewAsType(source, R.id.iv_person_fan, "field 'ivPersonFan'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_jujue, "field 'tvJujue' and method 'onViewClicked'");
    target.tvJujue = Utils.castView(view, R.id.tv_jujue, "field 'tvJujue'", TextView.class);
    jujueView = view;
    // Rapid repeat taps are filtered by the debouncing listener, so a single tap posts at most one
    // decision request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tongguo, "field 'tvTongguo' and method 'onViewClicked'");
    target.tvTongguo = Utils.castView(view, R.id.tv_tongguo, "field 'tvTongguo'", TextView.class);
    tongguoView = view;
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
    CheDrivieInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated call fails at the check
    // above without touching the fragment.
    this.target = null;

    target.etDirve = null;
    target.etDangan = null;
    target.ivPersonZheng = null;
    target.ivPersonFan = null;
    target.tvJujue = null;
    target.tvTongguo = null;
    target.llButton = null;
    target.llNodata = null;

    // Only these two views received listeners in the constructor, so only they need detaching.
    jujueView.setOnClickListener(null);
    jujueView = null;
    tongguoView.setOnClickListener(null);
    tongguoView = null;
  }
}
