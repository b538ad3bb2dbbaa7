/*
 * Lists HuoWuModel entries as rows from item_jifen_recoder. Each row shows the name in tvUse, the
 * price with a sign chosen by status in tvNum, and startTime in tvTime. Taps on a row go, with the
 * bound position, to an optional OnViewClickListener, and a null list gives no rows.
 */
package com.jalbenor.suoluomen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.OnViewClickListener;
import com.jalbenor.suoluomen.bean.HuoWuModel;

import java.util.List;

public class JiFenRecoderAdapter extends RecyclerView.Adapter<JiFenRecoderAdapter.MyViewHolder> {
    private Context context;
    private List<HuoWuModel> list;

    private OnViewClickListener clickListener;


    public void setOnViewClickListener(OnViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public JiFenRecoderAdapter(Context context, List<HuoWuModel> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so RecyclerView shows nothing and never binds.
        return list == null ? 0 : list.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jifen_recoder, parent, false));
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HuoWuModel model = list.get(position);
        holder.tvUse.setText(model.name);
        // A status of "1" prefixes price with "+", and every other value, including null, prefixes
        // it with "-". For example, a price of "20" shows as "+20" or "-20".
        if (TextUtils.equals("1", model.status)) {
            holder.tvNum.setText("+" + model.price);
        } else {
            holder.tvNum.setText("-" + model.price);
        }
        // startTime is shown unformatted, unlike the time handled in the other adapters.
        holder.tvTime.setText(model.startTime);
        // The listener reads clickListener when tapped, so a listener set later still receives
        // clicks. The position reported is the one from this binding.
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
        TextView tvUse;
        TextView tvTime;
        TextView tvNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The child views are cached here so onBindViewHolder only sets text.
            tvUse = itemView.findViewById(R.id.tv_use);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvNum = itemView.findViewById(R.id.tv_num);

        }
    }

}
