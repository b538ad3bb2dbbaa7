/*
 * Shows the user's point total in a collapsing header above two swipeable pages, one for points
 * gained and one for points used. onCreate inflates the layout, binds views, sets up the toolbar
 * and back button, builds the tabs, and then sends one network request. That request posts to the
 * member detail endpoint with the id from MyApp.model in the query string. Its callback writes
 * content.integral into tvJifen or shows a toast. MyApp.host, MyApp.model and MyApp.showLog are
 * shared global state read here.
 */
package com.jalbenor.suoluomen.account;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.adapter.TabFragmentAdapter;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ManageJiFenActivity extends AppCompatActivity {

    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.vp_jifen_recoder)
    ViewPager vpJifenRecoder;
    private Drawable back;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbar;

    private List<Fragment> list;
    private List<String> lt_str;
    private GetRecoderFragment get;
    private UseRecoderFragment use;
    private TabFragmentAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_ji_fen);

        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        // Binding must come after setContentView, because it searches the inflated layout. It must
        // also come before initTab and getData, which use tab, vpJifenRecoder and tvJifen.
        ButterKnife.bind(this);

        list=new ArrayList<>();
        lt_str = new ArrayList<>();
        // The collapsing toolbar has no binding annotation, so it is looked up by hand.
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.trans));
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initTab();
        getData();
    }

    /**
     * 添加tab
     */
    private void initTab() {
        // Titles and fragments are added in the same order, so position 0 pairs the gained-record
        // title with GetRecoderFragment and position 1 pairs the used-record title with
        // UseRecoderFragment.
        lt_str.add("获取记录");
        lt_str.add("使用记录");
        get = new GetRecoderFragment();
        use = new UseRecoderFragment();
        list.add(get);
        list.add(use);
        adapter = new TabFragmentAdapter(getSupportFragmentManager(), list,lt_str);
        vpJifenRecoder.setAdapter(adapter);
        //设置缓存页面
        vpJifenRecoder.setOffscreenPageLimit(2);
        vpJifenRecoder.setPageTransformer(true, new ScaleInTransformer());
        //设置tablayout 和 viewpager 联合
        tab.setupWithViewPager(vpJifenRecoder);
        tab.setTabsFromPagerAdapter(adapter);
    }

    /////////////////////////////得到数据/////////////////////////////////
    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The user id goes in the query string and the posted map stays empty. MyApp.model must
        // already be set when this screen opens, or reading its id fails.
        String url = MyApp.host + "member/user_xiang?" + "user_id=" + MyApp.model.id;
        new OkNetUtil(this).setLog(MyApp.showLog).okPost(url, map, "总积分", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                String code_msg;
                try {
                    // Only codes 1 and 0 are handled. On 1 the total is read from
                    // content.integral, on 0 rtnMsg itself is toasted, and any other code leaves
                    // the screen as it is.
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        code_msg = obj.getString("integral");
                        // An empty value and the literal text null both display as 0. For example,
                        // integral 120 shows 120, and integral null shows 0.
                        if (!TextUtils.isEmpty(code_msg) && !TextUtils.equals("null", code_msg)) {
                            tvJifen.setText(code_msg);
                        } else {
                            tvJifen.setText("0");
                        }
                    } else if (code == 0) {
                        ToastUtils.showToast(ManageJiFenActivity.this, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("sun", "支付异常==" + e);
                }
            }

            @Override
            public void onLoadState(int load_state, String strError) {
                // 4: load failed
                if (load_state == 4) {
                    ToastUtils.showToast(ManageJiFenActivity.this, strError);
                }
            }

        });
    }

}
