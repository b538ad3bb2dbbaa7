/*
 * Binds ShouHuoAddressActivity's header, list, refresh and empty-state views to its fields with
 * Butter Knife. Clicks on the back label and the add row go to the activity's onViewClicked.
 * unbind reverses this exactly once, clearing the fields and detaching both listeners.
 */
package com.jalbenor.suoluomen.account.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ShouHuoAddressActivity_ViewBinding implements Unbinder {
  private ShouHuoAddressActivity target;

  /**
   * Held only so unbind can detach the back and add listeners after the activity's fields have
   * been cleared.
   */
  private View tvBackView;

  private View rlAddView;

  @UiThread
  public ShouHuoAddressActivity_ViewBinding(ShouHuoAddressActivity target) {
    // Searches the whole decor view, so the activity's layout must already be in the window when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouHuoAddressActivity_ViewBinding(final ShouHuoAddressActivity target, View source) {
    this.target = target;

    // Any missing id throws at once and leaves the remaining fields unbound.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'onViewClicked'");
    target.rlAdd = Utils.castView(view, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    rlAddView = view;
    // Both click views share one handler, which switches on R.id.rl_add and R.id.tv_back to tell
    // them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRecyclerView and swRefresh must be bound here before ShouHuoAddressActivity.initAdater
    // configures them.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouHuoAddressActivity target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.rlAdd = null;
    target.mRecyclerView = null;
    target.swRefresh = null;
    target.llNodata = null;

    // Detaching the listeners drops their reference to the activity before the view fields are
    // released.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
  }
}
