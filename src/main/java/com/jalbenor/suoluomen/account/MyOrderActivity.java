/*
 * Presents the user's orders as five tabs, each a fragment in a ViewPager linked to an XTabLayout,
 * under a green title bar with a white back button and title. getLayout prepares the back arrow
 * drawable that initView later puts on tv_back. initTab builds the titles and fragments in
 * matching order, connects pager and tabs, and opens the tab whose index arrives in the "status"
 * extra; tapping back finishes the activity.
 */
package com.jalbenor.suoluomen.account;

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

public class MyOrderActivity extends BaseFragmentActivity {


    @BindView(R.id.head)
    View head;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //tab标签布局
    @BindView(R.id.tab_my_pub)
    XTabLayout tabMyPub;
    //pager下面布局
    @BindView(R.id.vp_myPublic)
    ViewPager vpMyPublic;

    private Drawable back;
    @BindView(R.id.iv_pic_head)
    ImageView ivPicHead;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.tv_head_info)
    TextView tvHeadInfo;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    //状态
    private int flag;
    private List<Fragment> list;
    //标签数据
    private List<String> lt_str;

    //全部/未接单/未接货/运输中/已送达
    private MyAllOrderFragment allOrderFragment;
    private MyNoDanFragment noDanFragment;
    private MyNoHuoFragment noHuoFragment;
    private MyYunIngFragment yunIngFragment;
    private MySongDaFragment songDaFragment;
    //适配器
    private TabFragmentAdapter adapter;

    @Override
    public int getLayout() {
        // setCompoundDrawables draws only within a drawable's bounds, so they are set here from
        // its minimum size; initView uses `back`, so this has to run before it.
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        return R.layout.activity_my_order;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // The extra is used as a tab index; absent, it defaults to 0, the "全部" tab.
        flag = getIntent().getIntExtra("status", 0);
        list = new ArrayList<>();
        lt_str = new ArrayList<>();
        // The `head` view is shown and colored only on Lollipop and later; on older versions it is
        // removed from layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(this.getResources().getColor(R.color.text_green));
        } else {
            head.setVisibility(View.GONE);
        }
        tvBack.setTextColor(this.getResources().getColor(R.color.white));
        tvBack.setCompoundDrawables(back, null, null, null);
        flHead.setBackgroundColor(this.getResources().getColor(R.color.text_green));
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("我的订单");
        initTab();


    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 标签列表
     */

    private void initTab() {
        //标签数据
        lt_str.add("全部");
        // Titles pair with the fragments below by index, so adding, removing or reordering one
        // list needs the same change in the other, and in callers passing "status".
        lt_str.add("未接单");
        lt_str.add("未接货");
        lt_str.add("运输中");
        lt_str.add("已送达");
        //全部未接单未接货运输中已送达
        allOrderFragment = new MyAllOrderFragment();
        noDanFragment = new MyNoDanFragment();
        // Index 2 is the not-loaded list in MyNoHuoFragment.
        noHuoFragment = new MyNoHuoFragment();
        yunIngFragment = new MyYunIngFragment();
        songDaFragment = new MySongDaFragment();
        list.add(allOrderFragment);
        list.add(noDanFragment);
        list.add(noHuoFragment);
        list.add(yunIngFragment);
        list.add(songDaFragment);
        //设置tab样式
        tabMyPub.setTabMode(0);
        //设置适配器 传入三个参数
        adapter = new TabFragmentAdapter(getSupportFragmentManager(), list, lt_str);
        vpMyPublic.setAdapter(adapter);
        //设置缓存视图最大的页面数
        vpMyPublic.setOffscreenPageLimit(5);
        //设置页面过渡效果 magicviewpager框架
        vpMyPublic.setPageTransformer(true, new ScaleInTransformer());
        //关联两者的页面
        tabMyPub.setupWithViewPager(vpMyPublic);
        //设置适配器
        tabMyPub.setTabsFromPagerAdapter(adapter);
        // Runs last, after the adapter and tab linkage exist, so the chosen tab is both shown and
        // highlighted.
        vpMyPublic.setCurrentItem(flag);
    }
}
