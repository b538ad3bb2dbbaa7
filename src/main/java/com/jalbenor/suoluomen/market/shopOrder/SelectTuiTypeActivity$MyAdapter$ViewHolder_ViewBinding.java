/*
 * Fills the five view fields of one SelectTuiTypeActivity list-row holder from the row's inflated
 * view, and clears them again on unbind; no click listeners are set. Each lookup throws if its id
 * is absent from the row or the view has another type, so the row layout must contain all five
 * ids.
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

public class SelectTuiTypeActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectTuiTypeActivity.MyAdapter.ViewHolder target;

  /**
   * Runs from the holder's constructor through ButterKnife.bind(this, view), once per newly
   * inflated row, because recycled rows reuse their tagged holder and are not bound again.
   */
  @UiThread
  public SelectTuiTypeActivity$MyAdapter$ViewHolder_ViewBinding(
      SelectTuiTypeActivity.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.tvShuliang = Utils.findRequiredViewAsType(source, R.id.tv_shuliang, "field 'tvShuliang'", TextView.class);
    target.tvTuikaun = Utils.findRequiredViewAsType(source, R.id.tv_tuikaun, "field 'tvTuikaun'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTuiTypeActivity.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvJifen = null;
    target.tvShuliang = null;
    target.tvTuikaun = null;
  }
}
