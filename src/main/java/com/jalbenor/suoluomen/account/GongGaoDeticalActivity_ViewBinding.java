/*
 * Binds a GongGaoDeticalActivity to its layout. Each required view is looked up by id under a root
 * view and assigned to the activity's fields. The back and share text views also get debounced
 * click listeners that forward to onViewClicked. unbind reverses all of this, nulling the fields
 * and detaching both listeners, and throws if it is called a second time.
 */
package com.jalbenor.suoluomen.account;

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

public class GongGaoDeticalActivity_ViewBinding implements Unbinder {
  private GongGaoDeticalActivity target;

  /**
   * The bound view is kept here so unbind can remove its listener after the activity's own field
   * has been nulled.
   */
  private View tvBackView;

  private View tvRightView;

  @UiThread
  public GongGaoDeticalActivity_ViewBinding(GongGaoDeticalActivity target) {
    // The window's decor view is the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GongGaoDeticalActivity_ViewBinding(final GongGaoDeticalActivity target, View source) {
    this.target = target;

    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    View view;
    // The lookup throws if the id is absent. The description names both the field and the click
    // method so the error message points to both.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    target.tvHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GongGaoDeticalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail the check above.
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.web = null;
    target.llNodata = null;

    // Listeners are removed through the stored views, since the activity's fields were nulled just
    // above.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
