/*
 * Shows a list of orders in a RecyclerView, and each row holds a nested list of that order's
 * BaseModel items. onBindViewHolder fills the order header from a HuoWuModel. It picks the status
 * label and which one of three action buttons to show from the status code. It then hands the
 * order's items and status to a new inner BaseAdapter. Row, button and item clicks all report the
 * order position to the OnViewClickListener. The inner adapter's tvTuikaun button reports the item
 * id and order status through the shared TuiJieKou.
 */
package com.jalbenor.suoluomen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.OnViewClickListener;
import com.jalbenor.suoluomen.bean.BaseModel;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.market.shopOrder.TuiJieKou;
import com.jalbenor.suoluomen.utils.RoundedCornersTransformation;
import com.jalbenor.suoluomen.view.MyListView;

import java.util.List;

public class JiFenShopOrderAdapter extends RecyclerView.Adapter<JiFenShopOrderAdapter.MyViewHolder> {

    /**
     * Used to inflate both row layouts and for the Glide loads in the inner adapter.
     */
    private Context context;
    private List<HuoWuModel> list;
    private OnViewClickListener clickListener;



    public JiFenShopOrderAdapter(Context context, List<HuoWuModel> list) {
        this.list = list;
        this.context = context;

    }


    public void setOnViewClickListener(OnViewClickListener listener) {
        clickListener = listener;
    }



    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for its layout params, but passes false so that RecyclerView
        // attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jifen_shop_order, parent, false));
    }


    /**
     * Every inner adapter reads this field when clicked, so setting it after rows are bound still
     * takes effect for them.
     */
    private TuiJieKou tuiJieKou;

    public void setTuiJieKou(TuiJieKou tuiJieKou) {
        this.tuiJieKou = tuiJieKou;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        HuoWuModel model = list.get(position);

        // tvOrderNum is filled from model.name, tvNum from model.weight and tvNeedJifen from
        // model.price.
        holder.tvOrderNum.setText("订单编号：" + model.name);
        holder.tvNum.setText("共" + model.weight + "件商品，合计：");
        holder.tvNeedJifen.setText(model.price);

        // Holders are recycled, so all three action buttons are hidden first. A status branch
        // below then reveals at most one of them: status "0" shows tvDelete, "2" shows tvShouhuo
        // and "3" shows tvPingjia.
        holder.tvPingjia.setVisibility(View.GONE);
        holder.tvShouhuo.setVisibility(View.GONE);
        holder.tvDelete.setVisibility(View.GONE);

        // Status is compared as a string with TextUtils.equals, which accepts a null status
        // without throwing. A code not listed here, such as "8", sets no text.
        if (TextUtils.equals("0", model.status)) {
            holder.tvStatus.setText("未支付");
            holder.tvDelete.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("1", model.status)) {
            holder.tvStatus.setText("已支付");
        } else if (TextUtils.equals("2", model.status)) {
            holder.tvStatus.setText("已发货 ");
            holder.tvShouhuo.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("3", model.status)) {
            holder.tvStatus.setText("待评价");
            holder.tvPingjia.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("4", model.status)) {
            holder.tvStatus.setText("待退款 ");
        } else if (TextUtils.equals("5", model.status)) {
            holder.tvStatus.setText("待退货");
        } else if (TextUtils.equals("6", model.status)) {
            holder.tvStatus.setText("已退款");
        } else if (TextUtils.equals("7", model.status)) {
            holder.tvStatus.setText("已退货");
        } else if (TextUtils.equals("9", model.status)) {
            holder.tvStatus.setText("已完成");
        } else if (TextUtils.equals("10", model.status)) {
            holder.tvStatus.setText("填写单号");
        } else if (TextUtils.equals("11", model.status)) {
            holder.tvStatus.setText("已完成");
        } else if (TextUtils.equals("12", model.status)) {
            holder.tvStatus.setText("填写单号");
        } else if (TextUtils.equals("13", model.status)) {
            holder.tvStatus.setText("待退货");
        }


        // A fresh inner adapter is built on every bind. It carries this order's status so that
        // each item row can choose which tvTuikaun label to show.
        MyAdapter adapter = new MyAdapter(model.list, model.status);
        holder.myListview.setAdapter(adapter);

        // Item clicks report the outer order position, not the item index, so the listener sees
        // the same position as for a row click.
        holder.myListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int grouptPosition, long childPosition) {
                clickListener.ViewClicked(position, view);
            }
        });

        // position is captured when the row is bound. The row and the three buttons pass the same
        // position and differ only in the view they hand over.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.ViewClicked(position, view);
                }
            }
        });

        holder.tvPingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.ViewClicked(position, view);
                }
            }
        });

        holder.tvShouhuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.ViewClicked(position, view);
                }
            }
        });

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.ViewClicked(position, view);
                }
            }
        });


    }


    /**
     * Non-static, so it can reach the outer context and tuiJieKou.
     */
    public  class MyAdapter extends BaseAdapter {

        List<BaseModel> listBase;
        String status;

        public MyAdapter(List<BaseModel> list, String status) {
            listBase = list;
            this.status = status;

        }

        @Override
        public int getCount() {
            return listBase.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            // Reuses convertView when the ListView offers one and recovers its holder from the
            // view tag. It inflates and tags a new row only when none is given.
            View view = convertView;
            ViewHolder vh = null;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_shangpin_order, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            final BaseModel model = listBase.get(position);
            vh.tvName.setText(model.name);
            vh.tvJifen.setText(model.dangan);
            vh.tvShuliang.setText("x  " + model.carNum);

            // Every branch sets visibility, so a recycled row never keeps the button of another
            // status. Status "1" or "2" shows tvTuikaun with one label, "3" shows it with the
            // other label, and anything else hides it.
            if (TextUtils.equals("1", status) || TextUtils.equals("2", status)) {
                vh.tvTuikaun.setVisibility(View.VISIBLE);
                vh.tvTuikaun.setText("退款");
            } else  if (TextUtils.equals("3", status)) {
                vh.tvTuikaun.setVisibility(View.VISIBLE);
                vh.tvTuikaun.setText("退货");
            } else {
                vh.tvTuikaun.setVisibility(View.GONE);
            }

            // realName holds the image URL. Both an empty value and the literal text "null" skip
            // the load, and the recycled ivPic then shows the placeholder.
            if (!TextUtils.equals("null", model.realName) && !TextUtils.isEmpty(model.realName)) {
                Glide.with(context).load(model.realName)
                        .bitmapTransform(new RoundedCornersTransformation(context, 10, 10))
                        .error(R.mipmap.wusj)
                        .into(vh.ivPic);
            } else {
                // Clearing cancels any request still pending for this recycled ImageView, so that
                // request cannot replace the placeholder when it finishes.
                Glide.clear(vh.ivPic);
                vh.ivPic.setImageResource(R.mipmap.wusj);
            }

            // Sends this item's id and the order status, with null as the third argument. Nothing
            // happens while no TuiJieKou is set.
            vh.tvTuikaun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tuiJieKou != null) {
                        tuiJieKou.passData(model.id, status, null);
                    }
                }
            });

            return view;
        }


        /**
         * The generated binding class fills these fields through ButterKnife.bind, which fails if
         * any id is missing from item_shangpin_order.
         */
        class ViewHolder {
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_jifen)
            TextView tvJifen;
            @BindView(R.id.tv_shuliang)
            TextView tvShuliang;
            @BindView(R.id.tv_tuikaun)
            TextView tvTuikaun;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }


    /**
     * Looks up its views once per inflated row with findViewById, so later binds only set data.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvStatus;

        TextView tvNum;
        MyListView myListview;
        TextView tvNeedJifen;
        TextView tvShouhuo;
        TextView tvPingjia;
        TextView tvDelete;
        TextView tvOrderNum;


        public MyViewHolder(View itemView) {
            super(itemView);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvNum = itemView.findViewById(R.id.tv_num);
            myListview = itemView.findViewById(R.id.my_listview);
            tvNeedJifen = itemView.findViewById(R.id.tv_need_jifen);
            tvShouhuo = itemView.findViewById(R.id.tv_shouhuo);
            tvPingjia = itemView.findViewById(R.id.tv_pingjia);
            tvDelete = itemView.findViewById(R.id.tv_delete);

        }
    }
}
