/*
 * Shows one user's header (name, phone, avatar) above a three-page swiper of real-name, driving
 * and car fragments, and gives each fragment the same user id. getLayout reads the intent extras
 * and prepares two drawables. initView uses those values, so it must run after getLayout; it binds
 * the views and calls initAdapter, which builds the fragments through setbundle and attaches them
 * to the pager. Tab taps move the pager, and every page change calls initStatus, so the tab
 * highlight follows the pager whichever way the page changed.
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
 * 车主申请
 */

public class CheApplicationActivity extends BaseFragmentActivity {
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
    @BindView(R.id.iv_che_head)
    ImageView ivCheHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_drivie_info)
    TextView tvDrivieInfo;
    @BindView(R.id.tv_che_info)
    TextView tvCheInfo;
    @BindView(R.id.vp_chezhu)
    ViewPager vpChezhu;
    /**
     * Both drawables get explicit bounds in getLayout because setCompoundDrawables draws nothing
     * for a drawable whose bounds are still empty.
     */
    private Drawable back, sanJiao;
    /**
     * Copied from the intent extras "id", "name", "phone" and "head"; any of them is null when
     * that extra is absent.
     */
    private String id, name, phone, headPic;
    /**
     * Order matters: indexes 0, 1 and 2 must match the pages selected in onViewClicked and
     * highlighted in initStatus.
     */
    private List<Fragment> ltFrag = new ArrayList<>();
    private CheRealNameFragment real;
    private CheDrivieInfoFragment drive;
    private CheCarInfoFragment car;
    private VPAdapter adapter;

    @Override
    public int getLayout() {
        // Besides returning the layout id, this fills back, sanJiao and the strings; if initView
        // ran before it, they would still be null.
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        sanJiao = getResources().getDrawable(R.drawable.zhengsanjiao);
        sanJiao.setBounds(0, 0, sanJiao.getMinimumWidth(), sanJiao.getMinimumHeight());
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        phone = intent.getStringExtra("phone");
        headPic = intent.getStringExtra("head");
        return R.layout.activity_che_application;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // The head view is shown only on API 21 and later, and removed from layout below that.
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
        } else {
            head.setVisibility(View.GONE);
        }
        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("用户详情");
        // A missing extra and the literal text "null" both count as absent and show a placeholder,
        // e.g. a name of "null" displays "----".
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
        // With an empty or missing avatar URL the image view keeps what the layout gives it;
        // otherwise Glide loads it cropped round and falls back to chez_tx on error.
        if (!TextUtils.isEmpty(headPic)) {
            Glide.with(this).load(headPic).bitmapTransform(new GlideCircleImageView(this))
                    .error(R.mipmap.chez_tx).into(ivCheHead);
        }

        initAdapter();
    }

    @OnClick({R.id.tv_back, R.id.tv_real_name, R.id.tv_drivie_info, R.id.tv_che_info})
    public void onViewClicked(View v) {
        // Pages 0, 1 and 2 are real, drive and car, in the order initAdapter adds them to ltFrag.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_real_name:
                vpChezhu.setCurrentItem(0);
                break;
            case R.id.tv_drivie_info:
                vpChezhu.setCurrentItem(1);
                break;
            case R.id.tv_che_info:
                vpChezhu.setCurrentItem(2);
                break;
        }
    }

    private void initAdapter() {
        // Must run first so that real, drive and car are non-null when they are added to the list.
        setbundle();
        ltFrag.add(real);
        ltFrag.add(drive);
        ltFrag.add(car);
        adapter = new VPAdapter(getSupportFragmentManager(), ltFrag, this);
        vpChezhu.setAdapter(adapter);
        //设置预览效果、以及缩放效果
        vpChezhu.setPageTransformer(true, new ScaleInTransformer());
        // Item 0 is already current on a fresh pager, and the listener is added later, so no
        // onPageSelected arrives for it; initStatus(0) sets the first highlight by hand.
        vpChezhu.setCurrentItem(0);
        // With only three pages, a limit of 3 keeps every fragment alive while swiping, so none is
        // rebuilt when its page comes back.
        vpChezhu.setOffscreenPageLimit(3);
        initStatus(0);
        vpChezhu.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and the setCurrentItem calls from tab taps both arrive here, keeping the
                // highlight in step with the page.
                initStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Resets all three tabs to gray with no drawable, then gives the tab at position white text
     * and sanJiao underneath; a position outside 0 to 2 leaves all three gray.
     */
    private void initStatus(int position) {
        tvRealName.setTextColor(getResources().getColor(R.color.line_gray));
        tvRealName.setCompoundDrawables(null, null, null, null);
        tvDrivieInfo.setTextColor(getResources().getColor(R.color.line_gray));
        tvDrivieInfo.setCompoundDrawables(null, null, null, null);
        tvCheInfo.setTextColor(getResources().getColor(R.color.line_gray));
        tvCheInfo.setCompoundDrawables(null, null, null, null);
        switch (position) {
            case 0:
                tvRealName.setTextColor(getResources().getColor(R.color.white));
                tvRealName.setCompoundDrawables(null, null, null, sanJiao);
                break;
            case 1:
                tvDrivieInfo.setTextColor(getResources().getColor(R.color.white));
                tvDrivieInfo.setCompoundDrawables(null, null, null, sanJiao);
                break;
            case 2:
                tvCheInfo.setTextColor(getResources().getColor(R.color.white));
                tvCheInfo.setCompoundDrawables(null, null, null, sanJiao);
                break;
        }
    }

    private void setbundle() {
        // One Bundle object carries the user id to all three fragments, each of which reads it
        // under the key "id".
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        real = new CheRealNameFragment();
        real.setArguments(bundle);
        drive = new CheDrivieInfoFragment();
        drive.setArguments(bundle);
        car = new CheCarInfoFragment();
        car.setArguments(bundle);
    }
}
