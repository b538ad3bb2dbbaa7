/*
 * Connects CheApplicationActivity's annotated fields to views found under a root view, and sends
 * clicks on the back button and the three tabs to its onViewClicked. The one-argument constructor
 * uses the window's decor view as that root. unbind later clears the fields and listeners, and it
 * may be called only once.
 */
package com.jalbenor.suoluomen.manage;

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

import com.jalbenor.suoluomen.R;

public class CheApplicationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that is how a second unbind is detected.
     */
    private CheApplicationActivity target;

    /**
     * The four clickable views are kept here so that unbind can still remove their listeners after
     * it has cleared the target's fields.
     */
    private View view2131231183;
    private View view2131231291;
    private View view2131231215;
    private View view2131231193;

    @UiThread
    public CheApplicationActivity_ViewBinding(CheApplicationActivity target) {
        // The activity's content view must already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheApplicationActivity_ViewBinding(final CheApplicationActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is not found under source; the quoted text names the
        // field in that error.
        target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        // castView checks that the view is a TextView, so if the layout changes the widget type,
        // it fails here rather than at first use.
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view2131231183 = view;
        // DebouncingOnClickListener ignores clicks that arrive right after one it has just passed
        // on, so a quick double tap does not call onViewClicked twice, e.g. finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are looked up and type-checked in a single call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivPicHead = Utils.findRequiredViewAsType(source, R.id.iv_pic_head, "field 'ivPicHead'", ImageView.class);
        target.rlHeadPic = Utils.findRequiredViewAsType(source, R.id.rl_head_pic, "field 'rlHeadPic'", RelativeLayout.class);
        target.tvHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'tvHeadInfo'", TextView.class);
        target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
        target.ivCheHead = Utils.findRequiredViewAsType(source, R.id.iv_che_head, "field 'ivCheHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName' and method 'onViewClicked'");
        target.tvRealName = Utils.castView(view, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
        view2131231291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_drivie_info, "field 'tvDrivieInfo' and method 'onViewClicked'");
        target.tvDrivieInfo = Utils.castView(view, R.id.tv_drivie_info, "field 'tvDrivieInfo'", TextView.class);
        view2131231215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_che_info, "field 'tvCheInfo' and method 'onViewClicked'");
        target.tvCheInfo = Utils.castView(view, R.id.tv_che_info, "field 'tvCheInfo'", TextView.class);
        view2131231193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vpChezhu = Utils.findRequiredViewAsType(source, R.id.vp_chezhu, "field 'vpChezhu'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CheApplicationActivity target = this.target;
        // A second call throws rather than quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.head = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.ivPicHead = null;
        target.rlHeadPic = null;
        target.tvHeadInfo = null;
        target.flHead = null;
        target.ivCheHead = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvRealName = null;
        target.tvDrivieInfo = null;
        target.tvCheInfo = null;
        target.vpChezhu = null;

        // Removing the listeners means the views no longer hold callbacks into the activity.
        view2131231183.setOnClickListener(null);
        view2131231183 = null;
        view2131231291.setOnClickListener(null);
        view2131231291 = null;
        view2131231215.setOnClickListener(null);
        view2131231215 = null;
        view2131231193.setOnClickListener(null);
        view2131231193 = null;
    }
}
