/*
 * Binds CompanyRenZhengFragment's views. The constructor looks up each id in the given root,
 * stores the view in the fragment's field, and routes clicks on the licence image and the submit
 * button to onViewClicked through debouncing listeners. unbind reverses this by setting the fields
 * to null and detaching both listeners, and it may run only once.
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

public class CompanyRenZhengFragment_ViewBinding implements Unbinder {
  private CompanyRenZhengFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View viewIvZhizhao;

  private View viewTvButton;

  @UiThread
  public CompanyRenZhengFragment_ViewBinding(final CompanyRenZhengFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time.
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
    target.etPersonId = Utils.findRequiredViewAsType(source, R.id.et_person_id, "field 'etPersonId'", EditText.class);
    // The view is looked up once and reused for both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.iv_zhizhao, "field 'ivZhizhao' and method 'onViewClicked'");
    target.ivZhizhao = Utils.castView(view, R.id.iv_zhizhao, "field 'ivZhizhao'", ImageView.class);
    viewIvZhizhao = view;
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
    target.etZhizhaoNum = Utils.findRequiredViewAsType(source, R.id.et_zhizhao_num, "field 'etZhizhaoNum'", EditText.class);
    target.tvJujue = Utils.findRequiredViewAsType(source, R.id.tv_jujue, "field 'tvJujue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyRenZhengFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPersonName = null;
    target.etPersonId = null;
    target.ivZhizhao = null;
    target.tvButton = null;
    target.llNodata = null;
    target.etZhizhaoNum = null;
    target.tvJujue = null;

    // Removing the listeners drops the views' reference to the fragment.
    viewIvZhizhao.setOnClickListener(null);
    viewIvZhizhao = null;
    viewTvButton.setOnClickListener(null);
    viewTvButton = null;
  }
}
