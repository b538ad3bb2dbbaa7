/*
 * Connects ShangPinFragment's nine view fields to views found by id under the given root, and
 * unbind later clears them. Each lookup goes through ButterKnife's required-view helper with the
 * declared type, and unbind sets the target to null first, so a second unbind throws instead of
 * running again.
 */
package com.jalbenor.suoluomen.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;
import com.youth.banner.Banner;

public class ShangPinFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, and that null marks the bindings as cleared.
   */
  private ShangPinFragment target;

  @UiThread
  public ShangPinFragment_ViewBinding(ShangPinFragment target, View source) {
    this.target = target;

    // The "required" lookup fails with an exception naming the field if the id is absent from the
    // layout or the view has another type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.tvXiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'tvXiaoliang'", TextView.class);
    target.tvKucun = Utils.findRequiredViewAsType(source, R.id.tv_kucun, "field 'tvKucun'", TextView.class);
    target.tvYunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tvYunfei'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangPinFragment target = this.target;
    // Guards against a second unbind; the fragment calls unbind once per view lifecycle, in
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the destroyed views.
    target.banner = null;
    target.tvName = null;
    target.tvJifen = null;
    target.tvXiaoliang = null;
    target.tvKucun = null;
    target.tvYunfei = null;
    target.tvAddress = null;
    target.llNodata = null;
    target.llInfo = null;
  }
}
