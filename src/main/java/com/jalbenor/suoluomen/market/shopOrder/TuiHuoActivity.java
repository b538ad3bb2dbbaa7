/*
 * Lets the user ask to return one ordered item and claim a refund. getLayout reads the cart id
 * from the launching intent. initView styles the green header, attaches the adapter and calls
 * getData, which GETs the item from the server, adds it to the shared list and refreshes the
 * adapter. Tapping the submit view checks the three text fields and, if all are filled, seleteHuo
 * POSTs them with the cart id. On success the activity sets result 100 and closes, so the caller
 * can react to that code.
 */
package com.jalbenor.suoluomen.market.shopOrder;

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

public class TuiHuoActivity extends BaseActivity {

    @BindView(R.id.head)
    View head;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_button)
    TextView tvButton;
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
    @BindView(R.id.et_tui_reason)
    EditText etTuiReason;
    @BindView(R.id.et_tui_money)
    EditText etTuiMoney;
    @BindView(R.id.et_tui_explain)
    EditText etTuiExplain;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private Drawable back;
    private MyAdapter adapter;
    /**
     * Filled only by getData's success callback, with one item per successful response.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    /**
     * Cart id from the intent extra "id", sent as cart_id in both the GET and the POST.
     */
    private String id;
    private String status;
    /**
     * yuanyin, jine and info are copied from the form when submit is tapped and then read by
     * seleteHuo.
     */
    private String yuanyin;
    private String jine;
    private String info;

    @Override
    public int getLayout() {
        // The bounds are set here because setCompoundDrawables draws a drawable only with the
        // bounds it already has.
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        // A missing extra leaves id null, and string concatenation then puts the text "null" into
        // getData's URL.
        id = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        return R.layout.activity_tui_huo;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        addView(llNodata);
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
        } else {
            head.setVisibility(View.GONE);
        }
        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("退货退款");
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        // The adapter is attached before getData so that the success callback's
        // notifyDataSetChanged has an adapter to refresh.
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
                yuanyin = etTuiExplain.getText().toString();
                jine = etTuiMoney.getText().toString();
                info = etTuiReason.getText().toString();
                // The checks run in the order yuanyin, jine, info and stop at the first empty one
                // with its own toast. For example, with everything filled but the amount blank,
                // only the second toast shows and nothing is sent. TextUtils.isEmpty counts only
                // an empty string, so a field of spaces passes.
                if (TextUtils.isEmpty(yuanyin)) {
                    ToastUtils.showToast(TuiHuoActivity.this, "请输入退款原因");
                } else if (TextUtils.isEmpty(jine)) {
                    ToastUtils.showToast(TuiHuoActivity.this, "请输入退款金额");
                } else if (TextUtils.isEmpty(info)) {
                    ToastUtils.showToast(TuiHuoActivity.this, "请输入退款说明");
                } else {
                    seleteHuo();
                }
                break;
        }
    }

    /**
     * 要退的货物
     */
    private void getData() {
        showLoading(true);
        // The user id and cart id go into the query string as they are, without URL encoding.
        String url = MyApp.host + "member/tuitype?" +
                "user_id=" + MyApp.model.id +
                "&cart_id=" + id;
        new OkNetUtil(this)
                .setLog(MyApp.showLog)
                .okGet(url, "要退的货物", new OkNetUtilListener() {
                    @Override
                    public void onSuccess(int status, String rtnMsg) {
                        try {
                            if (status == 1) {
                                // Expects content.message to be a single object rather than an
                                // array, so one response yields exactly one row.
                                JSONObject jsonObject = new JSONObject(rtnMsg);
                                JSONObject obj = jsonObject.getJSONObject("content");
                                JSONObject bean = obj.getJSONObject("message");
                                HuoWuModel hm = new HuoWuModel();
                                hm.name = bean.getString("pro_name");
                                hm.id = bean.getString("id");
                                hm.path = bean.getString("pro_img");
                                hm.price = bean.getString("spec_price");
                                // The item's num is kept in the pinglun field and shown by the
                                // adapter as the quantity.
                                hm.pinglun = bean.getString("num");
                                list.add(hm);
                                adapter.notifyDataSetChanged();
                            } else if (status == 0) {
                                showEmpityView(true, rtnMsg);
                            }
                        } catch (Exception e) {
                            if (MyApp.showLog) {
                                Log.i("sun", "要退的货物异常==" + e);
                            }
                        }
                    }

                    @Override
                    public void onLoadState(int state, String strError) {
                        // Every state first hides the loader. State 4 then shows the empty view
                        // with strError, and state 2 turns the loader back on.
                        showLoading(false);
                        if (state == 4) {
                            showEmpityView(true, strError);
                        } else if (state == 2) {
                            showLoading(true);
                        }
                    }
                });
    }

    /**
     * 退货申请提交
     */
    private void seleteHuo() {
        showLoading(true);
        // The form fields go in the POST body, while user_id goes in the URL query.
        Map<String, String> map = new HashMap<>();
        map.put("cart_id", id);
        // tui_yuan takes the etTuiExplain text, tui_money the etTuiMoney text and tui_shuo the
        // etTuiReason text, as read in onViewClicked.
        map.put("tui_yuan", yuanyin);
        map.put("tui_money", jine);
        map.put("tui_shuo", info);
        String url = MyApp.host + "member/dotuihuo?" +
                "user_id=" + MyApp.model.id;
        new OkNetUtil(this)
                .setLog(MyApp.showLog)
                .okPost(url, map, "退货提交", new OkNetUtilListener() {
                    @Override
                    public void onSuccess(int status, String rtnMsg) {
                        try {
                            // On status 1 the server's content.message is toasted, result code 100
                            // is set and the screen closes. A parse failure skips all three and
                            // keeps the screen open.
                            if (status == 1) {
                                JSONObject jsonObject = new JSONObject(rtnMsg);
                                JSONObject obj = jsonObject.getJSONObject("content");
                                ToastUtils.showToast(TuiHuoActivity.this, obj.getString("message"));
                                setResult(100);
                                finish();
                            } else if (status == 0) {
                                showEmpityView(true, rtnMsg);
                            }
                        } catch (Exception e) {
                            if (MyApp.showLog) {
                                Log.i("sun", "退货提交异常==" + e);
                            }
                        }
                    }

                    @Override
                    public void onLoadState(int state, String strError) {
                        showLoading(false);
                        if (state == 4) {
                            showEmpityView(true, strError);
                        } else if (state == 2) {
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
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The holder is created and stored in the row's tag only on a fresh inflate, and is
            // read back from the tag when a row is recycled.
            ViewHolder viewHolder = null;
            if (view == null) {
                view = LayoutInflater.from(TuiHuoActivity.this)
                        .inflate(R.layout.item_shangpin_order, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            HuoWuModel model = list.get(i);
            viewHolder.tvName.setText(model.name);
            viewHolder.tvJifen.setText(model.price);
            // The quantity is shown as x, two spaces and the number, so num 3 gives "x  3".
            viewHolder.tvShuliang.setText("x  " + model.pinglun);
            // Skips loading when the path is empty or is the literal text null, which is what a
            // JSON null becomes through getString.
            if (!TextUtils.equals("null", model.path) && !TextUtils.isEmpty(model.path)) {
                Glide.with(TuiHuoActivity.this)
                        .load(model.path)
                        .bitmapTransform(new RoundedCornersTransformation(TuiHuoActivity.this, 10, 10))
                        .error(R.mipmap.wusj)
                        .into(viewHolder.ivPic);
            }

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

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
