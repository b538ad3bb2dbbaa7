/*
 * Connects CheCarInfoFragment to its inflated layout: the constructor looks up eleven views by id
 * and stores them in the fragment's fields. It also attaches click handlers for tv_jujue and
 * tv_tongguo, and both forward to the fragment's onViewClicked. unbind reverses this by nulling
 * those fields and detaching the two listeners. It may be called only once per instance.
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

public class CheCarInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null value to detect a second call.
   */
  private CheCarInfoFragment target;

  /**
   * Kept apart from the fragment's fields so that unbind can still reach the clicked views and
   * remove their listeners after the fragment's references are cleared.
   */
  private View jujueView;
  private View tongguoView;

  @UiThread
  public CheCarInfoFragment_ViewBinding(final CheCarInfoFragment target, View source) {
    this.target = target;

    target.etChang = Utils.findRequiredViewAsType(source, R.id.et_chang, "field 'etChang'", EditText.class);
    target.etType = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'etType'", EditText.class);
    target.etChepai = Utils.findRequiredViewAsType(source, R.id.et_chepai, "field 'etChepai'", EditText.class);
    target.etLuxian = Utils.findRequiredViewAsType(source, R.id.et_luxian, "field 'etLuxian'", EditText.class);
    target.ivPersonZheng = Utils.findRequiredViewAsType(source, R.id.iv_person_zheng, "field 'ivPersonZheng'", ImageView.class);
    target.ivPersonFan = Utils.findRequiredViewAsType(source, R.id.iv_person_fan, "field 'ivPersonFan'", ImageView.class);
    target.ivPersonHand = Utils.findRequiredViewAsType(source, R.id.iv_person_hand, "field 'ivPersonHand'", ImageView.class);
    View view;
    // The view is found once and then used twice: it is cast into the field and it gets a
    // listener. The description string only feeds the error message if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_jujue, "field 'tvJujue' and method 'onViewClicked'");
    target.tvJujue = Utils.castView(view, R.id.tv_jujue, "field 'tvJujue'", TextView.class);
    jujueView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // dispatched, so a quick double tap calls onViewClicked once.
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
    CheCarInfoFragment target = this.target;
    // A second unbind fails here before anything is touched, because target was set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etChang = null;
    target.etType = null;
    target.etChepai = null;
    target.etLuxian = null;
    target.ivPersonZheng = null;
    target.ivPersonFan = null;
    target.ivPersonHand = null;
    target.tvJujue = null;
    target.tvTongguo = null;
    target.llButton = null;
    target.llNodata = null;

    // Removing the listeners breaks the view-to-fragment reference held by the anonymous
    // listeners, so the views no longer keep the fragment reachable.
    jujueView.setOnClickListener(null);
    jujueView = null;
    tongguoView.setOnClickListener(null);
    tongguoView = null;
  }
}
