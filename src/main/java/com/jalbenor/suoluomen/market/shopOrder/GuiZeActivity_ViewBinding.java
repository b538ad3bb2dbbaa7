/*
 * Binds the views of GuiZeActivity's layout into the activity's fields and sends clicks on tv_back
 * to its no-argument onViewClicked. The constructor looks each id up under the given root and
 * throws if a view is missing or has the wrong type, so the layout must hold every id listed here.
 * unbind reverses the work: it nulls each field and detaches the listener.
 */
package com.jalbenor.suoluomen.market.shopOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;

public class GuiZeActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and null afterwards marks the binding as spent, so a second unbind throws.
   */
  private GuiZeActivity target;

  /**
   * Kept apart from target.tvBack so that unbind can still detach the listener after that field
   * has been nulled.
   */
  private View tvBackView;

  @UiThread
  public GuiZeActivity_ViewBinding(GuiZeActivity target) {
    // With no root given, the whole window is searched, so every id must already be in the
    // window's content, as it is after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuiZeActivity_ViewBinding(final GuiZeActivity target, View source) {
    this.target = target;

    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    View view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    target.tvHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.tvGuize = Utils.findRequiredViewAsType(source, R.id.tv_guize, "field 'tvGuize'", WebView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuiZeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.tvGuize = null;
    target.llNodata = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
