/*
 * Connects the five views of an item row to the fields of the nested ViewHolder and disconnects
 * them again. The constructor looks each view up by id in source and casts it to its field's type,
 * and it fails if any id is absent. unbind drops the holder reference first and then nulls every
 * field, so a second call finds no target and throws.
 */
package com.jalbenor.suoluomen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbenor.suoluomen.R;

public class JiFenShopOrderAdapter$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private JiFenShopOrderAdapter.MyAdapter.ViewHolder target;

    @UiThread
    public JiFenShopOrderAdapter$MyAdapter$ViewHolder_ViewBinding(JiFenShopOrderAdapter.MyAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
        target.tvShuliang = Utils.findRequiredViewAsType(source, R.id.tv_shuliang, "field 'tvShuliang'", TextView.class);
        target.tvTuikaun = Utils.findRequiredViewAsType(source, R.id.tv_tuikaun, "field 'tvTuikaun'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        JiFenShopOrderAdapter.MyAdapter.ViewHolder target = this.target;
        // Guards against calling unbind twice, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvName = null;
        target.tvJifen = null;
        target.tvShuliang = null;
        target.tvTuikaun = null;
    }
}
