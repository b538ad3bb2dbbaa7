/*
 * Connects the address activity to its layout: the constructor looks up each required view by id,
 * casts it into the matching field, and attaches click listeners on tv_back, et_sheng_qu and
 * tv_button that all call onViewClicked. The three clickable views are kept so that unbind can
 * detach their listeners after nulling every field.
 */
package com.jalbenor.suoluomen.account.person;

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

public class AddShouHuoAddressActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, which is how a second call is detected.
   */
  private AddShouHuoAddressActivity target;

  /**
   * These clickable views are held only so unbind can remove their listeners.
   */
  private View view2131231183;

  private View view2131230868;

  private View view2131231188;

  @UiThread
  public AddShouHuoAddressActivity_ViewBinding(AddShouHuoAddressActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddShouHuoAddressActivity_ViewBinding(final AddShouHuoAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is not found, and the description names the field and,
    // where bound, the method.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131231183 = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks; the clicked view is
    // passed on so onViewClicked can switch on its id.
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
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_sheng_qu, "field 'etShengQu' and method 'onViewClicked'");
    target.etShengQu = Utils.castView(view, R.id.et_sheng_qu, "field 'etShengQu'", EditText.class);
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddressDetical = Utils.findRequiredViewAsType(source, R.id.et_address_detical, "field 'etAddressDetical'", EditText.class);
    target.cbMoren = Utils.findRequiredViewAsType(source, R.id.cb_moren, "field 'cbMoren'", CheckBox.class);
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
    // A second call throws because target is cleared first; the fields are then nulled and the
    // listeners removed so the views no longer call into the activity.
    AddShouHuoAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivPicHead = null;
    target.rlHeadPic = null;
    target.tvHeadInfo = null;
    target.flHead = null;
    target.etName = null;
    target.etPhone = null;
    target.etShengQu = null;
    target.etAddressDetical = null;
    target.cbMoren = null;
    target.tvButton = null;
    target.llNodata = null;

    // Listeners are removed through the stored views rather than the target fields, because those
    // fields were nulled just above.
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131231188.setOnClickListener(null);
    view2131231188 = null;
  }
}
