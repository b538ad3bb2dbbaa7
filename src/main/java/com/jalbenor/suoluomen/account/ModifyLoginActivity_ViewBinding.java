/*
 * Wires ModifyLoginActivity's twelve view fields to a view tree and routes taps on the back and
 * submit views to its onViewClicked. The two clickable views are also kept in their own fields, so
 * unbind can detach their listeners after the activity's fields are nulled.
 */
package com.jalbenor.suoluomen.account;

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

public class ModifyLoginActivity_ViewBinding implements Unbinder {
  private ModifyLoginActivity target;

  /**
   * Kept so unbind can still reach the back view and remove its listener after target.tvBack has
   * been nulled.
   */
  private View tvBackView;

  private View tvButtonView;

  @UiThread
  public ModifyLoginActivity_ViewBinding(ModifyLoginActivity target) {
    // The decor view is the search root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyLoginActivity_ViewBinding(final ModifyLoginActivity target, View source) {
    this.target = target;

    View view;
    // head is bound as a plain View, so only its presence is checked, not its type.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    // The description names both the field and the click method, so the exception for a missing
    // view reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener drops taps that arrive before the main thread has finished with
    // the current one. The listener captures the target so it can forward the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    target.tvHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.etPwdOld = Utils.findRequiredViewAsType(source, R.id.et_pwd_old, "field 'etPwdOld'", EditText.class);
    target.etPwdOne = Utils.findRequiredViewAsType(source, R.id.et_pwd_one, "field 'etPwdOne'", EditText.class);
    target.etPwdTwo = Utils.findRequiredViewAsType(source, R.id.et_pwd_two, "field 'etPwdTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    tvButtonView = view;
    // The submit view gets the same debounced listener and also ends up in onViewClicked, which
    // tells the two views apart by id.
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
    ModifyLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.etPwdOld = null;
    target.etPwdOne = null;
    target.etPwdTwo = null;
    target.tvButton = null;
    target.llNodata = null;

    // The listeners are removed so the views no longer hold a reference back to the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
  }
}
