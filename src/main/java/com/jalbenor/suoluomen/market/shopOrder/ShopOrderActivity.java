/*
 * Hosts the shop order screen: a green header, a ViewPager of five order fragments linked to an
 * XTabLayout, and five indicator images, of which only the selected page's image is shown. The
 * "status" intent extra picks the starting page index. getLayout loads the back icon that initView
 * later puts on the back text. The tab titles, the fragment list, the status index and the ivBai0
 * to ivBai4 indicators all share positions 0 to 4.
 */
package com.jalbenor.suoluomen.market.shopOrder;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.adapter.TabFragmentAdapter;
import com.jalbenor.suoluomen.base.BaseFragmentActivity;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单
 */
public class ShopOrderActivity extends BaseFragmentActivity {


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
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.vp_shop_order)
    ViewPager vpShopOrder;
    /**
     * Back icon loaded in getLayout; its bounds must be set before initView passes it to
     * setCompoundDrawables.
     */
    private Drawable back;
    private List<String> lt_str = new ArrayList<>();
    private List<Fragment> list = new ArrayList<>();
    private TabFragmentAdapter adapter;
    private ShopAllOrderFragment all;
    private ShopDaiFaFragment daiFa;
    private ShopDaiShouFragment daiShou;
    private ShopDaiPingFragment daiPing;
    private ShopTuiFragment tui;
    private int flag;
    @BindView(R.id.iv_bai0)
    ImageView ivBai0;
    @BindView(R.id.iv_bai1)
    ImageView ivBai1;
    @BindView(R.id.iv_bai2)
    ImageView ivBai2;
    @BindView(R.id.iv_bai3)
    ImageView ivBai3;
    @BindView(R.id.iv_bai4)
    ImageView ivBai4;

    @Override
    public int getLayout() {
        back = getResources().getDrawable(R.mipmap.back);
        // setCompoundDrawables draws with the drawable's existing bounds, unlike the
        // WithIntrinsicBounds variant, so without this line the icon would have empty bounds.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        return R.layout.activity_shop_order;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // The default of 0 opens the first tab; other values select the tab at that index in list.
        flag = getIntent().getIntExtra("status", 0);
        // The head view is shown and coloured only on Lollipop and later; on older versions it is
        // removed from layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
        } else
            head.setVisibility(View.GONE);
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("商城订单");

        initTab();
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Titles and fragments are added in the same order, so tab position i shows lt_str[i] over
     * list[i], and initIndicator(i) lights ivBai i.
     */
    private void initTab() {
        lt_str.add("全部");
        lt_str.add("待发货");
        lt_str.add("待收货");
        lt_str.add("待评价");
        lt_str.add("退货/退款");
        all = new ShopAllOrderFragment();
        daiFa = new ShopDaiFaFragment();
        daiShou = new ShopDaiShouFragment();
        daiPing = new ShopDaiPingFragment();
        tui=new ShopTuiFragment();

        list.add(all);
        list.add(daiFa);
        list.add(daiShou);
        list.add(daiPing);
        list.add(tui);

        adapter = new TabFragmentAdapter(getSupportFragmentManager(), list, lt_str);
        vpShopOrder.setAdapter(adapter);
        // A limit of 5 is above the 4 neighbours any page can have, so all five fragments are kept
        // alive while the activity lives.
        vpShopOrder.setOffscreenPageLimit(5);
        vpShopOrder.setPageTransformer(true, new ScaleInTransformer());
        tab.setupWithViewPager(vpShopOrder);
        tab.setTabsFromPagerAdapter(adapter);
        vpShopOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                initIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the page listener is attached, so a non-zero starting page reaches
        // initIndicator through onPageSelected.
        vpShopOrder.setCurrentItem(flag);
    }

    /**
     * Hides all five indicators, then shows the one for pp; a pp outside 0 to 4 leaves them all
     * hidden.
     */
    private void initIndicator(int pp) {
        ivBai0.setVisibility(View.GONE);
        ivBai1.setVisibility(View.GONE);
        ivBai2.setVisibility(View.GONE);
        ivBai3.setVisibility(View.GONE);
        ivBai4.setVisibility(View.GONE);
        switch (pp) {
            case 0:
                ivBai0.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivBai1.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivBai2.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivBai3.setVisibility(View.VISIBLE);
                break;
            case 4:
                ivBai4.setVisibility(View.VISIBLE);
                break;
        }
    }
}
