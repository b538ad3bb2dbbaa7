/*
 * Binds the views of a CheZhuInfoActivity layout into the activity's fields by resource id, and
 * sends clicks on the back text view to the activity's onViewClicked; unbind undoes all of this.
 * The one-argument constructor uses the window's decor view as the lookup root and hands off to
 * the two-argument constructor. Each lookup goes through ButterKnife's Utils, which throws if a
 * required view is missing or has the wrong type. unbind works once, and a second call throws.
 */
package com.jalbenor.suoluomen.main.huozhu.xuqiu;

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

public class CheZhuInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private CheZhuInfoActivity target;

  /**
   * Holds the back view separately so unbind can still detach its listener after the activity's
   * tvBack field is cleared.
   */
  private View tvBackView;

  @UiThread
  public CheZhuInfoActivity_ViewBinding(CheZhuInfoActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content view
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheZhuInfoActivity_ViewBinding(final CheZhuInfoActivity target, View source) {
    this.target = target;

    View view;
    // head is stored as a plain View, with no cast to a subtype.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    // Lookup and cast are split so that one view object both fills tvBack and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener ignores taps that follow too closely on an accepted one, so a
    // quick double tap calls onViewClicked once.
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
    target.tvCheLong = Utils.findRequiredViewAsType(source, R.id.tv_che_long, "field 'tvCheLong'", TextView.class);
    target.tvCheType = Utils.findRequiredViewAsType(source, R.id.tv_che_type, "field 'tvCheType'", TextView.class);
    target.tvCheNum = Utils.findRequiredViewAsType(source, R.id.tv_che_num, "field 'tvCheNum'", TextView.class);
    target.ivZhengjianzhao = Utils.findRequiredViewAsType(source, R.id.iv_zhengjianzhao, "field 'ivZhengjianzhao'", ImageView.class);
    target.ivZhengjianzhao1 = Utils.findRequiredViewAsType(source, R.id.iv_zhengjianzhao1, "field 'ivZhengjianzhao1'", ImageView.class);
    target.ivZhengjianzhao2 = Utils.findRequiredViewAsType(source, R.id.iv_zhengjianzhao2, "field 'ivZhengjianzhao2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheZhuInfoActivity target = this.target;
    // A second unbind fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call sees the bindings as already gone.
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
    target.tvCheLong = null;
    target.tvCheType = null;
    target.tvCheNum = null;
    target.ivZhengjianzhao = null;
    target.ivZhengjianzhao1 = null;
    target.ivZhengjianzhao2 = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so the back
    // view no longer keeps it reachable.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
