/*
 * Lists shop order items, each with a picture, name, price, a quantity between minus and plus
 * buttons, and a selection mark. The item's distence field picks the mode: with "1" the mark shows
 * and toggles model.select, and with "2" it shows and toggles model.delete. Quantity is kept as
 * text in model.pinglun and is changed in place by the two buttons. After each quantity change or
 * mark toggle the OnViewClickListener is told the row position, and the caller can then read the
 * updated model from the list it passed in.
 */
package com.jalbenor.suoluomen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.OnViewClickListener;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.RoundedCornersTransformation;

import java.util.List;

public class ShopOrderAdapter extends RecyclerView.Adapter<ShopOrderAdapter.MyViewHolder> {

    private List<HuoWuModel> list;
    private Context context;
    private OnViewClickListener clickListener;

    public ShopOrderAdapter(Context context, List<HuoWuModel> list) {
        this.list = list;
        this.context = context;
    }

    public void setOnViewClickListener(OnViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public ShopOrderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_order, parent, false);
        return new ShopOrderAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShopOrderAdapter.MyViewHolder holder, final int position) {

        final HuoWuModel model = list.get(position);

        // Here pinglun holds the quantity as text, and price is shown as given in tvJifen.
        holder.tvShuliang.setText(model.pinglun);
        holder.tvName.setText(model.name);
        holder.tvJifen.setText(model.price);

        if (!TextUtils.isEmpty(model.path) && !TextUtils.equals("null", model.path)) {
            Glide.with(context)
                    .load(model.path)
                    .bitmapTransform(new RoundedCornersTransformation(context, 10, 10))
                    .error(R.mipmap.wusj)
                    .into(holder.ivPic);
        } else {
            // Clearing cancels a pending load from an earlier bind so it cannot refill the now
            // empty ImageView.
            Glide.clear(holder.ivPic);
            holder.ivPic.setImageDrawable(null);
        }

        // For a distence other than "1" or "2" the mark's background stays as the recycled view
        // had it.
        if (TextUtils.equals("1", model.distence)) {
            if (model.select)
                holder.ivSelect.setBackgroundResource(R.mipmap.gwc_xz);
            else
                holder.ivSelect.setBackgroundResource(R.mipmap.gwc_wxz);
        } else if (TextUtils.equals("2", model.distence)) {
            if (model.delete)
                holder.ivSelect.setBackgroundResource(R.mipmap.gwc_xz);
            else
                holder.ivSelect.setBackgroundResource(R.mipmap.gwc_wxz);
        }

        holder.tvJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is read back from the TextView, so its text must be a plain integer
                // or parseInt throws NumberFormatException. A count of 3 becomes 2, while 1 or
                // anything lower becomes 1.
                int ii = Integer.parseInt(holder.tvShuliang.getText().toString());
                if (ii > 1)
                    ii--;
                else
                    ii = 1;

                model.pinglun = ii + "";
                // Model and view are updated together, so a rebind shows the same count.
                holder.tvShuliang.setText(ii + "");
                // The selection layout rlXuan is passed as the view, not the minus button that was
                // tapped.
                if (clickListener != null)
                    clickListener.ViewClicked(position, holder.rlXuan);
            }
        });

        holder.tvJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ii = Integer.parseInt(holder.tvShuliang.getText().toString());

                // There is no upper limit here; 5 becomes 6.
                ii++;

                model.pinglun = ii + "";
                holder.tvShuliang.setText(ii + "");
                if (clickListener != null)
                    clickListener.ViewClicked(position, holder.rlXuan);
            }
        });

        holder.rlXuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //区分删除和结算

                if (TextUtils.equals("1", model.distence)) {
                    // In mode "1" the tap flips select, in mode "2" it flips delete, and any other
                    // mode changes nothing but still notifies the listener.
                    model.select = !model.select;
                    if (model.select)
                        holder.ivSelect.setBackgroundResource(R.mipmap.gwc_xz);
                    else
                        holder.ivSelect.setBackgroundResource(R.mipmap.gwc_wxz);

                } else if (TextUtils.equals("2", model.distence)) {
                    model.delete = !model.delete;
                    if (model.delete)
                        holder.ivSelect.setBackgroundResource(R.mipmap.gwc_xz);
                    else
                        holder.ivSelect.setBackgroundResource(R.mipmap.gwc_wxz);
                }
                // v is rlXuan itself, the same view passed after a quantity change.
                if (clickListener != null)
                    clickListener.ViewClicked(position, v);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the whole row passes its root view with the position captured at bind
                // time.
                if (clickListener != null)
                    clickListener.ViewClicked(position, view);
            }
        });
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivPic;
        TextView tvName, tvJifen, tvJian, tvShuliang, tvJia;
        ImageView ivSelect;
        RelativeLayout rlXuan;

        public MyViewHolder(View itemView) {
            super(itemView);

            ivPic = itemView.findViewById(R.id.iv_pic);
            tvJifen = itemView.findViewById(R.id.tv_jifen);
            tvJian = itemView.findViewById(R.id.tv_jian);
            tvShuliang = itemView.findViewById(R.id.tv_shuliang);
            tvJia = itemView.findViewById(R.id.tv_jia);
            tvName = itemView.findViewById(R.id.tv_name);
            ivSelect = itemView.findViewById(R.id.iv_select);
            rlXuan = itemView.findViewById(R.id.rl_xuanze);
        }
    }
}
