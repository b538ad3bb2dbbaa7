/*
 * Binds MyOrderActivity's title bar, header and tab views to the views with matching IDs, routes
 * clicks on tv_back to onViewClicked, and undoes both in unbind. Binding an activity alone uses
 * its window's decor view as the root to search.
 */
package com.jalbenor.suoluomen.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.jalbenor.suoluomen.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    private View tvBackView;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        this.target = target;

        target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
        View view;
        // tv_back is found once as a plain View and then cast, so the same reference serves the
        // field, the click listener and unbind.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        // Kept because unbind nulls target.tvBack and still needs this view to remove its
        // listener.
        tvBackView = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeated taps, so a double tap
        // does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
        target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
        target.tvHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
        target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
        target.tabMyPub = Utils.findRequiredViewAsType(source, R.id.tab_my_pub, "field 'tabMyPub'", XTabLayout.class);
        target.vpMyPublic = Utils.findRequiredViewAsType(source, R.id.vp_myPublic, "field 'vpMyPublic'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderActivity target = this.target;
        // The target is cleared before anything else, so a second unbind call throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.head = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.ivPicHead = null;
        target.rlHeadPic = null;
        target.tvHeadInfo = null;
        target.flHead = null;
        target.tabMyPub = null;
        target.vpMyPublic = null;
        // Removing the listener drops its reference to the activity, which would otherwise stay
        // reachable through the view.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
