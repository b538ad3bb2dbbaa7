/*
 * Finds each bound view of HuoComPanyFragment in the given root view and stores it in the
 * fragment's fields. It also routes clicks on tv_jujue and tv_tongguo to onViewClicked. The
 * constructor must run before the fragment uses those fields. unbind undoes the work: it nulls the
 * fields and detaches both listeners, and it works only once.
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

public class HuoComPanyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and the next call checks for that.
   */
  private HuoComPanyFragment target;

  /**
   * Kept so unbind can detach the click listener without looking the view up again.
   */
  private View tvJujueView;

  private View tvTongguoView;

  @UiThread
  public HuoComPanyFragment_ViewBinding(final HuoComPanyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // field name appears in that error.
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etZhizhaoNum = Utils.findRequiredViewAsType(source, R.id.et_zhizhao_num, "field 'etZhizhaoNum'", EditText.class);
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditText.class);
    target.ivZhizhao = Utils.findRequiredViewAsType(source, R.id.iv_zhizhao, "field 'ivZhizhao'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_jujue, "field 'tvJujue' and method 'onViewClicked'");
    target.tvJujue = Utils.castView(view, R.id.tv_jujue, "field 'tvJujue'", TextView.class);
    tvJujueView = view;
    // DebouncingOnClickListener drops clicks that arrive too quickly after one it has just
    // handled, so a fast double tap reaches onViewClicked once.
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
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoComPanyFragment target = this.target;
    // A second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCompanyName = null;
    target.etZhizhaoNum = null;
    target.etCompanyAddress = null;
    target.ivZhizhao = null;
    target.tvJujue = null;
    target.tvTongguo = null;
    target.llNodata = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes.
    tvJujueView.setOnClickListener(null);
    tvJujueView = null;
    tvTongguoView.setOnClickListener(null);
    tvTongguoView = null;
  }
}
