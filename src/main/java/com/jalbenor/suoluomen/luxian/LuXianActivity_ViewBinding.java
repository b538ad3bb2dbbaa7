/*
 * Connects the views of LuXianActivity's layout to the activity's fields and sends clicks on five
 * of them to its onViewClicked. The constructor finds each required view under a root view, checks
 * its type and stores it on the activity. For the clickable views it also keeps a private
 * reference, so that unbind can detach their listeners later. unbind is meant to run once, after
 * construction; it clears the activity's fields and the five listeners.
 */
package com.jalbenor.suoluomen.luxian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;

public class LuXianActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private LuXianActivity target;

  /**
   * Kept only so unbind can remove the listener. The same view is also stored in the activity's
   * tvBack field.
   */
  private View viewTvBack;

  private View viewEtCarType;

  private View viewEtStart;

  private View viewEtEnd;

  private View viewTvButton;

  @UiThread
  public LuXianActivity_ViewBinding(LuXianActivity target) {
    // With no explicit root, lookups start at the window's decor view, so any view in the
    // activity's window can be found. The activity's content must already be set, or the lookups
    // below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuXianActivity_ViewBinding(final LuXianActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field if the id is not found under
    // source. A layout missing any of these ids therefore fails here, rather than later with a
    // null field.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView. The description string is used only in
    // that error message.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, and forwards the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along, so one onViewClicked serves tvBack, etStart, etEnd,
        // etCarType and tvButton and has to tell them apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    target.tvHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    // The start and end fields are EditTexts that also get click listeners. etKm, etZhong,
    // etCarLong, etType and etPrice below are only looked up.
    view = Utils.findRequiredView(source, R.id.et_start, "field 'etStart' and method 'onViewClicked'");
    target.etStart = Utils.castView(view, R.id.et_start, "field 'etStart'", EditText.class);
    viewEtStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_end, "field 'etEnd' and method 'onViewClicked'");
    target.etEnd = Utils.castView(view, R.id.et_end, "field 'etEnd'", EditText.class);
    viewEtEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etKm = Utils.findRequiredViewAsType(source, R.id.et_km, "field 'etKm'", EditText.class);
    target.etZhong = Utils.findRequiredViewAsType(source, R.id.et_zhong, "field 'etZhong'", EditText.class);
    target.etCarLong = Utils.findRequiredViewAsType(source, R.id.et_car_long, "field 'etCarLong'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_car_type, "field 'etCarType' and method 'onViewClicked'");
    target.etCarType = Utils.castView(view, R.id.et_car_type, "field 'etCarType'", EditText.class);
    viewEtCarType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etType = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'etType'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    viewTvButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuXianActivity target = this.target;
    // Calling unbind twice throws here. target is nulled before the fields are cleared, so a
    // second call cannot clear them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them by the activity
    // sees null.
    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.etStart = null;
    target.etEnd = null;
    target.etKm = null;
    target.etZhong = null;
    target.etCarLong = null;
    target.etCarType = null;
    target.etType = null;
    target.etPrice = null;
    target.tvButton = null;
    target.llNodata = null;

    // The anonymous listeners capture target, so removing them drops each view's reference back to
    // the activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewEtStart.setOnClickListener(null);
    viewEtStart = null;
    viewEtEnd.setOnClickListener(null);
    viewEtEnd = null;
    viewEtCarType.setOnClickListener(null);
    viewEtCarType = null;
    viewTvButton.setOnClickListener(null);
    viewTvButton = null;
  }
}
