/*
 * Connects the views of the order detail screen to the fields of an ActivityOrderDetail and routes
 * their clicks to it, using Butter Knife helpers. Building the binding looks up each view by its
 * resource ID under a root view, casts it where a concrete type is needed, and stores it on the
 * activity. For fourteen clickable text views it also installs a debouncing listener that calls
 * the activity's onViewClicked with the tapped view. Those fourteen views are also kept in this
 * object's own fields so that unbind can detach their listeners later. The binding is meant to be
 * built once after the layout exists and unbound once; a second unbind throws.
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
 * Holds the activity being bound plus one reference per clickable view; the activity reference
 * doubles as the "still bound" flag that unbind checks.
 */
public class ActivityOrderDetail_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared to null at the start of unbind; null means the bindings
   * were already released.
   */
  private ActivityOrderDetail target;

  /**
   * Each of these View fields keeps the raw view whose listener was set, so unbind can call
   * setOnClickListener(null) on it without going through the activity, whose fields are already
   * nulled by then.
   */
  private View tvBackView;

  private View tvHeadInfoView;

  private View tvOwnnerNameView;

  private View tvToubaoView;

  private View tvJujueView;

  private View tvJiedanView;

  private View tvJiehuoView;

  private View tvSongdaView;

  private View tvHetongCheView;

  private View tvHetongHuoView;

  private View tvPingjiaView;

  private View tvShangHuidanView;

  private View tvDeleteView;

  private View tvShangZhuanghuoView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set (for
   * example via setContentView) or the first required lookup fails with an exception.
   */
  @UiThread
  public ActivityOrderDetail_ViewBinding(ActivityOrderDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view; every lookup is required, so one missing ID or wrong view
   * type aborts the constructor with an IllegalStateException whose message names the field,
   * leaving the later fields unassigned and no listeners on the later views.
   */
  @UiThread
  public ActivityOrderDetail_ViewBinding(final ActivityOrderDetail target, View source) {
    this.target = target;

    // Reused scratch reference for views that need both a field assignment on the activity and a
    // click listener.
    View view;
    // Stored as a plain View, since no cast to a narrower type is requested for this field.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    // For clickable views the lookup and cast are split: the untyped view is kept for the listener
    // and for the unbind field, while castView checks that it is a TextView before it is stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener drops a further click that arrives before the main thread re-enables
    // clicks, a flag shared by all such listeners, so a quick double tap reaches onViewClicked
    // once. Every clickable view forwards to the same onViewClicked and passes the tapped view, so
    // the activity tells the actions apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter captured by the anonymous class, so each
        // listener keeps the activity reachable until unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for views that are only read
    // or updated, not clicked.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
    target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_head_info, "field 'tvHeadInfo' and method 'onViewClicked'");
    target.tvHeadInfo = Utils.castView(view, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
    tvHeadInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.tvStartQu = Utils.findRequiredViewAsType(source, R.id.tv_start_qu, "field 'tvStartQu'", TextView.class);
    target.tvStartSheng = Utils.findRequiredViewAsType(source, R.id.tv_start_sheng, "field 'tvStartSheng'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", TextView.class);
    target.tvEndQu = Utils.findRequiredViewAsType(source, R.id.tv_end_qu, "field 'tvEndQu'", TextView.class);
    target.tvEndSheng = Utils.findRequiredViewAsType(source, R.id.tv_end_sheng, "field 'tvEndSheng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ownner_name, "field 'tvOwnnerName' and method 'onViewClicked'");
    target.tvOwnnerName = Utils.castView(view, R.id.tv_ownner_name, "field 'tvOwnnerName'", TextView.class);
    tvOwnnerNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHuoName = Utils.findRequiredViewAsType(source, R.id.tv_huo_name, "field 'tvHuoName'", TextView.class);
    target.tvHuoNum = Utils.findRequiredViewAsType(source, R.id.tv_huo_num, "field 'tvHuoNum'", TextView.class);
    target.tvHuoPrice = Utils.findRequiredViewAsType(source, R.id.tv_huo_price, "field 'tvHuoPrice'", TextView.class);
    target.tvCheType = Utils.findRequiredViewAsType(source, R.id.tv_che_type, "field 'tvCheType'", TextView.class);
    target.tvCheLong = Utils.findRequiredViewAsType(source, R.id.tv_che_long, "field 'tvCheLong'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvHuoType = Utils.findRequiredViewAsType(source, R.id.tv_huo_type, "field 'tvHuoType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toubao, "field 'tvToubao' and method 'onViewClicked'");
    target.tvToubao = Utils.castView(view, R.id.tv_toubao, "field 'tvToubao'", TextView.class);
    tvToubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jujue, "field 'tvJujue' and method 'onViewClicked'");
    target.tvJujue = Utils.castView(view, R.id.tv_jujue, "field 'tvJujue'", TextView.class);
    tvJujueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiedan, "field 'tvJiedan' and method 'onViewClicked'");
    target.tvJiedan = Utils.castView(view, R.id.tv_jiedan, "field 'tvJiedan'", TextView.class);
    tvJiedanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // PullZoomView comes from the com.lzy.widget library; the cast fails if the layout declares a
    // different view class under this ID.
    target.pzv = Utils.findRequiredViewAsType(source, R.id.pzv, "field 'pzv'", PullZoomView.class);
    target.llUp = Utils.findRequiredViewAsType(source, R.id.ll_up, "field 'llUp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_jiehuo, "field 'tvJiehuo' and method 'onViewClicked'");
    target.tvJiehuo = Utils.castView(view, R.id.tv_jiehuo, "field 'tvJiehuo'", TextView.class);
    tvJiehuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_songda, "field 'tvSongda' and method 'onViewClicked'");
    target.tvSongda = Utils.castView(view, R.id.tv_songda, "field 'tvSongda'", TextView.class);
    tvSongdaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hetong_che, "field 'tv_hetong_che' and method 'onViewClicked'");
    target.tv_hetong_che = Utils.castView(view, R.id.tv_hetong_che, "field 'tv_hetong_che'", TextView.class);
    tvHetongCheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hetong_huo, "field 'tv_hetong_huo' and method 'onViewClicked'");
    target.tv_hetong_huo = Utils.castView(view, R.id.tv_hetong_huo, "field 'tv_hetong_huo'", TextView.class);
    tvHetongHuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.tvChePing = Utils.findRequiredViewAsType(source, R.id.tv_che_ping, "field 'tvChePing'", TextView.class);
    target.tvHuoPing = Utils.findRequiredViewAsType(source, R.id.tv_huo_ping, "field 'tvHuoPing'", TextView.class);
    target.llPingjia = Utils.findRequiredViewAsType(source, R.id.ll_pingjia, "field 'llPingjia'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pingjia, "field 'tvPingjia' and method 'onViewClicked'");
    target.tvPingjia = Utils.castView(view, R.id.tv_pingjia, "field 'tvPingjia'", TextView.class);
    tvPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shang_huidan, "field 'tvShangHuidan' and method 'onViewClicked'");
    target.tvShangHuidan = Utils.castView(view, R.id.tv_shang_huidan, "field 'tvShangHuidan'", TextView.class);
    tvShangHuidanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shang_zhuanghuo, "field 'tvShangZhuanghuo' and method 'onViewClicked'");
    target.tvShangZhuanghuo = Utils.castView(view, R.id.tv_shang_zhuanghuo, "field 'tvShangZhuanghuo'", TextView.class);
    tvShangZhuanghuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the instance field can be cleared before the views are released.
    ActivityOrderDetail target = this.target;
    // Guards against a second unbind: after the first call the field is null, so repeating the
    // call throws here instead of dereferencing the listener fields, which are null by then too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes the binding report as released even if a later step throws.
    this.target = null;

    // Nulling the activity's view fields lets the view hierarchy be collected while the activity
    // object lives on; code in the activity that reads these fields after unbind gets null.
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
    target.tvOwnnerName = null;
    target.tvHuoName = null;
    target.tvHuoNum = null;
    target.tvHuoPrice = null;
    target.tvCheType = null;
    target.tvCheLong = null;
    target.tvEndAddress = null;
    target.tvStartAddress = null;
    target.tvStartTime = null;
    target.tvHuoType = null;
    target.tvToubao = null;
    target.tvJujue = null;
    target.tvJiedan = null;
    target.scrollView = null;
    target.pzv = null;
    target.llUp = null;
    target.tvJiehuo = null;
    target.tvSongda = null;
    target.tv_hetong_che = null;
    target.tv_hetong_huo = null;
    target.llNodata = null;
    target.llData = null;
    target.tvChePing = null;
    target.tvHuoPing = null;
    target.llPingjia = null;
    target.tvPingjia = null;
    target.tvShangHuidan = null;
    target.tvDelete = null;
    target.tvShangZhuanghuo = null;

    // Removing each listener breaks the view-to-listener-to-activity chain built in the
    // constructor; this list must match the fourteen views given listeners there, or a listener
    // stays attached or an unset field is dereferenced.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvHeadInfoView.setOnClickListener(null);
    tvHeadInfoView = null;
    tvOwnnerNameView.setOnClickListener(null);
    tvOwnnerNameView = null;
    tvToubaoView.setOnClickListener(null);
    tvToubaoView = null;
    tvJujueView.setOnClickListener(null);
    tvJujueView = null;
    tvJiedanView.setOnClickListener(null);
    tvJiedanView = null;
    tvJiehuoView.setOnClickListener(null);
    tvJiehuoView = null;
    tvSongdaView.setOnClickListener(null);
    tvSongdaView = null;
    tvHetongCheView.setOnClickListener(null);
    tvHetongCheView = null;
    tvHetongHuoView.setOnClickListener(null);
    tvHetongHuoView = null;
    tvPingjiaView.setOnClickListener(null);
    tvPingjiaView = null;
    tvShangHuidanView.setOnClickListener(null);
    tvShangHuidanView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvShangZhuanghuoView.setOnClickListener(null);
    tvShangZhuanghuoView = null;
  }
}
