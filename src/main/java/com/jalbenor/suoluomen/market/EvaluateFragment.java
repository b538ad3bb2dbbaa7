/*
 * Shows a paged list of evaluation entries for one product id in a swipe-refresh list. initView
 * binds the views, builds the adapter and listeners, then fetches page 1. Pull-to-refresh resets
 * page to 1, and load-more increments it while page is below the page count. Every fetch goes
 * through getData, whose callback parses the response into the shared list and notifies the
 * adapter. The page and all fields are the state shared between the listeners and that callback.
 */
package com.jalbenor.suoluomen.market;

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
import com.jalbenor.suoluomen.account.OnViewClickListener;
import com.jalbenor.suoluomen.adapter.EvaluateAdapter;
import com.jalbenor.suoluomen.base.BaseFragment;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EvaluateFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    private LinearLayoutManager layoutManager;
    /**
     * Backing list handed to the adapter; it is only cleared and appended in place, so the adapter
     * keeps seeing the same instance.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    private EvaluateAdapter adapter;
    /**
     * 1-based page to request next; all holds the server's pagecount and starts at 1, so load-more
     * does nothing until the first response sets it.
     */
    private int page = 1;
    private int all = 1;
    private String id;

    @Override
    public int getLayout() {
        // The product id is read from the arguments here, before initView runs getData(id), so the
        // fragment must be created with an arguments bundle carrying "id".
        id = getArguments().getString("id");
        return R.layout.fragment_evaluate;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);

        initAdater();
        getData(id);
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
        mRecyclerView.loadMoreFinish(false, true);
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped after a fixed 1000 ms, however long the request takes;
                // the null check covers the view having been unbound within that second.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swRefresh != null) {
                            swRefresh.setRefreshing(false);
                        }
                    }
                }, 1000);
                // Resetting to page 1 makes the response callback clear the list before adding, so
                // a refresh replaces the items instead of appending them.
                page = 1;
                getData(id);
            }
        });
        mRecyclerView.useDefaultLoadMore();
        // 添加滚动监听。
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 上拉加载更多。
                if (page < all) {
                    // Example: with pagecount 3, two pulls request pages 2 and 3; on the next pull
                    // 3 < 3 fails and the else branch tells the list there is no more data.
                    page++;
                    getData(id);

                    // 数据完更多数据，一定要调用这个方法。
                    // 第一个参数：表示此次数据是否为空。
                    // 第二个参数：表示是否还有更多数据。
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRecyclerView != null) {
                                mRecyclerView.loadMoreFinish(false, true);
                            }
                        }
                    }, 1000);
                } else {
                    // 数据完全加载完毕后调用这个方法。
                    // 第一个参数：表示此次数据是否为空。
                    // 第二个参数：表示是否还有更多数据。
                    mRecyclerView.loadMoreFinish(false, false);
                }
            }
        });

        // Item clicks are accepted but do nothing in this fragment.
        adapter = new EvaluateAdapter(getActivity(), list);
        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void ViewClicked(int position, View view) {
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void getData(String id) {
        showLoading(true);

        // The query carries MyApp.model.id as user_id, the product id as pro_id and the current
        // page.
        String url = MyApp.host + "goods/goodscommit?user_id=" + MyApp.model.id + "&pro_id=" + id + "&page=" + page;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog)
                .okGet(url, "评价列表", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                switch (code) {
                    case 1:
                        try {
                            JSONObject obj = new JSONObject(rtnMsg)
                                    .getJSONObject("content");
                            // Only a page-1 response clears the list, so later pages are appended
                            // after the items already shown.
                            if (page == 1) {
                                list.clear();
                            }
                            // pagecount from each successful response updates all, which the
                            // load-more listener compares against page.
                            all = obj.getInt("pagecount");
                            JSONArray js = obj.getJSONArray("list");
                            if (js.length() > 0) {
                                for (int i = 0; i < js.length(); i++) {
                                    HuoWuModel model = new HuoWuModel();
                                    JSONObject bean = js.getJSONObject(i);

                                    // A missing key throws into the catch below, which logs only
                                    // when MyApp.showLog is set.
                                    model.path = bean.getString("head_pic");
                                    model.id = bean.getString("id");
                                    model.name = bean.getString("real_name");
                                    model.weight = bean.getString("level");//评级
                                    model.pinglun = bean.getString("content");

                                    list.add(model);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyDataSetChanged();
                                // An empty page also tells the load-more footer that this load was
                                // empty and that nothing more follows.
                                mRecyclerView.loadMoreFinish(true, false);
                            }
                        } catch (Exception e) {
                            if (MyApp.showLog) {
                                Log.i("sun", "评价列表==" + e);
                            }
                        }
                        break;
                    // Code 0 shows the returned text in the empty view; codes other than 1 and 0
                    // are ignored.
                    case 0:
                        try {
                            showEmpityView(true, rtnMsg);
                        } catch (Exception e) {
                            if (MyApp.showLog) {
                                Log.i("sun", "评价列表==" + e);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // Loading is switched off for every state; state 4 then shows strError in the
                // empty view, and state 2 turns loading back on.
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
