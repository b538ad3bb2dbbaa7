/*
 * Hosts the product screen: three fragments built from the same product id share a ViewPager with
 * tabs, and the bottom bar opens the cart, adds the product to the cart, places an order or closes
 * the screen. The product id and price come from the launching intent in getLayout, before
 * initView builds the tabs that need them. Buying posts an order, opens PostOrderActivity with the
 * returned order id, and when that screen answers with result 100, this activity passes 100 to its
 * own caller and reloads the product tab.
 */
package com.jalbenor.suoluomen.market;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.adapter.TabFragmentAdapter;
import com.jalbenor.suoluomen.base.BaseFragmentActivity;
import com.jalbenor.suoluomen.gouwuche.GouWuCheActivity;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShangpinDeticalActivity extends BaseFragmentActivity {


    @BindView(R.id.tab_detical)
    XTabLayout tabDetical;
    @BindView(R.id.rl_gouwuche)
    RelativeLayout rlGouwuche;
    @BindView(R.id.tv_add_gouwu)
    TextView tvAddGouwu;
    @BindView(R.id.tv_now_by)
    TextView tvNowBy;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.vp_shangpin)
    ViewPager vpShangpin;
    @BindView(R.id.head)
    View head;
    /**
     * Tab titles, in the same order as the fragments in list, since the adapter pairs them by
     * position.
     */
    private List<String> lt_str = new ArrayList<>();
    private List<Fragment> list = new ArrayList<>();
    private TabFragmentAdapter adapter;
    /**
     * Kept in a field so onActivityResult can call setNet on it.
     */
    private ShangPinFragment shangpin;
    private DeticalFragment detical;
    private EvaluateFragment evaluate;
    /**
     * id is the product id. jiage is the price extra, sent unchanged as order_amount when
     * ordering.
     */
    private String id, jiage;

    @Override
    public int getLayout() {

        // Read here rather than in initView so the values are set before initTab puts id into the
        // fragment arguments.
        id = getIntent().getStringExtra("id");
        jiage = getIntent().getStringExtra("price");
        return R.layout.activity_shangpin_detical;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        initTab();
        // setElevation exists only from API 21, so older devices skip it and also hide the head
        // view. On newer ones both buttons get an elevation of 10 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            head.setVisibility(View.VISIBLE);
            tvAddGouwu.setElevation(10);
            tvNowBy.setElevation(10);
        } else {
            head.setVisibility(View.GONE);
        }

    }

    /**
     * One handler serves all four clickable views and dispatches by view id.
     */
    @OnClick({R.id.rl_gouwuche, R.id.tv_add_gouwu, R.id.tv_now_by, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_gouwuche:
                Intent gouwuche = new Intent(this, GouWuCheActivity.class);
                startActivity(gouwuche);
                break;
            case R.id.tv_add_gouwu:
                // Sends the product id, the same value the tabs use.
                addGouWuChe(id);
                break;
            case R.id.tv_now_by:
                getOrder();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    private void initTab() {
        lt_str.add("商品");
        lt_str.add("详情");
        lt_str.add("评价");
        // One Bundle instance is shared as the arguments of all three fragments; each reads "id"
        // from it.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        shangpin = new ShangPinFragment();
        shangpin.setArguments(bundle);
        detical = new DeticalFragment();
        detical.setArguments(bundle);
        evaluate = new EvaluateFragment();
        evaluate.setArguments(bundle);
        list.add(shangpin);
        list.add(detical);
        list.add(evaluate);
        adapter = new TabFragmentAdapter(getSupportFragmentManager(), list, lt_str);
        vpShangpin.setAdapter(adapter);
        // A limit of 3 keeps all three pages alive, so the product fragment keeps its views while
        // other tabs are shown, and setNet can update them.
        vpShangpin.setOffscreenPageLimit(3);
        vpShangpin.setPageTransformer(true, new ScaleInTransformer());
        tabDetical.setupWithViewPager(vpShangpin);
        tabDetical.setTabsFromPagerAdapter(adapter);
    }

    /**
     * On code 1 the toast shows content.message, and on code 0 it shows the raw reply. Loading is
     * handled in the same way as the product load.
     */
    private void addGouWuChe(String order_id) {
        showLoading(true);
        String url = MyApp.host + "goods/addcard?user_id=" + MyApp.model.id + "&pro_id=" + order_id;
        new OkNetUtil(ShangpinDeticalActivity.this).setLog(MyApp.showLog).okGet(url, "添加购物车", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        ToastUtils.showToast(ShangpinDeticalActivity.this, obj.getString("message"));
                    } else if (code == 0) {
                        ToastUtils.showToast(ShangpinDeticalActivity.this, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("sun", "添加购物车==" + e);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                showLoading(false);
                if (state == 4) {
                    ToastUtils.showToast(ShangpinDeticalActivity.this, strError);
                } else if (state == 2) {
                    showLoading(true);
                }
            }
        });
    }

    /**
     * Posts a form with a fixed quantity of 1 and the intent's price as the amount; the user id
     * goes in the query string. A usable order_id opens the order screen, and otherwise a toast is
     * shown.
     */
    private void getOrder() {
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("pro_id", id);
        map.put("num", "1");
        map.put("order_amount", jiage);
        String url = MyApp.host + "goods/addorderdan?user_id=" + MyApp.model.id;
        new OkNetUtil(this).setLog(MyApp.showLog).okPost(url, map, "获取订单", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        String orderid = obj.getString("order_id");
                        // Rejects an empty id and the literal text "null", which org.json's
                        // getString returns for a JSON null value.
                        if (!TextUtils.isEmpty(orderid) && !TextUtils.equals("null", orderid)) {
                            jumpActivity(orderid);
                        } else {
                            ToastUtils.showToast(ShangpinDeticalActivity.this, "生成订单失败，请重新提交");
                        }

                    } else if (code == 0) {
                        ToastUtils.showToast(ShangpinDeticalActivity.this, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("sun", "获取订单异常==" + e);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                showLoading(false);
                if (state == 4) {
                    ToastUtils.showToast(ShangpinDeticalActivity.this, strError);
                } else if (state == 2) {
                    showLoading(true);
                }
            }
        });
    }

    /**
     * Request code 100 is the one onActivityResult checks for.
     */
    private void jumpActivity(String id) {
        Intent by = new Intent(this, PostOrderActivity.class);
        by.putExtra("id", id);
        startActivityForResult(by, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 100/100 counts. Any other result, such as a back press that returns the
        // default result, leaves this screen and the caller's result untouched.
        if (requestCode == 100 && resultCode == 100) {
            setResult(100);
            shangpin.setNet();
        }
    }
}
