/*
 * Binds the row holder used by TuiHuoActivity's adapter. The constructor finds five child views of
 * a row and stores them in the holder's fields, and unbind clears them again. Each lookup throws
 * if the row layout lacks that id or the view has another type, so the layout must define all
 * five.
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

public class TuiHuoActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TuiHuoActivity.MyAdapter.ViewHolder target;

  @UiThread
  public TuiHuoActivity$MyAdapter$ViewHolder_ViewBinding(TuiHuoActivity.MyAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind knows which holder to clear; setting it to null afterward marks this
    // binding as used.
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
    TuiHuoActivity.MyAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvJifen = null;
    target.tvShuliang = null;
    target.tvTuikaun = null;
  }
}
