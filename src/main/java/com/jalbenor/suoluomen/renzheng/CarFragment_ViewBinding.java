/*
 * Connects CarFragment's inflated views to its fields. The single constructor looks up eleven
 * views by id under source and assigns them to the fragment. Seven of them are wired through
 * debouncing listeners to the fragment's onViewClicked. Those seven clickable views are also held
 * here so unbind can detach exactly their listeners; llNodata, etChang, etChepai and tvJujue are
 * only assigned. unbind is one-shot: it nulls all eleven fragment fields and then removes the
 * seven listeners.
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

/**
 * Binds CarFragment's views from its inflated layout; clicks on the three pickers, the three image
 * slots and the button go to one onViewClicked, which tells them apart by id.
 */
public class CarFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to refuse a second call.
   */
  private CarFragment target;

  /**
   * Each of these seven View fields holds the same object as the matching fragment field. They
   * exist so unbind can clear listeners after the fragment fields are nulled.
   */
  private View etTypeView;

  private View etStartLuxianView;

  private View etEndLuxianView;

  private View ivPersonZhengView;

  private View ivPersonFanView;

  private View ivPersonHandView;

  private View tvButtonView;

  /**
   * There is no decor-view overload. The caller must pass the fragment's inflated root, and every
   * id below must exist under it.
   */
  @UiThread
  public CarFragment_ViewBinding(final CarFragment target, View source) {
    this.target = target;

    View view;
    // Any missing id or wrong widget type throws IllegalStateException from Utils with the quoted
    // description. Fields bound before the failure stay set.
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.etChang = Utils.findRequiredViewAsType(source, R.id.et_chang, "field 'etChang'", EditText.class);
    target.etChepai = Utils.findRequiredViewAsType(source, R.id.et_chepai, "field 'etChepai'", EditText.class);
    // etType is an EditText yet is bound for clicks, so taps on it reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_type, "field 'etType' and method 'onViewClicked'");
    target.etType = Utils.castView(view, R.id.et_type, "field 'etType'", EditText.class);
    etTypeView = view;
    // Each listener closes over the final target parameter and keeps invoking the fragment until
    // unbind sets it to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_start_luxian, "field 'etStartLuxian' and method 'onViewClicked'");
    target.etStartLuxian = Utils.castView(view, R.id.et_start_luxian, "field 'etStartLuxian'", EditText.class);
    etStartLuxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_end_luxian, "field 'etEndLuxian' and method 'onViewClicked'");
    target.etEndLuxian = Utils.castView(view, R.id.et_end_luxian, "field 'etEndLuxian'", EditText.class);
    etEndLuxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Adding another clickable view needs three matching edits: a case in onViewClicked, a cached
    // View field here, and a detach line in unbind.
    view = Utils.findRequiredView(source, R.id.iv_person_zheng, "field 'ivPersonZheng' and method 'onViewClicked'");
    target.ivPersonZheng = Utils.castView(view, R.id.iv_person_zheng, "field 'ivPersonZheng'", ImageView.class);
    ivPersonZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_person_fan, "field 'ivPersonFan' and method 'onViewClicked'");
    target.ivPersonFan = Utils.castView(view, R.id.iv_person_fan, "field 'ivPersonFan'", ImageView.class);
    ivPersonFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_person_hand, "field 'ivPersonHand' and method 'onViewClicked'");
    target.ivPersonHand = Utils.castView(view, R.id.iv_person_hand, "field 'ivPersonHand'", ImageView.class);
    ivPersonHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvButton shares the handler with the pickers and images, so onViewClicked must branch on
    // p0's id to handle it.
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    tvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvJujue is looked up last and gets no listener, so unbind only nulls it.
    target.tvJujue = Utils.findRequiredViewAsType(source, R.id.tv_jujue, "field 'tvJujue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarFragment target = this.target;
    // A second unbind throws IllegalStateException, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected even while the fragment
    // object lives on.
    target.llNodata = null;
    target.etChang = null;
    target.etChepai = null;
    target.etType = null;
    target.etStartLuxian = null;
    target.etEndLuxian = null;
    target.ivPersonZheng = null;
    target.ivPersonFan = null;
    target.ivPersonHand = null;
    target.tvButton = null;
    target.tvJujue = null;

    // Listener removal must use the cached View fields, because the fragment's own references were
    // nulled just above.
    etTypeView.setOnClickListener(null);
    etTypeView = null;
    etStartLuxianView.setOnClickListener(null);
    etStartLuxianView = null;
    etEndLuxianView.setOnClickListener(null);
    etEndLuxianView = null;
    ivPersonZhengView.setOnClickListener(null);
    ivPersonZhengView = null;
    ivPersonFanView.setOnClickListener(null);
    ivPersonFanView = null;
    ivPersonHandView.setOnClickListener(null);
    ivPersonHandView = null;
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
  }
}
