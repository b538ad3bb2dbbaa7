/*
 * Shows a list of HuoWuModel entries as rows from item_gonggao. Each row has a name, a time
 * formatted by DateUtils.getCompleteTime2, and a status image toggled by the status field. Row
 * taps go to an optional OnViewClickListener with the bound position and the view. A null list
 * shows no rows.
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

import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.OnViewClickListener;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.DateUtils;

import java.util.List;

public class GongGaoAdapter extends RecyclerView.Adapter<GongGaoAdapter.MyViewHolder> {
    private Context context;
    private List<HuoWuModel> list;

    /**
     * Read on every click, so setting it after binding still takes effect.
     */
    private OnViewClickListener clickListener;


    public void setOnViewClickListener(OnViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public GongGaoAdapter(Context context, List<HuoWuModel> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding is never attempted on it.
        return list == null ? 0 : list.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gonggao, parent, false));
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HuoWuModel model = list.get(position);
        holder.tvName.setText(model.name);
        // model.time is passed as it is to DateUtils.getCompleteTime2, and whatever string that
        // method returns is shown.
        holder.tvTime.setText(DateUtils.getCompleteTime2(model.time));
        // "0" shows ivStatus and "1" hides it. Any other value leaves the visibility that the
        // previous binding of this recycled holder set.
        if (TextUtils.equals("0", model.status)) {
            holder.ivStatus.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("1", model.status)) {
            holder.ivStatus.setVisibility(View.GONE);
        }
        // The position captured at bind time is the index reported to the listener.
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
        TextView tvTime;
        ImageView ivStatus;


        public MyViewHolder(View itemView) {
            super(itemView);
            // The three child views are found once per holder, not on each bind.
            ivStatus = itemView.findViewById(R.id.iv_status);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

}
