/*
 * Lists user accounts from HuoWuModel records: a name, a phone number taken from the price field,
 * a registration time, an avatar and up to three review-status labels. model.select splits rows
 * into two kinds. When true, the row shows real-name, driving-licence and vehicle review states
 * and uses the chez_tx fallback avatar. When false, it shows real-name and company states, hides
 * the third label and uses hz_tx. After the texts are set, showColor paints each label black or
 * red by reading its text back.
 */
package com.jalbenor.suoluomen.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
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

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.MyViewHolder> {
    private List<HuoWuModel> list;
    private Context context;

    public UserAdapter(Context context, List<HuoWuModel> list) {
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
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        HuoWuModel model = list.get(position);
        // A name that is empty or the literal text "null" shows as "----".
        if (TextUtils.isEmpty(model.name) || TextUtils.equals("null", model.name)) {
            holder.tvName.setText("----");
        } else {
            holder.tvName.setText(model.name);
        }
        holder.tvPhone.setText("手机号：" + model.price);
        // create_time must be a decimal number; otherwise Long.parseLong throws and the bind
        // fails.
        holder.tv_time.setText("注册时间："+DateUtils.getCompleteTime(Long.parseLong(model.create_time)));
        if (!TextUtils.isEmpty(model.path)) {
            if (model.select) {
                Glide.with(context).load(model.path).bitmapTransform(new GlideCircleImageView(context)).error(R.mipmap.chez_tx).into(holder.ivHead);
            } else {
                Glide.with(context).load(model.path).bitmapTransform(new GlideCircleImageView(context)).error(R.mipmap.hz_tx).into(holder.ivHead);
            }
        } else {
            Glide.clear(holder.ivHead);
            holder.ivHead.setImageDrawable(null);
        }
        if (model.select) {
            // A recycled holder may have hidden this view for a non-driver item
            holder.tvStatus3.setVisibility(View.VISIBLE);
            // Each review code maps "0" to not reviewed, "1" to passed and "2" to failed; any
            // other value leaves the label's previous text.
            if (TextUtils.equals("0", model.startShi)) {
                holder.tvStatus1.setText("实名未审核");
            } else if (TextUtils.equals("1", model.startShi)) {
                holder.tvStatus1.setText("实名已通过");
            } else if (TextUtils.equals("2", model.startShi)) {
                holder.tvStatus1.setText("实名未通过");
            }
            if (TextUtils.equals("0", model.chetype)) {
                holder.tvStatus3.setText("车辆未审核");
            } else if (TextUtils.equals("1", model.chetype)) {
                holder.tvStatus3.setText("车辆已通过");
            } else if (TextUtils.equals("2", model.chetype)) {
                holder.tvStatus3.setText("车辆未通过");
            }
            // For these rows huotype holds the driving-licence state; in the other branch the same
            // field holds the company state.
            if (TextUtils.equals("0", model.huotype)) {
                holder.tvStatus2.setText("驾驶证未审核");
            } else if (TextUtils.equals("1", model.huotype)) {
                holder.tvStatus2.setText("驾驶证已通过");
            } else if (TextUtils.equals("2", model.huotype)) {
                holder.tvStatus2.setText("驾驶证未通过");
            }
        } else {
            if (TextUtils.equals("0", model.startShi)) {
                holder.tvStatus1.setText("实名未审核");
            } else if (TextUtils.equals("1", model.startShi)) {
                holder.tvStatus1.setText("实名已通过");
            } else if (TextUtils.equals("2", model.startShi)) {
                holder.tvStatus1.setText("实名未通过");
            }
            // The hidden label keeps whatever text it last had, and showColor still styles it.
            holder.tvStatus3.setVisibility(View.GONE);
            if (TextUtils.equals("0", model.huotype)) {
                holder.tvStatus2.setText("公司未审核");
            } else if (TextUtils.equals("1", model.huotype)) {
                holder.tvStatus2.setText("公司已通过");
            } else if (TextUtils.equals("2", model.huotype)) {
                holder.tvStatus2.setText("公司未通过");
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.ViewClicked(position, v);
                }
            }
        });
        // Must run after the texts above are set, because showColor decides the colour from each
        // label's current text.
        showColor(holder.tvStatus1);
        showColor(holder.tvStatus2);
        showColor(holder.tvStatus3);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvStatus1, tvStatus2, tvStatus3, tvName, tvPhone,tv_time;
        ImageView ivHead;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvStatus3 = itemView.findViewById(R.id.tv_status3);
            tvStatus2 = itemView.findViewById(R.id.tv_status2);
            tvStatus1 = itemView.findViewById(R.id.tv_status1);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tv_time = itemView.findViewById(R.id.tv_time);
        }

    }

    /**
     * Text containing "已" gets black with the round_black icon. Any other text, including empty,
     * gets red with hong_d. For example, "实名已通过" turns black and "实名未审核" turns red. setBounds is
     * required because setCompoundDrawables draws using the drawable's existing bounds.
     */
    private void showColor(TextView textView) {
        if (textView.getText().toString().contains("已")) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_black_4));
            Drawable drawable =ContextCompat.getDrawable(context,R.drawable.round_black);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable,null,null,null);
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_red));
            Drawable drawable =ContextCompat.getDrawable(context,R.mipmap.hong_d);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable,null,null,null);
        }
    }
}
