/*
 * Binds the three TextViews of a list-row holder by looking each one up in the row's source view,
 * and clears them in unbind, which may run only once per binding.
 */
package com.jalbenor.suoluomen.market.shopOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;

public class TuiKuanDeticalActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TuiKuanDeticalActivity.MyAdapter.ViewHolder target;

  @UiThread
  public TuiKuanDeticalActivity$MyAdapter$ViewHolder_ViewBinding(
      TuiKuanDeticalActivity.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.tvShuliang = Utils.findRequiredViewAsType(source, R.id.tv_shuliang, "field 'tvShuliang'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiKuanDeticalActivity.MyAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding is released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvJifen = null;
    target.tvShuliang = null;
  }
}
