/*
 * Connects one list row's views to the fields of a BangDanFragment adapter ViewHolder. The
 * constructor looks up five child views of the row by id and stores them in the holder, and unbind
 * clears them again so the holder no longer refers to the row.
 */
package com.jalbenor.suoluomen.main.huozhu.xuqiu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;

public class BangDanFragment$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BangDanFragment.MyAdapter.ViewHolder target;

  @UiThread
  public BangDanFragment$MyAdapter$ViewHolder_ViewBinding(BangDanFragment.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout has no view with that id or the view is not of the
    // given type, and the message names the field.
    target.tvTt = Utils.findRequiredViewAsType(source, R.id.tv_tt, "field 'tvTt'", TextView.class);
    target.pvPic = Utils.findRequiredViewAsType(source, R.id.pv_pic, "field 'pvPic'", ImageView.class);
    target.tvTongguo = Utils.findRequiredViewAsType(source, R.id.tv_tongguo, "field 'tvTongguo'", TextView.class);
    target.tvJujue = Utils.findRequiredViewAsType(source, R.id.tv_jujue, "field 'tvJujue'", TextView.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BangDanFragment.MyAdapter.ViewHolder target = this.target;
    // A second unbind is rejected, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTt = null;
    target.pvPic = null;
    target.tvTongguo = null;
    target.tvJujue = null;
    target.llButton = null;
  }
}
