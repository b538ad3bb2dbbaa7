/*
 * Connects HuoZhuInfoActivity's header, profile text, image and section fields to the views in its
 * layout, and routes back-button clicks to onViewClicked. The one-argument constructor searches
 * the activity's window decor view, and the two-argument one does each lookup. A lookup fails if
 * its id is missing or has the wrong type. unbind nulls every field, removes the back listener,
 * and throws if run a second time.
 */
package com.jalbenor.suoluomen.account;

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

public class HuoZhuInfoActivity_ViewBinding implements Unbinder {
  private HuoZhuInfoActivity target;

  /**
   * Held separately so unbind can remove the back listener after tvBack itself has been cleared.
   */
  private View tvBackView;

  @UiThread
  public HuoZhuInfoActivity_ViewBinding(HuoZhuInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoZhuInfoActivity_ViewBinding(final HuoZhuInfoActivity target, View source) {
    this.target = target;

    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    View view;
    // Found as a plain View so that one reference fills tvBack through castView and also gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Clicks go through a debouncing listener that ignores rapid repeats, then call the activity's
    // onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    target.tvHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.llRealName = Utils.findRequiredViewAsType(source, R.id.ll_real_name, "field 'llRealName'", LinearLayout.class);
    target.tvCompanyNme = Utils.findRequiredViewAsType(source, R.id.tv_company_nme, "field 'tvCompanyNme'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.ivZhizhao = Utils.findRequiredViewAsType(source, R.id.iv_zhizhao, "field 'ivZhizhao'", ImageView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.llZhizhao = Utils.findRequiredViewAsType(source, R.id.ll_zhizhao, "field 'llZhizhao'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoZhuInfoActivity target = this.target;
    // target also marks whether views are bound: it is nulled below, so a second unbind throws
    // instead of clearing the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.ivHead = null;
    target.tvRealName = null;
    target.tvPhoneNum = null;
    target.llRealName = null;
    target.tvCompanyNme = null;
    target.tvCompanyAddress = null;
    target.ivZhizhao = null;
    target.llNodata = null;
    target.llZhizhao = null;

    // Removing the listener drops the view's hold on the listener that refers to the activity, so
    // the view can no longer call back into it.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
