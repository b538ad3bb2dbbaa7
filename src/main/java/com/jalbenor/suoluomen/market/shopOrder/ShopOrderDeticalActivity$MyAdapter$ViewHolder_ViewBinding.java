/*
 * Connects the row holder fields of the order-detail list adapter to views inside one inflated
 * row, and detaches them again. The constructor looks up each of the five views by id and type,
 * and unbind clears the same fields, so the two lists must stay in step.
 */
package com.jalbenor.suoluomen.market.shopOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;

public class ShopOrderDeticalActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShopOrderDeticalActivity.MyAdapter.ViewHolder target;

    @UiThread
    public ShopOrderDeticalActivity$MyAdapter$ViewHolder_ViewBinding(ShopOrderDeticalActivity.MyAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the row layout lacks the id or holds a view of another
        // type.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
        target.tvShuliang = Utils.findRequiredViewAsType(source, R.id.tv_shuliang, "field 'tvShuliang'", TextView.class);
        target.tvTuikaun = Utils.findRequiredViewAsType(source, R.id.tv_tuikaun, "field 'tvTuikaun'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopOrderDeticalActivity.MyAdapter.ViewHolder target = this.target;
        // A second unbind call fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvName = null;
        target.tvJifen = null;
        target.tvShuliang = null;
        target.tvTuikaun = null;
    }
}
