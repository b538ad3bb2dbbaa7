/*
 * Binds InfoExamineActivity's annotated view fields to views in its layout and routes clicks on
 * the back label and the three step labels to the activity's onViewClicked. Each required view is
 * looked up by ID and cast to its field's type, and the lookup fails with an exception if the view
 * is missing or of the wrong class. The four clickable views are also kept here so unbind can
 * remove their debouncing listeners. unbind nulls every field and listener and can succeed only
 * once.
 */
package com.jalbenor.suoluomen.renzheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.view.ViewPagerLock;

public class InfoExamineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which tests it to reject a second call.
   */
  private InfoExamineActivity target;

  private View viewTvBack;

  private View viewTvRealName;

  private View viewTvDrive;

  private View viewTvCar;

  @UiThread
  public InfoExamineActivity_ViewBinding(InfoExamineActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole content set by
    // setContentView; binding must therefore come after setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoExamineActivity_ViewBinding(final InfoExamineActivity target, View source) {
    this.target = target;

    View view;
    // head is bound as a plain View, so no cast is needed.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    target.tvHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName' and method 'onViewClicked'");
    target.tvRealName = Utils.castView(view, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    viewTvRealName = view;
    // Each step label gets its own listener object, but all of them share onViewClicked, which
    // switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTongguo1 = Utils.findRequiredViewAsType(source, R.id.iv_tongguo1, "field 'ivTongguo1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_drive, "field 'tvDrive' and method 'onViewClicked'");
    target.tvDrive = Utils.castView(view, R.id.tv_drive, "field 'tvDrive'", TextView.class);
    viewTvDrive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTongguo2 = Utils.findRequiredViewAsType(source, R.id.iv_tongguo2, "field 'ivTongguo2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onViewClicked'");
    target.tvCar = Utils.castView(view, R.id.tv_car, "field 'tvCar'", TextView.class);
    viewTvCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRealName = Utils.findRequiredViewAsType(source, R.id.iv_real_name, "field 'ivRealName'", ImageView.class);
    target.ivDrive = Utils.findRequiredViewAsType(source, R.id.iv_drive, "field 'ivDrive'", ImageView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    // vpInfo is cast to ViewPagerLock, so the layout must declare that class at this ID or the
    // cast fails.
    target.vpInfo = Utils.findRequiredViewAsType(source, R.id.vp_info, "field 'vpInfo'", ViewPagerLock.class);
    target.ivCarUp = Utils.findRequiredViewAsType(source, R.id.iv_car_up, "field 'ivCarUp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoExamineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind throw at the check above.
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.tvRealName = null;
    target.ivTongguo1 = null;
    target.tvDrive = null;
    target.ivTongguo2 = null;
    target.tvCar = null;
    target.ivRealName = null;
    target.ivDrive = null;
    target.ivCar = null;
    target.vpInfo = null;
    target.ivCarUp = null;

    // Listeners are removed through the kept view references, because the target's matching fields
    // were nulled just above.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvRealName.setOnClickListener(null);
    viewTvRealName = null;
    viewTvDrive.setOnClickListener(null);
    viewTvDrive = null;
    viewTvCar.setOnClickListener(null);
    viewTvCar = null;
  }
}
