/*
 * Shows an administrator's order list one server page at a time, with pull-to-refresh and
 * load-more paging, and opens an order's detail screen on tap. initView and setPhone both reset
 * page to 1 and call getInfo, and so does the refresh listener, while load-more first increments
 * page. getInfo sends an HTTP GET through OkNetUtil, and its callback parses the reply into
 * HuoWuModel items in list, the same list the adapter renders. The listeners and the callback
 * share page, all and phone, so each reply is checked against them before it touches the list.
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

/**
 * 单列表的界面
 */
public class ManagerOrderDanFragment extends BaseFragment {
    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    Unbinder unbinder;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private LinearLayoutManager layoutManager;
    private MyOrderAdapter adapter;
    private List<HuoWuModel> list = new ArrayList<>();
    /**
     * Total page count taken from the last accepted reply's pagecount. It starts at 1, so
     * load-more reports no more data until a reply arrives, because page 1 is not below 1.
     */
    private int all = 1;
    /**
     * The page the next request asks for; getInfo copies it when the request is sent.
     */
    private int page = 1;
    private String phone;
    /**
     * Order status filter sent with every request; because it is non-empty, every URL gets
     * order_status=0.
     */
    private String ss = "0";


    /**
     * Sets the phone filter and reloads from page 1. The value is kept so refresh and load-more
     * reuse it, and getInfo drops replies that were requested for a different phone.
     */
    public void setPhone(String phone) {
        this.phone = phone;
        page = 1;
        getInfo(phone, ss);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_manager_order_dan;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);
        initAdater();
        page = 1;
        getInfo(phone, ss);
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
        // Initial state is not empty with more data expected; the SwipeMenuRecyclerView arguments
        // are (dataEmpty, hasMore).
        mRecyclerView.loadMoreFinish(false, true);
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden after one second whether or not the reply has come. The
                // null check covers the view being unbound in the meantime, because unbind sets
                // swRefresh to null.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swRefresh != null) {
                            swRefresh.setRefreshing(false);
                        }
                    }
                }, 1000);
                page = 1;
                getInfo(phone, ss);
            }
        });
        mRecyclerView.useDefaultLoadMore();
        //添加加载监听
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example with all = 3: pulls at page 1 and page 2 fetch pages 2 and 3, and the
                // next pull finds 3 < 3 false and reports no more data.
                if (page < all) {
                    // Incremented before getInfo so that the URL carries the new page number.
                    page++;
                    getInfo(phone, ss);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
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
                // The position indexes the same list the adapter was given.
                HuoWuModel model = list.get(position);
                Intent intent = new Intent(getActivity(), ManagerOrderDeticalActivity.class);
                Bundle bundle = new Bundle();
                // The detail activity reads this model from the "bundle" extra under the "model"
                // key, so both keys must match there.
                bundle.putSerializable("model", model);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void getInfo(String phone, String status) {
        showLoading(true);
        // Example: host + "admin/index?admin_id=<id>&page=2&order_status=0". When a phone is set,
        // user_phone is inserted before order_status.
        String url = MyApp.host + "admin/index?admin_id=" + MyApp.model.id + "&page=" + page;
        // Captured so the callback can compare what was asked for with the fragment's state when
        // the reply arrives.
        final int reqPage = page;
        final String reqPhone = phone;
        if (!TextUtils.isEmpty(phone)) {
            url = url + "&user_phone=" + phone;
        }
        if (!TextUtils.isEmpty(status)) {
            url = url + "&order_status=" + status;
        }
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "订单列表", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                JSONObject object;
                try {
                    switch (code) {
                        case 1:
                            object = new JSONObject(rtnMsg);
                            JSONObject obj = object.getJSONObject("content");

                            // A response for a page other than the current one is ignored.
                            if (reqPage > page || !TextUtils.equals(reqPhone, ManagerOrderDanFragment.this.phone)) {
                                // This break drops only replies for a later page than the current
                                // one, or for a different phone. Replies for an earlier page still
                                // pass: after a refresh sets page to 1, a late page-3 reply (3 >
                                // 1) is dropped, but a page-1 reply arriving after page has moved
                                // to 2 is kept and clears the list.
                                break;
                            }
                            // A page-1 reply replaces the list and re-enables load-more; replies
                            // for later pages append.
                            if (reqPage == 1) {
                                list.clear();
                                mRecyclerView.loadMoreFinish(false, true);
                            }
                            // Every accepted reply sets all, which lets load-more stop once page
                            // reaches it.
                            all = obj.getInt("pagecount");
                            JSONArray js = obj.getJSONArray("routeorder");
                            if (js.length() > 0) {
                                for (int i = 0; i < js.length(); i++) {
                                    HuoWuModel model = new HuoWuModel();
                                    JSONObject bean = js.getJSONObject(i);
                                    // A missing key makes getString throw. The catch below logs it
                                    // only when showLog is set, and items added earlier in this
                                    // loop stay in list without a notify.
                                    model.name = bean.getString("huo_type");
                                    model.id = bean.getString("id");
                                    model.startQu = bean.getString("start_district");
                                    model.startSheng = bean.getString("start_province");
                                    model.startShi = bean.getString("start_city");
                                    model.endQu = bean.getString("end_district");
                                    model.endSheng = bean.getString("end_province");
                                    model.endShi = bean.getString("end_city");
                                    // Some keys go into fields with a different name: user_id into
                                    // pinglun, status into wide, user_yunreal into high and tou
                                    // into path.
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
                                // An empty page still notifies, so a cleared page 1 shows as
                                // empty, and then marks the data as empty with nothing more to
                                // load.
                                adapter.notifyDataSetChanged();
                                mRecyclerView.loadMoreFinish(true, false);
                            }
                            break;
                        case 0:
                            // On code 0 the raw reply text is both toasted and shown as the empty
                            // view's message.
                            ToastUtils.showToast(getActivity(), rtnMsg);
                            showEmpityView(true, rtnMsg);
                            break;
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) {
                        Log.i("sun", "订单列表异常==" + e);
                    }
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // Loading is cleared first for every state. State 4 then shows the empty view with
                // the error text, and state 2 turns loading back on.
                showLoading(false);
                if (state == 4) {
                    showEmpityView(true, strError);
                } else if (state == 2) {
                    showLoading(true);
                }
            }
        });
    }


}
