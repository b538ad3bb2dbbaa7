/*
 * Screen for requesting a refund on one cart item: it loads that item from the server, shows it in
 * a list and posts the refund form. getLayout reads the cart id and status from the launching
 * intent. initView then binds the views, fills the status field from the status code and starts
 * getData. Pressing tv_button validates three inputs and calls selectKuan. The shared list is
 * filled only by getData's success callback and read by MyAdapter. A successful submit returns
 * result code 100 and closes the screen, and a result of 100 from any activity it starts also
 * closes it.
 */
package com.jalbenor.suoluomen.market.shopOrder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.base.BaseActivity;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.RoundedCornersTransformation;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.jalbenor.suoluomen.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 仅退款申请页面
 *
 */
public class TuiKuanActivity extends BaseActivity {

    @BindView(R.id.head)
    View head;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic_head)
    ImageView ivPicHead;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.tv_head_info)
    TextView tvHeadInfo;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.my_listview)
    MyListView myListview;
    /**
     * Backing data for MyAdapter; getData appends one entry per successful response, and nothing
     * removes entries.
     */
    private List<HuoWuModel> list = new ArrayList<>();

    @BindView(R.id.et_shangpin_status)
    EditText etShangpinStatus;
    @BindView(R.id.et_tui_reason)
    EditText etTuiReason;
    @BindView(R.id.et_tui_money)
    EditText etTuiMoney;
    @BindView(R.id.et_tui_explain)
    EditText etTuiExplain;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private MyAdapter adapter;
    private Drawable back;
    /**
     * Cart id from the intent extra "id"; it is sent as cart_id in both the load and the submit
     * requests.
     */
    private String id;
    private String status;
    /**
     * zhuangtai, yuanyin, jine and info are snapshots of the form taken on submit; selectKuan
     * reads them to build the POST body.
     */
    private String zhuangtai;
    private String yuanyin;
    private String jine;
    private String info;

    /**
     * Does setup besides returning the layout: initView uses back, id and status, so this must run
     * first. Bounds are set to the drawable's minimum size because setCompoundDrawables draws with
     * the bounds it is given and ignores the intrinsic size.
     */
    @Override
    public int getLayout() {
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        id = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        return R.layout.activity_tui_kuan;
    }

    @Override
    public void initView() {
        super.initView();
        // Fills every @BindView field; nothing below may touch a view before this.
        ButterKnife.bind(this);
        // Codes "0" to "7" and "9" each select a fixed label. "8", null or any other value leaves
        // the field unchanged, and whatever it holds is later submitted as zhuangtai.
        if (TextUtils.equals("0", status))
            etShangpinStatus.setText("未支付");
        else if (TextUtils.equals("1", status))
            etShangpinStatus.setText("已支付");
        else if (TextUtils.equals("2", status))
            etShangpinStatus.setText("已发货 ");
        else if (TextUtils.equals("3", status))
            etShangpinStatus.setText("待评价");
        else if (TextUtils.equals("4", status))
            etShangpinStatus.setText("待退款 ");
        else if (TextUtils.equals("5", status))
            etShangpinStatus.setText("待退货");
        else if (TextUtils.equals("6", status))
            etShangpinStatus.setText("已退款");
        else if (TextUtils.equals("7", status))
            etShangpinStatus.setText("已退货");
        else if (TextUtils.equals("9", status))
            etShangpinStatus.setText("已完成");
        addView(llNodata);
        // The head view is shown and tinted only on API 21 and above; below that it is removed
        // from the layout.
        if (Build.VERSION.SDK_INT >= 21) {// 5.0以上
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
        } else {
            head.setVisibility(View.GONE);
        }
        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("仅退款");
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        // The adapter must exist before getData runs, because its callback calls
        // adapter.notifyDataSetChanged.
        initAdapter();
        getData();
    }

    private void initAdapter() {
        adapter = new MyAdapter();
        myListview.setAdapter(adapter);
    }

    @OnClick({R.id.tv_back, R.id.tv_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_button:
                // yuanyin is read from etTuiExplain and info from etTuiReason; the status text in
                // zhuangtai is sent without a check.
                zhuangtai = etShangpinStatus.getText().toString();
                yuanyin = etTuiExplain.getText().toString();
                jine = etTuiMoney.getText().toString();
                info = etTuiReason.getText().toString();
                // Checks run in the order yuanyin, jine, info. The first empty one shows its
                // toast, and the break leaves the switch without submitting. Example: a blank
                // money field with the other two filled stops at the second check.
                if (TextUtils.isEmpty(yuanyin)) {
                    ToastUtils.showToast(this, "请输入退款原因");
                    break;
                }
                if (TextUtils.isEmpty(jine)) {
                    ToastUtils.showToast(this, "请输入退款金额");
                    break;
                }
                if (TextUtils.isEmpty(info)) {
                    ToastUtils.showToast(this, "请输入退款说明");
                    break;
                }
                selectKuan();
                break;
        }
    }

    /**
     * Requests the one cart item to refund for the current user; the reply's content.message is
     * read as a single object, not an array.
     */
    private void getData() {
        showLoading(true);
        String url = MyApp.host + "member/tuitype?user_id=" + MyApp.model.id + "&cart_id=" + id;
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "要退的货物", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject object = new JSONObject(rtnMsg);
                        JSONObject content = object.getJSONObject("content");
                        JSONObject bean = content.getJSONObject("message");
                        HuoWuModel hModel = new HuoWuModel();
                        hModel.name = bean.getString("pro_name");
                        hModel.id = bean.getString("id");
                        hModel.path = bean.getString("pro_img");
                        hModel.price = bean.getString("spec_price");
                        // pinglun carries the quantity from "num"; getView shows it as "x  "
                        // followed by the value.
                        hModel.pinglun = bean.getString("num");
                        list.add(hModel);
                        adapter.notifyDataSetChanged();

                    } else if (code == 0) {
                        // Code 0 passes the server's raw reply text to the empty view.
                        showEmpityView(true, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("sun", "要退的货物异常==" + e);
                }
            }

            @Override
            public void onLoadState(int type, String rtnMsg) {
                showLoading(false);
                if (type == 4) {
                    showEmpityView(true, rtnMsg);
                } else if (type == 2) {
                    showLoading(true);
                }
            }
        });
    }

    /**
     * Posts the refund form for cart id as form fields, with user_id carried in the query string.
     */
    private void selectKuan() {
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("cart_id", id);
        map.put("tui_huostatus", zhuangtai);
        map.put("tui_yuan", yuanyin);
        map.put("tui_money", jine);
        map.put("tui_shuo", info);
        String url = MyApp.host + "member/dotuikuan?user_id=" + MyApp.model.id;
        new OkNetUtil(this).setLog(MyApp.showLog).okPost(url, map, "退款提交", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject object = new JSONObject(rtnMsg);
                        JSONObject content = object.getJSONObject("content");
                        ToastUtils.showToast(TuiKuanActivity.this, content.getString("message"));
                        // Result code 100 tells the caller the refund went through;
                        // onActivityResult here treats the same code as a signal to close.
                        setResult(100);
                        finish();

                    } else if (code == 0) {
                        showEmpityView(true, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("sun", "退款提交异常==" + e);
                }
            }

            @Override
            public void onLoadState(int type, String rtnMsg) {
                showLoading(false);
                if (type == 4) {
                    showEmpityView(true, rtnMsg);
                } else if (type == 2) {
                    showLoading(true);
                }
            }
        });


    }

    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled row keeps its ViewHolder in the view tag, so inflation and binding happen
            // only for new rows.
            if (view == null) {
                view = LayoutInflater.from(TuiKuanActivity.this).inflate(R.layout.item_shangpin_order, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            HuoWuModel model = list.get(position);
            holder.tvName.setText(model.name);
            holder.tvJifen.setText(model.price);
            String increase = "x  " + model.pinglun;
            holder.tvShuliang.setText(increase);
            // The image loads only when path is non-empty and not the literal text "null"; a
            // failed load shows R.mipmap.wusj.
            if (!TextUtils.equals("null", model.path) && !TextUtils.isEmpty(model.path))
                Glide.with(TuiKuanActivity.this).load(model.path).bitmapTransform(new RoundedCornersTransformation(TuiKuanActivity.this, 10, 10)).error(R.mipmap.wusj).into(holder.ivPic);
            return view;
        }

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

            /**
             * ButterKnife.bind fills the five row fields from this row view, so each holder is
             * tied to the view it was built with.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Any started activity returning 100 also closes this one, so a chain of screens unwinds
     * together.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            finish();
        }
    }
}
