/*
 * Looks up the views of an inflated layout, stores them in fields of a HuoZhuAccountFragment, and
 * sends clicks on many of them to that fragment's single onViewClicked method. The constructor
 * finds each view by resource id under the source root and casts it to the type the fragment's
 * field expects. For each clickable view it also keeps a private reference so the listener can be
 * detached later. Every listener calls the same handler, so onViewClicked has to tell the views
 * apart from the View it receives. unbind may run only once after construction: it nulls the
 * fragment's fields, removes every listener and drops the references, and a second call throws.
 */
package com.jalbenor.suoluomen.main.huozhu;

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
 * Implements Unbinder so the fragment can keep this object and release all bindings through one
 * call to unbind.
 */
public class HuoZhuAccountFragment_ViewBinding implements Unbinder {
	/**
	 * The fragment whose fields are filled in. It is non-null from construction until unbind, and
	 * unbind treats null as meaning the bindings are already cleared.
	 */
	private HuoZhuAccountFragment target;

	/**
	 * These fields, down to rlHeadPicView, hold only the views that got a click listener. They are
	 * kept apart from the fragment's fields because unbind nulls those first and then still needs
	 * these references to remove each listener.
	 */
	private View tvInfoRzView;
	private View tvMyFbView;
	private View tvCarView;
	private View tvKefuPhoneView;
	private View tvMyOrderView;
	private View rlFabuDanView;
	private View rlWeijieDanView;
	private View rlYunshuView;
	private View rlSongdaView;
	private View tvMarketOrderView;
	private View rlDaifaView;
	private View rlDaishouView;
	private View rlDaipingView;
	private View rlTuihuoView;
	private View tvToubaoView;
	private View tvShezhiView;
	private View tvAboutMyView;
	private View ivTianqiView;
	private View tvTianqiView;
	private View llTianqiView;
	private View ivHeadView;
	private View llRealNameView;
	private View llRealNameRightView;
	private View rlHeadPicView;

