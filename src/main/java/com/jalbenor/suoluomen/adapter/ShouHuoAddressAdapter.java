/*
 * Binds a list of delivery-address records (HuoWuModel) into rows that show a name, phone, address
 * text and a default-address checkbox. Edit and delete taps go to an outside OnViewClickListener
 * with the row position and the tapped view. Checking a box clears status "1" from every other
 * record in the shared list, marks this one, and posts the record to the server. A successful
 * reply shows a toast and redraws all rows so the cleared boxes appear unchecked. The constructor
 * stores the caller's list reference, so status changes made here are seen by its owner.
 */
package com.jalbenor.suoluomen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.OnViewClickListener;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShouHuoAddressAdapter extends RecyclerView.Adapter<ShouHuoAddressAdapter.MyViewHolder> {
    private List<HuoWuModel> list;
    private Context context;

    public ShouHuoAddressAdapter(Context context, List<HuoWuModel> list) {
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
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shouhuo_address, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final HuoWuModel model = list.get(position);
        holder.tvName.setText(model.name);
        holder.tvPhone.setText(model.path);
        // Region parts and the street text are joined with no separator; by Java string
        // concatenation, a null field appears as the text "null".
        holder.tvAddress.setText(model.endSheng + model.endShi + model.endQu + model.startTime);
        // Detach the recycled listener so setChecked does not trigger it for another item
        holder.cbMoren.setOnCheckedChangeListener(null);
        // Only status "1" checks the box; any other value, including null, unchecks it, because
        // TextUtils.equals accepts null.
        if (TextUtils.equals(model.status, "1")) {
            holder.cbMoren.setChecked(true);
        } else {
            holder.cbMoren.setChecked(false);
        }
        holder.tvEdittor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Edit and delete share one listener call, so the caller tells them apart by
                    // the view it receives; position is the value captured when this row was
                    // bound.
                    clickListener.ViewClicked(position, v);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.ViewClicked(position, v);
                }
            }
        });
        holder.cbMoren.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every other record holding "1" is reset to "0" before this one is marked, so at
                // most one record in the list is default after a check.
                if (isChecked) {
                    for (HuoWuModel other : list) {
                        if (other != model && TextUtils.equals(other.status, "1")) {
                            other.status = "0";
                        }
                    }
                    model.status = "1";
                } else {
                    // Unchecking also sends a request, with is_default "0", so the list can end
                    // with no default record.
                    model.status = "0";
                }
                modifySelect(model);

            }
        });
    }

    /**
     * Builds the URL as MyApp.host + "member/adddeliver?user_id=" + the logged-in user's id, and
     * posts the record's fields. The record id tells the server which address to update, and
     * is_default carries the status just set, for example "1" after a check.
     */
    private void modifySelect(HuoWuModel model) {
        StringBuilder sb=new StringBuilder();
        sb.append(MyApp.host);
        sb.append("member/adddeliver");
        sb.append("?user_id=");
        sb.append(MyApp.model.id);
        String url=sb.toString();
        Map<String ,String > map=new HashMap<>();
        map.put("name",model.name);
        map.put("mobile",model.path);
        map.put("province",model.startSheng);
        map.put("city",model.startShi);
        map.put("county",model.startQu);
        map.put("addr",model.startTime);
        map.put("is_default",model.status);
        map.put("id",model.id);
        // The load-state callback is empty, so only the final reply is handled.
        new OkNetUtil(context).setLog(MyApp.showLog)
                .okPost(url, map, "设置默认", new OkNetUtilListener() {
                    @Override
                    public void onLoadState(int state, String strError) {
                    }

                    @Override
                    public void onSuccess(int code, String rtnMsg) {
                        try {
                            // Code 1 expects JSON with a "content" object holding "message", which
                            // is shown. Code 0 shows the raw reply text. Other codes do nothing. A
                            // parse error is only logged, and only when MyApp.showLog is on.
                            if (code == 1) {
                                JSONObject jsonObject = new JSONObject(rtnMsg);
                                JSONObject bean = jsonObject.getJSONObject("content");
                                ToastUtils.showToast(context, bean.getString("message"));
                                // Rebinds every row so the records whose status was cleared in the
                                // loop now show unchecked boxes.
                                notifyDataSetChanged();
                            } else if (code == 0) {
                                ToastUtils.showToast(context, rtnMsg);
                            }
                        } catch (Exception e) {
                            if(MyApp.showLog){
                                Log.i("sun","收货地址异常=="+e);
                            }
                        }
                    }
                });
    }

    /**
     * Looks up the row's views once per inflated layout, so later binds reuse them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvPhone, tvAddress, tvEdittor, tvDelete, tvName;
        CheckBox cbMoren;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvAddress = itemView.findViewById(R.id.tv_address);
            cbMoren = itemView.findViewById(R.id.cb_moren);
            tvEdittor = itemView.findViewById(R.id.tv_edittor);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            tvName = itemView.findViewById(R.id.tv_name);
        }

    }
}
