/*
 * Shows a paged, pull-to-refresh list of orders with order_status "2", optionally filtered by user
 * phone, loaded from admin/index. initView binds the views, sets up the list in initAdater and
 * requests page 1. Later loads come from setPhone and pull-to-refresh, which start again at page
 * 1, and from load-more, which moves to the next page. Each reply adds HuoWuModel rows to the list
 * the adapter displays and updates the page count in all. Tapping a row opens
 * ManagerOrderDeticalActivity for that row.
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

public class ManagerOrderYunFragment extends BaseFragment {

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
     * The same list instance backs the adapter. Page-1 replies clear it, and later pages are added
     * to its end.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    /**
     * Holds the last "pagecount". Its starting value of 1 means load-more reports no more data
     * before the first reply.
     */
    private int all = 1;
    /**
     * getInfo captures this as reqPage, so replies that arrive after a refresh can be recognised
     * as stale.
     */
    private int page = 1;
    /**
     * Sent as order_status on every request from this fragment.
     */
    private String ss = "2";
    /**
     * When null or empty, no user_phone parameter is sent.
     */
    private String phone;

    /**
     * Resets to page 1 and reloads with the new phone. The reply path relies on mRecyclerView and
     * adapter, which initView sets.
     */
    public void setPhone(String phone) {
        this.phone = phone;
        page = 1;
        getInfo(phone, ss);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_manager_order_yun;
    }

    @Override
    public void initView(View view) {
        // Views must be bound before addView and initAdater use them. The first load then runs
        // with the current phone, which may be unset.
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);
        initAdater();
        page = 1;
        getInfo(phone, ss);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so the delayed runnables below null-check them.
        unbinder.unbind();
    }

    private void initAdater() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Sets load-more to not empty, with more to load, before the first reply.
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
                // Going back to page 1 makes the reply replace the list instead of extending it.
                page = 1;
                getInfo(phone, ss);
            }
        });
        //加载更多
        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with page 1 and all 4 it loads page 2; once page equals all,
                // load-more finishes with no more data.
                if (page < all) {
                    page++;
                    getInfo(phone, ss);
                    // Load-more is re-armed after a fixed 1000 ms, independent of the request.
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
                // The model goes in as a Serializable under "model", inside a Bundle put in the
                // "bundle" extra.
                bd.putSerializable("model", model);
                intent.putExtra("bundle", bd);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void getInfo(String phone, String status) {
        showLoading(true);
        // Kept so the callback can compare the request against the fields as they are now.
        final int reqPage = page;
        final String reqPhone = phone;
        String url = MyApp.host + "admin/index?admin_id=" + MyApp.model.id + "&page=" + page;
        // Empty phone or status leaves that parameter out.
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
                        // Ignores a reply whose page is above the current page, such as page 2
                        // arriving after a refresh reset page to 1. A reply for a phone other than
                        // the current one is ignored as well.
                        if (reqPage > page || !TextUtils.equals(reqPhone, ManagerOrderYunFragment.this.phone)) {
                            return;
                        }
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        // Only the first page clears old rows and re-enables load-more.
                        if (reqPage == 1) {
                            list.clear();
                            mRecyclerView.loadMoreFinish(false, true);
                        }
                        all = obj.getInt("pagecount");
                        JSONArray js = obj.getJSONArray("routeorder");
                        // No rows in the reply marks the list as finished with no more data.
                        if (js.length() > 0) {
                            for (int i = 0; i < js.length(); i++) {
                                HuoWuModel bean = new HuoWuModel();
                                JSONObject j = js.getJSONObject(i);
                                // Any missing key makes getString throw. Parsing stops there, and
                                // the catch below logs it.
                                bean.name = j.getString("huo_type");
                                bean.id = j.getString("id");
                                bean.startQu = j.getString("start_district");
                                bean.startSheng = j.getString("start_province");
                                bean.startShi = j.getString("start_city");
                                bean.endQu = j.getString("end_district");
                                bean.endSheng = j.getString("end_province");
                                bean.endShi = j.getString("end_city");
                                bean.distence = j.getString("km");
                                bean.weight = j.getString("weight");
                                bean.chelong = j.getString("che_long");
                                bean.chetype = j.getString("che_type");
                                bean.price = j.getString("price");
                                bean.startTime = j.getString("start_time");
                                bean.pinglun = j.getString("user_id");//userId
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
                    // Exceptions are logged only when MyApp.showLog is on, and are otherwise
                    // dropped.
                    if (MyApp.showLog)
                        Log.i("sun", "订单列表异常==" + e);
                }
            }

            @Override
            public void onLoadState(int status, String strError) {
                // Each state change first hides the loader. Then status 4 shows the empty view
                // with strError, and status 2 shows the loader again.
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
