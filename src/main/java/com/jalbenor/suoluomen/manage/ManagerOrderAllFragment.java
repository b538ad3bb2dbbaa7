/*
 * Shows a paged list of orders for the current admin with no order-status filter, optionally
 * narrowed to one user phone. getInfo builds the request from the shared page and phone fields and
 * sends it. Its callback fills the list that the adapter shares, clearing the list on page 1 and
 * appending on later pages. Pull-to-refresh resets page to 1, while load-more advances page up to
 * the page count the server returned. A response is dropped if the page was reset past it or if
 * the phone has changed since the request was sent.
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

public class ManagerOrderAllFragment extends BaseFragment {

    /**
     * This same list instance is handed to the adapter, so updates only need notifyDataSetChanged.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    /**
     * The page count last returned by the server. Its starting value of 1 means load-more does
     * nothing until a response arrives.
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
     * Left empty, so getInfo adds no order_status parameter and all statuses are listed.
     */
    private String orderStatus = "";
    Unbinder unbinder;

    public ManagerOrderAllFragment() {
        // Required empty public constructor
    }

    /**
     * Changing the filter restarts from page 1. The reply clears the list because reqPage will be
     * 1.
     */
    public void setPhone(String phone) {
        this.phone = phone;
        page = 1;
        getInfo(phone,orderStatus);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_manager_all;
    }

    @Override
    public void initView(View view) {
        // The returned unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);
        initAdater();
        page = 1;
        getInfo(phone,orderStatus);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initAdater() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The second argument tells the recycler view that more pages may follow, which keeps
        // load-more active from the start.
        mRecyclerView.loadMoreFinish(false, true);
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden after one second whether or not the request has finished.
                // The null check covers the view having been unbound in the meantime.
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
                // Example: with pagecount 3, two load-more calls fetch pages 2 and 3, and a third
                // call sees 3 < 3 fail and reports that nothing more remains.
                if (page < all) {
                    page += 1;
                    getInfo(phone,orderStatus);
                    // Resets the load-more footer after one second, independent of when the
                    // response comes back.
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
            public void ViewClicked(int position, View view) {
                // The position indexes the shared list, so it matches what the adapter is
                // displaying.
                HuoWuModel model = list.get(position);
                Intent intent = new Intent(getActivity(), ManagerOrderDeticalActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen gets the model under "model" inside a bundle stored under
                // "bundle", and it has to read both keys.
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
        // Captures the page and phone sent with this request, so the callback can tell whether the
        // request is still current.
        final int reqPage = page;
        final String reqPhone = phone;
        // Always sends admin_id and page. The phone and status parameters are added only when they
        // are non-empty.
        String url = MyApp.host + "admin/index?admin_id=" + MyApp.model.id + "&page=" + page;
        if(!TextUtils.isEmpty(phone)){
            url+="&user_phone="+phone;
        }
        if(!TextUtils.isEmpty(status)){
            url+="&order_status="+status;
        }
        final OkNetUtil okNetUtil = new OkNetUtil(getActivity());
        okNetUtil.setLog(MyApp.showLog).okGet(url, "订单列表", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                // Example: page 2 is in flight when a refresh sets page back to 1, so the late
                // reply has reqPage 2 > 1 and is discarded. Replies for an older phone are
                // discarded too.
                if (reqPage > page || !TextUtils.equals(reqPhone, ManagerOrderAllFragment.this.phone)) {
                    return;
                }
                if (code == 1) {
                    try {
                        JSONObject obj = new JSONObject(rtnMsg);
                        JSONObject con = obj.getJSONObject("content");
                        // Page 1 replaces the list and re-enables load-more. Later pages append to
                        // what is already there.
                        if (reqPage == 1) {
                            list.clear();
                            mRecyclerView.loadMoreFinish(false, true);
                        }
                        // Updated on every accepted reply, so the load-more limit follows the
                        // latest count from the server.
                        all = con.getInt("pagecount");
                        JSONArray js = con.getJSONArray("routeorder");
                        if (js.length() > 0) {
                            for (int i = 0; i < js.length(); i++) {
                                HuoWuModel model = new HuoWuModel();
                                JSONObject bean = js.getJSONObject(i);
                                // Each server key is copied into the model field assigned on that
                                // line. For example, user_id goes into pinglun, real_name into
                                // high and head_pic into path.
                                model.name = bean.getString("huo_type");
                                model.id = bean.getString("id");
                                model.startQu = bean.getString("start_district");
                                model.startSheng = bean.getString("start_province");
                                model.startShi = bean.getString("start_city");
                                model.endQu = bean.getString("end_district");
                                model.endSheng = bean.getString("end_province");
                                model.endShi = bean.getString("end_city");
                                model.distence = bean.getString("km");
                                model.weight = bean.getString("weight");
                                model.chelong = bean.getString("che_long");
                                model.chetype = bean.getString("che_type");
                                model.price = bean.getString("price");
                                model.startTime = bean.getString("start_time");
                                model.pinglun = bean.getString("user_id");
                                model.status = bean.getString("order_status");
                                model.wide = bean.getString("status");
                                model.high = bean.getString("real_name");
                                model.path = bean.getString("head_pic");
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
                // Loading is turned off for every state. State 4 then shows the error text on the
                // empty view, and state 2 turns loading back on.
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
