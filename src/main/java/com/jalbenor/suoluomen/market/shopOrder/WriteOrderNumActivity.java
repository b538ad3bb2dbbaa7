/*
 * Collects the shipping company and tracking number for a return and posts them to the server.
 * getLayout reads the "id" extra and a TuiHuoModel stored under "list" in the intent's "bundle"
 * extra, and that model's list becomes the adapter's rows. initView styles a green title bar,
 * attaches the adapter and fetches the platform return address, filling in the receiver's name,
 * phone and address. The submit button checks that both fields are filled, and postOrder then
 * sends them with id as order_id. The activity finishes when the server answers with code 1.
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
import com.jalbenor.suoluomen.bean.TuiHuoModel;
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

public class WriteOrderNumActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.head)
    View head;
    @BindView(R.id.iv_pic_head)
    ImageView ivPicHead;
    @BindView(R.id.tv_shouhuo_name)
    TextView tvShouhuoName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.tv_head_info)
    TextView tvHeadInfo;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.my_listview)
    MyListView myListview;
    @BindView(R.id.et_wuliu)
    EditText etWuliu;
    @BindView(R.id.et_danhao)
    EditText etDanhao;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;


    private Drawable back;
    private String id;
    private MyAdapter adapter;
    /**
     * Replaced in getLayout by model.list. The adapter reads whichever list this field holds at
     * the time of each call.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    private TuiHuoModel model;
    /**
     * Captured from the two edit texts on each submit click and read by postOrder.
     */
    private String wuliu;
    private String num;

    @Override
    public int getLayout() {
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        id = getIntent().getStringExtra("id");
        // If the intent has no "bundle" extra, this line throws. If the bundle has no "list"
        // entry, model is null and the next line throws.
        model = (TuiHuoModel) getIntent().getBundleExtra("bundle").getSerializable("list");
        list = model.list;
        return R.layout.activity_write_order_num;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        addView(llNodata);
        // setElevation exists only from API 21 on, so the button shadow is set inside the same
        // version check that shows the head view.
        if(Build.VERSION.SDK_INT>=21) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
            tvButton.setElevation(10);
        } else {
            head.setVisibility(View.GONE);
        }
        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("填写单号");
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        initAdapter();
        getaddress();
    }

    /**
     * Bound to both ids; the switch on the clicked view's id picks the action.
     */
    @OnClick({R.id.tv_back, R.id.tv_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_button:
                wuliu = etWuliu.getText().toString();
                num = etDanhao.getText().toString();
                // The company is checked before the number, so when both are blank only the
                // company prompt appears and nothing is sent.
                if(TextUtils.isEmpty(wuliu)){
                    ToastUtils.showToast(WriteOrderNumActivity.this,"请填写物流公司");
                }else if(TextUtils.isEmpty(num)){
                    ToastUtils.showToast(WriteOrderNumActivity.this,"请填写物流单号");
                }else{
                    postOrder();
                }
                break;
        }
    }

    private void initAdapter() {
        adapter = new MyAdapter();
        myListview.setAdapter(adapter);
    }

    /**
     * The address views are filled only for code 1, and code 0 shows the server message as a
     * toast. A missing key in the response throws, and the exception is caught and only logged.
     */
    private void getaddress() {
        showLoading(true);
        String url = MyApp.host + "member/shangaddress?user_id=" + MyApp.model.id;
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "平台地址", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject all = new JSONObject(rtnMsg);
                        JSONObject obj = all.getJSONObject("content");
                        tvAddress.setText(obj.getString("shop_cang_addr"));
                        // Person and phone share one TextView, separated by five spaces.
                        tvShouhuoName.setText(obj.getString("shop_cang_person")+"     "+obj.getString("shop_cang_phone"));
                    }else if(code == 0){
                        ToastUtils.showToast(WriteOrderNumActivity.this,rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("sun", "平台地址异常==" + e);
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

    private void postOrder() {
        showLoading(true);
        // Form fields: order_id comes from the id extra, tui_shipping is the company and
        // tui_shipcode is the tracking number. user_id goes in the query string instead.
        Map<String, String> map = new HashMap<>();
        map.put("order_id",id);
        map.put("tui_shipping",wuliu);
        map.put("tui_shipcode",num);
        String url = MyApp.host + "member/doshippingtui?user_id=" + MyApp.model.id;
        new OkNetUtil(this).setLog(MyApp.showLog).okPost(url, map,"物流单号", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject all = new JSONObject(rtnMsg);
                        JSONObject obj = all.getJSONObject("content");
                        // The content's "message" is shown and the screen closes only on code 1.
                        // On code 0 the user stays on the screen and can edit and resubmit.
                        ToastUtils.showToast(WriteOrderNumActivity.this,obj.getString("message"));
                        finish();
                    }else if(code == 0){
                        ToastUtils.showToast(WriteOrderNumActivity.this,rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("sun", "物流单号异常==" + e);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // The loader is hidden first. State 4 shows the empty view with the error text,
                // and state 2 shows the loader again.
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
            ViewHolder vh;
            // Only new rows are inflated and bound once. A recycled row reaches its views through
            // the holder stored in its tag.
            if (view == null) {
                view = LayoutInflater.from(WriteOrderNumActivity.this).inflate(R.layout.item_shangpin_order, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            HuoWuModel model = list.get(i);
            vh.tvName.setText(model.name);
            // price fills tvJifen, and weight fills tvShuliang after an "x  " prefix; a weight of
            // 2 shows as "x  2".
            vh.tvJifen.setText(model.price);
            vh.tvShuliang.setText("x  "+model.weight);
            // The image loads only when path is neither empty nor the literal text "null". Glide
            // applies the rounded-corner transform with 10 and 10, and shows R.mipmap.wusj if
            // loading fails.
            if (!TextUtils.equals("null", model.path)&&!TextUtils.isEmpty(model.path)){
                Glide.with(WriteOrderNumActivity.this).load(model.path)
                        .bitmapTransform(new RoundedCornersTransformation(WriteOrderNumActivity.this, 10, 10))
                        .error(R.mipmap.wusj).into(vh.ivPic);
            }
            return view;
        }

        /**
         * Holds the row's views after a single ButterKnife bind, so later getView calls skip the
         * view lookups.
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
}
