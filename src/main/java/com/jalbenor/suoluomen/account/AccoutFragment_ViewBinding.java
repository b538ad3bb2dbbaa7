/*
 * Connects the views of an inflated layout to the fields of an AccoutFragment and wires its
 * clicks, then undoes both. The constructor looks up each id inside the source view, casts the
 * result to the field's widget type and stores it on the target. 26 of those views also get a
 * debouncing click listener that forwards the clicked view to target.onViewClicked. The clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners after
 * the fragment's fields are cleared. The constructor must run on the UI thread before the fragment
 * uses any bound field, and unbind may succeed only once after that.
 */
package com.jalbenor.suoluomen.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;
import com.lzy.widget.PullZoomView;

/**
 * Implements Unbinder so the owner can hold one handle and release every binding made here with a
 * single unbind call.
 */
public class AccoutFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. It is set in the constructor and cleared first in unbind,
   * so a non-null value also marks the bindings as still live.
   */
  private AccoutFragment target;

  /**
   * Each of these View fields holds the same object as the matching clickable field on the target,
   * but this binder owns it. That lets unbind remove the click listener even after the target's
   * own fields have been nulled.
   */
  private View viewTvInfoRz;

  private View viewTvMyFb;

  private View viewTvCar;

  private View viewTvKefuPhone;

  private View viewTvMyOrder;

  private View viewRlWeijieDan;

  private View viewRlWeijieHuo;

  private View viewRlYunshu;

  private View viewRlSongda;

  private View viewTvMarketOrder;

  private View viewRlDaifa;

  private View viewRlDaishou;

  private View viewRlDaiping;

  private View viewRlTuihuo;

  private View viewTvToubao;

  private View viewTvManageJifen;

  private View viewTvFindWeizhang;

  private View viewTvShezhi;

  private View viewTvAboutMy;

  private View viewIvTianqi;

  private View viewTvTianqi;

  private View viewLlTianqi;

  private View viewIvHead;

  private View viewLlRealName;

  private View viewLlRealNameRight;

  private View viewRlHeadPic;

  /**
   * Must run on the main thread because it calls setOnClickListener on views. All lookups are by
   * id within source, so source must be the inflated layout that contains every id listed here, or
   * construction fails.
   */
  @UiThread
  public AccoutFragment_ViewBinding(final AccoutFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. Each view is found untyped first, so the
    // same reference can be cast into the target field and also kept for unbinding.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the message uses
    // this description naming both the field and onViewClicked. Views are bound in sequence with
    // no rollback. If tv_car were missing, for example, the throw at that lookup would leave
    // tvInfoRz and tvMyFb bound with live listeners while tvCar and everything after it stayed
    // null.
    view = Utils.findRequiredView(source, R.id.tv_info_rz, "field 'tvInfoRz' and method 'onViewClicked'");
    // castView throws IllegalStateException if the found view is not a TextView. A change of
    // widget type in the layout therefore shows up at binding time rather than as a
    // ClassCastException later.
    target.tvInfoRz = Utils.castView(view, R.id.tv_info_rz, "field 'tvInfoRz'", TextView.class);
    viewTvInfoRz = view;
    // The library's debouncing ignores further clicks after one is handled until a posted runnable
    // enables them again, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, so the view keeps the
        // fragment reachable until unbind removes the listener. The clicked view is passed through
        // so the one shared handler can tell its 26 sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_fb, "field 'tvMyFb' and method 'onViewClicked'");
    target.tvMyFb = Utils.castView(view, R.id.tv_my_fb, "field 'tvMyFb'", TextView.class);
    viewTvMyFb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onViewClicked'");
    target.tvCar = Utils.castView(view, R.id.tv_car, "field 'tvCar'", TextView.class);
    viewTvCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu_phone, "field 'tvKefuPhone' and method 'onViewClicked'");
    target.tvKefuPhone = Utils.castView(view, R.id.tv_kefu_phone, "field 'tvKefuPhone'", TextView.class);
    viewTvKefuPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_order, "field 'tvMyOrder' and method 'onViewClicked'");
    target.tvMyOrder = Utils.castView(view, R.id.tv_my_order, "field 'tvMyOrder'", TextView.class);
    viewTvMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and cast in one call.
    // No extra reference is kept for them because there is no listener to remove later.
    target.tvWeijieDan = Utils.findRequiredViewAsType(source, R.id.tv_weijie_dan, "field 'tvWeijieDan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weijie_dan, "field 'rlWeijieDan' and method 'onViewClicked'");
    target.rlWeijieDan = Utils.castView(view, R.id.rl_weijie_dan, "field 'rlWeijieDan'", RelativeLayout.class);
    viewRlWeijieDan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeijieHuo = Utils.findRequiredViewAsType(source, R.id.tv_weijie_huo, "field 'tvWeijieHuo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weijie_huo, "field 'rlWeijieHuo' and method 'onViewClicked'");
    target.rlWeijieHuo = Utils.castView(view, R.id.rl_weijie_huo, "field 'rlWeijieHuo'", RelativeLayout.class);
    viewRlWeijieHuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYunshuNum = Utils.findRequiredViewAsType(source, R.id.tv_yunshu_num, "field 'tvYunshuNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_yunshu, "field 'rlYunshu' and method 'onViewClicked'");
    target.rlYunshu = Utils.castView(view, R.id.rl_yunshu, "field 'rlYunshu'", RelativeLayout.class);
    viewRlYunshu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoNum = Utils.findRequiredViewAsType(source, R.id.tv_no_num, "field 'tvNoNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_songda, "field 'rlSongda' and method 'onViewClicked'");
    target.rlSongda = Utils.castView(view, R.id.rl_songda, "field 'rlSongda'", RelativeLayout.class);
    viewRlSongda = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMy = Utils.findRequiredViewAsType(source, R.id.ll_my, "field 'llMy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_market_order, "field 'tvMarketOrder' and method 'onViewClicked'");
    target.tvMarketOrder = Utils.castView(view, R.id.tv_market_order, "field 'tvMarketOrder'", TextView.class);
    viewTvMarketOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDaifa = Utils.findRequiredViewAsType(source, R.id.tv_daifa, "field 'tvDaifa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_daifa, "field 'rlDaifa' and method 'onViewClicked'");
    target.rlDaifa = Utils.castView(view, R.id.rl_daifa, "field 'rlDaifa'", RelativeLayout.class);
    viewRlDaifa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDaishou = Utils.findRequiredViewAsType(source, R.id.tv_daishou, "field 'tvDaishou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_daishou, "field 'rlDaishou' and method 'onViewClicked'");
    target.rlDaishou = Utils.castView(view, R.id.rl_daishou, "field 'rlDaishou'", RelativeLayout.class);
    viewRlDaishou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDaiping = Utils.findRequiredViewAsType(source, R.id.tv_daiping, "field 'tvDaiping'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_daiping, "field 'rlDaiping' and method 'onViewClicked'");
    target.rlDaiping = Utils.castView(view, R.id.rl_daiping, "field 'rlDaiping'", RelativeLayout.class);
    viewRlDaiping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTui = Utils.findRequiredViewAsType(source, R.id.tv_tui, "field 'tvTui'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tuihuo, "field 'rlTuihuo' and method 'onViewClicked'");
    target.rlTuihuo = Utils.castView(view, R.id.rl_tuihuo, "field 'rlTuihuo'", RelativeLayout.class);
    viewRlTuihuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMarket = Utils.findRequiredViewAsType(source, R.id.ll_market, "field 'llMarket'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_toubao, "field 'tvToubao' and method 'onViewClicked'");
    target.tvToubao = Utils.castView(view, R.id.tv_toubao, "field 'tvToubao'", TextView.class);
    viewTvToubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage_jifen, "field 'tvManageJifen' and method 'onViewClicked'");
    target.tvManageJifen = Utils.castView(view, R.id.tv_manage_jifen, "field 'tvManageJifen'", TextView.class);
    viewTvManageJifen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_weizhang, "field 'tvFindWeizhang' and method 'onViewClicked'");
    target.tvFindWeizhang = Utils.castView(view, R.id.tv_find_weizhang, "field 'tvFindWeizhang'", TextView.class);
    viewTvFindWeizhang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shezhi, "field 'tvShezhi' and method 'onViewClicked'");
    target.tvShezhi = Utils.castView(view, R.id.tv_shezhi, "field 'tvShezhi'", TextView.class);
    viewTvShezhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_my, "field 'tvAboutMy' and method 'onViewClicked'");
    target.tvAboutMy = Utils.castView(view, R.id.tv_about_my, "field 'tvAboutMy'", TextView.class);
    viewTvAboutMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up as a ScrollView specifically, so any other scrolling widget at this id fails the
    // cast here.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_tianqi, "field 'ivTianqi' and method 'onViewClicked'");
    target.ivTianqi = Utils.castView(view, R.id.iv_tianqi, "field 'ivTianqi'", ImageView.class);
    viewIvTianqi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tianqi, "field 'tvTianqi' and method 'onViewClicked'");
    target.tvTianqi = Utils.castView(view, R.id.tv_tianqi, "field 'tvTianqi'", TextView.class);
    viewTvTianqi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tianqi, "field 'llTianqi' and method 'onViewClicked'");
    target.llTianqi = Utils.castView(view, R.id.ll_tianqi, "field 'llTianqi'", LinearLayout.class);
    viewLlTianqi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound for display only and get no click listener of their own.
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_real_name, "field 'llRealName' and method 'onViewClicked'");
    target.llRealName = Utils.castView(view, R.id.ll_real_name, "field 'llRealName'", LinearLayout.class);
    viewLlRealName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivRealName = Utils.findRequiredViewAsType(source, R.id.iv_real_name, "field 'ivRealName'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_real_name_right, "field 'llRealNameRight' and method 'onViewClicked'");
    target.llRealNameRight = Utils.castView(view, R.id.ll_real_name_right, "field 'llRealNameRight'", LinearLayout.class);
    viewLlRealNameRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUp = Utils.findRequiredViewAsType(source, R.id.ll_up, "field 'llUp'", LinearLayout.class);
    // Typed as the library's PullZoomView, so the element at R.id.pzv must be that class or a
    // subclass for the cast to pass.
    target.pzv = Utils.findRequiredViewAsType(source, R.id.pzv, "field 'pzv'", PullZoomView.class);
    // head is stored as a plain View because findRequiredView does no cast, so any widget type at
    // this id is accepted.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    target.ivSmsStatus = Utils.findRequiredViewAsType(source, R.id.iv_sms_status, "field 'ivSmsStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_head_pic, "field 'rlHeadPic' and method 'onViewClicked'");
    target.rlHeadPic = Utils.castView(view, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    viewRlHeadPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are the last two lookups. Reaching the end of the constructor means every required id
    // was found with the expected type.
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is nulled, so the rest of the method can still reach
    // the fragment.
    AccoutFragment target = this.target;
    // A second call throws here instead of going on. After the first call the View fields below
    // are already null, so continuing would fail with a NullPointerException at the first
    // setOnClickListener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a later call is refused by the check above even if a step
    // below throws.
    this.target = null;

    // Nulls every field the constructor assigned on the fragment, display-only ones included, so
    // the fragment keeps no references into the old view hierarchy. Any field added to the
    // constructor needs a matching line here.
    target.tvInfoRz = null;
    target.tvMyFb = null;
    target.tvCar = null;
    target.tvKefuPhone = null;
    target.tvMyOrder = null;
    target.tvWeijieDan = null;
    target.rlWeijieDan = null;
    target.tvWeijieHuo = null;
    target.rlWeijieHuo = null;
    target.tvYunshuNum = null;
    target.rlYunshu = null;
    target.tvNoNum = null;
    target.rlSongda = null;
    target.llMy = null;
    target.tvMarketOrder = null;
    target.tvDaifa = null;
    target.rlDaifa = null;
    target.tvDaishou = null;
    target.rlDaishou = null;
    target.tvDaiping = null;
    target.rlDaiping = null;
    target.tvTui = null;
    target.rlTuihuo = null;
    target.llMarket = null;
    target.tvToubao = null;
    target.tvManageJifen = null;
    target.tvFindWeizhang = null;
    target.tvShezhi = null;
    target.tvAboutMy = null;
    target.scrollView = null;
    target.ivTianqi = null;
    target.tvTianqi = null;
    target.llTianqi = null;
    target.ivHead = null;
    target.tvRealName = null;
    target.tvPhoneNum = null;
    target.llRealName = null;
    target.tvStatus = null;
    target.ivRealName = null;
    target.llRealNameRight = null;
    target.llUp = null;
    target.pzv = null;
    target.head = null;
    target.ivPicHead = null;
    target.ivSmsStatus = null;
    target.rlHeadPic = null;
    target.flHead = null;
    target.llNodata = null;

    // Listeners are removed through this binder's own references because the target's fields are
    // already null. Dropping each listener also drops the captured fragment reference, so a view
    // that outlives the fragment no longer keeps it reachable.
    viewTvInfoRz.setOnClickListener(null);
    viewTvInfoRz = null;
    viewTvMyFb.setOnClickListener(null);
    viewTvMyFb = null;
    viewTvCar.setOnClickListener(null);
    viewTvCar = null;
    viewTvKefuPhone.setOnClickListener(null);
    viewTvKefuPhone = null;
    viewTvMyOrder.setOnClickListener(null);
    viewTvMyOrder = null;
    viewRlWeijieDan.setOnClickListener(null);
    viewRlWeijieDan = null;
    viewRlWeijieHuo.setOnClickListener(null);
    viewRlWeijieHuo = null;
    viewRlYunshu.setOnClickListener(null);
    viewRlYunshu = null;
    viewRlSongda.setOnClickListener(null);
    viewRlSongda = null;
    viewTvMarketOrder.setOnClickListener(null);
    viewTvMarketOrder = null;
    viewRlDaifa.setOnClickListener(null);
    viewRlDaifa = null;
    viewRlDaishou.setOnClickListener(null);
    viewRlDaishou = null;
    viewRlDaiping.setOnClickListener(null);
    viewRlDaiping = null;
    viewRlTuihuo.setOnClickListener(null);
    viewRlTuihuo = null;
    viewTvToubao.setOnClickListener(null);
    viewTvToubao = null;
    viewTvManageJifen.setOnClickListener(null);
    viewTvManageJifen = null;
    viewTvFindWeizhang.setOnClickListener(null);
    viewTvFindWeizhang = null;
    viewTvShezhi.setOnClickListener(null);
    viewTvShezhi = null;
    viewTvAboutMy.setOnClickListener(null);
    viewTvAboutMy = null;
    viewIvTianqi.setOnClickListener(null);
    viewIvTianqi = null;
    viewTvTianqi.setOnClickListener(null);
    viewTvTianqi = null;
    viewLlTianqi.setOnClickListener(null);
    viewLlTianqi = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewLlRealName.setOnClickListener(null);
    viewLlRealName = null;
    viewLlRealNameRight.setOnClickListener(null);
    viewLlRealNameRight = null;
    // This is the last of the 26 detach-and-null pairs. Every clickable view set up in the
    // constructor needs a pair here; otherwise its listener keeps calling onViewClicked on a
    // fragment whose fields are null.
    viewRlHeadPic.setOnClickListener(null);
    viewRlHeadPic = null;
  }
}
