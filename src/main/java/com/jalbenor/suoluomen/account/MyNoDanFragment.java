/*
 * Shows the orders of the user whose id is MyApp.model.id, filtered to order_status=0, in a
 * pull-to-refresh list with paged load-more. Only page and all track paging: load-more raises page
 * before getData sends the request, and a failed reply lowers it again so that the same page is
 * requested next time. getData parses each reply into HuoWuModel items in the list shared with the
 * adapter. A tap opens ActivityOrderDetail with the order's id and status.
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
 * 未接单
 */
public class MyNoDanFragment extends BaseFragment {
    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.sw_order_dan)
    SwipeRefreshLayout swOrderDan;
    Unbinder unbinder;


    private LinearLayoutManager layoutManager;
    private List<HuoWuModel> list = new ArrayList<>();
    private MyOrderAdapter adapter;
    /**
     * all is the pagecount from the last successful reply; page is the 1-based page most recently
     * requested.
     */
    private int all = 1;
    private int page = 1;

    @Override
    public int getLayout() {
        return R.layout.fragment_my_no_dan;
    }

    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding, since llNodata stays null until ButterKnife.bind returns.
        addView(llNodata);
        initAdater();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page one, which replaces the list.
        page = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why the delayed callbacks below check them for null.
        unbinder.unbind();
    }

    private void initAdater() {

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.loadMoreFinish(false, true);

        swOrderDan.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops after a fixed 1000 ms regardless of the request; the null
                // check covers views cleared by unbind in the meantime.
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (swOrderDan != null) {
                            swOrderDan.setRefreshing(false);
                        }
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
                // page advances before the request is sent; a failed request lowers it again.
                if (page < all) {
                    page++;
                    getData();
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (mRecyclerView != null) {
                                // One second later the footer is reset to allow more loading,
                                // whenever the reply arrives.
                                mRecyclerView.loadMoreFinish(false, true);
                            }
                        }
                    };
                    handler.postDelayed(runnable, 1000);// 1s后执行代码块中的代码
                } else {
                    // page has reached pagecount, so the footer shows that nothing more follows.
                    mRecyclerView.loadMoreFinish(false, false);
                }

            }
        });
        adapter = new MyOrderAdapter(getActivity(), list);
        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void ViewClicked(int position, View view) {
                HuoWuModel hwm = list.get(position);
                Intent detical = new Intent(getActivity(), ActivityOrderDetail.class);
                detical.putExtra("id", hwm.id);
                // The order status goes along with the id.
                detical.putExtra("status", hwm.status);
                startActivity(detical);

            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void getData() {
        showLoading(true);

        // Saved so the reply can be matched against page, which a refresh or a load-more may
        // change while the request is in flight.
        final int reqPage = page;
        // Same endpoint as the all-orders list, with an order_status=0 filter added.
        String url = MyApp.host + "user/order?user_id=" + MyApp.model.id + "&order_status=0&page=" + page;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "未接单", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                // A reply for a page beyond the current one is dropped. Example: a refresh sets
                // page to 1 while page 3 is in flight; 3 > 1, so its items are not appended to the
                // fresh list.
                if (reqPage > page) {
                    return;
                }
                showEmpityView(false);

                try {
                    switch (code) {
                        case 1:
                            JSONObject json = new JSONObject(rtnMsg);
                            JSONObject obj = json.getJSONObject("content");
                            // Page one replaces the list; later pages append to it.
                            if (reqPage == 1) {
                                list.clear();
                            }
                            // The new pagecount bounds further load-more calls.
                            all = obj.getInt("pagecount");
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
                                // An empty page still refreshes the adapter, and the footer is
                                // marked empty with no more pages.
                                adapter.notifyDataSetChanged();

                                mRecyclerView.loadMoreFinish(true, false);
                            }
                            break;
                        case 0:
                            // Undoes the load-more step only while page still equals the page this
                            // request asked for and that page is past one, so page never drops
                            // below 1. Example: page 3 fails, page goes back to 2, and the next
                            // load-more asks for 3 again.
                            if (reqPage > 1 && page == reqPage) {
                                page--;
                            }
                            ToastUtils.showToast(getActivity(), rtnMsg);
                            showEmpityView(true, rtnMsg);

                            break;
                    }
                } catch (Exception e) {
                    // Parse errors are logged only when MyApp.showLog is on, and page is left as
                    // it is.
                    if (MyApp.showLog) Log.i("sun", "未接单异常==" + e);
                }

            }

            @Override
            public void onLoadState(int i, String s) {
                // Any state hides the loader first; state 4 is treated as a failure, and state 2
                // shows the loader again.
                showLoading(false);
                if (i == 4) {
                    // Same rollback as for code 0, so the next load-more retries the failed page.
                    if (reqPage > 1 && page == reqPage) {
                        page--;
                    }
                    showEmpityView(true, s);
                } else if (i == 2) {
                    showLoading(true);
                }
            }
        });
    }

}
