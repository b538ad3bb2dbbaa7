/*
 * Attaches BangDanFragment's picture list and full-size PhotoView from the inflated layout to its
 * fields. unbind detaches them again, and the fragment calls it from onDestroyView.
 */
package com.jalbenor.suoluomen.main.huozhu.xuqiu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.jalbenor.suoluomen.R;

public class BangDanFragment_ViewBinding implements Unbinder {
  private BangDanFragment target;

  @UiThread
  public BangDanFragment_ViewBinding(BangDanFragment target, View source) {
    this.target = target;

    target.lvPic = Utils.findRequiredViewAsType(source, R.id.lv_pic, "field 'lvPic'", ListView.class);
    target.pvBangdan = Utils.findRequiredViewAsType(source, R.id.pv_bangdan, "field 'pvBangdan'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BangDanFragment target = this.target;
    // Unbinding twice throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPic = null;
    target.pvBangdan = null;
  }
}
