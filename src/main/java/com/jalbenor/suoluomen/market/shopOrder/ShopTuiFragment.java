/*
 * Shows a paged, pull-to-refresh list of shop orders fetched for the current user with status 4,
 * each reduced to a HuoWuModel that carries its products and total quantity. Loading is triggered
 * from onResume, a swipe refresh, the load-more callback and a broadcast received by MyBroad. Each
 * of these resets or advances page and then calls getData, whose callback rebuilds list and
 * notifies the adapter. The fields list, page and all are shared by those paths: list is cleared
 * only when page is 1, and all, the page count from the last response, caps load-more. Tapping a
 * row opens ShopOrderDeticalActivity with that order's id.
 */
package com.jalbenor.suoluomen.market.shopOrder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.OnViewClickListener;
import com.jalbenor.suoluomen.adapter.JiFenShopOrderAdapter;
import com.jalbenor.suoluomen.base.BaseFragment;
import com.jalbenor.suoluomen.bean.BaseModel;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopTuiFragment extends BaseFragment {

    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;

    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    Unbinder unbinder;

    /**
     * Handed to the adapter by reference. getData changes it in place and then notifies, so it
     * must not be reassigned.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private JiFenShopOrderAdapter adapter;
    /**
     * Total page count from the last successful response. It starts at 1, so load-more stops at
     * once until a response arrives.
     */
    private int all = 1;
    private int page = 1;
    private MyBroad broad;

    @Override
    public int getLayout() {
        // The receiver is created and registered while the layout id is requested. onDestroyView
        // unregisters this same instance.
        broad = new MyBroad();
        register();
        return R.layout.fragment_shop_tui;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);
        initAdater();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page, which clears any pages appended by earlier
        // load-more calls.
        page = 1;
        getData();
    }

    private void initAdater() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Reports non-empty data with more to come, so the load-more footer starts out enabled.
        mRecyclerView.loadMoreFinish(false, true);
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden after a fixed 1000 ms, whenever the request happens to
                // finish. The null check covers a run after unbind has cleared swRefresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swRefresh != null) {
                            swRefresh.setRefreshing(false);
                        }

                    }
                }, 1000);
                page = 1;
                getData();
            }
        });

        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after a response with pagecount 3, page goes from 1 to 2 and then to 3.
                // The next call finds 3 < 3 false and reports no more data.
                if (page < all) {
                    page++;
                    getData();
                    // The footer is reset to "more available" after 1000 ms, again without waiting
                    // for the response. mRecyclerView may be null by then if the view was
                    // destroyed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRecyclerView != null) {
                                mRecyclerView.loadMoreFinish(false, true);
                            }
                        }
                    }, 1000);

                } else {
                    mRecyclerView.loadMoreFinish(true, false);
                }
            }
        });
        adapter = new JiFenShopOrderAdapter(getActivity(), list);
        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void ViewClicked(int position, View view) {
                // position indexes list directly, so this relies on the adapter showing list's
                // items in the same order.
                HuoWuModel model = list.get(position);
                Intent detical = new Intent(getActivity(), ShopOrderDeticalActivity.class);
                detical.putExtra("id", model.id);
                startActivity(detical);
            }
        });
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is what the null checks in the delayed runnables
        // guard against.
        unbinder.unbind();
        // Balances the registerReceiver call in register. Without it, broadcasts would keep
        // reaching a fragment whose views are gone.
        getActivity().unregisterReceiver(broad);
    }

    private void getData() {
        // Loading is shown before the request. onLoadState hides it on each state change and shows
        // it again for state 2.
        showLoading(true);
        String url = MyApp.host + "member/orderlist?user_id=" + MyApp.model.id + "&status=4";
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "商城订单全部", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    // Only code 1 is parsed. Code 0 shows the empty view with the response text,
                    // and other codes change nothing here.
                    if(code == 1){
                        JSONObject object = new JSONObject(rtnMsg);
                        JSONObject obj = object.getJSONObject("content");
                        // Page 1 replaces the list contents; any later page is appended to what is
                        // already there.
                        if (page == 1) {
                            list.clear();
                        }
                        // Updated on every response, so the load-more cap follows the latest page
                        // count.
                        all = obj.getInt("pagecount");
                        JSONArray js = obj.getJSONArray("list");
                        if (js.length() > 0) {
                            for (int i = 0; i < js.length(); i++) {
                                HuoWuModel model = new HuoWuModel();
                                JSONObject bean = js.getJSONObject(i);
                                // HuoWuModel fields are reused here: name holds the order number
                                // and price holds the order amount.
                                model.name = bean.getString("order_no");
                                model.id = bean.getString("id");
                                model.status = bean.getString("status");
                                model.price = bean.getString("order_amount");
                                JSONArray js2 = bean.getJSONArray("pro");
                                // Sums product quantities. Items with num "2", "null" and "3" give
                                // 2 + 0 + 3, so weight becomes "5".
                                int allnum = 0;
                                for (int k = 0; k < js2.length(); k++) {
                                    BaseModel baseModel = new BaseModel();
                                    JSONObject bean2 = js2.getJSONObject(k);
                                    baseModel.name = bean2.getString("pro_name");
                                    // BaseModel fields are reused: realName carries the image,
                                    // person_id the tui value, dangan the price and carNum the
                                    // quantity.
                                    baseModel.realName = bean2.getString("pro_img");
                                    baseModel.id = bean2.getString("id");
                                    baseModel.person_id = bean2.getString("tui");
                                    String price = bean2.getString("spec_price");
                                    // On Android, getString returns the text "null" for a JSON
                                    // null, so both that and an empty string become "0".
                                    if (TextUtils.isEmpty(price) || TextUtils.equals("null", price)) {
                                        price = "0";
                                    }
                                    baseModel.dangan = price;
                                    String num = bean2.getString("num");
                                    if (TextUtils.equals("null", num) || TextUtils.isEmpty(num)) {
                                        num = "0";
                                    }
                                    baseModel.carNum = num;
                                    // A num that is not numeric, and not empty or "null", throws
                                    // NumberFormatException, which the catch below handles.
                                    allnum += Integer.parseInt(baseModel.carNum);
                                    model.list.add(baseModel);
                                }
                                model.weight = allnum + "";
                                list.add(model);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                            // An empty page also marks load-more as finished with no more data.
                            mRecyclerView.loadMoreFinish(true, false);
                        }
                    }else if(code == 0){
                        showEmpityView(true, rtnMsg);
                    }
                } catch (Exception e) {
                    // Any JSON or parse error stops processing. Orders already appended stay in
                    // list without a notify, and the error is logged only when MyApp.showLog is
                    // set.
                    if (MyApp.showLog) {
                        Log.i("sun", "商城订单全部异常==" + e);
                    }
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                showLoading(false);
                // State 4 shows the empty view with the error text. State 2 turns loading back on
                // after the hide above.
                if(state == 4){
                    showEmpityView(true, strError);
                }else if(state == 2){
                    showLoading(true);
                }
            }

        });
    }

    private void register() {
        IntentFilter filter = new IntentFilter();
        // The same action string is sent by send, so that broadcast makes this fragment reload.
        filter.addAction("shuaxinxuqiu");
        getActivity().registerReceiver(broad, filter);
    }

    private void send() {
        Intent intent = new Intent();
        intent.setAction("shuaxinxuqiu");
        getActivity().sendBroadcast(intent);
    }

    //        收到刷新广播后重新加载第一页
    public class MyBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver runs on the main thread, so page and list are touched from the same
            // thread as the other loaders.
            page = 1;
            getData();
        }
    }
}
