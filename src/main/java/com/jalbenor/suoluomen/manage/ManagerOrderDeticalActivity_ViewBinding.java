/*
 * Binds ManagerOrderDeticalActivity's view fields and routes clicks on the back text, the order
 * tab and the track tab to its onViewClicked. For each of those three views it looks the view up
 * once, casts it into the field, keeps the plain View reference and sets a debouncing click
 * listener. unbind nulls every field and then uses the kept references to remove the listeners, so
 * it must be called at most once. Each lookup throws if the id is absent from the layout or the
 * view has another type.
 */
package com.jalbenor.suoluomen.manage;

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
import com.jalbenor.suoluomen.view.ViewPagerLock;

public class ManagerOrderDeticalActivity_ViewBinding implements Unbinder {
  private ManagerOrderDeticalActivity target;

  private View tvBackView;

  private View llOrderView;

  private View llWuliuView;

  @UiThread
  public ManagerOrderDeticalActivity_ViewBinding(ManagerOrderDeticalActivity target) {
    // Searching from the window's decor view lets any view in the activity's content be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerOrderDeticalActivity_ViewBinding(final ManagerOrderDeticalActivity target,
      View source) {
    this.target = target;

    View view;
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    // Fetched as a plain View first, because the same object is both cast into the typed field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    // Kept only so unbind can detach the listener after the target fields are cleared.
    tvBackView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a fast
    // double tap on back calls finish only once.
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
    target.tvStartQu = Utils.findRequiredViewAsType(source, R.id.tv_start_qu, "field 'tvStartQu'", TextView.class);
    target.tvStartSheng = Utils.findRequiredViewAsType(source, R.id.tv_start_sheng, "field 'tvStartSheng'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", TextView.class);
    target.tvEndQu = Utils.findRequiredViewAsType(source, R.id.tv_end_qu, "field 'tvEndQu'", TextView.class);
    target.tvEndSheng = Utils.findRequiredViewAsType(source, R.id.tv_end_sheng, "field 'tvEndSheng'", TextView.class);
    target.llUp = Utils.findRequiredViewAsType(source, R.id.ll_up, "field 'llUp'", LinearLayout.class);
    target.tvOrderDetical = Utils.findRequiredViewAsType(source, R.id.tv_order_detical, "field 'tvOrderDetical'", TextView.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWuliu = Utils.findRequiredViewAsType(source, R.id.tv_wuliu, "field 'tvWuliu'", TextView.class);
    target.ivWuliu = Utils.findRequiredViewAsType(source, R.id.iv_wuliu, "field 'ivWuliu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wuliu, "field 'llWuliu' and method 'onViewClicked'");
    target.llWuliu = Utils.castView(view, R.id.ll_wuliu, "field 'llWuliu'", LinearLayout.class);
    llWuliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as ViewPagerLock, so the layout's view must be of that type for the activity's
    // setLocked call.
    target.vpXuqiu = Utils.findRequiredViewAsType(source, R.id.vp_xuqiu, "field 'vpXuqiu'", ViewPagerLock.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerOrderDeticalActivity target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.tvStartQu = null;
    target.tvStartSheng = null;
    target.tvDis = null;
    target.tvEndQu = null;
    target.tvEndSheng = null;
    target.llUp = null;
    target.tvOrderDetical = null;
    target.ivOrder = null;
    target.llOrder = null;
    target.tvWuliu = null;
    target.ivWuliu = null;
    target.llWuliu = null;
    target.vpXuqiu = null;

    // The listeners capture target, so detaching them stops the views from keeping the activity
    // reachable. This step runs after the fields are nulled and relies on the three references set
    // in the constructor.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    llWuliuView.setOnClickListener(null);
    llWuliuView = null;
  }
}
