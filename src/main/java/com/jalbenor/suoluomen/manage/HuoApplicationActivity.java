/*
 * Shows a user's profile header and hosts two pages in a ViewPager: a real-name page and a company
 * page. getLayout reads the id, name, phone and head picture from the launching Intent and
 * prepares two drawables. initView fills the header and calls initAdapter, which builds both
 * fragments with the id and wires up the pager. Tab labels and pages stay in step: label clicks
 * choose a page, and initStatus restyles the labels on each page change.
 */
package com.jalbenor.suoluomen.manage;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.adapter.VPAdapter;
import com.jalbenor.suoluomen.base.BaseFragmentActivity;
import com.jalbenor.suoluomen.utils.GlideCircleImageView;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 货主申请
 */

public class HuoApplicationActivity extends BaseFragmentActivity {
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
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_company_info)
    TextView tvCompanyInfo;
    @BindView(R.id.vp_huozhu)
    ViewPager vpHuozhu;
    @BindView(R.id.iv_che_head)
    ImageView ivCheHead;


    /**
     * back and sanJiao get their bounds in getLayout, because setCompoundDrawables draws with a
     * drawable's own bounds and draws nothing while they are empty.
     */
    private Drawable back;
    /**
     * Index 0 holds the real-name fragment and index 1 the company fragment, the same order
     * onViewClicked and initStatus assume.
     */
    private List<Fragment> ltFrag = new ArrayList<>();
    private VPAdapter adapter;
    private String id, name, phone, headPic;
    private HuoRealNameFragment real;
    private HuoComPanyFragment comPanyFragment;
    private Drawable sanJiao;

    @Override
    public int getLayout() {
        // This method does setup besides returning the layout: initView uses back, sanJiao and the
        // extras, so this must run before it.
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        sanJiao = getResources().getDrawable(R.drawable.zhengsanjiao);
        sanJiao.setBounds(0, 0, sanJiao.getMinimumWidth(), sanJiao.getMinimumHeight());
        Intent intent_type = getIntent();
        // A missing extra comes back null; initView checks name, phone and headPic for that, while
        // id is passed on to the fragments as is.
        id = intent_type.getStringExtra("id");
        name = intent_type.getStringExtra("name");
        phone = intent_type.getStringExtra("phone");
        headPic = intent_type.getStringExtra("head");
        return R.layout.activity_huo_application;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // The head view is shown only from Lollipop on; on older devices it is removed from the
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            head.setVisibility(View.VISIBLE);
        } else {
            head.setVisibility(View.GONE);
        }
        //设置“返回”的图片
        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("用户详情");
        // Null, empty text and the literal text "null" all show "----"; for example, phone "123"
        // shows "联系电话：123".
        if (!TextUtils.isEmpty(name) && !TextUtils.equals("null", name)) {
            tvName.setText(name);
        } else {
            tvName.setText("----");
        }
        if (!TextUtils.isEmpty(phone) && !TextUtils.equals("null", phone)) {
            tvPhone.setText("联系电话：" + phone);
        } else {
            tvPhone.setText("联系电话：----");
        }
        // Without a URL, ivCheHead keeps the image the layout gives it; a failed load shows
        // R.mipmap.hz_tx.
        if(!TextUtils.isEmpty(headPic)){
            Glide.with(HuoApplicationActivity.this).load(headPic).bitmapTransform(new GlideCircleImageView(HuoApplicationActivity.this)).error(R.mipmap.hz_tx).into(ivCheHead);
        }
        initAdapter();
    }

    @OnClick({R.id.tv_back, R.id.tv_real_name, R.id.tv_company_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_real_name:
                // The page indexes follow the order in which initAdapter adds the fragments; the
                // page listener then restyles the tabs.
                vpHuozhu.setCurrentItem(0);
                break;
            case R.id.tv_company_info:
                vpHuozhu.setCurrentItem(1);
                break;
        }
    }

    private void initAdapter() {
        // Must run first: it creates real and comPanyFragment, which would otherwise be added to
        // the list as null.
        setbundle();
        ltFrag.add(real);//实名认证（默认）
        ltFrag.add(comPanyFragment);//物流公司
        adapter = new VPAdapter(getSupportFragmentManager(), ltFrag, HuoApplicationActivity.this);
        vpHuozhu.setAdapter(adapter);
        vpHuozhu.setPageTransformer(true, new ScaleInTransformer());
        // On a new pager already at item 0, this call does not fire onPageSelected, and the
        // listener is added later anyway, so initStatus(0) styles the first tab directly.
        vpHuozhu.setCurrentItem(0);
        // A limit of 2 keeps both pages alive while the other is shown, so switching tabs does not
        // destroy either fragment's view.
        vpHuozhu.setOffscreenPageLimit(2);
        initStatus(0);
        vpHuozhu.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                initStatus(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    private void initStatus(int position) {
        // Both tabs are reset to grey with no marker, then the selected one turns white with
        // sanJiao below it; a position other than 0 or 1 leaves both grey.
        tvRealName.setTextColor(getResources().getColor(R.color.line_gray));
        tvRealName.setCompoundDrawables(null, null, null, null);
        tvCompanyInfo.setTextColor(getResources().getColor(R.color.line_gray));
        tvCompanyInfo.setCompoundDrawables(null, null, null, null);
        switch (position) {
            case 0:
                tvRealName.setTextColor(getResources().getColor(R.color.white));
                tvRealName.setCompoundDrawables(null, null, null, sanJiao);
                break;
            case 1:
                tvCompanyInfo.setTextColor(getResources().getColor(R.color.white));
                tvCompanyInfo.setCompoundDrawables(null, null, null, sanJiao);
                break;

        }
    }

    private void setbundle() {
        //传递数据
        Bundle bundle = new Bundle();
        // The same Bundle instance, holding "id", is set as the arguments of both fragments.
        bundle.putString("id", id);

        //实例化fragment，设置默认界面
        real = new HuoRealNameFragment();
        real.setArguments(bundle);

        //实例化物流公司fragment
        comPanyFragment = new HuoComPanyFragment();
        comPanyFragment.setArguments(bundle);
    }
}
