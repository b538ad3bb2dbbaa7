/*
 * Holds two tabs in a ViewPager, for ManagerCheFragment and ManagerHuoFragment, with a dot image
 * that follows the current page. getLayout opens the "suoluomen" preferences and its editor. The
 * back click later uses that editor to store an empty id before opening LoginActivity and
 * finishing the host activity.
 */
package com.jalbenor.suoluomen.manage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.adapter.TabFragmentAdapter;
import com.jalbenor.suoluomen.base.BaseFragment;
import com.jalbenor.suoluomen.main.LoginActivity;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.List;

public class ManagerUserFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.vp_manager_order)
    ViewPager vpManagerOrder;
    @BindView(R.id.iv_dian_1)
    ImageView ivDian1;
    @BindView(R.id.iv_dian_2)
    ImageView ivDian2;
    @BindView(R.id.head)
    View head;
    @BindView(R.id.tv_back)
    TextView tvBack;
    private List<String> lt_str = new ArrayList<>();
    private List<Fragment> list = new ArrayList<>();
    private TabFragmentAdapter adapter;
    private ManagerCheFragment cheFragment;
    private ManagerHuoFragment huoFragment;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    public int getLayout() {
        // The preferences are opened here, not in initView. onViewClicked needs editor to be
        // non-null.
        sp = getActivity().getSharedPreferences("suoluomen", Context.MODE_PRIVATE);
        editor = sp.edit();
        return R.layout.fragment_manager_user;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        initTab();
        initIndicator(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initTab() {
        // Titles and fragments are added in the same order, so tab 0 pairs "车主列表" with cheFragment
        // and tab 1 pairs "货主列表" with huoFragment.
        lt_str.add("车主列表");
        lt_str.add("货主列表");
        cheFragment = new ManagerCheFragment();
        huoFragment = new ManagerHuoFragment();
        list.add(cheFragment);
        list.add(huoFragment);
        adapter = new TabFragmentAdapter(getChildFragmentManager(), list, lt_str);
        vpManagerOrder.setAdapter(adapter);
        // A limit of 2 keeps both child fragments alive when their page is off screen.
        vpManagerOrder.setOffscreenPageLimit(2);
        vpManagerOrder.setPageTransformer(true, new ScaleInTransformer());
        tab.setupWithViewPager(vpManagerOrder);
        tab.setTabsFromPagerAdapter(adapter);
        vpManagerOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dot in step with the page. initView calls this with 0 for the starting
                // page.
                initIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initIndicator(int index) {
        // Both dots are hidden first so that only one shows. An index other than 0 or 1 leaves
        // both hidden.
        ivDian1.setVisibility(View.GONE);
        ivDian2.setVisibility(View.GONE);
        switch (index) {
            case 0:
                ivDian1.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivDian2.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        // commit writes the empty id synchronously before LoginActivity starts. finish then closes
        // the current activity.
        editor.putString("id", "").commit();
        Intent it = new Intent(getActivity(), LoginActivity.class);
        startActivity(it);
        getActivity().finish();
    }
}
