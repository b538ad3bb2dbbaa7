/*
 * Binds the five views of a WriteOrderNumActivity row holder, including its picture ImageView and
 * the tvTuikaun TextView, from the row's source view, and sets them back to null in unbind.
 */
package com.jalbenor.suoluomen.market.shopOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;

public class WriteOrderNumActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WriteOrderNumActivity.MyAdapter.ViewHolder target;

  @UiThread
  public WriteOrderNumActivity$MyAdapter$ViewHolder_ViewBinding(
      WriteOrderNumActivity.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view has a different type, so the inflated
    // row layout must contain all five ids with these types.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.tvShuliang = Utils.findRequiredViewAsType(source, R.id.tv_shuliang, "field 'tvShuliang'", TextView.class);
    target.tvTuikaun = Utils.findRequiredViewAsType(source, R.id.tv_tuikaun, "field 'tvTuikaun'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteOrderNumActivity.MyAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvJifen = null;
    target.tvShuliang = null;
    target.tvTuikaun = null;
  }
}
