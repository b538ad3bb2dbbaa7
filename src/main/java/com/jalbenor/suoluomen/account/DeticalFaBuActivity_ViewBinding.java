/*
 * Connects each annotated view field of DeticalFaBuActivity to the view with the matching id under
 * a source view, and routes clicks on tv_back and rl_head_pic to onViewClicked. Each lookup throws
 * when the id is missing from the layout or the view has the wrong type, so the layout must
 * contain every listed view. unbind clears the fields and both click listeners and may run only
 * once per binding.
 */
package com.jalbenor.suoluomen.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;

public class DeticalFaBuActivity_ViewBinding implements Unbinder {
  private DeticalFaBuActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these two views.
   */
  private View tvBackView;

  private View rlHeadPicView;

  /**
   * Uses the activity's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public DeticalFaBuActivity_ViewBinding(DeticalFaBuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeticalFaBuActivity_ViewBinding(final DeticalFaBuActivity target, View source) {
    this.target = target;

    View view;
    // head is looked up as a plain View, so no type check applies; the other fields use typed
    // lookups that throw on a type mismatch.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener collapses clicks that arrive in quick succession, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_head_pic, "field 'rlHeadPic' and method 'onViewClicked'");
    target.rlHeadPic = Utils.castView(view, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    rlHeadPicView = view;
    // Same debounced routing as tv_back; onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.tvStartQu = Utils.findRequiredViewAsType(source, R.id.tv_start_qu, "field 'tvStartQu'", TextView.class);
    target.tvStartSheng = Utils.findRequiredViewAsType(source, R.id.tv_start_sheng, "field 'tvStartSheng'", TextView.class);
    target.tvEndQu = Utils.findRequiredViewAsType(source, R.id.tv_end_qu, "field 'tvEndQu'", TextView.class);
    target.tvEndSheng = Utils.findRequiredViewAsType(source, R.id.tv_end_sheng, "field 'tvEndSheng'", TextView.class);
    target.tvDisNum = Utils.findRequiredViewAsType(source, R.id.tv_dis_num, "field 'tvDisNum'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvChexing = Utils.findRequiredViewAsType(source, R.id.tv_chexing, "field 'tvChexing'", TextView.class);
    target.tvCheLong = Utils.findRequiredViewAsType(source, R.id.tv_che_long, "field 'tvCheLong'", TextView.class);
    target.tvHuoType = Utils.findRequiredViewAsType(source, R.id.tv_huo_type, "field 'tvHuoType'", TextView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.llBig = Utils.findRequiredViewAsType(source, R.id.ll_big, "field 'llBig'", LinearLayout.class);
    target.swStatus = Utils.findRequiredViewAsType(source, R.id.sw_status, "field 'swStatus'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeticalFaBuActivity target = this.target;
    // A second call throws, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field of the activity is null, so code running later must not touch
    // them.
    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.tvStartQu = null;
    target.tvStartSheng = null;
    target.tvEndQu = null;
    target.tvEndSheng = null;
    target.tvDisNum = null;
    target.tvWeight = null;
    target.tvPrice = null;
    target.tvChexing = null;
    target.tvCheLong = null;
    target.tvHuoType = null;
    target.llNodata = null;
    target.llBig = null;
    target.swStatus = null;

    // Removing the listeners releases the anonymous classes that hold a reference to target.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    rlHeadPicView.setOnClickListener(null);
    rlHeadPicView = null;
  }
}
