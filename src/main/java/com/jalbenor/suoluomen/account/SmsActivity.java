/*
 * Builds a three-tab screen under a green header. A ViewPager holds GongGaoFragment, SmsFragment
 * and ZiXunFragment, with their titles at the same positions, and an XTabLayout follows the pager.
 * getLayout prepares the back arrow before initView uses it.
 */
package com.jalbenor.suoluomen.account;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.adapter.TabFragmentAdapter;
import com.jalbenor.suoluomen.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: announcements, order messages and news, the three unread counts behind the account
 * page's message dot. The "type" extra ("1" truck owner, "2" cargo owner) goes on to SmsFragment.
 */
public class SmsActivity extends BaseFragmentActivity {
    @BindView(R.id.head)
    View head;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.tab_sms)
    XTabLayout tabSms;
    @BindView(R.id.vp_sms)
    ViewPager vpSms;
    /**
     * Page fragments and their titles live in two lists whose positions must match, because
     * TabFragmentAdapter reads both by the same index.
     */
    private Drawable back;
    private List<Fragment> list = new ArrayList<>();
    private List<String> lt_str = new ArrayList<>();

    @Override
    public int getLayout() {
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        return R.layout.activity_sms;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
        } else {
            head.setVisibility(View.GONE);
        }
        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setText("消息中心");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        // Only SmsFragment gets arguments. The type extra is copied into its bundle before it is
        // added, and a missing extra passes null.
        Bundle bundle = new Bundle();
        bundle.putString("type", getIntent().getStringExtra("type"));
        SmsFragment sms = new SmsFragment();
        sms.setArguments(bundle);
        lt_str.add("系统消息");
        lt_str.add("订单消息");
        lt_str.add("资讯");
        list.add(new GongGaoFragment());
        list.add(sms);
        list.add(new ZiXunFragment());
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), list, lt_str);
        vpSms.setAdapter(adapter);
        // With a limit of 3 and only three pages, every page stays within reach of the current
        // one, so none is torn down while swiping.
        vpSms.setOffscreenPageLimit(3);
        // setupWithViewPager links tab selection to paging. setTabsFromPagerAdapter then builds
        // the tabs from the adapter's page titles.
        tabSms.setupWithViewPager(vpSms);
        tabSms.setTabsFromPagerAdapter(adapter);
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