	/**
	 * Must run on the UI thread with a source view that already contains every id used below. The
	 * first id that is missing or has the wrong widget type makes the ButterKnife Utils helper
	 * throw. Fields assigned before that point stay set on the fragment.
	 */
	@UiThread
	public HuoZhuAccountFragment_ViewBinding(final HuoZhuAccountFragment target, View source) {
		this.target = target;

		// A single local is reused for every clickable view: it holds the plain View long enough
		// to cast it, remember it and attach a listener.
		View view;
		// Clickable views are bound in two steps, lookup then castView. The uncast View is kept
		// for the listener and for unbind. The description string only feeds the error message
		// when the lookup or cast fails.
		view = Utils.findRequiredView(source, R.id.tv_info_rz, "field 'tvInfoRz' and method 'onViewClicked'");
		target.tvInfoRz = Utils.castView(view, R.id.tv_info_rz, "field 'tvInfoRz'", TextView.class);
		tvInfoRzView = view;
		// DebouncingOnClickListener filters rapid repeated clicks before calling doClick. The
		// anonymous class captures the constructor parameter target, which is why it is declared
		// final, rather than reading this.target.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The clicked view is passed on unchanged, so the fragment can branch on it, for
				// example on its id, to pick the action.
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_my_fb, "field 'tvMyFb' and method 'onViewClicked'");
		target.tvMyFb = Utils.castView(view, R.id.tv_my_fb, "field 'tvMyFb'", TextView.class);
		tvMyFbView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onViewClicked'");
		target.tvCar = Utils.castView(view, R.id.tv_car, "field 'tvCar'", TextView.class);
		tvCarView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_kefu_phone, "field 'tvKefuPhone' and method 'onViewClicked'");
		target.tvKefuPhone = Utils.castView(view, R.id.tv_kefu_phone, "field 'tvKefuPhone'", TextView.class);
		tvKefuPhoneView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_my_order, "field 'tvMyOrder' and method 'onViewClicked'");
		target.tvMyOrder = Utils.castView(view, R.id.tv_my_order, "field 'tvMyOrder'", TextView.class);
		tvMyOrderView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Views that only need a field and no click handling use the combined lookup-and-cast
		// call, and no private reference is kept for them.
		target.tvWeijieDan = Utils.findRequiredViewAsType(source, R.id.tv_weijie_dan, "field 'tvWeijieDan'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_fabu_dan, "field 'rlFabuDan' and method 'onViewClicked'");
		target.rlFabuDan = Utils.castView(view, R.id.rl_fabu_dan, "field 'rlFabuDan'", RelativeLayout.class);
		rlFabuDanView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// This one is display-only, like tvWeijieDan. Its tap handling comes only from the
		// surrounding binding for rl_weijie_dan, if that layout contains it.
		target.tvWeijieHuo = Utils.findRequiredViewAsType(source, R.id.tv_weijie_huo, "field 'tvWeijieHuo'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_weijie_dan, "field 'rlWeijieDan' and method 'onViewClicked'");
		target.rlWeijieDan = Utils.castView(view, R.id.rl_weijie_dan, "field 'rlWeijieDan'", RelativeLayout.class);
		rlWeijieDanView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Text-only views such as this count field are paired with a clickable RelativeLayout
		// bound right after. The fragment updates the text, and a tap on the row reaches
		// onViewClicked.
		target.tvYunshuNum = Utils.findRequiredViewAsType(source, R.id.tv_yunshu_num, "field 'tvYunshuNum'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_yunshu, "field 'rlYunshu' and method 'onViewClicked'");
		target.rlYunshu = Utils.castView(view, R.id.rl_yunshu, "field 'rlYunshu'", RelativeLayout.class);
		rlYunshuView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvNoNum = Utils.findRequiredViewAsType(source, R.id.tv_no_num, "field 'tvNoNum'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_songda, "field 'rlSongda' and method 'onViewClicked'");
		target.rlSongda = Utils.castView(view, R.id.rl_songda, "field 'rlSongda'", RelativeLayout.class);
		rlSongdaView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Bound as a LinearLayout with no listener. The fragment can use the field, for example to
		// change its visibility, but taps on it are not routed here.
		target.llMy = Utils.findRequiredViewAsType(source, R.id.ll_my, "field 'llMy'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_market_order, "field 'tvMarketOrder' and method 'onViewClicked'");
		target.tvMarketOrder = Utils.castView(view, R.id.tv_market_order, "field 'tvMarketOrder'", TextView.class);
		tvMarketOrderView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The four text and row pairs from here to rl_tuihuo follow the same pattern as the
		// earlier row block: display field first, then a clickable row that goes to onViewClicked.
		target.tvDaifa = Utils.findRequiredViewAsType(source, R.id.tv_daifa, "field 'tvDaifa'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_daifa, "field 'rlDaifa' and method 'onViewClicked'");
		target.rlDaifa = Utils.castView(view, R.id.rl_daifa, "field 'rlDaifa'", RelativeLayout.class);
		rlDaifaView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvDaishou = Utils.findRequiredViewAsType(source, R.id.tv_daishou, "field 'tvDaishou'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_daishou, "field 'rlDaishou' and method 'onViewClicked'");
		target.rlDaishou = Utils.castView(view, R.id.rl_daishou, "field 'rlDaishou'", RelativeLayout.class);
		rlDaishouView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvDaiping = Utils.findRequiredViewAsType(source, R.id.tv_daiping, "field 'tvDaiping'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_daiping, "field 'rlDaiping' and method 'onViewClicked'");
		target.rlDaiping = Utils.castView(view, R.id.rl_daiping, "field 'rlDaiping'", RelativeLayout.class);
		rlDaipingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvTui = Utils.findRequiredViewAsType(source, R.id.tv_tui, "field 'tvTui'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_tuihuo, "field 'rlTuihuo' and method 'onViewClicked'");
		target.rlTuihuo = Utils.castView(view, R.id.rl_tuihuo, "field 'rlTuihuo'", RelativeLayout.class);
		rlTuihuoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Another container bound without a listener, like llMy above.
		target.llMarket = Utils.findRequiredViewAsType(source, R.id.ll_market, "field 'llMarket'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_toubao, "field 'tvToubao' and method 'onViewClicked'");
		target.tvToubao = Utils.castView(view, R.id.tv_toubao, "field 'tvToubao'", TextView.class);
		tvToubaoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_shezhi, "field 'tvShezhi' and method 'onViewClicked'");
		target.tvShezhi = Utils.castView(view, R.id.tv_shezhi, "field 'tvShezhi'", TextView.class);
		tvShezhiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_about_my, "field 'tvAboutMy' and method 'onViewClicked'");
		target.tvAboutMy = Utils.castView(view, R.id.tv_about_my, "field 'tvAboutMy'", TextView.class);
		tvAboutMyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The scroll container is bound only as a field. Its type must be
		// android.widget.ScrollView, or the cast fails at bind time.
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
		// Three views here, image, text and layout, all route to the same handler. The fragment
		// gets an identical call whichever of them is tapped and must tell them apart by the View
		// argument.
		view = Utils.findRequiredView(source, R.id.iv_tianqi, "field 'ivTianqi' and method 'onViewClicked'");
		target.ivTianqi = Utils.castView(view, R.id.iv_tianqi, "field 'ivTianqi'", ImageView.class);
		ivTianqiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_tianqi, "field 'tvTianqi' and method 'onViewClicked'");
		target.tvTianqi = Utils.castView(view, R.id.tv_tianqi, "field 'tvTianqi'", TextView.class);
		tvTianqiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_tianqi, "field 'llTianqi' and method 'onViewClicked'");
		target.llTianqi = Utils.castView(view, R.id.ll_tianqi, "field 'llTianqi'", LinearLayout.class);
		llTianqiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The head image is clickable, while ivPicHead and the header layouts bound further down
		// are plain fields.
		view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
		target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
		ivHeadView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The name and phone text views are display-only and are read or set by the fragment
		// directly.
		target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
		target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
		// The real-name layout and its right-hand part are two separate click targets. Each has
		// its own listener and saved reference, so each gets detached in unbind.
		view = Utils.findRequiredView(source, R.id.ll_real_name, "field 'llRealName' and method 'onViewClicked'");
		target.llRealName = Utils.castView(view, R.id.ll_real_name, "field 'llRealName'", LinearLayout.class);
		llRealNameView = view;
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
		llRealNameRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.llUp = Utils.findRequiredViewAsType(source, R.id.ll_up, "field 'llUp'", LinearLayout.class);
		// PullZoomView comes from the com.lzy.widget library. The cast checks that the layout
		// really uses that class at the pzv id.
		target.pzv = Utils.findRequiredViewAsType(source, R.id.pzv, "field 'pzv'", PullZoomView.class);
		// The plain lookup without a cast means the fragment's head field must be declared as View
		// or a supertype of it, because no narrowing is done.
		target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
		target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
		target.ivSmsStatus = Utils.findRequiredViewAsType(source, R.id.iv_sms_status, "field 'ivSmsStatus'", ImageView.class);
		// This is the last clickable binding. It must stay matched by the rlHeadPicView cleanup in
		// unbind, or its listener would outlive the binding.
		view = Utils.findRequiredView(source, R.id.rl_head_pic, "field 'rlHeadPic' and method 'onViewClicked'");
		target.rlHeadPic = Utils.castView(view, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
		rlHeadPicView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The last two lookups are plain fields. A missing fl_head or ll_nodata still fails the
		// whole constructor, because these lookups are required too.
		target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
		target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Copied to a local so the fragment can still be reached after the instance field is
		// cleared on the next lines.
		HuoZhuAccountFragment target = this.target;
		// A second call, or a call after the field was cleared, throws IllegalStateException
		// instead of failing on the already-null view references further down.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before any other work, so the guard above also rejects a repeated call even if
		// an exception interrupts the rest of this method.
		this.target = null;

		// Every field the constructor assigned on the fragment is nulled, including the
		// display-only ones. After this the fragment no longer holds any of the layout's views and
		// must not touch these fields until it is bound again.
		target.tvInfoRz = null;
		target.tvMyFb = null;
		target.tvCar = null;
		target.tvKefuPhone = null;
		target.tvMyOrder = null;
		target.tvWeijieDan = null;
		target.rlFabuDan = null;
		target.tvWeijieHuo = null;
		target.rlWeijieDan = null;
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

		// Each listener captured the fragment, so detaching it removes the link from a view back
		// to the fragment. The saved view is nulled right after. The pattern repeats for every
		// clickable view, in constructor order.
		tvInfoRzView.setOnClickListener(null);
		tvInfoRzView = null;
		tvMyFbView.setOnClickListener(null);
		tvMyFbView = null;
		tvCarView.setOnClickListener(null);
		tvCarView = null;
		tvKefuPhoneView.setOnClickListener(null);
		tvKefuPhoneView = null;
		tvMyOrderView.setOnClickListener(null);
		tvMyOrderView = null;
		rlFabuDanView.setOnClickListener(null);
		rlFabuDanView = null;
		rlWeijieDanView.setOnClickListener(null);
		rlWeijieDanView = null;
		rlYunshuView.setOnClickListener(null);
		rlYunshuView = null;
		rlSongdaView.setOnClickListener(null);
		rlSongdaView = null;
		tvMarketOrderView.setOnClickListener(null);
		tvMarketOrderView = null;
		rlDaifaView.setOnClickListener(null);
		rlDaifaView = null;
		rlDaishouView.setOnClickListener(null);
		rlDaishouView = null;
		rlDaipingView.setOnClickListener(null);
		rlDaipingView = null;
		rlTuihuoView.setOnClickListener(null);
		rlTuihuoView = null;
		tvToubaoView.setOnClickListener(null);
		tvToubaoView = null;
		tvShezhiView.setOnClickListener(null);
		tvShezhiView = null;
		tvAboutMyView.setOnClickListener(null);
		tvAboutMyView = null;
		ivTianqiView.setOnClickListener(null);
		ivTianqiView = null;
		tvTianqiView.setOnClickListener(null);
		tvTianqiView = null;
		llTianqiView.setOnClickListener(null);
		llTianqiView = null;
		ivHeadView.setOnClickListener(null);
		ivHeadView = null;
		llRealNameView.setOnClickListener(null);
		llRealNameView = null;
		llRealNameRightView.setOnClickListener(null);
		llRealNameRightView = null;
		// Final cleanup step. Any new clickable binding added in the constructor needs a matching
		// pair of lines here.
		rlHeadPicView.setOnClickListener(null);
		rlHeadPicView = null;
	}
}
