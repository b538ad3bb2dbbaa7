/*
 * Shows every order of the user whose id is MyApp.model.id in a pull-to-refresh list that loads
 * further pages on scroll. getData requests one page, parses the JSON content into HuoWuModel
 * items in the list shared with the adapter, and notifies it. onResume, pull-to-refresh and
 * load-more all set page first and then call getData. The fields all, page and loadedPage together
 * decide which reply may change the list, so a reply to an outdated request is dropped. Tapping an
 * item opens ActivityOrderDetail with that order's id.
 */
package com.jalbenor.suoluomen.account;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.adapter.MyOrderAdapter;
import com.jalbenor.suoluomen.base.BaseFragment;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 全部订单
 */
public class MyAllOrderFragment extends BaseFragment {
    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.sw_order_all)
    SwipeRefreshLayout swOrderAll;
    private LinearLayoutManager layoutManager;
    /**
     * Shared with the adapter, so adding or clearing here changes what it shows once notified.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    private MyOrderAdapter adapter;

    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * all holds the pagecount from the last successful response, and page is the 1-based page to
     * request. Load-more only advances while loadedPage < all. For example, pagecount 3 lets pages
     * 2 and 3 load, then stops.
     */
    private int all = 1;
    private int page = 1;
    /**
     * Last page whose items are in the list; the next load-more asks for the page after it.
     */
    private int loadedPage = 1;

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads from page one, which replaces the list rather than
        // appending to it.
        page=1;
        getData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the delayed callbacks below check for null because they may run
        // after this.
        unbinder.unbind();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_my_all_order;
    }

    @Override
    public void initView(View view) {
        // Binding must come first: llNodata and the list views stay null until it returns.
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);
        initAdater();
    }


    private void initAdater() {

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.loadMoreFinish(false, true);

        swOrderAll.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops after a fixed 1000 ms whether or not the request has finished;
                // the null check covers a view unbound in the meantime.
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (swOrderAll != null) swOrderAll.setRefreshing(false);
                    }
                };
                handler.postDelayed(runnable, 1000);// 1s后执行代码块中的代码
                page = 1;
                getData();

            }

        });

        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is set from the last loaded page, so a failed page is requested again by
                // the next load-more.
                if (loadedPage < all) {
                    page = loadedPage + 1;
                    getData();
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // One second later the footer is reset to allow more loading, whenever
                            // the reply arrives; an empty page later marks it finished.
                            if (mRecyclerView != null) mRecyclerView.loadMoreFinish(false, true);
                        }
                    };
                    handler.postDelayed(runnable, 1000);// 1s后执行代码块中的代码
                } else {
                    // All known pages are loaded, so the footer is told that nothing more follows.
                    mRecyclerView.loadMoreFinish(false, false);
                }

            }
        });
        adapter = new MyOrderAdapter(getActivity(), list);
        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void ViewClicked(int position, View view) {

                // position indexes the same list the adapter draws from, so it matches the tapped
                // row.
                HuoWuModel hwm = list.get(position);
                Intent intent = new Intent(getActivity(), ActivityOrderDetail.class);
                intent.putExtra("id", hwm.id);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }


    private void getData() {
        Log.e("TJ", "1111");
        showLoading(true);
        // Captured so the callback can compare the page it asked for with the value page holds
        // when the reply arrives.
        final int reqPage = page;
        String url = MyApp.host + "user/order?user_id=" + MyApp.model.id + "&page=" + page;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "我的订单", new OkNetUtilListener() {

            @Override
            public void onSuccess(int code, String rtnMsg) {
                Log.e("TJ", rtnMsg);
                // && binds tighter than ||, so a reply is kept only if page has not changed since
                // the request and it is either page one or exactly loadedPage + 1. Example: with
                // loadedPage 2, a reply for page 3 is kept; if a refresh set page back to 1
                // meanwhile, 3 != 1 and it is dropped.
                if (reqPage != page || reqPage != 1 && reqPage != loadedPage + 1) return;
                showEmpityView(false);

                try {
                    switch (code) {
                        case 1:


                            JSONObject json = new JSONObject(rtnMsg);
                            JSONObject obj = json.getJSONObject("content");
                            // After the guard page equals reqPage, so page one replaces the list
                            // and later pages append.
                            if (page == 1) {
                                list.clear();
                            }
                            // The reply's pagecount becomes the bound that onLoadMore checks.
                            all = obj.getInt("pagecount");
                            loadedPage = reqPage;
                            JSONArray js = obj.getJSONArray("list");

                            if (js.length() > 0) {
                                for (int i = 0; i < js.length(); i++) {
                                    JSONObject bean = js.getJSONObject(i);
                                    HuoWuModel model = new HuoWuModel();
                                    model.id = bean.getString("id");
                                    model.startSheng = bean.getString("start_province");
                                    model.startShi = bean.getString("start_city");
                                    model.startQu = bean.getString("start_district");
                                    model.huotype = bean.getString("start_address");
                                    model.carName = bean.getString("end_address");
                                    model.endSheng = bean.getString("end_province");
                                    model.endShi = bean.getString("end_city");
                                    model.endQu = bean.getString("end_district");
                                    model.weight = bean.getString("weight");
                                    model.distence = bean.getString("km");
                                    model.chelong = bean.getString("che_long");
                                    model.chetype = bean.getString("che_type");
                                    model.name = bean.getString("huo_type");
                                    model.price = bean.getString("price");
                                    model.status = bean.getString("order_status");
                                    model.startTime = bean.getString("start_time");
                                    model.path = bean.getString("head_pic");
                                    model.high = bean.getString("real_name");
                                    model.zhuangStatus = bean.getString("zhuang_status");
                                    model.wide = "9";


                                    list.add(model);
                                }


                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty page still refreshes the adapter, which matters when
                                // page one has just cleared the list, and the footer is marked
                                // empty with no more pages.
                                adapter.notifyDataSetChanged();

                                mRecyclerView.loadMoreFinish(true, false);
                            }
                            break;
                        // Code 0 carries a message in rtnMsg, shown as a toast and in the empty
                        // view; other codes leave the list unchanged.
                        case 0:
                            ToastUtils.showToast(getActivity(), rtnMsg);
                            showEmpityView(true, rtnMsg);
                            break;
                    }
                } catch (Exception e) {

                    // A missing key or bad JSON ends parsing here, and the error is logged only
                    // when MyApp.showLog is on.
                    if (MyApp.showLog) Log.i("sun", "我的订单异常==" + e);
                }

            }

            @Override
            public void onLoadState(int i, String s) {
                // Every state first hides the loader; state 4 shows its message in the empty view,
                // and state 2 shows the loader again.
                showLoading(false);
                if (i == 4) {
                    showEmpityView(true, s);
                } else if (i == 2) {
                    showLoading(true);
                }

            }


        });
    }

}
