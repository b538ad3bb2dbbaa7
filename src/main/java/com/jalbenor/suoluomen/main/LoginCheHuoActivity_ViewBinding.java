/*
 * Connects LoginCheHuoActivity's annotated fields to views in its layout, and routes clicks on the
 * back, login, register and lost-password views to onViewClicked. The constructor must finish
 * before the activity touches those fields. unbind reverses every field assignment and listener
 * the constructor made.
 */
package com.jalbenor.suoluomen.main;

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

public class LoginCheHuoActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. It is null after unbind, which marks the
   * binding as cleared.
   */
  private LoginCheHuoActivity target;

  /**
   * The four clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View tvBackView;

  private View tvButtonView;

  private View tvRegisterView;

  private View tvLostPwdView;

  @UiThread
  public LoginCheHuoActivity_ViewBinding(LoginCheHuoActivity target) {
    // Searches the window's decor view, so the layout must already be set as the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCheHuoActivity_ViewBinding(final LoginCheHuoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is missing from
    // the layout. A layout edit that drops one of these views therefore fails here, at bind time.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView, and reports the field name if it
    // is not.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before its re-enable has run
    // on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and type-checked in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    target.tvHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    tvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lost_pwd, "field 'tvLostPwd' and method 'onViewClicked'");
    target.tvLostPwd = Utils.castView(view, R.id.tv_lost_pwd, "field 'tvLostPwd'", TextView.class);
    tvLostPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.tvPhoneKefu = Utils.findRequiredViewAsType(source, R.id.tv_phone_kefu, "field 'tvPhoneKefu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCheHuoActivity target = this.target;
    // A second unbind throws instead of running again on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.tvRole = null;
    target.etAccount = null;
    target.etPwd = null;
    target.tvButton = null;
    target.tvRegister = null;
    target.tvLostPwd = null;
    target.llNodata = null;
    target.flHead = null;
    target.tvPhoneKefu = null;

    // Listeners are detached through the views kept on this object, because the activity's fields
    // are already null at this point.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvLostPwdView.setOnClickListener(null);
    tvLostPwdView = null;
  }
}
