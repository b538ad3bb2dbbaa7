/*
 * Shows HuoWuModel records as message rows: a title from name, a formatted time, start and end
 * regions, owner, an avatar and an indicator image. Status "1" or "2" picks the avatar's fallback
 * image and what the start-time line says. The pinglun field decides whether the indicator image
 * is shown. Row taps go to the OnViewClickListener with the position captured at bind time.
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
import com.jalbenor.suoluomen.utils.DateUtils;
import com.jalbenor.suoluomen.utils.GlideCircleImageView;

import java.util.List;

public class SmsAdapter extends RecyclerView.Adapter<SmsAdapter.MyViewHolder> {
    private List<HuoWuModel> list;
    private Context context;

    public SmsAdapter(Context context, List<HuoWuModel> list) {
        this.list = list;
        this.context = context;
    }

    private OnViewClickListener clickListener;

    public void setOnViewClickListener(OnViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sms, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        HuoWuModel model = list.get(position);
        holder.tvStatus.setText(model.name);
        // The raw time value is passed to DateUtils.getCompleteTime2 for display.
        holder.tvTime.setText(DateUtils.getCompleteTime2(model.time));
        holder.tvStartQu.setText(model.startQu);
        // Province and city share one view, separated by two spaces, for both the start and end
        // regions.
        holder.tvStartSheng.setText(model.startSheng + "  " + model.startShi);
        holder.tvEndQu.setText(model.endQu);
        holder.tvEndSheng.setText(model.endSheng + "  " + model.endShi);
        holder.tvOwnner.setText(model.ownner);
        // An empty path clears the image. A status other than "1" or "2" starts no load and keeps
        // what a recycled holder last showed.
        if (!TextUtils.isEmpty(model.path)) {
            // Both statuses crop the avatar with GlideCircleImageView; status "1" falls back to
            // hz_tx on a load error and "2" to chez_tx.
            if (TextUtils.equals("1", model.status)) {
                Glide.with(context).load(model.path).bitmapTransform(new GlideCircleImageView(context)).error(R.mipmap.hz_tx).into(holder.ivMyHead);
            } else if (TextUtils.equals("2", model.status)) {
                Glide.with(context).load(model.path).bitmapTransform(new GlideCircleImageView(context)).error(R.mipmap.chez_tx).into(holder.ivMyHead);
            }
        } else {
            Glide.clear(holder.ivMyHead);
            holder.ivMyHead.setImageDrawable(null);
        }
        // "0" shows the indicator and "1" hides it; any other value leaves the visibility from the
        // holder's previous bind.
        if (TextUtils.equals("0", model.pinglun)){
            holder.ivStatus.setVisibility(View.VISIBLE);
        }else if (TextUtils.equals("1", model.pinglun)){
            holder.ivStatus.setVisibility(View.GONE);
        }
        // Status "1" fills the line with the delivery time from startTime, and "2" with the goods
        // name from huotype; other values leave the previous text.
        if (TextUtils.equals("1", model.status)) {
            holder.tvStartTime.setText("送货时间：" + model.startTime);
        } else if (TextUtils.equals("2", model.status)) {
            holder.tvStartTime.setText("货物名称：" + model.huotype);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.ViewClicked(position, v);
                }
            }
        });

    }

    /**
     * Holds the row's views, looked up once when the layout is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvStatus, tvStartQu, tvTime, tvStartSheng, tvDis, tvEndQu, tvEndSheng,
                tvHuoName, tvStartTime, tvOwnner;
        ImageView ivMyHead,ivStatus;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvStatus = itemView.findViewById(R.id.tv_status);
            ivStatus = itemView.findViewById(R.id.iv_status);
            tvStartQu = itemView.findViewById(R.id.tv_start_qu);
            tvTime = itemView.findViewById(R.id.tv_time);

            tvStartSheng = itemView.findViewById(R.id.tv_start_sheng);
            tvDis = itemView.findViewById(R.id.tv_dis);
            tvEndQu = itemView.findViewById(R.id.tv_end_qu);
            tvEndSheng = itemView.findViewById(R.id.tv_end_sheng);
            tvHuoName = itemView.findViewById(R.id.tv_huo_name);
            tvStartTime = itemView.findViewById(R.id.tv_start_time);
            ivMyHead = itemView.findViewById(R.id.iv_my_head);
            tvOwnner = itemView.findViewById(R.id.tv_ownner);
        }

    }
}
