/*
 * Shows one order's route and switches between two pages, the order detail and its track, held in
 * a ViewPager. getLayout runs first and reads the HuoWuModel from the "bundle" extra that the
 * order list sends. initView then binds views, fills the route header from that model and builds
 * the pager. The same bundle is handed to both page fragments as arguments. Tab taps set the
 * pager's item, and the page-change listener calls initStatus, so the tab highlight follows the
 * pager.
 */
package com.jalbenor.suoluomen.manage;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.adapter.VPAdapter;
import com.jalbenor.suoluomen.base.BaseFragmentActivity;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.view.ViewPagerLock;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单的详情页面
 */
public class ManagerOrderDeticalActivity extends BaseFragmentActivity {

    private VPAdapter adapter;
    private Drawable back;
    private HuoWuModel model;
    private Bundle bundle;
    /**
     * Page fragments in pager order: index 0 is the detail page and index 1 the track page,
     * matching the indices used by onViewClicked and initStatus.
     */
    private List<Fragment> list;
    private ManagerOrderDeticalFragment detical;
    private ManagerOrderGuiJiFragment guiji;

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
    @BindView(R.id.tv_start_qu)
    TextView tvStartQu;
    @BindView(R.id.tv_start_sheng)
    TextView tvStartSheng;
    @BindView(R.id.tv_dis)
    TextView tvDis;
    @BindView(R.id.tv_end_qu)
    TextView tvEndQu;
    @BindView(R.id.tv_end_sheng)
    TextView tvEndSheng;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    @BindView(R.id.tv_order_detical)
    TextView tvOrderDetical;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_wuliu)
    TextView tvWuliu;
    @BindView(R.id.iv_wuliu)
    ImageView ivWuliu;
    @BindView(R.id.ll_wuliu)
    LinearLayout llWuliu;
    @BindView(R.id.vp_xuqiu)
    ViewPagerLock vpXuqiu;


    @Override
    public int getLayout() {
        // Bounds are set because setCompoundDrawables draws a drawable at its own bounds, which
        // are empty by default.
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        // Throws if the activity was started without this extra. initView also depends on model
        // and back being set here, so this must run before it.
        bundle = getIntent().getBundleExtra("bundle");
        model = (HuoWuModel) bundle.getSerializable("model");
        return R.layout.activity_manager_order_detical;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // The header view is shown only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            head.setVisibility(View.VISIBLE);
        } else {
            head.setVisibility(View.GONE);
        }
        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("订单详情");
        initAdapter();
        // The distance string is shown as received with the kilometre unit appended; the start and
        // end lines join province and city with two spaces.
        tvDis.setText(model.distence + "公里");
        tvStartQu.setText(model.startQu);

        tvStartSheng.setText(model.startSheng + "  " + model.startShi);
        tvEndQu.setText(model.endQu);
        tvEndSheng.setText(model.endSheng + "  " + model.endShi);
        // initStatus(0) is called directly because selecting the item that is already current does
        // not fire onPageSelected, so the tab highlight would otherwise stay unset.
        vpXuqiu.setCurrentItem(0);
        initStatus(0);
    }

    @OnClick({R.id.ll_wuliu, R.id.ll_order, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back://返回
                finish();
                break;
            case R.id.ll_order://订单详情
                vpXuqiu.setCurrentItem(0);
                break;
            case R.id.ll_wuliu://物流轨迹
                vpXuqiu.setCurrentItem(1);
                break;
        }
    }

    private void initAdapter() {
        list = new ArrayList<>();
        detical = new ManagerOrderDeticalFragment();
        // Both fragments get the same Bundle instance, so each reads the same "model" entry.
        detical.setArguments(bundle);
        guiji = new ManagerOrderGuiJiFragment();
        guiji.setArguments(bundle);
        list.add(detical);
        list.add(guiji);
        adapter = new VPAdapter(getSupportFragmentManager(), list, this);
        // A limit of 2 covers both pages, so neither fragment is destroyed while the other is
        // shown.
        vpXuqiu.setOffscreenPageLimit(2);
        vpXuqiu.setLocked(true);
        vpXuqiu.setPageTransformer(true, new ScaleInTransformer());
        vpXuqiu.setAdapter(adapter);
        vpXuqiu.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                initStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Greys both tabs, then highlights tab index. Any value other than 0 or 1 leaves both grey.
     */
    private void initStatus(int index) {
        ivOrder.setVisibility(View.GONE);
        ivWuliu.setVisibility(View.GONE);
        tvWuliu.setTextColor(getResources().getColor(R.color.line_gray));
        tvOrderDetical.setTextColor(getResources().getColor(R.color.line_gray));
        switch (index) {
            case 0:
                ivOrder.setVisibility(View.VISIBLE);
                tvOrderDetical.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                ivWuliu.setVisibility(View.VISIBLE);
                tvWuliu.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }
}
