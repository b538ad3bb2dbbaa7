/*
 * Connects TuiHuoActivity to its layout. The constructor finds each annotated view, casts it to
 * the field's declared type and stores it in the activity, then wires the back and submit views to
 * onViewClicked. unbind reverses this by nulling every field and removing both click listeners,
 * and it may run only once per instance. A missing id or a wrong view type makes the lookup throw
 * during binding.
 */
package com.jalbenor.suoluomen.market.shopOrder;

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
import com.jalbenor.suoluomen.view.MyListView;

public class TuiHuoActivity_ViewBinding implements Unbinder {
  private TuiHuoActivity target;

  /**
   * Holds the back view so that unbind can remove its click listener after the activity's field is
   * cleared.
   */
  private View view2131231183;

  /**
   * Plays the same role for the submit view.
   */
  private View view2131231188;

  @UiThread
  public TuiHuoActivity_ViewBinding(TuiHuoActivity target) {
    // Binding an activity searches from its window's decor view, so it must run after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiHuoActivity_ViewBinding(final TuiHuoActivity target, View source) {
    this.target = target;

    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    View view;
    // Found first as a plain View because both the field and the click method need it, and
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131231183 = view;
    // The debouncing listener drops a click that arrives before the main thread has run the reset
    // posted by the previous click, so quick repeated taps reach onViewClicked once.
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
    target.myListview = Utils.findRequiredViewAsType(source, R.id.my_listview, "field 'myListview'", MyListView.class);
    target.etTuiReason = Utils.findRequiredViewAsType(source, R.id.et_tui_reason, "field 'etTuiReason'", EditText.class);
    target.etTuiMoney = Utils.findRequiredViewAsType(source, R.id.et_tui_money, "field 'etTuiMoney'", EditText.class);
    target.etTuiExplain = Utils.findRequiredViewAsType(source, R.id.et_tui_explain, "field 'etTuiExplain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    view2131231188 = view;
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
    TuiHuoActivity target = this.target;
    // The target is copied into a local and the field nulled before any clearing, so a second call
    // lands on this throw.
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
    target.etTuiReason = null;
    target.etTuiMoney = null;
    target.etTuiExplain = null;
    target.tvButton = null;
    target.llNodata = null;

    // Listeners are removed through the saved views because the activity's fields are already null
    // at this point.
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
    view2131231188.setOnClickListener(null);
    view2131231188 = null;
  }
}
