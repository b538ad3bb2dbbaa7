/*
 * Binds a list of HuoWuModel entries into RecyclerView rows inflated from item_pinglun. Each row
 * shows the name, the start time, the pinglun text, a five-image rating picked from weight, and a
 * circular-cropped picture. The adapter holds the caller's list by reference, so getItemCount and
 * onBindViewHolder read whatever it contains when RecyclerView asks, and a null list gives zero
 * rows. Taps on a row are passed, with the bound position and the clicked view, to an optional
 * OnViewClickListener set through setOnViewClickListener.
 */
package com.jalbenor.suoluomen.adapter;

import android.content.Context;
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
import com.jalbenor.suoluomen.utils.GlideCircleImageView;

import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.MyViewHolder> {
    private Context context;
    private List<HuoWuModel> list;

    /**
     * Optional and may be replaced at any time, because each click reads this field when it fires,
     * not when the row was bound.
     */
    private OnViewClickListener clickListener;


    public void setOnViewClickListener(OnViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public EvaluateAdapter(Context context, List<HuoWuModel> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never calls onBindViewHolder against
        // it.
        return list == null ? 0 : list.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row itself, while the parent still
        // supplies layout params for the inflated root.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pinglun, parent, false));
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HuoWuModel model = list.get(position);
        holder.tvContent.setText(model.pinglun);
        holder.tvName.setText(model.name);
        holder.tvTime.setText(model.startTime);
        // All five images are reset to ws_xx first because holders are recycled. Without this, a
        // row reused from a higher rating would keep extra ys_xx images.
        holder.ivStart1.setBackgroundResource(R.mipmap.ws_xx);
        holder.ivStart2.setBackgroundResource(R.mipmap.ws_xx);
        holder.ivStart3.setBackgroundResource(R.mipmap.ws_xx);
        holder.ivStart4.setBackgroundResource(R.mipmap.ws_xx);
        holder.ivStart5.setBackgroundResource(R.mipmap.ws_xx);
        // weight is compared as text. For example, "3" sets the first three images to ys_xx and
        // leaves images 4 and 5 at ws_xx. Any other value, including null or "0", leaves all five
        // at ws_xx.
        if (TextUtils.equals("1", model.weight)) {
            holder.ivStart1.setBackgroundResource(R.mipmap.ys_xx);
        } else if (TextUtils.equals("2", model.weight)) {
            holder.ivStart1.setBackgroundResource(R.mipmap.ys_xx);
            holder.ivStart2.setBackgroundResource(R.mipmap.ys_xx);
        } else if (TextUtils.equals("3", model.weight)) {
            holder.ivStart1.setBackgroundResource(R.mipmap.ys_xx);
            holder.ivStart2.setBackgroundResource(R.mipmap.ys_xx);
            holder.ivStart3.setBackgroundResource(R.mipmap.ys_xx);
        } else if (TextUtils.equals("4", model.weight)) {
            holder.ivStart1.setBackgroundResource(R.mipmap.ys_xx);
            holder.ivStart2.setBackgroundResource(R.mipmap.ys_xx);
            holder.ivStart3.setBackgroundResource(R.mipmap.ys_xx);
            holder.ivStart4.setBackgroundResource(R.mipmap.ys_xx);
        } else if (TextUtils.equals("5", model.weight)) {
            holder.ivStart1.setBackgroundResource(R.mipmap.ys_xx);
            holder.ivStart2.setBackgroundResource(R.mipmap.ys_xx);
            holder.ivStart3.setBackgroundResource(R.mipmap.ys_xx);
            holder.ivStart4.setBackgroundResource(R.mipmap.ys_xx);
            holder.ivStart5.setBackgroundResource(R.mipmap.ys_xx);

        }
        // An empty path, a null path and the literal string "null" all count as having no picture.
        if (!TextUtils.isEmpty(model.path) && !TextUtils.equals("null", model.path)) {
            // Loads the path through the circular transform and falls back to pjtx if the load
            // fails.
            Glide.with(context)
                    .load(model.path)
                    .bitmapTransform(new GlideCircleImageView(context))
                    .error(R.mipmap.pjtx)
                    .into(holder.ivPic);
        } else {
            // Cancels any load still pending from an earlier binding of this recycled holder, so
            // it cannot later overwrite the placeholder set on the next line.
            Glide.clear(holder.ivPic);
            holder.ivPic.setImageResource(R.mipmap.pjtx);
        }
        // position is captured at bind time, so the listener receives the index this row had when
        // it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.ViewClicked(position, view);
                }
            }
        });

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvContent;
        TextView tvTime;

        ImageView ivPic;
        ImageView ivStart1;
        ImageView ivStart2;
        ImageView ivStart3;
        ImageView ivStart4;
        ImageView ivStart5;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Each child view is looked up once here, so binding only sets values.
            ivPic = itemView.findViewById(R.id.iv_pic);
            ivStart1 = itemView.findViewById(R.id.iv_start_1);
            ivStart2 = itemView.findViewById(R.id.iv_start_2);
            ivStart3 = itemView.findViewById(R.id.iv_start_3);
            ivStart4 = itemView.findViewById(R.id.iv_start_4);
            ivStart5 = itemView.findViewById(R.id.iv_start_5);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);

        }
    }
}
