/*
 * Fills the four view fields of one order row's ViewHolder from its row view. unbind later nulls
 * those fields and the holder reference, so each binding can be released only once.
 */
package com.jalbenor.suoluomen.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;

public class PostOrderActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PostOrderActivity.MyAdapter.ViewHolder target;

  @UiThread
  public PostOrderActivity$MyAdapter$ViewHolder_ViewBinding(PostOrderActivity.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so a renamed
    // id fails at bind time rather than at first use.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.tvShuliang = Utils.findRequiredViewAsType(source, R.id.tv_shuliang, "field 'tvShuliang'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostOrderActivity.MyAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvJifen = null;
    target.tvShuliang = null;
    target.ivPic = null;
  }
}
