/*
 * Shows a paged list of the current admin's orders, filtered to order_status 3 and optionally to
 * one user phone. getInfo sends the shared page and phone with the request, and its callback
 * clears the list on page 1 or appends on later pages. Pull-to-refresh and load-more move the page
 * field within the page count the server returned. A response is discarded if page was reset below
 * it or if the phone changed after the request left.
 */
package com.jalbenor.suoluomen.manage;

import android.content.Intent;
import android.os.Bundle;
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

public class ManagerOrderDaFragment extends BaseFragment {

    /**
     * Shared by reference with the adapter, so callbacks change it in place and then notify.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    /**
     * Server page count. Starting at 1 keeps load-more inactive until the first reply sets it.
     */
    private int all = 1;
    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    private MyOrderAdapter adapter;
    private LinearLayoutManager layoutManager;
    private int page = 1;
    private String phone;
    /**
     * Always sent as order_status=3, because getInfo adds the parameter whenever the status is
     * non-empty.
     */
    private String orderStatus = "3";
    Unbinder unbinder;

    public ManagerOrderDaFragment() {
        // Required empty public constructor
    }

    /**
     * Restarts from page 1 for the new phone and fetches at once.
     */
    public void setPhone(String phone) {
        this.phone = phone;
        page = 1;
        getInfo(phone,orderStatus);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_manager_order_da;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);
        initAdater();
        page = 1;
        getInfo(phone,orderStatus);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. The delayed runnables below test for that.
        unbinder.unbind();
    }
    private void initAdater() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.loadMoreFinish(false, true);
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the refresh spinner after one second, regardless of the request, and skips
                // this if the view is already unbound.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swRefresh != null) {
                            swRefresh.setRefreshing(false);
                        }
                    }
                }, 1000);
                page = 1;
                getInfo(phone,orderStatus);
            }
        });
        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is bumped before getInfo, so the URL asks for the next page. Once page
                // reaches all, the footer is told there is no more.
                if (page < all) {
                    page += 1;
                    getInfo(phone,orderStatus);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRecyclerView != null) {
                                mRecyclerView.loadMoreFinish(false, true);
                            }
                        }
                    }, 1000);

                } else {
                    mRecyclerView.loadMoreFinish(false, false);
                }
            }
        });

        // The adapter and this fragment share one list, so row positions line up with list
        // indexes.
        adapter = new MyOrderAdapter(getActivity(), list);
        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void ViewClicked(int position, View view) {
                // Passes the tapped model through a bundle under the same keys the detail activity
                // reads.
                HuoWuModel model = list.get(position);
                Intent intent = new Intent(getActivity(), ManagerOrderDeticalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", model);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 請求貨物列表
     *
     */
    private void getInfo(String phone,String status) {
        showLoading(true);
        // The URL is built from the current page before reqPage is captured. Nothing changes page
        // in between, so both hold the same value.
        String url = MyApp.host + "admin/index?admin_id=" + MyApp.model.id + "&page=" + page;
        if(!TextUtils.isEmpty(phone)){
            url+="&user_phone="+phone;
        }
        if(!TextUtils.isEmpty(status)){
            url+="&order_status="+status;
        }
        final int reqPage = page;
        final String reqPhone = phone;
        final OkNetUtil okNetUtil = new OkNetUtil(getActivity());
        okNetUtil.setLog(MyApp.showLog).okGet(url, "订单列表", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                if (code == 1) {
                    try {
                        JSONObject obj = new JSONObject(rtnMsg);
                        JSONObject con = obj.getJSONObject("content");
                        // This check runs after the JSON has been parsed, so a malformed reply is
                        // logged even when it is stale. A stale but valid reply returns without
                        // touching the list.
                        if (reqPage > page || !TextUtils.equals(reqPhone, ManagerOrderDaFragment.this.phone)) {
                            return;
                        }
                        // A first-page reply replaces the whole list. Later pages are appended.
                        if (reqPage == 1) {
                            list.clear();
                            mRecyclerView.loadMoreFinish(false, true);
                        }
                        all = con.getInt("pagecount");
                        JSONArray js = con.getJSONArray("routeorder");
                        if (js.length() > 0) {
                            for (int i = 0; i < js.length(); i++) {
                                HuoWuModel model = new HuoWuModel();
                                JSONObject bean = js.getJSONObject(i);
                                model.name = bean.getString("huo_type");
                                model.id = bean.getString("id");
                                model.startQu = bean.getString("start_district");
                                model.startSheng = bean.getString("start_province");
                                model.startShi = bean.getString("start_city");
                                model.endQu = bean.getString("end_district");
                                model.endSheng = bean.getString("end_province");
                                model.endShi = bean.getString("end_city");
                                // The same keys as the unfiltered list, except that the last two
                                // fields come from user_yunreal and tou.
                                model.pinglun = bean.getString("user_id");
                                model.distence = bean.getString("km");
                                model.weight = bean.getString("weight");
                                model.chelong = bean.getString("che_long");
                                model.chetype = bean.getString("che_type");
                                model.price = bean.getString("price");
                                model.startTime = bean.getString("start_time");
                                model.status = bean.getString("order_status");
                                model.wide = bean.getString("status");
                                model.high = bean.getString("user_yunreal");
                                model.path = bean.getString("tou");
                                list.add(model);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                            mRecyclerView.loadMoreFinish(true, false);
                        }
                    } catch (Exception e) {
                        if (MyApp.showLog)
                            Log.i("sun", "订单列表异常==" + e);
                    }
                } else if (code == 0) {
                    try {
                        // Code 0 shows the message text as a toast and on the empty view.
                        ToastUtils.showToast(getActivity(), rtnMsg);
                        showEmpityView(true,rtnMsg);
                    } catch (Exception e) {
                        if (MyApp.showLog)
                            Log.i("sun", "订单列表异常==" + e);
                    }
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // Every state first hides loading. State 4 shows the error text and state 2 shows
                // loading again.
                showLoading(false);
                if (state == 4) {
                    showEmpityView(true,strError);
                } else if (state == 2) {
                    showLoading(true);
                }
            }
        });
    }



}
