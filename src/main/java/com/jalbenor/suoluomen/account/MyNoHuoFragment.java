/*
 * Shows a paged list of the current user's orders requested with order_status=1, fetched from the
 * server and drawn by MyOrderAdapter in a swipe-menu RecyclerView. onResume and pull-to-refresh
 * reset page to 1 and call getData, while load-more raises page until it reaches the page count
 * `all` from the last response. getData's callback parses each response into HuoWuModel items in
 * the shared `list`, clearing it only for page 1, and rolls page back when a load-more request
 * fails. Tapping an item opens ActivityOrderDetail with that item's id and status.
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

public class MyNoHuoFragment extends BaseFragment {

    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * The same instance is handed to the adapter and read by the click handler by position, so
     * responses clear and append to it in place rather than replacing it.
     */
    private List<HuoWuModel> list = new ArrayList<>();


    Unbinder unbinder;
    @BindView(R.id.sw_order_huo)
    SwipeRefreshLayout swOrderHuo;
    private LinearLayoutManager layoutManager;
    //总页数
    private int all = 1;
    //当前页数
    private int page = 1;
    //适配器
    private MyOrderAdapter adapter;


    @Override
    public int getLayout() {
        return R.layout.fragment_my_no_huo;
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
        // Reloading from page 1 on every resume makes the response clear the list, so returning
        // from the detail screen shows fresh data instead of appended duplicates.
        page = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which is why the delayed runnables below
        // check them before use.
        unbinder.unbind();
    }

    private void initAdater() {
        layoutManager = new LinearLayoutManager(getActivity());
        //设置为竖型
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Arms the load-more footer as non-empty with more to come before any data has arrived.
        mRecyclerView.loadMoreFinish(false, true);
        //下拉刷新
        swOrderHuo.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden after a fixed second whether or not the request has
                // finished; the null check covers the view being unbound within that second.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swOrderHuo != null) {
                            swOrderHuo.setRefreshing(false);
                        }
                    }
                }, 1000);
                page = 1;
                getData();
            }
        });
        //上拉加载
        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With all=3, scrolling at page 2 requests page 3; at page 3 the else branch tells
                // the footer there is nothing more.
                if (page < all) {
                    page++;
                    getData();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRecyclerView != null) {
                                mRecyclerView.loadMoreFinish(false, true);
                            }
                        }
                    }, 1000);
                } else {//没有更多数据
                    mRecyclerView.loadMoreFinish(false, false);
                }


            }
        });
        adapter = new MyOrderAdapter(getActivity(), list);
        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void ViewClicked(int POSITION, View v) {
                HuoWuModel model = list.get(POSITION);
                Intent detical = new Intent(getActivity(), ActivityOrderDetail.class);
                detical.putExtra("id", model.id);
                detical.putExtra("status", model.status);
                startActivity(detical);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void getData() {
        showLoading(true);
        // Captures the page this request asks for, so the callback can tell whether a refresh or
        // another load-more moved page while it was in flight.
        final int reqPage = page;
        String url = MyApp.host + "user/order?user_id=" + MyApp.model.id + "&order_status=1&page=" + page;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "未装货", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                // Hides the empty view first; the failure branch shows it again with the server
                // message.
                showEmpityView(false);
                try {
                    switch (code) {
                        case 0:
                            // A failed load-more undoes its increment so the next scroll retries
                            // the same page: page 2 fails, page returns to 1, and the next
                            // load-more asks for 2 again; if page has already moved, it is left
                            // alone.
                            if (reqPage > 1 && page == reqPage) {
                                page--;
                            }
                            ToastUtils.showToast(getActivity(), rtnMsg);
                            showEmpityView(true, rtnMsg);
                            return;
                        case 1:
                            // Drops a load-more response that arrives after a refresh: page 3 was
                            // pending, refresh set page to 1, so 3 > 1 and those items are
                            // discarded.
                            if (reqPage > page) {
                                return;
                            }
                            JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                            //清空数据
                            if (page == 1) {
                                list.clear();
                            }
                            // Refreshed from every successful response, so the load-more bound
                            // follows the server's current page count.
                            all = obj.getInt("pagecount");
                            JSONArray js = obj.getJSONArray("list");
                            if (js.length() > 0) {
                                for (int i = 0; i < js.length(); i++) {
                                    JSONObject bean = js.getJSONObject(i);
                                    HuoWuModel model = new HuoWuModel();
                                    // Keys are not paired with fields by name (start_address goes
                                    // into huotype, end_address into carName, real_name into
                                    // high), so check each line before changing a key or field.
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
                                    //装货状态
                                    model.zhuangStatus = bean.getString("zhuang_status");
                                    // Set to the same constant for every item, not read from the
                                    // response.
                                    model.wide = "9";
                                    list.add(model);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyDataSetChanged();
                                // An empty page marks the footer as empty with no more data, so
                                // load-more stops.
                                mRecyclerView.loadMoreFinish(true, false);

                            }
                            break;

                    }
                } catch (Exception e) {
                    if (MyApp.showLog)
                        Log.i("sun", "未装货异常==" + e);
                }
            }

            @Override
            public void onLoadState(int type, String rtnMsg) {
                // Loading is hidden for every state first; type 4 rolls back a load-more's page
                // like a code 0 response and shows the empty view with the message, type 2 shows
                // loading again, and other types only hide it.
                showLoading(false);
                if (type == 4) {
                    //加载失败显示重新加载
                    if (reqPage > 1 && page == reqPage) {
                        page--;
                    }
                    showEmpityView(true, rtnMsg);
                } else if (type == 2) {
                    showLoading(true);
                }
            }
        });
    }

}
