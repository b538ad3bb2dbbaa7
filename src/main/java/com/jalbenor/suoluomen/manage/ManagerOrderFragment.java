/*
 * Shows a manager's order list as five swipeable pages, each with a tab and a dot in a row of five
 * dots that marks the current page, plus a phone-number search box. getLayout loads the back-arrow
 * drawable and the "suoluomen" preferences, and initView then uses them to style the header, build
 * the pages and attach the search-box watcher. A search pushes one phone string into every page
 * through shezhi, and clearing pushes an empty string. searchState and isSearch track whether the
 * button acts as search or clear, and whether the next edit should schedule a reset. The back text
 * blanks the stored id and opens LoginActivity.
 */
package com.jalbenor.suoluomen.manage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.List;

public class ManagerOrderFragment extends BaseFragment {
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
    @BindView(R.id.iv_dian_1)
    ImageView ivDian1;
    @BindView(R.id.iv_dian_2)
    ImageView ivDian2;
    @BindView(R.id.iv_dian_3)
    ImageView ivDian3;
    @BindView(R.id.iv_dian_4)
    ImageView ivDian4;
    @BindView(R.id.iv_dian_5)
    ImageView ivDian5;
    @BindView(R.id.vp_manager_order)
    ViewPager vpManagerOrder;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_button)
    TextView tvButton;
    Unbinder unbinder;
    private TabFragmentAdapter adapter;
    /**
     * The five pages are also kept as fields so that shezhi can reach each one directly, not only
     * through list.
     */
    private ManagerOrderAllFragment all;
    private ManagerOrderDanFragment unreceivedOrderFragment;
    private ManagerOrderHuoFragment unpickedGoodsFragment;
    private ManagerOrderYunFragment inTransitFragment;
    private ManagerOrderDaFragment deliveredFragment;
    /**
     * Its bounds are set to its own minimum size in getLayout, because setCompoundDrawables draws
     * nothing for a drawable without bounds.
     */
    private Drawable back;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * onTextChanged acts only in state 2, and the first edit it sees puts the state back to 1.
     */
    private int searchState=1;  //默认为1   搜索的时候为2
    /**
     * Runs the delayed reset that removes the filter; a new search cancels it with
     * removeCallbacksAndMessages(null).
     */
    private final Handler resetHandler = new Handler();
    /**
     * Tab titles, matched by index with the pages in list; TabFragmentAdapter receives both lists.
     */
    private List<String> lt_str = new ArrayList<>();
    private  List<Fragment> list =  new ArrayList<>();

    @Override
    public int getLayout() {
        // Set here because initView puts this drawable on tvBack, so initView relies on getLayout
        // having run first.
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        // Same preferences file that the back button later writes to when it blanks the stored id.
        sp = getActivity().getSharedPreferences("suoluomen", Context.MODE_PRIVATE);
        editor = sp.edit();
        return R.layout.fragment_manager_order;
    }

    @Override
    public void initView(View view) {
         unbinder =    ButterKnife.bind(this, view);
         // The head view is shown only on API 21 and above; below that it takes no space in the
         // layout.
         if(Build.VERSION.SDK_INT>=21){
             head.setVisibility(View.VISIBLE);
         }else {
             head.setVisibility(View.GONE);
         }
        tvBack.setText("更换角色");
        tvBack.setTextColor(getResources().getColor(R.color.white));
        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("订单列表");
          initTab();
          // Marks the first dot to match the ViewPager's starting page 0.
          initIndicator(0);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the first edit after a search or clear acts here, and searchState drops
                // back to 1 whatever the new text is.
                if(searchState==2){
                    //当搜索后改变内容时执行
                    String keyWord = etSearch.getText().toString();
                    // If that edit leaves the box empty, every page is reset to an empty phone
                    // after 3000 ms, unless a new search cancels it first. Example: search a
                    // number, then select it all and delete it; three seconds later shezhi("")
                    // runs.
                    if(TextUtils.isEmpty(keyWord)){
                        resetHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                shezhi("");
                            }
                        }, 3000);
                    }
                    searchState = 1;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the views are destroyed.
        unbinder.unbind();
    }
    /**
     * Builds the five pages in the same order as their titles, so page i of list pairs with title
     * i of lt_str.
     */
    private void initTab(){
        lt_str.add("全部");
        lt_str.add("未接单");
        lt_str.add("未接货");
        lt_str.add("运输中");
        lt_str.add("已送达");
        all = new ManagerOrderAllFragment();
        unreceivedOrderFragment = new ManagerOrderDanFragment();
        unpickedGoodsFragment = new ManagerOrderHuoFragment();
        inTransitFragment = new ManagerOrderYunFragment();
        deliveredFragment = new ManagerOrderDaFragment();
        list.add(all);
        list.add(unreceivedOrderFragment);
        list.add(unpickedGoodsFragment);
        list.add(inTransitFragment);
        list.add(deliveredFragment);
        adapter = new TabFragmentAdapter(getChildFragmentManager(), list, lt_str);
        vpManagerOrder.setAdapter(adapter);
        // With five pages, a limit of 5 keeps every page created while the user swipes.
        vpManagerOrder.setOffscreenPageLimit(5);
        vpManagerOrder.setPageTransformer(true, new ScaleInTransformer());
        tab.setupWithViewPager(vpManagerOrder);
        tab.setTabsFromPagerAdapter(adapter);
        // Keeps the dot row in step with whichever page becomes selected.
        vpManagerOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
    }

    /**
     * Hides all five dots and then shows only the one for position; any position outside 0 to 4
     * leaves all of them hidden.
     */
    private void initIndicator(int position) {
        ivDian1.setVisibility(View.GONE);
        ivDian2.setVisibility(View.GONE);
        ivDian3.setVisibility(View.GONE);
        ivDian4.setVisibility(View.GONE);
        ivDian5.setVisibility(View.GONE);
        switch (position) {
            case 0:
                ivDian1.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivDian2.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivDian3.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivDian4.setVisibility(View.VISIBLE);
                break;
            case 4:
                ivDian5.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * True while a search filter is applied, so the button works as a clear button and its label
     * reads 清空 instead of 搜索.
     */
    private boolean isSearch = false;
    @OnClick({R.id.tv_button, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_button:
                // Clear: every page gets an empty phone, then the box is emptied. setText(null)
                // fires onTextChanged while searchState is 2, which queues one more empty reset
                // after 3000 ms and sets searchState back to 1.
                if(isSearch){
                    searchState = 2;
                    String keyWord = "";
                    shezhi(keyWord);
                    isSearch = false;
                    etSearch.setText(null);
                    tvButton.setText("搜索");
                    tvButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_green));
                }else {
                    String keyWord = etSearch.getText().toString();
                    // An empty box is rejected with a toast, and no state changes.
                    if(TextUtils.isEmpty(keyWord)){
                        ToastUtils.showToast(getActivity(),"请输入要查询的手机号");
                        return;
                    }
                    searchState = 2;
                    // Cancels any pending delayed reset so that it cannot replace this new filter
                    // with an empty one three seconds later.
                    resetHandler.removeCallbacksAndMessages(null);
                    shezhi(keyWord);
                    isSearch = true;
                    tvButton.setText("清空");
                    tvButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_black_4));
                }
                break;
            case R.id.tv_back:
                // Blanks the stored id, opens the login screen and finishes the host activity, so
                // the user cannot come back here.
                editor.putString("id","").commit();
                Intent intent = new Intent(getActivity(),LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
                break;
        }
    }

    /**
     * Applies one phone filter to all five pages at once; clear and the delayed reset both pass an
     * empty string.
     */
    private void shezhi(String phone){
        all.setPhone(phone);
        unreceivedOrderFragment.setPhone(phone);
        unpickedGoodsFragment.setPhone(phone);
        inTransitFragment.setPhone(phone);
        deliveredFragment.setPhone(phone);
    }

}
