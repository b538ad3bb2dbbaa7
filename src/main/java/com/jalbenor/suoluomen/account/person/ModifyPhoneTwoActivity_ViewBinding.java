/*
 * Connects a ModifyPhoneTwoActivity's view fields to views found under a root view, and sends
 * clicks on the back, get-code and button views to the activity's single onViewClicked. The
 * one-argument constructor passes the window's decor view as that root to the two-argument
 * constructor, which does all lookups. unbind clears the fields and listeners again and may run
 * only once per binding; a second call throws.
 */
package com.jalbenor.suoluomen.account.person;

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

public class ModifyPhoneTwoActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can null the activity's fields; setting it to null marks the binding as
   * cleared.
   */
  private ModifyPhoneTwoActivity target;

  /**
   * The three clickable views are held here as well as on the target, so their listeners can still
   * be removed after the target's fields are nulled.
   */
  private View tvBackView;

  private View tvGetCodeView;

  private View tvButtonView;

  @UiThread
  public ModifyPhoneTwoActivity_ViewBinding(ModifyPhoneTwoActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found, but only once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneTwoActivity_ViewBinding(final ModifyPhoneTwoActivity target, View source) {
    this.target = target;

    View view;
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    // Fetched as a plain View first because the same view needs both a typed field and a click
    // listener; the description names both for the error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The listener captures the final target, so the view keeps the activity reachable until
    // unbind removes it.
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
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etYanzheng = Utils.findRequiredViewAsType(source, R.id.et_yanzheng, "field 'etYanzheng'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    tvButtonView = view;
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
    ModifyPhoneTwoActivity target = this.target;
    // Bindings can be cleared only once: the first call nulls target, and any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.etAccount = null;
    target.etYanzheng = null;
    target.tvGetCode = null;
    target.tvButton = null;
    target.llNodata = null;

    // Removing each listener drops the anonymous class that holds the target, so the views no
    // longer keep the activity alive.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
  }
}
