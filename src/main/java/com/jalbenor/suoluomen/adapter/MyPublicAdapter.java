/*
 * Binds a user's published route entries into a RecyclerView, each row showing start and end
 * places, distance, vehicle details and an on/off switch. Flipping the switch rewrites the row's
 * status field on the HuoWuModel and then calls changeStatus, which sends a GET request and shows
 * the server's reply as a toast. Row taps go to the OnViewClickListener set through
 * setOnViewClickListener, if one is set. The constructor keeps the caller's list reference, so the
 * status the adapter writes lands on the caller's own model objects.
 */
package com.jalbenor.suoluomen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.OnViewClickListener;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;

import java.util.List;

import org.json.JSONObject;

public class MyPublicAdapter extends RecyclerView.Adapter<MyPublicAdapter.MyViewHolder> {

    private List<HuoWuModel> list;
    private Context context;
    private OnViewClickListener clickListener;

    public MyPublicAdapter(Context context, List<HuoWuModel> list) {
        this.list = list;
        this.context = context;
    }

    public void setOnViewClickListener(OnViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public MyPublicAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mypublic, parent, false);
        return new MyPublicAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyPublicAdapter.MyViewHolder holder, final int position) {

        final HuoWuModel model = list.get(position);

        // An empty district, or one holding the literal text "null", shows "----" in its place;
        // the end district below follows the same rule.
        if (!TextUtils.isEmpty(model.startQu) && !TextUtils.equals("null", model.startQu)) {
            holder.tvStartQu.setText(model.startQu);
        } else {
            holder.tvStartQu.setText("----");
        }
        if (!TextUtils.isEmpty(model.endQu) && !TextUtils.equals("null", model.endQu)) {
            holder.tvEndQu.setText(model.endQu);
        } else {
            holder.tvEndQu.setText("----");
        }
        holder.tvStartSheng.setText(model.startSheng + "   " + model.startShi);
        holder.tvEndSheng.setText(model.endSheng + "   " + model.endShi);
        holder.tvDis.setText(model.distence + "公里");
        // Joins length, type and load into one line; length 9.6, type X and weight 30 give "9.6米
        // X      承重30吨".
        holder.tvContent.setText(model.chelong + "米     " + model.chetype + "      承重" + model.weight + "吨");

        // The listener from an earlier bind is removed first, because setChecked on a recycled
        // holder would otherwise fire that listener and call changeStatus for another row's model.
        holder.swSelect.setOnCheckedChangeListener(null);
        // Only status "1" shows the switch on; any other value, null included, shows it off.
        if (TextUtils.equals("1", model.status)) {
            holder.swSelect.setChecked(true);
        } else {
            holder.swSelect.setChecked(false);
        }

        holder.swSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Status becomes "1" or "2" before the request is sent, so a later rebind of this
                // row shows the switch where the user left it.
                if (b) {
                    model.status = "1";
                } else {
                    model.status = "2";
                }
                changeStatus(model.id);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // The position passed is the one captured when this row was bound.
                    clickListener.ViewClicked(position, view);
                }
            }
        });
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        //我的发布信息

        Switch swSelect;
        TextView tvStartQu, tvStartSheng, tvDis, tvEndQu, tvEndSheng, tvContent;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvStartQu = itemView.findViewById(R.id.tv_start_qu);
            tvStartSheng = itemView.findViewById(R.id.tv_start_sheng);
            tvDis = itemView.findViewById(R.id.tv_dis);
            tvEndQu = itemView.findViewById(R.id.tv_end_qu);
            tvEndSheng = itemView.findViewById(R.id.tv_end_sheng);
            tvContent = itemView.findViewById(R.id.tv_content);
            swSelect = itemView.findViewById(R.id.sw_select);
        }
    }

    /**
     * 路线显示切换
     */
    private void changeStatus(String id) {
        //接口地址
        String url = MyApp.host + "user/routeshow?user_id=" + MyApp.model.id + "&id=" + id;

        // Sends the route id and the logged-in user's id as query parameters on a GET. Reply code
        // 1 is parsed as JSON and the message under "content" is shown as a toast, code 0 shows
        // the raw reply text, and any other code shows nothing.
        OkNetUtil util = new OkNetUtil(context);
        util.setLog(MyApp.showLog).okGet(url, "路线显示", new OkNetUtilListener() {
            @Override
            public void onSuccess(int rtnCode, String rtnMsg) {
                if (rtnCode == 1) {
                    try {
                        JSONObject object = new JSONObject(rtnMsg);
                        // A missing "content" or "message" key throws JSONException, which is
                        // caught and logged only when MyApp.showLog is set.
                        object = object.getJSONObject("content");
                        ToastUtils.showToast(context, object.getString("message"));
                    } catch (Exception e) {
                        if (MyApp.showLog) {
                            Log.i("sun", "路线显示异常==" + e);
                        }
                    }
                } else {
                    try {
                        if (rtnCode == 0) {
                            ToastUtils.showToast(context, rtnMsg);
                        }
                    } catch (Exception e) {
                        if (MyApp.showLog) {
                            Log.i("sun", "路线显示异常==" + e);
                        }
                    }
                }
            }

            @Override
            public void onLoadState(int state, String s) {
                // Load state 4 marks a failed request and its text is shown as a toast; other
                // states are ignored.
                if (state == 4) {//错误
                    ToastUtils.showToast(context, s);
                }
            }
        });

    }
}
