/*
 * Binds the three text views of a row in TuiHuoDeticalActivity's list into its holder, and unbind
 * nulls them again. A lookup throws if the row layout lacks one of the ids or that view is not a
 * TextView, and a second unbind throws IllegalStateException.
 */
package com.jalbenor.suoluomen.market.shopOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;

public class TuiHuoDeticalActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TuiHuoDeticalActivity.MyAdapter.ViewHolder target;

  @UiThread
  public TuiHuoDeticalActivity$MyAdapter$ViewHolder_ViewBinding(
      TuiHuoDeticalActivity.MyAdapter.ViewHolder target, View source) {
    // Saved so that unbind can find the holder; it is cleared there so the binding cannot be used
    // twice.
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.tvShuliang = Utils.findRequiredViewAsType(source, R.id.tv_shuliang, "field 'tvShuliang'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiHuoDeticalActivity.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvJifen = null;
    target.tvShuliang = null;
  }
}
