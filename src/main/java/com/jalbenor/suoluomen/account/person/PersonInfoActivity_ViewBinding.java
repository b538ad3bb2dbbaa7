/*
 * Binds the views of PersonInfoActivity's layout to its fields with Butter Knife, and routes
 * clicks on six of them to the activity's single onViewClicked handler. The constructor looks up
 * every view under a root view and stops with an exception if any id is missing. unbind later
 * nulls those fields and detaches the listeners. The six click views are also kept in this
 * object's own fields because unbind still needs them after the activity's fields are cleared.
 */
package com.jalbenor.suoluomen.account.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled by unbind; a null value is how unbind detects that it
   * has already run.
   */
  private PersonInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener; the five click-view fields below serve the
   * same purpose.
   */
  private View tvBackView;

  private View rlPersonPicView;

  private View rlPhoneNumView;

  private View rlRealNameView;

  private View rlAddressView;

  private View rlButtonView;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's content by this point, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    // Each findRequiredView throws an exception built from the quoted description when the id is
    // absent, so one missing view stops binding there and leaves the later fields unset.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    View view;
    // Clickable views are first found as plain View and then cast, and the cast throws if the view
    // is not the declared type.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. Every bound click view forwards to
    // the same onViewClicked, which therefore has to tell them apart by view id.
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
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_person_pic, "field 'rlPersonPic' and method 'onViewClicked'");
    target.rlPersonPic = Utils.castView(view, R.id.rl_person_pic, "field 'rlPersonPic'", RelativeLayout.class);
    rlPersonPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone_num, "field 'rlPhoneNum' and method 'onViewClicked'");
    target.rlPhoneNum = Utils.castView(view, R.id.rl_phone_num, "field 'rlPhoneNum'", RelativeLayout.class);
    rlPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_real_name, "field 'rlRealName' and method 'onViewClicked'");
    target.rlRealName = Utils.castView(view, R.id.rl_real_name, "field 'rlRealName'", RelativeLayout.class);
    rlRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_button, "field 'rlButton' and method 'onViewClicked'");
    target.rlButton = Utils.castView(view, R.id.rl_button, "field 'rlButton'", RelativeLayout.class);
    rlButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llNodata is bound without a listener, so clicks on it never reach onViewClicked.
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // Nulling target before anything else makes a second unbind call throw here rather than clear
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references into the view tree so those views
    // can be freed.
    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.ivHead = null;
    target.rlPersonPic = null;
    target.tvPhoneNum = null;
    target.rlPhoneNum = null;
    target.tvRealName = null;
    target.rlRealName = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.rlButton = null;
    target.llNodata = null;

    // Each listener holds the activity, so it is detached before the view reference is dropped.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    rlPersonPicView.setOnClickListener(null);
    rlPersonPicView = null;
    rlPhoneNumView.setOnClickListener(null);
    rlPhoneNumView = null;
    rlRealNameView.setOnClickListener(null);
    rlRealNameView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlButtonView.setOnClickListener(null);
    rlButtonView = null;
  }
}
