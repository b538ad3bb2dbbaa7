/*
 * Shows a list of items to rate, each with a picture, a name, five star checkboxes and a text box,
 * and writes what the user enters straight back into that item's HuoWuModel. The star count lives
 * in model.ping and the typed text in model.pinglun, so the caller can read both from the same
 * list it passed in. Each bind first resets the recycled views from the model with their listeners
 * detached, then attaches fresh listeners tied to the current model. This keeps input made while a
 * holder showed one row from landing on another row. The EditText's tag carries the row position
 * that MyTextChangeListener uses to find its model.
 */
package com.jalbenor.suoluomen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.OnViewClickListener;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.LogUtil;
import com.jalbenor.suoluomen.utils.RoundedCornersTransformation;

import java.util.List;

public class PingjiaAdapter extends RecyclerView.Adapter<PingjiaAdapter.MyViewHolder> {

    private List<HuoWuModel> list;
    private Context context;
    private OnViewClickListener clickListener;

    public PingjiaAdapter(Context context, List<HuoWuModel> list) {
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
    public PingjiaAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pinglun_shop, parent, false);
        return new PingjiaAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PingjiaAdapter.MyViewHolder holder, final int position) {

        final HuoWuModel model = list.get(position);

        // The tag is set first so that afterTextChanged, which reads it, resolves to this row's
        // model.
        holder.etPingjia.setTag(position);
        // Removing the watcher from an earlier bind keeps watchers from piling up on a recycled
        // EditText, one more per bind.
        if (holder.textWatcher != null) {
            holder.etPingjia.removeTextChangedListener(holder.textWatcher);
        }
        // No watcher is attached while the saved text is loaded, so this setText does not trigger
        // a write back into the model.
        holder.etPingjia.setText(model.pinglun);
        // A new watcher is made on each bind and kept on the holder so the next bind can detach
        // it.
        holder.textWatcher = new MyTextChangeListener(holder);
        holder.etPingjia.addTextChangedListener(holder.textWatcher);

        holder.tvName.setText(model.name);

        // A literal "null" or empty path skips the Glide load and shows the error image instead.
        if (!TextUtils.equals("null", model.path) && !TextUtils.isEmpty(model.path)) {
            // Corners are rounded through RoundedCornersTransformation with arguments 10 and 10; a
            // failed load falls back to the same wusj image as the else branch.
            Glide.with(context)
                    .load(model.path)
                    .bitmapTransform(new RoundedCornersTransformation(context, 10, 10))
                    .error(R.mipmap.wusj)
                    .into(holder.ivPic);
        } else {
            // Clearing cancels any load still pending from an earlier bind of this ImageView, so
            // it cannot later overwrite the fallback image set next.
            Glide.clear(holder.ivPic);
            holder.ivPic.setImageResource(R.mipmap.wusj);
        }

        // Star n is checked when ping is at least n; ping 3 checks stars 1 to 3 and leaves 4 and 5
        // unchecked. A ping of 0 or less checks none, and 5 or more checks all.
        bindStar(holder.ivStar1, model.ping >= 1);
        bindStar(holder.ivStar2, model.ping >= 2);
        bindStar(holder.ivStar3, model.ping >= 3);
        bindStar(holder.ivStar4, model.ping >= 4);
        bindStar(holder.ivStar5, model.ping >= 5);

        // Listeners are attached only after bindStar, so the initial checks above leave ping
        // unchanged. Each star adds one to ping when checked, capped at 5, and subtracts one when
        // unchecked, floored at 0. Ping therefore counts check changes and does not track which
        // star changed: with ping 2, checking star 5 gives 3, and unchecking star 1 then gives 2.
        holder.ivStar1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (model.ping < 5) {
                        model.ping += 1;
                    } else {
                        model.ping = 5;
                    }
                } else {
                    if (model.ping > 0) {
                        model.ping -= 1;
                    } else {
                        model.ping = 0;
                    }
                }

                LogUtil.i("评价星等1==" + model.ping);
            }
        });

        // Same rule as the first star; only the log label differs.
        holder.ivStar2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (model.ping < 5) {
                        model.ping += 1;
                    } else {
                        model.ping = 5;
                    }
                } else {
                    if (model.ping > 0) {
                        model.ping -= 1;
                    } else {
                        model.ping = 0;
                    }
                }
                LogUtil.i("评价星等2==" + model.ping);
            }
        });

        holder.ivStar3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (model.ping < 5) {
                        model.ping += 1;
                    } else {
                        model.ping = 5;
                    }
                } else {
                    if (model.ping > 0) {
                        model.ping -= 1;
                    } else {
                        model.ping = 0;
                    }
                }
                LogUtil.i("评价星等3==" + model.ping);
            }
        });

        holder.ivStar4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (model.ping < 5) {
                        model.ping += 1;
                    } else {
                        model.ping = 5;
                    }
                } else {
                    if (model.ping > 0) {
                        model.ping -= 1;
                    } else {
                        model.ping = 0;
                    }
                }
                LogUtil.i("评价星等4==" + model.ping);
            }
        });

        // The fifth star follows the same cap at 5 and floor at 0 as the others.
        holder.ivStar5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (model.ping < 5) {
                        model.ping += 1;
                    } else {
                        model.ping = 5;
                    }
                } else {
                    if (model.ping > 0) {
                        model.ping -= 1;
                    } else {
                        model.ping = 0;
                    }
                }
                LogUtil.i("评价星等5==" + model.ping);
            }
        });

        // Tapping the surrounding layout flips the checkbox, which fires that star's listener
        // above and so moves ping by one.
        holder.rlStar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.ivStar1.isChecked()) {
                    holder.ivStar1.setChecked(false);
                } else {
                    holder.ivStar1.setChecked(true);
                }
            }
        });
        holder.rlStar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.ivStar2.isChecked()) {
                    holder.ivStar2.setChecked(false);
                } else {
                    holder.ivStar2.setChecked(true);
                }
            }
        });
        holder.rlStar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.ivStar3.isChecked()) {
                    holder.ivStar3.setChecked(false);
                } else {
                    holder.ivStar3.setChecked(true);
                }
            }
        });
        holder.rlStar4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.ivStar4.isChecked()) {
                    holder.ivStar4.setChecked(false);
                } else {
                    holder.ivStar4.setChecked(true);
                }
            }
        });
        holder.rlStar5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.ivStar5.isChecked()) {
                    holder.ivStar5.setChecked(false);
                } else {
                    holder.ivStar5.setChecked(true);
                }
            }
        });
    }


    /**
     * Detaching the listener before setChecked stops a listener left by a previous bind, which
     * points to another row's model, from changing that model's ping.
     */
    private void bindStar(CheckBox star, boolean checked) {
        star.setOnCheckedChangeListener(null);
        star.setChecked(checked);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        //评价

        ImageView ivPic;
        RelativeLayout rlStar1, rlStar2, rlStar3, rlStar4, rlStar5;
        CheckBox ivStar1, ivStar2, ivStar3, ivStar4, ivStar5;
        TextView tvName;
        EditText etPingjia;
        /**
         * The watcher attached during the latest bind; null until the holder is first bound.
         */
        MyTextChangeListener textWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);

            ivPic = itemView.findViewById(R.id.iv_pic);
            ivStar1 = itemView.findViewById(R.id.iv_star_1);
            ivStar2 = itemView.findViewById(R.id.iv_star_2);
            ivStar3 = itemView.findViewById(R.id.iv_star_3);
            ivStar4 = itemView.findViewById(R.id.iv_star_4);
            ivStar5 = itemView.findViewById(R.id.iv_star_5);
            etPingjia = itemView.findViewById(R.id.et_pingjia);
            rlStar1 = itemView.findViewById(R.id.rl_star1);
            rlStar2 = itemView.findViewById(R.id.rl_star2);
            rlStar3 = itemView.findViewById(R.id.rl_star3);
            rlStar4 = itemView.findViewById(R.id.rl_star4);
            rlStar5 = itemView.findViewById(R.id.rl_star5);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Maps edits back to a model through the EditText's tag, not a captured position, so each
     * write goes to whichever row the tag names at the moment of the edit.
     */
    private class MyTextChangeListener implements TextWatcher {

        private MyViewHolder holder;

        public MyTextChangeListener(MyViewHolder holder) {
            this.holder = holder;
        }

        /**
         * 编辑框的内容发生改变之前的回调方法
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }


        /**
         * 编辑框内容变化的时候回调的方法
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * 编辑框的内容改变以后,用户没有继续输入 的时候 的回调方法
         */
        @Override
        public void afterTextChanged(Editable s) {
            // onBindViewHolder always sets the tag before adding this watcher, so here it holds
            // the boxed position of the row now bound.
            int position = (int) holder.etPingjia.getTag();
            HuoWuModel model = (HuoWuModel) list.get(position);
            // Every edit replaces pinglun with the whole current text; clearing the box stores an
            // empty string.
            model.pinglun = s.toString();
        }

    }

}
