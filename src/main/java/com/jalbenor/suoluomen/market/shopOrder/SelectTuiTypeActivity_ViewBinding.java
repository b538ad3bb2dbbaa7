/*
 * Binds SelectTuiTypeActivity's header views, list, empty view and two choice rows to its fields.
 * Clicks on tv_back, ll_tuikuan and ll_tuihuo all go to the activity's onViewClicked(View), which
 * tells them apart by id. Each lookup throws if its id is missing from the searched view or the
 * view has another type. The three clickable views are also kept here so that unbind can detach
 * their listeners after nulling the activity's fields.
 */
package com.jalbenor.suoluomen.market.shopOrder;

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
import com.jalbenor.suoluomen.view.MyListView;

public class SelectTuiTypeActivity_ViewBinding implements Unbinder {
  private SelectTuiTypeActivity target;

  private View tvBackView;

  private View llTuikuanView;

  private View llTuihuoView;

  @UiThread
  public SelectTuiTypeActivity_ViewBinding(SelectTuiTypeActivity target) {
    // Searches the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTuiTypeActivity_ViewBinding(final SelectTuiTypeActivity target, View source) {
    this.target = target;

    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    // The same View is cast into the field and given the listener, so the field and the click
    // target are one object.
    View view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The clicked View is passed through so the activity's switch can read its id; the debouncing
    // listener drops a click that comes too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    target.tvHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.myListview = Utils.findRequiredViewAsType(source, R.id.my_listview, "field 'myListview'", MyListView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    // The local view is reused for each clickable lookup; the previous view is already saved in
    // its own field.
    view = Utils.findRequiredView(source, R.id.ll_tuikuan, "field 'llTuikuan' and method 'onViewClicked'");
    target.llTuikuan = Utils.castView(view, R.id.ll_tuikuan, "field 'llTuikuan'", LinearLayout.class);
    llTuikuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tuihuo, "field 'llTuihuo' and method 'onViewClicked'");
    target.llTuihuo = Utils.castView(view, R.id.ll_tuihuo, "field 'llTuihuo'", LinearLayout.class);
    llTuihuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTuiTypeActivity target = this.target;
    // The target is nulled first, so a second call fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.myListview = null;
    target.llNodata = null;
    target.llTuikuan = null;
    target.llTuihuo = null;

    // Listeners are removed through the saved views, because the activity's fields were nulled
    // just above.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    llTuikuanView.setOnClickListener(null);
    llTuikuanView = null;
    llTuihuoView.setOnClickListener(null);
    llTuihuoView = null;
  }
}
