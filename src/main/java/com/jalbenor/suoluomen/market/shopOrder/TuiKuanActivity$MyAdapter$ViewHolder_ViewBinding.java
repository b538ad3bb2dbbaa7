/*
 * Binds the five views of one list-row holder inside its row view by required id lookup, and
 * clears them again on unbind. The holder's constructor triggers this through ButterKnife.bind, so
 * each inflated row gets its own binding. unbind throws if it is called a second time.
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

public class TuiKuanActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TuiKuanActivity.MyAdapter.ViewHolder target;

  @UiThread
  public TuiKuanActivity$MyAdapter$ViewHolder_ViewBinding(TuiKuanActivity.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.tvShuliang = Utils.findRequiredViewAsType(source, R.id.tv_shuliang, "field 'tvShuliang'", TextView.class);
    target.tvTuikaun = Utils.findRequiredViewAsType(source, R.id.tv_tuikaun, "field 'tvTuikaun'", TextView.class);
  }

  /**
   * The target is cleared before the fields so a repeated call fails at the null check rather than
   * running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    TuiKuanActivity.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvJifen = null;
    target.tvShuliang = null;
    target.tvTuikaun = null;
  }
}
