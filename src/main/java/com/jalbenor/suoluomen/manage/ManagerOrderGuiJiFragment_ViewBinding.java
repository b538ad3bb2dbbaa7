/*
 * Binds ManagerOrderGuiJiFragment's map field to the view with id bmapView and clears that field
 * on unbind. The constructor fails if the view is missing or is not a MapView.
 */
package com.jalbenor.suoluomen.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.jalbenor.suoluomen.R;

public class ManagerOrderGuiJiFragment_ViewBinding implements Unbinder {
  private ManagerOrderGuiJiFragment target;

  @UiThread
  public ManagerOrderGuiJiFragment_ViewBinding(ManagerOrderGuiJiFragment target, View source) {
    this.target = target;

    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerOrderGuiJiFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmapView = null;
  }
}
