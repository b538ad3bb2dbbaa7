/*
 * Fills one RecyclerView row per HuoWuModel with the model's text fields, a status label, a second
 * label in tvFenStatus and a head image. Text fields whose value is empty or the literal "null"
 * fall back to "----". The status label comes from the status code, refined by ownner for status
 * "0" and by zhuangStatus for status "2". tvFenStatus is driven by wide, and pinglun picks the
 * image placeholder. Row clicks report the bound position to an OnViewClickListener.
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

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyViewHolder> {

    private Context context;
    private List<HuoWuModel> list;
    private OnViewClickListener clickListener;

    public MyOrderAdapter(Context context, List<HuoWuModel> list) {
        this.list = list;
        this.context = context;

    }

    /**
     * Can be set after binding, because the click handler reads the field at click time.
     */
    public void setOnViewClickListener(OnViewClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, which leaves attachment to RecyclerView.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_order, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        HuoWuModel model = list.get(position);
        // Both an empty value and the literal text "null" are shown as "----". The same rule
        // covers high, startQu and endQu.
        if (!TextUtils.equals("null", model.name) && !TextUtils.isEmpty(model.name)) {
            holder.tvName.setText(model.name);
        } else {
            holder.tvName.setText("----");
        }

        if (!TextUtils.equals("null", model.high) && !TextUtils.isEmpty(model.high)) {
            holder.tvOwnner.setText(model.high);
        } else {
            holder.tvOwnner.setText("----");
        }

        if (!TextUtils.equals("null", model.startQu) && !TextUtils.isEmpty(model.startQu)) {
            holder.tvStartQu.setText(model.startQu);
        } else {
            holder.tvStartQu.setText("----");
        }

        if (!TextUtils.equals("null", model.endQu) && !TextUtils.isEmpty(model.endQu)) {
            holder.tvEndQu.setText(model.endQu);
        } else {
            holder.tvEndQu.setText("----");
        }

        // These joins have no such guard. A null field is printed as "null", following Java string
        // concatenation.
        holder.tvStartSheng.setText(model.startSheng + "  " + model.startShi);
        holder.tvEndSheng.setText(model.endSheng + "  " + model.endShi);
        holder.tvDis.setText(model.distence + "公里");

        // The price part and its unit are appended only when price is present. For example,
        // chelong 9.6, chetype X, weight 30 and price 120 give "9.6米   X  30吨   120元/吨". Without a
        // price the text stops after "30吨".
        if (!TextUtils.equals("null", model.price) && !TextUtils.isEmpty(model.price)) {
            holder.tvContent.setText(model.chelong + "米   " + model.chetype + "  " + model.weight + "吨   " + model.price + "元/吨");
        } else {
            holder.tvContent.setText(model.chelong + "米   " + model.chetype + "  " + model.weight + "吨");
        }

        holder.tvTime.setText(model.startTime);

        // For status "0" the label depends on ownner: "0" gives one label, and any other value,
        // null included, gives the other.
        if (TextUtils.equals("0", model.status)) {
            if (TextUtils.equals("0", model.ownner)) {
                holder.tvStatus.setText("已发布");
            } else {
                holder.tvStatus.setText("未接单");
            }
        } else if (TextUtils.equals("1", model.status)) {
            holder.tvStatus.setText("未接货");
        } else if (TextUtils.equals("2", model.status) && TextUtils.equals("2", model.zhuangStatus)) {
            holder.tvStatus.setText("运送中");
        } else if (TextUtils.equals("2", model.status) && TextUtils.equals("3", model.zhuangStatus)) {
            holder.tvStatus.setText("装货磅单未通过");
        } else if (TextUtils.equals("2", model.status) && TextUtils.equals("1", model.zhuangStatus)) {
            holder.tvStatus.setText("装货磅单审核中");
        } else if (TextUtils.equals("3", model.status)) {
            holder.tvStatus.setText("已完成");
        } else if (TextUtils.equals("4", model.status)) {
            holder.tvStatus.setText("已传磅单");
        } else if (TextUtils.equals("5", model.status)) {
            holder.tvStatus.setText("卸货磅单未通过");
        } else if (TextUtils.equals("6", model.status)) {
            holder.tvStatus.setText("待评价");
        } else if (TextUtils.equals("7", model.status)) {
            holder.tvStatus.setText("车主已评价");
        } else if (TextUtils.equals("7", model.status) || TextUtils.equals("8", model.status)) {
            holder.tvStatus.setText("货主已评价");
        } else {
            holder.tvStatus.setText("----");
        }


        // A wide value of "9" hides the label, and any other value shows it. Only "0" to "3" set
        // text, so a value such as "5" sets none.
        if (TextUtils.equals("9", model.wide)) {
            holder.tvFenStatus.setVisibility(View.GONE);
        } else {
            holder.tvFenStatus.setVisibility(View.VISIBLE);
            if (TextUtils.equals("0", model.wide)) {
                holder.tvFenStatus.setText("待分配");
            } else if (TextUtils.equals("1", model.wide)) {
                holder.tvFenStatus.setText("已接受");
            } else if (TextUtils.equals("2", model.wide)) {
                holder.tvFenStatus.setText("已派单");
            } else if (TextUtils.equals("3", model.wide)) {
                holder.tvFenStatus.setText("已拒绝");
            }
        }


        // With a path, the image is loaded through GlideCircleImageView. pinglun "1" picks chez_tx
        // as the error image, and anything else picks hz_tx.
        if (!TextUtils.isEmpty(model.path)) {
            if (TextUtils.equals("1", model.pinglun)) {
                Glide.with(context).load(model.path)
                        .bitmapTransform(new GlideCircleImageView(context))
                        .error(R.mipmap.chez_tx)
                        .into(holder.ivHead);
            } else {
                Glide.with(context).load(model.path)
                        .bitmapTransform(new GlideCircleImageView(context))
                        .error(R.mipmap.hz_tx)
                        .into(holder.ivHead);
            }
        } else {
            // Without a path, any pending load for the recycled view is cancelled and its drawable
            // is removed. The placeholder chosen by pinglun then shows as the background.
            Glide.clear(holder.ivHead);
            holder.ivHead.setImageDrawable(null);
            if (TextUtils.equals("1", model.pinglun)) {
                holder.ivHead.setBackgroundResource(R.mipmap.chez_tx);
            } else {
                holder.ivHead.setBackgroundResource(R.mipmap.hz_tx);
            }
        }


        // position is captured at bind time, and the click is dropped while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.ViewClicked(position, view);
                }
            }
        });


    }


    /**
     * Looks up the twelve views once per inflated item_my_order row, so binds only set data.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvStartQu;
        TextView tvStartSheng;
        TextView tvDis;
        TextView tvEndQu;
        TextView tvEndSheng;
        TextView tvContent;
        TextView tvTime;
        TextView tvName;
        TextView tvStatus;
        TextView tvFenStatus;
        TextView tvOwnner;
        ImageView ivHead;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvStartQu = itemView.findViewById(R.id.tv_start_qu);
            tvStartSheng = itemView.findViewById(R.id.tv_start_sheng);
            tvDis = itemView.findViewById(R.id.tv_dis);
            tvEndQu = itemView.findViewById(R.id.tv_end_qu);
            tvEndSheng = itemView.findViewById(R.id.tv_end_sheng);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvName = itemView.findViewById(R.id.tv_name);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvFenStatus = itemView.findViewById(R.id.tv_fen_status);
            tvOwnner = itemView.findViewById(R.id.tv_ownner);
            ivHead = itemView.findViewById(R.id.iv_my_head);
        }
    }
}
