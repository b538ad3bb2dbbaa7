/*
 * Shows a paged, pull-to-refresh list of orders from the admin/index endpoint, filtered by
 * order_status "1" and an optional phone number. initView binds the views, builds the list through
 * initAdater and loads page 1. setPhone and pull-to-refresh reset page to 1 and call getInfo, and
 * load-more advances page and calls getInfo. getInfo fills the list shared with MyOrderAdapter and
 * stores the server's page count in all, which load-more checks before asking for another page.
 * Tapping a row opens ManagerOrderDeticalActivity with that row's HuoWuModel.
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

public class ManagerOrderHuoFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private LinearLayoutManager layoutManager;
    private MyOrderAdapter adapter;
    /**
     * Shared with the adapter. Only a page-1 reply clears it, so replies for later pages are
     * appended.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    /**
     * Set from "pagecount" on each accepted reply. It starts at 1, so load-more reports no more
     * data until the first reply arrives.
     */
    private int all = 1;
    /**
     * Copied into reqPage when a request starts, so getInfo's callback can tell a stale reply from
     * the current one.
     */
    private int page = 1;
    /**
     * Sent as order_status on every request from this fragment.
     */
    private String ss = "1";
    /**
     * A null or empty phone leaves user_phone out of the URL.
     */
    private String phone;

    /**
     * Starts again from page 1 with the new filter, and the page-1 reply replaces the list. The
     * reply handler uses mRecyclerView and adapter, which are set only in initView.
     */
    public void setPhone(String p) {
        this.phone = p;
        page = 1;
        getInfo(phone, ss);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_manager_order_huo;
    }

    @Override
    public void initView(View view) {
        // Binding must come before addView and initAdater, because both use the bound views. After
        // that the first page loads with whatever phone is set, possibly none.
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);
        initAdater();
        page = 1;
        getInfo(phone, ss);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why the delayed runnables check them for null before
        // use.
        unbinder.unbind();
    }

    private void initAdater() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Primes load-more as not empty with more to come, before any data has arrived.
        mRecyclerView.loadMoreFinish(false, true);
        //下拉刷新
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //这里设置下拉刷新时的操作
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swRefresh != null) {
                            swRefresh.setRefreshing(false);
                        }
                    }
                }, 1000);
                // Setting page to 1 first makes the reply clear the list instead of appending to
                // it.
                page = 1;
                getInfo(phone, ss);
            }
        });
        //加载更多
        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, at page 2 with all 3 it requests page 3; at page 3 it finishes
                // load-more with no more data.
                if (page < all) {
                    page++;
                    getInfo(phone, ss);
                    // Re-arms load-more after 1000 ms, whether or not the request has returned.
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
        adapter = new MyOrderAdapter(getActivity(), list);
        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void ViewClicked(int pos, View view) {
                HuoWuModel model = list.get(pos);
                Intent intent = new Intent(getActivity(), ManagerOrderDeticalActivity.class);
                Bundle bd = new Bundle();
                // The detail screen gets the model as a Serializable under "model", inside a
                // Bundle stored as the "bundle" extra.
                bd.putSerializable("model", model);
                intent.putExtra("bundle", bd);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void getInfo(String phone, String status) {
        showLoading(true);
        // These snapshots are compared with the current fields when the reply arrives.
        final int reqPage = page;
        final String reqPhone = phone;
        String url = MyApp.host + "admin/index?admin_id=" + MyApp.model.id + "&page=" + page;
        // user_phone and order_status are added only when non-empty.
        if (!TextUtils.isEmpty(phone)) {
            url += "&user_phone=" + phone;
        }
        if (!TextUtils.isEmpty(status)) {
            url += "&order_status=" + status;
        }
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "订单列表", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        // Drops stale replies. If load-more asked for page 3 and a refresh then
                        // set page back to 1, the page-3 reply has reqPage 3 > 1 and is ignored. A
                        // reply for a phone that has since changed is ignored too.
                        if (reqPage > page || !TextUtils.equals(reqPhone, ManagerOrderHuoFragment.this.phone)) {
                            return;
                        }
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        // Only a page-1 reply replaces the list and turns load-more back on.
                        if (reqPage == 1) {
                            list.clear();
                            mRecyclerView.loadMoreFinish(false, true);
                        }
                        all = obj.getInt("pagecount");
                        JSONArray js = obj.getJSONArray("routeorder");
                        // An empty page marks the list as finished with no more data.
                        if (js.length() > 0) {
                            for (int i = 0; i < js.length(); i++) {
                                HuoWuModel bean = new HuoWuModel();
                                JSONObject j = js.getJSONObject(i);
                                // getString throws on a missing key. The catch below then logs it,
                                // and parsing stops at that row.
                                bean.name = j.getString("huo_type");
                                bean.id = j.getString("id");
                                bean.startQu = j.getString("start_district");
                                bean.startSheng = j.getString("start_province");
                                bean.startShi = j.getString("start_city");
                                bean.endQu = j.getString("end_district");
                                bean.endSheng = j.getString("end_province");
                                bean.endShi = j.getString("end_city");
                                bean.pinglun = j.getString("user_id");
                                bean.distence = j.getString("km");
                                bean.weight = j.getString("weight");
                                bean.chelong = j.getString("che_long");
                                bean.chetype = j.getString("che_type");
                                bean.price = j.getString("price");
                                bean.startTime = j.getString("start_time");
                                bean.status = j.getString("order_status");
                                bean.wide = j.getString("status");
                                bean.high = j.getString("user_yunreal");
                                bean.path = j.getString("tou");
                                list.add(bean);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                            mRecyclerView.loadMoreFinish(true, false);
                        }
                    } else if (code == 0) {
                        ToastUtils.showToast(getActivity(), rtnMsg);
                        showEmpityView(true, rtnMsg);
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    // Parse failures are only logged, and only when MyApp.showLog is set.
                    if (MyApp.showLog)
                        Log.i("sun", "订单列表异常==" + e);
                }
            }

            @Override
            public void onLoadState(int status, String strError) {
                // Hides the loader on every state change. Then status 4 shows the empty view with
                // strError, and status 2 shows the loader again.
                showLoading(false);
                if (status == 4) {
                    showEmpityView(true, strError);
                } else if (status == 2) {
                    showLoading(true);
                }
            }
        });
    }
}
