/*
 * Connects a DriveFragment's view fields and click handling to views found under a given root
 * view, and undoes that on unbind. The constructor looks up each required view by ID, casts it to
 * the field's type and stores it on the fragment. The two ImageViews and the button TextView also
 * get a debouncing click listener that forwards to the fragment's onViewClicked. Those three views
 * are kept here so unbind can detach their listeners, and unbind can succeed only once.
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

public class DriveFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value marks the bindings as already cleared.
   */
  private DriveFragment target;

  private View viewIvPersonZheng;

  private View viewIvPersonFan;

  private View viewTvButton;

  @UiThread
  public DriveFragment_ViewBinding(final DriveFragment target, View source) {
    this.target = target;

    View view;
    // A missing ID makes this lookup throw, and the description string names the field and method
    // in the exception message.
    view = Utils.findRequiredView(source, R.id.iv_person_zheng, "field 'ivPersonZheng' and method 'onViewClicked'");
    target.ivPersonZheng = Utils.castView(view, R.id.iv_person_zheng, "field 'ivPersonZheng'", ImageView.class);
    viewIvPersonZheng = view;
    // All three listeners call the same onViewClicked with the clicked view, so the fragment can
    // tell them apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_person_fan, "field 'ivPersonFan' and method 'onViewClicked'");
    target.ivPersonFan = Utils.castView(view, R.id.iv_person_fan, "field 'ivPersonFan'", ImageView.class);
    viewIvPersonFan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    viewTvButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.etDirve = Utils.findRequiredViewAsType(source, R.id.et_dirve, "field 'etDirve'", EditText.class);
    target.etDangan = Utils.findRequiredViewAsType(source, R.id.et_dangan, "field 'etDangan'", EditText.class);
    target.tvJujue = Utils.findRequiredViewAsType(source, R.id.tv_jujue, "field 'tvJujue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriveFragment target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPersonZheng = null;
    target.ivPersonFan = null;
    target.tvButton = null;
    target.llNodata = null;
    target.etDirve = null;
    target.etDangan = null;
    target.tvJujue = null;

    viewIvPersonZheng.setOnClickListener(null);
    viewIvPersonZheng = null;
    viewIvPersonFan.setOnClickListener(null);
    viewIvPersonFan = null;
    viewTvButton.setOnClickListener(null);
    viewTvButton = null;
  }
}
