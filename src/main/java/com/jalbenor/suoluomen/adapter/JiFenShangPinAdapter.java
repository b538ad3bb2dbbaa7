/*
 * Binds HuoWuModel entries into rows from item_jifen_shangpin: a name, the price in tvJifen, a
 * rounded-corner picture, a line_left view and an ivAdd image. A tap on the whole row and a tap on
 * ivAdd both go to the same OnViewClickListener with the same position. The listener tells the two
 * apart only by the view it is passed. Each picture's height is fixed once per holder, from the
 * screen width. A null list gives zero rows.
 */
package com.jalbenor.suoluomen.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.OnViewClickListener;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.DensityUtils;
import com.jalbenor.suoluomen.utils.RoundedCornersTransformation;

import java.util.List;

public class JiFenShangPinAdapter extends RecyclerView.Adapter<JiFenShangPinAdapter.MyViewHolder> {
    private Context context;
    private List<HuoWuModel> list;

    private OnViewClickListener clickListener;


    public void setOnViewClickListener(OnViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public JiFenShangPinAdapter(Context context, List<HuoWuModel> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public JiFenShangPinAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JiFenShangPinAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jifen_shangpin, parent, false));
    }


    @Override
    public void onBindViewHolder(JiFenShangPinAdapter.MyViewHolder holder, int position) {
        HuoWuModel model = list.get(position);
        holder.tvName.setText(model.name);
        holder.tvJifen.setText(model.price);
        // An empty path, a null path and the literal "null" all use the wusj image. Otherwise the
        // path loads through RoundedCornersTransformation, with wusj shown on failure.
        if (!TextUtils.isEmpty(model.path) && !TextUtils.equals("null", model.path)) {
            Glide.with(context)
                    .load(model.path)
                    .bitmapTransform(new RoundedCornersTransformation(context, 10, 10))
                    .error(R.mipmap.wusj)
                    .into(holder.ivPic);
        } else {
            // With no path, the wusj drawable is set directly on ivPic instead of being loaded
            // through Glide.
            Drawable dd = context.getResources().getDrawable(R.mipmap.wusj);
            holder.ivPic.setImageDrawable(dd);
        }
        // Even positions (0, 2, 4…) show line_left and odd positions hide it. Both branches set
        // the visibility, so a recycled holder never keeps the other state.
        if (position % 2 == 0) {
            holder.lineLeft.setVisibility(View.VISIBLE);
        } else {
            holder.lineLeft.setVisibility(View.GONE);

        }

        // A tap on the whole row reports this bound position with itemView as the view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.ViewClicked(position, view);
                }
            }
        });
        // ivAdd reports the same position as the row, but the view passed is ivAdd. That view is
        // the only thing a listener can use to tell this tap from a row tap.
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.ViewClicked(position, v);
                }
            }
        });

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivPic;
        TextView tvName;
        TextView tvJifen;
        ImageView ivAdd;
        View lineLeft;

        /**
         * Runs once per holder, so the sizing below is applied at creation and not repeated on
         * each bind.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            lineLeft=itemView.findViewById(R.id.line_left);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvName = itemView.findViewById(R.id.tv_name);
            tvJifen = itemView.findViewById(R.id.tv_jifen);
            ivAdd = itemView.findViewById(R.id.iv_add);
            // Image height: half the screen width minus 10dp
            ViewGroup.LayoutParams layoutParams = ivPic.getLayoutParams();
            // For example, on a 1080px-wide screen where dip2px returns 30, the height is 1080 / 2
            // - 30 = 510px. Integer division drops the half pixel on odd widths.
            int pp = DensityUtils.dip2px(context, 10.0F);
            layoutParams.height = context.getResources().getDisplayMetrics().widthPixels / 2 - pp;
            // The params object is set back on the view so the new height is applied.
            ivPic.setLayoutParams(layoutParams);

        }
    }
}
