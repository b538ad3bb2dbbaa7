/*
 * Shows the current user's orders from the member/orderlist endpoint with status 1 as a list that
 * can be pulled to refresh and scrolled to load more. getData sends the request, and its callback
 * parses each order and its pro entries into HuoWuModel and BaseModel objects. These are put in
 * list, which the fragment shares with JiFenShopOrderAdapter and redraws through
 * notifyDataSetChanged. page and all are shared by every reload path: onResume, the refresh
 * listener and the broadcast receiver reset page to 1, while load-more increments page only while
 * it is below all. Tapping an item opens ShopOrderDeticalActivity with the order id, and the
 * adapter's TuiJieKou callback opens SelectTuiTypeActivity.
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

public class ShopDaiFaFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private LinearLayoutManager layoutManager;
    private JiFenShopOrderAdapter adapter;
    /**
     * The fragment owns this list and hands it to the adapter by reference. It is changed only
     * inside the response callback, and each change there is followed by notifyDataSetChanged.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    private MyBroad broad;
    /**
     * Page count from the latest response's pagecount. Starting at 1 makes load-more report no
     * more data until a response reports more pages.
     */
    private int all = 1;
    /**
     * Decides whether a response replaces list (page 1) or appends to it. Load-more also compares
     * it with all.
     */
    private int page = 1;

    @Override
    public int getLayout() {
        // The receiver is created and registered as soon as the layout id is requested, before
        // views are bound. onDestroyView unregisters it.
        broad = new MyBroad();
        register();
        return R.layout.fragment_shop_dai_fa;
    }

    @Override
    public void initView(View view) {
        // Binding must come first, because addView and initAdater both use the bound llNodata,
        // mRecyclerView and swRefresh.
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);
        initAdater();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to 1 makes the returning response clear list, so each resume reloads from the
        // first page instead of appending the same orders again.
        page = 1;
        getData();
    }

    private void initAdater() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts the footer in the not-empty, more-available state before any data exists.
        mRecyclerView.loadMoreFinish(false, true);
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden after a fixed 1000 ms, whenever the request actually
                // completes. The null check covers the view having been unbound within that
                // second.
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
                // For example, with pagecount 3, pages 2 and 3 are requested on successive
                // scrolls, and the scroll after page 3 takes the else branch.
                if (page < all) {
                    page++;
                    getData();
                    // Like the refresh spinner, the footer is reset on a 1000 ms timer rather than
                    // from the response callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRecyclerView != null) {
                                mRecyclerView.loadMoreFinish(false, true);
                            }
                        }
                    }, 1000);
                } else {
                    // Marks the footer as finished with no more data.
                    mRecyclerView.loadMoreFinish(true, false);
                }
            }
        });
        adapter=new JiFenShopOrderAdapter(getActivity(),list);
        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void ViewClicked(int position, View v) {
                // position indexes list directly, which matches the adapter's rows because the
                // adapter was built on this same list.
                HuoWuModel model = list.get(position);
                Intent detical = new Intent(getActivity(), ShopOrderDeticalActivity.class);
                detical.putExtra("id", model.id);
                startActivity(detical);
            }
        });
        // Only id and status are forwarded; the third argument is ignored.
        adapter.setTuiJieKou(new TuiJieKou() {
            @Override
            public void passData(String id, String status, String other) {
                Intent tui = new Intent(getActivity(), SelectTuiTypeActivity.class);
                tui.putExtra("id", id);
                tui.putExtra("status", status);
                startActivity(tui);
            }
        });

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound views to null, which is why the delayed runnables test swRefresh
        // and mRecyclerView for null.
        unbinder.unbind();
        // Pairs with the register call made from getLayout, so broadcasts stop reaching getData
        // once the view is gone.
        getActivity().unregisterReceiver(broad);
    }

    private void getData() {
        // Loading is shown before the request; onLoadState hides it again.
        showLoading(true);
        // The status value 1 is the only difference from ShopDaiPingFragment's request, which
        // sends 3.
        String url = MyApp.host + "member/orderlist?user_id=" + MyApp.model.id + "&status=1";
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "商城订单全部", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    // Only code 1 is parsed. Code 0 shows the empty view with the raw response
                    // text, and any other code leaves the list untouched.
                    if (code == 1) {
                        JSONObject object = new JSONObject(rtnMsg);
                        JSONObject obj = object.getJSONObject("content");
                        // Clearing here rather than when the request starts keeps the old rows on
                        // screen until fresh data arrives.
                        if (page == 1) list.clear();
                        // Re-read on every successful response, so the load-more limit follows the
                        // server's latest page count.
                        all = obj.getInt("pagecount");
                        JSONArray js = obj.getJSONArray("list");
                        if (js.length() > 0) {
                            for (int i = 0; i < js.length(); i++) {
                                HuoWuModel model = new HuoWuModel();
                                JSONObject bean = js.getJSONObject(i);
                                model.name = bean.getString("order_no");
                                model.id = bean.getString("id");
                                model.status = bean.getString("status");
                                model.price=bean.getString("order_amount");
                                JSONArray js2 = bean.getJSONArray("pro");
                                // Sum of num over the order's products. For example, entries "2",
                                // "null" and "3" give 2 + 0 + 3 = 5, stored in weight as "5".
                                int allnum = 0;
                                for (int j = 0; j < js2.length(); j++) {
                                    BaseModel baseModel = new BaseModel();
                                    JSONObject bean2 = js2.getJSONObject(j);
                                    baseModel.name = bean2.getString("pro_name");
                                    baseModel.realName = bean2.getString("pro_img");
                                    baseModel.id = bean2.getString("id");
                                    String price = bean2.getString("spec_price");
                                    // getString returns the text "null" for a JSON null, so both
                                    // that and an empty string fall back to "0".
                                    if (TextUtils.isEmpty(price) || TextUtils.equals("null", price)) {
                                        baseModel.dangan = "0";
                                    } else {
                                        baseModel.dangan = price;
                                    }
                                    String num = bean2.getString("num");
                                    // Same fallback as price, so parseInt gets "0" for missing
                                    // counts. Any other non-numeric text throws and ends parsing
                                    // in the catch below.
                                    if (TextUtils.equals("null", num) || TextUtils.isEmpty(num)) {
                                        baseModel.carNum = "0";
                                    } else {
                                        baseModel.carNum = num;
                                    }
                                    allnum = allnum + Integer.parseInt(baseModel.carNum);
                                    model.list.add(baseModel);
                                }
                                model.weight = allnum + "";
                                list.add(model);
                            }
                            // A single notify after the whole page has been parsed.
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty page still notifies, so a refresh that cleared list shows
                            // no rows. The footer is then switched to no more data.
                            adapter.notifyDataSetChanged();
                            mRecyclerView.loadMoreFinish(true, false);
                        }
                    } else if (code == 0) {
                        showEmpityView(true, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) {
                        Log.i("sun", "商城订单全部异常==" + e);
                    }
                }

            }

            @Override
            public void onLoadState(int state, String strError) {
                // Loading is hidden on every state change before the branches. State 4 then shows
                // the empty view with strError, and state 2 shows loading again.
                showLoading(false);
                if (state == 4) {
                    showEmpityView(true, strError);
                } else if (state == 2) {
                    showLoading(true);
                }
            }
        });
    }

    /**
     * A non-static inner class, so it can reset the fragment's page and call getData on any
     * broadcast that matches the registered action.
     */
    public class MyBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            getData();
        }
    }

    /**
     * ShopDaiPingFragment registers the same action, so one broadcast reloads every such fragment
     * that is currently registered.
     */
    private void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("shuaxinxuqiu");
        getActivity().registerReceiver(broad, filter);
    }

    /**
     * Broadcasts that action, which reaches this fragment's own receiver as well as the sibling's.
     */
    private void send() {
        Intent intent = new Intent();
        intent.setAction("shuaxinxuqiu");
        getActivity().sendBroadcast(intent);
    }


}
