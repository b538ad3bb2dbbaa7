/*
 * Shows a refund detail screen. getLayout prepares the back icon and reads the "id" extra from the
 * launching intent. initView then binds the views, styles the title bar, attaches a three-row
 * adapter and requests the detail from the server. The request URL joins MyApp.host, the logged-in
 * user id and the id extra, which is sent as cart_id. A server code of 0 and a load state of 4
 * both lead to showEmpityView with the returned message, while state 2 turns the loading indicator
 * back on.
 */
package com.jalbenor.suoluomen.market.shopOrder;

import android.graphics.drawable.Drawable;
import android.os.Build;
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

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.base.BaseActivity;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TuiKuanDeticalActivity extends BaseActivity {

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
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_tuikuan_time)
    TextView tvTuikuanTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.head)
    View head;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;


    /**
     * Its bounds are set to its minimum size in getLayout, because setCompoundDrawables draws
     * nothing for a drawable that has no bounds.
     */
    private Drawable back;
    private MyAdapter adapter;
    /**
     * Backing rows for MyAdapter. getCount reads the size of this list, so the three placeholder
     * models added in initAdapter give three rows.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    /**
     * Sent to the server as cart_id. If the intent has no "id" extra this is null, and string
     * concatenation then puts the text null into the URL.
     */
    private String id;

    /**
     * Besides returning the layout id, this fills back and id, which initView and getData read
     * later.
     */
    @Override
    public int getLayout() {
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        id = getIntent().getStringExtra("id");
        return R.layout.activity_tui_kuan_detical;
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come before every view access below, because until then all @BindView
        // fields are null.
        ButterKnife.bind(this);
        addView(llNodata);
        // The head view is shown only on API 21 and up; on older devices it is set to GONE, so it
        // takes no space.
        if(Build.VERSION.SDK_INT>=21) {
            head.setVisibility(View.VISIBLE);
        } else {
            head.setVisibility(View.GONE);
        }
        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("退款详情");
        initAdapter();
        getData();
    }

    private void initAdapter() {
        // Three empty HuoWuModel entries, so the list shows three rows before any data arrives.
        for (int i = 0; i < 3; i++) {
            HuoWuModel model = new HuoWuModel();
            list.add(model);
        }
        adapter = new MyAdapter();
        myListview.setAdapter(adapter);
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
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
            // A recycled row reuses the holder stored in its tag. A fresh row is inflated with a
            // null parent and tagged once.
            ViewHolder vh;
            if (view == null) {
                view = LayoutInflater.from(TuiKuanDeticalActivity.this).inflate(R.layout.item_shangpin_order, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            return view;
        }

        class ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_jifen)
            TextView tvJifen;
            @BindView(R.id.tv_shuliang)
            TextView tvShuliang;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
    private void getData() {
        showLoading(true);
        // For example, user id 5 and an id extra of 9 give MyApp.host plus
        // member/tuikuandetail?user_id=5&cart_id=9.
        String url = MyApp.host + "member/tuikuandetail?user_id=" + MyApp.model.id + "&cart_id="+id;
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "退款详情", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    // Code 1 parses rtnMsg and requires a "content" object. A missing key throws a
                    // JSONException, which the catch below only logs, and only when MyApp.showLog
                    // is set.
                    if (code == 1) {
                        JSONObject all = new JSONObject(rtnMsg);
                        JSONObject obj = all.getJSONObject("content");

                    }else if(code==0){
                        showEmpityView(true,rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("sun", "退款详情==" + e);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // Every state change first hides the loader. State 4 then shows the empty view
                // with the error text, and state 2 shows the loader again.
                showLoading(false);
                if (state == 4) {
                    showEmpityView(true, strError);
                } else if (state == 2) {
                    showLoading(true);
                }
            }
        });
    }
}
