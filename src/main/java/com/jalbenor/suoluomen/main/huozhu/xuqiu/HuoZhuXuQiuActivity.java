/*
 * Shows a page titled "我的需求" with a colored header, a back text that finishes the activity, and
 * six fragments in a ViewPager paired with tab titles. The "status" intent extra picks the first
 * page, counted in the order the tabs are added, with 0 as the default.
 */
package com.jalbenor.suoluomen.main.huozhu.xuqiu;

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

public class HuoZhuXuQiuActivity extends BaseFragmentActivity {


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
    @BindView(R.id.tab_my_pub)
    XTabLayout tabMyPub;
    @BindView(R.id.vp_myPublic)
    ViewPager vpMyPublic;

    private Drawable back;
    private List<Fragment> list;
    private List<String> lt_str;
    private TabFragmentAdapter adapter;
    private int flag;

    @Override
    public int getLayout() {
        // getLayout also prepares the back arrow and sets its bounds to its own minimum size,
        // because setCompoundDrawables draws nothing for a drawable without bounds; initView uses
        // it.
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        return R.layout.activity_huo_zhu_xu_qiu;
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come before any view field below is touched.
        ButterKnife.bind(HuoZhuXuQiuActivity.this);

        // Page index to open; ViewPager.setCurrentItem clamps a value outside 0 to 5 to the
        // nearest page.
        flag = getIntent().getIntExtra("status", 0);
        list = new ArrayList<>();
        lt_str = new ArrayList<>();


        // The extra head view is shown and colored only on API 21 and up; on older versions it is
        // hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
        } else {
            head.setVisibility(View.GONE);
        }
        tvBack.setTextColor(getResources().getColor(R.color.white));
        tvBack.setCompoundDrawables(back, null, null, null);

        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("我的需求");

        initTab();
    }


    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    private XuQiuHuoFragment huoFragment;
    private XuQiuPublicFragment publicFragment;
    private XuQiuDanFragment danFragment;
    private XuQiuYunFragment yunFragment;
    private XuQiuDaFragment daFragment;
    private AllXuQiuFragment allXuQiuFragment;

    /**
     * Titles and fragments are added in matching order, so title i labels fragment i; a new tab
     * has to go into both lists at the same position.
     */
    private void initTab() {

        lt_str.add("全部");
        lt_str.add("已发布");
        lt_str.add("未接单");
        lt_str.add("未接货");
        lt_str.add("运输中");
        lt_str.add("已送达");

        allXuQiuFragment = new AllXuQiuFragment();
        publicFragment = new XuQiuPublicFragment();
        danFragment = new XuQiuDanFragment();
        huoFragment = new XuQiuHuoFragment();
        yunFragment = new XuQiuYunFragment();
        daFragment = new XuQiuDaFragment();

        list.add(allXuQiuFragment);
        list.add(publicFragment);
        list.add(danFragment);
        list.add(huoFragment);
        list.add(yunFragment);
        list.add(daFragment);


        tabMyPub.setTabMode(0);
        adapter = new TabFragmentAdapter(getSupportFragmentManager(), list, lt_str);
        vpMyPublic.setAdapter(adapter);
        // A limit of 5 with 6 pages keeps every page alive once it is created, so switching tabs
        // does not rebuild fragments.
        vpMyPublic.setOffscreenPageLimit(5);
        vpMyPublic.setPageTransformer(true, new ScaleInTransformer());
        tabMyPub.setupWithViewPager(vpMyPublic);

        tabMyPub.setTabsFromPagerAdapter(adapter);

        // The page is selected after the adapter and tabs are set up, so the tab bar follows the
        // chosen page.
        vpMyPublic.setCurrentItem(flag);
    }
}
