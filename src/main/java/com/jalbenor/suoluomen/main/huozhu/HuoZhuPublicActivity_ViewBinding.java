/*
 * Finds the activity's views by resource id, stores each in the matching field of the activity,
 * and sends clicks on six of them to the activity's one onViewClicked handler. The constructor
 * does all the binding in one pass, so the layout must already be set on the activity when it
 * runs. The six clickable views are also kept here, so that unbind can later detach their
 * listeners and clear every field it filled.
 */
package com.jalbenor.suoluomen.main.huozhu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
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

public class HuoZhuPublicActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  private HuoZhuPublicActivity target;

  /**
   * Holds the back view only so that unbind can remove its click listener; the other five view
   * fields below serve the same purpose for their views.
   */
  private View viewTvBack;

  private View viewEtStart;

  private View viewEtEnd;

  private View viewEtCarType;

  private View viewEtTime;

  private View viewTvButton;

  @UiThread
  public HuoZhuPublicActivity_ViewBinding(HuoZhuPublicActivity target) {
    // Searches from the window's decor view, which covers the whole activity hierarchy, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoZhuPublicActivity_ViewBinding(final HuoZhuPublicActivity target, View source) {
    this.target = target;

    // findRequiredView throws an IllegalStateException that quotes the description text when the
    // id is not found, so a missing view fails here instead of leaving a null field.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    View view;
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this view.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, which catches a layout and field type
    // mismatch during binding.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    // The debouncing listener drops a click that comes before the previous one is handled, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six clickable views share this handler, so onViewClicked must tell them apart by the
        // id of clickedView.
        target.onViewClicked(clickedView);
      }
    });
    // Finds and casts in one call and fails the same way when the view is missing or has the wrong
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    target.tvHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    // This EditText gets a click listener like the others, so taps on it go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_start, "field 'etStart' and method 'onViewClicked'");
    target.etStart = Utils.castView(view, R.id.et_start, "field 'etStart'", EditText.class);
    viewEtStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etJeihuoAddress = Utils.findRequiredViewAsType(source, R.id.et_jeihuo_address, "field 'etJeihuoAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_end, "field 'etEnd' and method 'onViewClicked'");
    target.etEnd = Utils.castView(view, R.id.et_end, "field 'etEnd'", EditText.class);
    viewEtEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etKm = Utils.findRequiredViewAsType(source, R.id.et_km, "field 'etKm'", EditText.class);
    target.etHuoName = Utils.findRequiredViewAsType(source, R.id.et_huo_name, "field 'etHuoName'", EditText.class);
    target.etZhong = Utils.findRequiredViewAsType(source, R.id.et_zhong, "field 'etZhong'", EditText.class);
    target.etCarLong = Utils.findRequiredViewAsType(source, R.id.et_car_long, "field 'etCarLong'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_car_type, "field 'etCarType' and method 'onViewClicked'");
    target.etCarType = Utils.castView(view, R.id.et_car_type, "field 'etCarType'", EditText.class);
    viewEtCarType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_time, "field 'etTime' and method 'onViewClicked'");
    target.etTime = Utils.castView(view, R.id.et_time, "field 'etTime'", EditText.class);
    viewEtTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etType = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'etType'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    viewTvButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    // The four checkboxes are bound without listeners, so their state is only available through
    // these fields.
    target.cbYu = Utils.findRequiredViewAsType(source, R.id.cb_yu, "field 'cbYu'", CheckBox.class);
    target.cbPeng = Utils.findRequiredViewAsType(source, R.id.cb_peng, "field 'cbPeng'", CheckBox.class);
    target.cbSheng = Utils.findRequiredViewAsType(source, R.id.cb_sheng, "field 'cbSheng'", CheckBox.class);
    target.cbChao = Utils.findRequiredViewAsType(source, R.id.cb_chao, "field 'cbChao'", CheckBox.class);
  }

  /**
   * CallSuper requires any overriding subclass to call this method so that these fields are
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    HuoZhuPublicActivity target = this.target;
    // A second call to unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding its views after unbind, and any later
    // use of a field throws a NullPointerException.
    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.etStart = null;
    target.etJeihuoAddress = null;
    target.etEnd = null;
    target.etKm = null;
    target.etHuoName = null;
    target.etZhong = null;
    target.etCarLong = null;
    target.etCarType = null;
    target.etPrice = null;
    target.etTime = null;
    target.etType = null;
    target.tvButton = null;
    target.llNodata = null;
    target.cbYu = null;
    target.cbPeng = null;
    target.cbSheng = null;
    target.cbChao = null;

    // Each anonymous listener holds the final target, so removing it stops the view from keeping
    // the activity alive.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewEtStart.setOnClickListener(null);
    viewEtStart = null;
    viewEtEnd.setOnClickListener(null);
    viewEtEnd = null;
    viewEtCarType.setOnClickListener(null);
    viewEtCarType = null;
    viewEtTime.setOnClickListener(null);
    viewEtTime = null;
    viewTvButton.setOnClickListener(null);
    viewTvButton = null;
  }
}
