/*
 * Binds the views of a RealNameFragment's layout to the fragment's fields and wires click
 * handling, then undoes both in unbind. The constructor finds each required view by id inside the
 * given source view and casts it to the field's widget type. For the three image views and the
 * button, it also stores the view in a viewSource field and attaches a debouncing listener that
 * forwards the clicked view to target.onViewClicked. unbind may run at most once after
 * construction; it nulls the fragment's fields and detaches the listeners through the stored
 * views.
 */
package com.jalbenor.suoluomen.renzheng;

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

public class RealNameFragment_ViewBinding implements Unbinder {
  private RealNameFragment target;

  /**
   * The four viewSource fields keep the clickable views so that unbind can still reach them to
   * remove their listeners after the target's own fields have been nulled.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  private View viewSource3;

  @UiThread
  public RealNameFragment_ViewBinding(final RealNameFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_person_zheng, "field 'ivPersonZheng' and method 'onViewClicked'");
    target.ivPersonZheng = Utils.castView(view, R.id.iv_person_zheng, "field 'ivPersonZheng'", ImageView.class);
    viewSource = view;
    // The clicked view is passed on, so onViewClicked tells the three images and the button apart
    // by the view it receives, while DebouncingOnClickListener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_person_fan, "field 'ivPersonFan' and method 'onViewClicked'");
    target.ivPersonFan = Utils.castView(view, R.id.iv_person_fan, "field 'ivPersonFan'", ImageView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_person_hand, "field 'ivPersonHand' and method 'onViewClicked'");
    target.ivPersonHand = Utils.castView(view, R.id.iv_person_hand, "field 'ivPersonHand'", ImageView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views get no listener, so they are found and cast in one step and need no
    // viewSource entry.
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
    target.etPersonId = Utils.findRequiredViewAsType(source, R.id.et_person_id, "field 'etPersonId'", EditText.class);
    target.tvJujue = Utils.findRequiredViewAsType(source, R.id.tv_jujue, "field 'tvJujue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameFragment target = this.target;
    // A second unbind fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPersonZheng = null;
    target.ivPersonFan = null;
    target.ivPersonHand = null;
    target.tvButton = null;
    target.llNodata = null;
    target.etPersonName = null;
    target.etPersonId = null;
    target.tvJujue = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
  }
}
