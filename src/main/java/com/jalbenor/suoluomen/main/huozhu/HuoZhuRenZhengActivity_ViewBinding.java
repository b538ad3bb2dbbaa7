/*
 * Connects HuoZhuRenZhengActivity's fields to their views and sends clicks on tv_back,
 * tv_real_name and tv_company to its onViewClicked. The one-argument constructor uses the window's
 * decor view as the root, so it only finds the views after setContentView. The two-argument
 * constructor does every lookup and sets up the listeners. unbind undoes both and may run only
 * once.
 */
package com.jalbenor.suoluomen.main.huozhu;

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

public class HuoZhuRenZhengActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first by unbind; a null here means the bindings are already
   * gone.
   */
  private HuoZhuRenZhengActivity target;

  /**
   * These three views are kept here so unbind can detach their click listeners after the
   * activity's fields have been nulled.
   */
  private View viewBack;

  private View viewRealName;

  private View viewCompany;

  @UiThread
  public HuoZhuRenZhengActivity_ViewBinding(HuoZhuRenZhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoZhuRenZhengActivity_ViewBinding(final HuoZhuRenZhengActivity target, View source) {
    this.target = target;

    View view;
    // head is bound as a plain View, so any view type with this id satisfies it; a missing id
    // throws with the field name in the message.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewBack = view;
    // The debouncing listener drops a click that follows another too quickly; the view is passed
    // on so onViewClicked can switch on its id.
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
    view = Utils.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName' and method 'onViewClicked'");
    target.tvRealName = Utils.castView(view, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    viewRealName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTongguo1 = Utils.findRequiredViewAsType(source, R.id.iv_tongguo1, "field 'ivTongguo1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    viewCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRealName = Utils.findRequiredViewAsType(source, R.id.iv_real_name, "field 'ivRealName'", ImageView.class);
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    // The cast check requires vp_info in the layout to be a ViewPagerLock or a subclass; otherwise
    // it throws naming the field.
    target.vpInfo = Utils.findRequiredViewAsType(source, R.id.vp_info, "field 'vpInfo'", ViewPagerLock.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoZhuRenZhengActivity target = this.target;
    // Clearing target before anything else makes a second call fail here rather than on listener
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.tvCompany = null;
    target.ivRealName = null;
    target.ivCompany = null;
    target.vpInfo = null;

    // Removing the listeners drops their references to the activity, which the views would
    // otherwise keep.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRealName.setOnClickListener(null);
    viewRealName = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;
  }
}
