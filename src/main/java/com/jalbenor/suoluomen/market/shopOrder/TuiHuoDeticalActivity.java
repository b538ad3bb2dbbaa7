/*
 * Shows the return details screen. It sets up the same green header as TuiHuoActivity, fills a
 * list through MyAdapter and opens WriteOrderNumActivity when the order-number view is tapped,
 * while the back view finishes the activity. No network call is made here, and the list content
 * comes from initAdapter.
 */
package com.jalbenor.suoluomen.market.shopOrder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.base.BaseActivity;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class TuiHuoDeticalActivity extends BaseActivity {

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
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_kuaidi)
    TextView tvKuaidi;
    @BindView(R.id.tv_kuaidi_danhao)
    TextView tvKuaidiDanhao;
    @BindView(R.id.tv_shouhuo_name)
    TextView tvShouhuoName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.my_listview)
    MyListView myListview;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_tuikuan_time)
    TextView tvTuikuanTime;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_writer_order_num)
    TextView tvWriterOrderNum;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * The back arrow, whose bounds are set in getLayout, because setCompoundDrawables draws
     * nothing without bounds.
     */
    private Drawable back;
    private MyAdapter adapter;
    /**
     * Backs the adapter: getCount returns its size, so the list shows one row per entry.
     */
    private List<HuoWuModel> list = new ArrayList<>();

    @Override
    public int getLayout() {
        // The bounds use the drawable's own minimum size because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, uses bounds exactly as given.
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        return R.layout.activity_tui_huo_detical;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        addView(llNodata);
        // The head view is shown and elevation applied only from API 21, since setElevation does
        // not exist below that level, and older devices hide the head view.
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
            tvWriterOrderNum.setElevation(10);
        } else {
            head.setVisibility(View.GONE);
        }
        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("退货详情");
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        // Must come after ButterKnife.bind, because it sets the adapter on myListview.
        initAdapter();
    }

    private void initAdapter() {
        // Adds three new HuoWuModel objects, so getCount reports 3 and the list shows three rows.
        for (int i = 0; i < 3; i++) {
            HuoWuModel model = new HuoWuModel();
            list.add(model);
        }
        adapter = new MyAdapter();
        myListview.setAdapter(adapter);
    }

    @OnClick({R.id.tv_back, R.id.tv_writer_order_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_writer_order_num:
                // Starts WriteOrderNumActivity with no extras and without waiting for a result, so
                // this screen stays on the back stack.
                Intent ordernum = new Intent(this, WriteOrderNumActivity.class);
                startActivity(ordernum);
                break;
        }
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
            // For row recycling, a new row is inflated and its holder stored as the tag only when
            // the list passes no view to reuse. Otherwise the holder is read back from the tag,
            // which relies on every row having been created here.
            ViewHolder viewHolder = null;
            if (view == null) {
                view = LayoutInflater.from(TuiHuoDeticalActivity.this)
                        .inflate(R.layout.item_shangpin_order, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();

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

}
