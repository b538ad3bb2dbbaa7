/*
 * Shows an order item fetched from the server and lets the user choose between two follow-up
 * screens, each opened with the id and status extras this activity was started with. getLayout
 * reads those extras and prepares the back icon. initView styles the header, attaches MyAdapter
 * and starts getData, whose callback appends the parsed item to list and refreshes the adapter.
 * When either follow-up screen returns result code 100, this activity finishes too.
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
import com.jalbenor.suoluomen.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SelectTuiTypeActivity extends BaseActivity {

    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    @BindView(R.id.my_listview)
    MyListView myListview;


    @BindView(R.id.head)
    View head;
    /**
     * The back icon drawn left of tvBack. Its bounds are set in getLayout because
     * setCompoundDrawables draws nothing for a drawable without bounds.
     */
    private Drawable back;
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
    private MyAdapter adapter;
    private List<HuoWuModel> list = new ArrayList<>();
    /**
     * Comes from the "id" extra; it is sent to the server as cart_id and passed on to both
     * follow-up screens.
     */
    private String id;
    /**
     * Comes from the "status" extra and is only forwarded to the follow-up screens.
     */
    private String status;

    @BindView(R.id.ll_tuikuan)
    LinearLayout llTuikuan;
    @BindView(R.id.ll_tuihuo)
    LinearLayout llTuihuo;

    public SelectTuiTypeActivity() {
    }

    @Override
    public int getLayout() {
        // Besides returning the layout, this sets back, id and status, which initView, getData and
        // the click handler read.
        back = getResources().getDrawable(R.mipmap.back);
        // The bounds match the drawable's minimum size; for example, a 48 by 48 icon gets bounds
        // 0,0,48,48.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        id = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        return R.layout.activity_select_tui_type;
    }

    @Override
    public void initView() {
        super.initView();
        // Fills the @BindView fields and wires the @OnClick handler; every view access below
        // depends on this.
        ButterKnife.bind(this);
        addView(llNodata);
        // On API 21 and above the head view is shown in text_green to match flHead. Below 21 it is
        // set to GONE and takes no space.
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
        } else {
            head.setVisibility(View.GONE);
        }
        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("选择类型");
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        // The adapter is attached before getData so that the callback's notifyDataSetChanged has
        // an adapter to refresh.
        initAdapter();
        getData();
    }

    private void initAdapter() {
        adapter = new MyAdapter();
        myListview.setAdapter(adapter);
    }


    @OnClick({R.id.tv_back, R.id.ll_tuikuan, R.id.ll_tuihuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_tuikuan:
                Intent intent = new Intent(this, TuiKuanActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("status", status);
                // onActivityResult checks only the result code, so request code 100 does not
                // change the outcome.
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_tuihuo:
                Intent tuihuo = new Intent(this, TuiHuoActivity.class);
                tuihuo.putExtra("id", id);
                tuihuo.putExtra("status", status);
                startActivityForResult(tuihuo, 100);
                break;
        }
    }

    private void getData() {
        showLoading(true);
        // MyApp.model must already be set, because its id is read here; with id "12" the query
        // ends in "&cart_id=12".
        String url = MyApp.host + "member/tuitype?user_id=" + MyApp.model.id + "&cart_id=" + id;
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "要退的货物", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    // A code 1 response holds a single object at content.message, so each success
                    // adds exactly one row. The server's num field is stored in pinglun and shown
                    // as the quantity, for example "x  2".
                    if (code == 1) {
                        JSONObject object = new JSONObject(rtnMsg);
                        JSONObject jsonObject = object.getJSONObject("content");
                        JSONObject bean = jsonObject.getJSONObject("message");
                        HuoWuModel model = new HuoWuModel();
                        model.name = bean.getString("pro_name");
                        model.id = bean.getString("id");
                        model.path = bean.getString("pro_img");
                        model.price = bean.getString("spec_price");
                        model.pinglun = bean.getString("num");
                        list.add(model);
                        adapter.notifyDataSetChanged();
                    } else if (code == 0) {
                        showEmpityView(true, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("sun", "要退的货物异常==" + e);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // Loading is hidden first for every state; state 2 turns it back on, and state 4
                // shows the empty view with strError.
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
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new row is inflated and its holder is stored as the view's tag. A recycled
            // convertView already carries its holder, so view binding runs once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectTuiTypeActivity.this).inflate(R.layout.item_shangpin_order, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final HuoWuModel huoWuModel = list.get(position);
            viewHolder.tvName.setText(huoWuModel.name);
            viewHolder.tvJifen.setText(huoWuModel.price);
            viewHolder.tvShuliang.setText("x  " + huoWuModel.pinglun);
            // The image is loaded only when path is neither empty nor the literal text "null"; if
            // the load fails, R.mipmap.wusj is shown.
            if (!TextUtils.equals("null", huoWuModel.path) && !TextUtils.isEmpty(huoWuModel.path)) {
                Glide.with(SelectTuiTypeActivity.this)
                        .load(huoWuModel.path)
                        .bitmapTransform(new RoundedCornersTransformation(SelectTuiTypeActivity.this, 10, 10))
                        .error(R.mipmap.wusj)
                        .into(viewHolder.ivPic);
            }
            return convertView;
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child that finishes with result code 100 closes this screen as well. For example, if
        // TuiKuanActivity calls setResult(100) and finishes, the user goes back past this screen
        // to the one before it.
        if (resultCode == 100) {
            finish();
        }
    }
}
